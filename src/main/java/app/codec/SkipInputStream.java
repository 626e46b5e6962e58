/*
 * Byte-array stream whose skip clamps the target position into the buffer, so a negative count
 * moves backward.
 */
package app.codec;

import java.io.ByteArrayInputStream;

final public class SkipInputStream extends ByteArrayInputStream {

  public SkipInputStream(final byte[] buffer) {
    super(buffer);
  }

  @Override
  public synchronized long skip(final long n) {
    long target = pos + n;
    // For example, pos 5, count 8 and n 10 clamp to 8 and return 3.
    if (target > count) {
      target = count;
    }
    else if (target < 0) {
      target = 0;
    }
    long skipped = target - pos;
    pos = (int) target;
    return skipped;
  }
}
