package app.richtext;

/**
 * 标识接口，仅用于实现标识
 */
public interface Marker {
}
