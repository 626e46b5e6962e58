/*
 * Opens a URL through FileOpener, first putting a string from urlMessages in front of it when
 * Android's URLUtil does not accept it as valid. A CodedException from opening is logged through
 * DebugAssert rather than thrown, so callers get no signal that opening failed.
 */
package app.network;

import android.webkit.URLUtil;

import app.codec.FileOpener;
import app.debug.DebugAssert;
import app.error.CodedException;

import app.strings.StringDecoder;

public class UrlOpener
{
  public static final String[] urlMessages = {decodeString(toChars("")), decodeString(
      toChars("")), decodeString(toChars("")),
      decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars(""))
      , decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars(""))
      , decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars(""))
      , decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars(""))
      , decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars(""))};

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
      // An invalid URL is not rejected: urlMessages[16] is placed before it and the combined
      // string is what gets opened.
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
      // The exception is logged with urlMessages[17] as its message and then swallowed.
      DebugAssert.logWithCause(urlMessages[17], ex);
    }
  }

  public static String decodeString(char[] chars) {
    int length = chars.length;
    for (int i = 0; length > i; i++) {
      int key;
      // Uses the same positional XOR as the other network classes, with keys 94, 28, 77, 99 and 48
      // for positions 0 to 4 modulo 5; for example index 8 gives 8 % 5 = 3, so key 99.
      int keyIndex = i % 5;
      if (keyIndex == 0) {
        key = 94;
      } else if (keyIndex == 1) {
        key = 28;
      } else if (keyIndex != 2) {
        key = keyIndex != 3 ? 48 : 99;
      } else {
        key = 77;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return StringDecoder.decode(chars);
  }

  public static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
          // Single-char input is XORed with 48 before decodeString runs.
          chars[0] ^= 48;
        }
    return chars;
  }
}
