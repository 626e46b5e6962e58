/*
 * Listens for a broadcast action named in receiverKeys and, on the first network state that is not
 * a disconnect or a scan, re-enables all configured Wi-Fi networks and stops the owning
 * WifiService. The service's networksEnabled flag makes this a one-time step: it is set before the
 * work, so later broadcasts skip it.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import app.strings.StringDecoder;

import fr.pcsoft.wdjava.net.WifiService;

@SuppressWarnings("deprecation")
public class WifiStateReceiver extends BroadcastReceiver
{
  /**
   * The service.
   */
  public final WifiService service;
  public static final String[] receiverKeys = {decodeString(toChars("")), decodeString(toChars(""))};

  /**
   * Simple constructor.
   *
   * @param service The service.
   */
  public WifiStateReceiver(WifiService service)
  {
    this.service = service;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (receiverKeys[1].equals(intent.getAction()))
    {
      // The extra named receiverKeys[0] is read as a NetworkInfo, and its detailed state decides
      // whether to act.
      NetworkInfo.DetailedState detailed = ((NetworkInfo) intent.getParcelableExtra(receiverKeys[0])).getDetailedState();
      switch (detailed)
      {
        // Disconnection and scanning states are ignored.
        case DISCONNECTED:
        case DISCONNECTING:
        case SCANNING:
          break;

        default:
          {
          if (!service.networksEnabled)
          {
            service.networksEnabled = true;
            WifiManager manager = null;
            try
            {
              // If the Wi-Fi manager cannot be obtained, manager stays null and enableAllNetworks
              // does nothing, but the service is still stopped.
              manager = WifiManagerHelper.getWifiManager();
            }
            catch (ErrorCodeException ignored)
            {
            }
            WifiManagerHelper.enableAllNetworks(manager);
            service.stopSelf();
          }
        }
      }
    }
  }

  public static String decodeString(char[] chars) {
    int length = chars.length;
    // Positional XOR with keys 15, 65, 49, 47 and 18 by index modulo 5, then StringDecoder.decode.
    for (int i = 0; length > i; i++) {
      int key;
      int keyIndex = i % 5;
      if (keyIndex == 0) {
        key = 15;
      } else if (keyIndex == 1) {
        key = 65;
      } else if (keyIndex != 2) {
        key = keyIndex != 3 ? 18 : 47;
      } else {
        key = 49;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return StringDecoder.decode(chars);
  }

  public static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
          // One-char input is XORed with 18 first.
          chars[0] ^= 18;
        }
    return chars;
  }
}
