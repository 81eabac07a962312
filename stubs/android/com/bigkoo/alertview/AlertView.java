// Stand-in for com.bigkoo.alertview.AlertView (not served by any registry): a dialog with a title,
// a message and a row of buttons built in code; a tap reports the button's position (cancel -1,
// then the destructive and the other buttons from 0) and closes the dialog.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style { ActionSheet, Alert }

    private final Dialog dialog;
    private OnDismissListener onDismissListener;

    /**
     * The style argument is never read, so every AlertView here is the same centred platform
     * Dialog, whereas the library shows an ActionSheet as a sheet at the bottom of the screen.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (title != null && title.length() > 0) dialog.setTitle(title);
        if (msg != null) {
            TextView message = new TextView(context);
            message.setText(msg);
            root.addView(message);
        }
        List<String> buttons = new ArrayList<>();
        if (destructive != null) buttons.addAll(Arrays.asList(destructive));
        if (others != null) buttons.addAll(Arrays.asList(others));
        LinearLayout row = new LinearLayout(context);
        if (cancel != null) row.addView(button(context, cancel, -1, onItemClickListener));
        for (int i = 0; i < buttons.size(); i++) row.addView(button(context, buttons.get(i), i, onItemClickListener));
        root.addView(row);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) onDismissListener.onDismiss(AlertView.this);
            }
        });
    }

    private Button button(Context context, String text, final int position, final OnItemClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(AlertView.this, position);
                dismiss();
            }
        });
        return button;
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
