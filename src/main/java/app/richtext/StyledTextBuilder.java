/*
 * Builds styled text step by step for a TextView: callers append text and call the apply methods,
 * which open spans at the current end. Style, font and color spans are set with zero length and
 * inclusive flags, so text appended afterwards falls inside them; applyStyle with enabled false
 * pins a bold, italic, underline or strikethrough span's end at the current length. Links and
 * images append their own content and get exclusive spans that cover just that content. Images
 * come from a named resource or from encoded data after a colon, decoded through a shared bitmap
 * cache with GIF and fallback decoders. Within this class the TextView is held weakly and is only
 * used to turn on link tapping.
 */
package app.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import app.animation.content.GifDrawableDecoder;
import app.codec.StringCodec;
import app.codec.StringUtils;
import app.convert.TypeConverter;
import app.debug.DebugAssert;
import app.image.BitmapCache;
import app.image.DecodeOptions;
import app.image.DrawableLoader;
import app.image.ImageDataReader;
import app.image.decoding.FallbackDrawableDecoder;
import app.strings.StringDecoder;
import app.text.font.AppTypeface;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.ui.text.CustomTypefaceSpan;

import java.lang.ref.WeakReference;
import java.util.zip.CRC32;

public final class StyledTextBuilder extends SpannableStringBuilder implements Marker {
    /**
     * Message passed to the argument-count check in applyLink, computed once in the static
     * initializer through StringDecoder.
     */
    public static final String argCheckTag;
    /**
     * Weak, so the builder never keeps the view alive; stays null when the constructor gets a null
     * view, and applyLink then skips the movement-method setup.
     */
    public WeakReference<TextView> viewRef = null;

