package runtime.app.core.ui.scroll;

// Told of each scroll step of a container
public interface ScrollListener {
  void onScrollChanged(ScrollContainer source, int dx, int dy, boolean flag);
}
