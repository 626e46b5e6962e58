package d.a.a.network;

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
    decodeString(splitChars(""));
  }

  public static final String[] networkKeys = {decodeString(splitChars("")), decodeString(splitChars(""))
      , decodeString(splitChars("")), decodeString(splitChars("")), decodeString(splitChars(""))
      , decodeString(splitChars(""))};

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
      AppRuntime.instance.ensurePermission(networkKeys[2]);
    }
    catch (ResourceException ex)
    {
      WDErreurManager.a(ex.getMessage());
    }
    ConnectivityManager connectivityManager = (ConnectivityManager) AppRuntime.instance.getSystemServiceByName(networkKeys[3]);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
  }

  public static String decodeString(char[] param0) {
    int length = param0.length;
    for (int i = 0; length > i; i++) {
      int code;
      int p4 = i % 5;
      if (p4 == 0) {
        code = 10;
      } else if (p4 == 1) {
        code = 61;
      } else if (p4 != 2) {
        code = p4 != 3 ? 78 : 44;
      } else {
        code = 14;
      }
      param0[i] = (char) (param0[i] ^ code);
    }
    return StringDecoder.decode(param0);
  }

  public static char[] splitChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
          chars[0] ^= 78;
        }
    return chars;
  }
}
