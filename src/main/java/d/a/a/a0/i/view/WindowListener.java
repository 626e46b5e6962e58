package d.a.a.a0.i.view;

public interface WindowListener {
  void onWindowOpened(NativeWindow window);

  void onWindowClosed(NativeWindow window);
}
