package runtime.app.core.ui.component;

public interface ComponentProvider {
}
