package app.ui.window;

import app.platform.core.model.node.ComponentNode;
import app.ui.Component;

// Where a procedure runs: the panel and the window that hold it
public abstract class WindowContext {
  public abstract ComponentNode getPanel();

  public abstract Component getWindow();
}
