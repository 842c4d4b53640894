/*
 * When the ad it listens to closes, runs the base AdListener handling and then moves the given
 * SplashActivity on through startNextScreen.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.briravik.mp3.ringtone.maker.ui.SplashActivity;

public class AdClosedListener extends AdListener {

    public final SplashActivity activity;

    public AdClosedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.startNextScreen();
    }
}
