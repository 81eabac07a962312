// Stand-in for com.gitonway.lee.niftynotification.lib.NiftyNotificationView (NiftyNotification, not
// served by any registry): a banner with an icon and a text, put at the top of the given view group
// of the activity, that goes away after a few seconds; without the real one's animations.
package com.gitonway.lee.niftynotification.lib;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiftyNotificationView {
    private static final long SHOWN_MS = 3000;
    private final Activity activity;
    private final int viewGroupId;
    private final LinearLayout banner;
    private final ImageView icon;

    private NiftyNotificationView(Activity activity, CharSequence text, int viewGroupId) {
        this.activity = activity;
        this.viewGroupId = viewGroupId;
        banner = new LinearLayout(activity);
        icon = new ImageView(activity);
        TextView message = new TextView(activity);
        message.setText(text);
        banner.addView(icon);
        banner.addView(message);
    }

    public static NiftyNotificationView build(Activity activity, CharSequence text, Effects effects, int viewGroupId) {
        return new NiftyNotificationView(activity, text, viewGroupId);
    }

    public NiftyNotificationView setIcon(int resId) {
        icon.setImageResource(resId);
        return this;
    }

    public void show() {
        final ViewGroup parent = (ViewGroup) activity.findViewById(viewGroupId);
        parent.addView(banner, 0);
        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(banner);
            }
        }, SHOWN_MS);
    }
}