    // Decodes the obfuscated message used by the argument check of applyLink
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length == 1) {
            chars[0] ^= 0x25;
        }
        int count = chars.length;
        for (; count > index; index++) {
            char current = chars[index];
            int position = index % 5;
            chars[index] = (char) (current ^ (position != 0 ? position != 1 ? position != 2 ? position != 3 ? 37 : 48 : 127 : 58 : 32));
        }
        argCheckTag = StringDecoder.decode(chars);
    }

    public StyledTextBuilder(TextView textView) {
        if (textView != null) {
            this.viewRef = new WeakReference<>(textView);
        }
    }

    // Opens a style span at the current end, or closes the most recent matching one there
    public void applyStyle(SpanType spanType, boolean enabled) {
        int length = length();
        CharacterStyle characterStyle;
        switch (spanType) {
            case B:
            case I:
                if (enabled) {
                    characterStyle = spanType == SpanType.B ? new StyleSpan(Typeface.BOLD) : new StyleSpan(Typeface.ITALIC);
                    setSpan(characterStyle, length, length, SPAN_INCLUSIVE_INCLUSIVE);
                    return;
                } else {
                    // Walks the getSpans result from its last entry back and takes the first whose
                    // style matches the requested one, because bold and italic share the StyleSpan
                    // class.
                    StyleSpan[] styleSpanArr = getSpans(0, length, StyleSpan.class);
                    int count = styleSpanArr != null ? styleSpanArr.length : 0;
                    if (count > 0) {
                        int index = count - 1;
                        while (index >= 0) {
                            StyleSpan styleSpan = styleSpanArr[index];
                            if (styleSpan.getStyle() == (spanType == SpanType.B ? Typeface.BOLD : Typeface.ITALIC)) {
                                int spanStart = getSpanStart(styleSpan);
                                removeSpan(styleSpan);
                                // Re-attaches the same span object from its old start to the
                                // current length with exclusive flags, so it stops growing.
                                setSpan(styleSpan, spanStart, length, SPAN_EXCLUSIVE_EXCLUSIVE);
                                return;
                            }
                            index--;
                        }
                        return;
                    }
                    return;
                }
            case U:
                if (enabled) {
                    setSpan(new UnderlineSpan(), length, length, SPAN_INCLUSIVE_INCLUSIVE);
                    return;
                } else {
                    // Unlike bold and italic, this takes the last UnderlineSpan in getSpans order,
                    // with no further matching.
                    UnderlineSpan[] underlineSpanArr = getSpans(0, length, UnderlineSpan.class);
                    int count = underlineSpanArr != null ? underlineSpanArr.length : 0;
                    if (count > 0) {
                        characterStyle = underlineSpanArr[count - 1];
                        int spanStart = getSpanStart(characterStyle);
                        removeSpan(characterStyle);
                        setSpan(characterStyle, spanStart, length, SPAN_EXCLUSIVE_EXCLUSIVE);
                        return;
                    }
                    return;
                }
            case BARRE:
                if (enabled) {
                    setSpan(new StrikethroughSpan(), length, length, SPAN_INCLUSIVE_INCLUSIVE);
                    return;
                } else {
                    StrikethroughSpan[] strikethroughSpanArr = getSpans(0, length, StrikethroughSpan.class);
                    int count = strikethroughSpanArr != null ? strikethroughSpanArr.length : 0;
                    if (count > 0) {
                        characterStyle = strikethroughSpanArr[count - 1];
                        int spanStart = getSpanStart(characterStyle);
                        removeSpan(characterStyle);
                        setSpan(characterStyle, spanStart, length, SPAN_EXCLUSIVE_EXCLUSIVE);
                        return;
                    }
                    return;
                }
            // Any other span type is ignored here.
            default:
                return;
        }
    }

    /**
     * LINK only: args[0] is the text appended, args[1] names the callback looked up through
     * WDCallback.find, and args[2] and args[3] go to CallbackSpan, with args[3] parsed as an int
     * and turned into true when it equals 0. Fewer than four args makes the array access throw.
     */
    public void applyLink(SpanType spanType, String... args) {
        int length = length();
        TextView textView;
        WDCallback callback;
        if (spanType == SpanType.LINK) {
            DebugAssert.checkEquals(args.length, 4L, argCheckTag);
            callback = WDCallback.find(args[1], -1);
            append(args[0]);
            // The span covers exactly the appended text, from the length before the append to the
            // new length, with exclusive bounds.
            setSpan(new CallbackSpan(callback, args[2], TypeConverter.parseInt(args[3]) == 0), length, length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            if (this.viewRef != null) {
                textView = this.viewRef.get();
            } else {
                textView = null;
            }
            // LinkMovementMethod is what routes taps on the view to clickable spans; it is set
            // only when not already installed, and the transparent highlight color keeps a tapped
            // link from being tinted.
            if (textView != null && textView.getMovementMethod() != LinkMovementMethod.getInstance()) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setHighlightColor(Color.TRANSPARENT);
            }
        }
    }

    public void applyFontOrImage(SpanType spanType, String value) {
        int length = length();
        Drawable drawable;
        Typeface typeface;
        switch (spanType) {
            case FONT:
                // Style argument 0 requests the plain style; when no typeface comes back, no span
                // is added.
                typeface = AppTypeface.createTypeface(value, 0);
                if (typeface != null) {
                    // Same open-ended inclusive span as applyStyle uses, so text appended later
                    // takes this font.
                    setSpan(new CustomTypefaceSpan(typeface), length, length, SPAN_INCLUSIVE_INCLUSIVE);
                    return;
                }
                return;
            case IMAGE:
            case RESOURCE:
                drawable = null;
                if (spanType == SpanType.RESOURCE) {
                    // An empty resource name yields no drawable, and so nothing is appended.
                    if (!StringUtils.isEmpty(value)) {
                        drawable = DrawableLoader.loadResource(value);
                    }
                } else {
                    // Uses the last colon, which must be neither the first nor the last character.
                    // Example: "x:89AB" gives index 1 and passes "89AB" to StringCodec.fromHex,
                    // while ":89AB" and "x:" add nothing.
                    int colonIndex = value.lastIndexOf(':');
                    if (colonIndex > 0 && colonIndex < value.length() - 1) {
                        byte[] data = StringCodec.fromHex(value.substring(colonIndex + 1), 0, 0);
                        Bitmap bitmap = null;
                        DecodeOptions options = DrawableLoader.newDecodeOptions();
                        if (options.readImageInfo) {
                            options.imageInfo = ImageDataReader.read(data);
                        }
                        String cacheKey;
                        if (options.useCache) {
                            // Cache key: CRC32 of the image data, plus the sample size when set
                            CRC32 crc = new CRC32();
                            crc.update(data);
                            long checksum = crc.getValue();
                            // Example key: checksum 12345 with sample size 2 gives "|12345|2";
                            // without a sample size it is "|12345".
                            StringBuilder builder = new StringBuilder(data.length);
                            builder.append('|');
                            builder.append(checksum);
                            if (DecodeOptions.hasSampleSize(options)) {
                                builder.append('|');
                                builder.append(options.inSampleSize);
                            }
                            cacheKey = builder.toString();
                            BitmapCache bitmapCache = DrawableLoader.getBitmapCache();
                            Bitmap cached = bitmapCache.get(cacheKey, options.targetWidth, options.targetHeight);
                            // A recycled bitmap can no longer be drawn, so its entry is dropped
                            // and the data is decoded again below.
                            if (cached != null && cached.isRecycled()) {
                                bitmapCache.cache.remove(bitmapCache.buildKey(cacheKey, options.targetWidth, options.targetHeight));
                            } else {
                                bitmap = cached;
                            }
                        } else {
                            cacheKey = null;
                        }
                        if (bitmap == null) {
                            options.inInputShareable = true;
                            options.inPurgeable = true;
                            // An unset density falls back to DisplayMetrics.DENSITY_DEFAULT (160).
                            if (options.inDensity == 0) {
                                options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
                            }
                            // First pass reads only the dimensions so computeSampleSize can pick a
                            // sample size. inJustDecodeBounds must be reset to false, or the
                            // second decode would return no bitmap.
                            if (DecodeOptions.needsBounds(options)) {
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                                options.computeSampleSize();
                                options.inJustDecodeBounds = false;
                            }
                            bitmap = options.process(BitmapFactory.decodeByteArray(data, 0, data.length, options));
                            // Caches only a bitmap that was actually decoded, under the same key
                            // and target size used for the lookup.
                            if (bitmap != null && options.useCache && cacheKey != null) {
                                DrawableLoader.getBitmapCache().put(cacheKey, bitmap, options.targetWidth, options.targetHeight);
                            }
                        }
                        if (bitmap != null) {
                            drawable = DrawableLoader.createDrawable(bitmap, options);
                        } else {
                            // When BitmapFactory gives no bitmap, the data is tried as a GIF, then
                            // through the fallback decoder; if both fail, nothing is appended.
                            drawable = GifDrawableDecoder.decode(data);
                            if (drawable == null) {
                                drawable = FallbackDrawableDecoder.decode(data);
                            }
                        }
                    }
                }
                if (drawable != null) {
                    // Gives the drawable its intrinsic size as bounds before it is wrapped in a
                    // span.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // U+FFFC, the object replacement character, is the one-character placeholder
                    // that the image span covers.
                    append("\uFFFC");
                    setSpan(new CachedImageSpan(drawable), length, length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Only FGCOLOR and BGCOLOR add a span; other types return unchanged. The color span is
     * zero-length and inclusive at the current end, so it covers all text appended after this
     * call.
     */
    public void applyColor(SpanType spanType, int color) {
        int length = length();
        CharacterStyle colorSpan;
        switch (spanType) {
            case FGCOLOR:
                colorSpan = new ForegroundColorSpan(color);
                break;
            case BGCOLOR:
                colorSpan = new BackgroundColorSpan(color);
                break;
            default:
                return;
        }
        setSpan(colorSpan, length, length, SPAN_INCLUSIVE_INCLUSIVE);
    }
}
