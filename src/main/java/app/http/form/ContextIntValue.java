/*
 * Integer value bound to the option of the current WDContexteHTTP. Reads and writes go through
 * ContextRegistry.find on every call, so nothing is stored in this object.
 */
package app.http.form;

import app.context.ContextRegistry;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexteHTTP;
import fr.pcsoft.wdjava.core.types.WDEntier4;

public final class ContextIntValue extends WDEntier4
{
	@Override
	public WDObjet getValeur()
	{
		final WDContexteHTTP context = ContextRegistry
				.find(WDContexteHTTP.class, true);
		return new WDEntier4(context.getOption());
	}
	
	@Override
	public void setValeur(final double value)
	{
		// The cast truncates, so 3.9 becomes 3.
		setValeur((int) value);
	}
	
	@Override
	public void setValeur(final int value)
	{
		final WDContexteHTTP context = ContextRegistry
				.find(WDContexteHTTP.class, true);
		context.setOption(value);
	}
	
	@Override
	public void setValeur(final long value)
	{
		setValeur((int) value);
	}
	
	@Override
	public void setValeur(final WDObjet value)
	{
		this.setValeur(value.getInt());
	}
	
	@Override
	public void setValeur(final boolean value)
	{
		// true stores 1 and false stores 0.
		setValeur(value ? 1 : 0);
	}
}
