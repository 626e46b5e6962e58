package app.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDProcedure;

// A temporary procedure variable that an assignment keeps instead of copying
public final class VariableProcedure extends WDProcedure
{
	public VariableProcedure(WDObjet valeur)
	{
		super(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
