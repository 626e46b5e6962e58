package fr.pcsoft.wdjava.tlm;

// Stand-in for the runtime's telemetry service, which is not rebuilt here: the project turns telemetry off
// (WDTelemetrie.getInstance() is a NoOpTelemetry), so nothing creates one and there is nothing to send.
public final class WDTelemetrieImpl {

    // Sends what the telemetry has gathered: nothing is gathered here
    public static void send(WDTelemetrieImpl telemetrie) {
    }
}
