package qw.kuawu.qw.Utils;

public class PwdCheckUtil {
    /** True when the password holds letters and digits only, with at least one of each. */
    public static boolean isLetterDigit(String str) {
        return str.matches("[a-zA-Z0-9]+") && str.matches(".*[a-zA-Z].*") && str.matches(".*[0-9].*");
    }
}
