/*
 * Reports whether the device has an active network connection, after asking the runtime for a
 * permission whose name comes from the networkKeys table. That table is filled by decodeString
 * during static initialisation, so it is ready before isNetworkConnected first runs.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.runtime.AppRuntime;
import app.runtime.ResourceException;

import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

public class NetworkConnectivity
{
  static
  {
    // Decoded without being stored.
    decodeString(toChars(""));
  }

  public static final String[] networkKeys = {decodeString(toChars("")), decodeString(toChars(""))
      , decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars(""))
      , decodeString(toChars(""))};

  /**
   * Indique si l'appareil est connecté au réseau.
   *
   * @return true si l'appareil est connecté au réseau.
   */
  @SuppressWarnings("MissingPermission")
  public static final boolean isNetworkConnected()
  {
    try
    {
      // Index 2 of networkKeys is passed as the permission name; a ResourceException is not
      // returned as false but reported through WDErreurManager.fatal.
      AppRuntime.instance.ensurePermission(networkKeys[2]);
    }
    catch (ResourceException ex)
    {
      WDErreurManager.fatal(ex.getMessage());
    }
    ConnectivityManager connectivityManager = (ConnectivityManager) AppRuntime.instance.getSystemServiceByName(networkKeys[3]);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // A null active network means no connection, and a link that is still connecting already
    // counts, so the result can be true before traffic can flow.
    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
  }

  public static String decodeString(char[] chars) {
    int length = chars.length;
    for (int i = 0; length > i; i++) {
      int code;
      // Each char is XORed in place with a key chosen by its position modulo 5 (10, 61, 14, 44,
      // 78); for example index 7 gives 7 % 5 = 2, so key 14, before StringDecoder.decode reads the
      // array.
      int keyIndex = i % 5;
      if (keyIndex == 0) {
        code = 10;
      } else if (keyIndex == 1) {
        code = 61;
      } else if (keyIndex != 2) {
        code = keyIndex != 3 ? 78 : 44;
      } else {
        code = 14;
      }
      chars[i] = (char) (chars[i] ^ code);
    }
    return StringDecoder.decode(chars);
  }

  public static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
          // A one-char array gets an extra XOR with 78 here, before decodeString applies its
          // index-0 key of 10 to the same char.
          chars[0] ^= 78;
        }
    return chars;
  }
}
