/*
 * This builds nine strings at class load into a local array, each produced by toXorChars and then
 * decode. toXorChars XORs a one-character input with 17. decode XORs each char with a key chosen
 * by its index modulo five, then passes the array to StringDecoder.decode.
 */
package app.bridge;

public class XorStringTableF{
	
    static {
          String[] strings = new String[]{
        		  XorStringTableF.decode(XorStringTableF.toXorChars("")),
        		  XorStringTableF.decode(XorStringTableF.toXorChars("")),
        		  XorStringTableF.decode(XorStringTableF.toXorChars("")),
        		  XorStringTableF.decode(XorStringTableF.toXorChars("")),
        		  XorStringTableF.decode(XorStringTableF.toXorChars("")),
        		  XorStringTableF.decode(XorStringTableF.toXorChars("")),
        		  XorStringTableF.decode(XorStringTableF.toXorChars("")),
        		  XorStringTableF.decode(XorStringTableF.toXorChars("")),
        		  XorStringTableF.decode(XorStringTableF.toXorChars("")),
        };
    }

    // Strings shorter than two characters get an extra XOR on their first character.
    public static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            // Example: code 25 becomes 25 ^ 17 = 8, and decode's position-0 key 8 then gives 8 ^ 8
            // = 0.
            chars[0] = (char) (chars[0] ^ 17);
        }
        return chars;
    }

    public static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int xor;
            // Index 3 and index 8 both map to 86, since 3 % 5 and 8 % 5 both equal 3.
            switch (i % 5) {
                case 0:
                    xor = 8;
                    break;
                case 1:
                    xor = 124;
                    break;
                case 2:
                    xor = 47;
                    break;
                case 3:
                    xor = 86;
                    break;
                default:
                    xor = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ xor);
        }
        return app.strings.StringDecoder.decode(chars);
    }

}
