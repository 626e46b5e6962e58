/*
 * Body part backed by an in-memory byte array with a fixed MIME type from labels[0]. MultipartPart
 * reads its file name, null charset and transfer encoding when it builds the part headers.
 */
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
	
	public ByteArrayBody(final MultipartEntity entity, final byte[] content,
			final String fileName)
	{
		super(ByteArrayBody.labels[0]);
		if (content == null)
		{
			throw new IllegalArgumentException(
					ByteArrayBody.labels[2]);
		}
		// The array is kept by reference, so later changes by the caller show up in writeTo and
		// getLength.
		this.content = content;
		this.fileName = fileName;
	}
	
	public static String decode(final char[] chars)
	{
		final int length = chars.length;
		// Each char is XORed in place with a key chosen by index modulo 5 before the array goes to
		// StringDecoder.decode, so the caller's array is changed.
		for (int i = 0; length > i; i++)
		{
			final int ch = chars[i];
			int key = 0;
			switch (i % 5)
			{
			case 0:
				key = 38;
				break;
			case 1:
				key = 45;
				break;
			case 2:
				key = 93;
				break;
			case 3:
				key = 11;
				break;
			default:
				key = 10;
				break;
			}
			chars[i] = (char) (ch ^ key);
		}
		return StringDecoder.decode(chars);
	}
	
	public static char[] toChars(final String s)
	{
		final char[] chars = s.toCharArray();
		// A single char gets XOR 10 here and then XOR 38 at index 0 in decode.
		if (chars.length == 1)
		{
			chars[0] ^= 10;
		}
		return chars;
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
	public String getTransferEncoding()
	{
		return ByteArrayBody.labels[1];
	}
	
	/**
	 * Returning null makes MultipartPart leave the charset segment out of the header it builds
	 * from the MIME type.
	 */
	@Override
	public String getCharset()
	{
		return null;
	}
}
