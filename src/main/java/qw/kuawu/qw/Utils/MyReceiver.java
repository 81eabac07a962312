package qw.kuawu.qw.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the JPush broadcasts and hands each to the screen that registered it.
 */
public class MyReceiver extends BroadcastReceiver {
    public interface BRInteraction {
        void getReceive(Intent intent);
    }

    private BRInteraction brInteraction;

    public void setBRInteractionListener(BRInteraction brInteraction) {
        this.brInteraction = brInteraction;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (brInteraction != null) brInteraction.getReceive(intent);
    }
}
