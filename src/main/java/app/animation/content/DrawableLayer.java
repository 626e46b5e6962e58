/*
 * Abstract drawable content group that accepts only ResizableTextStyle children and stores a
 * matrix, blend mode, name and boolean flag. setStringValue routes each property key to its field.
 * It raises AnimationParseException for an unknown blend mode or an unrecognised flag value. reset
 * clears these fields after the group reset. The MESSAGES table is built at class load through
 * encodeChars and decode and supplies every error text used here.
 */
package app.animation.content;

import android.graphics.Matrix;
import app.debug.DebugAssert;
import lombok.SneakyThrows;
import app.strings.StringDecoder;

public abstract class DrawableLayer extends ContentGroup implements MatrixConsumer {
  /**
   * Indexes used here: 0 for a bad child, 2 for a bad blend mode, 3 for a bad flag value, and 5 as
   * the prefix for an unexpected key.
   */
  public static final String[] MESSAGES = new String[] {
    decode(encodeChars(""))
   ,decode(encodeChars(""))
   ,decode(encodeChars(""))
   ,decode(encodeChars(""))
   ,decode(encodeChars(""))
   ,decode(encodeChars(""))
  };

  public Matrix matrix;
  public BlendMode blendMode;
  public String name;
  public boolean flagged = false;

  public DrawableLayer() {}

  @Override
  public void setMatrix(Matrix value) {
    matrix = value;
  }

  @Override
  @SneakyThrows
  public void addChild(Child child) {
    // Any other child type is rejected before it reaches the parent list; SneakyThrows lets the
    // checked exception escape a method that declares none.
    if(!(child instanceof ResizableTextStyle)) {
      throw new AnimationParseException(MESSAGES[0]);
    }
    super.addChild(child);
  }

  @Override
  @SneakyThrows
  public void setStringValue(PropertyType key, String value) {
    switch(key) {
      case NAME:
        name = value;
        break;
      case BLEND_MODE:
        try {
          blendMode = BlendMode.valueOf(value);
        } catch(IllegalArgumentException e) {
          throw new AnimationParseException(MESSAGES[2]);
        }
        break;
      case FLAG:
        // Only the exact string MESSAGES[4] sets the flag and only MESSAGES[1] clears it; any
        // other value throws.
        if(value.equals(MESSAGES[4])) flagged = true;
        else if(!value.equals(MESSAGES[1])) {
          throw new AnimationParseException(MESSAGES[3]);
        }
        else {
          flagged = false;
        }
        break;
      default: DebugAssert.checkNotReached(MESSAGES[5] + key.name());
    }
  }

  @Override
  public void reset() {
    super.reset();
    matrix = null;
    blendMode = null;
    name = null;
    flagged = false;
  }

  // XOR-decodes the obfuscated characters
  public static String decode(char[] chars) {
    final int len = chars.length;
    for(int i = 0; i < len; i++) {
      final char c = chars[i];
      int j = 47;
      switch(i % 5) {
        case 0:
          j = 69;
          break;
        case 1:
          j = 36;
          break;
        case 2:
          j = 4;
          break;
        case 3:
          j = 110;
          break;
      }
      chars[i] = (char)(c ^ j);
    }
    return StringDecoder.decode(chars);
  }

  /**
   * Only a one-character string is changed here, by XOR with 47; longer strings pass through
   * unchanged for decode.
   */
  public static char[] encodeChars(String s) {
    char[] c = s.toCharArray();
    if(c.length == 1) {
      c[0] = (char)(c[0] ^ 47);
    }
    return c;
  }
}
