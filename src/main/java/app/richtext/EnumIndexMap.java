/*
 * Builds a lookup table from ValueKind2 ordinals to the small case numbers 1 to 11. Code that
 * branches on a kind can then read indexMap[kind.ordinal()] as a stable number. The table is
 * filled once, during class initialisation.
 */
package app.richtext;

public class EnumIndexMap {
    /**
     * The array is sized to the number of ValueKind2 constants. Any constant not assigned below
     * keeps the default 0, which matches no case number.
     */
    public static final int[] indexMap = new int[ValueKind2.values().length];

    static {
        // Each assignment sits in its own try block. If a named constant is missing from the
        // loaded enum, NoSuchFieldError leaves only that slot at 0, and the remaining mappings are
        // still filled.
        try {
            indexMap[ValueKind2.ETA.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            indexMap[ValueKind2.THETA.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            indexMap[ValueKind2.GAMMA.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            indexMap[ValueKind2.DELTA.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            indexMap[ValueKind2.EPSILON.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            indexMap[ValueKind2.ZETA.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            indexMap[ValueKind2.IOTA.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            indexMap[ValueKind2.KAPPA.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            indexMap[ValueKind2.LAMBDA.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            indexMap[ValueKind2.MU.ordinal()] = 10;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            indexMap[ValueKind2.NU.ordinal()] = 11;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
