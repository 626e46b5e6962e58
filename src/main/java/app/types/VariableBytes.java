/*
 * Buffer type built from a byte array that reports itself internal.
 */
package app.types;

import fr.pcsoft.wdjava.core.types.WDBuffer;

public final class VariableBytes extends WDBuffer
{
	public VariableBytes(byte[] value)
	{
		super(value);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
