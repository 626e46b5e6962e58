package app.http.form;

import app.strings.StringDecoder;

import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayBody extends BaseBody
{
	public static final String[] labels = new String[] {
			ByteArrayBody.decode(toChars("")),
			ByteArrayBody.decode(toChars("")),
			ByteArrayBody.decode(toChars("")) };
	public final byte[] content;
	public final String fileName;
	
	public ByteArrayBody(final MultipartEntity entity, final byte[] buf,
			final String fileName)
	{
		super(ByteArrayBody.labels[0]);
		if (buf == null)
		{
			throw new IllegalArgumentException(
					ByteArrayBody.labels[2]);
		}
		this.content = buf;
		this.fileName = fileName;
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
				c1 = 38;
				break;
			case 1:
				c1 = 45;
				break;
			case 2:
				c1 = 93;
				break;
			case 3:
				c1 = 11;
				break;
			default:
				c1 = 10;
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
			cArray[0] ^= 10;
		}
		return cArray;
	}
	
	@Override
	public String getFileName()
	{
		return this.fileName;
	}
	
	@Override
	public void writeTo(final OutputStream outputStream) throws IOException
	{
		outputStream.write(this.content);
	}
	
	@Override
	public long getLength()
	{
		return this.content.length;
	}
	
	@Override
	public String getContentType()
	{
		return ByteArrayBody.labels[1];
	}
	
	@Override
	public String getCharset()
	{
		return null;
	}
}
