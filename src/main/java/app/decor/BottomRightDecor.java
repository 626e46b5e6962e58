/*
 * Draws only the bottom and right edges of the bounds, using the stroke color and dash style
 * inherited from StrokeRectDecor in place of its full outline.
 */
package app.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class BottomRightDecor extends StrokeRectDecor
{

  public BottomRightDecor(int strokeColor, int fillColor)
  {
    super(strokeColor, fillColor);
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
      int y2 = y + height;
      // Each edge is pulled in by ceil(strokeWidth/2) so the stroke stays inside the bounds; with
      // width 2 the lines sit at y2-1 and x2-1.
      canvas.drawLine(x, y2 - (int) Math.ceil(strokeWidth / 2.0), x + width, y2 - (int) Math.ceil(strokeWidth / 2.0), paint);
      int x2 = x + width;
      canvas.drawLine(x2 - (int) Math.ceil(strokeWidth / 2.0), y, x2 - (int) Math.ceil(strokeWidth / 2.0), y2, paint);
    }
  }

}
