/*
 * WDEntier4 built from a WDObjet that reports itself as an internal variable.
 */
package app.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;

public final class VariableEntier4 extends WDEntier4
{
	public VariableEntier4(WDObjet value)
	{
		super(value);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
