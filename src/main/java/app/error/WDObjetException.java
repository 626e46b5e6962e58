/*
 * Application exception that holds the WDObjet passed at construction. Its twenty strings are
 * decoded at class load into messages by toXorChars followed by decode, the same in-place XOR
 * scheme the error classes use, with this class's own keys.
 */
package app.error;

import fr.pcsoft.wdjava.core.WDObjet;

import app.strings.StringDecoder;

public class WDObjetException
extends AbstractAppException
{
    public static final String[] messages = {
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
        decode(toXorChars("")),
         };

    /**
     * Set only by the constructor and may be null if null is passed in.
     */
    public WDObjet wdObjet = null;

    /**
     * Constructeur.
     */
    public WDObjetException(final WDObjet wdObjet) {
        super("");
        this.wdObjet = wdObjet;
    }

    public static String decode(final char[] array) {
        for (int length = array.length, i = 0; length > i; ++i) {
            final int k = i % 5;
            // Keys by index mod 5 are 75, 18, 118, 38 and 59. For example, index 6 gives 6 mod 5 =
            // 1 and uses 18.
            array[i] ^= (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 59 : 38 : 118 : 18 : 75);
        }
        return StringDecoder.decode(array);
    }

    public static char[] toXorChars(final String s) {
        final char[] array = s.toCharArray();
        if (array.length == 1) {
            // Only a one-character input gets this extra XOR with 0x3b before decode.
            array[0] ^= 0x3b;
        }
        return array;
    }
}
