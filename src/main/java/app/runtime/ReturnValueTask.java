/*
 * Reads the window's returned-value property and posts true to the listener's owner only if it is
 * non-null and true; otherwise it posts false.
 */
package app.runtime;

import app.ui.window.NativeWindow;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

public class ReturnValueTask implements Runnable
{
	public final WindowEventListener	listener;
	public final NativeWindow				window;

	public ReturnValueTask(WindowEventListener listener, NativeWindow window)
	{
		this.listener = listener;
		this.window = window;
	}

	@Override
	public void run()
	{
		WDObjet valeur = ((WDObjet) window).getProp(EWDPropriete.PROP_VALEURRENVOYEE);
		listener.owner.postResult(Boolean.valueOf(valeur != null && valeur.getBoolean()));
	}
}
