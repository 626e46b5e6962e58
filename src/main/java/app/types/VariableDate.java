package app.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDDate;

// A temporary date that an assignment keeps instead of copying
public final class VariableDate extends WDDate
{
	public VariableDate(WDObjet valeur)
	{
		super(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
