package qw.kuawu.qw.Utils;

import android.app.Activity;

import qw.kuawu.qw.R;

public class AnimationUtil {
    /** The transition of a screen just started from the activity: it fades in. */
    public static void finishActivityAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.fade_ins, 0);
    }
}
