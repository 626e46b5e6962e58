/*
 * Interface for a node with a parent node, a WDObjet value, a ContextRegistry and a settable
 * Observer.
 */
package app.ui;

import app.context.ContextRegistry;

import fr.pcsoft.wdjava.core.WDObjet;

public interface ElementNode {

  ContextRegistry getContextRegistry();

  void setObserver(Observer listener);

  ElementNode getParent();
  WDObjet getValue();

}
