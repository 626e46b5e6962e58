package app.runtime;

import android.os.Bundle;

import app.codec.StringUtils;

import app.strings.StringDecoder;

import app.activity.ActivityProvider;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;

public class LaunchRunnable implements Runnable
{
	public final static String PROCEDURE_KEY;
	static {
		char[] toCharArray = "".toCharArray();
		int length = toCharArray.length;
		if (length == 1) {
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
		WDProjet t_processor = AppRuntime.instance.project;
		if (AppRuntime.instance.initialize() && !AppRuntime.instance.isClosing()) {
			if (bundle == null || StringUtils.isEmpty(bundle.getString(PROCEDURE_KEY))) {
				AppRuntime.instance.runProcedure((String) null, new WDObjet[0]);
			}
			else {
				AppRuntime.instance.runProcedure(bundle.getString(PROCEDURE_KEY), ActivityProvider.fromBundle(bundle));
			}
		}
		_callback.finish();
	}
}
