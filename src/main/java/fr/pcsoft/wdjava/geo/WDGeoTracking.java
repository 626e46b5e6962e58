package fr.pcsoft.wdjava.geo;

import android.content.Context;
import android.util.Log;

import app.location.LocationHost;
import app.location.PlayServicesLocationClient;
import app.messages.MessageFormatter;
import app.runtime.AppRuntime;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

// The runtime's geo tracking: follows the device's position through the fused location of Play services
public class WDGeoTracking implements LocationHost {
    private static final String TAG = WDGeoTracking.class.getSimpleName();

    // False once the fused location is unavailable
    public boolean disponible = false;

    // Starts following the position
    public void start() {
        disponible = true;
        new PlayServicesLocationClient(this);
    }

    @Override
    public Context getContext() {
        return AppRuntime.instance.context;
    }

    @Override
    public void onUnavailable() {
        disponible = false;
    }

    // A line of the tracking's log
    public static void log(String message, String[] args) {
        Log.d(TAG, MessageFormatter.format(message, args));
    }

    // Called with 10 and 15 before the client reports itself unavailable: what the value means is not in the tree
    public static void a(float valeur) {
    }

    // An error of the tracking: a fatal one ends the WL code, another is logged
    public static void reportError(boolean fatale, String message) {
        if (fatale) {
            WDErreurManager.fatal(message);
        }
        Log.w(TAG, message);
    }
}
