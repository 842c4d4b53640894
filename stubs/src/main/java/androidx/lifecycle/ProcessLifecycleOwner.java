// Stand-in for androidx's ProcessLifecycleOwner: follows the app's activities to tell observers of ON_START,
// ON_RESUME, ON_PAUSE and ON_STOP.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Method;

public class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner j = new ProcessLifecycleOwner();
    public final Registry g = new Registry();

    public static class Registry {

        public void a(LifecycleObserver observer) {
            ActivityThread.currentApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                int started, resumed;

                public void onActivityStarted(Activity activity) {
                    if (started++ == 0) dispatch(observer, Lifecycle.Event.ON_START);
                }

                public void onActivityResumed(Activity activity) {
                    if (resumed++ == 0) dispatch(observer, Lifecycle.Event.ON_RESUME);
                }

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
