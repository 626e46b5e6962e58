package app.codec;

/**
 * Sortie binaire des valeurs (LittleEndianOutputStream).
 */
public interface BinaryOutput {
}
