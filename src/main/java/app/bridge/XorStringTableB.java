/*
 * At class load, this builds three strings in a local array, each passing through toXorChars and
 * then decode. toXorChars XORs a lone character with 83. decode XORs each char by position with
 * the cycle 65, 15, 75, 34, 83, then hands the array to StringDecoder.decode.
 */
package app.bridge;

public class XorStringTableB {
	
    static {
        String[] strings = new String[]{XorStringTableB.decode(XorStringTableB.toXorChars("")),
             XorStringTableB.decode(XorStringTableB.toXorChars("")),
             XorStringTableB.decode(XorStringTableB.toXorChars(""))};
    }

    // Strings shorter than two characters get an extra XOR on their first character.
    public static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 83);
        }
        return chars;
    }

    public static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int xor;
            // Position 8 gives 8 % 5 = 3, so its char is XORed with 34.
            switch (i % 5) {
                case 0:
                    xor = 65;
                    break;
                case 1:
                    xor = 15;
                    break;
                case 2:
                    xor = 75;
                    break;
                case 3:
                    xor = 34;
                    break;
                default:
                    xor = 83;
                    break;
            }
            chars[i] = (char) (chars[i] ^ xor);
        }
        return app.strings.StringDecoder.decode(chars);
    }

}
