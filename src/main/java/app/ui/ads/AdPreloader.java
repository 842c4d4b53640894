/*
 * Reacts to a network connection event by requesting a fresh interstitial through the shared
 * static AppOpenManager.interstitialAd.
 */
package app.ui.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.briravik.mp3.ringtone.maker.utils.AppOpenManager;
import com.novoda.merlin.Connectable;

public final class AdPreloader implements Connectable {

    public static final AdPreloader INSTANCE = new AdPreloader();

    @Override
    public final void onConnect() {
        InterstitialAd interstitialAd = AppOpenManager.interstitialAd;
        // A null shared ad is ignored, and an already loaded ad is left as it is.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
