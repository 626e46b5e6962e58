/*
 * Declares an empty interface that asks implementers for no methods.
 */
package app.convert;

public interface CallbackBase {
}
