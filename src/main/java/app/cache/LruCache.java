/*
 * Size-bounded map that evicts the least recently used entries once the summed entry weight passes
 * maxWeight. Entries live in an access-ordered LinkedHashMap, and currentWeight holds the running
 * total of their weights. put, remove, get and each trimming step lock on the cache instance, so
 * the map and the total change together. put, remove and trimToSize take every weight from sizeOf.
 */
package app.cache;

import app.debug.DebugAssert;

import app.strings.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<C, V> implements Cache<C, V> {
   /**
    * Debug assertion messages: index 0 for a non-positive maxWeight, 1 for a null key or value, 2
    * for an inconsistent weight total.
    */
   public static final String[] messages = new String[]{
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars(""))
   };
   public final LinkedHashMap<C, V> map;
   public int currentWeight = 0;
   public int maxWeight = 0;

   public LruCache(int maxWeight) {
      DebugAssert.checkGreater(maxWeight, 0L, messages[0]);
      this.maxWeight = maxWeight;
      // The true argument selects access order, so each get or put moves that entry to the end and
      // the first entry is the one used least recently.
      this.map = new LinkedHashMap<>(0, 0.75F, true);
   }

   public V remove(C key) {
      V previous = null;
      // A null key returns null without taking the lock; otherwise the removed value's weight is
      // subtracted from the total.
      if(key != null) {
         synchronized(this) {
            previous = this.map.remove(key);
            if(previous != null) {
               this.currentWeight -= this.sizeOf(key, previous);
            }
         }
      }

      return previous;
   }

   public V put(C key, V value) {
      boolean nullEntry = false;
      V previous = null;
      if(key == null || value == null) {
         nullEntry = true;
      }

      DebugAssert.checkFalse(nullEntry, messages[1]);
      // If the assertion returns, a null key or value is skipped and null is returned, so the map
      // never holds null keys or values.
      if(!nullEntry) {
         synchronized(this) {
            // The new weight is added before the replaced value's weight is removed, so replacing
            // a value of weight 3 with one of weight 5 moves the total up by 5, then down by 3.
            this.currentWeight += Math.abs(this.sizeOf(key, value));
            previous = this.map.put(key, value);
            if(previous != null) {
               this.currentWeight -= Math.abs(this.sizeOf(key, previous));
            }
         }

         // Trimming runs after the lock is released and takes it again for each step. Example:
         // with maxWeight 10, three entries of weight 4 give a total of 12, so the eldest entry is
         // dropped, leaving 8.
         this.trimToSize();
      }

      return previous;
   }

   public final void trimToSize() {
      while(true) {
         synchronized(this) {
            boolean inconsistent = true;
            // A negative total, or a nonzero total over an empty map, counts as corrupt: the map
            // is cleared and the total is reset to 0.
            if(this.currentWeight >= 0 && (!this.map.isEmpty() || this.currentWeight == 0)) {
               inconsistent = false;
            }

            DebugAssert.checkFalse(inconsistent, messages[2]);
            if(inconsistent) {
               this.currentWeight = 0;
               this.map.clear();
            } else {
               // Stops once the total fits, or when the map is empty because nothing is left to
               // evict.
               if(this.currentWeight <= this.maxWeight || this.map.isEmpty()) {
                  break;
               }

               // the access-ordered map yields the least recently used entry first
               Map.Entry<C, V> toRemove = this.map.entrySet().iterator().next();
               C key = toRemove.getKey();
               V value = toRemove.getValue();
               this.map.remove(key);
               this.currentWeight -= this.sizeOf(key, value);
               continue;
            }
         }

         return;
      }

   }

   // the weight of an entry is supplied by subclasses
   public int sizeOf(C key, V value) {
      throw null;
   }

   public V get(C key) {
      if(key == null) {
         return null;
      }

      // Even reads take the lock, because get on an access-ordered map reorders its entries.
      synchronized(this) {
    	  return map.get(key);
      }
   }

   // XORs each character with a key that repeats every five positions
   public static String decode(char[] chars) {
      int lim = chars.length;

      for(int i = 0; lim > i; i++) {
         char c = chars[i];
         char mask;
         switch(i % 5) {
         case 0:
            mask = 97;
            break;
         case 1:
            mask = 115;
            break;
         case 2:
            mask = 91;
            break;
         case 3:
            mask = 125;
            break;
         default:
            mask = 106;
         }

         chars[i] = (char)(c ^ mask);
      }

      return StringDecoder.decode(chars);
   }

   /**
    * Only a one-character string is changed here, XORed with 106, the value decode uses at indexes
    * 4, 9 and so on; longer strings pass through untouched.
    */
   public static char[] toXorChars(String value) {
      char[] values = value.toCharArray();
      if(values.length == 1) {
         values[0] = (char)(values[0] ^ 106);
      }

      return values;
   }
}
