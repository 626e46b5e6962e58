package runtime.app.core.ui.component;

import app.ui.Component;

// Says whether a window may open, and is told of each element created in it
public interface WindowCallback {
  boolean allowOpen(Component component);

  boolean onWindowCreated(WindowElement element);
}
