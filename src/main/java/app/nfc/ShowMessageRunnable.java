/*
 * Shows the push notice on the UI thread. It vibrates the device with a duration of 350 and then
 * displays a text that is built once per class and passed through MessageFormatter.
 */
package app.nfc;

import app.codec.DeviceUtil;
import app.messages.MessageFormatter;

import app.strings.StringDecoder;

public class ShowMessageRunnable implements Runnable {
    /**
     * Computed once in the static block below, before any instance runs.
     */
    public static final String message;

    public final BeamMessageProvider owner;

    // Unmasks the obfuscated message key
    static {
        char[] chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x66;
        }
        int[] key = {76, 87, 2, 122, 102};
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % 5]);
        }
        message = StringDecoder.decode(chars);
    }

    public ShowMessageRunnable(BeamMessageProvider beamMessageProvider) {
        this.owner = beamMessageProvider;
    }

    @Override
    public void run() {
        DeviceUtil.vibrate(350);
        // No arguments are supplied to the formatter, so the text is used without substitutions.
        this.owner.activity.showMessage(MessageFormatter.format(message, new String[0]));
    }
}
