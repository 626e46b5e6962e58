package app.view;

public enum OpenMode {
  STANDARD
}
