package app.types;

import fr.pcsoft.wdjava.core.types.WDChaineA;

public final class VariableChaineA extends WDChaineA
{
	public VariableChaineA(String WD____chaineCree)
	{
		super(WD____chaineCree);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
