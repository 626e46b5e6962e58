/*
 * Dismisses the dialog when a button is clicked, then runs the stored callback with no arguments.
 * A null callback is allowed, in which case the click only closes the dialog.
 */
package app.dialog;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.ui.dialogue.WDMsgBoxManagerImpl;

/// 执行回调函数的点击事件
public class CallbackClickListener2 implements DialogInterface.OnClickListener {
    public final WDCallback callback;

    public CallbackClickListener2(WDMsgBoxManagerImpl manager, WDCallback callback) {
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
