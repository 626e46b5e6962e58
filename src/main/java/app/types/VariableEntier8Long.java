/*
 * WDEntier8 built from a plain long that reports itself internal.
 */
package app.types;

import fr.pcsoft.wdjava.core.types.WDEntier8;

public final class VariableEntier8Long extends WDEntier8
{
	public VariableEntier8Long(long value)
	{
		super(value);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
