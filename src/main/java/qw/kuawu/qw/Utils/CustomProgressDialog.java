/*
 * Builds a plain dialog whose content is a spinner followed by the message text, in a horizontal
 * LinearLayout. It returns the dialog unshown, so the caller calls show() and later dismiss().
 */
package qw.kuawu.qw.Utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CustomProgressDialog {
    /** A dialog with a spinner and the message. */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        TextView text = new TextView(context);
        text.setText(msg);
        layout.addView(new ProgressBar(context));
        layout.addView(text);
        dialog.setContentView(layout);
        return dialog;
    }
}
