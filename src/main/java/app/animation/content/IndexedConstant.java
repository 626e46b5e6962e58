package app.animation.content;

public final class IndexedConstant implements Releasable {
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
