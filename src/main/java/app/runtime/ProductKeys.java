/*
 * Builds a product version string from configuration. Four PRODUCT properties, whose names come
 * from KEYS, are joined with dots, and KEYS[1] is appended as a suffix when a boolean property is
 * true. KEYS entries are computed once when the class loads.
 */
package app.runtime;

import app.strings.StringDecoder;

public final class ProductKeys {
    public static final String[] KEYS = new String[]{decryptChars(encodeChars("")), decryptChars(encodeChars("")), decryptChars(encodeChars("")), decryptChars(encodeChars("")), decryptChars(encodeChars("")), decryptChars(encodeChars(""))};

    // XOR with a key that cycles every five characters
    public static String decryptChars(char[] chars) {
        // The key cycles through 31, 63, 17, 80 and 19; for example, index 6 uses 6 % 5 = 1, so
        // that character is XORed with 63.
        for(int i = 0, n = chars.length; n > i; i++) {
            char c = chars[i];
            int l=i%5;
            chars[i]= (char) (c^(l==0?31:(l==1?63:(l==2?17:(l==3?80:19)))));
        }
        return StringDecoder.decode(chars);
    }

    public static char[] encodeChars(String str) {
        char[] chars = str.toCharArray();
        // Only a single character is altered. Combined with the index-0 key of 31, it ends up
        // XORed with 19 ^ 31 = 12.
        if(chars.length == 1) {
            chars[0]=(char)(chars[0]^0x13);
        }
        return chars;
    }

    public static String getVersion() {
        // Parts are taken in the order KEYS[0], KEYS[3], KEYS[2], KEYS[4], and absent properties
        // give empty segments. For example, "1", "2", nothing and "4" yield "1.2..4".
        String version = new StringBuilder(8).append(ConfigProperties.getStringProperty(ConfigKeys.PRODUCT, KEYS[0], "")).append('.').append(ConfigProperties.getStringProperty(ConfigKeys.PRODUCT, KEYS[3], "")).append('.').append(ConfigProperties.getStringProperty(ConfigKeys.PRODUCT, KEYS[2], "")).append('.').append(ConfigProperties.getStringProperty(ConfigKeys.PRODUCT, KEYS[4], "")).toString();
        // The suffix is added only when the KEYS[5] property is true; it defaults to false.
        return ConfigProperties.getBooleanProperty(ConfigKeys.PRODUCT, KEYS[5], false) ? StringDecoder.toBuilder(version).append(KEYS[1]).toString() : version;
    }
}
