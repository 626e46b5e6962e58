package app.animation.content;

import app.debug.DebugAssert;
import lombok.SneakyThrows;
import app.strings.StringDecoder;

public final class GroupTransformKeyframes extends KeyframeBase {
  public static final String[] ERRORS = new String[] {
    decode(encodeChars(""))
   ,decode(encodeChars(""))
  };

  public Keyframe valueA;
  public Keyframe valueB;
  public Keyframe valueC;
  public Keyframe valueD;

  public GroupTransformKeyframes() {}

  @Override
  @SneakyThrows
  public void setKeyframe(PropertyType key, Keyframe value) {
    switch(key) {
      case WIDTH:
        valueC = value;
        if(value.value < 0) {
          throw new AnimationParseException(ERRORS[0]);
        }
        break;
      case HEIGHT:
        valueD = value;
        if(value.value < 0) {
          throw new AnimationParseException(ERRORS[0]);
        }
        break;
      case OFFSET_X:
        valueA = value;
        break;
      case OFFSET_Y:
        valueB = value;
        break;
      default: DebugAssert.checkNotReached(ERRORS[1] + key.name());
    }
  }

  @Override
  public void reset() {
    super.reset();
    if(valueA != null) {
      valueA.next = null;
      valueA = null;
    }
    if(valueB != null) {
      valueB.next = null;
      valueB = null;
    }
    if(valueC != null) {
      valueC.next = null;
      valueC = null;
    }
    if(valueD != null) {
      valueD.next = null;
      valueD = null;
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
