/*
 * A WDTelemetrie that reports itself inactive: b and stop do nothing, and f returns 0.
 */
package app.telemetry;

import fr.pcsoft.wdjava.tlm.WDTelemetrie;

public final class NoOpTelemetry extends WDTelemetrie {

  @Override
  public boolean isActive() {
    return false;
  }

  @Override
  public void b(String texte) {
    // no-op
  }

  @Override
  public void stop() {
    // no-op

  }

  @Override
  public int f() {
    return 0;
  }
}
