/*
 * Robolectric tests of MainActivity with a fake content provider registered for the media
 * authority; EditorTest also registers it for contacts. start builds the activity from a given
 * intent and takes the audio list fragment's ListView. The tests check the music listing, banner
 * visibility, the two-step back press, and the path from playing a ringtone to opening the editor
 * at the playback position.
 */
package com.briravik.mp3.ringtone.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.os.Process;
import android.view.View;
import android.widget.*;

import app.ringtone.player.PlayerFragment;
import app.ringtone.select.*;

import com.briravik.mp3.ringtone.maker.utils.AppOpenManager;
import com.google.android.gms.ads.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The device's media and contacts; keeps the update. */
    public static class Provider extends ContentProvider {
        /**
         * Static, and it keeps only the latest update, so later assertions see the most recent
         * write.
         */
        static String updated;

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Contact queries pass no arguments. Media queries are told apart by selection plus
            // the first argument, for example "is_music = ?1".
            String asked = args == null ? "contacts" : selection + args[0];
            if (asked.equals("contacts")) cursor.addRow(new Object[]{7, "Ann"});
            if (asked.equals("contacts")) cursor.addRow(new Object[]{9, "Bob"});
            // Values follow the projection order title, duration in ms, path; 200000 ms is listed
            // as 3:20.
            if (asked.equals("is_music = ?1")) cursor.addRow(new Object[]{"Song", 200000, "/m/song.mp3"});
            if (asked.equals("is_ringtone = ?1")) cursor.addRow(new Object[]{"Ring", 30000, "/r/ring.mp3"});
            return cursor;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            updated = selection + args[0] + " " + values.get("custom_ringtone");
            return 1;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
    }

    MainActivity activity;
    ListView list;

    void start(Intent intent) {
        Robolectric.setupContentProvider(Provider.class, "media");
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The fragment's view is the ListView itself, found by the tag FragmentAudioList.
        list = (ListView) ((AudioListFragment) activity.getFragmentManager().findFragmentByTag("FragmentAudioList")).getView();
    }

    @Test
    public void mainScreenListsMusicShowsBannerAndLeavesOnBack() {
        start(new Intent());
        assertNotNull(activity.getActionBar());
        assertEquals("{length=3:20, title=Song}", list.getItemAtPosition(0).toString());
        LinearLayout row = activity.findViewById(R.id.adviewLayout);
        assertEquals(View.VISIBLE, row.getVisibility());
        // A failed load must hide the banner row.
        new BannerAdListener(activity, row).onAdFailedToLoad(new LoadAdError());
        assertEquals(View.GONE, row.getVisibility());
        // With the interstitial loaded, the first back press shows it instead of exiting; the ad
        // is then no longer loaded, so the second press kills the process.
        AppOpenManager.interstitialAd.loadAd(new AdRequest.Builder().build());
        AppStartTest.idle();
        activity.onBackPressed();
        assertFalse(AppOpenManager.interstitialAd.isLoaded() || ShadowProcess.wasKilled(Process.myPid()));
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void ringtonePlaysAndOpensEditorAtPosition() {
        // Registers a 30000 ms media entry for the ringtone path so the shadow player can prepare
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/r/ring.mp3"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        start(new Intent().putExtra("type", 1));
        shadowOf(list).performItemClick(0);
        AppStartTest.idle();
        PlayerFragment player = (PlayerFragment) activity.getFragmentManager().findFragmentByTag("FragmentPlayer");
        player.getView().findViewById(R.id.play).performClick();
        // At position 15000 of 30000, the posted run must show 50 and "0:15 / 0:30".
        shadowOf(player.player).setCurrentPosition(15000);
        AppStartTest.idle();
        assertEquals(50, player.progress.getProgress());
        assertEquals("0:15 / 0:30", player.time.getText().toString());
        player.getView().findViewById(R.id.play).performClick();
        assertFalse(player.player.isPlaying());
        // The paused position reaches the activity, which must start the editor with the
        // ringtone's path and that position.
        player.getView().findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.EDIT /r/ring.mp3", edit.getAction() + " " + edit.getData());
        assertEquals(player.player.getCurrentPosition(), edit.getIntExtra("position", 0));
        assertEquals(activity.getPackageName() + ".editor.MediaEditActivity", edit.getComponent().getClassName());
    }

}
