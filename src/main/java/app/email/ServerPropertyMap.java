/*
 * Maps EWDPropriete ordinals to case numbers 1 to 6 for the server properties, including
 * PROP_ASYNCHRONE. Unlisted ordinals read as 0.
 */
package app.email;

import fr.pcsoft.wdjava.core.EWDPropriete;

public class ServerPropertyMap {
    public static final int[] propertyOrdinals;
    static {
        // The array length equals the enum size, so every ordinal indexes safely and defaults to
        // 0.
        propertyOrdinals = new int[EWDPropriete.values().length];
        try {
            ServerPropertyMap.propertyOrdinals[EWDPropriete.PROP_NOM.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ServerPropertyMap.propertyOrdinals[EWDPropriete.PROP_MOTDEPASSE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            // In this table the server address is 3 and the port is 4, while the session table
            // uses other numbers, so the numbers must not be shared between maps.
            ServerPropertyMap.propertyOrdinals[EWDPropriete.PROP_ADRESSESERVEUR.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            ServerPropertyMap.propertyOrdinals[EWDPropriete.PROP_PORT.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            ServerPropertyMap.propertyOrdinals[EWDPropriete.PROP_ASYNCHRONE.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            ServerPropertyMap.propertyOrdinals[EWDPropriete.PROP_OPTION.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
    }
}
