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
	public final static String[] STRINGS;
	static {
		String procedureKey;
		String threadName;
		String errorMessage;
		char[] toCharArray;

		procedureKey = "";
		toCharArray = procedureKey.toCharArray();
		if (toCharArray.length == 1) {
			toCharArray[0] = (char) (toCharArray[0] ^ 'X');
		}
		for (int i = 0; i < toCharArray.length; i++) {
			toCharArray[i] = (char) (toCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 'X' : '6' : '_' : '\u001c' : '*'));
		}
		procedureKey = StringDecoder.decode(toCharArray);
		threadName = "";
		toCharArray = threadName.toCharArray();
		if (toCharArray.length == 1) {
			toCharArray[0] = (char) (toCharArray[0] ^ 'X');
		}
		for (int i = 0; i < toCharArray.length; i++) {
			toCharArray[i] = (char) (toCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 'X' : '6' : '_' : '\u001c' : '*'));
		}
		threadName = StringDecoder.decode(toCharArray);
		errorMessage = "";
		toCharArray = errorMessage.toCharArray();
		if (toCharArray.length == 1) {
			toCharArray[0] = (char) (toCharArray[0] ^ 'X');
		}
		for (int i = 0; i < toCharArray.length; i++) {
			toCharArray[i] = (char) (toCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 'X' : '6' : '_' : '\u001c' : '*'));
		}
		errorMessage = StringDecoder.decode(toCharArray);
		STRINGS = new String[] {
			procedureKey, threadName, errorMessage
		};
	}
	public final AppRuntime	_callback;
	public final Bundle			bundle;
	public final WDAbstractLanceur	_lanceur;

	public StartupTask(WDAbstractLanceur lanceur, Bundle bundle, AppRuntime callback)
	{
		this._lanceur = lanceur;
		this.bundle = bundle;
		this._callback = callback;
	}

	@Override
	public Object doInBackground(Object[] objs)
	{
		try {
			Thread.currentThread().setName(STRINGS[1]);
		}
		catch (Throwable e) {
			DebugAssert.logWithCause(STRINGS[2], e);
		}
		AppRuntime t_processor = AppRuntime.instance;
		long currentTimeMillis = System.currentTimeMillis();
		boolean result = t_processor.initialize();
		// Keeps the startup screen visible for at least one second
		long t_sleep = 1000 - (System.currentTimeMillis() - currentTimeMillis);
		if (t_sleep > 0) {
			try {
				Thread.sleep(t_sleep);
			}
			catch (InterruptedException e) {
			}
		}
		return result;
	}

	@Override
	public void onPostExecute(Object result)
	{
		if (_lanceur.isFinishing()) {
			return;
		}
		if (((Boolean) result).booleanValue()) {
			if (bundle == null || StringUtils.isEmpty(bundle.getString(STRINGS[0]))) {
				_callback.runProcedure((String) null, new WDObjet[0]);
			}
			else {
				_callback.runProcedure(bundle.getString(STRINGS[0]), ActivityProvider.fromBundle(bundle));
			}
			_lanceur.finish();
		}
		else {
			_lanceur.finish();
			AppRuntime.instance.onShutdown(false);
		}
	}

	public static String decode(char[] toCharArray)
	{
		int length = toCharArray.length;
		for (int i = 0; i < length; i++) {
			toCharArray[i] = (char) (toCharArray[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 'X' : '6' : '_' : '\u001c' : '*'));
		}
		return StringDecoder.decode(toCharArray);
	}

	public static char[] toChars(String str)
	{
		char[] toCharArray = str.toCharArray();
		if (toCharArray.length == 1) {
			toCharArray[0] = (char) (toCharArray[0] ^ 'X');
		}
		return toCharArray;
	}
}
