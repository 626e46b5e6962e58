package d.a.a.h.cache;

/**
 * Objects whose resources can be released explicitly
 */
public interface Releasable {
  void release();
}
