/*
 * Posts a ReturnValueTask to the UI thread when its task's window closes, and ignores the window
 * opening.
 */
package app.runtime;

import app.ui.window.NativeWindow;
import app.ui.window.WindowListener;
import app.ui.UiThread;

public class WindowEventListener implements WindowListener {
	public final WindowTask owner;

	public WindowEventListener(final WindowTask owner) {
		this.owner = owner;
	}

	@Override
	public void onWindowClosed(final NativeWindow window) {
		UiThread.getHandler().post( new ReturnValueTask( this, window ) );
	}

	@Override
	public void onWindowOpened(final NativeWindow window) {
		// On ne fait rien !
	}
}
