/*
 * Maps each EWDPropriete ordinal to a code 1 to 6 for six response properties; every other slot
 * stays 0.
 */
package app.http.form;

import fr.pcsoft.wdjava.core.EWDPropriete;

public class ResponsePropertyIndexMap {
    /**
     * Sized by the enum's count, so any ordinal is in range and 0 means no code, e.g.
     * PROP_CODEETAT's slot reads 3.
     */
    public static final int[] INDEX = new int[EWDPropriete.values().length];

    // properties missing from the runtime are skipped
    static {
        // Each assignment has its own try, so one absent constant leaves only its own slot unset.
        try {
            INDEX[EWDPropriete.PROP_CONTENU.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            INDEX[EWDPropriete.PROP_ENTETEBRUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            INDEX[EWDPropriete.PROP_CODEETAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            INDEX[EWDPropriete.PROP_DESCRIPTIONCODEETAT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            INDEX[EWDPropriete.PROP_CONTENTTYPE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            INDEX[EWDPropriete.PROP_ENTETE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
