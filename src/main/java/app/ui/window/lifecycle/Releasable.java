/*
 * A WindowElement with one extra method, dispose.
 */
package app.ui.window.lifecycle;

import runtime.app.core.ui.component.WindowElement;

public interface Releasable extends WindowElement {
  void dispose();
}
