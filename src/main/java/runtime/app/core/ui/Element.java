package runtime.app.core.ui;

// An element of the interface
public interface Element {
}
