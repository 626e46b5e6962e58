package d.a.a.a0.i.view;

// Access token handed to ToolbarScrollHandler, which ignores it
public class AccessMarker {
}
