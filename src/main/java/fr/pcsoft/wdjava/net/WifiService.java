package fr.pcsoft.wdjava.net;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import app.network.WifiStateReceiver;

// The Wifi service: while it runs, its receiver waits for the connection to re-enable the configured networks
public class WifiService extends Service {
    // True once the networks were re-enabled
    public boolean networksEnabled = false;
    private WifiStateReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new WifiStateReceiver(this);
        registerReceiver(receiver, new IntentFilter(WifiStateReceiver.receiverKeys[1]));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
