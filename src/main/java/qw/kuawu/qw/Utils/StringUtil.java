package qw.kuawu.qw.Utils;

import java.util.Calendar;
import java.util.Date;

public class StringUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Whole calendar days from start to end, the time of day left out: the same day gives 0, the
     * next day 1, the day before -1.
     */
    public static int getGapCount(Date startDate, Date endDate) {
        // Rounded, so that a day of 23 or 25 hours still counts as one.
        return (int) Math.round((midnight(endDate) - midnight(startDate)) / (24.0 * 60 * 60 * 1000));
    }

    private static long midnight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
