package app.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;

// A temporary ANSI string that an assignment keeps instead of copying
public final class VariableChaineAValue extends WDChaineA
{
	public VariableChaineAValue(WDObjet valeur)
	{
		super(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
