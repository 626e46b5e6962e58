/*
 * This builds nine strings at class load, each the result of toXorChars followed by decode, and
 * keeps them in a local array. toXorChars changes only a one-character input, XORing it with 124.
 * decode XORs every char with a key picked by position modulo five, then passes the array on to
 * StringDecoder.decode.
 */
package app.bridge;

public class XorStringTableD {
	
    static {
        String[] strings = new String[]{XorStringTableD.decode(XorStringTableD.toXorChars("")),
           XorStringTableD.decode(XorStringTableD.toXorChars("")),
           XorStringTableD.decode(XorStringTableD.toXorChars("")),
           XorStringTableD.decode(XorStringTableD.toXorChars("")),
           XorStringTableD.decode(XorStringTableD.toXorChars("")),
           XorStringTableD.decode(XorStringTableD.toXorChars("")),
           XorStringTableD.decode(XorStringTableD.toXorChars("")),
           XorStringTableD.decode(XorStringTableD.toXorChars("")),
           XorStringTableD.decode(XorStringTableD.toXorChars(""))};
    }

    // Strings shorter than two characters get an extra XOR on their first character.
    public static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            // Example: code 3 becomes 3 ^ 124 = 127, and decode's position-0 key 85 then gives 127
            // ^ 85 = 42.
            chars[0] = (char) (chars[0] ^ 124);
        }
        return chars;
    }

    public static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int xor;
            // The cycle 85, 80, 86, 79, 124 repeats, so position 5 uses 85 again.
            switch (i % 5) {
                case 0:
                    xor = 85;
                    break;
                case 1:
                    xor = 80;
                    break;
                case 2:
                    xor = 86;
                    break;
                case 3:
                    xor = 79;
                    break;
                default:
                    xor = 124;
                    break;
            }
            chars[i] = (char) (chars[i] ^ xor);
        }
        return app.strings.StringDecoder.decode(chars);
    }

}
