package app.animation.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.image.effects.DisplayUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads a vector or animated image into its nodes with SAX. The sources hold the node model
 * only, so the format is that model: an element is named after its node class (a ShapeLayer
 * first), an attribute after the PropertyType it sets; keyframes are a list of numbers, bounds
 * are left top right bottom, a path is a list of x,y points. What it cannot read gives null.
 */
public final class GifDrawableDecoder extends DefaultHandler {
  // The root layer of the image
  public ShapeLayer owner;
  private final ArrayDeque<BaseContent> nodes = new ArrayDeque<>();

  // The decoder holding the image's nodes, null when the content is not one (flags: unused)
  public static GifDrawableDecoder decode(InputStream stream, int flags) {
    try {
      GifDrawableDecoder decoder = new GifDrawableDecoder();
      SAXParserFactory.newInstance().newSAXParser().parse(stream, decoder);
      return decoder.owner != null ? decoder : null;
    } catch (Exception e) {
      return null;
    }
  }

  // A drawable of the image, null when the data is not one
  public static Drawable decode(byte[] data) {
    GifDrawableDecoder decoder = decode(new ByteArrayInputStream(data), 1);
    return decoder != null ? decoder.new ImageDrawable() : null;
  }

  // The image's bounds at that density (they are given in dp)
  public RectF computeBounds(int densityDpi) {
    float scale = densityDpi / 160f;
    RectF b = owner.bounds != null ? owner.bounds : new RectF();
    return new RectF(b.left * scale, b.top * scale, b.right * scale, b.bottom * scale);
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    BaseContent node;
    try {
      node = Class.forName(getClass().getPackage().getName() + "." + qName).asSubclass(BaseContent.class).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException | ClassCastException e) {
      throw new AnimationParseException(qName);
    }
    node.decoder = this;
    if (owner == null && node instanceof ShapeLayer layer) {
      owner = layer;
    } else if (nodes.isEmpty()) {
      throw new AnimationParseException(qName);
    } else {
      nodes.peek().addChild(node);
    }
    for (int i = 0; i < attributes.getLength(); i++) {
      set(node, PropertyType.valueOf(attributes.getQName(i).toUpperCase(Locale.ROOT)), attributes.getValue(i));
    }
    nodes.push(node);
  }

  @Override
  public void endElement(String uri, String localName, String qName) {
    nodes.pop();
  }

  private static void set(BaseContent node, PropertyType key, String value) {
    switch (key) {
      case NAME, BLEND_MODE, FLAG, OWNER -> node.setStringValue(key, value);
      case PATH_LENGTH -> node.setFloatValue(key, Float.parseFloat(value));
      case TEXT_SIZE -> node.setSize(key, Float.parseFloat(value));
      case BOUNDS -> {
        float[] v = numbers(value);
        node.setBounds(key, new RectF(v[0], v[1], v[2], v[3]));
      }
      case PATH -> {
        float[] v = numbers(value);
        Path path = new Path();
        path.moveTo(v[0], v[1]);
        for (int i = 2; i + 1 < v.length; i += 2) {
          path.lineTo(v[i], v[i + 1]);
        }
        node.setPath(key, path);
      }
      default -> {
        Keyframe first = null, last = null;
        for (float f : numbers(value)) {
          Keyframe keyframe = new Keyframe(f);
          if (last == null) {
            first = keyframe;
          } else {
            last.next = keyframe;
          }
          last = keyframe;
        }
        node.setKeyframe(key, first);
      }
    }
  }

  private static float[] numbers(String value) {
    String[] parts = value.trim().split("[\\s,]+");
    float[] v = new float[parts.length];
    for (int i = 0; i < parts.length; i++) {
      v[i] = Float.parseFloat(parts[i]);
    }
    return v;
  }

  // Draws the image's paths at the display density
  private final class ImageDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF size = computeBounds(DisplayUtils.metrics.densityDpi);

    @Override
    public void draw(Canvas canvas) {
      Rect b = getBounds();
      float scale = DisplayUtils.metrics.densityDpi / 160f;
      canvas.save();
      canvas.translate(b.left, b.top);
      canvas.scale(scale, scale);
      drawPaths(canvas, owner);
      canvas.restore();
    }

    private void drawPaths(Canvas canvas, BaseContent node) {
      if (node instanceof PathContent content && content.getPath() != null) {
        canvas.drawPath(content.getPath(), paint);
      }
      for (Child child : node.getChildren()) {
        drawPaths(canvas, (BaseContent) child);
      }
    }

    @Override
    public int getIntrinsicWidth() {
      return (int) Math.ceil(size.width());
    }

    @Override
    public int getIntrinsicHeight() {
      return (int) Math.ceil(size.height());
    }

    @Override
    public void setAlpha(int alpha) {
      paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
      paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
      return PixelFormat.TRANSLUCENT;
    }
  }
}
