/*
 * Reacts to a choice in a dialog list by setting a stored intent's data to a URI for a stored
 * file, with a MIME type taken from a static table by the chosen position. The table entries are
 * built once, when the class loads, by running unmaskChars and then decodeText. The list positions
 * map onto the table in a shuffled order.
 */
package app.codec;

import android.content.DialogInterface;
import android.content.Intent;
import app.strings.StringDecoder;

import java.io.File;

public final class IntentFileClickListener implements DialogInterface.OnClickListener
{
	public final static String[]	mimeTypes	= new String[] {
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
	};
	
	public final Intent	intent;
	public final File		file;

	public IntentFileClickListener(final Intent intent, final File file)
	{
		this.intent = intent;
		this.file = file;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String mimeType = "";
		// Positions 0 to 3 pick table entries 2, 3, 0 and 1. Any other value, such as a negative
		// dialog button constant, leaves the type as an empty string.
		switch(which)
		{
			case 0:
				mimeType = mimeTypes[2];
				break;
			case 1:
				mimeType = mimeTypes[3];
				break;
			case 2:
				mimeType = mimeTypes[0];
				break;
			case 3:
				mimeType = mimeTypes[1];
				break;
		}
		intent.setDataAndType(FileOpener.getFileUri(file), mimeType);
	}

	/**
	 * A one-character input has its character XORed with 0x22. Any other length, including empty,
	 * comes back unchanged.
	 */
	static public char[] unmaskChars(String s) {
		final char[] chars = s.toCharArray();
		if(chars.length == 1)
			chars[0]^=0x22;
		return chars;
	}

	/**
	 * XORs each character in place with a key that cycles every five positions, then passes the
	 * array to StringDecoder.decode, so the caller's array is overwritten.
	 */
	static public String decodeText(char[] chars)
	{
		char c;
		final int count = chars.length;
		for(int i=0;count>i;++i)
		{
			c = chars[i];
			switch(i % 5)
			{
				case 0: c^=0x12; break;
				case 1: c^=0x3c; break;
				case 2: c^=0x45; break;
				case 3: c^=0x26; break;
				default:c^=0x22; break;
			}
			chars[i] = c;
		}
		return StringDecoder.decode(chars);		
	}
}
