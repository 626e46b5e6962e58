/*
 * Keyframe-based content that holds an android Path. setPath stores a value only for the PATH key.
 * setFloatValue accepts only PATH_LENGTH, throws AnimationParseException when that length is
 * negative, and stores no length. Other keys fail the debug assertion and change nothing. reset
 * clears the path after the base reset.
 */
package app.animation.content;

import android.graphics.Path;
import app.debug.DebugAssert;
import lombok.SneakyThrows;
import app.strings.StringDecoder;

public final class PathContent extends KeyframeBase {
  public static final String[] ERRORS = new String[] {
    decode(encodeChars(""))
   ,decode(encodeChars(""))
  };

  public Path path = null;

  public PathContent() {}

  @Override
  @SneakyThrows
  public void setFloatValue(PropertyType key, float value) {
    DebugAssert.checkTrue(key == PropertyType.PATH_LENGTH, ERRORS[0] + key.name());
    if(key == PropertyType.PATH_LENGTH) {
      // This only validates: a length of -0.5 throws, while 0 or above passes and the value is
      // discarded.
      if(value < 0) throw new AnimationParseException(ERRORS[1]);
    }
  }

  @Override
  public void reset() {
    super.reset();
    path = null;
  }

  @Override
  public void setPath(PropertyType key, Path value) {
    // The assertion reports a wrong key, but the if guard alone decides whether path is written.
    DebugAssert.checkTrue(key == PropertyType.PATH, ERRORS[0] + key.name());
    if(key == PropertyType.PATH) {
      path = value;
    }
  }

  public final Path getPath() {
    return path;
  }

  // XOR-decodes the obfuscated characters
  public static String decode(char[] chars) {
    final int len = chars.length;
    for(int i = 0; i < len; i++) {
      final char c = chars[i];
      int j = 94;
      switch(i % 5) {
        case 0:
          j = 99;
          break;
        case 1:
          j = 30;
          break;
        case 2:
          j = 66;
          break;
        case 3:
          j = 102;
          break;
      }
      chars[i] = (char)(c ^ j);
    }
    return StringDecoder.decode(chars);
  }

  public static char[] encodeChars(String s) {
    char[] c = s.toCharArray();
    if(c.length == 1) {
      c[0] = (char)(c[0] ^ 94);
    }
    return c;
  }
}
