package app.dialog;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.dialogue.WDMsgBoxManagerImpl;

/**
 * Un {@link DialogInterface.OnClickListener} qui signale une réponse oui - non dans une variable et appelle un éventuel callback
 *
 */
public class BooleanClickListener implements DialogInterface.OnClickListener {

    /**
     * Le booléen pour signaler la réponse
     */
    public final WDBooleen flag;

    /**
     * Le callback
     */
    public final WDCallback callback;

    /**
     * Initialise la nouvelle instance de <code>BooleanClickListener</code>
     *
     * @param manager  le gestionnaire de msgbox WinDev
     * @param flag     le booléen pour signaler la réponse, la réponse est considérée comme <code>vrai</code> à positive, <code>faux</code> sinon
     * @param callback un éventuel callback qui doit être exécuté après que le booléen est mis à jour
     */
    public BooleanClickListener(WDMsgBoxManagerImpl manager, WDBooleen flag, WDCallback callback) {
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            flag.setValeur(true);
        } else {
            flag.setValeur(false);
        }

        dialog.dismiss();

        if (callback != null) {
            callback.execute(new WDObjet[]{new WDEntier4(flag.getBoolean() ? 1 : 0)});
        }
    }
}
