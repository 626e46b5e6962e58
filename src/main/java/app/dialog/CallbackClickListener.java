package app.dialog;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.ui.dialogue.WDMsgBoxManagerImpl;

/**
 * Un {@link DialogInterface.OnClickListener} qui exécute un callback
 *
 */
public class CallbackClickListener implements DialogInterface.OnClickListener {

    /**
     * Le callback
     */
    public final WDCallback callback;

    /**
     * Initialise la nouvelle instance de <code>CallbackClickListener</code>
     *
     * @param manager  le gestionnaire de msgbox WinDev
     * @param callback le callback à exécuter
     */
    public CallbackClickListener(WDMsgBoxManagerImpl manager, WDCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (callback != null) {
            callback.execute();
        }
    }
}
