/*
 * Builds a lookup table from EWDPropriete ordinals to case numbers 1 to 5 for the attachment
 * properties: name, identifier, content type, content description and content.
 */
package app.email;

import fr.pcsoft.wdjava.core.EWDPropriete;

public class AttachmentPropertyMap {
    public static final int[] propertyOrdinals;
    static {
        // The table is sized to every enum constant, so no ordinal is out of bounds, and any
        // property not listed keeps 0, which matches none of the numbers.
        propertyOrdinals = new int[EWDPropriete.values().length];
        // Each entry has its own try block, so a constant missing at run time raises a
        // NoSuchFieldError that is swallowed, and the remaining entries are still filled.
        try {
            AttachmentPropertyMap.propertyOrdinals[EWDPropriete.PROP_NOM.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            AttachmentPropertyMap.propertyOrdinals[EWDPropriete.PROP_IDENTIFIANT.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            AttachmentPropertyMap.propertyOrdinals[EWDPropriete.PROP_CONTENTTYPE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            AttachmentPropertyMap.propertyOrdinals[EWDPropriete.PROP_CONTENTDESCRIPTION.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            AttachmentPropertyMap.propertyOrdinals[EWDPropriete.PROP_CONTENU.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
    }
}
