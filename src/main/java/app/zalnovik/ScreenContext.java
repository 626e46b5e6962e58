package app.zalnovik;

/**
 * What the screen shows now (the current window).
 */
public interface ScreenContext {
  // This as the given type, or null when it isn't one
  <T> T checkType(Class<T> type);
}
