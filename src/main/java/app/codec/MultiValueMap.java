/*
 * Holds a list of values per key in insertion order. Equality, hashing, iteration and text form
 * are all delegated to the public entries map, which callers fill directly.
 */
package app.codec;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiValueMap<K, V> implements Iterable<Map.Entry<K, List<V>>>
{
   public final Map<K, List<V>>	entries = new LinkedHashMap<K, List<V>>();

   @Override
   public boolean equals(Object obj)
   {
      if(this == obj)
         return (true);
      if(obj == null)
         return (false);
      // Requires the exact class, so a subclass instance never equals a MultiValueMap even when it
      // holds the same entries.
      if(MultiValueMap.class != obj.getClass())
         return (false);
      final MultiValueMap<?, ?> other = (MultiValueMap<?, ?>)obj;
      return (this.entries.equals(other.entries));
   }

   @Override
   public int hashCode()
   {
      return (entries.hashCode());
   }

   @Override
   public Iterator<Map.Entry<K, List<V>>> iterator()
   {
      return (entries.entrySet().iterator());
   }

   @Override
   public String toString()
   {
      return (entries.toString());
   }
}
