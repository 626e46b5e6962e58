/*
 * Draws an image span and keeps its drawable behind a weak reference. Repeated draws reuse the
 * same drawable until the garbage collector clears it, and then getDrawable() is called again and
 * the new result is cached.
 */
package app.richtext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public final class CachedImageSpan extends ImageSpan {
    public WeakReference<Drawable> drawableRef;

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = null;
        if (drawableRef != null) {
            drawable = drawableRef.get();
        }
        // This covers both the first draw, when the reference is still null, and a reference whose
        // drawable has been collected.
        if (drawable == null) {
            drawable = getDrawable();
            drawableRef = new WeakReference<Drawable>(drawable);
        }

        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // The image is shifted down from the line top by the gap between the font's top and its
        // ascent. For example, top -20 and ascent -16 give an offset of 4. The save/restore pair
        // keeps this translation from affecting later drawing on the canvas.
        canvas.translate(x, top + Math.abs(fmPaint.top - fmPaint.ascent));
        drawable.draw(canvas);
        canvas.restore();
    }

    public CachedImageSpan(Drawable drawable) {
        super(drawable);
    }
}
