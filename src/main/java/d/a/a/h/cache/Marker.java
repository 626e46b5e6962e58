package d.a.a.h.cache;

/**
 * Marker interface
 */
public interface Marker {
}
