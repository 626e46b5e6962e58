/*
 * Starts the app from a launch bundle once the shared runtime is ready. When AppRuntime.instance
 * initializes and is not closing, it runs the procedure named in the bundle, with arguments built
 * from that bundle. If the bundle or that name is missing or empty, it runs with a null name and
 * no arguments instead. The launcher is finished in every case.
 */
package app.runtime;

import android.os.Bundle;

import app.codec.StringUtils;

import app.strings.StringDecoder;

import app.activity.ActivityProvider;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;

public class LaunchRunnable implements Runnable
{
	/**
	 * Bundle key under which run() looks up the procedure name.
	 */
	public final static String PROCEDURE_KEY;
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		if (length == 1) {
			chars[0] = (char) (chars[0] ^ ' ');
		}
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? ' ' : 'W' : '[' : '#' : '7'));
		}
		PROCEDURE_KEY = StringDecoder.decode(chars);
	}
	public final Bundle				bundle;
	public final WDAbstractLanceur	launcher;

	public LaunchRunnable(WDAbstractLanceur launcher, Bundle bundle)
	{
		this.launcher = launcher;
		this.bundle = bundle;
	}

	@Override
	public void run()
	{
		if (AppRuntime.instance.initialize() && !AppRuntime.instance.isClosing()) {
			if (bundle == null || StringUtils.isEmpty(bundle.getString(PROCEDURE_KEY))) {
				AppRuntime.instance.runProcedure(null, new WDObjet[0]);
			}
			else {
				AppRuntime.instance.runProcedure(bundle.getString(PROCEDURE_KEY), ActivityProvider.fromBundle(bundle));
			}
		}
		// Reached even when initialization fails or the runtime is closing, so the launcher never
		// stays open.
		launcher.finish();
	}
}
