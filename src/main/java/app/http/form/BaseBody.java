package app.http.form;

import app.strings.StringDecoder;

public abstract class BaseBody implements HttpBody
{
	public static final String nullNameMessage;
	public final String name;
	
	static
	{
		char[] cArray = "".toCharArray();
		final int n = cArray.length;
		int n2 = 0;
		if (n == 1)
		{
			cArray[0] ^= 80;
		}
		final int n3 = cArray.length;
		// n2 starts the loop at index 0 and then holds the key for each position.
		for (int i = n2; n3 > i; i++)
		{
			final int c0 = cArray[i];
			switch (i % 5)
			{
			case 0:
				n2 = 88;
				break;
			case 1:
				n2 = 109;
				break;
			case 2:
				n2 = 14;
				break;
			case 3:
				n2 = 46;
				break;
			default:
				n2 = 80;
				break;
			}
			cArray[i] = (char) (c0 ^ n2);
		}
		nullNameMessage = StringDecoder.decode(cArray);
	}
	
	public BaseBody(final String name)
	{
		if (name == null)
		{
			throw new IllegalArgumentException(
					BaseBody.nullNameMessage);
		}
		final int index = name.indexOf((int) 47);
		if (index != -1)
		{
			try
			{
				name.substring(0, index);
				name.substring(index + 1);
			}
			catch (final IllegalArgumentException ex)
			{
				throw ex;
			}
		}
		this.name = name;
	}
}
