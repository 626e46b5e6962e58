package app.decor;

import android.graphics.Canvas;
import android.graphics.Path;

public interface Decor extends Cloneable
{

	/**
	 * Draws the decor in bounds
	 *
	 * @param canvas
	 *          the target canvas
	 * @param x
	 *          element x origin
	 * @param y
	 *          element y origin
	 * @param width
	 *          element width
	 * @param height
	 *          element height
	 */
	void drawInBounds(Canvas canvas, int x, int y, int width, int height);

	/**
	 * Draws the decor in bounds
	 *
	 * @param canvas
	 *          the target canvas
	 * @param x
	 *          element x origin
	 * @param y
	 *          element y origin
	 * @param width
	 *          element width
	 * @param height
	 *          element height
	 * @param boundsPath
	 *          the path to add the shape to
	 */
	void drawInBoundsAndPath(Canvas canvas, int x, int y, int width, int height, Path boundsPath);

	void setStrokeWidth(int width);

	void setDashStyle(int style);

	int getStrokeWidth();

	void setFillColor(int bgColor);

	int getFillColor();

	void release();
}
