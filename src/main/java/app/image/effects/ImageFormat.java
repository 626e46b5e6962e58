/*
 * Defines the PNG, JPEG, GIF and BMP signatures that readImageInfo checks against a stream's first
 * bytes, each with a name returned by toString and a MIME type compared with the platform
 * decoder's. Each constructor call raises the shared maxSignatureLength, which sizes the peek
 * array and the pushback buffer.
 */
package app.image.effects;

import app.strings.StringDecoder;
import app.io.bom.BytePrefix;

// Image format identified by a leading byte signature, with a display name and a MIME type
public final class ImageFormat extends BytePrefix {
    /**
     * Declared before the format constants, so its 0 initializer runs first; after all four
     * constructors it is 8, the PNG signature length. Placed after them, the initializer would
     * reset it to 0.
     */
    public static int maxSignatureLength = 0;

    public static final ImageFormat PNG = new ImageFormat(new byte[] {(byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A},
            decodeChars(toScrambledChars("")),
            decodeChars(toScrambledChars("")))
    ;

    public static final ImageFormat JPEG = new ImageFormat(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF},
            decodeChars(toScrambledChars("")),
            decodeChars(toScrambledChars("")))
    ;

    public static final ImageFormat GIF = new ImageFormat(new byte[] {0x47, 0x49, 0x46, 0x38},
            decodeChars(toScrambledChars("")),
            decodeChars(toScrambledChars("")))
    ;

    public static final ImageFormat BMP = new ImageFormat(new byte[] {0x42, 0x4D},
            decodeChars(toScrambledChars("")),
            decodeChars(toScrambledChars("")))
    ;

    public String name;
    public String mimeType;

    @Override
    public String toString() {
        return name;
    }

    public ImageFormat(byte[] rawSig, String name, String mimeType) {
        super(rawSig);
        ImageFormat.maxSignatureLength = Math.max(ImageFormat.maxSignatureLength, rawSig.length);
        this.name = name;
        this.mimeType = mimeType;
    }

    public static String decodeChars(char[] data) {
        for (int i = 0, len = data.length; len > i; i++) {
            data[i] ^= (i % 5 == 0) ? 123 : (i % 5 == 1) ? 42 : (i % 5 == 2) ? 87 : (i % 5 == 3) ? 13 : 87;
        }
        return StringDecoder.decode(data);
    }

    public static char[] toScrambledChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 87;
        }
        return chars;
    }
}
