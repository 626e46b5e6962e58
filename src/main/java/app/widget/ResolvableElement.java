/*
 * Declares no members; ImageObject extends it with setInt.
 */
package app.widget;

public interface ResolvableElement {
}
