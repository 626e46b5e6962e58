/*
 * Reads an NFC tag in the background and returns the outcome to the activity that started it.
 * onPreExecute shows a notice. doInBackground reads the Tag into a TagNFC and keeps any
 * NfcException in error. onPostExecute then puts either the tag or the error text into an Intent,
 * clears the activity's task, sets the result and finishes the activity. The three message strings
 * are built once at class load: the first is the notice text and the other two serve as extra
 * keys.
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

public class TagReadTask extends AsyncTask {
    public static final String[] messages = {decode(unmask("")), decode(unmask("")), decode(unmask(""))};
    public final WDNFCActivity activity;
    /**
     * Set in doInBackground and read in onPostExecute. AsyncTask runs these steps in order, so the
     * value stored on the worker is visible here.
     */
    public NfcException error = null;

    public TagReadTask(WDNFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object[] params) {
        Tag tag = (Tag) params[0];
        // A null tag skips the read and returns null. onPostExecute treats that as a failure with
        // an empty error text, because error is still null.
        if (tag != null) {
            try {
                return WDNFCManager.TagNFC.read(tag);
            } catch (NfcException e) {
                this.error = e;
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        int resultCode;
        WDNFCManager.TagNFC tagNFC = (WDNFCManager.TagNFC) result;
        Intent intent = new Intent();
        if (tagNFC == null) {
            intent.putExtra(messages[1], this.error == null ? "" : this.error.getMessage());
            // Result code 2 marks a failed read, distinct from RESULT_OK (-1). TagWriteTask uses 3
            // for its failures.
            resultCode = 2;
        } else {
            intent.putExtra(messages[2], tagNFC);
            resultCode = Activity.RESULT_OK;
        }
        WDNFCActivity.setTask(this.activity, null);
        this.activity.setResult(resultCode, intent);
        this.activity.finish();
    }

    // Applies the rolling XOR key to an obfuscated string literal
    public static String decode(char[] chars) {
        int[] key = {43, 88, 103, 125, 83};
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % 5]);
        }
        return StringDecoder.decode(chars);
    }

    public static char[] unmask(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x53;
        }
        return chars;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.activity.showMessage(MessageFormatter.format(messages[0], new String[0]));
    }
}
