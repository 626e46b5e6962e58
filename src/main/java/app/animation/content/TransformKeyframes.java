/*
 * Holds offset X/Y and radius keyframes keyed by property, and rejects a negative radius with
 * AnimationParseException using ERRORS[0]. ERRORS[1] prefixes the debug message for other keys.
 * reset clears each stored keyframe after the base reset, first nulling its next link.
 */
package app.animation.content;

import app.debug.DebugAssert;
import lombok.SneakyThrows;
import app.strings.StringDecoder;

public final class TransformKeyframes extends KeyframeBase {
  public static final String[] ERRORS = new String[] {
    decode(encodeChars(""))
   ,decode(encodeChars(""))
  };

  public Keyframe offsetX;
  public Keyframe offsetY;
  public Keyframe radius;

  public TransformKeyframes() {}

  @Override
  @SneakyThrows
  public void setKeyframe(PropertyType key, Keyframe value) {
    switch(key) {
      case OFFSET_X:
        offsetX = value;
        break;
      case OFFSET_Y:
        offsetY = value;
        break;
      case RADIUS:
        radius = value;
        // Radius is stored before validation, so a value such as -2 stays in the field when the
        // exception escapes through SneakyThrows.
        if(value.value < 0) {
          throw new AnimationParseException(ERRORS[0]);
        }
        break;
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
    if(radius != null) {
      radius.next = null;
      radius = null;
    }
  }

  // XOR-decodes the obfuscated characters
  public static String decode(char[] chars) {
    final int len = chars.length;
    for(int i = 0; i < len; i++) {
      final char c = chars[i];
      int j = 31;
      switch(i % 5) {
        case 0:
          j = 90;
          break;
        case 1:
          j = 125;
          break;
        case 2:
          j = 47;
          break;
        case 3:
          j = 70;
          break;
      }
      chars[i] = (char)(c ^ j);
    }
    return StringDecoder.decode(chars);
  }

  public static char[] encodeChars(String s) {
    char[] c = s.toCharArray();
    if(c.length == 1) {
      c[0] = (char)(c[0] ^ 31);
    }
    return c;
  }
}
