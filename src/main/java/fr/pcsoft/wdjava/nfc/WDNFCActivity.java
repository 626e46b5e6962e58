package fr.pcsoft.wdjava.nfc;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import app.nfc.NfcPushHelper;
import app.nfc.TagReadTask;
import app.nfc.TagWriteTask;

// The activity of the NFC functions: reads the next tag, writes the given TagNFC on it, or beams the TagNFC
// to another device; its result goes back to the caller
public class WDNFCActivity extends Activity implements NfcAdapter.ReaderCallback {
    // Extras of the starting Intent: the TagNFC to write or beam, and whether to beam it
    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_PUSH = "push";

    private AsyncTask task = null;
    private TextView message;
    private NfcAdapter adapter;
    private WDNFCManager.TagNFC tagNFC;
    private boolean push;

    // The task that reads or writes the tag; null once it has ended
    public static void setTask(WDNFCActivity activity, AsyncTask task) {
        activity.task = task;
    }

    public void showMessage(String texte) {
        message.setText(texte);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = new TextView(this);
        setContentView(message);
        adapter = NfcAdapter.getDefaultAdapter(this);
        tagNFC = getIntent().getParcelableExtra(EXTRA_TAG);
        push = getIntent().getBooleanExtra(EXTRA_PUSH, false);
        if (push) {
            NfcPushHelper.enablePush(adapter, tagNFC, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!push) {
            adapter.enableReaderMode(this, this, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B
                    | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!push) {
            adapter.disableReaderMode(this);
        }
    }

    @Override
    public void onTagDiscovered(Tag tag) {
        runOnUiThread(() -> {
            if (task == null) {
                task = tagNFC == null ? new TagReadTask(this).execute(tag) : new TagWriteTask(this).execute(tag, tagNFC);
            }
        });
    }
}
