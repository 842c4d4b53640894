// Stand-in for androidx's BackStackRecord, over the framework's transaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class BackStackRecord {
    private final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        transaction = manager.manager.beginTransaction();
    }

    /**
     * The operation is ignored and the fragment always replaces, whereas androidx records the op
     * it is given.
     */
    public void doAddOp(int containerId, android.app.Fragment fragment, String tag, int operation) {
        transaction.replace(containerId, fragment, tag);
    }

    public void commit() {
        transaction.commit();
    }
}
