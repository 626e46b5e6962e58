/*
 * Background startup step for the launcher. doInBackground names the worker thread and initializes
 * AppRuntime.instance. It also pads the run to at least one second. onPostExecute then uses the
 * boxed Boolean result. On success it runs the procedure from the bundle, or a null name with no
 * arguments, and finishes the launcher. On failure it finishes the launcher and shuts the runtime
 * down.
 */
package app.runtime;

import android.os.AsyncTask;
import android.os.Bundle;

import app.codec.StringUtils;
import app.debug.DebugAssert;

import app.strings.StringDecoder;

import app.activity.ActivityProvider;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;

public class StartupTask extends AsyncTask
{
	/**
	 * Index 0 is the bundle key for the procedure name, 1 the worker thread name and 2 the message
	 * logged if renaming fails.
	 */
	public final static String[] STRINGS;
	static {
		String procedureKey;
		String threadName;
		String errorMessage;
		char[] chars;

		procedureKey = "";
		chars = procedureKey.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 'X');
		}
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 'X' : '6' : '_' : '\u001c' : '*'));
		}
		procedureKey = StringDecoder.decode(chars);
		threadName = "";
		chars = threadName.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 'X');
		}
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 'X' : '6' : '_' : '\u001c' : '*'));
		}
		threadName = StringDecoder.decode(chars);
		errorMessage = "";
		chars = errorMessage.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 'X');
		}
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 'X' : '6' : '_' : '\u001c' : '*'));
		}
		errorMessage = StringDecoder.decode(chars);
		STRINGS = new String[] {
			procedureKey, threadName, errorMessage
		};
	}
	public final AppRuntime	runtime;
	public final Bundle			bundle;
	public final WDAbstractLanceur	launcher;

	public StartupTask(WDAbstractLanceur launcher, Bundle bundle, AppRuntime runtime)
	{
		this.launcher = launcher;
		this.bundle = bundle;
		this.runtime = runtime;
	}

	@Override
	public Object doInBackground(Object[] objs)
	{
		try {
			// A failed rename is only logged; startup goes on.
			Thread.currentThread().setName(STRINGS[1]);
		}
		catch (Throwable e) {
			DebugAssert.logWithCause(STRINGS[2], e);
		}
		long startMillis = System.currentTimeMillis();
		boolean result = AppRuntime.instance.initialize();
		// Keeps the startup screen visible for at least one second
		long sleepMillis = 1000 - (System.currentTimeMillis() - startMillis);
		if (sleepMillis > 0) {
			try {
				Thread.sleep(sleepMillis);
			}
			catch (InterruptedException e) {
			}
		}
		return result;
	}

	@Override
	public void onPostExecute(Object result)
	{
		// If the launcher is already finishing, no procedure runs and no shutdown is triggered.
		if (launcher.isFinishing()) {
			return;
		}
		// Safe to unbox because doInBackground always returns the boolean from initialize(),
		// autoboxed.
		if (((Boolean) result).booleanValue()) {
			if (bundle == null || StringUtils.isEmpty(bundle.getString(STRINGS[0]))) {
				runtime.runProcedure(null, new WDObjet[0]);
			}
			else {
				runtime.runProcedure(bundle.getString(STRINGS[0]), ActivityProvider.fromBundle(bundle));
			}
			launcher.finish();
		}
		else {
			// Finishes the launcher before shutting the runtime down with false.
			launcher.finish();
			AppRuntime.instance.onShutdown(false);
		}
	}

	/**
	 * XORs each char in place with a key that cycles on i % 5, so the caller's array is changed,
	 * then hands it to StringDecoder.
	 */
	public static String decode(char[] chars)
	{
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 'X' : '6' : '_' : '\u001c' : '*'));
		}
		return StringDecoder.decode(chars);
	}

	/**
	 * Single-char strings get an extra XOR here, matching the first step in the static block
	 * before the cycling loop.
	 */
	public static char[] toChars(String str)
	{
		char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 'X');
		}
		return chars;
	}
}
