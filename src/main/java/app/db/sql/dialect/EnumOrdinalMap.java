/*
 * Table indexed by ValueKind ordinal that yields 1 to 4 for ONE to FOUR and 0 otherwise. A missing
 * constant's NoSuchFieldError is caught, leaving that slot 0.
 */
package app.db.sql.dialect;

 public class EnumOrdinalMap {
  public static final int[] map = new int[ValueKind.values().length];

 
  static {
     try {
        map[ValueKind.ONE.ordinal()] = 1;
     } catch (NoSuchFieldError e) {
     }

     try {
        map[ValueKind.TWO.ordinal()] = 2;
     } catch (NoSuchFieldError e) {
     }

     try {
        map[ValueKind.THREE.ordinal()] = 3;
     } catch (NoSuchFieldError e) {
     }

     try {
        map[ValueKind.FOUR.ordinal()] = 4;
     } catch (NoSuchFieldError e) {
     }

  }
}
