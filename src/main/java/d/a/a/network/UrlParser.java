package d.a.a.network;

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
    if(StringUtils.isEmpty(params))
    {
      return;
    }
    String[] split = StringUtils.split(params, "&");
    String val;

    for (String ent : split)
    {
      int differ = ent.indexOf('=');
      if (differ <= 0 || differ + 1 == ent.length())
      {
        val = null;
        ent = differ > 0 ? ent.substring(0, differ) : ent;
      }
      else
      {
        val = ent.substring(differ + 1);
        ent = ent.substring(0, differ);
      }
      result.put(ent, val);
    }
  }

  static
  {
    // Decoded without being stored.
    decodeString(splitChars(""));
    decodeString(splitChars(""));
  }

  public static final String[] urlKeys = {decodeString(splitChars(""))
      , decodeString(splitChars("")), decodeString(splitChars(""))
      , decodeString(splitChars("")), decodeString(splitChars(""))};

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

    Matcher m = Pattern.compile(urlKeys[3]).matcher(url);
    if (m.matches())
    {
      String part;
      if ((flags & 1) > 0)
      {
        part = m.group(2);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 2) > 0)
      {
        part = m.group(4);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 4) > 0)
      {
        part = m.group(5);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 8) > 0)
      {
        part = m.group(6);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 0x10) > 0)
      {
        part = m.group(8);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 0x20) > 0)
      {
        part = m.group(10);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 0x40) > 0)
      {
        part = m.group(12);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 0x80) > 0)
      {
        part = m.group(13);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 0x100) > 0)
      {
        part = m.group(16);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
      if ((flags & 0x200) > 0)
      {
        part = m.group(18);
        if (!StringUtils.isEmpty(part))
        {
          result.append(part);
        }
      }
    }
    return result.toString();
  }

  public static String decodeString(char[] param0) {
    int length = param0.length;
    for (int i = 0; length > i; i++) {
      int code;
      int p4 = i % 5;
      if (p4 == 0) {
        code = 81;
      } else if (p4 == 1) {
        code = 123;
      } else if (p4 != 2) {
        code = p4 != 3 ? 42 : 92;
      } else {
        code = 83;
      }
      param0[i] = (char) (param0[i] ^ code);
    }
    return StringDecoder.decode(param0);
  }

  public static char[] splitChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
          chars[0] ^= 42;
        }
    return chars;
  }
}
