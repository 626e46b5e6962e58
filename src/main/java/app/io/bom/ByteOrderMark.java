/*
 * Defines the five Unicode byte order marks as byte prefixes with display names, and collects in
 * maxLength the longest mark length for sizing look-ahead buffers. Names are produced during class
 * initialisation by passing embedded character arrays through toCharArray and decodeString.
 */
package app.io.bom;

import app.strings.StringDecoder;

public final class ByteOrderMark extends BytePrefix {
    public final String name;
    /**
     * Bytes are signed, so -17, -69, -65 are EF BB BF.
     */
    public static final ByteOrderMark UTF_8 = new ByteOrderMark(new byte[] {-17, -69, -65}, decodeString(toCharArray("")));
    public static final ByteOrderMark UTF_16LE = new ByteOrderMark(new byte[] {-1, -2}, decodeString(toCharArray("")));
    public static final ByteOrderMark UTF_16BE = new ByteOrderMark(new byte[] {-2, -1}, decodeString(toCharArray("")));
    public static final ByteOrderMark UTF_32LE = new ByteOrderMark(new byte[] {-1, -2, 0, 0}, decodeString(toCharArray("")));
    public static final ByteOrderMark UTF_32BE = new ByteOrderMark(new byte[] {0, 0, -2, -1}, decodeString(toCharArray("")));
    /**
     * Has no initialiser and comes after the constants, so the values their constructors store
     * during class initialisation are kept; it ends at 4.
     */
    public static int maxLength;

    // Removes the position-dependent XOR mask from an embedded string.
    public static String decodeString(char[] mess) {
        int limit = mess.length;
        for (int i = 0; limit > i; i++) {
            char ch = mess[i];
            // The mask repeats every five characters, e.g. index 7 gives keyIndex 2 and mask 118;
            // because XOR undoes itself, running the loop twice restores the input. The array is
            // changed in place.
            int keyIndex = i % 5;
            char mask;
            switch (keyIndex) {
                case 0:
                    mask = (char) 112;
                    break;
                case 1:
                    mask = (char) 63;
                    break;
                case 2:
                    mask = (char) 118;
                    break;
                case 3:
                    mask = (char) 65;
                    break;
                default:
                    mask = (char) 118;
                    break;
            }
            mess[i] = (char) (ch ^ mask);
        }
        return StringDecoder.decode(mess);
    }

    public static char[] toCharArray(String string) {
        char[] chars = string.toCharArray();
        // Only one-character strings get this extra XOR; empty and longer strings pass through
        // unchanged.
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ (char) 118);
        }
        return chars;
    }

    public ByteOrderMark(byte[] bytes, String name) {
        super(bytes);
        maxLength = Math.max(maxLength, bytes.length);
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
