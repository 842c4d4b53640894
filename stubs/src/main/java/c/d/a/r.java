// Stand-in for Merlin's service binder; r.b_2 hands the service's reports to the callbacks.
package c.d.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.novoda.merlin.MerlinService;

public class r {
    public final Context a;
    public final c.d.a.b_2 b;
    public final b0.a_2 c_4;
    public b_2 d;

    public r(Context context, c.d.a.b_2 callbacks, l endpoint, b0.a_2 validator) {
        this.a = context;
        this.b = callbacks;
        this.c_4 = validator;
    }

    public static class b_2 implements ServiceConnection {
        private final c.d.a.b_2 callbacks;
        public boolean bound;

        public b_2(Context context, c.d.a.b_2 callbacks, l endpoint, b0.a_2 validator) {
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
