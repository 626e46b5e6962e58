/*
 * One-shot receiver: it passes a broadcast to WDNotifPushManager.handleBroadcast and then
 * unregisters itself from the delivering context.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.notification.push.WDNotifPushManager;

public final class NotifPushReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    try {
      WDNotifPushManager.handleBroadcast(context, intent);
    } finally {
      // This runs in finally, so the receiver is removed even when handling throws.
      context.unregisterReceiver(this);
    }
  }

}
