package app.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDNumerique;

// A temporary decimal number that an assignment keeps instead of copying
public final class VariableNumeric extends WDNumerique
{
	public VariableNumeric(WDObjet valeur)
	{
		super(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
