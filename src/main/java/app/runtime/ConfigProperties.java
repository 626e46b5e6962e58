package app.runtime;

import app.codec.DeviceUtil;
import app.codec.StreamUtils;

import app.debug.DebugAssert;

import app.strings.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class ConfigProperties
{
	public final static String[]	STRINGS;
	static {
		// Results of these decodings are discarded
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		decode(toChars(""));
		STRINGS = new String[] {
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		};
	}
	public static HashMap<ConfigKeys, Properties>	cache	= new HashMap<ConfigKeys, Properties>();

	public static final Properties getProperties(ConfigKeys target)
	{
		if (target == ConfigKeys.SYSTEM) {
			return System.getProperties();
		}
		Properties properties;
		if ((properties = (Properties) cache.get(target)) == null) {
			properties = new Properties();
			InputStream inputStream = null;
			try {
				String profile = (DeviceUtil.getRunMode() != RunMode.SECONDARY
					? STRINGS[9]
					: STRINGS[10]);
				inputStream = ConfigProperties.class.getClassLoader().getResourceAsStream(STRINGS[11] + profile
					+ "" + target.fileName);
				if (inputStream != null) {
					properties.load(inputStream);
					cache.put(target, properties);
				}
			}
			catch (IOException e) {
				DebugAssert.logWithCause(STRINGS[12], e);
			}
			finally {
				StreamUtils.closeQuietly(inputStream);
			}
		}
		return properties;
	}

	public static int getIntProperty(ConfigKeys keyPath, String name, int defaultValue)
	{
		int result;
		Properties properties = getProperties(keyPath);
		if (properties != null) {
			String property = properties.getProperty(name);
			if (property != null) {
				try {
					result = Integer.parseInt(property);
				}
				catch (NumberFormatException e) {
					DebugAssert.logWithCause(STRINGS[8], e);
					result = defaultValue;
				}
			}
			else {
				result = defaultValue;
			}
		}
		else {
			result = defaultValue;
		}
		return result;
	}

	public static String getStringProperty(ConfigKeys keyPath, String name, String value)
	{
		Properties properties = getProperties(keyPath);
		if (properties != null) {
			String property = properties.getProperty(name);
			if (property != null) {
				value = property;
			}
		}
		return value;
	}

	public static String decode(char[] chars)
	{
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '(' : '\b' : '\u0016' : '\u0003' : '\u0010'));
		}
		return StringDecoder.decode(chars);
	}

	public static boolean getBooleanProperty(ConfigKeys pathName, String name, boolean defaultValue)
	{
		boolean result;
		Properties properties = getProperties(pathName);
		if (properties != null) {
			String property = properties.getProperty(name);
			if (property != null) {
				property = property.toLowerCase();
				try {
					if (property.equals("") || property.equals(STRINGS[5]) || property.equals("") || property.equals(STRINGS[4]) || property
							.equals(STRINGS[7]) || property.equals(STRINGS[3]))
					{
						result = true;
					}
					else if (!property.equals("") && !property.equals(STRINGS[0]) && !property.equals(STRINGS[1]) && !property.equals(STRINGS[2]) && !property
							.equals(STRINGS[6]))
					{
						result = defaultValue;
					}
					else {
						result = false;
					}
				}
				catch (NumberFormatException e) {
					throw e;
				}
			}
			else {
				result = defaultValue;
			}
		}
		else {
			result = defaultValue;
		}
		return result;
	}

	public static char[] toChars(String str)
	{
		char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ '(');
		}
		return chars;
	}
}
