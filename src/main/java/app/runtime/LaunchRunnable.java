package app.runtime;

import android.os.Bundle;

import app.codec.StringUtils;

import decoder.StringDecoder;

import ui.params.ActivityProvider;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;

public class LaunchRunnable implements Runnable
{
	public final static String PROCEDURE_KEY;
	static {
		char[] toCharArray = "".toCharArray();
		int length = toCharArray.length;
		if (length < 2) {
			toCharArray[0] = (char) (toCharArray[0] ^ ' ');
		}
		for (int i = 0; i < length; i++) {
			toCharArray[i] = (char) (toCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? ' ' : 'W' : '[' : '#' : '7'));
		}
		PROCEDURE_KEY = StringDecoder.decode(toCharArray);
	}
	public final Bundle				bundle;
	public final WDAbstractLanceur	_callback;

	public LaunchRunnable(WDAbstractLanceur callback, Bundle bundle)
	{
		this._callback = callback;
		this.bundle = bundle;
	}

	@Override
	public void run()
	{
		WDProjet t_processor = AppRuntime.INSTANCE.mainProject;
		if (AppRuntime.INSTANCE.initialize() && !AppRuntime.INSTANCE.isClosing()) {
			if (bundle == null || StringUtils.isEmpty(bundle.getString(PROCEDURE_KEY))) {
				AppRuntime.INSTANCE.runProcedure((String) null, new WDObjet[0]);
			}
			else {
				AppRuntime.INSTANCE.runProcedure(bundle.getString(PROCEDURE_KEY), ActivityProvider.fromBundle(bundle));
			}
		}
		_callback.finish();
	}
}
