/*
 * Combines field container and field element roles, adding a count and a PanelHandler accessor.
 */
package app.ui.embed;

import app.platform.core.ui.fields.FieldContainer;
import app.platform.core.ui.fields.FieldElement;

public interface PanelHost extends FieldContainer, FieldElement
{
	int getCount();
	
	PanelHandler getHandler();
}
