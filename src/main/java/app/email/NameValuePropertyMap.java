/*
 * Maps the PROP_NOM and PROP_VALEUR ordinals to case numbers 1 and 2. Every other EWDPropriete
 * ordinal stays 0, and a constant missing at run time is skipped.
 */
package app.email;

import fr.pcsoft.wdjava.core.EWDPropriete;

public class NameValuePropertyMap {
    public static final int[] propertyOrdinals;
    static {
        propertyOrdinals = new int[EWDPropriete.values().length];
        try {
            NameValuePropertyMap.propertyOrdinals[EWDPropriete.PROP_NOM.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            NameValuePropertyMap.propertyOrdinals[EWDPropriete.PROP_VALEUR.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
    }
}
