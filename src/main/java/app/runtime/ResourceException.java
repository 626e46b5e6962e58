package app.runtime;

import app.strings.StringDecoder;
import app.messages.MessageFormatter;

public final class ResourceException extends Exception
{
	public final static String TEMPLATE;
	static {
		char[] toCharArray = "".toCharArray();
		int length = toCharArray.length;
		if (length == 1) {
			toCharArray[0] = (char) (toCharArray[0] ^ '\'');
		}
		for (int i = 0; i < length; i++) {
			toCharArray[i] = (char) (toCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\'' : 'E' : 'W' : '}' : 'v'));
		}
		TEMPLATE = StringDecoder.decode(toCharArray);
	}

	public ResourceException(String text)
	{
		super(MessageFormatter.format(TEMPLATE, lastSegment(text)));
	}

	// Keeps only the part after the last '.'
	private static String[] lastSegment(String str)
	{
		String[] strArr = new String[1];
		int lastIndexOf = str.lastIndexOf(46);
		strArr[0] = lastIndexOf >= 0 ? str.substring(lastIndexOf + 1) : str;
		return strArr;
	}
}
