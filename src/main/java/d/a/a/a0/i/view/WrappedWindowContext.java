package d.a.a.a0.i.view;

import app.ui.Component;
import app.ui.window.WindowContext;
import app.platform.core.model.node.ComponentNode;

public class WrappedWindowContext extends WindowContext {
  public final BaseWindow window;
  
  public WrappedWindowContext(BaseWindow window) { this.window = window; }
  
  @Override
  public ComponentNode getPanel() { return this.window; }
  
  @Override
  public Component getWindow() { return this.window; }
}
