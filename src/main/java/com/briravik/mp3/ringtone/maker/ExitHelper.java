/*
 * On back, shows the shared interstitial held by AppOpenManager when one is loaded; otherwise it
 * ends the process through AppExit.
 */
package com.briravik.mp3.ringtone.maker;

import com.google.android.gms.ads.InterstitialAd;
import com.briravik.mp3.ringtone.maker.ui.AppExit;
import com.briravik.mp3.ringtone.maker.utils.AppOpenManager;

public class ExitHelper {

    public static void handleBackPressed() {
        InterstitialAd interstitialAd = AppOpenManager.interstitialAd;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            AppExit.exit();
        }
    }
}
