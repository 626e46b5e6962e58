/*
 * Keeps one shared ViewHandler, created by reflection from the class name in classNames[1]. It is
 * created on first use and again whenever the current one reports it is destroyed. Both accessors
 * synchronize on the class, so only one thread creates or reads the handler at a time.
 */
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
                // Needs a public no-argument constructor; on any failure the error is logged and
                // the previous value is returned, which may be null or destroyed.
                handler = (ViewHandler) Class.forName(classNames[1]).newInstance();
            } catch (Exception e) {
                DebugAssert.logWithCause(classNames[0], e);
            }
        }
        return handler;
    }

    public static String decodeString(char[] buffer) {
        for (int i = 0; buffer.length > i; i++) {
            int keyIndex = i % 5;
            buffer[i] = (char) (buffer[i] ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 50 : 11 : 4 : 38 : 72));
        }
        return StringDecoder.decode(buffer);
    }

    public static char[] toCharBuffer(String value) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ '2');
        }
        return chars;
    }
}
