package app.cache;

/**
 * Marker interface
 */
public interface Marker {
}
