/*
 * Callbacks for a component node's lifecycle: one when it is attached, one for each property
 * change with the new value, and one when it is detached.
 */
package app.ui.window.listeners;

import app.platform.core.model.node.ComponentNode;
import runtime.app.core.ui.component.ValueKind;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

public interface ViewListener extends ValueKind {
  void onAttach(ComponentNode node);
  
  void onPropertyChanged(ComponentNode node, EWDPropriete property, WDObjet value);
  
  void onDetach(ComponentNode node);
}
