package fr.pcsoft.wdjava.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// The application's local service: it runs in the application's process, nothing binds to it
public class WDServiceLocal extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Stops the service (the application is shutting down)
    public void stop() {
        stopSelf();
    }
}
