/*
 * Runnable whose run only calls cancel on the wrapped BaseTask.
 */
package app.codec;

public class TaskRunnable implements Runnable {
  public final BaseTask task;

  public TaskRunnable(BaseTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.cancel();
  }
}
