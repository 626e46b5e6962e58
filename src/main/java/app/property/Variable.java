package app.property;

import d.a.a.h.cache.Marker;
import app.marker.Tagged;
import app.runtime.Described;

public interface Variable extends Typed, Marker, Tagged, Described {
   String resolveName(String name);

}
