package app.color;

/**
 * Marker interface for color representations.
 */
public interface ColorValue {

}
