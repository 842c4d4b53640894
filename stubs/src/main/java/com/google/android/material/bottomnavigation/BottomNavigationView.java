// Stand-in for material's BottomNavigationView: a plain view for the layout.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomNavigationView extends LinearLayout {
    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is ignored, so no selection ever reaches it.
     */
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
    }

    public interface OnNavigationItemSelectedListener {
    }
}
