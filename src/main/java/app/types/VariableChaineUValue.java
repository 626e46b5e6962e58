package app.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

// A temporary Unicode string that an assignment keeps instead of copying
public final class VariableChaineUValue extends WDChaineU
{
	public VariableChaineUValue(WDObjet valeur)
	{
		super(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
