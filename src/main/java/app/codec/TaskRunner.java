/*
 * Runnable that cancels its given task when run.
 */
package app.codec;

public class TaskRunner implements Runnable
{
  public final BaseTask	task;

	public TaskRunner(BaseTask task)
	{
		this.task = task;
	}

	public void run()
	{
		task.cancel();
	}
}
