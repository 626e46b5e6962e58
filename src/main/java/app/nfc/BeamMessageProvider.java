/*
 * Supplies the NDEF message for an Android Beam push from a stored tag. On each request it also
 * queues a notice on the owning activity before converting the tag.
 */
package app.nfc;

import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

import fr.pcsoft.wdjava.nfc.WDNFCActivity;
import fr.pcsoft.wdjava.nfc.WDNFCManager;

public final class BeamMessageProvider implements NfcAdapter.CreateNdefMessageCallback {
    public final WDNFCActivity activity;
    public final WDNFCManager.TagNFC tag;

    public BeamMessageProvider(WDNFCActivity activity, WDNFCManager.TagNFC tagNFC) {
        this.activity = activity;
        this.tag = tagNFC;
    }

    @Override
    public NdefMessage createNdefMessage(NfcEvent nfcEvent) {
        // The NFC stack calls this method off the UI thread, so the notice goes through
        // runOnUiThread. The tag conversion below does not wait for it.
        this.activity.runOnUiThread(new ShowMessageRunnable(this));
        return this.tag.toNdefMessage();
    }
}
