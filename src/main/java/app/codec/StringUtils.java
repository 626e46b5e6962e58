package app.codec;

import java.text.Normalizer;
import java.util.Locale;

import app.messages.MessageFormatter;

/**
 * Null-safe string helpers shared by the runtime.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Drops the accents: "é" -> "e". */
    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /** Replaces each occurrence of search; an empty search leaves the text as it is. */
    public static String replace(String text, String search, String replacement) {
        return isEmpty(search) ? text : text.replace(search, replacement);
    }

    public static String format(String template, String[] args) {
        return MessageFormatter.format(template, args);
    }

    /** A byte count in B, KB, MB or GB with at most two decimals. */
    public static String formatSize(long size, int flags) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, unit == 0 ? "%.0f %s" : "%.2f %s", value, units[unit]);
    }

    public static String join(String[] parts, String separator) {
        return parts == null ? "" : String.join(separator, parts);
    }

    /** Pads text on the right with pad up to length chars; an empty pad leaves it as it is. */
    public static String padRight(String text, int length, String pad) {
        StringBuilder builder = new StringBuilder(text);
        while (!isEmpty(pad) && builder.length() < length) {
            builder.append(pad);
        }
        return builder.toString();
    }

    /** Compares a with b (<0, 0, >0); flag 16 ignores case, flag 4 ignores accents. */
    public static int compare(String a, String b, int flags) {
        if ((flags & 4) != 0) {
            a = normalize(a);
            b = normalize(b);
        }
        return (flags & 16) != 0 ? a.compareToIgnoreCase(b) : a.compareTo(b);
    }

    /** The key under which text compares: flag 1 ignores the case, 4 the accents; from is the first char kept. */
    public static String normalize(String text, int flags, int from) {
        String key = text.substring(from);
        if ((flags & 4) != 0) {
            key = normalize(key);
        }
        return (flags & 1) != 0 ? key.toUpperCase(Locale.ROOT) : key;
    }

    public static byte[] decodeBase64(byte[] data) {
        return Base64Decoder.decodeBase64(data);
    }

    /** The pieces of text between the separators. */
    public static String[] split(String text, String separator) {
        return text.split(java.util.regex.Pattern.quote(separator));
    }

    /** The lines of text, whatever ends them. */
    public static String[] splitLines(String text) {
        return text.split("\r\n|\r|\n");
    }
}
