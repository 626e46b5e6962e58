package app.view;

public interface WindowListener {
  void onWindowOpened(NativeWindow window);

  void onWindowClosed(NativeWindow window);
}
