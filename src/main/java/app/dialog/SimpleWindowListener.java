package app.dialog;

import app.ui.window.WindowListener;
import app.ui.window.NativeWindow;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.dialogue.WDMsgBoxManagerImpl;

/**
 * Un écouteur vers la fermeture des fenêtres<br>
 * Utilisé simplement pour l'affichage d'une popup à l'écran
 *
 */
public class SimpleWindowListener implements WindowListener {
    /**
     * Le callback
     */
    public final WDCallback callback;

    /**
     * Initialise la nouvelle instance de <code>SimpleWindowListener</code>
     * @param owner le gestionnaire de boites de dialogue
     * @param cb    le callback à exécuter à la fermeture de la boite
     */
    public SimpleWindowListener(WDMsgBoxManagerImpl owner, WDCallback cb) {
        callback = cb;
    }

    @Override
    public void onWindowOpened(NativeWindow nativeWindow) {
    }

    @Override
    public void onWindowClosed(NativeWindow nativeWindow) {
        callback.execute(new WDObjet[]{new WDEntier4(nativeWindow.getValeurRenvoyee().getInt())});

        nativeWindow.supprimerEcouteurFenetre(this);
    }
}
