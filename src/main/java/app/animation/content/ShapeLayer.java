/*
 * Content group for a layer with bounds and with position, scale and opacity keyframes.
 * setKeyframe stores each keyframe by key and rejects a negative scale or opacity with
 * AnimationParseException. setBounds stores the rectangle for the BOUNDS key. setStringValue for
 * OWNER checks that the decoder returned by findDecoder names this layer as its owner. reset
 * clears the children, bounds and each keyframe, unlinking every keyframe from its successor.
 */
package app.animation.content;

import android.graphics.RectF;
import app.debug.DebugAssert;
import lombok.SneakyThrows;
import app.strings.StringDecoder;

public final class ShapeLayer extends ContentGroup {
  /**
   * Index 0 prefixes the unexpected-key message, 1 is the owner mismatch, 2 the missing decoder, 3
   * a negative opacity and 4 a negative scale.
   */
  public static final String[] MESSAGES = new String[] {
    decode(encodeChars(""))
   ,decode(encodeChars(""))
   ,decode(encodeChars(""))
   ,decode(encodeChars(""))
   ,decode(encodeChars(""))
  };

  public RectF bounds;
  public Keyframe positionX = null;
  public Keyframe positionY = null;
  public Keyframe scaleValue = null;
  public Keyframe opacityValue = null;

  public ShapeLayer() {}

  @Override
  @SneakyThrows
  public void setKeyframe(PropertyType key, Keyframe value) {
    switch(key) {
      case POSITION_X:
        positionX = value;
        break;
      case POSITION_Y:
        positionY = value;
        break;
      case SCALE:
        scaleValue = value;
        // As with opacity, the keyframe is stored before the sign check, so a rejected value stays
        // in the field.
        if(value.value < 0) {
          throw new AnimationParseException(MESSAGES[4]);
        }
        break;
      case OPACITY:
        opacityValue = value;
        if(value.value < 0) {
          throw new AnimationParseException(MESSAGES[3]);
        }
        break;
      default: DebugAssert.checkNotReached(MESSAGES[0] + key.name());
    }
  }

  @Override
  public void setStringValue(PropertyType key, String value) {
    DebugAssert.checkTrue(key == PropertyType.OWNER, MESSAGES[0] + key.name());
    if(key == PropertyType.OWNER) {
      // The string value itself is never read; the OWNER key only triggers the ownership check.
      final GifDrawableDecoder decoder = findDecoder();
      DebugAssert.checkNotNull(decoder, MESSAGES[2]);
      if(decoder != null) {
        final ShapeLayer owner = decoder.owner;
        // When DebugAssert.level is 0, the owner comparison is skipped entirely.
        if(DebugAssert.level > 0 && owner != this) {
          DebugAssert.fail(MESSAGES[1]);
        }
      }
    }
  }

  @Override
  public void setBounds(PropertyType key, RectF value) {
    DebugAssert.checkTrue(key == PropertyType.BOUNDS, MESSAGES[0] + key.name());
    if(key == PropertyType.BOUNDS) {
      bounds = value;
    }
  }

  @Override
  public void reset() {
    super.reset();
    bounds = null;
    if(positionX != null) {
      positionX.next = null;
      positionX = null;
    }
    if(positionY != null) {
      positionY.next = null;
      positionY = null;
    }
    if(scaleValue != null) {
      scaleValue.next = null;
      scaleValue = null;
    }
    if(opacityValue != null) {
      opacityValue.next = null;
      opacityValue = null;
    }
  }

  // XOR-decodes the obfuscated characters
  public static String decode(char[] chars) {
    final int len = chars.length;
    for(int i = 0; i < len; i++) {
      final char c = chars[i];
      int j = 110;
      switch(i % 5) {
        case 0:
          j = 102;
          break;
        case 1:
          j = 3;
          break;
        case 2:
          j = 15;
          break;
        case 3:
          j = 25;
          break;
      }
      chars[i] = (char)(c ^ j);
    }
    return StringDecoder.decode(chars);
  }

  public static char[] encodeChars(String s) {
    char[] c = s.toCharArray();
    if(c.length == 1) {
      c[0] = (char)(c[0] ^ 110);
    }
    return c;
  }
}
