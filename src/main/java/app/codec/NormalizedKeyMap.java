/*
 * Extends LinkedHashMap with String keys, passing each key through StringUtils.normalize with
 * keyFlags on put, get, containsKey and remove. Keys that normalize alike therefore share one
 * entry, and iteration keeps insertion order.
 */
package app.codec;

import java.util.LinkedHashMap;

public class NormalizedKeyMap<T> extends LinkedHashMap<String, T> {
    public int keyFlags = 0;

    public NormalizedKeyMap(int keyFlags) {
        this.keyFlags = keyFlags;
    }

    @Override
    public T put(String key, T value) {
        return super.put(normalizeKey(key), value);
    }

    public final String normalizeKey(Object key) {
        // Calls key.toString(), so a null key fails with NullPointerException.
        return StringUtils.normalize(key.toString(), keyFlags, 0);
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(normalizeKey(key));
    }

    @Override
    public T get(Object key) {
        return super.get(normalizeKey(key));
    }

    @Override
    public T remove(Object key) {
        return super.remove(normalizeKey(key));
    }
}
