/*
 * Maps EWDPropriete ordinals to case numbers 1 to 6 for the session properties, ending with
 * PROP_EMAIL. Unlisted ordinals read as 0.
 */
package app.email;

import fr.pcsoft.wdjava.core.EWDPropriete;

public class SessionPropertyMap {
    public static final int[] propertyOrdinals;
    static {
        // The array is sized to the whole enum, so any constant can be looked up and unmatched
        // ones give 0.
        propertyOrdinals = new int[EWDPropriete.values().length];
        try {
            SessionPropertyMap.propertyOrdinals[EWDPropriete.PROP_NOM.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            SessionPropertyMap.propertyOrdinals[EWDPropriete.PROP_MOTDEPASSE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            // Here the port is 3, the option is 4 and the server address is 5, an order that
            // differs from the server table.
            SessionPropertyMap.propertyOrdinals[EWDPropriete.PROP_PORT.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            SessionPropertyMap.propertyOrdinals[EWDPropriete.PROP_OPTION.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            SessionPropertyMap.propertyOrdinals[EWDPropriete.PROP_ADRESSESERVEUR.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            SessionPropertyMap.propertyOrdinals[EWDPropriete.PROP_EMAIL.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
    }
}
