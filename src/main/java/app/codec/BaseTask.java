/*
 * Runs a task on the calling thread and then waits in the message loop until it is cancelled or
 * times out. execute calls doInBackground, gives the task a request code, and can show a wait
 * indicator. It then calls MessageLoop.dispatchBlocking with the timeout and that code. A
 * TimeoutRunnable can be posted before the work starts. postResult hands the result to a
 * TaskRunnable on the task's handler. When no timeout is set, cancel sends a message carrying the
 * same request code. After execute, any stored error is rethrown and the task is left marked
 * cancelled.
 */
package app.codec;

import android.os.Handler;
import android.os.Message;

import app.error.CodedException;
import app.messages.MessageFormatter;
import app.runtime.AppRuntime;
import app.ui.UiThread;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import app.strings.StringDecoder;

public abstract class BaseTask<ResultType> {
    /**
     * Decoded once at class load. STRINGS[1] is the message format for the error raised by flag
     * bit 0x2.
     */
    public static final String[] STRINGS = {decode(toChars("")),
            decode(toChars(""))};
    /**
     * Captured when the task is built, so it reflects the constructing thread, not the thread that
     * later calls execute.
     */
    public final boolean mainThread = UiThread.isMainThread();
    /**
     * Stays -1 until execute assigns a request code. cancel sends whatever value is here.
     */
    public int messageWhat = -1;
    public boolean cancelled = false;
    public Exception error = null;
    public ResultType result = null;
    public Handler handler = null;
    public boolean hasTimeout = false;
    public int timeout = 0;
    /**
     * Bit 0x1 asks for a wait indicator. Bit 0x2 makes execute throw a CodedException if the work
     * finishes without being cancelled.
     */
    public int flags = 0;
    public String message = "";

    public abstract void doInBackground();

    /**
     * Stores the result first, so the posted TaskRunnable sees it. The fallback is the UI thread
     * handler.
     */
    public void postResult(ResultType result) {
        this.result = result;
        Handler postHandler = this.handler;
        if (postHandler == null) {
            postHandler = UiThread.getHandler();
        }
        postHandler.post(new TaskRunnable(this));
    }
	public final void execute() {
		// checked exceptions are passed on without being declared
		try {
			Handler postHandler;
			if (!this.mainThread)
				this.handler = MessageLoop.getHandler();
			// A timeout is only scheduled when hasTimeout is set and timeout is positive. Zero or
			// a negative value schedules nothing.
			if ((this.hasTimeout) && (this.timeout > 0)) {
				postHandler = this.handler;
				if (postHandler == null)
					postHandler = UiThread.getHandler();
				postHandler.postDelayed(new TimeoutRunnable(this), this.timeout);
			}
			try {
				doInBackground();
				if (!cancelled) {
					this.messageWhat = MessageLoop.nextRequestCode();
					int showWait = 0;
					// All three conditions must hold. For example, flags 3 on the main thread with
					// no restricted flag gives showWait 1, but flags 2 gives 0.
					if (((this.flags & 0x1) == 1 ) && (this.mainThread) && (!AppRuntime.instance.hasRestrictedFlag()))
						showWait = 1;
					if (showWait != 0) {
						// An empty message is replaced by the runtime's wait message, and a null
						// wait message becomes "".
						if (StringUtils.isEmpty(this.message)) {
							String waitMessage = AppRuntime.instance.getWaitMessage();
							this.message = waitMessage == null ? "" : waitMessage;
						}
						HandlerRegistry.getHandler().show(this.message);
					}
					// cancelled is checked again, so a task cancelled while the indicator was
					// shown does not enter the dispatch.
					if (!cancelled)
						MessageLoop.dispatchBlocking(this.timeout, this.messageWhat, 3, null);
					if (showWait != 0)
						HandlerRegistry.getHandler().hide();
				}
			}
			catch (Exception e) {
				// The exception is kept rather than thrown at once, so the rethrow and the final
				// cancelled flag below still run.
				this.error = e;
			}
			try {
				// A stored error takes priority. The flag 0x2 error, code 100000, is raised only
				// when there is no error and the task was not cancelled.
				if (this.error != null)
					throw this.error;
				if ((!(this.cancelled)) && ((this.flags & 2) == 2))
					throw new CodedException(MessageFormatter.format(STRINGS[1], new String[0]), 100000);
			}
			finally {
				// Marks the task finished even when throwing, so later cancel calls return at
				// once.
				if (!this.cancelled) this.cancelled = true;
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * With a timeout, cancel only reports any stored error as non-fatal and sets the flag. Without
	 * one, it also sends messageWhat to the task's handler, or else the message loop's handler.
	 */
	public void cancel() {
		if (this.cancelled) return;
		if (this.hasTimeout) {
			if (this.error != null)
				WDErreurManager.nonFatal(this.error);
			this.cancelled = true;
		}
		else {
			this.cancelled = true;
			Handler postHandler = this.handler;
			if (postHandler == null)
				postHandler = MessageLoop.getHandler();
			Message.obtain(postHandler, this.messageWhat).sendToTarget();
		}
	}

	// XOR-decodes an obfuscated string constant
	public static String decode(char[] chars) {
		// Each char is XORed with a key chosen by index mod 5, cycling 98, 7, 61, 73, 28. For
		// example, index 7 gives slot 2 and key 61. The result then goes through StringDecoder.
		int length = chars.length;
		for (int index = 0; length > index; index++) {
			char ch = chars[index];
			int slot = index % 5;
			chars[index] = (char) (ch ^ (slot == 0 ? 98 : slot == 1 ? 7 : slot == 2 ? 61 : slot == 3 ? 73 : 28));
		}
		return StringDecoder.decode(chars);
	}

	/**
	 * A one-char string gets an extra XOR with 0x1c before decode applies its own key. Longer
	 * strings are passed on unchanged.
	 */
	public static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x1c;
		}
		return chars;
	}

	/**
	 * The unchecked cast lets the compiler infer E as RuntimeException at call sites, so any
	 * Throwable, checked or not, is thrown as is. The return type lets callers write throw
	 * rethrow(t).
	 */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
}
