/*
 * Adapts a Callable to Runnable. run stores either call()'s result or its Exception, and getResult
 * later returns the result or rethrows the stored exception without declaring it.
 */
package app.codec;

import java.util.concurrent.Callable;

public abstract class CallableTask<T> implements Runnable, Callable<T> {
    public T result = null;
    public Exception error = null;

    // rethrows the failure of call(), otherwise returns its result
    public final T getResult() {
        try {
            if (this.error != null) {
                throw this.error;
            }
            return this.result;
        } catch (Throwable e2) {
            throw rethrow(e2);
        }
    }

    @Override
    public void run() {
        try {
            // Only Exception is caught, so an Error thrown by call() leaves this method and
            // reaches the caller of run.
            this.result = call();
        } catch (Exception e) {
            this.error = e;
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
