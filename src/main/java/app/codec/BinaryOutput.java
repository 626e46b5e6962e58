package app.codec;

// A stream that binary values are written to (LittleEndianOutputStream)
public interface BinaryOutput {
}
