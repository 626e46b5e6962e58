/*
 * At class load, this fills a forty-eight-slot string array, each slot produced by toXorChars and
 * then decode. One extra decode runs before the slots are filled, and its result is not kept.
 * toXorChars XORs a lone character with 105, the same value decode uses at positions 4, 9, 14 and
 * so on. decode XORs every char with a key that cycles through five values, then
 * StringDecoder.decode turns the chars into the result.
 */
package app.bridge;

public class XorStringTableA {

    static {
        // The size is the highest index written, 47, plus one, so an entry past index 47 needs a
        // bigger array.
        String[] strings = new String[48];
        // This runs before any slot is filled, and its return value is not stored.
        XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[0] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[1] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[2] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[3] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[4] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[5] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[6] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[7] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[8] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[9] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[10] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[11] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[12] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[13] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[14] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[15] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[16] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[17] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[18] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[19] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[20] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[21] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[22] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[23] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[24] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[25] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[26] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[27] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[28] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[29] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[30] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[31] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[32] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[33] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[34] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[35] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[36] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[37] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[38] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[39] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[40] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[41] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[42] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[43] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[44] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[45] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[46] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
        strings[47] = XorStringTableA.decode(XorStringTableA.toXorChars(""));
    }

    // Strings shorter than two characters get an extra XOR on their first character.
    public static char[] toXorChars(String str) {
        // toCharArray returns a new array, so the XOR below leaves the caller's string unchanged.
        char[] chars = str.toCharArray();
        // Only a length of exactly one takes this branch, and an input of any other length comes
        // back untouched.
        if (chars.length == 1) {
            // Example: a char with code 1 becomes 1 ^ 105 = 104, and decode then XORs position 0
            // with 72, giving 104 ^ 72 = 32.
            chars[0] = (char) (chars[0] ^ 105);
        }
        return chars;
    }

    public static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int xor;
            // The key index is i % 5: positions 0 to 4 use 72, 68, 111, 43 and 105, then the cycle
            // restarts, so position 6 uses 68.
            switch (i % 5) {
                case 0:
                    xor = 72;
                    break;
                case 1:
                    xor = 68;
                    break;
                case 2:
                    xor = 111;
                    break;
                case 3:
                    xor = 43;
                    break;
                default:
                    xor = 105;
                    break;
            }
            // The cast keeps the low 16 bits, and since every key here is below 128, only the low
            // seven bits of each char can change.
            chars[i] = (char) (chars[i] ^ xor);
        }
        // The array XORed in place, not a copy, goes to StringDecoder.decode, which produces the
        // returned string.
        return app.strings.StringDecoder.decode(chars);
    }

}
