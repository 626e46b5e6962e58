/*
 * Variable subtype that adds no members of its own.
 */
package app.property;

public interface TypedItem extends Variable {
}
