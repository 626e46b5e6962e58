/*
 * Context value that looks up the value returned by the previous parallel task on each call; it
 * keeps no state of its own, so release has nothing to do.
 */
package app.context;

import app.convert.ContextValueBase;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;

public final class ParallelResultProxy
extends ContextValueBase
{
	@Override
	public WDObjet getRefProxy()
	{
		return WDContexte.getMaTacheParallelePrecedente().getValeurRenvoyee();
	}

	@Override
	public void release()
	{

	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
