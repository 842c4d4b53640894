// Stand-in for Merlin's MerlinService: tells its listener when the network is connected, now or later.
package com.novoda.merlin;

import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

public class MerlinService extends Service {
    private Connectable listener;
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            new Handler(Looper.getMainLooper()).post(MerlinService.this::report);
        }
    };

    public class LocalBinder extends Binder {
        public MerlinService getService() {
            return MerlinService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    public void onDestroy() {
        getSystemService(ConnectivityManager.class).unregisterNetworkCallback(networkCallback);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public void setListener(Connectable listener) {
        this.listener = listener;
        report();
    }

    /**
     * Counts any connected network as online, whereas Merlin's service also checks an endpoint to
     * confirm internet access.
     */
    void report() {
        NetworkInfo info = getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (listener != null && info != null && info.isConnected()) {
            listener.onConnect();
        }
    }
}
