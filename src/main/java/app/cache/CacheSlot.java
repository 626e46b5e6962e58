package app.cache;

import fr.pcsoft.wdjava.core.WDObjet;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * Describes a field of a cached object
 */
public final class CacheSlot {
  /**
   * Possibly resources associated with the field (may be null)
   */
  public LinkedList<Releasable> releasables = null;
  /**
   * Weak reference to field (may be null)
   */
  public WeakReference<WDObjet> ref = null;

  // Decodes and interns an embedded string when the class is loaded
  static {
    char[] chars = "".toCharArray();
    int i = 0;
    if (chars.length == 1) {
      chars[0] ^= 0x31;
    }
    for (; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 12;
        break;
      case 1:
        key = 89;
        break;
      case 2:
        key = 6;
        break;
      case 3:
        key = 17;
        break;
      default:
        key = 49;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    new String(chars).intern();
  }
}
