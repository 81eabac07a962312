/*
 * Forwards each connectivity-change broadcast to the listener held in the home fragment's static
 * evevt field, with the state code from NetUtil.getNetWorkState.
 */
package qw.kuawu.qw.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import qw.kuawu.qw.fragment.Home_Tourist_Fragment;

/**
 * Tells the home tab (Home_Tourist_Fragment.evevt) the network state each time it changes.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    public interface NetEvevt {
        void onNetChange(int netMobile);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and while evevt is null the change is dropped rather than
        // queued.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && Home_Tourist_Fragment.evevt != null) {
            Home_Tourist_Fragment.evevt.onNetChange(NetUtil.getNetWorkState(context));
        }
    }
}
