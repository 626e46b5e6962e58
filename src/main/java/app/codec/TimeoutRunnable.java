/*
 * Builds a timeout message once when the class loads, then, when run (for instance after a delay
 * on a Handler), fails the task it was given unless the task is already cancelled. The failure is
 * handed to TaskRunnable on the task's own handler, or on the UI thread's handler when the task
 * has none.
 */
package app.codec;

import android.os.Handler;

import app.error.CodedException;
import app.messages.MessageFormatter;
import app.ui.UiThread;
import app.strings.StringDecoder;

public class TimeoutRunnable implements Runnable {
    public static final String message;
    public final BaseTask task;

    static {
        // The message is built from this char array: each char is XORed with a key that cycles
        // every five positions, and the result goes through StringDecoder.decode.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length == 1) {
            chars[0] ^= 0x5a;
        }
        for (; length > index; index++) {
            char ch = chars[index];
            int slot = index % 5;
            chars[index] = (char) (ch ^ (slot == 0 ? 120 : slot == 1 ? 111 : slot == 2 ? 96 : slot == 3 ? 7 : 90));
        }
        message = StringDecoder.decode(chars);
    }

    public TimeoutRunnable(BaseTask task) {
        this.task = task;
    }

    // fails the task with a timeout error unless it has already ended
    @Override
    public void run() {
        if (!this.task.cancelled) {
            // No arguments are passed, so the message template is used with nothing substituted.
            this.task.error = new CodedException(MessageFormatter.format(message, new String[0]));
            Handler handler = this.task.handler;
            // A task without its own handler gets its failure delivered on the UI thread.
            if (handler == null) {
                handler = UiThread.getHandler();
            }
            // TaskRunnable is posted rather than run here, so it runs on the handler's thread.
            handler.post(new TaskRunnable(this.task));
        }
    }

}
