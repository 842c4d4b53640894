package com.briravik.mp3.ringtone.maker.ui;

import android.os.Process;

public class AppExit {

    /** Ends the app's process. */
    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
