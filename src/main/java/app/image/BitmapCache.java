package app.image;

import android.graphics.Bitmap;

import app.cache.LruCache;

// Decoded images by key and size, weighed by their bytes, up to an eighth of the memory
public class BitmapCache {
  public final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
    @Override
    public int sizeOf(String key, Bitmap value) {
      return value.getByteCount();
    }
  };

  public String buildKey(String key, int width, int height) {
    return key + '|' + width + 'x' + height;
  }

  public Bitmap get(String key, int width, int height) {
    return cache.get(buildKey(key, width, height));
  }

  public void put(String key, Bitmap bitmap, int width, int height) {
    cache.put(buildKey(key, width, height), bitmap);
  }
}
