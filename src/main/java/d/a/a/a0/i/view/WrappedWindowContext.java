package d.a.a.a0.i.view;

import runtime.app.core.ui.Component;
import runtime.app.core.ui.WindowContext;
import runtime.app.core.ui.component.ComponentNode;

public class WrappedWindowContext extends WindowContext {
  public final BaseWindow window;
  
  public WrappedWindowContext(BaseWindow window) { this.window = window; }
  
  @Override
  public ComponentNode getPanel() { return this.window; }
  
  @Override
  public Component getWindow() { return this.window; }
}
