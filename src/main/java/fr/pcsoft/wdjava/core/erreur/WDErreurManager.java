package fr.pcsoft.wdjava.core.erreur;

import android.util.Log;

import fr.pcsoft.wdjava.core.context.WDContexte;

// Reports WL errors: fatal() throws and never returns, nonFatal() logs and lets the code go on
public final class WDErreurManager {

    private WDErreurManager() {
    }

    public static void fatal(String message) {
        throw new WDException(0, message, null, null);
    }

    // The lines give the details, the debug message of the error
    public static void fatal(String message, String[] details) {
        throw new WDException(0, message, String.join("\n", details), null);
    }

    // An error of the given code, its message made of the lines
    public static void fatal(int code, String[] lignes) {
        throw new WDException(code, String.join("\n", lignes), null, null);
    }

    // A Java exception raised as a WL error
    public static void fatal(Throwable t) {
        if (t instanceof WDException) {
            throw (WDException) t;
        }
        throw new WDException(0, t.getMessage(), null, t);
    }

    // The Java call stack as text, one call a line
    public static String stackTraceText(StackTraceElement[] pile) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement appel : pile) {
            sb.append(appel).append('\n');
        }
        return sb.toString();
    }

    public static void nonFatal(Throwable t) {
        Log.w(WDErreurManager.class.getSimpleName(), t.getMessage(), t);
    }

    // A non-fatal error raised in the context: logged, the code goes on
    public static void nonFatal(WDContexte contexte, String message, int code) {
        Log.w(WDErreurManager.class.getSimpleName(), message);
    }
}
