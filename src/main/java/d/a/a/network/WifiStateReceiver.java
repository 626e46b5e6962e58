package d.a.a.network;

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
  public static final String[] receiverKeys = {decodeString(splitChars("")), decodeString(splitChars(""))};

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

  public static String decodeString(char[] param0) {
    int length = param0.length;
    for (int i = 0; length > i; i++) {
      int code;
      int p4 = i % 5;
      if (p4 == 0) {
        code = 15;
      } else if (p4 == 1) {
        code = 65;
      } else if (p4 != 2) {
        code = p4 != 3 ? 18 : 47;
      } else {
        code = 49;
      }
      param0[i] = (char) (param0[i] ^ code);
    }
    return StringDecoder.decode(param0);
  }

  public static char[] splitChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1)
    {
          chars[0] ^= 18;
        }
    return chars;
  }
}
