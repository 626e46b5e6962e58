package app.image;

import app.image.effects.BitmapHelper;

import java.io.ByteArrayInputStream;

// The format, size and rotation of image data, as BitmapHelper reads them
public final class ImageDataReader {
  public static String read(byte[] data) {
    return BitmapHelper.readImageInfo(new ByteArrayInputStream(data), 7);
  }
}
