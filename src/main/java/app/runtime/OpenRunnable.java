package app.runtime;

import d.a.a.a0.i.view.OpenMode;

public class OpenRunnable implements Runnable
{
	public final WindowTask	_callback;

	public OpenRunnable(WindowTask callback)
	{
		this._callback = callback;
	}

	@Override
	public void run()
	{
		_callback.window.ouvre(OpenMode.STANDARD, null);
	}
}
