package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

// How image data is decoded: the size wanted (0: its own), the cache, the image information
public class DecodeOptions extends BitmapFactory.Options {
  public boolean readImageInfo;
  public boolean useCache = true;
  public String imageInfo;
  public int targetWidth;
  public int targetHeight;

  // The largest power of two that keeps the decoded image at least the size wanted
  public void computeSampleSize() {
    inSampleSize = 1;
    while ((targetWidth <= 0 || outWidth / (inSampleSize * 2) >= targetWidth)
        && (targetHeight <= 0 || outHeight / (inSampleSize * 2) >= targetHeight)) {
      inSampleSize *= 2;
    }
  }

  // The decoded image at the size wanted
  public Bitmap process(Bitmap bitmap) {
    if (bitmap == null || targetWidth <= 0 || targetHeight <= 0
        || (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight)) {
      return bitmap;
    }
    return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
  }

  public static boolean hasSampleSize(DecodeOptions options) {
    return options.inSampleSize > 1;
  }

  public static boolean needsBounds(DecodeOptions options) {
    return options.targetWidth > 0 || options.targetHeight > 0;
  }
}
