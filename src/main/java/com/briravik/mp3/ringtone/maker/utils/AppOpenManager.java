package com.briravik.mp3.ringtone.maker.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import c.d.a.b0;
import c.d.a.b_2;
import c.d.a.c_2;
import c.d.a.l;
import c.d.a.o;
import c.d.a.q;
import c.d.a.r;
import c.d.a.y;
import c.d.a.z;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.novoda.merlin.MerlinService;
import com.briravik.mp3.ringtone.maker.MyApplication;
import com.briravik.mp3.ringtone.maker.R;
import app.ui.ads.AdPreloader;
import app.ui.ads.AppOpenAdCallback;

import java.util.Date;
import java.util.Locale;

/** Prefetches App Open Ads. */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Read in onStart so an ad is not shown over another one. Nothing in this class writes it.
     */
    public static boolean isShowingAd = false;

    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MyApplication application;
    public Activity currentActivity;
    public final String adUnitId;
    /**
     * Stays 0 until the first successful load.
     */
    public long loadTime = 0L;
    public final o merlinRegistry;


    public AppOpenManager(MyApplication myApplication, String adUnitId) {
        l binderDefault = l.b;
        this.application = myApplication;
        this.adUnitId = adUnitId;
        b0.a_2 binderCheck = new b0.a_2();
        y callbackRegister = new y<>();
        b_2 registerWrapper = new b_2(callbackRegister);
        r serviceBinder = new r(application, registerWrapper, binderDefault, binderCheck);
        z registrar = new z(callbackRegister, null, null);
        merlinRegistry = new o(serviceBinder, registrar);

        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.j.g.a(this);
        // Each new manager replaces the shared static interstitial. No ad is loaded for it here.
        interstitialAd = new InterstitialAd(application);
        interstitialAd.setAdUnitId(application.getString(R.string.admob_interstitial));

        // register the preloader once as a connection callback
        AdPreloader preloader = AdPreloader.INSTANCE;
        y connectables = merlinRegistry.b.a;
        // Without a callback list the preloader cannot be registered, so construction fails with
        // q.
        if (connectables == null) {
            String message = String.format(Locale.ENGLISH,
                    "You must call Merlin.Builder.with%sCallbacks before registering a %s", c_2.class.getSimpleName(),
                    c_2.class.getSimpleName());
            throw new q(message);
        }
        if (!connectables.a.contains(preloader)) {
            connectables.a.add(preloader);
        }
    }

    /**
     * Does nothing while a fresh ad is held. An expired ad triggers a new load, and a failed load
     * drops the old ad.
     */
    public void loadAd() {
        if (!isAdAvailable()) {
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAppOpenAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            // This starts the four-hour validity window.
                            loadTime = (new Date()).getTime();
                        }

                        @Override
                        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                            appOpenAd = null;
                        }
                    };
            AppOpenAd.load(
                    this.application, this.adUnitId, new AdRequest.Builder().build(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    /**
     * 14400000 ms = 4 × 3600 × 1000.
     */
    public boolean isAdAvailable() {
        // an ad is kept for four hours
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        merlinRegistry.a();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is destroyed. The next start or resume sets it again.
        currentActivity = null;
    }

    /**
     * LifecycleObserver methods.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A shown ad is not cleared here. If no ad is available, or one is already showing, a load
        // is requested instead.
        if (!isShowingAd && isAdAvailable()) {
            appOpenAd.show(currentActivity, new AppOpenAdCallback(this));
        } else {
            loadAd();
        }
        Log.w("AppOpen", "onStart app open");
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        merlinRegistry.a();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        r serviceBinder = merlinRegistry.a;
        // The connection object is created once and reused for every later bind.
        if (serviceBinder.d == null) {
            serviceBinder.d = new r.b_2(serviceBinder.a, serviceBinder.b, l.b, serviceBinder.c_4);
        }
        Intent intent = new Intent(serviceBinder.a, MerlinService.class);
        // BIND_AUTO_CREATE starts MerlinService if it is not already running.
        serviceBinder.a.bindService(intent, serviceBinder.d, Context.BIND_AUTO_CREATE);
    }

    public static InterstitialAd interstitialAd;

}
