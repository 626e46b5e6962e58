package app.image;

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
}
