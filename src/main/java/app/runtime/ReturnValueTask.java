package app.runtime;

import d.a.a.a0.i.view.NativeWindow;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

public class ReturnValueTask implements Runnable
{
	public final WindowEventListener	result;
	public final NativeWindow				owner;

	public ReturnValueTask(WindowEventListener result, NativeWindow owner)
	{
		this.result = result;
		this.owner = owner;
	}

	@Override
	public void run()
	{
		WDObjet valeur = ((WDObjet) owner).getProp(EWDPropriete.PROP_VALEURRENVOYEE);
		result.owner.postResult(Boolean.valueOf(valeur != null && valeur.getBoolean()));
	}
}
