/*
 * Declares no members, so implementing it requires no methods.
 */
package app.platform.core.ui.fields;

public interface FieldContainer {
}
