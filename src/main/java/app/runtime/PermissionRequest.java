package app.runtime;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;

import app.codec.BaseTask;

import app.strings.StringDecoder;

public class PermissionRequest extends BaseTask
{
	public final static String[]	strings;
	static {
		String packageUriPrefix;
		String settingsScreenAction;
		String settingsResultAction;
		String writeSettingsPermission;
		String permissionResultAction;

		packageUriPrefix = "";
		char[] chars = packageUriPrefix.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ '\u000e');
		}
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\u000e' : 'h' : '3' : '%' : '-'));
		}
		packageUriPrefix = StringDecoder.decode(chars);
		settingsScreenAction = "";
		chars = settingsScreenAction.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ '\u000e');
		}
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\u000e' : 'h' : '3' : '%' : '-'));
		}
		settingsScreenAction = StringDecoder.decode(chars);
		settingsResultAction = "";
		chars = settingsResultAction.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ '\u000e');
		}
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\u000e' : 'h' : '3' : '%' : '-'));
		}
		settingsResultAction = StringDecoder.decode(chars);
		writeSettingsPermission = "";
		chars = writeSettingsPermission.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ '\u000e');
		}
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\u000e' : 'h' : '3' : '%' : '-'));
		}
		writeSettingsPermission = StringDecoder.decode(chars);
		permissionResultAction = "";
		chars = permissionResultAction.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ '\u000e');
		}
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\u000e' : 'h' : '3' : '%' : '-'));
		}
		permissionResultAction = StringDecoder.decode(chars);
		strings = new String[] {
				packageUriPrefix, settingsScreenAction, settingsResultAction, writeSettingsPermission, permissionResultAction
		};
	}
	public final Activity						activity;
	public final int									requestCode;
	public final String[]						permissions;

	public PermissionRequest(AppRuntime runtime, String[] permissions, Activity activity, int requestCode)
	{
		this.permissions = permissions;
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@TargetApi(23)
	@Override
	public void doInBackground()
	{
		boolean typePermission = permissions.length == 1 && permissions[0].equals(strings[3]);
		if (typePermission) {
			if (!Settings.System.canWrite(activity)) {
				SettingsReceiver receiverSettings = new SettingsReceiver(this);
				IntentFilter filterSettings = new IntentFilter(strings[2]);
				activity.registerReceiver(receiverSettings, filterSettings);
				Intent settingsIntent = new Intent(strings[1]);
				settingsIntent.setData(Uri.parse(strings[0] + activity.getPackageName()));
				activity.startActivityForResult(settingsIntent, 4110);
			}
			else {
				postResult(null);
			}
		}
		else {
			IntentResultReceiver receiverPermission = new IntentResultReceiver(this);
			ActivityCompat.requestPermissions(activity, permissions, requestCode);
			activity.registerReceiver(receiverPermission, new IntentFilter(strings[4]));
		}
	}

	public static String decode(char[] chars)
	{
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\u000e' : 'h' : '3' : '%' : '-'));
		}
		return StringDecoder.decode(chars);
	}

	public static char[] toChars(String str)
	{
		char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ '\u000e');
		}
		return chars;
	}
}
