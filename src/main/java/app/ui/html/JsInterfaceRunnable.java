/*
 * Runnable that runs a named callback with one string argument, while the object in the
 * JSInterface's this$0 field is pushed as the context's current object.
 */
package app.ui.html;

import app.context.ExecutionContext;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;

public class JsInterfaceRunnable implements Runnable
{
	public final WDChampHTML.JSInterface jsInterface;
	
	
	public JsInterfaceRunnable(final WDChampHTML.JSInterface jsInterface, final String script, final String extra)
	{
		this.jsInterface = jsInterface;

		this.script = script;
		this.extra = extra;
	}

	
	public final String script;
	public final String extra;

	
	
	@Override
	public void run()
	{
		final WDContexte contexte = ExecutionContext.getContexte();
		// The pop in finally keeps the context's object stack balanced even when the callback
		// throws.
		contexte.pushCurrentObject(-1, this.jsInterface.this$0);
		try
		{
			WDCallback.executeNamed(new WDChaine(this.script), 0, 0, new WDObjet[]{new WDChaine(this.extra)});
		}
		finally
		{
			contexte.popCurrentObject();
		}
	}
}
