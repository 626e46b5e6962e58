/*
 * Draws a horizontal stroke along the bottom edge of the bounds, over the rectangular fill
 * inherited from PaintDecor.
 */
package app.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class BottomLineDecor extends PaintDecor
{

  public int strokeColor = Color.TRANSPARENT;

  public int dashStyle = 1;

  public BottomLineDecor(int strokeColor, int fillColor)
  {
    super(fillColor);
    this.strokeColor = strokeColor;
  }

  @Override
  public void setDashStyle(int style)
  {
    // Rebuilds the dash pattern only when the style changes; dashStyle starts at 1, solid, which
    // matches a fresh paint with no path effect.
    if (style != dashStyle)
    {
      dashStyle = style;
      super.setDashStyle(dashStyle);
    }
  }

  @Override
  public void drawInBounds(Canvas canvas, int x, int y, int width, int height)
  {
    if (strokeColor != Color.TRANSPARENT)
    {
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(strokeColor);
      paint.setAlpha(alpha);
      float strokeWidth = paint.getStrokeWidth();
      // Raising the line by ceil(strokeWidth/2) keeps the stroke inside the bounds: with width 3
      // the line sits at y+height-2.
      canvas.drawLine(x, y + height - (int) Math.ceil(strokeWidth / 2.0), x + width, y + height - (int) Math.ceil(strokeWidth / 2.0), paint);
    }
  }
}
