/*
 * Draws a rounded rectangle. drawInBoundsAndPath fills it with a gradient or fill color when
 * useRectDraw is set, and otherwise falls back to PaintDecor's square fill; drawInBounds strokes a
 * rounded outline inset inside the bounds. Each draw resets the reused rect field before using it.
 */
package app.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class RoundRectDecor extends PaintDecor
{

	public int strokeColor = Color.TRANSPARENT;
	public int dashStyle = 1;
	public int radiusX = 0;
	public RectF rect = new RectF();
	/**
	 * clampRadius limits each radius to half of the rectangle's matching side.
	 */
	public boolean clampRadius = true, useRectDraw;
	public int radiusY = 0;

	public RoundRectDecor(int strokeColor, int fillColor, int radiusX, int radiusY, boolean useRectDraw)
	{
		super(fillColor);
		this.strokeColor = strokeColor;
		this.radiusX = radiusX;
		this.radiusY = radiusY;
		this.useRectDraw = useRectDraw;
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
		if (strokeColor != Color.TRANSPARENT)
		{
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(strokeColor);
			paint.setAlpha(alpha);
			float strokeWidth = paint.getStrokeWidth();
			// Insetting by the floor of half the stroke on the top and left and the ceil on the
			// bottom and right keeps the stroke inside: with width 3 and a width of 100, the rect
			// spans x+1 to x+98.
			rect.set(x + (int) Math.floor(strokeWidth / 2.0), y + (int) Math.floor(strokeWidth / 2.0), x + width - (int) Math.ceil(strokeWidth / 2.0), y + height - (int) Math.ceil(strokeWidth / 2.0));
			int radX = radiusX, radY = radiusY;
			if (clampRadius)
			{
				// Clamped values are truncated: radiusX 80 on a 97-wide rect gives min(80, 48.5),
				// stored as 48.
				radX = (int) Math.min(radX, rect.width() / 2f);
				radY = (int) Math.min(radiusY, rect.height() / 2f);
			}
			canvas.drawRoundRect(rect, radX, radY, paint);
		}
	}

	@Override
	public void drawInBoundsAndPath(Canvas canvas, int x, int y, int width, int height, Path boundsPath)
	{
		if (!useRectDraw)
			super.drawInBoundsAndPath(canvas, x, y, width, height, boundsPath);
		else
		{
			rect.set(x, y, x + width, y + height);
			int radX = radiusX, radY = radiusY;
			if (clampRadius)
			{
				radX = (int) Math.min(radX, rect.width() / 2f);
				radY = (int) Math.min(radiusY, rect.height() / 2f);
			}
			// Set before the branches so the gradient, which sets no color, also draws at the
			// decor alpha.
			paint.setAlpha(alpha);
			boolean useFill = false;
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
				canvas.drawRoundRect(rect, radX, radY, paint);
			}
			if (gradient != null)
				paint.setShader(null);
			if (boundsPath != null)
			{
				boundsPath.addRoundRect(rect, radX, radY, Path.Direction.CW);
			}
		}
	}

	@Override
	public void release()
	{
		super.release();
		rect = null;
	}
}
