/*
 * Holds a single text size for a style: setSize stores the value only for the TEXT_SIZE property,
 * and the style always reports an empty child list and ignores any added child.
 */
package app.animation.content;

import app.debug.DebugAssert;
import app.strings.StringDecoder;

import java.util.Collections;
import java.util.List;

/**
 * A text style that only holds a text size and has no children.
 */
public final class ResizableTextStyle extends TextStyle {
    public static final String logPrefix;

    static {
        char[] chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x4b;
        }
        // logPrefix is built once at class load by XOR-ing each character with a key that repeats
        // every five positions, then passing the result to StringDecoder.decode.
        for (int i = 0; chars.length > i; i++) {
            int mod = i % 5;
            int key = mod == 0 ? 25 : (mod == 1 ? 40 : (mod == 2 ? 54 : (mod == 3 ? 79 : 75)));
            chars[i] = (char) (chars[i] ^ key);
        }
        logPrefix = StringDecoder.decode(chars);
    }

    /*
     * The size of the text.
     */
    public float textSize = 0;


    @Override
    public void setSize(PropertyType type, float size) {
        // Any other type goes to the check with its name appended, and the guard below leaves
        // textSize unchanged for it.
        DebugAssert.checkTrue(type == PropertyType.TEXT_SIZE, logPrefix + type.name());
        if (type == PropertyType.TEXT_SIZE) {
            textSize = size;
        }
    }

    @Override
    public List<Child> getChildren() {
        return Collections.emptyList();
    }

    @Override
    public void addChild(Child child) {
    }
}
