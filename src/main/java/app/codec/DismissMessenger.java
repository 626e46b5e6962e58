/*
 * On dialog dismissal, sends a message whose what is messageCodes[0] to the message loop handler.
 * The array must hold at least one entry.
 */
package app.codec;

import android.content.DialogInterface;
import android.os.Message;

public final class DismissMessenger implements DialogInterface.OnDismissListener {
    public final int[] messageCodes;

    @Override
    public void onDismiss(DialogInterface dialog) {
        Message.obtain(MessageLoop.getHandler(), this.messageCodes[0]).sendToTarget();
    }

    public DismissMessenger(int[] messageCodes) {
        this.messageCodes = messageCodes;
    }
}
