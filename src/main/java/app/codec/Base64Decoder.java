/*
 * Decodes Base64 text held in a byte array into raw bytes, four symbols at a time. decodeBase64
 * turns each symbol into its six-bit value, collects four values, and packs them into up to three
 * output bytes, using unpackOctet for the first one. A padding symbol ends decoding at once. An
 * incomplete final group raises an IOException, which sneakyThrow rethrows unchecked.
 */
package app.codec;

import app.strings.StringDecoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Decoder {
    public static final String errorMessage = decodeString(toCharBuffer(""));

    public static byte[] decodeBase64(byte[] encodedData) {
        try {
            ByteArrayInputStream inputstream = new ByteArrayInputStream(encodedData);
            ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[512];
                byte[] temp = new byte[4];
                int read;
                int tempLen = 0;
                // Input is read in 512-byte chunks, and temp and tempLen carry a partly filled
                // group across chunk boundaries.
                while ( (read = inputstream.read(buffer)) > 0) {
                    for (int i = 0; i < read; ) {
                        for (; tempLen < 4 && i < read; i += 1) {
                            int value;
                            int symbol = buffer[i] & 255;
                            if (symbol >= 'A' && 'Z' >= symbol) {
                                value = symbol - 'A';
                            } else if (symbol >= 'a' && 'z' >= symbol) {
                                value = 26 + symbol - 'a';
                            } else if (symbol >= '0' && '9' >= symbol) {
                                value = 52 + symbol - '0';
                            } else if (symbol == '+') {
                                value = 62;
                            } else if (symbol == '/') {
                                value = 63;
                            } else if (symbol == '=') {
                                // padding marker
                                value = 65;
                            } else {
                                // Symbols outside the alphabet, such as line breaks, get -1 and
                                // are skipped without counting toward the group.
                                value = -1;
                            }
                            if (value >= 0) {
                                temp[tempLen++] = (byte) value;
                            }
                        }
                        if (tempLen == 4) {
                            // Padding in the third slot means the group holds one byte; the method
                            // returns here, so nothing after this group is read.
                            if (temp[2] == 65) {
                                outputstream.write(unpackOctet(temp, 0));
                                return outputstream.toByteArray();
                            }
                            // Padding only in the fourth slot means the group holds two bytes.
                            if (temp[3] == 65) {
                                outputstream.write(unpackOctet(temp, 0));
                                outputstream.write((((temp[1] & 15) << 4) | ((temp[2] & 0x3c) >>> 2)));
                                return outputstream.toByteArray();
                            }
                            // For a full group such as "TWFu" (values 19, 22, 5, 46), the first
                            // byte is (19<<2)|(16>>>4) = 77, the second is ((22&15)<<4)|(4>>>2) =
                            // 97 and the third is ((5&3)<<6)|46 = 110, giving "Man".
                            outputstream.write(unpackOctet(temp, 0));
                            outputstream.write((((temp[1] & 15) << 4) | ((temp[2] & 0x3c) >>> 2)));
                            outputstream.write(((3 & temp[2]) << 6) | (temp[3] & 63));
                            tempLen = 0;
                        }
                    }
                }
                // If input ends with one to three symbols left over, that is an error; empty or
                // fully grouped input returns whatever was decoded.
                if (tempLen == 0) {
                    outputstream.flush();
                    return outputstream.toByteArray();
                }
                throw new IOException(errorMessage);
            } finally {
                inputstream.close();
                outputstream.close();
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Takes all six bits of in[offset] as the high bits and the top two bits of in[offset+1] as
     * the low bits, so the result stays within 0..255.
     */
    public static final int unpackOctet(byte[] in, int offset) {
        return ((in[offset] & 0x3f) << 2) | ((in[offset + 1] & 0x30) >>> 4);
    }

    /**
     * XORs each char in place with a key that cycles over five positions, then hands the buffer to
     * StringDecoder.decode.
     */
    private static String decodeString(char[] buffer) {
        for (int i = 0; buffer.length > i; i++) {
            int i2 = i % 5;
            buffer[i] = (char) (buffer[i] ^ (i2 != 0 ? i2 != 1 ? i2 != 2 ? i2 != 3 ? 20 : 77 : 18 : 8 : 118));
        }
        return StringDecoder.decode(buffer);
    }

    private static char[] toCharBuffer(String raw) {
        char[] buffer = raw.toCharArray();
        if (buffer.length == 1) {
            buffer[0] = (char) (buffer[0] ^ 20);
        }
        return buffer;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
