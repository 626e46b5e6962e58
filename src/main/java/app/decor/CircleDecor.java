/*
 * Draws a circle inscribed in the bounds. drawInBoundsAndPath fills it with a gradient or fill
 * color and adds it to the bounds path, and drawInBounds strokes its outline just inside.
 */
package app.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class CircleDecor extends PaintDecor
{

  public int strokeColor = Color.TRANSPARENT;

  public int dashStyle = 1;

  public CircleDecor(int strokeColor, int fillColor)
  {
    super(fillColor);
    this.strokeColor = strokeColor;
  }

  @Override
  public void initPaint()
  {
    super.initPaint();
    paint.setAntiAlias(true);
  }

  @Override
  public void setDashStyle(int style)
  {
    if (style != dashStyle)
    {
      dashStyle = style;
      super.setDashStyle(dashStyle);
    }
  }

  @Override
  public void drawInBounds(Canvas canvas, int x, int y, int width, int height)
  {
    // Skipped when the stroke width is zero, since there is no outline to draw.
    if (strokeColor != Color.TRANSPARENT && paint.getStrokeWidth() > 0)
    {
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(strokeColor);
      paint.setAlpha(alpha);
      float cx = x + width / 2f, cy = y + height / 2f;
      // The radius shrinks by half the stroke so its outer edge meets the filled circle: for
      // 100x60 bounds and width 4 the radius is 30-2=28.
      canvas.drawCircle(cx, cy, Math.min(width / 2f, height / 2f) - paint.getStrokeWidth() / 2f, paint);
    }
  }

  @Override
  public void drawInBoundsAndPath(Canvas canvas, int x, int y, int width, int height, Path boundsPath)
  {
    float cx = x + width / 2f, cy = y + height / 2f, rad = Math.min(width / 2f, height / 2f);
    boolean useFill = false;
    // A gradient takes precedence over fillColor, and its shader replaces the color.
    if (gradient != null)
    {
      useFill = true;
      paint.setShader(gradient.createShader(width, height));
    }
    else if (fillColor != Color.TRANSPARENT)
    {
      useFill = true;
      paint.setShader(null);
      paint.setColor(fillColor);
      paint.setAlpha(alpha);
    }
    if (useFill)
    {
      paint.setStyle(Paint.Style.FILL);
      canvas.drawCircle(cx, cy, rad, paint);
    }
    if (gradient != null)
      paint.setShader(null);
    if (boundsPath != null)
    {
      boundsPath.addCircle(cx, cy, rad, Path.Direction.CW);
    }
  }

  @Override
  public void release()
  {
    super.release();
  }
}
