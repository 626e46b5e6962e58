/*
 * Presents one BaseWindow as both the panel and the window of a WindowContext, so both getters
 * return the same object.
 */
package app.ui.window;

import app.ui.Component;
import app.platform.core.model.node.ComponentNode;

public class WrappedWindowContext extends WindowContext {
  public final BaseWindow window;
  
  public WrappedWindowContext(BaseWindow window) { this.window = window; }
  
  @Override
  public ComponentNode getPanel() { return this.window; }
  
  @Override
  public Component getWindow() { return this.window; }
}
