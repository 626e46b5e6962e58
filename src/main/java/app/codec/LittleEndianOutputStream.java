/*
 * Stream filter that writes ints, doubles, bytes, booleans and length-prefixed UTF-8 strings,
 * least significant byte first. The constructor writes a header before any caller data: an
 * optional length int, then an id int. The writers rethrow any failure through sneakyThrow,
 * including a checked IOException, unchanged and undeclared.
 */
package app.codec;

import java.io.FilterOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * OutputStream writing values in little-endian byte order
 *
 */
public final class LittleEndianOutputStream extends FilterOutputStream implements BinaryOutput {

  /**
   * Writes the length header (when _initLength is not negative, increased by 8) followed by the id
   *
   * @param _os
   * @param _initLength
   * @param _initId
   */
  public LittleEndianOutputStream(final OutputStream _os, int _initLength, int _initId) {
    super(_os);
    // A negative _initLength leaves out the length. For example, 100 writes 108 and then the id,
    // while -1 writes only the id.
    if (_initLength >= 0) {
      writeInt(_initLength + 8);
    }
    writeInt(_initId);
  }

  /**
   * writeDouble reuses this scratch buffer on every call, so no array is allocated per value.
   */
  public byte[] buffer = new byte[ 8 ];

  public final void writeInt(int value) {
    try {
      // For example, 0x12345678 is written as 0x78, 0x56, 0x34, 0x12.
      out.write(value & 0xff);
      out.write((value >>> 8) & 0xff);
      out.write((value >>> 16) & 0xff);
      out.write((value >>> 24) & 0xff);
    }
    catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  public final boolean writeString(String value, int _maxLen) {
    try {
      byte[] buf = value.getBytes(StandardCharsets.UTF_8);
      int size = buf.length;
      // A positive _maxLen caps the byte count. A 10-byte string with _maxLen 4 writes the length
      // 4, then its first 4 bytes, and returns false. A zero or negative _maxLen means no limit.
      if (_maxLen > 0 && size > _maxLen) {
        writeInt(_maxLen);
        byte[] buffer = new byte[ _maxLen ];
        System.arraycopy(buf, 0, buffer, 0, _maxLen);
        write(buffer);
        return false;
      }
      else {
        writeInt(size);
        write(buf);
        return true;
      }
    }
    catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  public final void writeByte(int value) {
    try {
      out.write(value);
    }
    catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  public final void writeBoolean(boolean value) {
    try {
      out.write(value ? 1 : 0);
    }
    catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  public final void writeDouble(final double _value) {
    try {
      final long bits = Double.doubleToLongBits(_value);
      buffer[ 0 ] = (byte) (bits);
      buffer[ 1 ] = (byte) (bits >>> 8);
      buffer[ 2 ] = (byte) (bits >>> 16);
      buffer[ 3 ] = (byte) (bits >>> 24);
      buffer[ 4 ] = (byte) (bits >>> 32);
      buffer[ 5 ] = (byte) (bits >>> 40);
      buffer[ 6 ] = (byte) (bits >>> 48);
      buffer[ 7 ] = (byte) (bits >>> 56);
      out.write(buffer, 0, 8);
    }
    catch (final Throwable _e) {
      throw sneakyThrow(_e);
    }
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
