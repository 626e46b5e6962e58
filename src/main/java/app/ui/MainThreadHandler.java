/*
 * Handler bound to the main looper, so posted work runs on the main thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
  public MainThreadHandler() {
    super(Looper.getMainLooper());
  }
}
