/*
 * Runtime finish callback, registered by WifiManagerHelper, that unregisters any Wi-Fi scan and
 * state receivers still stored there and clears those fields, so a second run skips them.
 */
package app.network;

import app.runtime.AppRuntime;
import app.runtime.BaseCallback;

final public class WifiCleanupTask extends BaseCallback
{
  @SuppressWarnings("deprecation")
  @Override
  public void onFinish()
  {
    if (WifiManagerHelper.scanReceiver != null)
    {
      AppRuntime.instance.context.unregisterReceiver(WifiManagerHelper.scanReceiver);
      WifiManagerHelper.scanReceiver = null;
    }
    if (WifiManagerHelper.stateReceiver != null)
    {
      AppRuntime.instance.context.unregisterReceiver(WifiManagerHelper.stateReceiver);
      WifiManagerHelper.stateReceiver = null;
    }
    // When wifiDisabled is set, all configured networks are re-enabled; any exception, including a
    // missing Wi-Fi manager, is ignored so the cleanup still completes.
    if (WifiManagerHelper.wifiDisabled)
    {
      try
      {
        WifiManagerHelper.enableAllNetworks(WifiManagerHelper.getWifiManager());
      }
      catch (Exception ignored)
      {
      }
    }
  }
}
