/*
 * WDChaineU string type that marks itself an internal variable.
 */
package app.types;

import fr.pcsoft.wdjava.core.types.WDChaineU;

public final class VariableChaineU extends WDChaineU
{
	public VariableChaineU(String value)
	{
		super(value);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
