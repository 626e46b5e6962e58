/*
 * Checked exception whose message is TEMPLATE formatted with the last dot-separated segment of the
 * given text. That segment is passed as a single-element argument array.
 */
package app.runtime;

import app.strings.StringDecoder;
import app.messages.MessageFormatter;

public final class ResourceException extends Exception
{
	public final static String TEMPLATE;
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		if (length == 1) {
			chars[0] = (char) (chars[0] ^ '\'');
		}
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\'' : 'E' : 'W' : '}' : 'v'));
		}
		TEMPLATE = StringDecoder.decode(chars);
	}

	public ResourceException(String text)
	{
		super(MessageFormatter.format(TEMPLATE, lastSegment(text)));
	}

	// Keeps only the part after the last '.'
	private static String[] lastSegment(String str)
	{
		String[] strArr = new String[1];
		// 46 is the code of '.', so "a.b.c" gives "c", and text with no dot is kept whole.
		int lastIndexOf = str.lastIndexOf(46);
		strArr[0] = lastIndexOf >= 0 ? str.substring(lastIndexOf + 1) : str;
		return strArr;
	}
}
