package fr.pcsoft.wdjava.jni;

// Stub: stands in for the runtime's native library (JNI), which cannot be loaded here.
// It keeps in memory, per thread, the state the library keeps natively, and per handle the lists of its objects.
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WDJNIHelper {
    // The thread's native mode, set when a WL context opens with flag 16 (ContextRegistry.openWith)
    private static final ThreadLocal<Boolean> modeThread = new ThreadLocal<>();

    private WDJNIHelper() {
    }

    public static void setThreadMode(boolean mode) {
        modeThread.set(mode);
    }

    // The lists of each native object: handle -> function id -> elements
    private static final Map<Long, Map<Integer, List<Object>>> listes = new HashMap<>();

    // The list that function fonction gives for the object handle, made (with the object) when missing:
    // what the native library fills, here filled by the callers
    public static synchronized List<Object> liste(long handle, int fonction) {
        return listes.computeIfAbsent(handle, h -> new HashMap<>()).computeIfAbsent(fonction, f -> new ArrayList<>());
    }

    private static List<Object> listeExistante(long handle, int fonction) throws WDJNIException {
        Map<Integer, List<Object>> objet = listes.get(handle);
        if (objet == null) {
            throw new WDJNIException("handle " + handle);
        }
        return objet.getOrDefault(fonction, new ArrayList<>());
    }

    // The number of elements of the list (indexed or keyed alike here)
    public static synchronized long count(long handle, int fonction, boolean indexe) throws WDJNIException {
        return listeExistante(handle, fonction).size();
    }

    // Empties the list
    public static synchronized void clear(long handle, int fonction, boolean indexe) throws WDJNIException {
        listeExistante(handle, fonction).clear();
    }

    // The byte streams the library holds, by handle (JniInputStream reads them)
    public static final java.util.Map<Long, java.io.InputStream> streams = new java.util.concurrent.ConcurrentHashMap<>();

    // Reads up to len bytes of the handle's stream into buf at off: the count, 0 at its end
    public static int read(long handle, byte[] buf, int off, int len) throws WDJNIException {
        java.io.InputStream in = streams.get(handle);
        if (in == null) {
            throw new WDJNIException("handle " + handle);
        }
        try {
            return Math.max(in.read(buf, off, len), 0);
        } catch (java.io.IOException e) {
            throw new WDJNIException(e.getMessage());
        }
    }

    // The properties of each native object: handle -> property id -> value
    private static final Map<Long, Map<Integer, Object>> proprietes = new HashMap<>();
    private static long dernierHandle;

    // A new empty native object: its handle
    public static synchronized long objet() {
        while (listes.containsKey(++dernierHandle)) {
        }
        listes.put(dernierHandle, new HashMap<>());
        return dernierHandle;
    }

    private static Map<Integer, Object> proprietes(long handle) throws WDJNIException {
        listeExistante(handle, 0);
        return proprietes.computeIfAbsent(handle, h -> new HashMap<>());
    }

    // The value of a property of the object (null while unset)
    public static synchronized Object propriete(long handle, int id) throws WDJNIException {
        return proprietes(handle).get(id);
    }

    // Sets a property of the object
    public static synchronized void propriete(long handle, int id, Object valeur) throws WDJNIException {
        proprietes(handle).put(id, valeur);
    }

    // Whether the native HTTP layer is in use: the stand-in has none
    public static boolean nativeHttpAvailable;
}
