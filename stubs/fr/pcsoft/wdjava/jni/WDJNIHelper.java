package fr.pcsoft.wdjava.jni;

// Stub: stands in for the runtime's native library (JNI), which cannot be loaded here.
// It keeps in memory, per thread, the state the library keeps natively.
public final class WDJNIHelper {
    // The thread's native mode, set when a WL context opens with flag 16 (ContextRegistry.openWith)
    private static final ThreadLocal<Boolean> modeThread = new ThreadLocal<>();

    private WDJNIHelper() {
    }

    public static void a(boolean mode) {
        modeThread.set(mode);
    }
}
