package app.debug;

import android.util.Log;

import app.codec.DeviceUtil;
import app.codec.StringUtils;

import app.strings.StringDecoder;

public class DebugAssert {

    public static final String[] tags = {
            decode(toXorChars("")),
            decode(toXorChars("")),
            decode(toXorChars("")),
            decode(toXorChars("")),
            };

    public static void logError(final Throwable e) {
        logWithCause(tags[3], e);
    }

    public static void logWithCause(final String s, final Throwable e) {
        if (enabled) {
            final StringBuilder sb = new StringBuilder(s);
            if (e != null) {
                sb.append(tags[0]);
                sb.append(e.getClass());
                sb.append(tags[1]);
                sb.append(e.getMessage());
                if (e.getStackTrace().length > 0) {
                    sb.append(tags[2]);
                    sb.append(e.getStackTrace()[0]);
                }
            }
            DeviceUtil.log(sb.toString(), Log.ERROR);
        }
    }

    public static void checkEquals(final long expected, final long found, final String s) {
        if (level > 0) {
            if (expected != found) {
                fail(s);
            }
        }
    }

    public static void checkGreater(final long expected, final long found, final String s) {
        if (level > 0) {
            if (expected <= found) {
                fail(s);
            }
        }
    }

    public static void checkTrue(final boolean expected, final String s) {
        if (level > 0) {
            if (!expected) {
                fail(s);
            }
        }
    }

    public static void checkNotEmpty(final String c, final String s) {
        if (level > 0) {
            if (StringUtils.isEmpty(c)) {
                fail(s);
            }
        }
    }

    public static void checkNotInstance(final Object o, final Class type, final String s) {
        if (level > 0) {
            if (type.isInstance(o)) {
                fail(s);
            }
        }
    }

    public static void checkNull(final Object o, final String s) {
        if (level > 0) {
            if (o != null) {
                fail(s);
            }
        }
    }

    public static void checkNotNull(final Object o, final String s) {
        if (level > 0) {
            if (o == null) {
                fail(s);
            }
        }
    }

    public static void checkFalse(final boolean b, final String s) {
        if (level > 0) {
            if (b) {
                fail(s);
            }
        }
    }

    public static void checkNotReached(final String s) {
        if (level > 0) {
            fail(s);
        }
    }

    public static void fail(final String s) {
        if (level == 1) {
            DeviceUtil.log(s, Log.ASSERT);
        } else {
            throw new AssertionError(s);
        }
    }

    public static char[] toXorChars(final String s) {
        final char[] array = s.toCharArray();
        if (array.length == 1) {
            final int n = 0;
            array[n] ^= 0x74;
        }
        return array;
    }

    public static String decode(final char[] array) {
        for (int length = array.length, i = 0; length > i; ++i) {
            final int k = i % 5;
            array[i] ^= (k != 0 ? k != 1 ? k != 2 ? k != 3 ? 116 : 31 : 108 : 65 : 10);
        }
        return StringDecoder.decode(array);
    }

    public static int level = 0;
    public static boolean enabled = false;

}
