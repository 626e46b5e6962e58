/*
 * DrawableLayer that adds start and end X/Y keyframes, so it inherits the matrix, blend mode,
 * name, flag and the rule that allows only ResizableTextStyle children. setKeyframe places each of
 * the four keys in its own field. reset runs the DrawableLayer and group resets before unlinking
 * and clearing these keyframes.
 */
package app.animation.content;

import app.debug.DebugAssert;
import app.strings.StringDecoder;

public final class StrokeKeyframes extends DrawableLayer {
  public static final String LABEL = decode(encodeChars(""));

  public Keyframe startX = null;
  public Keyframe startY = null;
  public Keyframe endX = null;
  public Keyframe endY = null;

  public StrokeKeyframes() {}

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
      // Unexpected keys reach only the debug assertion, with LABEL prefixed; no
      // AnimationParseException is raised here.
      default: DebugAssert.checkNotReached(LABEL + key.name());
    }
  }

  @Override
  public void reset() {
    super.reset();
    // Each keyframe's next link is nulled before the field is cleared, which detaches it from the
    // rest of its chain.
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
  public static String decode(char[] chars) {
    final int len = chars.length;
    for(int i = 0; i < len; i++) {
      final char c = chars[i];
      int j = 88;
      switch(i % 5) {
        case 0:
          j = 75;
          break;
        case 1:
          j = 102;
          break;
        case 2:
          j = 116;
          break;
        case 3:
          j = 63;
          break;
      }
      chars[i] = (char)(c ^ j);
    }
    return StringDecoder.decode(chars);
  }

  public static char[] encodeChars(String s) {
    char[] c = s.toCharArray();
    if(c.length == 1) {
      c[0] = (char)(c[0] ^ 88);
    }
    return c;
  }
}
