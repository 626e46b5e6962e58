package fr.pcsoft.wdjava.core.context;

import android.app.Activity;

import app.activity.ActivityProvider;
import app.context.Context;
import app.context.ContextScope;
import app.context.ExecutionContext;
import app.runtime.AppRuntime;
import app.runtime.Described;
import app.ui.Component;
import app.zalnovik.ScreenContext;

import app.ui.window.NativeWindow;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

// The execution context of a thread: the frames of the WL code it runs, innermost first
public class WDContexte implements Context {
    private final ArrayDeque<ContextScope> frames = new ArrayDeque<>();
    private final WDContexte parent;
    // The task whose result a continuation task reads; set by whoever chains the tasks
    public TacheParallele tacheParallelePrecedente = null;

    public interface TacheParallele {
        WDObjet getValeurRenvoyee();
    }

    public WDContexte(WDContexte parent) {
        this.parent = parent;
    }

    @Override
    public Context resolve(boolean create) {
        return this;
    }

    @Override
    public void dispose() {
        while (!frames.isEmpty()) {
            release();
        }
    }

    // The compacted constants are kept as they are
    public static String compact(String valeur) {
        return valeur;
    }

    public static WDFenetre getMaFenetre() {
        return (WDFenetre) ExecutionContext.getContexte().getCurrentWindow();
    }

    public static TacheParallele getMaTacheParallelePrecedente() {
        return ExecutionContext.getContexte().tacheParallelePrecedente;
    }

    // Pushes a frame named after the WL call; the two flags are kept as its kind (bits 1 and 2)
    public void pushFrame(String nom, boolean firstKindBit, boolean secondKindBit) {
        ContextScope frame = new ContextScope((firstKindBit ? 1 : 0) | (secondKindBit ? 2 : 0), null);
        frame.tag = nom;
        frames.push(frame);
    }

    public void release() {
        ContextScope frame = frames.poll();
        if (frame != null) {
            frame.clear();
        }
    }

    // The project of the innermost frame that has one
    public Described getFrameProject() {
        return getFrameProject(null, 0);
    }

    // The i-th project up the frames (0: the innermost), a project met in a row counting once;
    // the parent context's frames follow this one's
    public Described getFrameProject(Described courant, int i) {
        Described precedent = null;
        int n = -1;
        for (WDContexte contexte = this; contexte != null; contexte = contexte.parent) {
            for (ContextScope frame : contexte.frames) {
                Described projet = frame.getProject();
                if (projet != null && projet != precedent) {
                    precedent = projet;
                    if (++n == i) {
                        return projet;
                    }
                }
            }
        }
        return null;
    }

    // Unicode strings unless the project is in ANSI mode
    public boolean isUnicode() {
        WDProjet projet = AppRuntime.instance.project;
        return projet == null || !projet.isModeAnsi();
    }

    // The window of the current activity
    public NativeWindow getCurrentWindow() {
        Activity activity = ActivityProvider.getCurrentActivity();
        return activity instanceof WDActivite ? ((WDActivite) activity).getFenetre() : null;
    }

    // Whether a frame of this kind runs for the component
    public boolean hasPending(int kind, Component component) {
        for (ContextScope frame : frames) {
            if (frame.kind == kind && frame.component == component) {
                return true;
            }
        }
        return false;
    }

    // The names of the frames, innermost first
    public String[] getPileAppels() {
        List<String> noms = new ArrayList<>();
        for (ContextScope frame : frames) {
            noms.add(frame.tag);
        }
        return noms.toArray(new String[0]);
    }

    // The objects the running code belongs to (a field whose page calls WL), innermost first
    public final ArrayDeque<Object> objetsCourants = new ArrayDeque<>();

    public void pushCurrentObject(int type, Object objet) {
        objetsCourants.push(objet);
    }

    public void popCurrentObject() {
        objetsCourants.poll();
    }

    // The project, whose options (array assignment...) the WL code follows
    public WDProjet getProject() {
        return AppRuntime.instance.project;
    }

    public WDProjet getOptions() {
        return getProject();
    }

    // What the screen shows: the current window
    public ScreenContext getScreenContext() {
        NativeWindow fenetre = getCurrentWindow();
        return fenetre instanceof ScreenContext ? (ScreenContext) fenetre : null;
    }

    // The component whose code runs: the current window, a WDObjet too
    @SuppressWarnings("unchecked")
    public <T extends WDObjet & Component> T getCurrentComponent() {
        return (T) getCurrentWindow();
    }
}
