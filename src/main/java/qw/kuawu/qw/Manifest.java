/*
 * Holds custom permission names as string constants in a nested permission class, for push-related
 * components to refer to.
 */
package qw.kuawu.qw;

public final class Manifest {
    public static final class permission {
        /**
         * 小米推送权限
         */
        public static final String MIPUSH_RECEIVE = "com.hyphenate.chatuidemo.permission.MIPUSH_RECEIVE";

        /**
         * Push推送权限
         */
        public static final String JPUSH_MESSAGE = "qw.kuawu.qw.permission.JPUSH_MESSAGE";
        public static final String C2D_MESSAGE = "com.hyphenate.chatuidemo.permission.C2D_MESSAGE";
    }
}
