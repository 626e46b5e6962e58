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
	
	public MultipartPart(final String s, final HttpBody httpBody)
	{
		if (s == null)
		{
			throw new IllegalArgumentException(
					MultipartPart.labels[1]);
		}
		if (httpBody == null)
		{
			throw new IllegalArgumentException(
					MultipartPart.labels[2]);
		}
		this.name = s;
		this.body = httpBody;
		this.headers = new HeaderList();
		final StringBuilder sb = new StringBuilder();
		sb.append(MultipartPart.labels[4]).append(this.name)
				.append("");
		if (httpBody.getFileName() != null)
		{
			sb.append(MultipartPart.labels[5])
					.append(httpBody.getFileName()).append("");
		}
		this.addHeader(MultipartPart.labels[3], sb.toString());
		final StringBuilder sb2 = new StringBuilder();
		sb2.append(((BaseBody) httpBody).name);
		if (httpBody.getCharset() != null)
		{
			sb2.append(MultipartPart.labels[6]).append(
					httpBody.getCharset());
		}
		this.addHeader(MultipartPart.labels[7], sb2.toString());
		this.addHeader(MultipartPart.labels[8],
				httpBody.getContentType());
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
				c1 = 7;
				break;
			case 1:
				c1 = 127;
				break;
			case 2:
				c1 = 69;
				break;
			case 3:
				c1 = 8;
				break;
			default:
				c1 = 75;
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
			cArray[0] ^= 75;
		}
		return cArray;
	}
	
	public void addHeader(final String s, final String s2)
	{
		if (s == null)
		{
			throw new IllegalArgumentException(
					MultipartPart.labels[0]);
		}
		this.headers.add(new HeaderPair(s, s2));
	}
}
