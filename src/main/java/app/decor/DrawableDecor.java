/*
 * Draws a drawable over the rectangular fill inherited from PaintDecor, loading it from
 * resourceName on the first draw. It draws no stroke, and its reported stroke width is the plain
 * strokeWidth field.
 */
package app.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import app.codec.StringUtils;

import app.image.DrawableLoader;

public class DrawableDecor extends PaintDecor
{

  public Drawable drawable;
  public String resourceName;
  public int strokeWidth;
  public int stateIndex;

  protected DrawableDecor()
  {
    super(Color.TRANSPARENT);
  }

  @Override
  public int getStrokeWidth()
  {
    return strokeWidth;
  }

  @Override
  public boolean supportsStroke()
  {
    return false;
  }

  @Override
  public void setDashStyle(int style)
  {
    // nothing
  }

  @Override
  public void drawInBounds(Canvas canvas, int x, int y, int width, int height)
  {
    // nothing
  }

  @Override
  public void drawInBoundsAndPath(Canvas canvas, int x, int y, int width, int height, Path boundsPath)
  {
    super.drawInBoundsAndPath(canvas, x, y, width, height, boundsPath);
    // Loads lazily; if loading fails, resourceName is cleared so later draws do not retry.
    if (drawable == null && !StringUtils.isEmpty(resourceName))
    {
      Drawable result = DrawableLoader.loadResource(resourceName);
      // For a StateListDrawable the child index is stateIndex-1, capped at 3: stateIndex 2 selects
      // 1, and 6 selects 3.
      if (result != null && stateIndex > 1 && result instanceof StateListDrawable)
      {
        ((StateListDrawable) result).selectDrawable(Math.min(3, stateIndex - 1));
      }
      drawable = result;
      if (drawable == null)
        resourceName = null;
    }
    if (drawable != null)
    {
      drawable.setBounds(x, y, x + width, y + height);
      drawable.setAlpha(alpha);
      drawable.draw(canvas);
    }
  }

  @Override
  public void release()
  {
    // Only drops the drawable; with resourceName still set, the next draw reloads it.
    drawable = null;
  }
}
