/*
 * Holds offset X/Y and width/height keyframes set by property key, and rejects a negative width or
 * height with AnimationParseException. reset clears all four after the base reset, unlinking each
 * keyframe from its successor. ERRORS holds the negative-size message at index 0 and the
 * unexpected-key prefix at index 1.
 */
package app.animation.content;

import app.debug.DebugAssert;
import lombok.SneakyThrows;
import app.strings.StringDecoder;

public final class GroupTransformKeyframes extends KeyframeBase {
  public static final String[] ERRORS = new String[] {
    decode(encodeChars(""))
   ,decode(encodeChars(""))
  };

  public Keyframe offsetX;
  public Keyframe offsetY;
  public Keyframe width;
  public Keyframe height;

  public GroupTransformKeyframes() {}

  @Override
  @SneakyThrows
  public void setKeyframe(PropertyType key, Keyframe value) {
    switch(key) {
      case WIDTH:
        width = value;
        // The field is assigned before the check, so a rejected value stays stored until reset;
        // for example, a width value of -1 sets width and then throws.
        if(value.value < 0) {
          throw new AnimationParseException(ERRORS[0]);
        }
        break;
      case HEIGHT:
        height = value;
        if(value.value < 0) {
          throw new AnimationParseException(ERRORS[0]);
        }
        break;
      case OFFSET_X:
        offsetX = value;
        break;
      case OFFSET_Y:
        offsetY = value;
        break;
      // Other keys go only to the debug assertion, with the key name appended to ERRORS[1].
      default: DebugAssert.checkNotReached(ERRORS[1] + key.name());
    }
  }

  @Override
  public void reset() {
    super.reset();
    if(offsetX != null) {
      offsetX.next = null;
      offsetX = null;
    }
    if(offsetY != null) {
      offsetY.next = null;
      offsetY = null;
    }
    if(width != null) {
      width.next = null;
      width = null;
    }
    if(height != null) {
      height.next = null;
      height = null;
    }
  }

  // XOR-decodes the obfuscated characters
  public static String decode(char[] chars) {
    final int len = chars.length;
    for(int i = 0; i < len; i++) {
      final char c = chars[i];
      int j = 48;
      switch(i % 5) {
        case 0:
          j = 5;
          break;
        case 1:
          j = 38;
          break;
        case 2:
          j = 86;
          break;
        case 3:
          j = 4;
          break;
      }
      chars[i] = (char)(c ^ j);
    }
    return StringDecoder.decode(chars);
  }

  public static char[] encodeChars(String s) {
    char[] c = s.toCharArray();
    if(c.length == 1) {
      c[0] = (char)(c[0] ^ 48);
    }
    return c;
  }
}
