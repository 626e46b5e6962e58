package app.platform.core.ui;

import app.platform.core.model.node.ComponentNode;

// Gives access to an element shown in another one and to its node
public abstract class ElementHolder {
  public abstract UiElement getElement();

  public abstract ComponentNode getNode();
}
