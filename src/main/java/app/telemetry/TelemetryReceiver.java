/*
 * Receiver that, on any broadcast, calls WDTelemetrieImpl.send with the telemetry instance given
 * at construction, ignoring the context and intent.
 */
package app.telemetry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.tlm.WDTelemetrieImpl;

public class TelemetryReceiver extends BroadcastReceiver
{
  public final WDTelemetrieImpl telemetry;

  public TelemetryReceiver(WDTelemetrieImpl telemetry)
  {
    this.telemetry = telemetry;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    WDTelemetrieImpl.send(telemetry);
  }

}
