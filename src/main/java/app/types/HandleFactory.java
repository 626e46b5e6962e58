/*
 * Adds building an object bound to a native handle, which ObjectFactory.createByHandle calls.
 */
package app.types;

import app.property.WDObjetBase;

public interface HandleFactory<T extends WDObjetBase> extends Factory<T> {
  T fromHandle(final long handle);
}
