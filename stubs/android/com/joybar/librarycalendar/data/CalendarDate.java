// Stand-in for com.joybar.librarycalendar.data.CalendarDate (librarycalendar, not served by any registry):
// a day of the calendar, month counted from 1.
package com.joybar.librarycalendar.data;

public class CalendarDate {
    public static class Solar {
        public int solarYear;
        public int solarMonth;
        public int solarDay;
    }

    private final Solar solar = new Solar();

    public CalendarDate(int year, int month, int day) {
        solar.solarYear = year;
        solar.solarMonth = month;
        solar.solarDay = day;
    }

    public Solar getSolar() {
        return solar;
    }
}
