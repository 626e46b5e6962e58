/*
 * Body part for text, encoded to bytes once in the constructor with the given charset or a default
 * named by labels[3]. writeTo then sends those stored bytes, and getCharset reports the charset
 * name.
 */
package app.http.form;

import app.strings.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class StringBody extends BaseBody
{
	public static final String[] labels = new String[] {
			StringBody.decode(toChars("")),
			StringBody.decode(toChars("")),
			StringBody.decode(toChars("")),
			StringBody.decode(toChars("")),
			StringBody.decode(toChars("")) };
	public final byte[] content;
	public final Charset charset;
	
	public StringBody(final String text, final String mimeType,
			final Charset charset)
	{
		super(mimeType);
		if (text == null)
		{
			throw new IllegalArgumentException(
					labels[2]);
		}
		Charset cs = charset;
		if (cs == null)
		{
			cs = Charset.forName(StringBody.labels[3]);
		}
		// The length is counted in bytes after encoding, so with UTF-8 the one-character text é
		// gives 2 bytes.
		this.content = text.getBytes(cs);
		// cs is never null here, so getCharset always returns a name.
		this.charset = cs;
	}
	
	public static String decode(final char[] chars)
	{
		final int length = chars.length;
		// Keys cycle every five positions: index 6 uses 6 % 5 = 1 and key 116.
		for (int i = 0; length > i; i++)
		{
			final int ch = chars[i];
			int key = 0;
			switch (i % 5)
			{
			case 0:
				key = 107;
				break;
			case 1:
				key = 116;
				break;
			case 2:
				key = 83;
				break;
			case 3:
				key = 106;
				break;
			default:
				key = 24;
				break;
			}
			chars[i] = (char) (ch ^ key);
		}
		return StringDecoder.decode(chars);
	}
	
	public static char[] toChars(final String s)
	{
		final char[] chars = s.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 24;
		}
		return chars;
	}
	
	/**
	 * Null means MultipartPart adds no file-name segment for this part.
	 */
	@Override
	public String getFileName()
	{
		return null;
	}
	
	@Override
	public void writeTo(final OutputStream outputStream) throws IOException
	{
		if (outputStream == null)
			throw new IllegalArgumentException(StringBody.labels[0]);
		// Copies in chunks of up to 4096 bytes from the stored array; the output is flushed but
		// not closed.
		final ByteArrayInputStream input = new ByteArrayInputStream(this.content);
		final byte[] tmp = new byte[4096];
		int l;
		while ((l = input.read(tmp)) != -1)
		{
			outputStream.write(tmp, 0, l);
		}
		outputStream.flush();
	}
	
	@Override
	public long getLength()
	{
		return this.content.length;
	}
	
	@Override
	public String getTransferEncoding()
	{
		return StringBody.labels[4];
	}
	
	@Override
	public String getCharset()
	{
		return this.charset.name();
	}
}
