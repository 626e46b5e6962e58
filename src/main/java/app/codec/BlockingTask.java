package app.codec;

/**
 * Tâche exécutée sur un autre thread dont on attend le résultat (UiThread.callOnMain).
 */
public abstract class BlockingTask<T> extends CallableTask<T> {

	@Override
	public void run() {
		try {
			super.run();
		} finally {
			synchronized (this) {
				notifyAll();
			}
		}
	}
}
