/*
 * Debug assertions and error logging controlled by two static switches: enabled turns on
 * logWithCause, and a level above zero turns on the check methods. Each failed check calls fail,
 * which logs at assert priority when level is exactly 1 and throws AssertionError otherwise. The
 * log fragments in tags are built once at class load by passing each literal through toXorChars
 * and then decode.
 */
package app.debug;

import android.util.Log;

import app.codec.DeviceUtil;
import app.codec.StringUtils;

import app.strings.StringDecoder;

public class DebugAssert {

    /**
     * logWithCause uses entries 0 to 2 as separators, and logError uses entry 3 as its message, so
     * the array needs at least four entries.
     */
    public static final String[] tags = {
            decode(toXorChars("")),
            decode(toXorChars("")),
            decode(toXorChars("")),
            decode(toXorChars("")),
            };

    public static void logError(final Throwable e) {
        logWithCause(tags[3], e);
    }

    public static void logWithCause(final String message, final Throwable e) {
        if (enabled) {
            final StringBuilder sb = new StringBuilder(message);
            // With a null throwable only the message is logged; otherwise the class, the message
            // and the top stack frame are appended, each after its own separator.
            if (e != null) {
                sb.append(tags[0]);
                sb.append(e.getClass());
                sb.append(tags[1]);
                sb.append(e.getMessage());
                // Guards the [0] access, because a throwable can carry an empty stack trace.
                if (e.getStackTrace().length > 0) {
                    sb.append(tags[2]);
                    sb.append(e.getStackTrace()[0]);
                }
            }
            DeviceUtil.log(sb.toString(), Log.ERROR);
        }
    }

    public static void checkEquals(final long expected, final long found, final String message) {
        if (level > 0) {
            if (expected != found) {
                fail(message);
            }
        }
    }

    /**
     * The check also fails when value equals bound, so it requires strictly greater: value 5 with
     * bound 5 fails.
     */
    public static void checkGreater(final long value, final long bound, final String message) {
        if (level > 0) {
            if (value <= bound) {
                fail(message);
            }
        }
    }

    public static void checkTrue(final boolean condition, final String message) {
        if (level > 0) {
            if (!condition) {
                fail(message);
            }
        }
    }

    public static void checkNotEmpty(final String text, final String message) {
        if (level > 0) {
            if (StringUtils.isEmpty(text)) {
                fail(message);
            }
        }
    }

    public static void checkNotInstance(final Object object, final Class type, final String message) {
        if (level > 0) {
            if (type.isInstance(object)) {
                fail(message);
            }
        }
    }

    public static void checkNull(final Object object, final String message) {
        if (level > 0) {
            if (object != null) {
                fail(message);
            }
        }
    }

    public static void checkNotNull(final Object object, final String message) {
        if (level > 0) {
            if (object == null) {
                fail(message);
            }
        }
    }

    public static void checkFalse(final boolean condition, final String message) {
        if (level > 0) {
            if (condition) {
                fail(message);
            }
        }
    }

    public static void checkNotReached(final String message) {
        if (level > 0) {
            fail(message);
        }
    }

    public static void fail(final String message) {
        // Only level 1 logs instead of throwing. Level 0 also throws if fail is called directly,
        // because only the check methods skip it at that level.
        if (level == 1) {
            DeviceUtil.log(message, Log.ASSERT);
        } else {
            throw new AssertionError(message);
        }
    }

    /**
     * A one-character input gets an extra XOR with 0x74 before decode; longer inputs come back as
     * an unchanged char array.
     */
    public static char[] toXorChars(final String s) {
        final char[] array = s.toCharArray();
        if (array.length == 1) {
            final int n = 0;
            array[n] ^= 0x74;
        }
        return array;
    }

    public static String decode(final char[] array) {
        // XORs the passed array in place, picking the key by index mod 5 (10, 65, 108, 31, 116).
        // For example, index 7 gives 7 mod 5 = 2 and uses 108.
        for (int length = array.length, i = 0; length > i; ++i) {
            final int k = i % 5;
            array[i] ^= (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 116 : 31 : 108 : 65 : 10);
        }
        return StringDecoder.decode(array);
    }

    /**
     * A level of 0 or below disables the checks, 1 logs failures, and anything higher throws.
     */
    public static int level = 0;
    /**
     * Controls logWithCause and therefore logError as well.
     */
    public static boolean enabled = false;

}
