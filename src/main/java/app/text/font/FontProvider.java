package app.text.font;

/**
 * Marker interface for font descriptions.
 */
public interface FontProvider {
}
