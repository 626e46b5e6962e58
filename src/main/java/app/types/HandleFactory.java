package app.types;

import app.property.Barcode;

public interface HandleFactory<T extends Barcode> extends Factory<T> {
  T fromHandle(final long handle);
}
