package d.a.a.network;

import android.webkit.URLUtil;

import app.codec.FileOpener;
import app.debug.DebugAssert;
import app.error.CodedException;

import app.strings.StringDecoder;

public class UrlOpener
{
  public static final String[] urlMessages = {decodeString(splitChars("")), decodeString(
      splitChars("")), decodeString(splitChars("")),
      decodeString(splitChars("")), decodeString(splitChars("")), decodeString(splitChars(""))
      , decodeString(splitChars("")), decodeString(splitChars("")), decodeString(splitChars(""))
      , decodeString(splitChars("")), decodeString(splitChars("")), decodeString(splitChars(""))
      , decodeString(splitChars("")), decodeString(splitChars("")), decodeString(splitChars(""))
      , decodeString(splitChars("")), decodeString(splitChars("")), decodeString(splitChars(""))};

  /**
   * Opens the given URL.
   *
   * @param url The URL to open.
   */
  final public static void openUrl(String url)
  {
    String newUrl;
    if(!URLUtil.isValidUrl(url))
    {
      newUrl = StringDecoder.build(new StringBuilder(), urlMessages[16], url);
    }
    else
    {
      newUrl = url;
    }

    try
    {
      FileOpener.open(newUrl);
    }
    catch (CodedException ex)
    {
      DebugAssert.logWithCause(urlMessages[17], ex);
    }
  }

  public static String decodeString(char[] param0) {
    int length = param0.length;
    for (int i = 0; length > i; i++) {
      int code;
      int p4 = i % 5;
      if (p4 == 0) {
        code = 94;
      } else if (p4 == 1) {
        code = 28;
      } else if (p4 != 2) {
        code = p4 != 3 ? 48 : 99;
      } else {
        code = 77;
      }
      param0[i] = (char) (param0[i] ^ code);
    }
    return StringDecoder.decode(param0);
  }

  public static char[] splitChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
          chars[0] ^= 48;
        }
    return chars;
  }
}
