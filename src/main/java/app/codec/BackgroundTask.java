/*
 * AsyncTask that runs a named callback for a JobService job. onPreExecute looks up the callback by
 * the name stored in the job extras. If the callback is missing or unavailable, it logs, cancels
 * the job in the scheduler and cancels this task. doInBackground runs the callback unless the app
 * is not running and the job is still younger than the scheduler's minimum age. The params then
 * reach onPostExecute or onCancelled, and both report the job finished without rescheduling.
 */
package app.codec;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;
import android.util.Log;

import app.runtime.AppRuntime;
import app.strings.StringDecoder;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.utils.WDBackgroudTaskScheduler;

public final class BackgroundTask extends AsyncTask<Void, Void, JobParameters> {

  public JobService service;
  /**
   * The callback to be executed
   */
  public WDCallback callback = null;
  public JobParameters params;

  /**
   * Constructs the BackgroundTask
   *
   * @param _service
   * @param _params
   */
  public BackgroundTask(final JobService _service, final JobParameters _params) {
    service = _service;
    params = _params;
  }

  /**
   * Pre-execution tasks
   */
  @Override
  public final void onPreExecute() {
    String _callbackName = params.getExtras().getString(STRINGS[ 1 ]);
    // An empty name skips the lookup, which leaves callback null; the next check treats that as a
    // failure.
    if (!StringUtils.isEmpty(_callbackName)) {
      callback = WDCallback.find(new WDChaine(_callbackName), 0);
    }
    if (callback == null || callback.getUnavailableReason() != null) {
      Log.e("", STRINGS[ 0 ] + _callbackName + STRINGS[ 2 ]);
      WDBackgroudTaskScheduler.getJobScheduler().cancel(params.getJobId());
      // cancel(false) does not stop the work: AsyncTask still runs doInBackground, then calls
      // onCancelled instead of onPostExecute.
      cancel(false);
    }
  }

  @Override
  public final JobParameters doInBackground(final Void... _params) {
    // The null check is what keeps a task cancelled for a missing callback from executing
    // anything.
    boolean _runCallback = callback != null;
    // The extra under STRINGS[3] is used as a millisecond time. For example, if the app is not
    // running, that time was 2000 ms ago, and the minimum age is 5000 ms, the callback is skipped
    // but the job still finishes.
    if (!AppRuntime.instance.isRunningState() && System.currentTimeMillis() - params.getExtras().getLong(STRINGS[ 3 ]) < WDBackgroudTaskScheduler.getMinimumJobAge()) {
      _runCallback = false;
    }
    if (_runCallback) {
      callback.execute();
    }
    return params;
  }

  /**
   * If the task has been canceled
   *
   * @param _params
   */
  @Override
  public final void onCancelled(final JobParameters _params) {
    // This uses the stored params to report the job done with reschedule false, after onPreExecute
    // has cancelled the task.
    service.jobFinished(params, false);
  }

  @Override
  public final void onPostExecute(final JobParameters _params) {
    service.jobFinished(_params, false);
  }

  // Reverses the XOR mask applied to embedded strings
  public static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 111;
        break;
      case 1:
        key = 109;
        break;
      case 2:
        key = 11;
        break;
      case 3:
        key = 109;
        break;
      default:
        key = 40;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return StringDecoder.decode(chars);
  }

  public static char[] toChars(String value) {
    char[] chars = value.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0x28;
    }
    return chars;
  }

  /**
   * Applied string list
   */
  public final static String[] STRINGS = new String[]{decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars(""))};
}
