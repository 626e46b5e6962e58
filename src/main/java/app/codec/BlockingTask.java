package app.codec;

/**
 * Tâche exécutée sur un autre thread dont on attend le résultat (UiThread.callOnMain).
 */
public abstract class BlockingTask<T> implements Runnable {

	public T result;

	public Exception error;

	public abstract T call() throws Exception;

	@Override
	public void run() {
		try {
			result = call();
		} catch (Exception e) {
			error = e;
		} finally {
			synchronized (this) {
				notifyAll();
			}
		}
	}

	public T getResult() throws Exception {
		if (error != null) {
			throw error;
		}
		return result;
	}
}
