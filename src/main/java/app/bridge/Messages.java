/*
 * Builds a table of eleven strings once, at class initialization, by passing each packed literal
 * through toXorChars and then xorToString; callers read the entries by position.
 */
package app.bridge;

import app.strings.StringDecoder;

public class Messages {

    public static final String[] labels = {
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars(""))};

    public static String xorToString(char[] encodedChars) {
        int length = encodedChars.length;
        for (int i = 0; length > i; i++) {
            char c = encodedChars[i];
            // The key repeats every five characters, chosen by i % 5, and the array is overwritten
            // in place before decoding.
            encodedChars[i] = (char) (c ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 28 : 122 : 47 : 83 : 45));
        }
        return StringDecoder.decode(encodedChars);
    }

    public static char[] toXorChars( String value ) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            // Only single-character input is flipped here first; input of any other length passes
            // through unchanged.
            chars[0] ^= '\034';
        }
        return chars;
    }
}
