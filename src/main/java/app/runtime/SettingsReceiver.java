/*
 * Handles the broadcast that follows a write-settings request for a PermissionRequest. If the app
 * may now write system settings, the owner posts a null result. Otherwise a ResourceException is
 * stored on the owner and a TaskRunnable for it is posted.
 */
package app.runtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import app.codec.TaskRunnable;
import app.ui.UiThread;
import app.strings.StringDecoder;

public class SettingsReceiver extends BroadcastReceiver {
	public static final String settingsAction;
	public final PermissionRequest owner;

	@Override
	public void onReceive(Context context, Intent intent) {
		Context activity = owner.activity;
		// Unregistering comes first, so the receiver acts once whether the permission was granted
		// or not.
		activity.unregisterReceiver(this);
		if( Settings.System.canWrite(activity) ) {
			owner.postResult(null);
		} else {
			owner.error = new ResourceException(settingsAction);
			Handler handler = owner.handler;
			// This falls back to the UI thread handler when the owner has none.
			handler = (handler != null ? handler : UiThread.getHandler());
			handler.post(new TaskRunnable( owner ));
		}
	}

	public SettingsReceiver(final PermissionRequest owner) {
		super();
		this.owner = owner;
	}

	static {
		char[] chars = "".toCharArray();
		
		int i = 0;
		if(chars.length == 1) {
			chars[0] = (char)(chars[0] ^ 0x75);
		}

		int length = chars.length;
		while(length > i) {

			// The five-character key cycles by index, so index 6 uses the key 127.
			chars[i] = (char)(((char)((chars[i] ^ new char[]{'g', 127, 'P', 'c', 'u'}[(i % 5)]))));
			++i;
		}

		settingsAction = StringDecoder.decode( chars );
	}
}
