/*
 * Device and platform queries: SDK level and release, logging under the app name as tag, and total
 * memory. Also a class presence check, a large-screen test, external storage access after a
 * permission request, vibration, and a name chosen per SDK level. Fixed strings come from the
 * STRINGS table, built at class load by passing each literal through toChars and then decode.
 */
package app.codec;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.content.pm.PackageManager;

import app.annotation.ApiLevel;
import app.debug.DebugAssert;
import app.image.effects.DisplayUtils;
import app.error.CodedException;
import app.runtime.AppRuntime;
import app.runtime.RunMode;
import app.runtime.ResourceException;
import app.strings.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class DeviceUtil {
	/**
	 * Each entry is decoded once when the class loads. Methods below pick entries by fixed index,
	 * so reordering this array changes their behaviour.
	 */
	public static final String[] STRINGS = {decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars(""))};

	public static final int sdkInt() {
		return android.os.Build.VERSION.SDK_INT;
	}
	public static final String release() {
		return android.os.Build.VERSION.RELEASE;
	}
	public static final boolean isEnabled() {
		return false;
	}
	/**
	 * A null message is logged as "". The tag is always the runtime's app name.
	 */
	public static final void log(String message,int priority) {
		String tag = AppRuntime.instance.getAppName();
		if (message == null) {
			message = "";
		}
		switch (priority) {
		case Log.DEBUG:
			Log.d(tag, message);
			break;
		case Log.ERROR:
			Log.e(tag, message);
			break;
		case Log.INFO:
			Log.i(tag, message);
			break;
		default:
			// unknown priority: report it, then log as verbose
			DebugAssert.checkNotReached(STRINGS[6]);
		case Log.VERBOSE:
			Log.v(tag, message);
			break;
		case Log.WARN:
			Log.w(tag, message);
			break;
		case Log.ASSERT:
			Log.println(Log.ASSERT,tag, message);
			break;
		}
	}
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static final long totalMemory() {
		long memTotal = 0;
		if (isSdkAtLeast(ApiLevel.JELLY_BEAN)) {
			ActivityManager activityManager = (ActivityManager) AppRuntime.instance.getSystemServiceByName(STRINGS[45]);
			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memoryInfo);
			memTotal = memoryInfo.totalMem;
		} else {
			String load = STRINGS[44];
			BufferedReader reader= null;
			try {
				reader= new BufferedReader(new FileReader(load), 8192);
				String firstLine = reader.readLine();
				String[] arrayOfString = firstLine.split(STRINGS[43]);
				for (String num : arrayOfString) {
					// Each token is logged at info level, with the whole first line used as the
					// tag.
					Log.i(firstLine, num + "\t");
				}
				// A token of 2048 gives 2048 * 1024 = 2097152. The 1024L literal makes the product
				// a long.
				memTotal = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
				// The reader is closed here and again quietly in finally, so it is closed on both
				// the normal and the IOException path.
				reader.close();
			} catch (IOException e) {
				// keep whatever was read so far
			} finally {
				StreamUtils.closeQuietly(reader);
			}
		}
		return memTotal;
	}
	/**
	 * Returns true only when the class named by STRINGS[2] can be loaded.
	 */
	public static final boolean hasClass() {
		try {
			Class.forName(STRINGS[2]);
			return true;
		}
		catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static final boolean isLargeScreen() {
		return DisplayUtils.screenDiagonal() >= 7.0;
	}

	public static final boolean isSdkAtLeast(ApiLevel sdkPair) {
		// Compares the running SDK_INT with the apiLevel field of the given level.
		if (Build.VERSION.SDK_INT >= sdkPair.apiLevel)
			return true;
		return false;
	}

	public static RunMode getRunMode() {
		return RunMode.DEFAULT;
	}

	/**
	 * From MARSHMALLOW on, the two permissions STRINGS[4] and STRINGS[5] are requested first. A
	 * ResourceException becomes a CodedException with code 101794, and rethrow lets it pass
	 * without being wrapped.
	 */
	public static final File externalStorage() throws CodedException {
		try {
			if (isSdkAtLeast(ApiLevel.MARSHMALLOW)) {
				try{
					AppRuntime.instance.requestPermissions(new String[]{STRINGS[4],STRINGS[5]});
				}catch (ResourceException e){
					throw new CodedException(101794, e.getMessage());
				}
			}
			return Environment.getExternalStorageDirectory();
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}


	public static final void vibrate(int duration) {
		final long[] pattern = {duration};
		// Vibrates only when the permission STRINGS[8] is granted and the service STRINGS[7] is
		// found. Otherwise it does nothing silently.
		if (AppRuntime.instance.context.checkCallingOrSelfPermission(STRINGS[8]) == PackageManager.PERMISSION_GRANTED) {
			final Vibrator vibrator = (Vibrator) AppRuntime.instance.getSystemServiceByName(STRINGS[7]);
			if (vibrator != null) {
				if (pattern.length == 1)
					vibrator.vibrate(pattern[0]);
				else
					vibrator.vibrate(pattern, -1);
			}
		}
	}

	public static final String versionName() {
		String name;
		// SDK levels 3 to 29 map to table entries, with neighbouring levels sharing one; for
		// example, 16, 17 and 18 all give STRINGS[19]. Any other level, including those above 29,
		// gives STRINGS[23].
		switch (sdkInt()) {
		case 3:name = STRINGS[29];break;
		case 4:name = STRINGS[27];break;
		case 5:
		case 6:
		case 7:name = STRINGS[16];break;
		case 8:name = STRINGS[20];break;
		case 9:
		case 10:name = STRINGS[21];break;
		case 11:
		case 12:
		case 13:name = STRINGS[28];break;
		case 14:
		case 15:name = STRINGS[15];break;
		case 16:
		case 17:
		case 18:name = STRINGS[19];break;
		case 19:
		case 20:name = STRINGS[30];break;
		case 21:
		case 22:name = STRINGS[24];break;
		case 23:name = STRINGS[26];break;
		case 24:
		case 25:name = STRINGS[22];break;
		case 26:
		case 27:name = STRINGS[18];break;
		case 28:name = STRINGS[25];break;
		case 29:name = STRINGS[17];break;
		default:name = STRINGS[23];
			break;
		}
		return name;
	}

	// XOR-decodes an obfuscated string constant
	public static String decode(char[] chars) {
		// The key cycles 1, 110, 86, 56, 80 by index mod 5. For example, index 5 gives slot 0 and
		// key 1, and index 6 gives key 110.
		int length = chars.length;
		for (int index = 0; length > index; index++) {
			char ch = chars[index];
			int slot = index % 5;
			int key = 1;
			if (slot != 0) {
				key = slot == 1 ? 110 : slot == 2 ? 86 : slot == 3 ? 56 : 80;
			}
			chars[index] = (char) (ch ^ key);
		}
		return StringDecoder.decode(chars);
	}

	/**
	 * A one-char string is first XORed with 0x50, the same value as the slot 4 key used by decode.
	 */
	public static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x50;
		}
		return chars;
	}

	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
}
