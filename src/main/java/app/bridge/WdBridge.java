/*
 * Converts a WDObjet argument into an ImageObject and reports resolution failures through
 * WDErreurManager.fatal, tagging each report with the argument's position. setIntProperty builds
 * on that: it opens a WDContexte, resolves the target through lookupObject, writes an integer
 * property and releases the context in a finally block. Error texts are built with
 * MessageFormatter from this class's labels and from WDObjetException.messages, both indexed by
 * position.
 */
package app.bridge;

import app.context.ContextRegistry;
import app.convert.TypeConverter;
import app.messages.MessageFormatter;
import app.debug.DebugAssert;
import app.error.SimpleException;
import app.error.WDObjetException;
import app.ui.Component;
import app.image.effects.WDObjetResolver;
import app.image.view.ImageObject;
import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

public class WdBridge {

    /**
     * Decoded once at class initialization. Index 0 heads every error report, and index 4 names
     * the context that setIntProperty opens.
     */
    public static final String[] labels = {
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars(""))};

    /**
     * Returns the resolved ImageObject on success. Either caught exception ends in a fatal report
     * whose first string is labels[0] formatted with paramIndex, for example paramIndex 1 when
     * called from setIntProperty.
     */
    public static final ImageObject lookupObject( WDObjet wdObjet, int paramIndex ) {
        try {
            return WDObjetResolver.resolveObject(wdObjet, ImageObject.class);
        }
        catch (SimpleException ex) {
            // The resolver's own message is passed through unchanged as the second string.
            WDErreurManager.fatal(0, new String[]{
                MessageFormatter.format(labels[0], String.valueOf(paramIndex)), ex.getMessage()});
        }
        catch (WDObjetException ex) {
            DebugAssert.checkNotNull(ex.wdObjet, WDObjetException.messages[14]);

            String message;
            // With no offending object there is nothing to describe, so the report's second string
            // is empty.
            if (ex.wdObjet == null) {
                message = "";
            }
            else {
                // Objects that report isObjetAPCode get a message built from their name as a
                // Component; all other objects are described only by their type name.
                if (ex.wdObjet.isObjetAPCode()) {

                    // The selector is the constant 1010, so only the 1010 branch runs: it formats
                    // messages[19] with the component name and with messages[4] passed through
                    // formatArgs.
                    switch (1010) {
                        case 1004 -> {
                            message = MessageFormatter.format(WDObjetException.messages[16], ((Component) ex.wdObjet).getName()) + "\n" + MessageFormatter.format(WDObjetException.messages[8], ex.wdObjet.getNomType());
                        }
                        case 1012 -> {
                            message = MessageFormatter.format(WDObjetException.messages[19], ((Component) ex.wdObjet).getName(), MessageFormatter.formatArgs(WDObjetException.messages[10]));
                        }
                        case 1017 -> {
                            message = MessageFormatter.format(WDObjetException.messages[2], ((Component) ex.wdObjet).getName(), MessageFormatter.formatArgs(WDObjetException.messages[17]));
                        }
                        case 1018 -> {
                            message = MessageFormatter.format(WDObjetException.messages[9], ((Component) ex.wdObjet).getName(), ex.wdObjet.getNomType());
                        }
                        case 1014 -> {
                            message = MessageFormatter.format(WDObjetException.messages[13], ((Component) ex.wdObjet).getName(), ex.wdObjet.getNomType());
                        }
                        case 1016 -> {
                            message = MessageFormatter.format(WDObjetException.messages[11], ((Component) ex.wdObjet).getName(), ex.wdObjet.getNomType());
                        }
                        case 1011, 1019, 1020 -> {
                            message = MessageFormatter.format(WDObjetException.messages[12], ((Component) ex.wdObjet).getName(), ex.wdObjet.getNomType());
                        }
                        case 1008 -> {
                            message = MessageFormatter.format(WDObjetException.messages[1], ((Component) ex.wdObjet).getName());
                        }
                        case 1015 -> {
                            message = MessageFormatter.format(WDObjetException.messages[18], ((Component) ex.wdObjet).getName(), ex.wdObjet.getNomType());
                        }
                        case 1005 -> {
                            message = MessageFormatter.format(WDObjetException.messages[5], ((Component) ex.wdObjet).getName());
                        }
                        case 1000 -> {
                            message = MessageFormatter.format(WDObjetException.messages[7], ex.wdObjet.getString());
                        }
                        case 1001 -> {
                            message = MessageFormatter.format(WDObjetException.messages[19], ((Component) ex.wdObjet).getName(), MessageFormatter.formatArgs(WDObjetException.messages[6]));
                        }
                        case 1007 -> {
                            message = MessageFormatter.format(WDObjetException.messages[19], ((Component) ex.wdObjet).getName(), MessageFormatter.formatArgs(WDObjetException.messages[0]));
                        }
                        case 1010 -> {
                            message = MessageFormatter.format(WDObjetException.messages[19], ((Component) ex.wdObjet).getName(), MessageFormatter.formatArgs(WDObjetException.messages[4]));
                        }
                        default ->
                            message = MessageFormatter.format(WDObjetException.messages[19], ((Component) ex.wdObjet).getName(), TypeConverter.errorMessage(1010));
                    }

                }
                else {
                    // Formats messages[3] with the runtime type name and with messages[15] passed
                    // through formatArgs.
                    message = MessageFormatter.format(WDObjetException.messages[3], ex.wdObjet.getNomType(), MessageFormatter.formatArgs(WDObjetException.messages[15]));
                }
            }
            // Uses the same two-string layout as the SimpleException path, so both failures read
            // alike.
            WDErreurManager.fatal(0, new String[]{
                MessageFormatter.format(labels[0], String.valueOf(paramIndex)), message});
        }
        // Reached only if WDErreurManager.fatal returns; the caller then receives null instead of
        // an object.
        return null;
    }

    /**
     * Sets an integer property on an object resolved from a WDObjet parameter.
     *
     * @param thisObjet The WDObjet to resolve into a target object
     * @param propertyName The name of the property to set
     * @param propertyValue The integer value to set on the property
     */
    public static synchronized void setIntProperty( WDObjet thisObjet, String propertyName, WDObjet propertyValue ) {
        // The context is created before resolution and released after it. The try/finally releases
        // it even when the lookup or setInt throws. Because the method is synchronized on the
        // class, concurrent calls run one at a time.
        WDContexte context = ContextRegistry.createContext(labels[4],true,false);
        try {
            // Position 1 is what error reports show for thisObjet. The receiver is resolved before
            // propertyValue.getInt() is evaluated, so the value is read only after lookupObject
            // returns.
            lookupObject(thisObjet, 1).setInt(propertyName, propertyValue.getInt());
        }
        finally {
            context.release();
        }
    }

    public static String xorToString(char[] encodedChars) {
        int length = encodedChars.length;
        for (int i = 0; length > i; i++) {
            char c = encodedChars[i];
            // Uses the same five-position cycling key as the other string tables, with its own
            // mask values, and overwrites the array in place.
            encodedChars[i] = (char) (c ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 17 : 50 : 35 : 110 : 65));
        }
        return StringDecoder.decode(encodedChars);
    }

    public static char[] toXorChars( String value ) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            // Single-character input is flipped first, with the mask that xorToString uses where i
            // % 5 is 4.
            chars[0] ^= '\021';
        }
        return chars;
    }
}
