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
		defaultCharset = Charset.forName(Charsets
				.decode(toChars("")));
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
				c1 = 100;
				break;
			case 1:
				c1 = 95;
				break;
			case 2:
				c1 = 94;
				break;
			case 3:
				c1 = 66;
				break;
			default:
				c1 = 93;
				break;
			}
			cArray[i] = (char) (c0 ^ c1);
		}
		return StringDecoder.decode(cArray);
	}
	
	public static char[] toChars(final String s)
	{
		final char[] cArray = s.toCharArray();
		if (cArray.length == 1)
		{
			cArray[0] ^= 93;
		}
		return cArray;
	}
}
