// Stand-in for androidx's ProcessLifecycleOwner: follows the app's activities.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Method;

public class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();
    public final LifecycleRegistry mRegistry = new LifecycleRegistry();

    public static class LifecycleRegistry {

        /**
         * Each call registers fresh counters that start at zero, so activities already started are
         * missed, whereas androidx brings a new observer up to the current state at once.
         */
        public void addObserver(LifecycleObserver observer) {
            ActivityThread.currentApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                int started, resumed;

                public void onActivityStarted(Activity activity) {
                    if (started++ == 0) dispatch(observer, Lifecycle.Event.ON_START);
                }

                public void onActivityResumed(Activity activity) {
                    if (resumed++ == 0) dispatch(observer, Lifecycle.Event.ON_RESUME);
                }

                // Sent at once, whereas androidx delays pause and stop briefly so a configuration
                // change does not look like going to the background.
                public void onActivityPaused(Activity activity) {
                    if (--resumed == 0) dispatch(observer, Lifecycle.Event.ON_PAUSE);
                }

                public void onActivityStopped(Activity activity) {
                    if (--started == 0) dispatch(observer, Lifecycle.Event.ON_STOP);
                }

                public void onActivityCreated(Activity activity, Bundle state) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                }

                public void onActivityDestroyed(Activity activity) {
                }
            });
        }

        static void dispatch(LifecycleObserver observer, Lifecycle.Event event) {
            for (Method method : observer.getClass().getMethods()) {
                OnLifecycleEvent on = method.getAnnotation(OnLifecycleEvent.class);
                try {
                    if (on != null && on.value() == event) method.invoke(observer);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
