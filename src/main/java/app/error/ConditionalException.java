/*
 * Application exception whose message is produced by formatting, with no arguments, a string that
 * is decoded once in the static block.
 */
package app.error;

import app.annotation.AnnotationContext;
import app.codec.StringUtils;
import app.messages.MessageFormatter;

import app.strings.StringDecoder;

public class ConditionalException
extends AbstractAppException
{
    public static final String message;

    static {
        // Same scheme written inline: a one-character string is XORed with 0x62 first, then every
        // character is XORed with a key chosen by index mod 5 (73, 69, 119, 34, 98).
        final char[] array = "".toCharArray();
        if (array.length == 1) {
            array[0] ^= 0x62;
        }
        for (int length = array.length, i = 0; length > i; ++i) {
            final int k = i % 5;
            array[i] ^= (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 98 : 34 : 119 : 69 : 73);
        }
        message = StringDecoder.decode(array);
    }

	/**
	 * Constructeur.
	 */
	public ConditionalException(final AnnotationContext context) {
	    super(StringUtils.isEmpty("") ? MessageFormatter.format(message, new String[0]) : "");
	}
}
