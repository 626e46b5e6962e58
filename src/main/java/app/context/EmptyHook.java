/*
 * A final class whose apply method takes no action.
 */
package app.context;

public final class EmptyHook {
    public void apply() {
    }
}
