/*
 * Compares doubles for equality within a fixed absolute tolerance, EPSILON.
 */
package app.codec;

public class MathUtil {
  public static boolean approxEquals(final double a, final double b) {
    return Math.abs(a - b) < EPSILON;
  }

  public static double EPSILON = 0.000001;
}
