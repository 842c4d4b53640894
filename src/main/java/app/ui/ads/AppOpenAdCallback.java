package app.ui.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.InterstitialAd;
import com.briravik.mp3.ringtone.maker.utils.AppOpenManager;

import java.util.Date;
import java.util.Objects;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager manager) {
        super();
        this.appOpenManager = manager;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        AppOpenManager manager = this.appOpenManager;
        new Date().getTime();
        InterstitialAd interstitialAd = AppOpenManager.interstitialAd;
        Objects.requireNonNull(manager);

        AppOpenManager manager2 = this.appOpenManager;
        manager2.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager2.loadAd();
    }

}
