/*
 * Writes a TagNFC onto a physical Tag in the background and reports back to the activity that
 * started it. params must hold the Tag at index 0 and the TagNFC at index 1. Only an NfcException
 * is caught and stored. onPostExecute then returns either result code 3 with the error text under
 * the first message key, or RESULT_OK with no extras. In both cases it clears the activity's task
 * and finishes it.
 */
package app.nfc;

import android.app.Activity;
import android.content.Intent;
import android.nfc.Tag;
import android.os.AsyncTask;

import app.messages.MessageFormatter;

import fr.pcsoft.wdjava.nfc.WDNFCActivity;
import fr.pcsoft.wdjava.nfc.WDNFCManager;

import app.strings.StringDecoder;

public class TagWriteTask extends AsyncTask {
    public static final String[] messages = {decode(unmask("")), decode(unmask(""))};
    public final WDNFCActivity activity;
    public NfcException error = null;

    public TagWriteTask(WDNFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            ((WDNFCManager.TagNFC) params[1]).write((Tag) params[0]);
        } catch (NfcException e) {
            this.error = e;
        }
        // The return value is ignored; success or failure travels only through error.
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        int resultCode;
        Intent intent = new Intent();
        if (this.error == null) {
            resultCode = Activity.RESULT_OK;
        } else {
            intent.putExtra(messages[0], this.error.getMessage());
            // Code 3 marks a failed write, separate from the read task's 2, so the caller can tell
            // which operation failed.
            resultCode = 3;
        }
        WDNFCActivity.setTask(this.activity, null);
        this.activity.setResult(resultCode, intent);
        this.activity.finish();
    }

    // Applies the rolling XOR key to an obfuscated string literal
    public static String decode(char[] chars) {
        int[] key = {37, 15, 98, 17, 29};
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % 5]);
        }
        return StringDecoder.decode(chars);
    }

    public static char[] unmask(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x1d;
        }
        return chars;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The second message string is the notice shown while the write runs.
        this.activity.showMessage(MessageFormatter.format(messages[1], new String[0]));
    }
}
