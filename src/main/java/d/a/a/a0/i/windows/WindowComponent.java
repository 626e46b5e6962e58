package d.a.a.a0.i.windows;

import runtime.app.core.ui.component.WindowElement;

public interface WindowComponent extends WindowElement {}
