/*
 * Lookup table from EWDPropriete ordinal to the case numbers 1 to 4 for PROP_LARGEUR,
 * PROP_HAUTEUR, PROP_ORIENTATION and PROP_ELEMENTTEXTE; unlisted ordinals read 0.
 */
package app.pdf;

import fr.pcsoft.wdjava.core.EWDPropriete;

// Maps property ordinals to switch case numbers; properties missing at runtime are skipped.
public class PagePropertyMap {

  public static final int[] PROPERTY_INDEX = new int[EWDPropriete.values().length];

  static {
    // A missing constant skips only its own entry, so later properties still get their numbers.
    try {
      PROPERTY_INDEX[EWDPropriete.PROP_LARGEUR.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      PROPERTY_INDEX[EWDPropriete.PROP_HAUTEUR.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      PROPERTY_INDEX[EWDPropriete.PROP_ORIENTATION.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      PROPERTY_INDEX[EWDPropriete.PROP_ELEMENTTEXTE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
  }

}
