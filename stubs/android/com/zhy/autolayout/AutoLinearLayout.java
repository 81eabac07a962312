// Stand-in for com.zhy.autolayout.AutoLinearLayout (hongyang AutoLayout, not served by any registry):
// a plain LinearLayout, without the screen-size scaling of the real one.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
