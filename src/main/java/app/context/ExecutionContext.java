/*
 * Keeps one WDContexte per thread and offers two small helpers: posting work to the main thread
 * and testing bit flags.
 */
package app.context;

import android.os.Handler;
import android.os.Looper;

import fr.pcsoft.wdjava.core.context.WDContexte;

/**
 * Gives each thread its own execution context, made on first use.
 */
public final class ExecutionContext {
    /**
     * A thread's first getContexte call creates its context, so contexts are never shared between
     * threads.
     */
    private static final ThreadLocal<WDContexte> contexts = ThreadLocal.withInitial(() -> (WDContexte) new BaseContextFactory().create());

    private ExecutionContext() {
    }

    public static WDContexte getContexte() {
        return contexts.get();
    }

    public static void post(Runnable runnable) {
        // Posting queues the runnable even when called on the main thread, so it never runs
        // inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean isFlagSet(int value, int flag) {
        // Every bit of flag must be set: value 6 with flag 4 gives true, with flag 5 gives false,
        // and flag 0 always gives true.
        return (value & flag) == flag;
    }
}
