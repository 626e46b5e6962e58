/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package app.zalnovik;

public interface EvalContext {
}
