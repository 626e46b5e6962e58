package fr.pcsoft.wdjava.core;

import app.context.ExecutionContext;
import app.runtime.AppRuntime;

import app.ui.window.NativeWindow;

// A WL object found from its name (indirection)
public class WDIndirection {
    // Kind 4, an element: a window of the project or a field of the current window; null when none.
    // Kind 6, a data column of the analysis: this project declares no analysis, so none is found
    public static WDObjet get2(String nom, int kind) {
        if (kind != 4) {
            return null;
        }
        NativeWindow fenetre = AppRuntime.instance.findWindow(nom, false);
        if (fenetre == null) {
            fenetre = ExecutionContext.getContexte().getCurrentWindow();
            Object champ = fenetre instanceof fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre f ? f.fields.get(nom) : null;
            return champ instanceof WDObjet objet ? objet : null;
        }
        return fenetre instanceof WDObjet objet ? objet : null;
    }
}
