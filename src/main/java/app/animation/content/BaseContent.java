package app.animation.content;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.Collections;
import java.util.List;

// A node of the image: each kind takes the properties it holds and ignores the others
public abstract class BaseContent implements Child {
  // The decoder that built the node
  public GifDrawableDecoder decoder;

  public GifDrawableDecoder findDecoder() {
    return decoder;
  }

  @Override
  public void reset() {
  }

  public void addChild(Child child) {
  }

  public List<Child> getChildren() {
    return Collections.emptyList();
  }

  public void setKeyframe(PropertyType key, Keyframe value) {
  }

  public void setStringValue(PropertyType key, String value) {
  }

  public void setFloatValue(PropertyType key, float value) {
  }

  public void setPath(PropertyType key, Path value) {
  }

  public void setBounds(PropertyType key, RectF value) {
  }

  public void setSize(PropertyType key, float value) {
  }
}
