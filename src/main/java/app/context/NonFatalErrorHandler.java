/*
 * Decides how a non-fatal error is treated from a kind code fixed at construction: rethrow it,
 * call a named procedure, show a message, or attach a variable and rethrow. Kind 1, when the
 * procedure returns -2147483644, and kind 2 leave the switch and request an application shutdown.
 * Kinds 3 and 4 show the message and then throw FocusError. Kinds 5 and 6 need a WDObjet payload
 * or none at all, otherwise the error is ignored. Unknown kinds return silently.
 */
package app.context;

import app.error.FocusError;
import app.runtime.AppRuntime;
import app.dialog.DialogHandler;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.types.WDVoid;

public class NonFatalErrorHandler{

    public final int kind;
    public final Object payload;
    public final ContextScope context;

    public NonFatalErrorHandler(WDContexte ctx, int kind, Object payload, ContextScope context) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
    }
    
    public void handle(WDErreurNonFatale e){
        switch (kind) {
            case 0:
                throw e;
            case 1: {
                // The payload's string form names the procedure. A missing procedure, a null
                // result or a WDVoid result means the error is ignored.
                WDCallback procedure = WDCallback.find(payload.toString(), 0);
                if (procedure == null) {
                    return;
                }
                WDObjet result = procedure.execute(1, new WDObjet[0]);
                if ((result == null) || (result instanceof WDVoid)) {
                    return;
                }
                // -2147483645 raises FocusError; -2147483644 breaks out to the shutdown call; any
                // other value ignores the error.
                switch (result.getInt()) {
                    case -2147483645:
                        throw new FocusError(null);
                    case -2147483644:
                        break;
                    default:
                        return;
                }
                break;
            }
            case 2:
                try {
                    // If showText throws, a plain dialog with the same message is shown instead.
                    DialogHandler.getInstance().showText(e.getMessage(), 4);
                } catch (Exception ex) {
                    DialogHandler.getInstance().showDialog(1, e.getMessage(), new String[0], 0);
                }
                break;
            case 3:
            case 4:
                try {
                    DialogHandler.getInstance().showText(e.getMessage(), 2);
                } catch (Exception ex) {
                    DialogHandler.getInstance().showDialog(1, e.getMessage(), new String[0], 0);
                }
                throw new FocusError(null);
            case 5:
                if ((payload != null) && ((!(payload instanceof WDObjet)))) {
                    return;
                }
                // A null payload becomes a WDVoid built from the scope's tag, which requires
                // context to be non-null.
                if (payload == null) {
                    e.setVariable(new WDVoid(context.tag));
                } else {
                    e.setVariable((WDObjet)payload);
                }
                throw e;
            case 6:
                if ((payload != null) && ((!(payload instanceof WDObjet)))) {
                    return;
                }
                if (payload == null) {
                    e.setVariable(new WDVoid(context.tag));
                } else {
                    e.setVariable((WDObjet)payload);
                }
                try {
                    // Same as kind 5, except the message is shown with mode 1 before rethrowing.
                    DialogHandler.getInstance().showText(e.getMessage(), 1);
                } catch (Exception ex) {
                    DialogHandler.getInstance().showDialog(1, e.getMessage(), new String[0], 0);
                }
                throw e;
            default:
                return;
        }
        // Reached only from kind 1 with -2147483644 and from kind 2.
        AppRuntime.instance.onShutdown(false);
    }
}
