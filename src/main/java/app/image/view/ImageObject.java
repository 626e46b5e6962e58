/*
 * An element that also takes integer values set by property name.
 */
package app.image.view;

import app.widget.ResolvableElement;

public interface ImageObject extends ResolvableElement {
	void setInt(String property, int value);
}
