// Stand-in for com.joybar.librarycalendar.fragment.CalendarViewFragment (librarycalendar, not served
// by any registry): the callbacks that a month of CalendarViewPagerFragment hands a tapped day to.
package com.joybar.librarycalendar.fragment;

import com.joybar.librarycalendar.data.CalendarDate;

public class CalendarViewFragment {
    public interface OnDateClickListener {
        void onDateClick(CalendarDate calendarDate);
    }

    public interface OnDateCancelListener {
        void onDateCancel(CalendarDate calendarDate);
    }
}
