package app.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;

// A temporary boolean that an assignment keeps instead of copying
public final class VariableBoolean extends WDBooleen
{
	public VariableBoolean(WDObjet valeur)
	{
		super(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
