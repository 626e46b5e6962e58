/*
 * Lookup table from EWDPropriete ordinal to the case numbers 1 to 7 for PROP_TEXTE, PROP_X,
 * PROP_Y, PROP_LARGEUR, PROP_HAUTEUR, PROP_POLICENOM and PROP_POLICETAILLE; every other ordinal
 * reads 0.
 */
package app.pdf;

import fr.pcsoft.wdjava.core.EWDPropriete;

// Maps property ordinals to switch case numbers; properties missing at runtime are skipped.
public class TextElementPropertyMap {

  /**
   * PROP_LARGEUR and PROP_HAUTEUR get 4 and 5 here but 1 and 2 in PagePropertyMap, because each
   * table keeps its own numbering.
   */
  public static final int[] PROPERTY_INDEX = new int[EWDPropriete.values().length];

  static {
    try {
      PROPERTY_INDEX[EWDPropriete.PROP_TEXTE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      PROPERTY_INDEX[EWDPropriete.PROP_X.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      PROPERTY_INDEX[EWDPropriete.PROP_Y.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      PROPERTY_INDEX[EWDPropriete.PROP_LARGEUR.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      PROPERTY_INDEX[EWDPropriete.PROP_HAUTEUR.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      PROPERTY_INDEX[EWDPropriete.PROP_POLICENOM.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      PROPERTY_INDEX[EWDPropriete.PROP_POLICETAILLE.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
  }

}
