/*
 * A shared, stateless callback for the mobile ads SDK's initialization; its completion handler
 * does nothing.
 */
package app.ringtone.select;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {

    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public final void onInitializationComplete() {
    }
}
