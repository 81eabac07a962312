package qw.kuawu.qw.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {
    /**
     * True when the second date is the same day as the first or later. Dates are "yyyy-MM-dd",
     * zero padding optional ("2017-5-7").
     */
    public static boolean isDate2Bigger(String str1, String str2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return !format.parse(str2).before(format.parse(str1));
        } catch (ParseException e) {
            return false;
        }
    }
}
