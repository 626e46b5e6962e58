/*
 * Reads little-endian ints and doubles, single bytes and zero-terminated strings from an in-memory
 * byte array, skipping the first eight bytes on construction. The eight-byte buffer is shared
 * scratch space for readInt and readDouble, so each call overwrites it. Checked IOExceptions are
 * rethrown unchecked through sneakyThrow.
 */
package app.codec;

import app.strings.StringDecoder;
import app.convert.TypeConverter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;

public final class LittleEndianInputStream extends FilterInputStream {
    public static final String charset = decodeString(toCharBuffer(""));
    public byte[] buffer;

    public LittleEndianInputStream(byte[] data) {
        super(new ByteArrayInputStream(data));
        this.buffer = new byte[8];
        try {
            // Skips a fixed eight-byte prefix; on shorter data the byte array stream skips only
            // what exists, so reads then start at its end.
            skip(8);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Reads into buf from index off up to (not including) index end
    public void readFully(byte[] buf, int off, int end) {
        try {
            if (end >= 0) {
                // read may return fewer bytes than asked for, so the loop runs until off reaches
                // end; a -1 before then means the data ran out.
                while (off < end) {
                    int count = this.in.read(buf, off, end - off);
                    if (count >= 0) {
                        off += count;
                    } else {
                        throw new EOFException();
                    }
                }
                return;
            }
            throw new IndexOutOfBoundsException();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public int readInt() {
        readFully(this.buffer, 0, 4);
        // The least significant byte comes first: bytes 0x01 0x02 0x00 0x00 give 1 + (2 << 8) =
        // 513.
        return (this.buffer[0] & 255) + ((this.buffer[1] & 255) << 8) + ((this.buffer[2] & 255) << 16) + ((this.buffer[3] & 255) << 24);
    }

    public byte readByte() {
        try {
            int ch = this.in.read();
            if (ch >= 0) {
                return (byte) ch;
            }
            throw new EOFException();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final double readDouble() {
        readFully(this.buffer, 0, 8);
        // Each byte is widened to long before shifting, because an int shift by 32 or more wraps
        // its distance modulo 32 and would misplace the upper four bytes.
        return Double.longBitsToDouble((this.buffer[0] & 255L) + ((long) (this.buffer[1] & 255) << 8) + ((long) (this.buffer[2] & 255) << 16) + ((long) (this.buffer[3] & 255) << 24) + ((long) (this.buffer[4] & 255) << 32) + ((long) (this.buffer[5] & 255) << 40) + ((long) (this.buffer[6] & 255) << 48) + ((long) (this.buffer[7] & 255) << 56));
    }

    public final String readCString() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while(true) {
                int ch = read();
                // Both the zero terminator and end of data (-1) end the string, so an unterminated
                // tail is returned instead of raising EOFException; the terminator itself is left
                // out.
                if (ch <= 0) {
                    return TypeConverter.decodeWithCharset(baos.toByteArray(), charset);
                }
                baos.write(ch);
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private static String decodeString(char[] s) {
        for (int i = 0; s.length > i; i++) {
            int i2 = i % 5;
            s[i] = (char) (s[i] ^ (i2 != 0 ? i2 != 1 ? i2 != 2 ? i2 != 3 ? 57 : 65 : 103 : 26 : 23));
        }
        return StringDecoder.decode(s);
    }

    private static char[] toCharBuffer(String buffer) {
        char[] buffer2 = buffer.toCharArray();
        if (buffer2.length == 1) {
            buffer2[0] = (char) (buffer2[0] ^ 57);
        }
        return buffer2;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
