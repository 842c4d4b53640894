package com.briravik.mp3.ringtone.maker.ui;

import android.view.View;

import c.b.a.a.c.a_2;

import java.io.File;

/**
 * Builds a new picker dialog on every click. It is stored on the activity so the permission result
 * can show it again.
 */
public class FilePickerListener implements View.OnClickListener {
    public final SplashActivity activity;

    public FilePickerListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        a_2 config = new a_2();
        config.a = new File("/mnt");
        config.b = new File("/mnt");
        config.c = new File("mnt");
        // Extensions are listed without a leading dot.
        config.d = new String[]{"mp3","wav","3gpp","3gp","amr","aac","m4a","ogg"};
        // This replaces any dialog from an earlier click.
        activity.filePickerDialog = new c.b.a.a.e.a_2(activity,config);
        activity.filePickerDialog.setTitle("Select a File");
        c.b.a.a.e.a_2 filePickerDialog = activity.filePickerDialog;
        filePickerDialog.h = new FilePickerCallback(this);
        filePickerDialog.show();
    }
}
