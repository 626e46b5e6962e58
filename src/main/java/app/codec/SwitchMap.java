/*
 * Builds an array once at class load, indexed by Variant ordinal, that gives each listed constant
 * a case number from 1 to 7. Ordinals that are not listed stay 0.
 */
package app.codec;

/**
 * Switch table mapping the ordinals of Variant to case numbers
 *
 */
public class SwitchMap {
  public static final int[] TABLE = new int[ Variant.values().length ];

  static {
    // Each store sits in its own try, so a Variant constant missing at run time leaves its slot 0
    // instead of failing initialisation.
    try {
      TABLE[ Variant.THIRD.ordinal() ] = 1;
    }
    catch (NoSuchFieldError e) {
    }
    try {
      TABLE[ Variant.FOURTH.ordinal() ] = 2;
    }
    catch (NoSuchFieldError e) {
    }
    try {
      TABLE[ Variant.FIFTH.ordinal() ] = 3;
    }
    catch (NoSuchFieldError e) {
    }
    try {
      TABLE[ Variant.SEVENTH.ordinal() ] = 4;
    }
    catch (NoSuchFieldError e) {
    }
    try {
      TABLE[ Variant.SIXTH.ordinal() ] = 5;
    }
    catch (NoSuchFieldError e) {
    }
    try {
      TABLE[ Variant.EIGHTH.ordinal() ] = 6;
    }
    catch (NoSuchFieldError e) {
    }
    try {
      TABLE[ Variant.NINTH.ordinal() ] = 7;
    }
    catch (NoSuchFieldError e) {
    }
  }
}
