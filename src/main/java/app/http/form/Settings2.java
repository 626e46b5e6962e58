package app.http.form;

import app.codec.DeviceUtil;
import app.runtime.AppRuntime;
import app.runtime.RunMode;
import app.strings.StringDecoder;

import fr.pcsoft.wdjava.jni.WDJNIHelper;

public class Settings2
{
	static
	{
		// Decoded values are discarded.
		Settings2.decode(toChars(""));
		Settings2.decode(toChars(""));
		Settings2.decode(toChars(""));
		Settings2.decode(toChars(""));
		Settings2.decode(toChars(""));
		Settings2.decode(toChars(""));
		Settings2.decode(toChars(""));
	}
	
	private static final String[] labels = new String[] {
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")),
			Settings2.decode(toChars("")) };
	public static final String agent = AppRuntime.instance.getAppName();
	public static int timeoutMillis = 200000;
	public static boolean jniEnabled;
	static
	{
		final RunMode state = DeviceUtil.getRunMode();
		jniEnabled = state == RunMode.FOCUSED && WDJNIHelper.nativeHttpAvailable;
	}
	
	public static String decode(final char[] cArray)
	{
		final int n = cArray.length;
		for (int i = 0; n > i; i++)
		{
			final int c0 = cArray[i];
			int c1 = 0;
			switch (i % 5)
			{
			case 0:
				c1 = 119;
				break;
			case 1:
				c1 = 69;
				break;
			case 2:
				c1 = 120;
				break;
			case 3:
				c1 = 43;
				break;
			default:
				c1 = 77;
				break;
			}
			cArray[i] = (char) (c0 ^ c1);
		}
		return StringDecoder.decode(cArray);
	}
	
	public static final void noop()
	{
	}
	
	public static char[] toChars(final String s)
	{
		final char[] cArray = s.toCharArray();
		if (cArray.length == 1)
		{
			cArray[0] ^= 77;
		}
		return cArray;
	}
}
