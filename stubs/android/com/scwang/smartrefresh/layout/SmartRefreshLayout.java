// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (1.0 API, not served by any registry):
// a vertical layout around its content; pulling down (a downward drag that starts at the top)
// refreshes, pulling up at the bottom loads more, each calling its listener until told to finish.
// An autoRefresh asked for before the refresh listener is set reaches that listener once it is set,
// as the real layout's refresh animation calls whatever listener it has when it gets there.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean refreshing, pendingRefresh, loadmoreFinished;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        if (pendingRefresh && listener != null) {
            pendingRefresh = false;
            listener.onRefresh(this);
        }
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    /** Starts a refresh as if the user had pulled down. */
    public boolean autoRefresh() {
        if (refreshing) return false;
        refreshing = true;
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
        else pendingRefresh = true;
        return true;
    }

    private boolean autoLoadmore() {
        if (loadmoreFinished || onLoadmoreListener == null) return false;
        onLoadmoreListener.onLoadmore(this);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && getChildCount() > 0) {
            float dy = event.getY() - downY;
            if (dy > getHeight() / 4f && !getChildAt(0).canScrollVertically(-1)) autoRefresh();
            else if (-dy > getHeight() / 4f && !getChildAt(0).canScrollVertically(1)) autoLoadmore();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }
}
