/*
 * Holds a rectangle as left, top, right and bottom edges, built either empty or from four ints
 * read from a byte array, with width and height derived from the edges.
 */
package app.image.effects;

import app.strings.StringDecoder;
import app.codec.LittleEndianInputStream;
import app.codec.StreamUtils;
import app.debug.DebugAssert;

import java.io.IOException;

// Rectangle read from a binary header
public final class ImageHeader implements Cloneable {
    public static final String[] messages = new String[]{
            decodeChars(toScrambledChars("")),
            decodeChars(toScrambledChars("")),
    };

    public int left = 0;
    public int top = 0;
    public int right = 0;
    public int bottom = 0;

    /**
     * Right minus left: with left 10 and right 40 this gives 30, and it is negative if the edges
     * are reversed.
     */
    public final int getWidth() {
        return right - left;
    }

    public final int getHeight() {
        return bottom - top;
    }

    /**
     * A shallow field copy suffices because all state is int; if cloning is refused, the error is
     * logged and the same instance is returned.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            DebugAssert.logWithCause(messages[1], e);
            return this;
        }
    }

    public ImageHeader() {}

   	// Reads four integers: left, top, width and height
    public ImageHeader(byte[] data) {
        LittleEndianInputStream lis = null;
        try {
            lis = new LittleEndianInputStream(data);
            // Values go into locals first, so if any read throws, no field changes and all edges
            // stay 0.
            final int left = lis.readInt();
            final int top = lis.readInt();
            final int width = lis.readInt();
            final int height = lis.readInt();
            this.left = left;
            this.top = top;
            // Width and height become far edges: left 10 and width 30 give right 40.
            this.right = this.left + width;
            this.bottom = this.top + height;
        }
        catch (Exception e) {
            DebugAssert.logWithCause(messages[0], e);
        }
        finally {
            StreamUtils.closeQuietly(lis);
        }
    }

    public static String decodeChars(char[] data) {
        for (int i = 0, len = data.length; len > i; i++) {
            data[i] ^= (i % 5 == 0 || i % 5 == 1) ? 14 : (i % 5 == 2) ? 108 : (i % 5 == 3) ? 2 : 62;
        }
        return StringDecoder.decode(data);
    }

    public static char[] toScrambledChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 62;
        }
        return chars;
    }
}
