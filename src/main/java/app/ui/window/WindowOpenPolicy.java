/*
 * Window callback that lets every component open. After a window is created it calls the element's
 * onCreateWindow and reports true.
 */
package app.ui.window;

import app.ui.Component;
import runtime.app.core.ui.component.WindowCallback;
import runtime.app.core.ui.component.WindowElement;

public class WindowOpenPolicy implements WindowCallback {
  public WindowOpenPolicy(BaseWindow window) {}
  
  @Override
  public boolean allowOpen(Component component) { return true; }
  
  @Override
  public boolean onWindowCreated(WindowElement element) {
    element.onCreateWindow();
    return true;
  }
}
