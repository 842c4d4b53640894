// Stand-in for the file picker's dialog: a tapped file goes to its callbacks.
package com.github.angads25.filepicker.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogProperties;

import java.io.File;
import java.util.Arrays;

public class FilePickerDialog extends Dialog {
    public DialogSelectionListener callbacks;
    private final Context context;
    private final DialogProperties properties;
    private final ArrayAdapter<File> files;

    public FilePickerDialog(Context context, DialogProperties properties) {
        super(context);
        this.context = context;
        this.properties = properties;
        files = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(files);
        // A tap on a file picks it and closes the dialog at once, whereas the library marks files
        // and returns them from its select button.
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.getItem(position);
            if (file.isDirectory()) {
                open(file);
            } else {
                dismiss();
                callbacks.onSelectedFilePaths(new String[]{file.getPath()});
            }
        });
        setContentView(list);
    }

    @Override
    public void show() {
        if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ((Activity) context).requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 112);
            return;
        }
        File start = properties.offset.isDirectory() ? properties.offset : properties.root;
        open(start.canRead() ? start : properties.error_dir);
        super.show();
    }

    private void open(File folder) {
        File[] children = folder.listFiles(file -> file.isDirectory() || Arrays.asList(properties.extensions)
                .contains(file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase()));
        files.clear();
        files.addAll(children == null ? new File[0] : children);
    }
}
