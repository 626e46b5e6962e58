/*
 * Declares no members; PlanUpdateVisitor casts instances of it to ComponentNode.
 */
package app.platform.core.ui.fields;

public interface FieldElement {
}
