// Stand-in for com.airsaid.pickerviewlibrary.TimePickerView (not served by any registry): a dialog
// with the platform's date or time picker and a confirm button that hands the picked time back.
package com.airsaid.pickerviewlibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type { YEAR_MONTH_DAY, HOURS_MINS }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Dialog dialog;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, final Type type) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        final TimePicker timePicker = new TimePicker(context);
        root.addView(type == Type.YEAR_MONTH_DAY ? datePicker : timePicker);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                if (type == Type.YEAR_MONTH_DAY) {
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                } else {
                    picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                }
                dialog.dismiss();
                if (listener != null) listener.onTimeSelect(picked.getTime());
            }
        });
        root.addView(confirm);
        dialog.setContentView(root);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
