/*
 * Turns UUID text into java.util.UUID. parseUuid tests the input against plainPattern,
 * dashedPattern and bracedPattern, in that order, and rewrites a match into the text that
 * UUID.fromString receives. Input that matches none of the three goes to WDErreurManager.fatal,
 * and null is returned. The three patterns and errorMessage are built when the class loads: each
 * literal passes through toChars and then decode, which XOR-unmask it before StringDecoder runs.
 */
package app.zalnovik;

import app.messages.MessageFormatter;
import app.strings.StringDecoder;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.util.UUID;
import java.util.regex.Pattern;

public final class UuidParser {

    public static UUID parseUuid(String uuidString) {
        // A null input fails here with a NullPointerException from Pattern.matcher. On a
        // plainPattern match, four dashes are inserted, and each offset counts the dashes already
        // added: a 32-character input becomes 36 characters, with dashes at indices 8, 13, 18 and
        // 23.
        if (plainPattern.matcher(uuidString).matches()) {
            uuidString = new StringBuilder(uuidString)
                    .insert(8, '-')
                    .insert(13, '-')
                    .insert(18, '-')
                    .insert(23, '-')
                    .toString();
        } else if (dashedPattern.matcher(uuidString).matches()) {
            // Unmodified.
        } else {
            if (bracedPattern.matcher(uuidString).matches()) {
                // Drops the first and last characters of a bracedPattern match and keeps the inner
                // text.
                uuidString = uuidString.substring(1, uuidString.length() - 1);
            } else {
                // Input that matches no pattern is reported as fatal; if fatal returns, the caller
                // gets null, not a UUID.
                WDErreurManager.fatal(MessageFormatter.format(errorMessage, new String[0]));
                return null;
            }
        }

        // UUID.fromString throws IllegalArgumentException for text it cannot parse, so any text
        // that matches a pattern but is still malformed fails here.
        return UUID.fromString(uuidString);
    }

    // XOR-unmasks the encoded literal before decoding it
    public static String decode(char[] chars) {
        // The mask cycles by position modulo 5: indices 0 and 5 use 35, and indices 1 and 6 use
        // 47. The array is changed in place before StringDecoder reads it.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 45;
                    break;
                default:
                    key = 59;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return StringDecoder.decode(chars);
    }

    public static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // Only a one-character string gets this extra XOR with 0x3b, which adds to decode's key of
        // 35 at index 0.
        if (chars.length == 1) {
            chars[0] ^= 0x3b;
        }
        return chars;
    }

    /**
     * Each pattern is compiled once at class load. If a decoded text is not valid regex syntax,
     * Pattern.compile throws and class initialization fails.
     */
    public static final Pattern dashedPattern = Pattern.compile(decode(toChars("")));
    public static final Pattern plainPattern = Pattern.compile(decode(toChars("")));
    public static final Pattern bracedPattern = Pattern.compile(decode(toChars("")));

    public static final String errorMessage = decode(toChars(""));

}
