/*
 * HashMap with String keys that are passed through StringUtils.normalize with keyFlags before put,
 * get, containsKey and remove. Keys that normalize alike therefore share one entry.
 */
package app.codec;

import java.util.HashMap;

public class NormalizedMap<T> extends HashMap<String, T> {
    public int keyFlags = 0;

    public NormalizedMap(int keyFlags) {
        this.keyFlags = keyFlags;
    }

    public final String normalizeKey(Object key) {
        // The key is converted with toString, so a null key throws NullPointerException.
        return StringUtils.normalize(key.toString(), this.keyFlags, 0);
    }

    @Override
    public T put(String sKey, T value) {
        return super.put(normalizeKey(sKey), value);
    }

    @Override
    public boolean containsKey(Object sKey) {
        return super.containsKey(normalizeKey(sKey));
    }

    @Override
    public T get(Object sKey) {
        return super.get(normalizeKey(sKey));
    }

    @Override
    public T remove(Object key) {
        return super.remove(normalizeKey(key));
    }
}
