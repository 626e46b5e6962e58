/*
 * A static initializer XORs a string's characters with a repeating five-value key, plus an extra
 * XOR when there is a single character, then interns the result.
 */
package app.bridge;

public class EmptyStringIntern {

    static {
        char[] chars = "".toCharArray();
        int key = 3;

        if (chars.length == 1) {
            chars[0] ^= key;
        }

        for (int i = 0, length = chars.length; i < length; i++) {
            int xor;
            switch (i % 5) {
                case 0 -> xor = 45;
                case 1, 2 -> xor = 112;
                case 3 -> xor = 81;
                default -> xor = key;
            }
            chars[i] ^= xor;
        }

        new String(chars).intern();
    }
}
