/*
 * A single callback that a window element implements to run its window creation.
 */
package runtime.app.core.ui.component;

public interface WindowElement {
  void onCreateWindow();
}
