package d.a.a.a0.i.markers;

import runtime.app.core.ui.component.WindowElement;

public interface ElementMarker extends WindowElement {}
