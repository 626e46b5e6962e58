package app.types;

import fr.pcsoft.wdjava.core.types.WDChaineU;

public final class VariableChaineU extends WDChaineU
{
	public VariableChaineU(String WD____chaineCree)
	{
		super(WD____chaineCree);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
