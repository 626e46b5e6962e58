package app.nfc;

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

    public TagWriteTask(WDNFCActivity wDNFCActivity) {
        this.activity = wDNFCActivity;
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        try {
            ((WDNFCManager.TagNFC) objArr[1]).a((Tag) objArr[0]);
        } catch (NfcException e) {
            this.error = e;
        }
        return null;
    }

    @Override
    public void onPostExecute(Object obj) {
        int i;
        Intent intent = new Intent();
        if (this.error == null) {
            i = -1;
        } else {
            intent.putExtra(messages[0], this.error.getMessage());
            i = 3;
        }
        WDNFCActivity.a(this.activity, null);
        this.activity.setResult(i, intent);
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
        this.activity.a(MessageFormatter.format(messages[1], new String[0]));
    }
}
