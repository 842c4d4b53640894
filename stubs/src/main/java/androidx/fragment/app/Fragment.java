// Stand-in for androidx's Fragment: the framework's Fragment.
package androidx.fragment.app;

import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    public void e0(Bundle arguments) {
        setArguments(arguments);
    }
}
