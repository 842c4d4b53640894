// Stand-in for androidx's fragment transaction on a j.
package b.k.a;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class a_2 {
    private final FragmentTransaction transaction;

    public a_2(j manager) {
        transaction = manager.manager.beginTransaction();
    }

    public void f(int containerId, Fragment fragment, String tag, int operation) {
        transaction.replace(containerId, fragment, tag);
    }

    public void c() {
        transaction.commit();
    }
}
