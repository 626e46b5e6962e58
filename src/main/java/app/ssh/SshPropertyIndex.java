/*
 * Maps EWDPropriete constants to the numbers 1 to 7 for the SSH session properties, indexed by
 * each constant's ordinal, so code can switch on a stable int. Constants left unset stay 0.
 */
package app.ssh;

import fr.pcsoft.wdjava.core.EWDPropriete;

public class SshPropertyIndex {
    /**
     * Sized to the enum's length, so every ordinal is in range. Each try below catches
     * NoSuchFieldError, so a constant missing from the enum at run time leaves its slot at 0
     * instead of failing class loading.
     */
    public static final int[] propertyIndex = new int[EWDPropriete.values().length];

    static {
        try {
            propertyIndex[EWDPropriete.PROP_ADRESSE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            propertyIndex[EWDPropriete.PROP_PORT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            propertyIndex[EWDPropriete.PROP_UTILISATEUR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            propertyIndex[EWDPropriete.PROP_MOTDEPASSEUTILISATEUR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            propertyIndex[EWDPropriete.PROP_CLEPRIVEE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            propertyIndex[EWDPropriete.PROP_MOTDEPASSECLEPRIVEE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            propertyIndex[EWDPropriete.PROP_TIMEOUTCONNEXION.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
