package fr.pcsoft.wdjava.tlm;

import app.telemetry.NoOpTelemetry;

import fr.pcsoft.wdjava.jni.WDJNIException;

// The application's telemetry; the project turns none on, so the instance is the one that is off
public abstract class WDTelemetrie {
    private static WDTelemetrie instance = null;

    public static synchronized WDTelemetrie getInstance() {
        if (instance == null) {
            instance = new NoOpTelemetry();
        }
        return instance;
    }

    // Whether the telemetry is on
    public abstract boolean isActive();

    // Records a WL error (called only when isActive()): a telemetry that is on overrides this
    public void recordError(int code, String message, String messageSysteme, String pileWL, String pileJava, String texte1,
            String processus, String texte2, int valeur1, int valeur2) throws WDJNIException {
    }

    public abstract void b(String texte);

    // Ends the telemetry when the application shuts down
    public abstract void stop();

    public abstract int f();
}
