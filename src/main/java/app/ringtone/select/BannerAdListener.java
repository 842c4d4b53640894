/*
 * Ties a banner's load result to the visibility of its container: the container is shown on
 * success and set to GONE on failure, so it takes no layout space.
 */
package app.ringtone.select;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.briravik.mp3.ringtone.maker.MainActivity;

public class BannerAdListener extends AdListener {

    public final MainActivity activity;
    public final LinearLayout adViewLayout;

    public BannerAdListener(MainActivity activity, LinearLayout adViewLayout) {
        this.activity = activity;
        this.adViewLayout = adViewLayout;
    }

    @Override
    public void onAdLoaded() {
        adViewLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        adViewLayout.setVisibility(View.GONE);
    }
}
