package app.image.decoding;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.nio.ByteBuffer;

// Last decoder of image data: the platform's own (animated images included), from API 28
public final class FallbackDrawableDecoder {
    public static Drawable decode(byte[] data) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        try {
            return ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(data)));
        } catch (Exception e) {
            return null;
        }
    }
}
