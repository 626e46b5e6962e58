/*
 * Builds rotation and flip matrices, applies them to bitmaps, copies immutable bitmaps into new
 * ones, tints drawables and probes image streams for format, size and a rotation value.
 * preRotateDegrees and preOrientate only pre-concatenate steps onto a caller's Matrix and report
 * whether they changed it, so the bitmap methods skip transformBitmap and return the input when
 * nothing applies. Probing runs from probeImageFile to readImageInfo, which peeks at the leading
 * bytes against ImageFormat signatures, then asks BitmapFactory for bounds only, and on failure
 * rewinds and hands the stream to describeImage. The shared messages array supplies the texts used
 * for logging, assertions, a MIME prefix and the file access mode.
 */
package app.image.effects;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.strings.StringDecoder;
import app.animation.content.GifDrawableDecoder;
import app.codec.DeviceUtil;
import app.codec.StreamUtils;
import app.codec.StringUtils;
import app.debug.DebugAssert;
import app.annotation.ApiLevel;
import app.error.CodedException;
import app.io.bom.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

// Helper functions for probing, transforming, copying and tinting images
public class BitmapHelper {
    /**
     * Each entry is built at class initialization by toScrambledChars then decodeChars; indices 1,
     * 2, 4 and 5 feed assertions and logs, 3 is compared as a MIME prefix, 6 is the
     * RandomAccessFile mode and 7 is the format name reported by describeImage.
     */
    public static final String[] messages = new String[] {
            decodeChars(toScrambledChars("")),
            decodeChars(toScrambledChars("")),
            decodeChars(toScrambledChars("")),
            decodeChars(toScrambledChars("")),
            decodeChars(toScrambledChars("")),
            decodeChars(toScrambledChars("")),
            decodeChars(toScrambledChars("")),
            decodeChars(toScrambledChars("")),
    };

    // Rotates an image around the given center; Integer.MIN_VALUE selects the image center
    public static Bitmap rotateBitmapAround(Bitmap bitmap, final double angle, int centerX, int centerY) {
        // Integer.MIN_VALUE is the sentinel for the middle; a 200x120 bitmap gets center (100,
        // 60), and integer division rounds down for odd sizes.
        if (centerX == Integer.MIN_VALUE) {
            centerX = bitmap.getWidth() / 2;
        }
        if (centerY == Integer.MIN_VALUE) {
            centerY = bitmap.getHeight() / 2;
        }
        Matrix transformation = new Matrix();
        boolean mayRotate = preRotateDegrees(transformation, angle, centerX, centerY);
        // When the angle is a no-op (0 or ±360 after clamping) the same bitmap instance comes
        // back, not a copy.
        return (mayRotate) ? transformBitmap(bitmap, transformation) : bitmap;
    }

    // Flips an image horizontally (1), vertically (2) or both ways (3)
    public static Bitmap applyOrientation(Bitmap sourceBitmap, int orientation) {
        // Any value other than 1, 2 or 3, including 0, returns the bitmap untouched; cases 1 and 2
        // pass null through as null.
        switch (orientation) {
            case 1: {
                return flipHorizontal(sourceBitmap);
            }
            case 2: {
                return flipVertical(sourceBitmap);
            }
            case 3: {
                if (sourceBitmap != null) {
                    Matrix transformation = new Matrix();
                    // Both axes go into one matrix, so only one new bitmap is created; a zero
                    // width or height makes preOrientate return false and the source is returned
                    // as is.
                    if (preOrientate(transformation, /* HORIZONTAL_WITH_VERTICAL */3, sourceBitmap.getWidth(), sourceBitmap.getHeight())) {
                        sourceBitmap = transformBitmap(sourceBitmap, transformation);
                    }
                } else {
                    sourceBitmap = null;
                }
                return sourceBitmap;
            }
            default: {
                return sourceBitmap;
            }
        }
    }

    // Flips an image vertically and rotates it by the given angle
    public static Bitmap rotateBitmap(Bitmap bitmap, final double angle) {
        if (bitmap != null) {
            Matrix transformation = new Matrix();
            // The flip is pre-concatenated first and the rotation about (0, 0) second, so points
            // are rotated before they are flipped; a new bitmap is made if either step changed the
            // matrix.
            boolean mayFlip = preOrientate(transformation, /* VERTICAL */2, bitmap.getWidth(), bitmap.getHeight());
            boolean mayRotate = preRotateDegrees(transformation, angle, 0, 0);
            return (mayFlip || mayRotate) ? transformBitmap(bitmap, transformation) : bitmap;
        } else {
            return null;
        }
    }

    // Returns the bitmap unchanged
    public static Bitmap keepBitmap(Bitmap bitmap, int orientation) {
        // The orientation argument is ignored and the same instance comes back, including null.
        return bitmap;
    }

