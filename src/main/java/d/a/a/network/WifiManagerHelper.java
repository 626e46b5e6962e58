package d.a.a.network;

import android.content.BroadcastReceiver;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

import app.messages.MessageFormatter;
import app.runtime.AppRuntime;

import app.strings.StringDecoder;

@SuppressWarnings("deprecation")
public class WifiManagerHelper
{
  public static final String[] wifiKeys = {decodeString(splitChars(""))
      , decodeString(splitChars("")), decodeString(splitChars("")), decodeString(splitChars(""))
      , decodeString(splitChars("")), decodeString(splitChars("")), decodeString(splitChars(""))
      , decodeString(splitChars("")), decodeString(splitChars("")), decodeString(splitChars(""))
      , decodeString(splitChars("")), decodeString(splitChars("")), decodeString(splitChars(""))
      , decodeString(splitChars("")), decodeString(splitChars("")), decodeString(splitChars(""))
      , decodeString(splitChars("")), decodeString(splitChars("")), decodeString(splitChars(""))
      , decodeString(splitChars("")), decodeString(splitChars("")), decodeString(splitChars(""))
      , decodeString(splitChars("")), decodeString(splitChars("")), decodeString(splitChars(""))};
  public static BroadcastReceiver scanReceiver = null;
  public static BroadcastReceiver stateReceiver = null;
  public static boolean wifiDisabled = false;

  static
  {
    AppRuntime.instance.addCallback(new WifiCleanupTask());
  }

  /**
   * Fournit le gestionnaire de Wifi.
   *
   * @return Le gestionnaire de Wifi.
   * @throws ErrorCodeException si l'accès au gestionnaire de Wifi est impossible.
   */
  public static final WifiManager getWifiManager() throws ErrorCodeException
  {
    final WifiManager wifi = (WifiManager) AppRuntime.instance.getSystemServiceByName(wifiKeys[17]);
    if (wifi != null)
    {
      return wifi;
    }
    else
    {
      throw new ErrorCodeException(MessageFormatter.format(wifiKeys[16], new String[0]));
    }
  }

  /**
   * Réactive tous les réseaux Wifi configurés.
   *
   * @param wifi Le gestionnaire de Wifi.
   */
  public static final void enableAllNetworks(WifiManager wifi)
  {
    if (wifi != null)
    {
      List<WifiConfiguration> conf = wifi.getConfiguredNetworks();
      for (WifiConfiguration i : conf)
      {
        wifi.enableNetwork(i.networkId, false);
      }
    }
  }

  public static String decodeString(char[] param0) {
    int length = param0.length;
    for (int i = 0; length > i; i++) {
      int code;
      int p4 = i % 5;
      if (p4 == 0) {
        code = 15;
      } else if (p4 == 1) {
        code = 12;
      } else if (p4 != 2) {
        code = p4 != 3 ? 31 : 94;
      } else {
        code = 8;
      }
      param0[i] = (char) (param0[i] ^ code);
    }
    return StringDecoder.decode(param0);
  }

  public static char[] splitChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
          chars[0] ^= 31;
        }
    return chars;
  }
}
