/*
 * Cache object with a name and a list of slots. clear() tears it down: it nulls the name, and for
 * each slot it clears the weak reference and releases every attached Releasable before dropping
 * the lists.
 */
package app.cache;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Named cached object holding its slots
 */
public class CacheEntry implements Named {
  /**
   * All existing slots in the object
   */
  public LinkedList<CacheSlot> slots;
  /**
   * Name of the object associated to the CacheEntry
   */
  public String name;

  public CacheEntry(String _name) {
    name = _name;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void clear() {
    name = null;
    // The constructor never sets slots, so a null list means there is nothing to release.
    if (slots != null) {
      CacheSlot slot;
      for (Iterator<CacheSlot> iterator = slots.iterator(); iterator.hasNext(); ) {
        slot = iterator.next();
        if (slot.ref != null) {
          slot.ref.clear();
          slot.ref = null;
        }
        if (slot.releasables != null) {
          Releasable releasable;
          for (Iterator<Releasable> iteratorReleasable = slot.releasables.iterator(); iteratorReleasable.hasNext(); ) {
            releasable = iteratorReleasable.next();
            releasable.release();
          }
          // Each item is released before the list is emptied, because clearing first would lose
          // the references needed to free them.
          slot.releasables.clear();
          slot.releasables = null;
        }
      }
      slots.clear();
      slots = null;
    }
  }
}
