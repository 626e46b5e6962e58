/*
 * Holds shared Wi-Fi state for the network package: the scan and state receivers and the
 * wifiDisabled flag, which WifiCleanupTask reads at shutdown. Loading the class registers that
 * cleanup task with the runtime, so it is in place as soon as any member is first used.
 * getWifiManager looks up the system service by a name from wifiKeys and throws instead of
 * returning null, and enableAllNetworks re-enables every configured network.
 */
package app.network;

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
  public static final String[] wifiKeys = {decodeString(toChars(""))
      , decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars(""))
      , decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars(""))
      , decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars(""))
      , decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars(""))
      , decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars(""))
      , decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars(""))
      , decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars(""))
      , decodeString(toChars("")), decodeString(toChars("")), decodeString(toChars(""))};
  /**
   * Receivers registered on the runtime context; WifiCleanupTask unregisters each non-null one and
   * sets it back to null.
   */
  public static BroadcastReceiver scanReceiver = null;
  public static BroadcastReceiver stateReceiver = null;
  /**
   * When true, WifiCleanupTask re-enables all configured networks at finish.
   */
  public static boolean wifiDisabled = false;

  static
  {
    // Runs once per class load, so the cleanup callback is added a single time.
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
    // wifiKeys[17] names the service; a null result becomes an ErrorCodeException whose message is
    // formatted from wifiKeys[16] with no arguments, and whose code stays 0.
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
      List<WifiConfiguration> networks = wifi.getConfiguredNetworks();
      for (WifiConfiguration network : networks)
      {
        // Each network is enabled with disableOthers set to false, so enabling one does not
        // disable the rest; a null manager skips the loop entirely.
        wifi.enableNetwork(network.networkId, false);
      }
    }
  }

  public static String decodeString(char[] chars) {
    int length = chars.length;
    // Positional XOR with keys 15, 12, 8, 94 and 31 for positions 0 to 4 modulo 5, done in place
    // before StringDecoder.decode.
    for (int i = 0; length > i; i++) {
      int key;
      int keyIndex = i % 5;
      if (keyIndex == 0) {
        key = 15;
      } else if (keyIndex == 1) {
        key = 12;
      } else if (keyIndex != 2) {
        key = keyIndex != 3 ? 31 : 94;
      } else {
        key = 8;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return StringDecoder.decode(chars);
  }

  public static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
          // A one-char array is XORed with 31 before the positional keys apply.
          chars[0] ^= 31;
        }
    return chars;
  }
}
