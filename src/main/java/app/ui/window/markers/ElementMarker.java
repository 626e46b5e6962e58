/*
 * Marker subtype of WindowElement that declares no members of its own.
 */
package app.ui.window.markers;

import runtime.app.core.ui.component.WindowElement;

public interface ElementMarker extends WindowElement {}
