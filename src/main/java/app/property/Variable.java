/*
 * Combines Typed, Marker, Tagged and Described, and adds resolveName, which maps one string to
 * another.
 */
package app.property;

import app.cache.Marker;
import app.marker.Tagged;
import app.runtime.Described;

public interface Variable extends Typed, Marker, Tagged, Described {
   String resolveName(String name);

}
