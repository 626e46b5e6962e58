package app.strings;

/**
 * Turns the char arrays of the string tables into shared strings, and joins small pieces of text.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(char[] chars) {
        return new String(chars).intern();
    }

    public static StringBuilder toBuilder(String text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static String build(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
