/*
 * Reads every contact's id and display name into two parallel lists sorted by name, and lists the
 * names. A tap stores its position in pendingPosition. It then assigns at once if WRITE_CONTACTS
 * is granted, or shows a dialog whose OK button goes through ContactsPermissionListener. A granted
 * result for request code 125 resumes the same pending assignment. assign writes the intent's data
 * Uri as that contact's custom ringtone and closes the activity.
 */
package com.briravik.mp3.ringtone.maker.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ui.listeners.ContactsPermissionListener;

import java.util.ArrayList;
import java.util.List;

/** Lists the contacts; a tap sets that contact's ringtone to the intent's Uri. */
public class ChooseContactActivity extends AppCompatActivity {

    public final List<String> ids = new ArrayList<>();
    public final List<String> names = new ArrayList<>();
    /**
     * Carries the tapped row across the permission round trip, so assign can still use it after
     * the result arrives.
     */
    public int pendingPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (Cursor cursor = getContentResolver().query(Contacts.CONTENT_URI,
                new String[]{Contacts._ID, Contacts.DISPLAY_NAME}, null, null, Contacts.DISPLAY_NAME)) {
            // A null cursor leaves both lists empty.
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getString(0));
                names.add(cursor.getString(1));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            pendingPosition = position;
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED) {
                assign();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("Permission")
                        .setMessage("Contacts permission is required to set a ringtone.")
                        .setPositiveButton("OK", new ContactsPermissionListener(this))
                        .create()
                        .show();
            }
        });
        setContentView(list);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Proceeds only when the first result is PERMISSION_GRANTED. For code 125, an empty array
        // or a denial shows the toast; other codes are ignored.
        if (requestCode == 125 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            assign();
        } else if (requestCode == 125) {
            Toast.makeText(this, "Permission is Required for setting a ringtone", Toast.LENGTH_SHORT).show();
        }
    }

    public void assign() {
        ContentValues values = new ContentValues();
        values.put(Contacts.CUSTOM_RINGTONE, getIntent().getData().toString());
        // Updates the one contact whose _ID belongs to the tapped position, since ids and names
        // share indexes.
        getContentResolver().update(Contacts.CONTENT_URI, values, Contacts._ID + " = ?",
                new String[]{ids.get(pendingPosition)});
        Toast.makeText(this, "Ringtone set for " + names.get(pendingPosition), Toast.LENGTH_SHORT).show();
        finish();
    }
}
