package runtime.app.core.ui.component;

// Something that provides a component's views
public interface ComponentProvider {
}
