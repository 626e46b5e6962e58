package app.convert;

// A value kept under a key
public interface ZalnoVikAccessor<K, V> {
}
