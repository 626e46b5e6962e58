/*
 * Buffer type built from a WDObjet that reports itself as an internal variable.
 */
package app.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;

public final class VariableBuffer extends WDBuffer
{
	public VariableBuffer(WDObjet value)
	{
		super(value);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
