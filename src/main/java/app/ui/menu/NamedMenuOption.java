/*
 * Resolvable menu element that additionally exposes a name through getName.
 */
package app.ui.menu;

import app.widget.ResolvableElement;

public interface NamedMenuOption extends ResolvableElement {

	public String getName();

}
