/*
 * Dialog button handler that asks for WRITE_CONTACTS for the given ChooseContactActivity,
 * whichever button was pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.briravik.mp3.ringtone.maker.ui.ChooseContactActivity;

public class ContactsPermissionListener implements DialogInterface.OnClickListener {

    public final ChooseContactActivity activity;

    public ContactsPermissionListener(ChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog ,int which)
    {
        // The result comes back to the activity's permission callback with request code 125, which
        // tells this request apart from others.
        ActivityCompat.requestPermissions(this.activity, new String[]{
                "android.permission.WRITE_CONTACTS"}, 125);
    }
}
