package d.a.a.a0.i.layout;

import runtime.app.core.ui.Element;

public interface ItemIndexes extends Element {
  int[] getIndexes();
}
