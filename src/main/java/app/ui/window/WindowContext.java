package app.ui.window;

// Where a procedure runs (S10 gives it its panel and window)
public abstract class WindowContext {
}
