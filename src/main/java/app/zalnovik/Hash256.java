/*
 * Wraps a 32-byte hash value and gives it hex parsing, hex printing, ordering and value equality.
 * The constructor guarantees that bytes has length 32 when it returns. fromHex rejects hex text
 * that does not decode to exactly 32 bytes. compareTo and equals both go through
 * WDChaine.compareBytes, and hashCode hashes the same byte content.
 */
package app.zalnovik;

import app.codec.StringCodec;
import app.strings.StringDecoder;
import fr.pcsoft.wdjava.core.types.WDChaine;

import java.util.Arrays;

public final class Hash256 implements Comparable {

    public byte[] bytes;

    /**
     * The caller's array is stored as is, not copied, so later changes to it show through. A null
     * array or one of any other length yields 32 zero bytes instead.
     */
    public Hash256(byte[] hash256Bits) {
        if (hash256Bits != null && hash256Bits.length == 32) {
            bytes = hash256Bits;
        } else {
            bytes = new byte[32];
        }
    }

    @Override
    public int compareTo(Object other) {
        return WDChaine.compareBytes(this.bytes, ((Hash256) other).bytes, false);
    }

    public static Hash256 fromHex(final String hex) {
        // Any result other than 32 bytes raises IllegalArgumentException with errorMessage, so
        // fromHex never silently falls back to the constructor's zero-filled array.
        byte[] bits = StringCodec.fromHex(hex, 0, 512);

        if (bits.length != 32) {
            throw new IllegalArgumentException(errorMessage);
        }

        return new Hash256(bits);
    }

    @Override
    public boolean equals(final Object that) {
        // The exact-class test returns false for null and for any other type before the cast, so
        // the cast below cannot fail.
        if (that == null || getClass() != that.getClass()) {
            return false;
        }

        return WDChaine.compareBytes(bytes, ((Hash256) that).bytes, false) == 0;
    }

    @Override
    public int hashCode() {
        // Hashes the same byte array that equals compares, so two Hash256 values built from the
        // same bytes give the same hash.
        return Arrays.hashCode(bytes);
    }

    public String toString() {
        // The hex text is lower-cased, so the printed form does not depend on the letter case that
        // StringCodec.toHex produces.
        return StringCodec.toHex(bytes, 0, 1536).toLowerCase();
    }

    public static final String errorMessage;

    // XOR-unmask the encoded literal before decoding it
    static {
        char[] chars = "".toCharArray();
        if (chars.length == 1) {
            // A one-character input is XOR-ed here with 0x5a and again in the loop with 65.
            chars[0] ^= 0x5a;
        }
        // The mask cycles by position modulo 5: indices 0 and 5 use 65, and indices 1 and 6 use
        // 119.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        errorMessage = StringDecoder.decode(chars);
    }
}
