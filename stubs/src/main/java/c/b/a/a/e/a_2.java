// Stand-in for the file picker's dialog: lists folders and files with the extensions; a tapped file goes to h.
package c.b.a.a.e;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

public class a_2 extends Dialog {
    public c.b.a.a.b.a_2 h;
    private final Context context;
    private final c.b.a.a.c.a_2 properties;
    private final ArrayAdapter<File> files;

    public a_2(Context context, c.b.a.a.c.a_2 properties) {
        super(context);
        this.context = context;
        this.properties = properties;
        files = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(files);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.getItem(position);
            if (file.isDirectory()) {
                open(file);
            } else {
                dismiss();
                h.a(new String[]{file.getPath()});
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
        File start = properties.c.isDirectory() ? properties.c : properties.a;
        open(start.canRead() ? start : properties.b);
        super.show();
    }

    private void open(File folder) {
        File[] children = folder.listFiles(file -> file.isDirectory() || Arrays.asList(properties.d)
                .contains(file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase()));
        files.clear();
        files.addAll(children == null ? new File[0] : children);
    }
}
