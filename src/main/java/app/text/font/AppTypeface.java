/*
 * Resolves a family name and a bit-packed style into a platform Typeface and applies it, with size
 * and decorations, to a TextView or a Paint. Style bits are 1 bold, 2 italic, 4 underline and 8
 * strikethrough. The constructor turns bits 1 and 2 into a platform style, resolves the family
 * through createTypeface and falls back to the default typeface for that style. createTypeface
 * first maps known lowercase name prefixes to system families, some gated by SDK level, and
 * otherwise looks up a bundled font through ResourceResolver.
 */
package app.text.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import app.annotation.ApiLevel;
import app.codec.DeviceUtil;
import app.codec.StringUtils;
import app.core.base.framework.resource.ResourceResolver;
import app.strings.StringDecoder;

/**
 * Platform Typeface wrapper that applies family name, style (bold,
 * italic, underline, strikethrough), and size to a TextView.
 */
public class AppTypeface implements FontProvider {

  public static AppTypeface cached = null;
  public String familyName;
  public int style;
  public int textSize;
  public Typeface typeface;
  /**
   * Each entry is decoded at class load through toChars and then decodeChars. createTypeface
   * refers to the entries only by index.
   */
  public static final String[] FAMILY_NAMES = {decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars("")), decodeChars(toChars(""))};

  public AppTypeface(String familyName, int style, int textSize) {
    this.familyName = familyName;
    this.style = style;
    this.textSize = textSize;
    boolean bold = isBold();
    boolean italic = (this.style & 2) == 2;
    // Example: style 3 sets bits 1 and 2, so androidStyle is BOLD | ITALIC. Bits 4 and 8 do not
    // affect the typeface.
    int androidStyle = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
    if (!StringUtils.isEmpty(this.familyName)) {
      this.typeface = createTypeface(this.familyName, androidStyle);
    }
    // Covers both an empty family name and a family createTypeface could not resolve, so typeface
    // is non-null after construction.
    if (this.typeface == null) {
      this.typeface = Typeface.defaultFromStyle(androidStyle);
    }
  }

  public final void applyTo(TextView textView) {
    Typeface face = this.typeface;
    boolean bold = isBold();
    boolean italic = (this.style & 2) == 2;
    int androidStyle = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
    // Passing the style as well lets the view synthesize bold or italic when the face lacks them.
    textView.setTypeface(face, androidStyle);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    boolean underline = (this.style & 4) == 4;
    boolean strike = (this.style & 8) == 8;
    int flags = textView.getPaintFlags();
    int newFlags = underline ? (flags | Paint.UNDERLINE_TEXT_FLAG) : (flags & ~Paint.UNDERLINE_TEXT_FLAG);
    newFlags = strike ? (newFlags | Paint.STRIKE_THRU_TEXT_FLAG) : (newFlags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    // The paint flags are written only when the underline or strike bits actually change. All
    // other flags are kept as they were.
    if (flags != newFlags) {
      textView.setPaintFlags(newFlags);
    }
  }

  public static void applyToPaint(
    Paint paint,
    Typeface typeface,
    boolean bold,
    boolean italic,
    boolean underline,
    boolean strike,
    int textSize
  ) {
    int androidStyle = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
    paint.setTypeface(typeface);
    int typefaceStyle = typeface.getStyle();
    // Bold or italic is faked only when requested but missing from the typeface. Example: bold on
    // a regular face gives BOLD & ~0 = BOLD, so fake bold is on; on a bold face it is off.
    boolean needsFakeBold = (androidStyle & Typeface.BOLD & ~typefaceStyle) != 0;
    paint.setFakeBoldText(needsFakeBold);
    boolean needsFakeItalic = (androidStyle & Typeface.ITALIC & ~typefaceStyle) != 0;
    // A negative skew slants the glyphs to imitate italic. Zero clears any skew left on a reused
    // paint.
    paint.setTextSkewX(needsFakeItalic ? -0.25f : 0);
    paint.setUnderlineText(underline);
    paint.setStrikeThruText(strike);
    // Unlike applyTo, this size is given in raw pixels, not dip.
    paint.setTextSize(textSize);
  }

  public final boolean isBold() {
    return (this.style & 1) == 1;
  }

  public static Typeface createTypeface(String familyName, int androidStyle) {
    // Prefix matching uses the lowercased name, but the asset lookup below uses the original
    // familyName.
    String tryFamily = familyName.toLowerCase();
    String resolvedFamily = null;
    // Map known family name prefixes to system font families
    if (tryFamily.startsWith(FAMILY_NAMES[8])) {
        if (tryFamily.startsWith(FAMILY_NAMES[11])) {
            resolvedFamily = FAMILY_NAMES[9];
        } else if (tryFamily.startsWith(FAMILY_NAMES[3])) {
            resolvedFamily = FAMILY_NAMES[12];
        } else {
            resolvedFamily = FAMILY_NAMES[7];
        }
    }
    // This block runs after the first one and overrides its result only when it assigns. Below the
    // base API level it sets nothing.
    if (tryFamily.startsWith(FAMILY_NAMES[5])) {
        // Some system families are only available from a given API level
        int sdkInt = DeviceUtil.sdkInt();
        if (sdkInt >= ApiLevel.FONT_LEVEL_BASE.apiLevel) {
            if (tryFamily.startsWith(FAMILY_NAMES[2])) {
                if (sdkInt >= ApiLevel.FONT_LEVEL_STYLED.apiLevel) {
                    resolvedFamily = FAMILY_NAMES[6];
                }
            } else if (tryFamily.startsWith(FAMILY_NAMES[1])) {
                if (sdkInt >= ApiLevel.FONT_LEVEL_STYLED.apiLevel) {
                    resolvedFamily = FAMILY_NAMES[0];
                }
            } else if (tryFamily.startsWith(FAMILY_NAMES[4])) {
                if (sdkInt >= ApiLevel.FONT_LEVEL_EXTENDED.apiLevel) {
                    resolvedFamily = FAMILY_NAMES[10];
                }
            } else {
                resolvedFamily = FAMILY_NAMES[7];
            }
        }
    }
    // If no prefix matched, or the system family gives null, the lookup falls through to bundled
    // fonts. A null result lets the constructor use the default typeface.
    if (!StringUtils.isEmpty(resolvedFamily)) {
        Typeface typeface = Typeface.create(resolvedFamily, androidStyle);
        if (typeface != null) {
            return typeface;
        }
    }
    AssetFont font = ResourceResolver.findTypeface(familyName, androidStyle, false);
    if (font != null) {
        return font.getTypeface();
    }
    return null;
}

public static char[] toChars(String str) {
  char[] chars = str.toCharArray();
  // Only a one-character input is changed, XOR-ed with 6. Longer inputs pass through unchanged.
  int key = (chars.length >= 2) ? 0 : 6;
  if (chars.length == 1) chars[0] ^= key;
  return chars;
}

public static String decodeChars(char[] chars) {
int len = chars.length;
char key;
for(int i = 0; len > i; ++i) {
   int mod = i % 5;
   // The key cycles every five positions, and each character is XOR-ed with it before
   // StringDecoder.decode runs.
   key = mod == 0 ? '=' : (mod == 1 ? '{' : (mod == 2 ? '+' : (mod == 3 ? '_' : (char) 6)));
   chars[i] = (char)(chars[i] ^ key);
}
return StringDecoder.decode(chars);
}
}
