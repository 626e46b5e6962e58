package app.codec;

import java.io.ByteArrayInputStream;

final public class SkipInputStream extends ByteArrayInputStream {

  public SkipInputStream(final byte[] buffer) {
    super(buffer);
  }

  @Override
  public synchronized long skip(final long n) {
    long k = pos + n;
    if (k > count) {
      k = count;
    }
    else if (k < 0) {
      k = 0;
    }
    long _return = k - pos;
    pos = (int) k;
    return _return;
  }
}
