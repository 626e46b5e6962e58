package fr.pcsoft.wdjava.notification.push;

import android.content.Context;
import android.content.Intent;

// Stand-in for the runtime's push-notification manager: the push service is not rebuilt here,
// so the broadcasts that NotifPushReceiver hands on are taken and left unanswered.
public final class WDNotifPushManager {

    public static void handleBroadcast(Context context, Intent intent) {
    }
}
