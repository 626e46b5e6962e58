package app.dialog;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.dialogue.WDMsgBoxManagerImpl;

/**
 * Un {@link DialogInterface.OnClickListener} qui signale une valeur dans une variable et appelle un callback
 *
 */
public class FixedValueClickListener implements DialogInterface.OnClickListener {

    /**
     * La variable destinée à recevoir la valeur
     */
    public final WDEntier4 value;

    /**
     * La nouvelle valeur
     */
    public final int newValue;

    /**
     * Le callback
     */
    public final WDCallback callback;

    /**
     * Initialise la nouvelle instance de <code>FixedValueClickListener</code>
     *
     * @param manager  le gestionnaire de msg box WinDev
     * @param value    la variable qui reçoit la valeur
     * @param newValue la nouvelle valeur
     * @param callback le callback à appeler après
     */
    public FixedValueClickListener(WDMsgBoxManagerImpl manager, WDEntier4 value, int newValue, WDCallback callback) {
        this.value = value;
        this.newValue = newValue;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        value.setValeur(newValue);

        if (callback != null) {
            callback.execute(new WDObjet[]{value});
        }

        dialog.dismiss();
    }
}
