package app.platform.core.model.node;

/**
 * A window or field in the tree of what a screen shows.
 */
public interface ComponentNode extends PersistentNode {
  // This node as the given type, or null when it isn't one
  <T> T checkType(Class<T> type);

  // The nearest enclosing node of the given type, or null
  Object getParentOfType(Class<?> type);

  // 2 when the node counts in logical display units, 1 otherwise
  int getDisplayUnitWL();

  String getName();

  // Runs the node's WL code for the event
  void appelPCode(int event);

  // Focus given to the node doesn't scroll its parent
  boolean isParentDoNotScrollOnFocusGained();

  // Shows or hides the node for the window's new plane
  void majPlan(int plan);
}
