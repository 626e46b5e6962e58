/*
 * Reads strings from a byte array through DataInputStream. Each string is stored as a big-endian
 * int size, then the content bytes, then one trailing byte that the size counts. The content is
 * converted with TypeConverter.decodeWithCharset using the charset name in STRINGS[0]. Any
 * failure, including reaching the end of the data, is rethrown unchecked.
 */
package app.codec;

import app.convert.TypeConverter;
import app.debug.DebugAssert;
import app.strings.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * Data stream reader specifed for strings
 *
 */
public final class StringDataInput extends DataInputStream {
  public StringDataInput(final byte[] _buffer) {
    super(new ByteArrayInputStream(_buffer));
  }

  /**
   * Reads a string whose stored size counts a trailing terminator byte
   */
  public final String readString() {
    try {
      final int _stringSize = readInt();
      // The assertion fires only when DebugAssert.level is positive; in either case a negative
      // size then returns null.
      if (DebugAssert.level > 0 && _stringSize < 0) {
        DebugAssert.fail(STRINGS[ 1 ]);
      }
      if (_stringSize <= 0) {
        return null;
      }
      else if (_stringSize == 1) {
        // A size of 1 still consumes the trailing byte, so the next read starts at the following
        // record.
        read();
        return "";
      }
      else {
        // For example, size 4 reads 3 content bytes and then discards the fourth.
        final byte[] _input = new byte[ _stringSize - 1 ];
        readFully(_input, 0, _stringSize - 1);
        read();
        return TypeConverter.decodeWithCharset(_input, STRINGS[ 0 ]);
      }
    }
    catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  // Reverses the XOR mask applied to embedded strings
  public static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 125;
        break;
      case 1:
        key = 77;
        break;
      case 2:
        key = 21;
        break;
      case 3:
        key = 97;
        break;
      default:
        key = 36;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return StringDecoder.decode(chars);
  }

  public static char[] toChars(String value) {
    char[] chars = value.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0x24;
    }
    return chars;
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Applied string list
   */
  public final static String[] STRINGS = new String[]{decode(toChars("")), decode(toChars(""))};
}
