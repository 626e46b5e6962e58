/*
 * Builds two static lookup tables once, when the class is loaded, that map derived strings to
 * small integers. Each key comes from toChars followed by decode, which XORs the chars in place
 * and passes them to StringDecoder. codes gets the values 1 to 12, each put twice, and aliases
 * gets 1 to 7, each put twice. toChars must run before decode, since decode changes the array it
 * is given.
 */
package app.codec;

import app.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class StringTable {

    /**
     * A HashMap put with a key equal to an earlier one replaces that entry, so either map can hold
     * fewer entries than it has put calls.
     */
    public static final Map<String, Integer> codes;
    public static final Map<String, Integer> aliases;
    /**
     * Public, mutable and shared by all callers; the static block leaves both at null.
     */
    public static String lastValue;
    public static String defaultValue;

    // Flips bit 5 of the first char when the string is shorter than two chars.
    public static char[] toChars(String str) {
        // toCharArray returns a new array, so the in-place XOR in decode never alters the source
        // string.
        char[] array = str.toCharArray();

        // Only an array of length exactly one is changed; longer arrays are returned as they are.
        if (array.length == 1) {
            int mask = 0 ^ 32;
            int first = array[0];

            array[0] = (char) (mask ^ first);
        }

        return array;
    }

    // XORs each char with a repeating five-step key, then hands the result to StringDecoder.
    public static String decode(char[] chars) {
        int size = chars.length;

        // The key is picked by i % 5: i=0 uses 106, i=1 uses 41, i=2 uses 85, and i=3 and i=4 both
        // use 32. At i=5 it starts again at 106.
        for (int i = 0; i < size; i++) {
            char ch = chars[i];
            chars[i] = (char) (ch ^ (i % 5 == 0 ? 106 : (i % 5 == 1 ? 41
                    : (i % 5 == 2 ? 85 : 32))));
        }

        return StringDecoder.decode(chars);
    }

    static {
        String[] strings = new String[283];
        int size = strings.length;
        int i = 0;

        while (i < size) {
            strings[i] = decode(toChars(""));
            ++i;
        }

        // The capacities 20 and 60 are only sizing hints and do not limit how many entries the
        // maps hold.
        codes = new HashMap<>(20);
        aliases = new HashMap<>(60);
        codes.put(decode(toChars("")), 1);
        codes.put(decode(toChars("")), 1);
        codes.put(decode(toChars("")), 2);
        codes.put(decode(toChars("")), 2);
        codes.put(decode(toChars("")), 3);
        codes.put(decode(toChars("")), 3);
        codes.put(decode(toChars("")), 4);
        codes.put(decode(toChars("")), 4);
        codes.put(decode(toChars("")), 5);
        codes.put(decode(toChars("")), 5);
        codes.put(decode(toChars("")), 6);
        codes.put(decode(toChars("")), 6);
        codes.put(decode(toChars("")), 7);
        codes.put(decode(toChars("")), 7);
        codes.put(decode(toChars("")), 8);
        codes.put(decode(toChars("")), 8);
        codes.put(decode(toChars("")), 9);
        codes.put(decode(toChars("")), 9);
        codes.put(decode(toChars("")), 10);
        codes.put(decode(toChars("")), 10);
        codes.put(decode(toChars("")), 11);
        codes.put(decode(toChars("")), 11);
        codes.put(decode(toChars("")), 12);
        codes.put(decode(toChars("")), 12);
        aliases.put(decode(toChars("")), 1);
        aliases.put(decode(toChars("")), 1);
        aliases.put(decode(toChars("")), 2);
        aliases.put(decode(toChars("")), 2);
        aliases.put(decode(toChars("")), 3);
        aliases.put(decode(toChars("")), 3);
        aliases.put(decode(toChars("")), 4);
        aliases.put(decode(toChars("")), 4);
        aliases.put(decode(toChars("")), 5);
        aliases.put(decode(toChars("")), 5);
        aliases.put(decode(toChars("")), 6);
        aliases.put(decode(toChars("")), 6);
        aliases.put(decode(toChars("")), 7);
        aliases.put(decode(toChars("")), 7);
        lastValue = null;
        defaultValue = null;
    }
}
