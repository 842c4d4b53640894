// Stand-in for the ads SDK's MobileAds: initialisation completes on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration(Collections.emptyList());

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Posts completion with no work done; the SDK reports only after starting its adapters.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
