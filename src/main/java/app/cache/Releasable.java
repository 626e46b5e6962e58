package app.cache;

/**
 * Objects whose resources can be released explicitly
 */
public interface Releasable {
  void release();
}
