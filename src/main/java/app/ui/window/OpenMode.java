/*
 * STANDARD is the only mode, and BaseApplication opens windows with it.
 */
package app.ui.window;

public enum OpenMode {
  STANDARD
}
