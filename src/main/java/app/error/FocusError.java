/*
 * Error that carries a component and can move focus to it through requestFocus. Focus is taken
 * only when the component sits inside a native window. In deferred run mode, when the context has
 * a pending entry for the component, the focus call is posted as a FocusRunnable instead of being
 * made immediately. The message and trace line are decoded at class load using the same XOR scheme
 * as the other error classes.
 */
package app.error;

import fr.pcsoft.wdjava.core.context.WDContexte;
import app.context.ExecutionContext;

import app.codec.DeviceUtil;
import app.runtime.RunMode;

import app.strings.StringDecoder;

import app.ui.Component;
import app.ui.window.NativeWindow;

import java.io.PrintStream;
import java.io.PrintWriter;

public class FocusError
extends Error
{

    public static final String[] messages = {
        decode(toXorChars("")),
        decode(toXorChars("")),
         };

    public Component focusTarget = null;

    public FocusError(final Component component) {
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

    public void requestFocus() {
        final Component component = focusTarget;
        // If there is no component, or no enclosing native window, the call does nothing.
        if (component != null) {
            if (component.getObjOrParentOfType(NativeWindow.class) != null) {
                // Dans cet état, la prise de focus est différée via le contexte d'exécution.
                if (DeviceUtil.getRunMode() == RunMode.DEFERRED) {
                    final WDContexte contexte = ExecutionContext.getContexte();
                    final boolean statut = contexte.hasPending(16, focusTarget);
                    if (statut || ExecutionContext.getContexte().hasPending(16, focusTarget)) {
                        // Returning after posting means focus is not taken here as well; the
                        // runnable takes it when it runs.
                        ExecutionContext.post(new FocusRunnable(this, focusTarget));
                        return;
                    }
                }
                // Reached outside deferred mode, or in deferred mode when nothing is pending for
                // the component.
                focusTarget.prendreFocus();
            }
        }
    }

    @Override
    public String getMessage() { return messages[1]; }

    public static char[] toXorChars(final String s) {
        final char[] array = s.toCharArray();
        if (array.length == 1) {
            array[0] ^= 0x6f;
        }
        return array;
    }

    public static String decode(final char[] array) {
        for (int length = array.length, i = 0; length > i; ++i) {
            final int k = i % 5;
            // Keys by index mod 5 are 106, 46, 17, 83 and 111. Before this, toXorChars XORs a lone
            // character with 0x6f.
            array[i] ^= (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 111 : 83 : 17 : 46 : 106);
        }
        return StringDecoder.decode(array);
    }

}
