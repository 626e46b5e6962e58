/*
 * Maps EWDPropriete ordinals to case numbers, PROP_EXISTE to 1, PROP_VIDE to 2 and every other
 * value to 0; the table is filled once when the class loads.
 */
package app.property;

import fr.pcsoft.wdjava.core.EWDPropriete;

public class ExistsPropertyMap {
   public static final int[] switchMap;

   static {
      int[] table = new int[EWDPropriete.values().length];

      try {
         table[EWDPropriete.PROP_EXISTE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         table[EWDPropriete.PROP_VIDE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      switchMap = table;
   }
}
