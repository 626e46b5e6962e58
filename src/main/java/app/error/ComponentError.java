/*
 * Error tied to a component, with a message and a trace line decoded at class load. Only the
 * PrintStream form of printStackTrace prints anything, and it prints just the first string.
 */
package app.error;

import java.io.PrintStream;
import java.io.PrintWriter;

import app.strings.StringDecoder;

import app.ui.Component;

public class ComponentError extends Error{

    public static final String[] messages = {
        decode(toXorChars("")),
        decode(toXorChars("")),
         };

    public Component focusTarget = null;

    /**
     * Stores the component as given, including null.
     */
    public ComponentError(final Component component) {
        this.focusTarget = component;
    }

    @Override
    public void printStackTrace() {
    }

    @Override
    public void printStackTrace(final PrintWriter s) {
    }

    @Override
    public void printStackTrace(final PrintStream s) {
        s.println(messages[0]);
    }

    @Override
    public String getMessage() { return messages[1]; }

    public static char[] toXorChars(final String s) {
        final char[] array = s.toCharArray();
        if (array.length == 1) {
            array[0] ^= 0x2e;
        }
        return array;
    }

    /**
     * Keys by index mod 5 are 119, 1, 47, 110 and 46, so index 4 uses 46. Before this, toXorChars
     * XORs a lone character with 0x2e.
     */
    public static String decode(final char[] array) {
        for (int length = array.length, i = 0; length > i; ++i) {
            final int k = i % 5;
            array[i] ^= (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 46 : 110 : 47 : 1 : 119);
        }
        return StringDecoder.decode(array);
    }

}
