/*
 * Releasable wrapper around an integer count. ofCount returns the shared EMPTY instance for zero
 * and allocates a new one otherwise, and release does nothing.
 */
package app.animation.content;

import app.cache.Releasable;

public final class IndexedConstant implements Releasable {
  public static final IndexedConstant EMPTY = new IndexedConstant(0);
  public int count = 0;

  public static final IndexedConstant ofCount(int count) {
    if(count == 0) return EMPTY;
    return new IndexedConstant(count);
  }

  public IndexedConstant(int count) {
    this.count = count;
  }

  @Override
  public void release() {

  }
}
