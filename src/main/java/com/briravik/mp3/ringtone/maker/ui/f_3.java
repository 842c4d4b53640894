package com.briravik.mp3.ringtone.maker.ui;

import android.os.Process;

public class f_3 {

    /** Ends the app's process. */
    public static void a() {
        Process.killProcess(Process.myPid());
    }
}
