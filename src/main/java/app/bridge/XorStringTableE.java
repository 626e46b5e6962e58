/*
 * This keeps its four strings in a public static final array, entries, so other code can read them
 * after class load. Each entry is built by toXorChars and then decode. decode's position key
 * cycles through 41, 117, 98, 92 and 16 before the chars go to StringDecoder.decode.
 */
package app.bridge;

public class XorStringTableE extends StringTableBase{

	 /**
	  * This is filled during class initialization, and although the array reference is final, its
	  * slots can still be reassigned.
	  */
	 public static final String[] entries = new String[]{XorStringTableE.decode(XorStringTableE.toXorChars("")),
			 XorStringTableE.decode(XorStringTableE.toXorChars("")),
			 XorStringTableE.decode(XorStringTableE.toXorChars("")),
			 XorStringTableE.decode(XorStringTableE.toXorChars(""))};

    // Strings shorter than two characters get an extra XOR on their first character.
    public static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 16);
        }
        return chars;
    }

    public static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int xor;
            switch (i % 5) {
                case 0:
                    xor = 41;
                    break;
                case 1:
                    xor = 117;
                    break;
                case 2:
                    xor = 98;
                    break;
                case 3:
                    xor = 92;
                    break;
                default:
                    xor = 16;
                    break;
            }
            chars[i] = (char) (chars[i] ^ xor);
        }
        return app.strings.StringDecoder.decode(chars);
    }
}
