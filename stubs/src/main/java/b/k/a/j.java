// Stand-in for androidx's FragmentManager: the framework's own does the work.
package b.k.a;

import android.app.Fragment;
import android.app.FragmentManager;

public class j {
    public final FragmentManager manager;

    public j(FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment a(String tag) {
        return manager.findFragmentByTag(tag);
    }
}
