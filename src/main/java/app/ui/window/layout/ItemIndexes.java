/*
 * An Element that exposes an int array of indexes, produced by ViewFactory.createView.
 */
package app.ui.window.layout;

import runtime.app.core.ui.Element;

public interface ItemIndexes extends Element {
  int[] getIndexes();
}
