package app.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * This class permits to convert bytes to Base64 format
 *
 */
public class Base64 {

  /**
   * encoding table.
   */
  public static byte[] ENCODE_TABLE = new byte[64];

  // initialise the encoding table.
  static {
    int pos = 0;
    for (int c = 'A'; c <= 'Z'; c++) {
      ENCODE_TABLE[pos++] = (byte) c;
    }
    for (int c = 'a'; c <= 'z'; c++) {
      ENCODE_TABLE[pos++] = (byte) c;
    }
    for (int c = '0'; c <= '9'; c++) {
      ENCODE_TABLE[pos++] = (byte) c;
    }
    ENCODE_TABLE[pos++] = '+';
    ENCODE_TABLE[pos++] = '/';
  }

  /**
   * Encoder
   *
   * @param raw
   *          The bytes to encode
   * @return The encoded byte table
   */
  public static byte[] encode(byte[] raw) {
    ByteArrayOutputStream bOut = new ByteArrayOutputStream();
    ByteArrayInputStream bIn = new ByteArrayInputStream(raw);
    byte[] buf = new byte[ 1024 ];
    try {
      int bufLen = 0;
      int read;
      while ((read = bIn.read(buf, bufLen, buf.length - bufLen)) > 0) {
        if (read >= 3) {
          int currentLimit = read + bufLen;
          int i = 0;
          for (; i + 3 <= currentLimit; i += 3) {
            int b1 = (buf[ i ] & 0xfc) >> 2;
            int b2 = secondSextet(buf, i);
            int b3 = thirdSextet(buf, i);
            int b4 = (buf[ i + 2 ] & 0x3f);

            bOut.write(ENCODE_TABLE[ b1 ]);
            bOut.write(ENCODE_TABLE[ b2 ]);
            bOut.write(ENCODE_TABLE[ b3 ]);
            bOut.write(ENCODE_TABLE[ b4 ]);
          }
          // move the remaining bytes to the start of the buffer
          for (int j = 0; j < 3; j++) {
            if (j < currentLimit - i) {
              buf[ j ] = buf[ i + j ];
            }
            else {
              buf[ j ] = 0;
            }
          }
          bufLen = currentLimit - i;
        }
        else {
          bufLen += read;
        }
      }
      switch (bufLen) {
      case 1: {
        bOut.write(ENCODE_TABLE[ (buf[ 0 ] & 0xfc) >> 2 ]);
        bOut.write(ENCODE_TABLE[ secondSextet(buf, 0) ]);
        bOut.write('=');
        bOut.write('=');
        break;
      }
      case 2: {
        bOut.write(ENCODE_TABLE[ (buf[ 0 ] & 0xfc) >> 2 ]);
        bOut.write(ENCODE_TABLE[ secondSextet(buf, 0) ]);
        bOut.write(ENCODE_TABLE[ thirdSextet(buf, 0) ]);
        bOut.write('=');
        break;
      }
      case 3: {
        bOut.write(ENCODE_TABLE[ (buf[ 0 ] & 0xfc) >> 2 ]);
        bOut.write(ENCODE_TABLE[ secondSextet(buf, 0) ]);
        bOut.write(ENCODE_TABLE[ thirdSextet(buf, 0) ]);
        bOut.write(ENCODE_TABLE[ (buf[ 2 ] & 0x3f) ]);
        break;
      }
      }
      return bOut.toByteArray();
    }
    finally {
      try {
        bIn.close();
      }
      catch (final IOException e1) {
        throw sneakyThrow(e1);
      }
      try {
        bOut.close();
      }
      catch (final IOException e1) {
        throw sneakyThrow(e1);
      }
    }
  }

  /**
   * Returns the third sextet of the next 3
   * characters in the specified array
   *
   * @param buf
   *          The array of characters containing
   *          the sextets
   * @param i
   *          the index of the first character
   * @return The value of the sextet
   */
  public final static int thirdSextet(final byte[] buf, final int i) {
    return ((buf[ i + 1 ] & 0xf) << 2) | (((buf[ i + 2 ] & 0xc0) >>> 6));
  }

  /**
   * Returns the second sextet of the next 3
   * characters in the specified array
   *
   * @param buf
   *          The array of characters containing
   *          the sextets
   * @param i
   *          the index of the first character
   * @return The value of the sextet
   */
  public final static int secondSextet(final byte[] buf, final int i) {
    return ((buf[ i ] & 0x3) << 4) | (((buf[ i + 1 ] & 0xf0) >>> 4));
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
