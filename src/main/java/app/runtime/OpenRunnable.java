/*
 * Opens the task's window in standard mode, with a null second argument, when run.
 */
package app.runtime;

import app.ui.window.OpenMode;

public class OpenRunnable implements Runnable
{
	public final WindowTask	task;

	public OpenRunnable(WindowTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		task.window.ouvre(OpenMode.STANDARD, null);
	}
}
