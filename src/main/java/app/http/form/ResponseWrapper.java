package app.http.form;

import app.strings.StringDecoder;
import org.apache.http.HttpResponse;

public final class ResponseWrapper implements Marker
{
	public static final String[] labels = new String[] {
			ResponseWrapper.decode(toChars("")),
			ResponseWrapper.decode(toChars("")) };
	
	public HttpResponse response = null;
	
	public ResponseWrapper(HttpResponse response)
	{
		this.response = response;
	}
	
	public static String decode(final char[] cArray)
	{
		final int n = cArray.length;
		for (int i = 0; n > i; i++)
		{
			int c0 = cArray[i];
			switch (i % 5)
			{
			case 0:
				c0 ^= 10;
				break;
			case 1:
				c0 ^= 125;
				break;
			case 2:
				c0 ^= 68;
				break;
			case 3:
				c0 ^= 111;
				break;
			default:
				c0 ^= 10;
				break;
			}
			cArray[i] = (char) c0;
		}
		return StringDecoder.decode(cArray);
	}
	
	public static char[] toChars(final String s)
	{
		final char[] cArray = s.toCharArray();
		if (cArray.length == 1)
		{
			cArray[0] ^= 10;
		}
		return cArray;
	}
}
