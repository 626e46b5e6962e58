/*
 * Declares one boolean query, isUniteAffichageLogique, for containers to implement.
 */
package engine.shared.base.ui.fields.container;

public interface ParentContainer {
  boolean isUniteAffichageLogique();
}
