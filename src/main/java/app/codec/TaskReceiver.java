/*
 * Starts the held BackgroundTask on the first broadcast received, then unregisters itself, even if
 * execute throws.
 */
package app.codec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.core.utils.WDBackgroudTaskScheduler;

public class TaskReceiver extends BroadcastReceiver {
  public final BackgroundTask task;

  public TaskReceiver(WDBackgroudTaskScheduler.BackgroundTaskService backgroundTaskService, final BackgroundTask task) {
    super();
    this.task = task;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    try {
      // AsyncTask.execute throws if this task has already been started, so the task runs once.
      task.execute();
    }
    finally {
      context.unregisterReceiver(this);
    }
  }

}
