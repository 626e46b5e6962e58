/*
 * Receives the Beam push-complete event and posts FinishActivityRunnable through runOnUiThread, so
 * setResult and finish run on the activity's thread.
 */
package app.nfc;

import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

import fr.pcsoft.wdjava.nfc.WDNFCActivity;

public final class PushCompleteCallback implements NfcAdapter.OnNdefPushCompleteCallback {
    public final WDNFCActivity activity;

    public PushCompleteCallback(WDNFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNdefPushComplete(NfcEvent nfcEvent) {
        this.activity.runOnUiThread(new FinishActivityRunnable(this));
    }
}
