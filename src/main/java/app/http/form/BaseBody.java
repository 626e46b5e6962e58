/*
 * Abstract base for multipart body parts that holds the MIME type every subclass passes up. The
 * constructor rejects a null type with a message that the static block builds when the class
 * loads.
 */
package app.http.form;

import app.strings.StringDecoder;

public abstract class BaseBody implements HttpBody
{
	public static final String nullMimeTypeMessage;
	public final String mimeType;
	
	static
	{
		char[] chars = "".toCharArray();
		final int length = chars.length;
		int key = 0;
		// A one-character array is XORed with 80 here and then with 88 by the loop at index 0.
		if (length == 1)
		{
			chars[0] ^= 80;
		}
		// key starts the loop at index 0 and then holds the key for each position.
		for (int i = key; length > i; i++)
		{
			final int ch = chars[i];
			// Keys repeat every five positions, so index 7 uses 7 % 5 = 2 and key 14.
			switch (i % 5)
			{
			case 0:
				key = 88;
				break;
			case 1:
				key = 109;
				break;
			case 2:
				key = 14;
				break;
			case 3:
				key = 46;
				break;
			default:
				key = 80;
				break;
			}
			chars[i] = (char) (ch ^ key);
		}
		nullMimeTypeMessage = StringDecoder.decode(chars);
	}
	
	public BaseBody(final String mimeType)
	{
		if (mimeType == null)
		{
			throw new IllegalArgumentException(
					BaseBody.nullMimeTypeMessage);
		}
		final int index = mimeType.indexOf('/');
		if (index != -1)
		{
			try
			{
				mimeType.substring(0, index);
				mimeType.substring(index + 1);
			}
			catch (final IllegalArgumentException ex)
			{
				throw ex;
			}
		}
		this.mimeType = mimeType;
	}
}
