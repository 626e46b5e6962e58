/*
 * Declares an empty class with no fields or methods.
 */
package app.text.font;

public class FontMarker {
}
