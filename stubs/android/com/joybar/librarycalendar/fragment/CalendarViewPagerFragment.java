// Stand-in for com.joybar.librarycalendar.fragment.CalendarViewPagerFragment (librarycalendar, not
// served by any registry): one month at a time, built in code, with buttons to the month before and
// after (each change reported to the host activity's OnPageChangeListener) and a button a day. In
// single mode a tap reports the day; in multi mode a tap selects the day or, when selected already,
// cancels it, reported to the host's OnDateClickListener or OnDateCancelListener.
package com.joybar.librarycalendar.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joybar.librarycalendar.data.CalendarDate;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class CalendarViewPagerFragment extends Fragment {
    public interface OnPageChangeListener {
        void onPageChange(int year, int month);
    }

    private static final String SINGLE = "isChoiceModelSingle";
    private final Calendar month = Calendar.getInstance();
    private final Set<Integer> selected = new HashSet<>();
    private LinearLayout root;

    public static CalendarViewPagerFragment newInstance(boolean isChoiceModelSingle) {
        CalendarViewPagerFragment fragment = new CalendarViewPagerFragment();
        Bundle args = new Bundle();
        args.putBoolean(SINGLE, isChoiceModelSingle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        showMonth();
        return root;
    }

    private void showMonth() {
        root.removeAllViews();
        selected.clear();
        LinearLayout bar = new LinearLayout(getActivity());
        bar.addView(monthButton("<", -1));
        TextView title = new TextView(getActivity());
        title.setText(month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1));
        bar.addView(title);
        bar.addView(monthButton(">", 1));
        root.addView(bar);
        GridLayout days = new GridLayout(getActivity());
        days.setColumnCount(7);
        for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) days.addView(new TextView(getActivity()));
        for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            days.addView(dayButton(day));
        }
        root.addView(days);
    }

    private Button monthButton(String text, final int step) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, step);
                showMonth();
                if (getActivity() instanceof OnPageChangeListener) {
                    ((OnPageChangeListener) getActivity()).onPageChange(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
                }
            }
        });
        return button;
    }

    private Button dayButton(final int day) {
        final Button button = new Button(getActivity());
        button.setText(String.valueOf(day));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDate date = new CalendarDate(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, day);
                boolean single = getArguments().getBoolean(SINGLE);
                if (!single && selected.remove(day)) {
                    button.setSelected(false);
                    if (getActivity() instanceof CalendarViewFragment.OnDateCancelListener) {
                        ((CalendarViewFragment.OnDateCancelListener) getActivity()).onDateCancel(date);
                    }
                    return;
                }
                if (!single) {
                    selected.add(day);
                    button.setSelected(true);
                }
                if (getActivity() instanceof CalendarViewFragment.OnDateClickListener) {
                    ((CalendarViewFragment.OnDateClickListener) getActivity()).onDateClick(date);
                }
            }
        });
        return button;
    }
}
