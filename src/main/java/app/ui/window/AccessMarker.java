package app.ui.window;

// Access token handed to ToolbarScrollHandler, which ignores it
public class AccessMarker {
}
