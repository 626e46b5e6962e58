/*
 * Marker subtype of WindowElement that declares no members of its own.
 */
package app.ui.window.windows;

import runtime.app.core.ui.component.WindowElement;

public interface WindowComponent extends WindowElement {}
