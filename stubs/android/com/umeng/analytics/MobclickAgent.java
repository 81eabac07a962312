// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics, an outside service): records
// nothing and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.social.UMPlatformData;

/**
 * Umeng's real agent reports these events; each body here is empty.
 */
public class MobclickAgent {
    public static void onSocialEvent(Context context, UMPlatformData data) {
    }

    public static void onProfileSignIn(String id) {
    }

    public static void onProfileSignOff() {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
