/*
 * Manages App Open Ads over the process lifecycle and binds a Merlin connectivity service. The
 * constructor builds Merlin by hand from a shared callback register, registers for activity and
 * process lifecycle events, creates the static interstitial and adds the AdPreloader singleton as
 * a connection callback. On process start it shows a cached, fresh ad in the current activity, or
 * starts a new load. Process resume binds the Merlin service, and activity or process pause
 * unbinds it. currentActivity is tracked through activity callbacks so the ad has an activity to
 * show in.
 */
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.novoda.merlin.*;
import com.briravik.mp3.ringtone.maker.MyApplication;
import com.briravik.mp3.ringtone.maker.R;
import app.ui.ads.AdPreloader;
import app.ui.ads.AppOpenAdCallback;

import java.util.Date;
import java.util.Locale;

/** Prefetches App Open Ads. */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Read by onStart so a second ad is not shown; nothing in this class sets it.
     */
    public static boolean isShowingAd = false;

    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MyApplication application;
    public Activity currentActivity;
    public final String adUnitId;
    /**
     * Wall-clock milliseconds of the last successful load; stays 0 until one succeeds.
     */
    public long loadTime = 0L;
    public final Merlin merlin;


    public AppOpenManager(MyApplication myApplication, String adUnitId) {
        this.application = myApplication;
        this.adUnitId = adUnitId;
        // The same register goes to the ConnectCallbackManager and the Registrar, so the callbacks
        // added to it are the ones the manager notifies.
        Register callbackRegister = new Register<>();
        MerlinServiceBinder serviceBinder = new MerlinServiceBinder(application, new ConnectCallbackManager(callbackRegister),
                Endpoint.DEFAULT_ENDPOINT, new ResponseCodeValidator.CaptivePortalEndpointResponseCodeValidator());
        merlin = new Merlin(serviceBinder, new Registrar(callbackRegister, null, null));

        this.application.registerActivityLifecycleCallbacks(this);
        // The observer receives process-wide ON_START, ON_PAUSE and ON_RESUME, not per-activity
        // events.
        ProcessLifecycleOwner.sInstance.mRegistry.addObserver(this);
        // Static and reassigned on every construction; its ad unit comes from resources and no
        // load is started here.
        interstitialAd = new InterstitialAd(application);
        interstitialAd.setAdUnitId(application.getString(R.string.admob_interstitial));

        // register the preloader once as a connection callback
        AdPreloader preloader = AdPreloader.INSTANCE;
        Register connectables = merlin.registrar.connectables;
        // Without a callback list the preloader cannot be registered, so construction fails with
        // MerlinMissingRegisterablesException.
        if (connectables == null) {
            String message = String.format(Locale.ENGLISH,
                    "You must call Merlin.Builder.with%sCallbacks before registering a %s", Connectable.class.getSimpleName(),
                    Connectable.class.getSimpleName());
            throw new MerlinMissingRegisterablesException(message);
        }
        // The contains check keeps the AdPreloader singleton in the list only once.
        if (!connectables.registerables.contains(preloader)) {
            connectables.registerables.add(preloader);
        }
    }

    public void loadAd() {
        // If a fresh ad is already cached, nothing is requested. Otherwise the callback stores the
        // ad with its load time on success and clears it on failure.
        if (!isAdAvailable()) {
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAppOpenAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            loadTime = (new Date()).getTime();
                        }

                        @Override
                        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                            appOpenAd = null;
                        }
                    };
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    this.application, this.adUnitId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    /**
     * 14400000 ms = 4 × 60 × 60 × 1000. An ad loaded at t is available at t+3h (10,800,000 <
     * 14,400,000) but not at exactly t+4h.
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
        // Updated on start and resume so onStart shows the ad over the foreground activity;
        // cleared on destroy.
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
        // Every activity pause unbinds Merlin; the process ON_RESUME handler binds it again.
        merlin.unbind();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    /**
     * LifecycleObserver methods.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The else branch also runs while an ad is showing; loadAd then does nothing if the cached
        // ad is still fresh.
        if (!isShowingAd && isAdAvailable()) {
            appOpenAd.show(currentActivity, new AppOpenAdCallback(this));
        } else {
            loadAd();
        }
        Log.w("AppOpen", "onStart app open");
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        merlin.unbind();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        MerlinServiceBinder serviceBinder = merlin.binder;
        // An existing connection is reused, and a new one is built from the binder's own context,
        // callbacks and validator only when none exists yet.
        if (serviceBinder.connection == null) {
            serviceBinder.connection = new MerlinServiceBinder.MerlinServiceConnection(serviceBinder.context, serviceBinder.callbacks, Endpoint.DEFAULT_ENDPOINT, serviceBinder.validator);
        }
        Intent intent = new Intent(serviceBinder.context, MerlinService.class);
        // BIND_AUTO_CREATE starts MerlinService if it is not already running.
        serviceBinder.context.bindService(intent, serviceBinder.connection, Context.BIND_AUTO_CREATE);
    }

    public static InterstitialAd interstitialAd;

}
