package runtime.app.core.ui;

public interface Element {
}
