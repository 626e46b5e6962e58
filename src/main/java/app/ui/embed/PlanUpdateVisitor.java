/*
 * Pushes one plane number into every visited field through majPlan and passes over plain elements.
 * Both visits return true, so the walk always goes on, and each field must be a ComponentNode for
 * the cast to succeed.
 */
package app.ui.embed;

import app.platform.core.ui.UiElement;
import app.platform.core.model.node.ComponentNode;
import app.platform.core.ui.fields.ElementVisitor;
import app.platform.core.ui.fields.FieldElement;

public class PlanUpdateVisitor implements ElementVisitor
{
	public final int planId;

	
	@Override
	public boolean visitElement(UiElement element)
	{
		return true;
	}

	
	public PlanUpdateVisitor(final EmbedHelper owner, final int planId)
	{
		this.planId = planId;
	}

	
	@Override
	public boolean visitField(FieldElement field)
	{
		((ComponentNode) field).majPlan(planId);
		return true;
	}
}
