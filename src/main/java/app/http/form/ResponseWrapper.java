/*
 * Holds an Apache HttpResponse as an HttpResult, with two labels built when the class loads by a
 * position-keyed XOR decode.
 */
package app.http.form;

import app.strings.StringDecoder;
import org.apache.http.HttpResponse;

public final class ResponseWrapper implements HttpResult
{
	public static final String[] labels = new String[] {
			ResponseWrapper.decode(toChars("")),
			ResponseWrapper.decode(toChars("")) };
	
	/**
	 * The field is public and not final, so the wrapped response can be replaced after
	 * construction.
	 */
	public HttpResponse response = null;
	
	public ResponseWrapper(HttpResponse response)
	{
		this.response = response;
	}
	
	public static String decode(final char[] chars)
	{
		final int length = chars.length;
		for (int i = 0; length > i; i++)
		{
			int ch = chars[i];
			switch (i % 5)
			{
			case 0:
				ch ^= 10;
				break;
			case 1:
				ch ^= 125;
				break;
			case 2:
				ch ^= 68;
				break;
			case 3:
				ch ^= 111;
				break;
			default:
				ch ^= 10;
				break;
			}
			chars[i] = (char) ch;
		}
		return StringDecoder.decode(chars);
	}
	
	public static char[] toChars(final String s)
	{
		final char[] chars = s.toCharArray();
		// For one char, toChars XORs with 10 and decode XORs with 10 again at index 0, so the char
		// reaches StringDecoder unchanged.
		if (chars.length == 1)
		{
			chars[0] ^= 10;
		}
		return chars;
	}
}
