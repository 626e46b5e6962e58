/*
 * Holds a mutable integer x/y pair and renders it as x, separator, y. The separator strings are
 * built once at class load: toXorChars produces a character array, and decodeString rewrites that
 * array in place before StringDecoder.decode turns it into text.
 */
package app.image.effects;

import app.strings.StringDecoder;

public class Coordinates
{
	public static final String[] separators = { decodeString(toXorChars("")), decodeString(toXorChars("")) };
	
	public int xCoord = 0, yCoord = 0;
	
	public Coordinates(int x, int y)
	{
		xCoord = x;
		yCoord = y;
	}

	public static String decodeString(char[] pStringChar)
	{
		// Each character is XORed with one of five masks, picked by its index modulo 5, so the
		// pattern repeats every five characters.
		final int	length = pStringChar.length;
		char	mask;
		
		for(int i=0;i<length; i++)
		{
			switch(i%5)
			{
			case 0:
				mask = (char)40;
				break;
			case 1:
				mask = (char)55;
				break;
			case 2:
			case 3:
				mask = (char)63;
				break;
			case 4:
			default:
				mask = (char)12;
				break;
			}
			pStringChar[i] = (char)(mask ^ pStringChar[i]);
		}
			
		return(StringDecoder.decode(pStringChar));
	}
	
	public static char[] toXorChars(String pString)
	{
		final char	buf[] = pString.toCharArray();

		if (buf.length == 1)
			buf[0] ^= 12;
		return(buf);
	}
	
	@Override
	public String toString()
	{
		return new StringBuffer(separators.length + 10).append(xCoord).append(separators[1]).append(yCoord).toString();
	}

}
