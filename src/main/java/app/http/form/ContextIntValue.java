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
	public void setValeur(final double n)
	{
		setValeur((int) n);
	}
	
	@Override
	public void setValeur(final int i)
	{
		final WDContexteHTTP context = ContextRegistry
				.find(WDContexteHTTP.class, true);
		context.setOption(i);
	}
	
	@Override
	public void setValeur(final long n)
	{
		setValeur((int) n);
	}
	
	@Override
	public void setValeur(final WDObjet wdObjet)
	{
		this.setValeur(wdObjet.getInt());
	}
	
	@Override
	public void setValeur(final boolean b)
	{
		setValeur(b ? 1 : 0);
	}
}
