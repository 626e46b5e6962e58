/*
 * Converts byte arrays to hexadecimal text and back, grouping bytes into units of 1, 2 or 4 with a
 * chosen byte order and optional line breaks. Format patterns, the line separator and error texts
 * come from a static messages table that is decoded when the class loads. Unit sizes other than 0,
 * 1, 2 and 4, and characters that are not hex digits, are reported through WDErreurManager.fatal.
 */
package app.codec;

import app.messages.MessageFormatter;
import app.strings.StringDecoder;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.io.ByteArrayOutputStream;

public class StringCodec {
	public final static String[]	messages	= new String[]{
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")),
		decodeText(unmaskChars("")) };

	/**
	 * A size of 0 means single bytes with no spaces between them. The low bits of wrap give the
	 * number of bytes per line, 0x200 asks for big-endian units and 0x400 turns off line breaks.
	 */
	@SuppressWarnings("boxing")
  final public static String toHex(byte[] buffer, int size, int wrap)
	{
		final int count = buffer.length;
		boolean spaceSeparated = true;
		if(size == 0)
		{
			spaceSeparated = false;
			size = 1;
		}
		
		if(size != 1 && size != 2 && size != 4)
		{
			WDErreurManager.fatal(MessageFormatter.format(messages[0], new String[0]));
			return "";
		}
		
		boolean littleEndian = true;
		// Example: wrap 0x208 gives big-endian units and a break every 8 bytes. Each flag is
		// cleared so that it does not count in the line width.
		if((wrap & 0x200) > 0)
		{
			littleEndian = false;
			wrap &= ~0x200;
		}
		boolean allowBreaks = true;
		if((wrap & 0x400) > 0)
		{
			allowBreaks = false;
			wrap &= ~0x400;
		}
		// A width of 0 defaults to 16 bytes, and the width is raised to at least one unit so that
		// each line holds a whole unit.
		if(wrap == 0)
			wrap = 0x10;
		wrap = Math.max(wrap, size);

		StringBuilder buf = new StringBuilder(count * 2);
		int j, counted = 0;
		final String newline = messages[1];
		for(int i=0;i<count;)
		{
			// A tail too short for a full unit falls back to single bytes, and size stays 1 from
			// then on. For example, 5 bytes with size 2 print two words and then one byte.
			if(size == 2 && i + 1 >= count)
				size = 1;
			if(size == 4 && i + 3 >= count)
				size = 1;

			if(size == 1)
			{
				counted++;
				j = buffer[i++];
				buf.append(String.format(messages[4], j & 0xFF));
			}
			else if(size == 2)
			{
				counted += 2;
				if(!littleEndian)
					j = ((buffer[i] & 0xFF) << 8) + (buffer[i + 1] & 0xFF);
				else
					j = ((buffer[i + 1] & 0xFF) << 8) + (buffer[i] & 0xFF);
				i += 2;
				buf.append(String.format(messages[2], j));
			}
			else if(size == 4)
			{
				counted += 4;
				if(!littleEndian)
					j = ((buffer[i] & 0xFF) << 24) + ((buffer[i + 1] & 0xFF) << 16) + ((buffer[i + 2] & 0xFF) << 8) + (buffer[i + 3] & 0xFF);
				else
					j = ((buffer[i + 3] & 0xFF) << 24) + ((buffer[i + 2] & 0xFF) << 16) + ((buffer[i + 1] & 0xFF) << 8) + (buffer[i] & 0xFF);
				i += 4;
				buf.append(String.format(messages[3], j));
			}
			
			// After each unit comes a line break once the line reaches the width, or else a space
			// when spaceSeparated is set. Nothing is added after the last unit.
			if(allowBreaks && counted >= wrap && i < count)
			{
				counted = 0;
				buf.append(newline);
			}
			else if(spaceSeparated && i < count)
			{
				buf.append(' ');
			}
		}
  	return buf.toString();
	}
	
	/**
	 * Reads hex pairs, skipping CR, LF and spaces, and groups the bytes into chunks of size. A
	 * full chunk is written reversed unless wrap has 0x200, which undoes the little-endian order
	 * of toHex. Example: "0102" with size 2 writes 02 then 01.
	 */
	@SuppressWarnings("boxing")
	final public static byte[] fromHex(String hex_string, int size, int wrap)
	{
		if(size == 0)
			size = 1;
		if(size != 1 && size != 2 && size != 4) {
			WDErreurManager.fatal(MessageFormatter.format(messages[0], new String[0]));
			return new byte[]{};
		}

		char c1, c2;
		byte word;
		final byte[] chunk = new byte[size];
		final int count = hex_string.length();
		int i = 0, n = 0;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		while(i < count)
		{
			c1 = hex_string.charAt(i);
			switch(c1)
			{
				case '\n':case '\r':case ' ':
					i++;
					break;
				default:
					WDErreurManager.fatal(MessageFormatter.format(messages[6], new String[0]));
					// falls through: the pair is decoded anyway
				case '0':case '1':case '2':case '3':case '4':
				case '5':case '6':case '7':case '8':case '9':
				case 'a':case 'b':case 'c':case 'd':case 'e':case 'f':
				case 'A':case 'B':case 'C':case 'D':case 'E':case 'F':
						i++;
						// A lone digit at the end of the string is reported as fatal before its
						// missing partner is read.
						if(i >= count)
							WDErreurManager.fatal(MessageFormatter.format(messages[6], new String[0]));
						
            c2 = hex_string.charAt(i);
            // Example: '4' and 'F' give (4 << 4) + 15 = 0x4F.
            word = (byte)((Character.digit(c1, 0x10) << 4) + Character.digit(c2, 0x10));
            
            if(n < size)
              chunk[n++] = word;
            // flush a full chunk, or the last partial one at the end of the string
            if(n == size || i + 1 >= count)
            {
            	// a last partial chunk holds single bytes, in their order
            	if((wrap & 0x200) > 0 || n < size)
            	{
            		for(int j=0;j<n;++j)
            			out.write(chunk[j]);
            	}
            	else
            	{
            		for(int j=n - 1;j>=0;--j)
            			out.write(chunk[j]);
            	}
            	// Resetting the index after each flush makes the next pair start a new chunk.
            	n= 0;
            }
            i++;
            break;
			}
		}
  	return out.toByteArray();
	}
	


	/**
	 * A one-character input is XORed with 0x22. Any other length passes through unchanged.
	 */
	static public char[] unmaskChars(String s)
	{
		final char[] a = s.toCharArray();
		if(a.length == 1)
			a[0]^=0x22;
		return a;
	}

	/**
	 * XORs each character with a key that cycles every five positions, overwriting the array in
	 * place before StringDecoder.decode builds the text.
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
				case 0: c^=0x7c; break;
				case 1: c^=0x35; break;
				case 2: c^=0x6f; break;
				case 3: c^=0x25; break;
				default:c^=0x22; break;
			}
			chars[i] = c;
		}
		return StringDecoder.decode(chars);		
	}
}
