/*
 * Builds identifiers in three forms. Format 2 gives the Hash256 string of 32 secure random bytes.
 * Format 0 gives a random UUID passed through StringUtils.replace. Any other format, for example
 * 1, gives the UUID wrapped in braces, as "{" + uuid + "}".
 */
package app.codec;

import app.zalnovik.Hash256;
import app.zalnovik.RandomSource;
import app.strings.StringDecoder;

import java.util.Random;
import java.util.UUID;

public class IdGenerator {
    public static final String[] STRINGS = {decode(toChars("")), decode(toChars(""))};
    public static Random random = new Random();

    public static final String generateId(int format) {
        switch (format) {
            default:
                String uuid = UUID.randomUUID().toString();
                if (format == 0) {
                    return StringUtils.replace(uuid, "", "");
                }
                // Capacity is the UUID length plus two, for the opening and closing brace.
                StringBuilder sb = new StringBuilder(uuid.length() + 2);
                sb.append('{');
                sb.append(uuid);
                sb.append('}');
                return sb.toString();
            case 2:
                // Format 2 does not use UUID at all. Its output depends only on the 32 bytes
                // filled by RandomSource.secureRandom.
                byte[] rnd = new byte[32];
                RandomSource.secureRandom.nextBytes(rnd);
                return new Hash256(rnd).toString();
        }
    }

    // XOR-decodes an obfuscated string constant
    public static String decode(char[] chars) {
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            int slot = index % 5;
            // The key cycles 75, 54, 34, 28, 18 by index mod 5, applied after toChars.
            chars[index] = (char) (ch ^ (slot == 0 ? 75 : slot == 1 ? 54 : slot == 2 ? 34 : slot == 3 ? 28 : 18));
        }
        return StringDecoder.decode(chars);
    }

    public static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x12;
        }
        return chars;
    }
}
