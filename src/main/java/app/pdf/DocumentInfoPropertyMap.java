/*
 * Builds a lookup table, indexed by EWDPropriete ordinal, that gives ten PDF document properties
 * the case numbers 1 to 10, from PROP_VERSIONPDF through PROP_PIECEJOINTE. Every ordinal not
 * listed keeps the value 0, which no listed entry uses. The table is filled once, when the class
 * initializes.
 */
package app.pdf;

import fr.pcsoft.wdjava.core.EWDPropriete;

// Maps property ordinals to switch case numbers; properties missing at runtime are skipped.
public class DocumentInfoPropertyMap {

    /**
     * The array is sized from the enum's length at class load, so any ordinal is a valid index.
     * For example, PROP_TITRE's slot holds 2 and any unlisted property's slot reads 0.
     */
    public static final int[] PROPERTY_INDEX = new int[EWDPropriete.values().length];

    static {
        // Each assignment sits in its own try, so a constant absent from the loaded enum throws
        // NoSuchFieldError for that line only and the rest of the table still fills.
        try {
            PROPERTY_INDEX[EWDPropriete.PROP_VERSIONPDF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            PROPERTY_INDEX[EWDPropriete.PROP_TITRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            PROPERTY_INDEX[EWDPropriete.PROP_AUTEUR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            PROPERTY_INDEX[EWDPropriete.PROP_MOTCLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            PROPERTY_INDEX[EWDPropriete.PROP_GENERATEUR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            PROPERTY_INDEX[EWDPropriete.PROP_DATECREATION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            PROPERTY_INDEX[EWDPropriete.PROP_DATEMODIFICATION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            PROPERTY_INDEX[EWDPropriete.PROP_VALEUR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            PROPERTY_INDEX[EWDPropriete.PROP_PAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            PROPERTY_INDEX[EWDPropriete.PROP_PIECEJOINTE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
    }
}
