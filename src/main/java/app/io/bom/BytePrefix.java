/*
 * Holds a fixed byte sequence and tests whether another array begins with it; ByteOrderMark builds
 * on this.
 */
package app.io.bom;

public class BytePrefix {
    /**
     * Stored as given, so later changes to the passed array change what startsWith matches.
     */
    public final byte[] bytes;

    public BytePrefix(byte[] prefixBytes) {
        this.bytes = prefixBytes;
    }

    public final boolean startsWith(byte[] byteArray) {
        // A null or shorter array never matches; a longer one is compared on its leading bytes
        // only.
        if (byteArray != null && byteArray.length >= this.bytes.length) {
            int i = 0;
            for (int length = this.bytes.length; i < length; i += 1) {
                if (this.bytes[i] != byteArray[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
