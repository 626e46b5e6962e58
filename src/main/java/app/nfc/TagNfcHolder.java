/*
 * Background task typed on TagNFC whose doInBackground does nothing. The class also holds two
 * string helpers: unmask turns a literal into a char array, and decode passes that array through a
 * fixed XOR key and StringDecoder.
 */
package app.nfc;

import app.codec.BaseTask;

import fr.pcsoft.wdjava.nfc.WDNFCManager;

import app.strings.StringDecoder;

public final class TagNfcHolder extends BaseTask<WDNFCManager.TagNFC> {
    static {
        String[] messages = {decode(unmask("")), decode(unmask(""))};
    }

    // Applies the rolling XOR key to an obfuscated string literal
    public static String decode(char[] chars) {
        int[] key = {23, 118, 86, 40, 49};
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % 5]);
        }
        return StringDecoder.decode(chars);
    }

    /**
     * A one-character input is XORed with a single constant. Longer or empty inputs come back as
     * their unchanged characters.
     */
    public static char[] unmask(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x31;
        }
        return chars;
    }

    @Override
    public void doInBackground() {
    }
}
