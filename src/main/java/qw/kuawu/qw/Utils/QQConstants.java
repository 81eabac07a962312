/*
 * Holds QQ settings: the app id and a null target URL.
 */
package qw.kuawu.qw.Utils;

public class QQConstants {

    public static final String PARAM_TARGET_URL = null;
    public static final String APP_ID = "YOUR_QQ_APP_ID";

}
