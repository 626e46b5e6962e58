/*
 * Holds a default Charset that is resolved once, when the class loads, from a decoded name. decode
 * and toChars apply a position-keyed XOR to the char arrays.
 */
package app.http.form;

import app.strings.StringDecoder;

import java.nio.charset.Charset;

public final class Charsets
{
	public static final Charset defaultCharset;
	
	static
	{
		// Decoded values are discarded.
		Charsets.decode(toChars(""));
		Charsets.decode(toChars(""));
		Charsets.decode(toChars(""));
		Charsets.decode(toChars(""));
		Charsets.decode(toChars(""));
		// Charset.forName throws if the name is unsupported, and that makes class initialization
		// fail.
		defaultCharset = Charset.forName(Charsets
				.decode(toChars("")));
	}
	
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
				key = 100;
				break;
			case 1:
				key = 95;
				break;
			case 2:
				key = 94;
				break;
			case 3:
				key = 66;
				break;
			default:
				key = 93;
				break;
			}
			chars[i] = (char) (ch ^ key);
		}
		return StringDecoder.decode(chars);
	}
	
	public static char[] toChars(final String s)
	{
		final char[] chars = s.toCharArray();
		// A single char is XORed with 93 here and with 100 again at index 0 of decode.
		if (chars.length == 1)
		{
			chars[0] ^= 93;
		}
		return chars;
	}
}
