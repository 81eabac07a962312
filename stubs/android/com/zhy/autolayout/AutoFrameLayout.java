// Stand-in for com.zhy.autolayout.AutoFrameLayout (hongyang AutoLayout, not served by any registry):
// a plain FrameLayout, without the screen-size scaling of the real one.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {
    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
