package app.property;

// An object of the native library, known by its handle
public abstract class ValueKind2 extends Barcode {
    public long jniHandle;
}
