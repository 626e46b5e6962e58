/*
 * Marker subtype of WindowElement that declares no members of its own.
 */
package app.ui.window.base;

import runtime.app.core.ui.component.WindowElement;

public interface PluginHandle extends WindowElement {}
