package fr.pcsoft.wdjava.core;

import app.context.ExecutionContext;
import app.runtime.AppRuntime;

import fr.pcsoft.wdjava.core.application.WDCollProc;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// A WL procedure found by its Java name (WL names ignore case) on the object that holds it
public class WDCallback {
    private final Object cible;
    private final Method methode;

    private WDCallback(Object cible, Method methode) {
        this.cible = cible;
        this.methode = methode;
    }

    // A procedure of the current window, else of the project; nbParam < 0: any number of parameters
    public static WDCallback find(String nom, int nbParam) {
        WDFenetre fenetre = WDContexte.getMaFenetre();
        WDCallback callback = fenetre != null ? chercher(fenetre, nom, nbParam) : null;
        WDProjet projet = AppRuntime.instance.project;
        return callback == null && projet != null ? chercher(projet, nom, nbParam) : callback;
    }

    public static WDCallback find(WDCollProc collection, String nom, int nbParam) {
        return chercher(collection, nom, nbParam);
    }

    private static WDCallback chercher(Object cible, String nom, int nbParam) {
        for (Method methode : cible.getClass().getMethods()) {
            if (methode.getName().equalsIgnoreCase(nom) && (nbParam < 0 || methode.getParameterCount() == nbParam)) {
                return new WDCallback(cible, methode);
            }
        }
        return null;
    }

    // Runs the procedure in a frame of its name; its result, null when it returns none
    public WDObjet execute(int mode, WDObjet[] params) {
        WDContexte contexte = ExecutionContext.getContexte();
        contexte.pushFrame(methode.getName(), false, false);
        try {
            Object resultat = methode.invoke(cible, (Object[]) params);
            return resultat instanceof WDObjet ? (WDObjet) resultat : null;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            WDErreurManager.fatal(cause);
            return null;
        } catch (IllegalAccessException e) {
            WDErreurManager.fatal(e);
            return null;
        } finally {
            contexte.release();
        }
    }

    // Runs the named procedure with the parameters: one of the current object, else as find(String, int) finds it
    public static WDObjet executeNamed(WDChaine nom, int mode, int options, WDObjet[] params) {
        Object courant = ExecutionContext.getContexte().objetsCourants.peek();
        WDCallback callback = courant != null ? chercher(courant, nom.getString(), params.length) : null;
        if (callback == null) {
            callback = find(nom.getString(), params.length);
        }
        if (callback == null) {
            WDErreurManager.fatal(nom.getString());
        }
        return callback.execute(mode, params);
    }

    public static WDCallback find(WDChaine nom, int nbParam) {
        return find(nom.getString(), nbParam);
    }

    // Why the procedure cannot be run, null when it can: a method found on its object always can
    public Object getUnavailableReason() {
        return null;
    }

    public WDObjet execute() {
        return execute(0, new WDObjet[0]);
    }

    public WDObjet execute(WDObjet[] params) {
        return execute(0, params);
    }

    // The number of parameters the procedure takes
    public int getParameterCount() {
        return methode.getParameterCount();
    }
}
