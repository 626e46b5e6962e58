/*
 * Attaches a WindowEventListener to the window and then posts an OpenRunnable on the UI thread
 * handler, so the listener is in place before the open is posted.
 */
package app.runtime;

import app.codec.BaseTask;
import app.ui.window.NativeWindow;
import app.ui.UiThread;

public class WindowTask extends BaseTask<Boolean> {
	public final NativeWindow window;

	public WindowTask(final AppRuntime runtime, final NativeWindow window) {
		super();
		this.window = window;
	}
	
	@Override
	public void doInBackground() {
		this.window.ajouterEcouteurFenetre( new WindowEventListener( this ) );
		UiThread.getHandler().post( new OpenRunnable( this ) );
	}
}
