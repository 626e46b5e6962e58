/*
 * Clears the LockState locked flag whenever it is run.
 */
package app.image.effects;

public final class UnlockRunnable implements Runnable {
	@Override
	public void run() {
		LockState.setLocked(false);
	}
}
