/*
 * Paints a vertical gradient across the bounds, from white at the top to the given color at the
 * bottom, and adds the bounds rectangle to the path. Stroke and fill-color setters are ignored and
 * the getters report zero and transparent, so the colors are fixed at construction.
 */
package app.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;

public class GradientDecor extends BaseDecor
{

	public GradientDecor(int fillColor)
	{
		gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.WHITE, fillColor });
	}

	public GradientDrawable gradient;

	@Override
	public void drawInBounds(Canvas canvas, int x, int y, int width, int height)
	{
		// nothing
	}

	@Override
	public void drawInBoundsAndPath(Canvas canvas, int x, int y, int width, int height, Path boundsPath)
	{
		gradient.setBounds(x, y, x + width, y + height);
		gradient.setAlpha(alpha);
		gradient.draw(canvas);
		if (boundsPath != null)
		{
			boundsPath.addRect(x, y, x + width, y + height, Path.Direction.CW);
		}
	}

	@Override
	public void setDashStyle(int style)
	{
		// nothing
	}

	@Override
	public void release()
	{
		// drawInBoundsAndPath must not be called after this, as it dereferences gradient.
		gradient = null;
	}

	@Override
	public void setStrokeWidth(int width)
	{
		// not supported
	}

	@Override
	public int getStrokeWidth()
	{
		return 0;
	}

	@Override
	public void setFillColor(int bgColor)
	{
		// not supported
	}

	@Override
	public int getFillColor()
	{
		return Color.TRANSPARENT;
	}
}
