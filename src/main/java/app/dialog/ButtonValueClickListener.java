/*
 * Records which of the three standard dialog buttons was clicked by writing 1, 0 or 2 into a
 * shared WDEntier4, dismisses the dialog, then hands that same variable to an optional callback. A
 * static block builds the assertion message once, when the class loads.
 */
package app.dialog;

import android.content.DialogInterface;

import app.debug.DebugAssert;
import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.dialogue.WDMsgBoxManagerImpl;

/**
 * Un {@link DialogInterface.OnClickListener} qui signale le bouton cliqué dans une variable (et appelle le callback)
 *
 */
public class ButtonValueClickListener implements DialogInterface.OnClickListener {
    /**
     * Le message signalé pour un bouton inattendu
     */
    public static final String messages;

    /**
     * La valeur pour signaler le bouton cliqué
     */
    public final WDEntier4 value;
    /**
     * Le callback
     */
    public final WDCallback callback;

    // Décodage de la chaîne masquée
    static {
        // Each character is XORed with a key picked by its index modulo 5, then StringDecoder
        // finishes; a one-character input gets an extra XOR first.
        char[] chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x3b;
        }
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char ch = chars[i];
            int position = i % 5;
            chars[i] = (char) (ch ^ (position != 0 ? position != 1 ? position != 2 ? position != 3 ? 59 : 87 : 46 : 106 : 105));
        }
        messages = StringDecoder.decode(chars);
    }

    /**
     * The manager argument is accepted but not stored.
     */
    public ButtonValueClickListener(WDMsgBoxManagerImpl manager, WDEntier4 value, WDCallback callback) {
        super();
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The codes 1, 0 and 2 match the yes, no and other answers that MessageBoxWindowListener
        // derives from a window's return value.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                value.setValeur(1);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                value.setValeur(0);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                value.setValeur(2);
                break;
            default:
                // For any other button the value keeps its previous content, yet the dialog is
                // still dismissed and the callback still runs.
                DebugAssert.checkNotReached(messages);
        }

        dialog.dismiss();

        if (callback != null) {
            callback.execute(new WDObjet[]{value});
        }
    }
}
