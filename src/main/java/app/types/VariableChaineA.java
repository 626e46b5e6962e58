/*
 * WDChaineA string type that marks itself an internal variable.
 */
package app.types;

import fr.pcsoft.wdjava.core.types.WDChaineA;

public final class VariableChaineA extends WDChaineA
{
	public VariableChaineA(String value)
	{
		super(value);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
