package runtime.app.core.ui.scroll;

import app.ui.window.ToolbarScrollHandler;

// A view that scrolls a window's content
public interface ScrollContainer {
  void setTouchHandler(ToolbarScrollHandler handler);

  void release();

  void setScrollListener(ScrollListener listener);
}
