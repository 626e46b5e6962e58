/*
 * Fills the bounds with the fill color through PaintDecor and draws no outline; stroke width and
 * dash calls have no effect.
 */
package app.decor;

import android.graphics.Canvas;

public class EmptyDecor extends PaintDecor
{

	public EmptyDecor(int fillColor)
	{
		super(fillColor);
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
}
