/*
 * Provides scroll-aware drawing entry points for decors, plus the shared alpha field. Each
 * drawScrolled method reads the view's scroll offset and shifts the canvas by it, so the decor
 * covers the view's visible area rather than its content origin. It then calls drawInBounds,
 * drawInBoundsAndPath or both with origin 0,0 and the view's full width and height.
 */
package app.decor;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

public abstract class BaseDecor implements Decor
{

	/**
	 * Opacity from 0 to 255, applied by subclasses to their paint or drawable on every draw.
	 */
	public int alpha = 255;

	static
	{
		// Decodes a constant string whose result is never used
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		if (length == 1)
		{
			chars[0] ^= 0x57;
		}
		int count = chars.length;
		for (; count > index; index++)
		{
			char ch = chars[index];
			int keyIndex = index % 5;
			chars[index] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 87 : 72 : 80 : 11 : 29));
		}
		new String(chars).intern();
	}

	/**
	 * Draws the fill first and the stroke second, so the outline stays on top; boundsPath, if
	 * given, receives the filled shape.
	 */
	public void drawScrolledWithPath(Canvas canvas, View view, Path boundsPath)
	{
		int scrollX = view.getScrollX();
		int scrollY = view.getScrollY();
		// True only when both offsets are zero, which skips the two canvas translations.
		if ((scrollX | scrollY) == 0)
		{
			int width = view.getWidth();
			int height = view.getHeight();
			drawInBoundsAndPath(canvas, 0, 0, width, height, boundsPath);
			drawInBounds(canvas, 0, 0, width, height);
		}
		else
		{
			canvas.translate(scrollX, scrollY);
			int width = view.getWidth();
			int height = view.getHeight();
			drawInBoundsAndPath(canvas, 0, 0, width, height, boundsPath);
			drawInBounds(canvas, 0, 0, width, height);
			// Undoes the shift so later drawing on the same canvas keeps its original origin.
			canvas.translate(-scrollX, -scrollY);
		}
	}

	public void drawScrolled(Canvas canvas, View view)
	{
		int scrollX = view.getScrollX();
		int scrollY = view.getScrollY();
		if ((scrollX | scrollY) == 0)
		{
			drawInBounds(canvas, 0, 0, view.getWidth(), view.getHeight());
		}
		else
		{
			canvas.translate(scrollX, scrollY);
			drawInBounds(canvas, 0, 0, view.getWidth(), view.getHeight());
			canvas.translate(-scrollX, -scrollY);
		}
	}

	public void drawScrolledAndPath(Canvas canvas, View view, Path boundsPath)
	{
		int scrollX = view.getScrollX();
		int scrollY = view.getScrollY();
		if ((scrollX | scrollY) == 0)
		{
			drawInBoundsAndPath(canvas, 0, 0, view.getWidth(), view.getHeight(), boundsPath);
		}
		else
		{
			canvas.translate(scrollX, scrollY);
			drawInBoundsAndPath(canvas, 0, 0, view.getWidth(), view.getHeight(), boundsPath);
			canvas.translate(-scrollX, -scrollY);
		}
	}
}
