// Stand-in for com.zyao89.view.zloading.ZLoadingDialog (not served by any registry): a dialog with
// a spinner and a hint text, built in code.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog {
    private final Dialog dialog;
    private final ProgressBar spinner;
    private final TextView hint;

    public ZLoadingDialog(Context context) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        spinner = new ProgressBar(context);
        hint = new TextView(context);
        root.addView(spinner);
        root.addView(hint);
        dialog.setContentView(root);
    }

    /**
     * The type is ignored here, while the real dialog draws the animation it names.
     */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    /**
     * Only the hint text is coloured here, while the real dialog colours its animation.
     */
    public ZLoadingDialog setLoadingColor(int color) {
        hint.setTextColor(color);
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        hint.setText(text);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
