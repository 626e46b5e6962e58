/*
 * A CallableTask whose run retries the body once after an OutOfMemoryError. It first releases
 * runtime memory, logs the error with STRINGS[1] and requests garbage collection. A second
 * OutOfMemoryError is reported as fatal with the STRINGS[0] message. The catch works because
 * CallableTask.run catches only Exception, so Errors from call() reach this method.
 */
package app.codec;

import app.debug.DebugAssert;
import app.messages.MessageFormatter;
import app.runtime.AppRuntime;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import app.strings.StringDecoder;

public abstract class SafeTask<T> extends CallableTask<T> {
    public static final String[] STRINGS = {decode(toChars("")),
            decode(toChars(""))};

    // on running out of memory: free what can be freed and try once more
    @Override
    public void run() {
        try {
            super.run();
        } catch (OutOfMemoryError e) {
            AppRuntime.instance.releaseMemory();
            DebugAssert.logWithCause(STRINGS[1], e);
            System.gc();
            try {
                runBody();
            } catch (OutOfMemoryError unused) {
                WDErreurManager.fatal(MessageFormatter.format(STRINGS[0], new String[0]));
            }
        }
    }

    // XOR-decodes an obfuscated string constant
    public static String decode(char[] chars) {
        // The key cycles 72, 61, 36, 57, 112 by index mod 5, applied after toChars.
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            int slot = index % 5;
            chars[index] = (char) (ch ^ (slot == 0 ? 72 : slot == 1 ? 61 : slot == 2 ? 36 : slot == 3 ? 57 : 112));
        }
        return StringDecoder.decode(chars);
    }

    public static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            // A one-char string is first XORed with 0x70, the same value as the slot 4 key used by
            // decode.
            chars[0] ^= 0x70;
        }
        return chars;
    }

    /**
     * Calls CallableTask.run directly, so the retry is not wrapped in this class's memory handler
     * again.
     */
    public void runBody() {
        super.run();
    }

}
