/*
 * WDEntier1 built from a WDObjet that reports itself as an internal variable.
 */
package app.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier1;

public final class VariableEntier1 extends WDEntier1
{
	public VariableEntier1(WDObjet value)
	{
		super(value);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
