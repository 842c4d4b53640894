/*
 * Dialog button handler that requests READ_EXTERNAL_STORAGE for the given SplashActivity,
 * whichever button was pressed. Both branches ask for the same permission. type only selects the
 * request code: 123 when type is 0 and 124 otherwise. The activity's result callback can therefore
 * tell which prompt led to the request.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.briravik.mp3.ringtone.maker.ui.SplashActivity;

public class StoragePermissionListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;
    public final int type;

    public StoragePermissionListener(SplashActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog ,int which)
    {
        // Any nonzero type takes the second branch, not just 1.
        if (type == 0) {
            ActivityCompat
                    .requestPermissions(activity, new String[]{
                                    "android.permission.READ_EXTERNAL_STORAGE"}
                            , 123);
        } else {
            ActivityCompat
                            .requestPermissions(activity, new String[]{
                                            "android.permission.READ_EXTERNAL_STORAGE"}
                                    , 124);
        }
    }
}
