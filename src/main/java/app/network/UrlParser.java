/*
 * Parses query-style parameter strings into a map and extracts chosen parts of a URL by matching
 * it against a regular expression held in urlKeys. extractUrlParts compiles that pattern on every
 * call and appends the requested capture groups in one fixed order, whatever order the flag bits
 * are given in. The key table is filled by decodeString during static initialisation.
 */
package app.network;

import app.codec.StringUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.strings.StringDecoder;

public class UrlParser
{
  /**
   * Parse the parameters from a string.
   *
   * @param params The parameter string.
   * @param result The resulting map.
   */
  final public static void parseParams(String params, Map<String, String> result)
  {
    // Null or empty input returns at once and leaves the map untouched.
    if(StringUtils.isEmpty(params))
    {
      return;
    }
    String[] entries = StringUtils.split(params, "&");
    String value;

    for (String entry : entries)
    {
      int index = entry.indexOf('=');
      // An entry gets a null value when it has no '=', starts with '=' or ends with '='; only in
      // the last case is the name cut before '='. For example "a=" maps a to null, "=x" is stored
      // whole under key "=x", and "b" maps b to null.
      if (index <= 0 || index + 1 == entry.length())
      {
        value = null;
        entry = index > 0 ? entry.substring(0, index) : entry;
      }
      else
      {
        // Only the first '=' splits the entry, so "k=v=w" maps k to "v=w".
        value = entry.substring(index + 1);
        entry = entry.substring(0, index);
      }
      // A repeated name overwrites the earlier value, since Map.put replaces an existing mapping.
      result.put(entry, value);
    }
  }

  static
  {
    // Decoded without being stored.
    decodeString(toChars(""));
    decodeString(toChars(""));
  }

  public static final String[] urlKeys = {decodeString(toChars(""))
      , decodeString(toChars("")), decodeString(toChars(""))
      , decodeString(toChars("")), decodeString(toChars(""))};

  /**
   * Extract various parts of the given URL as identified by the given flag.
   *
   * @param url   The url to process.
   * @param flags The parts to extract.
   * @return The extracted parts of the URL.
   */
  final public static String extractUrlParts(String url, int flags)
  {
    StringBuilder result = new StringBuilder();

    Matcher matcher = Pattern.compile(urlKeys[3]).matcher(url);
    // The whole URL must match the pattern; a partial match yields an empty string.
    if (matcher.matches())
    {
      String part;
      // Each flag bit selects one capture group: 1 to 2, 2 to 4, 4 to 5, 8 to 6, 0x10 to 8, 0x20
      // to 10, 0x40 to 12, 0x80 to 13, 0x100 to 16, 0x200 to 18. Parts are joined with no
      // separator and empty or unmatched groups add nothing; for example flags 3 appends group 2
      // then group 4.
      if ((flags & 1) > 0)
      {
        part = matcher.group(2);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 2) > 0)
      {
        part = matcher.group(4);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 4) > 0)
      {
        part = matcher.group(5);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 8) > 0)
      {
        part = matcher.group(6);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 0x10) > 0)
      {
        part = matcher.group(8);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 0x20) > 0)
      {
        part = matcher.group(10);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 0x40) > 0)
      {
        part = matcher.group(12);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 0x80) > 0)
      {
        part = matcher.group(13);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 0x100) > 0)
      {
        part = matcher.group(16);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 0x200) > 0)
      {
        part = matcher.group(18);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
    }
    return result.toString();
  }

  public static String decodeString(char[] chars) {
    int length = chars.length;
    // XORs each char in place with keys 81, 123, 83, 92 and 42 by position modulo 5, then hands
    // the array to StringDecoder.decode.
    for (int i = 0; length > i; i++) {
      int key;
      int keyIndex = i % 5;
      if (keyIndex == 0) {
        key = 81;
      } else if (keyIndex == 1) {
        key = 123;
      } else if (keyIndex != 2) {
        key = keyIndex != 3 ? 42 : 92;
      } else {
        key = 83;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return StringDecoder.decode(chars);
  }

  public static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
          // One-char input is XORed with 42 first.
          chars[0] ^= 42;
        }
    return chars;
  }
}
