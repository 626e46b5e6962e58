/*
 * Reacts to a message box closing. It tells the manager to forget the box for the dialog's
 * context, then optionally posts a message to the message loop's handler.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;

import app.codec.MessageLoop;

import fr.pcsoft.wdjava.ui.dialogue.WDMsgBoxManagerImpl;

/// 关闭对话框事件
public class DismissListener implements DialogInterface.OnDismissListener {
    public final WDMsgBoxManagerImpl manager;
    public final boolean sendMessage;
    public final Dialog dialog;
    public final int[] messageCodes;

    public DismissListener(WDMsgBoxManagerImpl manager, Dialog dialog, boolean sendMessage, int[] messageCodes) {
        this.manager = manager;
        this.dialog = dialog;
        this.sendMessage = sendMessage;
        // When sendMessage is true, messageCodes must hold at least one element, because only
        // index 0 is read.
        this.messageCodes = messageCodes;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        WDMsgBoxManagerImpl.forgetBox(manager, dialog.getContext());
        if (sendMessage) {
            // The message carries only the what code from messageCodes[0] and goes to the shared
            // MessageLoop handler, so it is handled later on that handler's thread, not during the
            // dismiss.
            Message.obtain(MessageLoop.getHandler(), messageCodes[0]).sendToTarget();
        }
    }
}
