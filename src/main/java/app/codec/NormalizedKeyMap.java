package app.codec;

import java.util.LinkedHashMap;

public class NormalizedKeyMap<T> extends LinkedHashMap<String, T> {
    public int keyLength = 0;

    public NormalizedKeyMap(int keyLength) {
        this.keyLength = keyLength;
    }

    @Override
    public T put(String key, T value) {
        return super.put(normalizeKey(key), value);
    }

    public final String normalizeKey(Object key) {
        return StringUtils.normalize(key.toString(), keyLength, 0);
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
