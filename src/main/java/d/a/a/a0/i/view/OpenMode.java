package d.a.a.a0.i.view;

public enum OpenMode {
  STANDARD
}
