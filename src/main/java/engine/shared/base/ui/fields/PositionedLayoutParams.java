package engine.shared.base.ui.fields;

import android.widget.AbsoluteLayout;

/**
 * Position of a field in its window: the initial place and size, and how the field follows the
 * window when it grows (anchor bits: 1 moves right, 2 widens, 4 moves down, 8 heightens; rates in
 * thousandths of the window's growth).
 */
public class PositionedLayoutParams extends AbsoluteLayout.LayoutParams {
  public int initialX, initialY, initialWidth, initialHeight;
  public int minWidth, minHeight, maxWidth = Integer.MAX_VALUE, maxHeight = Integer.MAX_VALUE;
  public int anchor, rateX = 1000, rateWidth = 1000, rateY = 1000, rateHeight = 1000;

  public PositionedLayoutParams(int width, int height, int x, int y) {
    super(width, height, x, y);
  }

  // Places the field for a window grown by (dx, dy) over its initial size
  public void anchor(int dx, int dy) {
    x = initialX + ((anchor & 1) != 0 ? dx * rateX / 1000 : 0);
    y = initialY + ((anchor & 4) != 0 ? dy * rateY / 1000 : 0);
    width = Math.min(maxWidth, Math.max(minWidth, initialWidth + ((anchor & 2) != 0 ? dx * rateWidth / 1000 : 0)));
    height = Math.min(maxHeight, Math.max(minHeight, initialHeight + ((anchor & 8) != 0 ? dy * rateHeight / 1000 : 0)));
  }
}
