package app.platform.core.ui;

// An element of the interface (a field or an internal window)
public interface UiElement {
}
