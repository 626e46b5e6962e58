package app.cache;

import app.framework.core.util.hook.LoadHook;

/**
 * Class inheriting from this interface will be able to set a name/key to their instances
 */
public interface Named {
  // Runs the load hook when the interface is initialized
  boolean initialized = initialize();

  static boolean initialize() {
    LoadHook.register("");
    return true;
  }

  /**
   * Returns the name/key associated to the instance
   *
   * @return The name/key associated to the instance
   */
  String getName();

  /// Frees the possible resources associated to this instance
  void clear();
}
