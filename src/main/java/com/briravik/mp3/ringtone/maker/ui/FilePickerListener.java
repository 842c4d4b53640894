/*
 * Builds and shows a file-picker dialog rooted at /mnt that lists audio files by extension. The
 * dialog is stored on the activity so the storage-permission result can show it again, and its
 * selection is routed back through FilePickerCallback.
 */
package com.briravik.mp3.ringtone.maker.ui;

import android.view.View;

import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import java.io.File;

public class FilePickerListener implements View.OnClickListener {
    public final SplashActivity activity;

    public FilePickerListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogProperties config = new DialogProperties();
        config.root = new File("/mnt");
        config.error_dir = new File("/mnt");
        config.offset = new File("mnt");
        config.extensions = new String[]{"mp3","wav","3gpp","3gp","amr","aac","m4a","ogg"};
        // The dialog is kept on the activity because onRequestPermissionsResult for request code
        // 112 reads filePickerDialog to show it again.
        activity.filePickerDialog = new FilePickerDialog(activity,config);
        activity.filePickerDialog.setTitle("Select a File");
        activity.filePickerDialog.callbacks = new FilePickerCallback(this);
        activity.filePickerDialog.show();
    }
}
