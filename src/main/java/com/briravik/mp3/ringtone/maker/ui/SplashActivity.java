package com.briravik.mp3.ringtone.maker.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.angads25.filepicker.view.FilePickerDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.briravik.mp3.ringtone.maker.MainActivity;
import com.briravik.mp3.ringtone.maker.R;
import app.ui.listeners.AdClosedListener;
import app.ui.listeners.StoragePermissionListener;

/**
 * Splash screen that preloads an interstitial ad and wires its buttons to outside links,
 * storage-permission checks and a file picker. Each navigation goes through showAdAndNavigate,
 * which records the requested file path and type in shared fields. It then either shows the loaded
 * ad or calls startNextScreen at once. startNextScreen reads those fields to open the editor for a
 * file or MainActivity with a type, so the fields must be set before it runs. Back presses are
 * replaced by a reusable exit confirmation dialog.
 */
public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_TYPE = 0;
    /**
     * pendingType and pendingFilePath are written by showAdAndNavigate and read by
     * startNextScreen; a null path means MainActivity opens with pendingType as its "type" extra.
     */
    public int pendingType;
    public String pendingFilePath;


    /**
     * Loaded in onCreate and shown by showAdAndNavigate only once isLoaded() is true.
     */
    public InterstitialAd splashAd;
    /**
     * Created on the first back press and reused on later ones.
     */
    public AlertDialog exitDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //----------------------Setting ADD----------------------------------------
        setContentView(R.layout.splash_activity);
        // Loading starts at creation so the ad can be ready by the time a button is pressed.
        splashAd = new InterstitialAd(this);
        splashAd.setAdUnitId(getString(R.string.admob_interstitial_splash));
        splashAd.loadAd(new AdRequest.Builder().build());
        splashAd.setAdListener(new AdClosedListener(this));

        //------------------setting view------------------------------------
        findViewById(R.id.videoConverter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/converter")));
            }
        });
        findViewById(R.id.rateApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If no app handles the market scheme, startActivity throws and the catch
                    // opens the store's web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(("market://details?id=" + getPackageName()))));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(("https://play.google.com/store/apps/details?id=com.briravik.mp3.ringtone.maker"))));
                }

            }
        });
        findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 (DEFAULT_TYPE) here and 1 on the next button are passed through to
                // MainActivity's "type" extra.
                checkStoragePermission(SplashActivity.this, DEFAULT_TYPE);
            }
        });
        findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkStoragePermission(SplashActivity.this, 1);
            }
        });
        findViewById(R.id.button2).setOnClickListener(new FilePickerListener(this));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 123 opens MainActivity whatever grantResults holds.
        if (requestCode == 123) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // This is a separate if, so a 123 result is also tested here and against 112, matching
        // neither.
        if (requestCode == 124) {
            startActivity(new Intent(this, MainActivity.class).putExtra("type", 1));
        } else if (requestCode == 112) {
            // An empty grantResults, as when the request is cancelled, counts as a denial and
            // shows the toast; the picker is reopened only if it was built earlier.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (filePickerDialog != null)
                    filePickerDialog.show();
            } else {
                Toast.makeText(this, "Permission is Required for getting file", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * With the permission granted it goes straight to showAdAndNavigate with a null path, so
     * MainActivity opens with the given type. Otherwise a non-cancelable explanation dialog is
     * shown, and its only button hands the type to StoragePermissionListener.
     */
    public static void checkStoragePermission(SplashActivity splashActivity, int type) {
        if (ContextCompat.checkSelfPermission(splashActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            new AlertDialog.Builder(splashActivity)
                    .setTitle("Permission")
                    .setMessage("Read storage permission is required to display audio files.")
                    .setPositiveButton("OK", new StoragePermissionListener(splashActivity, type))
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            splashActivity.showAdAndNavigate(null, type);
        }
    }

    /**
     * Uses the pending fields. A file path opens the editor through an explicit ACTION_EDIT intent
     * with request code 101. With no path, MainActivity opens with pendingType; for example, type
     * 1 from button4 gives extra type=1.
     */
    public final void startNextScreen() {
        if (pendingFilePath != null) {
            try {
                // Open editor with requests
                final Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(pendingFilePath));
                intent.putExtra("was_get_content_intent", false);
                intent.setClassName("com.briravik.mp3.ringtone.maker",
                        "com.briravik.mp3.ringtone.maker.editor.MediaEditActivity");
                startActivityForResult(intent, 101);
                // Cleared only after the editor starts, so if startActivityForResult throws, the
                // catch logs the error and the path stays set.
                pendingFilePath = null;
            } catch (final Exception e) {
                Log.e("MP3 Cutter", "Couldn't start editor");
            }
        } else {
            startActivity(new Intent(this, MainActivity.class).putExtra("type", pendingType));
        }
    }

    /**
     * Example: the picker calls this with a path and type 0; both are stored, then either the ad
     * is shown or startNextScreen opens the editor at once.
     */
    public final void showAdAndNavigate(String path, int type) {
        // keep the request for startNextScreen
        pendingFilePath = path;
        pendingType = type;

        if (splashAd != null && splashAd.isLoaded())
            splashAd.show();
        else
            startNextScreen();
    }


    /**
     * Only delegates to super; the editor's request code 101 result is not examined.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public FilePickerDialog filePickerDialog;

    /**
     * super is not called, so Back never closes the activity directly; only the dialog's Close
     * button, which calls AppExit.exit(), leads out.
     */
    @Override
    public void onBackPressed() {
        if (exitDialog != null) {
            exitDialog.show();
        } else {

            exitDialog = new AlertDialog.Builder(this).setTitle("Confirm Exit").setIcon(R.mipmap.ic_launcher).setMessage(getString(R.string.exit_msg))
                    .setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            exitDialog.dismiss();
                        }
                    }).setNegativeButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppExit.exit();
                        }
                    }).create();
            exitDialog.show();
        }
    }
}
