/*
 * Builds, once at class load, a table indexed by EWDPropriete ordinal: PROP_VALEUR gives 1,
 * PROP_TYPE 2, PROP_OCCURRENCE 3, PROP_EXISTE 4, and anything else 0.
 */
package app.property;

import fr.pcsoft.wdjava.core.EWDPropriete;

public class PropertyKindMap {
   public static final int[] switchMap;

   static {
      int[] table = new int[EWDPropriete.values().length];

      // Each entry sits in its own try block, so a constant missing from the loaded enum raises
      // NoSuchFieldError, which is ignored; that slot stays 0 and the other entries are still
      // filled.
      try {
         table[EWDPropriete.PROP_EXISTE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         table[EWDPropriete.PROP_OCCURRENCE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         table[EWDPropriete.PROP_TYPE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         table[EWDPropriete.PROP_VALEUR.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      switchMap = table;
   }
}
