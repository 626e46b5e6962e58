/*
 * Holds static HTTP settings: an agent from the application's name, a mutable timeout and a flag
 * for native HTTP through JNI. Static initialisers run in textual order, so the decode calls and
 * labels come before agent and jniEnabled are set.
 */
package app.http.form;

import app.codec.DeviceUtil;
import app.runtime.AppRuntime;
import app.runtime.RunMode;
import app.strings.StringDecoder;

import fr.pcsoft.wdjava.jni.WDJNIHelper;

public class HttpSettings
{
	static
	{
		// Decoded values are discarded.
		HttpSettings.decode(toChars(""));
		HttpSettings.decode(toChars(""));
		HttpSettings.decode(toChars(""));
		HttpSettings.decode(toChars(""));
		HttpSettings.decode(toChars(""));
		HttpSettings.decode(toChars(""));
		HttpSettings.decode(toChars(""));
	}
	
	private static final String[] labels = new String[] {
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")),
			HttpSettings.decode(toChars("")) };
	public static final String agent = AppRuntime.instance.getAppName();
	/**
	 * 200000 ms is 200 seconds; the field is not final, so callers may change it at run time.
	 */
	public static int timeoutMillis = 200000;
	public static boolean jniEnabled;
	static
	{
		final RunMode state = DeviceUtil.getRunMode();
		// Native HTTP is on only when the run mode is FOCUSED and the JNI helper reports it
		// available; any other mode leaves it false.
		jniEnabled = state == RunMode.FOCUSED && WDJNIHelper.nativeHttpAvailable;
	}
	
	/**
	 * Rewrites the given array in place, XORing each char with a key chosen by its index modulo 5
	 * (index 7 gives 2, so key 120), then hands it to StringDecoder.
	 */
	public static String decode(final char[] chars)
	{
		final int length = chars.length;
		for (int i = 0; length > i; i++)
		{
			final int ch = chars[i];
			int key = 0;
			switch (i % 5)
			{
			case 0:
				key = 119;
				break;
			case 1:
				key = 69;
				break;
			case 2:
				key = 120;
				break;
			case 3:
				key = 43;
				break;
			default:
				key = 77;
				break;
			}
			chars[i] = (char) (ch ^ key);
		}
		return StringDecoder.decode(chars);
	}
	
	public static final void noop()
	{
	}
	
	/**
	 * Only a one-char string has its char XORed with 77; empty or longer strings come back
	 * unchanged.
	 */
	public static char[] toChars(final String s)
	{
		final char[] chars = s.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 77;
		}
		return chars;
	}
}
