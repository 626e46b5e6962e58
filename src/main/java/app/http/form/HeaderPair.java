/*
 * Holds one header as an immutable name and value pair, printed with a separator decoded once at
 * class load.
 */
package app.http.form;

import app.strings.StringDecoder;

public class HeaderPair
{
    public final String name;
    public final String value;
    public static final String SEPARATOR;
    
    public HeaderPair(final String name, final String value) {
        super();
        this.name = name;
        this.value = value;
    }
    
    static {
        // The separator is rebuilt by XOR over its chars, then passed to StringDecoder.decode.
        final char[] chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x65;
        }
        for (int length = chars.length, i = 0; i < length; ++i) {
            chars[i] ^= "&>E\u001fe".charAt(i % 5);
        }
        SEPARATOR = StringDecoder.decode(chars);
    }
    
    @Override
    public String toString() {
        // Yields name, SEPARATOR, value joined in that order.
        return this.name + HeaderPair.SEPARATOR + this.value;
    }
}
