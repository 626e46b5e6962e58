package app.platform.core.ui;

// A component of the interface that holds elements (a panel host)
public interface UiComponent {
}
