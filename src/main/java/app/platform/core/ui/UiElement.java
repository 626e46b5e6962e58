package app.platform.core.ui;

public interface UiElement {
}
