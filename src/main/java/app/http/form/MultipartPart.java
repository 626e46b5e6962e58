/*
 * Pairs a part name with an HttpBody and builds three headers at construction. The first comes
 * from the name and optional file name, the second from the body's MIME type and optional charset,
 * and the third from its transfer encoding, added in that order.
 */
package app.http.form;

import app.strings.StringDecoder;

public class MultipartPart
{
	public static final String[] labels = new String[] {
			MultipartPart.decode(toChars("")),
			MultipartPart.decode(toChars("")),
			MultipartPart.decode(toChars("")),
			MultipartPart.decode(toChars("")),
			MultipartPart.decode(toChars("")),
			MultipartPart.decode(toChars("")),
			MultipartPart.decode(toChars("")),
			MultipartPart.decode(toChars("")),
			MultipartPart.decode(toChars("")) };
	public final String name;
	public final HttpBody body;
	public final HeaderList headers;
	
	public MultipartPart(final String name, final HttpBody body)
	{
		if (name == null)
		{
			throw new IllegalArgumentException(
					MultipartPart.labels[1]);
		}
		if (body == null)
		{
			throw new IllegalArgumentException(
					MultipartPart.labels[2]);
		}
		this.name = name;
		this.body = body;
		this.headers = new HeaderList();
		final StringBuilder sb = new StringBuilder();
		sb.append(MultipartPart.labels[4]).append(this.name)
				.append("");
		// Bodies that return a null file name, such as StringBody, get no file-name segment.
		if (body.getFileName() != null)
		{
			sb.append(MultipartPart.labels[5])
					.append(body.getFileName()).append("");
		}
		this.addHeader(MultipartPart.labels[3], sb.toString());
		final StringBuilder sb2 = new StringBuilder();
		// The cast throws ClassCastException for an HttpBody that does not extend BaseBody.
		sb2.append(((BaseBody) body).mimeType);
		// StringBody always reports a charset; FileBody and ByteArrayBody report null, so they
		// skip this segment.
		if (body.getCharset() != null)
		{
			sb2.append(MultipartPart.labels[6]).append(
					body.getCharset());
		}
		this.addHeader(MultipartPart.labels[7], sb2.toString());
		this.addHeader(MultipartPart.labels[8],
				body.getTransferEncoding());
	}
	
	public static String decode(final char[] chars)
	{
		final int length = chars.length;
		// The XOR key cycles with the index modulo 5; a one-char input is XORed with 75 in toChars
		// and then with 7 at index 0.
		for (int i = 0; length > i; i++)
		{
			final int ch = chars[i];
			int key = 0;
			switch (i % 5)
			{
			case 0:
				key = 7;
				break;
			case 1:
				key = 127;
				break;
			case 2:
				key = 69;
				break;
			case 3:
				key = 8;
				break;
			default:
				key = 75;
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
			chars[0] ^= 75;
		}
		return chars;
	}
	
	public void addHeader(final String name, final String value)
	{
		if (name == null)
		{
			throw new IllegalArgumentException(
					MultipartPart.labels[0]);
		}
		// A null value is accepted; only the name is checked.
		this.headers.add(new HeaderPair(name, value));
	}
}
