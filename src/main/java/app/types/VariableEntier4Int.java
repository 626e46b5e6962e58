/*
 * WDEntier4 built from a plain int that reports itself internal.
 */
package app.types;

import fr.pcsoft.wdjava.core.types.WDEntier4;

public final class VariableEntier4Int extends WDEntier4
{
	public VariableEntier4Int(int value)
	{
		super(value);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
