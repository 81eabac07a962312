/*
 * Collects app-wide string and number constants on top of those inherited from EaseConstant, and
 * builds server URLs by putting a fixed API base in front of a path.
 */
package qw.kuawu.qw;

import qw.kuawu.hyphenate.easeui.EaseConstant;

public class Constant extends EaseConstant{

    // The host is the system property qw.server, falling back on this address when it is unset.
    private static final String host = System.getProperty("qw.server", "http://192.168.55.88");
    /**
     * Both bases end in a slash, so callers pass paths without a leading one: getImgage("a/b.png")
     * gives host + "/life/api/static/a/b.png".
     */
    private static final String staticUrl = host + "/life/api/static/";
    private static final String serverPath = host + "/life/api/";
    private static final String otherPath = host + "/life/api/";

    //app name
    public static final String APPLICATION_NAME = "myApp";
    // api key
    public static final String API_KEY = "YOUR_API_KEY";

    /**
     * 支付 appid 等信息
     */
    public static final String Pay_APP_ID = "YOUR_PAY_APP_ID";
    public static final String MCH_ID = "YOUR_MCH_ID";

    /**
     * Plain concatenation with no encoding or null check; a null url yields the text null at the
     * end.
     */
    public static String getImgage(String url){
        return staticUrl + url;
    }
    /**
     * Same pattern under /life/api/, e.g. getOtherPath("user/list") gives host +
     * "/life/api/user/list".
     */
    public static String getOtherPath(String url){
        return otherPath + url;
    }


    //Common
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String PREF_TEMP_IMAGES = "pref_temp_images";

    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";

    // is robot
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    public static final int MAX_IMAGE_SIZE = 9;

    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";

    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
}
