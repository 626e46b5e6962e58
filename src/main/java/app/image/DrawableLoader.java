package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.core.base.framework.resource.ResourceResolver;
import app.runtime.AppRuntime;

/**
 * Loads the app's drawables.
 */
public class DrawableLoader {
  // The app's drawable of that name, or null when it has none
  public static Drawable loadResource(String name) {
    int id = ResourceResolver.getDrawableId(name);
    return id != 0 ? AppRuntime.instance.getResourcesRef().getDrawable(id, null) : null;
  }

  private static BitmapCache bitmapCache;

  // Options for decoding image data through the cache
  public static DecodeOptions newDecodeOptions() {
    return new DecodeOptions();
  }

  public static synchronized BitmapCache getBitmapCache() {
    if (bitmapCache == null) {
      bitmapCache = new BitmapCache();
    }
    return bitmapCache;
  }

  public static Drawable createDrawable(Bitmap bitmap, DecodeOptions options) {
    return new BitmapDrawable(AppRuntime.instance.getResourcesRef(), bitmap);
  }
}
