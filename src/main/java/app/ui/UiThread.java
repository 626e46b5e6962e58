/*
 * Static helpers for the main thread: getHandler lazily creates one shared MainThreadHandler, and
 * post queues a runnable on it with what set to 1108. callOnMain runs a BlockingTask inline on the
 * main thread, or else posts it with a 50 ms delay and waits on the task before returning its
 * result.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.codec.BlockingTask;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

public class UiThread {

  public static MainThreadHandler handler;

  static {
    // XOR-decodes an embedded constant; the result is not kept
    char[] chars = "".toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0x28;
    }
    for (int i = 0; chars.length > i; i++) {
      int k = i % 5;
      chars[i] = (char) (chars[i] ^ (k == 0 ? 112 : k == 1 ? 36 : k == 2 ? 82 : k == 3 ? 69 : 40));
    }
    new String(chars).intern();
    handler = null;
  }


  public static void post(Runnable runnable) {
    Handler mainHandler = getHandler();
    Message message = Message.obtain(mainHandler, runnable);
    message.what = 1108;
    mainHandler.sendMessageDelayed(message, 0L);
  }

  public static final MainThreadHandler getHandler()
  {
    if (handler == null) {
      handler = new MainThreadHandler();
    }
    return handler;
  }

  public static <T> T callOnMain(BlockingTask<T> task)
  {
    if (isMainThread())
    {
      task.run();
    }
    else
    {
      try
      {
        // Posting while holding the task's lock means any notify that synchronizes on the task can
        // only happen after this thread is already waiting.
        synchronized (task)
        {
          getHandler().postDelayed(task, 50L);
          task.wait();
        }
      }
      catch (InterruptedException e) {
        // Restores the interrupt flag and returns null without reading a result.
        Thread.currentThread().interrupt();
        return null;
      }

    }

    try
    {
      return task.getResult();
    }
    catch (Exception ex)
    {
      // A failure from getResult is reported as non-fatal, and the method then returns null.
      WDErreurManager.nonFatal(ex);
    }
    return null;
  }

  public static final void prepare()
  {
  }

  public static final boolean isMainThread()
  {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

}
