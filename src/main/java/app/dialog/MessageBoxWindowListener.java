package app.dialog;

import app.ui.window.WindowListener;
import app.ui.window.NativeWindow;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.dialogue.WDMsgBoxManagerImpl;

/**
 * Un écouteur vers la fermeture des fenêtres<br>
 * Utilisé pour l'affichage des popups à l'écran
 *
 */
public class MessageBoxWindowListener implements WindowListener {
    /**
     * Le type de bouton
     */
    public final int buttonType;

    /**
     * La boite de dialogue à laquelle est lié l'écouteur
     */
    public final WDMsgBoxManagerImpl owner;

    /**
     * Le callback à exécuter
     */
    public final WDCallback callback;

    /**
     * Initialise la nouvelle instance de <code>MessageBoxWindowListener</code>
     *
     * @param manager      le gestionnaire de boites de dialogue
     * @param callback   le callback
     * @param type le type de bouton
     */
    public MessageBoxWindowListener(WDMsgBoxManagerImpl manager, WDCallback callback, int type) {
        owner = manager;
        this.callback = callback;
        buttonType = type;
    }

    @Override
    public void onWindowOpened(NativeWindow nativeWindow) {
    }

    @Override
    public void onWindowClosed(NativeWindow nativeWindow) {
        WDMsgBoxManagerImpl.forgetBox(owner, ((WDFenetre) nativeWindow).getActivite());

        if (callback != null) {
            if (buttonType == 2 || buttonType == 3 || buttonType == 5) {
                final int value;

                // Conversion de la valeur renvoyée par la fenêtre en réponse 1 / 0 / 2
                switch (nativeWindow.getValeurRenvoyee().getInt()) {
                    case 1:
                    case 6:
                        value = 1;
                        break;
                    case 2:
                    case 7:
                        value = 0;
                        break;
                    default:
                        value = 2;
                        break;
                }

                callback.execute(new WDObjet[]{new WDEntier4(value)});
            } else {
                callback.execute();
            }
        }

        nativeWindow.supprimerEcouteurFenetre(this);
    }
}
