/*
 * Main screen. On a fresh start it adds an AudioListFragment tagged "FragmentAudioList" into
 * R.id.content and passes the intent's "type" extra as its argument. It then builds a banner ad
 * into the adviewLayout container and wires the bottom navigation. Positions picked in
 * PlayerFragment are passed to that list fragment's editRingtone. The banner is paused and resumed
 * with the activity. Back presses go to ExitHelper.handleBackPressed, not the default behavior.
 */
package com.briravik.mp3.ringtone.maker;

import android.media.RingtoneManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.BackStackRecord;

import app.ringtone.select.AudioListFragment;
import app.ringtone.select.BannerAdListener;
import app.ringtone.player.PlayerFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity implements PlayerFragment.PositionListener {

    public static final int DEFAULT_TYPE = 0;
    public AdView adView;

    @Override
    public void onPositionSelected(int position) {
        // Found by the tag used when the fragment was added; if it is not attached, the selection
        // is dropped.
        AudioListFragment listFragment = (AudioListFragment) this.getSupportFragmentManager().findFragmentByTag("FragmentAudioList");
        if (listFragment != null) {
            listFragment.editRingtone(position);
        }
    }

    /**
     * super.onBackPressed is not called, so the activity does not finish here by itself.
     */
    public void onBackPressed() {
        ExitHelper.handleBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        this.setSupportActionBar(this.findViewById(R.id.toolbar));
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            BackStackRecord transaction = new BackStackRecord(this.getSupportFragmentManager());
            AudioListFragment fragment = new AudioListFragment();
            boolean typeAvailable = this.getIntent() != null && this.getIntent()
                    .hasExtra("type");
            // Without the extra, type stays DEFAULT_TYPE (0). The TYPE_RINGTONE fallback below
            // applies only when the extra exists but is not an int.
            int type = DEFAULT_TYPE;
            if (typeAvailable) {
                type = this.getIntent()
                        .getIntExtra(
                                "type",
                                RingtoneManager.TYPE_RINGTONE);
            }
            Bundle arguments = new Bundle();
            arguments.putInt("type", type);
            fragment.setArguments(arguments);
            transaction.doAddOp(R.id.content, fragment, "FragmentAudioList", 2);
            transaction.commit();
        }
        // The banner is created in code and added to the container before its listener is set and
        // loading starts.
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.admob_banner));
        LinearLayout adViewLayout = findViewById(R.id.adviewLayout);
        adViewLayout.addView(adView);

        adView.setAdListener(new BannerAdListener(this, adViewLayout));
        adView.loadAd(new AdRequest.Builder().build());
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);

    }

    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener(){
    };

    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, so it runs only
        // while the activity is active.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }
}
