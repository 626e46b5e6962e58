/*
 * Maps EWDPropriete ordinals to switch case numbers: PROP_JAUGE 1, PROP_FREQUENCE 2,
 * PROP_PROCEDURE 3, and every other property 0.
 */
package app.http.form;

import fr.pcsoft.wdjava.core.EWDPropriete;

public class ProgressPropertyIndexMap {
    /**
     * Sized from the enum's count when the class loads, so every ordinal is a valid index.
     */
    public static final int[] INDEX = new int[EWDPropriete.values().length];

    // properties missing from the runtime are skipped
    static {
        try {
            INDEX[EWDPropriete.PROP_JAUGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            INDEX[EWDPropriete.PROP_FREQUENCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            INDEX[EWDPropriete.PROP_PROCEDURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
