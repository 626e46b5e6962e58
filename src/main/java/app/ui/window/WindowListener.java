/*
 * Receives the window each time it opens and each time it closes.
 */
package app.ui.window;

public interface WindowListener {
  void onWindowOpened(NativeWindow window);

  void onWindowClosed(NativeWindow window);
}
