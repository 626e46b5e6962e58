/*
 * One-method factory that the registry reaches reflectively to build a context of type T.
 */
package app.context;

public interface ContextFactory<T extends Context> {
    T create();
}
