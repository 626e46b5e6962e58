package app.telemetry;

import fr.pcsoft.wdjava.tlm.WDTelemetrie;

public final class NoOpTelemetry extends WDTelemetrie {

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public void b(String texte) {
    // no-op
  }

  @Override
  public void e() {
    // no-op

  }

  @Override
  public int f() {
    return 0;
  }
}
