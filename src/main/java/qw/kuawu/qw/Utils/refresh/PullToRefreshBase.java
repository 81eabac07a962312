/*
 * Wraps one scrollable child, which the subclass creates in the constructor, and watches the touch
 * stream that passes through to it. A release after a vertical drag longer than a quarter of the
 * layout's height, while the child cannot scroll further that way, starts a pull-down or pull-up
 * refresh. The refreshing flag then blocks new refreshes until onRefreshComplete.
 */
package qw.kuawu.qw.Utils.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A layout around one scrolling view: a pull down from its top calls onPullDownToRefresh, a pull up
 * from its bottom onPullUpToRefresh; onRefreshComplete ends the refresh so the next pull counts.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private OnRefreshListener2<T> onRefreshListener;
    /**
     * Set when a refresh starts and cleared only by onRefreshComplete; a listener that never calls
     * it gets no further pulls.
     */
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && onRefreshListener != null && !refreshing) {
            float dy = event.getY() - downY;
            // With a height of 800 px the finger must travel over 200 px; canScrollVertically(-1)
            // being false means the list is at its top.
            if (dy > getHeight() / 4f && !refreshableView.canScrollVertically(-1)) {
                refreshing = true;
                onRefreshListener.onPullDownToRefresh(this);
            } else if (-dy > getHeight() / 4f && !refreshableView.canScrollVertically(1)) {
                refreshing = true;
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
        // Every event still goes to the child, so the list scrolls and takes clicks as usual.
        return super.dispatchTouchEvent(event);
    }
}
