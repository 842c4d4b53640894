// Stand-in for Merlin's MerlinServiceBinder and its service connection.
package com.novoda.merlin;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class MerlinServiceBinder {
    public final Context context;
    public final ConnectCallbackManager callbacks;
    public final ResponseCodeValidator validator;
    public MerlinServiceConnection connection;

    /**
     * The endpoint is ignored, so no reachability check uses it.
     */
    public MerlinServiceBinder(Context context, ConnectCallbackManager callbacks, Endpoint endpoint,
                               ResponseCodeValidator validator) {
        this.context = context;
        this.callbacks = callbacks;
        this.validator = validator;
    }

    public static class MerlinServiceConnection implements ServiceConnection {
        private final ConnectCallbackManager callbacks;
        public boolean bound;

        /**
         * Context, endpoint and validator are dropped; only the callbacks are kept.
         */
        public MerlinServiceConnection(Context context, ConnectCallbackManager callbacks, Endpoint endpoint,
                                       ResponseCodeValidator validator) {
            this.callbacks = callbacks;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            bound = true;
            if (binder instanceof MerlinService.LocalBinder) {
                ((MerlinService.LocalBinder) binder).getService().setListener(callbacks);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
        }
    }
}
