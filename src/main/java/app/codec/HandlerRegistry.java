package app.codec;

import app.debug.DebugAssert;
import app.image.effects.ViewHandler;
import app.strings.StringDecoder;

public class HandlerRegistry {
    public static final String[] classNames = {decodeString(toCharBuffer("")), decodeString(toCharBuffer(""))};
    public static ViewHandler handler = null;

    public static final synchronized boolean isShowing() {
        if (handler != null) {
            return handler.isShown();
        }
        return false;
    }

    public static synchronized ViewHandler getHandler() {
        if (handler == null || handler.isDestroyed()) {
            try {
                handler = (ViewHandler) Class.forName(classNames[1]).newInstance();
            } catch (Exception e) {
                DebugAssert.logWithCause(classNames[0], e);
            }
        }
        return handler;
    }

    public static String decodeString(char[] buffer) {
        for (int i = 0; buffer.length > i; i++) {
            int i2 = i % 5;
            buffer[i] = (char) (buffer[i] ^ (i2 != 0 ? i2 != 1 ? i2 != 2 ? i2 != 3 ? 50 : 11 : 4 : 38 : 72));
        }
        return StringDecoder.decode(buffer);
    }

    public static char[] toCharBuffer(String buffer) {
        char[] buffer1 = buffer.toCharArray();
        if (buffer1.length == 1) {
            buffer1[0] = (char) (buffer1[0] ^ '2');
        }
        return buffer1;
    }
}
