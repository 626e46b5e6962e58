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
	public final static String[]	strings2;
	static {
		String _string0;
		String _string1;
		String _string2;
		String _string3;
		String _string4;

		_string0 = "";
		char[] toCharArray = _string0.toCharArray();
		if (toCharArray.length == 1) {
			toCharArray[0] = (char) (toCharArray[0] ^ '\u000e');
		}
		for (int i = 0; i < toCharArray.length; i++) {
			toCharArray[i] = (char) (toCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\u000e' : 'h' : '3' : '%' : '-'));
		}
		_string0 = StringDecoder.decode(toCharArray);
		_string1 = "";
		toCharArray = _string1.toCharArray();
		if (toCharArray.length == 1) {
			toCharArray[0] = (char) (toCharArray[0] ^ '\u000e');
		}
		for (int i = 0; i < toCharArray.length; i++) {
			toCharArray[i] = (char) (toCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\u000e' : 'h' : '3' : '%' : '-'));
		}
		_string1 = StringDecoder.decode(toCharArray);
		_string2 = "";
		toCharArray = _string2.toCharArray();
		if (toCharArray.length == 1) {
			toCharArray[0] = (char) (toCharArray[0] ^ '\u000e');
		}
		for (int i = 0; i < toCharArray.length; i++) {
			toCharArray[i] = (char) (toCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\u000e' : 'h' : '3' : '%' : '-'));
		}
		_string2 = StringDecoder.decode(toCharArray);
		_string3 = "";
		toCharArray = _string3.toCharArray();
		if (toCharArray.length == 1) {
			toCharArray[0] = (char) (toCharArray[0] ^ '\u000e');
		}
		for (int i = 0; i < toCharArray.length; i++) {
			toCharArray[i] = (char) (toCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\u000e' : 'h' : '3' : '%' : '-'));
		}
		_string3 = StringDecoder.decode(toCharArray);
		_string4 = "";
		toCharArray = _string4.toCharArray();
		if (toCharArray.length == 1) {
			toCharArray[0] = (char) (toCharArray[0] ^ '\u000e');
		}
		for (int i = 0; i < toCharArray.length; i++) {
			toCharArray[i] = (char) (toCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\u000e' : 'h' : '3' : '%' : '-'));
		}
		_string4 = StringDecoder.decode(toCharArray);
		strings2 = new String[] {
				_string0, _string1, _string2, _string3, _string4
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
		boolean typePermission = permissions.length == 1 && permissions[0].equals(strings2[3]);
		if (typePermission) {
			if (!Settings.System.canWrite(activity)) {
				SettingsReceiver receiverSettings = new SettingsReceiver(this);
				IntentFilter filterSettings = new IntentFilter(strings2[2]);
				activity.registerReceiver(receiverSettings, filterSettings);
				Intent settingsIntent = new Intent(strings2[1]);
				settingsIntent.setData(Uri.parse(strings2[0] + activity.getPackageName()));
				activity.startActivityForResult(settingsIntent, 4110);
			}
			else {
				postResult(null);
			}
		}
		else {
			IntentResultReceiver receiverPermission = new IntentResultReceiver(this);
			ActivityCompat.requestPermissions(activity, permissions, requestCode);
			activity.registerReceiver(receiverPermission, new IntentFilter(strings2[4]));
		}
	}

	public static String decode(char[] toCharArray)
	{
		int length = toCharArray.length;
		for (int i = 0; i < length; i++) {
			toCharArray[i] = (char) (toCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\u000e' : 'h' : '3' : '%' : '-'));
		}
		return StringDecoder.decode(toCharArray);
	}

	public static char[] toChars(String str)
	{
		char[] toCharArray = str.toCharArray();
		if (toCharArray.length == 1) {
			toCharArray[0] = (char) (toCharArray[0] ^ '\u000e');
		}
		return toCharArray;
	}
}
