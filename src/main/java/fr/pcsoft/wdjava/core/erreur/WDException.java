package fr.pcsoft.wdjava.core.erreur;

import app.context.ExecutionContext;

import app.ui.window.NativeWindow;

import fr.pcsoft.wdjava.core.context.WDContexte;

// A fatal WL error, with the WL code that was running when it happened
public class WDException extends RuntimeException {
    private final int code;
    private final String debugMessage;
    private final String[] pileWL;
    private final NativeWindow fenetreEnCours;

    public WDException(int code, String message, String debugMessage, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.debugMessage = debugMessage;
        WDContexte contexte = ExecutionContext.getContexte();
        this.pileWL = contexte.getPileAppels();
        this.fenetreEnCours = contexte.getCurrentWindow();
    }

    public int getCode() {
        return code;
    }

    // The Java exception behind the error, as text, if any
    public String getSystemMessage() {
        return getCause() != null ? getCause().toString() : null;
    }

    // The WL calls in progress, innermost first
    public String getWLStackTrace() {
        return String.join("\n", pileWL);
    }

    // The outermost WL call
    public String getWLProcessName() {
        return pileWL.length > 0 ? pileWL[pileWL.length - 1] : null;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    // The innermost WL call
    public String getWLFunction() {
        return pileWL.length > 0 ? pileWL[0] : null;
    }

    public NativeWindow getFenetreEnCours() {
        return fenetreEnCours;
    }
}
