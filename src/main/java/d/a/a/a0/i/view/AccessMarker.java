package d.a.a.a0.i.view;

public class AccessMarker {
}
