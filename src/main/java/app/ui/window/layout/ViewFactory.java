/*
 * A ComponentProvider that builds an ItemIndexes view from a PersistentNode.
 */
package app.ui.window.layout;

import runtime.app.core.ui.component.ComponentProvider;
import app.platform.core.model.node.PersistentNode;

public interface ViewFactory extends ComponentProvider {
  ItemIndexes createView(PersistentNode node);
}
