/*
 * Lookup table from EWDPropriete ordinal to the case numbers 1 to 4 for PROP_CONTENU, PROP_NOM,
 * PROP_DATECREATION and PROP_DATEMODIFICATION; all other ordinals read 0.
 */
package app.pdf;

import fr.pcsoft.wdjava.core.EWDPropriete;

// Maps property ordinals to switch case numbers; properties missing at runtime are skipped.
public class DocumentPropertyMap {

    public static final int[] PROPERTY_INDEX = new int[EWDPropriete.values().length];

    static {
        // A separate try per entry keeps one missing constant from stopping the assignments after
        // it.
        try {
            PROPERTY_INDEX[EWDPropriete.PROP_CONTENU.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            PROPERTY_INDEX[EWDPropriete.PROP_NOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            PROPERTY_INDEX[EWDPropriete.PROP_DATECREATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            PROPERTY_INDEX[EWDPropriete.PROP_DATEMODIFICATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
