/*
 * Passes the file chosen in the picker dialog to the splash activity so it can show an ad and then
 * open that file in the editor.
 */
package com.briravik.mp3.ringtone.maker.ui;

import com.github.angads25.filepicker.controller.DialogSelectionListener;

public class FilePickerCallback implements DialogSelectionListener {
    public final FilePickerListener listener;

    public FilePickerCallback(FilePickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectedFilePaths(String[] paths) {
        // Only the first selected path is used, with the default type; a non-null path makes
        // startNextScreen open the editor rather than MainActivity.
        listener.activity.showAdAndNavigate(paths[0], SplashActivity.DEFAULT_TYPE);
    }
}
