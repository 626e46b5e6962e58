/*
 * Base for decors drawn with one Paint. It holds the fill color, an optional gradient and the
 * paint; drawInBoundsAndPath fills a rectangle and records it, and each subclass's drawInBounds
 * draws the outline. The constructor calls initPaint and supportsStroke before subclass fields are
 * set, so overrides must not rely on those fields.
 */
package app.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import app.image.effects.DisplayUtils;

import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

public abstract class PaintDecor extends BaseDecor
{

  public IWDDegrade gradient;
  public int fillColor = Color.TRANSPARENT;
  public Paint paint = null;

  public PaintDecor(int fillColor)
  {
    this.fillColor = fillColor;
    initPaint();
  }

  @Override
  public void setStrokeWidth(int width)
  {
    if (supportsStroke())
    {
      paint.setStrokeWidth(width);
    }
  }

  @Override
  public void setDashStyle(int style)
  {
    if (supportsStroke())
    {
      float strokeWidth = paint.getStrokeWidth();
      // 1 solid, 2 dashed, 3 dotted, 4 dash-dot
      switch (style)
      {
      case 2:
        paint.setPathEffect(new DashPathEffect(new float[] {3 * strokeWidth, strokeWidth}, 0));
        break;
      case 4:
        paint.setPathEffect(new DashPathEffect(new float[] {3 * strokeWidth, strokeWidth, strokeWidth, strokeWidth}, 0));
        break;
      case 3:
        paint.setPathEffect(new DashPathEffect(new float[] {strokeWidth, strokeWidth}, 0));
        break;
      case 1:
        paint.setPathEffect(null);
        break;
      }
    }
  }

  /**
   * override this to implement an empty Dash decor
   */
  public boolean supportsStroke()
  {
    return true;
  }

  @Override
  public void drawInBoundsAndPath(Canvas canvas, int x, int y, int width, int height, Path boundsPath)
  {
    int x2 = x + width;
    int y2 = y + height;
    boolean useFill = false;
    // The gradient field is not read here; among these decors only CircleDecor and RoundRectDecor
    // use it.
    if (fillColor != Color.TRANSPARENT)
    {
      useFill = true;
      paint.setShader(null);
      paint.setColor(fillColor);
      // setColor replaces the paint alpha with the color's own alpha, so the decor alpha is
      // applied afterwards.
      paint.setAlpha(alpha);
    }
    if (useFill)
    {
      paint.setStyle(Paint.Style.FILL);
      canvas.drawRect(x, y, x2, y2, paint);
    }
    if (boundsPath != null)
    {
      boundsPath.addRect(x, y, x2, y2, Path.Direction.CW);
    }
  }

  @Override
  public int getStrokeWidth()
  {
    // The float width is truncated: a 1.5 stroke reports 1.
    return supportsStroke() ? (int) paint.getStrokeWidth() : 0;
  }

  @Override
  public void setFillColor(int bgColor)
  {
    fillColor = bgColor;
  }

  @Override
  public int getFillColor()
  {
    return fillColor;
  }

  public void initPaint()
  {
    paint = new Paint();
    if (supportsStroke())
    {
      paint.setStrokeCap(Paint.Cap.BUTT);
      paint.setStrokeJoin(Paint.Join.MITER);
      paint.setStrokeMiter(DisplayUtils.onePx);
      paint.setStrokeWidth(DisplayUtils.onePx);
    }
  }

  @Override
  public void release()
  {
    // The decor cannot draw after this, since every draw uses paint.
    paint = null;
  }
}
