/*
 * Declares no members, so it serves only as a type.
 */
package app.util.value.handle;

public interface RelationHandle {
}
