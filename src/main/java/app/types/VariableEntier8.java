/*
 * WDEntier8 built from a WDObjet that reports itself as an internal variable.
 */
package app.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier8;

public final class VariableEntier8 extends WDEntier8
{
	public VariableEntier8(WDObjet value)
	{
		super(value);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
