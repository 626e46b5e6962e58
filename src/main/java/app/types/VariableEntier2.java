/*
 * WDEntier2 built from a WDObjet that reports itself as an internal variable.
 */
package app.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier2;

public final class VariableEntier2 extends WDEntier2
{
	public VariableEntier2(WDObjet value)
	{
		super(value);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
