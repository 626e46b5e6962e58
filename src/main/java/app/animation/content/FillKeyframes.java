/*
 * Holds four keyframes for start and end X and Y, and setKeyframe assigns each one by property
 * key. reset calls the base reset, then detaches each stored keyframe from its chain by nulling
 * its next link before dropping the reference. LABEL prefixes the debug message for an unexpected
 * key.
 */
package app.animation.content;

import app.debug.DebugAssert;
import app.strings.StringDecoder;

public final class FillKeyframes extends KeyframeBase {
  public static final String LABEL = decode(encodeChars(""));

  public Keyframe startX;
  public Keyframe startY;
  public Keyframe endX;
  public Keyframe endY;

  public FillKeyframes() {}

  @Override
  public void setKeyframe(PropertyType key, Keyframe value) {
    switch(key) {
      case END_X:
        endX = value;
        break;
      case END_Y:
        endY = value;
        break;
      case START_X:
        startX = value;
        break;
      case START_Y:
        startY = value;
        break;
      // Keys other than the four coordinates are reported only through the debug assertion, not
      // through AnimationParseException.
      default: DebugAssert.checkNotReached(LABEL + key.name());
    }
  }

  @Override
  public void reset() {
    super.reset();
    // Nulling next before dropping the field cuts this keyframe's link to its successor in the
    // chain.
    if(startX != null) {
      startX.next = null;
      startX = null;
    }
    if(startY != null) {
      startY.next = null;
      startY = null;
    }
    if(endX != null) {
      endX.next = null;
      endX = null;
    }
    if(endY != null) {
      endY.next = null;
      endY = null;
    }
  }

  // XOR-decodes the obfuscated characters
  private static String decode(char[] chars) {
    final int len = chars.length;
    for(int i = 0; i < len; i++) {
      final char c = chars[i];
      int j = 81;
      switch(i % 5) {
        case 0:
          j = 18;
          break;
        case 1:
          j = 89;
          break;
        case 2:
          j = 92;
          break;
        case 3:
          j = 30;
          break;
      }
      chars[i] = (char)(c ^ j);
    }
    return StringDecoder.decode(chars);
  }

  private static char[] encodeChars(String s) {
    char[] c = s.toCharArray();
    if(c.length == 1) {
      c[0] = (char)(c[0] ^ 81);
    }
    return c;
  }
}
