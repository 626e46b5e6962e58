/*
 * Maps EWDPropriete ordinals to case numbers 1 to 7 for the email properties, ending with
 * PROP_EMAILPARINDICE. Any property that is not listed reads as 0.
 */
package app.email;

import fr.pcsoft.wdjava.core.EWDPropriete;

public class EmailPropertyMap {
    public static final int[] propertyOrdinals;
    static {
        // Allocating by values().length covers every ordinal, so a lookup with any enum constant
        // stays in bounds.
        propertyOrdinals = new int[EWDPropriete.values().length];
        // A NoSuchFieldError from a constant missing at run time is caught entry by entry, so only
        // that property stays 0.
        try {
            EmailPropertyMap.propertyOrdinals[EWDPropriete.PROP_NOM.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EmailPropertyMap.propertyOrdinals[EWDPropriete.PROP_MOTDEPASSE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            EmailPropertyMap.propertyOrdinals[EWDPropriete.PROP_PORT.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            EmailPropertyMap.propertyOrdinals[EWDPropriete.PROP_OPTION.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            EmailPropertyMap.propertyOrdinals[EWDPropriete.PROP_ADRESSESERVEUR.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            EmailPropertyMap.propertyOrdinals[EWDPropriete.PROP_EMAIL.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        try {
            EmailPropertyMap.propertyOrdinals[EWDPropriete.PROP_EMAILPARINDICE.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError7) {}
    }
}
