/*
 * Contract for a context that can resolve itself, optionally creating what it needs, and be
 * disposed.
 */
package app.context;

public interface Context {
    Context resolve(boolean create);
    void dispose();
}
