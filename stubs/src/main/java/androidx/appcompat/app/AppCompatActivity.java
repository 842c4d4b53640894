// Stand-in for appcompat's AppCompatActivity: a framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import b.k.a.j;

public class AppCompatActivity extends Activity {

    public j q() {
        return new j(getFragmentManager());
    }

    public void z(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
