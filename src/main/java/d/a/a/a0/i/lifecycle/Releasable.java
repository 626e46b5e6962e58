package d.a.a.a0.i.lifecycle;

import runtime.app.core.ui.component.WindowElement;

public interface Releasable extends WindowElement {
  void dispose();
}
