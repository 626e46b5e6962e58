/*
 * Registers both Beam callbacks against one activity. One supplies the tag's message when a push
 * starts, and the other closes the activity once the push has completed.
 */
package app.nfc;

import android.nfc.NfcAdapter;

import fr.pcsoft.wdjava.nfc.WDNFCActivity;
import fr.pcsoft.wdjava.nfc.WDNFCManager;

public class NfcPushHelper extends WDNFCManager {
    public static final void enablePush(NfcAdapter nfcAdapter, WDNFCManager.TagNFC tagNFC, WDNFCActivity activity) {
        nfcAdapter.setOnNdefPushCompleteCallback(new PushCompleteCallback(activity), activity);
        nfcAdapter.setNdefPushMessageCallback(new BeamMessageProvider(activity, tagNFC), activity);
    }
}
