package app.messages;

/**
 * Fills a message template: each "%n" (n from 1) is replaced by the n-th argument.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(String template, String... args) {
        if (template == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(template);
        for (int i = args.length; i > 0; i--) {
            String mark = "%" + i;
            String value = String.valueOf(args[i - 1]);
            for (int at = text.indexOf(mark); at >= 0; at = text.indexOf(mark, at + value.length())) {
                text.replace(at, at + mark.length(), value);
            }
        }
        return text.toString();
    }

    /** The message of a key: the key's text is its template. */
    public static String getMessage(String key, String... args) {
        return format(key, args);
    }

    public static String getErrorMessage(String key, String... args) {
        return format(key, args);
    }

    public static String formatArgs(String key) {
        return format(key);
    }

    public static String[] toArgs(String arg) {
        return new String[]{arg};
    }
}