    // Mirrors an image horizontally
    public static Bitmap flipHorizontal(Bitmap bitmap) {
        if (bitmap != null) {
            Matrix transformation = new Matrix();
            // Zero width or height yields no flip and the input instance is returned.
            boolean mayFlip = preOrientate(transformation, /* HORIZONTAL */1, bitmap.getWidth(), bitmap.getHeight());
            return (mayFlip) ? transformBitmap(bitmap, transformation) : bitmap;
        } else {
            return null;
        }
    }

    // Copies an immutable bitmap into a new one through a memory-mapped temporary file,
    // falling back to an in-memory copy; mutable bitmaps are returned as they are
    public static final Bitmap copyBitmapViaFile(Bitmap original) {
        // Null and mutable bitmaps come back as the same reference; only immutable ones are
        // copied, and the copy from Bitmap.createBitmap(width, height, config) is mutable.
        if (original != null && !original.isMutable()) {
            int size, width = original.getWidth(), height = original.getHeight();
            Bitmap.Config wanted = original.getConfig();
            // Bytes per pixel set the mapped region size: a 100x50 ARGB_8888 image maps 100*50*4 =
            // 20000 bytes, while ALPHA_8 would need 5000.
            switch (wanted) {
                case ARGB_8888: {
                    size = width * height * 4;
                    break;
                }
                case ALPHA_8: {
                    size = width * height;
                    break;
                }
                case RGBA_F16: {
                    size = width * height * 8;
                    break;
                }
                default: { // RGB_565, ARGB_4444
                    size = width * height * 2;
                    break;
                }
            }

            MappedByteBuffer buffer = null; Bitmap result = null;
            File file = null; RandomAccessFile rfile = null; FileChannel channel = null;
            try {
                file = FileUtils.createTempFile("", "", null);    // temp file
                rfile = new RandomAccessFile(file, messages[6]);
                channel = rfile.getChannel();

                // The mapped region must hold every pixel, because copyPixelsToBuffer needs at
                // least the bitmap's byte count remaining in the buffer.
                buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, size);
                // Density is read before copying and set on the new bitmap, so the copy scales
                // like the original.
                int density = original.getDensity();
                original.copyPixelsToBuffer(buffer);
                result = Bitmap.createBitmap(width, height, wanted);
                result.setDensity(density);
                ((Buffer) buffer).position(0);
                // copyPixelsToBuffer left the position at the end of the pixel data, so it is
                // reset to 0 just above; without that, copyPixelsFromBuffer would find no
                // remaining bytes.
                result.copyPixelsFromBuffer(buffer);
            } catch (IOException e) {

                // Fall back to copying the bitmap in memory
                CopyBitmapTask runnable = new CopyBitmapTask(original, wanted);
                // Only an IOException from the file steps leads here; the task copies in memory
                // and then recycles the original, so callers must not use the passed bitmap after
                // this path.
                runnable.run();

                try {
                    // A stored error is rethrown only so the catch below logs it; the result then
                    // stays null.
                    if (runnable.error != null) {
                        throw runnable.error;
                    }
                    result = (Bitmap) runnable.result;
                } catch (Exception ee) {
                    DebugAssert.logWithCause(messages[5], ee);
                }
            } finally {
                // Channel and file are closed and the temp file deleted on every path, and close
                // errors are ignored.
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (IOException ee) {
                    }
                }
                if (rfile != null) {
                    try {
                        rfile.close();
                    } catch (IOException ee) {
                    }
                }
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
            // Null if both the file copy and the in-memory fallback failed.
            return result;
        } else {
            return original;
        }
    }

    // Transforms an image using the given matrix
    public static final Bitmap transformBitmap(Bitmap bitmap, Matrix transformation) {
        // The last argument turns on filtering when the matrix scales or rotates; a null bitmap
        // gives null.
        return (bitmap != null) ? Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), transformation, true) : null;
    }

    

    // Describes an image that the decoder can read when the platform decoder cannot
    public static final String describeImage(InputStream imageStream, int features) {
        // Output uses the same tab-separated field order as readImageInfo, so either result parses
        // the same way.
        StringBuffer infoBuffer = new StringBuffer("");
        // If the decoder cannot read the stream, null is returned and readImageInfo reports no
        // information.
        GifDrawableDecoder gif = GifDrawableDecoder.decode(imageStream, 1);
        if ((gif != null)) {
            if ((features & IMG_MIME) != 0) {
                infoBuffer.append(messages[7]);
            }
            // Bounds are measured at the display's density and rounded up, so 10.2 by 4.0 pixels
            // becomes 11 and 4.
            if ((features & IMG_SIZE) != 0) {
                // size at the display density
                RectF bounds = gif.computeBounds(DisplayUtils.metrics.densityDpi);
                if (infoBuffer.length() > 0) {
                    infoBuffer.append("\t");
                }
                infoBuffer.append((int) Math.ceil(bounds.width()));
                infoBuffer.append("\t");
                infoBuffer.append((int) Math.ceil(bounds.height()));
            }
            if ((features & IMG_ROTATE) != 0) {
                if (infoBuffer.length() > 0) {
                    infoBuffer.append("\t");
                }
                // The rotation field is always 0 here.
                infoBuffer.append(0);
            }
            return infoBuffer.toString();
        }
        return null;
    }

    /**
     * Bit flags for the features argument; they combine, so IMG_MIME | IMG_SIZE = 3 asks for
     * format, width and height.
     */
    private static final int IMG_MIME = 0x01;
    private static final int IMG_SIZE = 0x02;
    private static final int IMG_ROTATE = 0x04;

    // Mirrors an image vertically
    public static Bitmap flipVertical(Bitmap bitmap) {
        if (bitmap != null) {
            Matrix transformation = new Matrix();
            boolean mayFlip = preOrientate(transformation, /* VERTICAL */2, bitmap.getWidth(), bitmap.getHeight());
            return (mayFlip) ? transformBitmap(bitmap, transformation) : bitmap;
        } else {
            return null;
        }
    }

    // Extracts the requested image properties (format, size, rotation) from a stream
    // as tab-separated text, or null on failure
    public static String readImageInfo(InputStream imageStream, int features) {
        // With features 7 the result is name, tab, width, tab, height, tab, 0; requested fields
        // follow that order and a tab is added only after something is already in the buffer.
        StringBuffer infoBuffer = new StringBuffer("");

        String actualMimeType = null;
        boolean okay = true;
        ImageFormat match = null;

        BitmapFactory.Options info;
        try {
            // The pushback buffer is as large as the longest known signature, so the peeked bytes
            // can always be put back.
            PushbackInputStream pbis = new PushbackInputStream(imageStream, ImageFormat.maxSignatureLength);

            /*
             * Analyze binary file signatures only 
             */
            if ((features & IMG_MIME) != 0) {

                byte[] fileSignature = new byte[ImageFormat.maxSignatureLength];
                // A single read may return fewer bytes than asked, or -1 at end of stream; only
                // the bytes actually read are pushed back.
                int readSize = pbis.read(fileSignature);

                // Formats are tested in a fixed order and the first match wins.
                if (ImageFormat.PNG.startsWith(fileSignature)) {
                    match = ImageFormat.PNG;
                } else if (ImageFormat.JPEG.startsWith(fileSignature)) {
                    match = ImageFormat.JPEG;
                } else if (ImageFormat.GIF.startsWith(fileSignature)) {
                    match = ImageFormat.GIF;
                } else if (ImageFormat.BMP.startsWith(fileSignature)) {
                    match = ImageFormat.BMP;
                } else {
                    match = null;
                }

                if (readSize > 0) {
                    pbis.unread(fileSignature, 0, readSize);
                }

                // If only the format was requested and the signature matched, the platform decoder
                // is skipped entirely.
                if (match != null && features == IMG_MIME) {
                    return match.toString();
                }
            }

            /*
             * Extract everything else from the natively supported image file format 
             */

            InputStream stream;

            // Below the base API level a MarkLimitedInputStream wraps the stream instead of a
            // BufferedInputStream; both sit on the pushback stream, so the peeked bytes are read
            // again.
            if (!DeviceUtil.isSdkAtLeast(ApiLevel.SDK_BASE_CUPCAKE)) {
                stream = new MarkLimitedInputStream(pbis);
            }
            else {
                stream = new BufferedInputStream(pbis);
            }

            if (stream.markSupported()) {
                // The mark lets the stream rewind after the bounds-only decode; if the decoder
                // reads past 131072 bytes the mark can be lost, reset throws, and the catch
                // returns null.
                stream.mark(131072);
            }

            info = new BitmapFactory.Options();
            info.inJustDecodeBounds = true;
            // inJustDecodeBounds fills outWidth, outHeight and outMimeType without allocating
            // pixels.
            BitmapFactory.decodeStream(stream, null, info);

            // A value of -1 means the platform decoder could not read the header; the rewound
            // stream then goes to describeImage, and its result or null is returned.
            if (info.outWidth == -1 || info.outHeight == -1) {
                stream.reset();
                String gifInfo = describeImage(stream, features);
                if (gifInfo != null) {
                    return gifInfo;
                }
                return null;
            }

            actualMimeType = info.outMimeType;

            if (match == null) {

                // Without a signature match the format comes from the decoder's MIME type: only if
                // it starts with the messages[3] prefix is the remainder appended, upper-cased.
                if ((features & IMG_MIME) != 0 && !StringUtils.isEmpty(actualMimeType) && actualMimeType.startsWith(messages[3])) {
                    infoBuffer.append(actualMimeType.substring(messages[3].length()).toUpperCase());
                }
            } else {
                // A mismatch between the signature and the decoder's MIME type is only asserted;
                // the signature's name is appended either way.
                okay = StringUtils.isEmpty(actualMimeType) || match.mimeType.equals(actualMimeType);
                DebugAssert.checkTrue(okay, messages[1]);

                infoBuffer.append(match);

            }

            if ((features & IMG_SIZE) != 0) {
                if (infoBuffer.length() > 0) {
                    infoBuffer.append("\t");
                }
                infoBuffer.append(info.outWidth);
                infoBuffer.append("\t");
                infoBuffer.append(info.outHeight);
            }

            if ((features & IMG_ROTATE) != 0) {
                if (infoBuffer.length() > 0) {
                    infoBuffer.append("\t");
                }
                // No orientation is read from the file, so rotation is always reported as 0.
                infoBuffer.append(0);
            }

            return infoBuffer.toString();
        } catch (Exception e) {
            // Any failure, including I/O and reset errors, is logged and yields null.
            DebugAssert.logWithCause(messages[2], e);
            return null;
        }
    }

    /**
     * Clamps the angle to [-360, 360] and pre-concatenates a rotation about the center, returning
     * false when nothing is added: 450 and 370 both clamp to 360 and return false, while -30
     * rotates and returns true.
     */
    public static final boolean preRotateDegrees(Matrix mutableTransformation, double degrees, int centerX, int centerY) {
        degrees = Math.min(360.0, Math.max(-360.0, degrees)); // if out of range
        if (degrees == 0.0 || Math.abs(degrees) == 360.0) {
            return false;
        } else {
            mutableTransformation.preRotate((float) degrees, centerX, centerY);
            return true;
        }
    }

    // Extracts the requested image properties from the named file or resource
    public static String probeImageFile(String fileName, int features) {
        // The stream is closed even when probing fails, and null comes back on any error.
        InputStream stream = null;
        String probe = null;
        try {
            stream = StreamUtils.openStream(fileName, null);
            probe = readImageInfo(stream, features);
        } catch (Exception e) {
            DebugAssert.logWithCause(messages[4], e);
        } finally {
            StreamUtils.closeQuietly(stream);
        }
        return probe;
    }

    /**
     * Pre-concatenates a mirror onto the matrix and reports whether it did; zero width or height
     * and any mode other than 1, 2 or 3 leave the matrix unchanged and return false.
     */
    public static final boolean preOrientate(Matrix mutableTransform, int flipMode, int width, int height) {
        if (width == 0 || height == 0) {
            return false; // avoid any mapping problems
        }
        switch (flipMode) {
            default:
            case 0: { // NONE
                return false;
            }
            case 1: { // HORIZONTAL
                // The translation reaches points before the scale, so x maps to width - x; for
                // width 100, x = 10 lands at 90 and the image stays in the positive range.
                mutableTransform.preScale(-1.0f, 1.0f);
                mutableTransform.preTranslate(-width, 0);
                return true;
            }
            case 2: { // VERTICAL
                // Same mapping on the y axis: y becomes height - y.
                mutableTransform.preScale(1.0f, -1.0f);
                mutableTransform.preTranslate(0, -height);
                return true;
            }
            case 3: { // HORIZONTAL_WITH_VERTICAL
                mutableTransform.preScale(-1.0f, -1.0f);
                mutableTransform.preTranslate(width, height);
                return true;
            }
        }
    }

    /**
     * Only one-character strings are altered, by XOR with 85; longer strings pass through
     * unchanged, and decodeChars then modifies the returned array in place.
     */
    public static char[] toScrambledChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 85;
        }
        return chars;
    }

    /**
     * XORs each char in place with a key that repeats every five positions, then passes the array
     * to StringDecoder.decode.
     */
    public static String decodeChars(char[] data) {
        for (int i = 0, len = data.length; len > i; i++) {
            data[i] ^= (i % 5 == 0) ? 72 : (i % 5 == 1) ? 1 : (i % 5 == 2) ? 26 : (i % 5 == 3) ? 67 : 85;
        }
        return StringDecoder.decode(data);
    }

    // Tints a drawable, falling back to a color filter on older platforms
    @TargetApi(21)
    public static final void tintDrawable(Drawable drawable, int color) {
        // Null drawables are ignored; from Lollipop setTint is used, and on earlier versions a
        // SRC_ATOP color filter paints the color over the drawable's opaque pixels.
        if (drawable != null) {
            if (DeviceUtil.isSdkAtLeast(ApiLevel.SDK_BASE_LOLLIPOP)) {
                drawable.setTint(color);
            } else {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
