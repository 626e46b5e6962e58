package d.a.a.a0.i.base;

import runtime.app.core.ui.component.WindowElement;

public interface PluginHandle extends WindowElement {}
