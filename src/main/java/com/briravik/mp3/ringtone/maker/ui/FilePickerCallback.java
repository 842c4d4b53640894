package com.briravik.mp3.ringtone.maker.ui;

import c.b.a.a.b.a_2;

/**
 * Keeps the listener that opened the picker.
 */
public class FilePickerCallback implements a_2 {
    public final FilePickerListener listener;

    public FilePickerCallback(FilePickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(String[] paths) {
        listener.activity.showAdAndNavigate(paths[0], SplashActivity.DEFAULT_TYPE);
    }
}
