package runtime.app.core.ui.toolbar;

// A window's bar that can slide out of sight as its content scrolls
public interface Toolbar {
  boolean isShown();

  int getHideOffset();

  // true when the offset changed
  boolean setHideOffset(int offset);

  void hide();

  void show();
}
