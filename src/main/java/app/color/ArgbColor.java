package app.color;

/**
 * A solid color specified by a 32-bit ARGB value.
 */
public class ArgbColor implements ColorValue {

  /** Predefined red color (0xFFFF0000). */
  public static ArgbColor red = null;

  /** Predefined green color (0xFF00FF00). */
  public static ArgbColor green = null;

  /** Predefined blue color (0xFF0000FF). */
  public static ArgbColor blue = null;

  /** Predefined yellow color (0xFFFFFF00). */
  public static ArgbColor yellow = null;

  /** Predefined magenta color (0xFFFF00FF). */
  public static ArgbColor magenta = null;

  /** Predefined cyan color (0xFF00FFFF). */
  public static ArgbColor cyan = null;

  /** Predefined white color (0xFFFFFFFF). */
  public static ArgbColor white = null;

  /** Predefined black color (0xFF000000). */
  public static final ArgbColor BLACK = new ArgbColor(-16777216);

  /** Predefined light gray color (0xFFC0C0C0). */
  public static ArgbColor lightGray = null;

  /** Predefined gray color (0xFF808080). */
  public static ArgbColor gray = null;

  public static ArgbColor defaultBlack = null;
  public static ArgbColor transparent = null;
  public int argb = -16777216;

  public ArgbColor(int argb) {
    this.argb = argb;
  }

  public ArgbColor(int red, int green, int blue, int alpha) {
    this.argb = ((255 & red) << 16) | ((255 & alpha) << 24) | ((255 & green) << 8) | ((255 & blue) << 0);
  }

  @Override
  public int hashCode() {
    return argb;
  }

  /** Returns the {@link ArgbColor} corresponding to the specified color code.
   * @param colorValue The color code.
   * @return The {@link ArgbColor} for the code, or null if the code is unknown.
   *  */
  public static final ArgbColor fromValue(int colorValue) {
    switch (colorValue) {
      case 0: {
        if (defaultBlack == null) {
          defaultBlack = new ArgbColor(-16777216);
        }
        return defaultBlack;
      }
      case -16777215: {
        return BLACK;
      }
      case 255: {
        if (red == null) {
          red = new ArgbColor(-65536);
        }
        return red;
      }
      case 16777215: {
        if (white == null) {
          white = new ArgbColor(-1);
        }
        return white;
      } 
      case 12632256: {
        if (lightGray == null) {
          lightGray = new ArgbColor(192, 192, 192, 255);
        }
        return lightGray;
      }
      case 65280: {
        if (green == null) {
          green = new ArgbColor(-16711936);
        }
        return green;
      }
      case 16711680: {
        if (blue == null) {
          blue = new ArgbColor(-16776961);
        }
        return blue;
      }
      case 65535: {
        if (yellow == null) {
          yellow = new ArgbColor(-256);
        }
        return yellow;
      }
      case 16776960: {
        if (cyan == null) {
          cyan = new ArgbColor(-16711681);
        }
        return cyan;
      }
      case 16711935: {
        if (magenta == null) {
          magenta = new ArgbColor(-65281);
        }
        return magenta;
      }
      case 8421504: {
        if (gray == null) {
          gray = new ArgbColor(128, 128, 128, 255);
        }
        return gray;
      }
      case -167772160: {
        return ThemeColor.getBlack();
      }
      case -150994943: {
        return ThemeColor.getButtonFace();
      }
      case -1: {
        if (transparent == null) {
          transparent = new ArgbColor(0);
        }
        return transparent;
      }
      case -150994944: {
        return ThemeColor.getBlack();
      }
      case -243269632: {
        return ThemeColor.getWhite();
      }
      case -201326592: {
        return ThemeColor.getBlack();
      }
      case -192937984: {
        return ThemeColor.getWhite();
      }
      case -184549376: {
        if (ThemeColor.navy == null) {
          ThemeColor.navy = new ThemeColor(10, 36, 106, 255);
        }
        return ThemeColor.navy;
      }
      case -176160768: {
        return ThemeColor.getWhite();
      }
      case -251658240: {
        return ThemeColor.getWhite();
      }
      case -234881024: {
        return ThemeColor.getButtonFace();
      }
      case -159383552: {
        return ThemeColor.getButtonFace();
      }
      case -218103808: {
        if (ThemeColor.mediumGray == null) {
          ThemeColor.mediumGray = new ThemeColor(128, 128, 128, 255);
        }
        return ThemeColor.mediumGray;
      }
      case -209715200: {
        if (ThemeColor.darkGray == null) {
          ThemeColor.darkGray = new ThemeColor(64, 64, 64, 255);
        }
        return ThemeColor.darkGray;
      }
      default: {
        return null;
      }
    }
  }

  /**
   * Returns the shared default black color.
   * @return An {@link ArgbColor} object.
   */
  public static final ArgbColor getDefault() {
    if (defaultBlack != null) {
      return defaultBlack;
    }
    defaultBlack = new ArgbColor(-16777216);
    return defaultBlack;
  }
}
