/*
 * Declares no methods; ElementNode.setObserver takes it as the listener type.
 */
package app.ui;

public interface Observer {
}
