package app.text.font;

import android.graphics.Typeface;

import app.debug.DebugAssert;
import app.runtime.AppRuntime;
import app.strings.StringDecoder;

/**
 * Represents a bundled font asset by its asset path and style.
 */
public final class AssetFont {

    public static final String logTag;

    static {
        char[] chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x31;
        }
        for (int i = 0; chars.length > i; i++) {
            int mod = i % 5;
            int key = mod == 0 ? 4 : (mod == 1 ? 43 : (mod == 2 ? 66 : (mod == 3 ? 114 : 49)));
            chars[i] = (char) (chars[i] ^ key);
        }
        logTag = StringDecoder.decode(chars);
    }

    /** Font name. */
    public String name;
    /** Asset path. */
    public String assetPath;
    /** Style flags. */
    public int style;

    /** Lazily-loaded Typeface (cached). */
    public Typeface typeface = null;

    /**
     * Returns the Typeface, loading it from assets on first access.
     */
    public final Typeface getTypeface() {
        if (this.typeface == null) {
            this.typeface = Typeface.createFromAsset(
                    AppRuntime.instance.getAssetManager(), this.assetPath);
            DebugAssert.checkNotNull(this.typeface, logTag);
        }
        return this.typeface;
    }

    public AssetFont(String name, String assetPath, int style) {
        this.name = name;
        this.assetPath = assetPath;
        this.style = style;
    }
}
