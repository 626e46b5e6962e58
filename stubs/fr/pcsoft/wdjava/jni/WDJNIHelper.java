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

    // The byte streams the library holds, by handle (JniInputStream reads them)
    public static final java.util.Map<Long, java.io.InputStream> streams = new java.util.concurrent.ConcurrentHashMap<>();

    // Reads up to len bytes of the handle's stream into buf at off: the count, 0 at its end
    public static int a(long handle, byte[] buf, int off, int len) throws WDJNIException {
        java.io.InputStream in = streams.get(handle);
        if (in == null) {
            throw new WDJNIException();
        }
        try {
            return Math.max(in.read(buf, off, len), 0);
        } catch (java.io.IOException e) {
            throw new WDJNIException();
        }
    }
}
