/*
 * Adapts an internal window object to the ElementHolder contract, handing back the same wrapped
 * instance whether a caller asks for its UI element or its component node.
 */
package app.ui.embed;

import app.platform.core.ui.ElementHolder;
import app.platform.core.ui.UiElement;
import app.platform.core.model.node.ComponentNode;

import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;

public class InternalWindowHolder extends ElementHolder
{
	public final WDFenetreInterne window;



	@Override
	public UiElement getElement()
	{
		return window;
	}



	@Override
	public ComponentNode getNode()
	{
		return window;
	}



	public InternalWindowHolder(final WDFenetreInterne win)
	{
		super();
		this.window = win;
	}
}
