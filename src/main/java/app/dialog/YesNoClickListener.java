package app.dialog;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.dialogue.WDMsgBoxManagerImpl;

/**
 * Un {@link DialogInterface.OnClickListener} qui signale une réponse oui - non dans une variable et appelle un éventuel callback
 *
 */
public class YesNoClickListener implements DialogInterface.OnClickListener {

    /**
     * L'entier pour signaler la réponse
     */
    public final WDEntier4 value;

    /**
     * Le callback
     */
    public final WDCallback callback;

    /**
     * Initialise la nouvelle instance de <code>YesNoClickListener</code>
     *
     * @param manager  le gestionnaire de msgbox WinDev
     * @param value    la variable qui reçoit la réponse (<code>1</code> pour oui, <code>0</code> sinon)
     * @param callback le callback à appeler
     */
    public YesNoClickListener(WDMsgBoxManagerImpl manager, WDEntier4 value, WDCallback callback) {
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            value.setValeur(1);
        } else {
            value.setValeur(0);
        }

        dialog.dismiss();

        if (callback != null) {
            callback.execute(new WDObjet[]{value});
        }
    }
}
