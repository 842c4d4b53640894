/*
 * Sets up the ads SDK once per process. It initializes MobileAds with AdsInitListener.INSTANCE as
 * the completion listener, then applies a request configuration copied from the current one with a
 * list of test device IDs. Last, it creates an AppOpenManager for the app-open ad unit named in
 * resources.
 */
package com.briravik.mp3.ringtone.maker;

import android.app.Application;

import app.ringtone.select.AdsInitListener;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.briravik.mp3.ringtone.maker.utils.AppOpenManager;

import java.util.Arrays;
import java.util.List;

public class MyApplication extends Application {

    public static final int INITIAL_VALUE = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, AdsInitListener.INSTANCE);

        List<String> testDeviceIds = Arrays.asList("", "", "", "");
        // toBuilder starts from the existing configuration, so only the test device IDs change
        // when it replaces the global one.
        RequestConfiguration configuration =
                MobileAds.getRequestConfiguration()
                        .toBuilder()
                        .setTestDeviceIds(testDeviceIds)
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        new AppOpenManager(this, getString(R.string.admob_app_open_id));
    }
}
