/*
 * Robolectric tests of the launch screen. Field initializers give every test the application, a
 * SplashActivity built through setup, and its shadow, so each test starts from a freshly resumed
 * activity. Helpers drain the main looper, click the latest alert dialog's buttons, and count
 * TextViews in a view tree. The tests cover the launcher entry, app-open ad reloading,
 * interstitial preloading once a network appears, the rate link fallback, the permission flows,
 * and the exit dialog.
 */
package com.briravik.mp3.ringtone.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.net.*;
import android.os.*;
import android.os.Process;
import android.view.*;
import android.widget.TextView;

import com.briravik.mp3.ringtone.maker.ui.SplashActivity;
import com.briravik.mp3.ringtone.maker.utils.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.novoda.merlin.MerlinService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The app's start, ads and launch screen; launchScreen is README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * setup() runs create, start, postCreate, resume and visible, so the splash is resumed before
     * each test body runs.
     */
    ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
    SplashActivity activity = controller.get();
    ShadowActivity shadow = shadowOf(activity);

    /**
     * Runs the main-looper tasks that are due now; tests call it after actions that post work.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a button on the most recent AlertDialog, then drains the looper so the effects its
     * listener posts take place.
     */
    static void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * Returns how many TextViews the subtree holds and prints each one's text in depth-first
     * order; views that are not ViewGroups end the recursion.
     */
    static int print(View view) {
        int views = view instanceof TextView ? 1 : 0;
        if (views == 1) System.out.println(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views += print(((ViewGroup) view).getChildAt(i));
        }
        return views;
    }

    @Test
    public void launchScreen() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Finds the launcher activity through ACTION_MAIN and CATEGORY_LAUNCHER instead of naming
        // a class, and takes the first match.
        String name = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        Activity launched = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
        // Buttons count as well, since they extend TextView.
        assertEquals(5, print(launched.getWindow().getDecorView()));
    }

    AppOpenManager manager() {
        // AppOpenManager is found among the Application's lifecycle callbacks, read from the
        // private mActivityLifecycleCallbacks field by reflection.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        return (AppOpenManager) callbacks.stream().filter(c -> c instanceof AppOpenManager).findFirst().get();
    }

    @Test
    public void appOpenAdIsShownOnReturnAndLoadedAnewAfterFourHours() {
        assertEquals(4, MobileAds.getRequestConfiguration().testDeviceIds.size());
        AppOpenAd first = manager().appOpenAd;
        // Going to the background and back must show the app-open ad. Once queued work has run,
        // the ad must be dismissed and a new ad object loaded.
        controller.pause().stop().start();
        assertTrue(AppOpenManager.isShowingAd);
        idle();
        assertFalse(AppOpenManager.isShowingAd);
        AppOpenAd second = manager().appOpenAd;
        assertTrue(first != null && second != null && second != first);
        // Moving loadTime back 14400000 ms (four hours) makes the held ad stale, so onStart must
        // replace it without showing it.
        manager().loadTime -= 14400000L;
        manager().onStart();
        idle();
        assertFalse(AppOpenManager.isShowingAd || manager().appOpenAd == second);
    }

    @Test
    public void interstitialIsPreloadedOnceNetworkConnects() {
        ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
        // Network type 1, TYPE_WIFI, starts out DISCONNECTED.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, 1, 0, true, NetworkInfo.State.DISCONNECTED));
        controller.pause();
        // Gives the MerlinService intent a real service binder, so the connectivity library can
        // bind when the activity resumes.
        Intent intent = new Intent(app, MerlinService.class);
        IBinder binder = Robolectric.buildService(MerlinService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        controller.resume();
        idle();
        assertFalse(AppOpenManager.interstitialAd.isLoaded());
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, 1, 0, true, NetworkInfo.State.CONNECTED));
        // Reporting the network as available to every registered callback should trigger the
        // interstitial preload.
        connectivity.getNetworkCallbacks().forEach(c -> c.onAvailable(null));
        idle();
        assertTrue(AppOpenManager.interstitialAd.isLoaded());
    }

    @Test
    public void rateOpensWebStoreWhenMarketIsMissing() {
        // With checkActivities on, starting an intent that nothing resolves fails. Only the web
        // store URL is made resolvable, so the rate button must fall back to it.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.briravik.mp3.ringtone.maker"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        activity.findViewById(R.id.rateApp).performClick();
        assertEquals(web.getData(), shadow.getNextStartedActivity().getData());
    }

    @Test
    public void audioListAsksForStorageThenOpensAfterSplashAd() {
        // Button 4 shows a rationale dialog, and its OK button requests permission with code 124.
        activity.findViewById(R.id.button4).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(124, shadow.getLastRequestedPermission().requestCode);
        // Even with an empty result, code 124 must start the next screen with a type extra of 1.
        activity.onRequestPermissionsResult(124, new String[0], new int[0]);
        assertEquals(1, shadow.getNextStartedActivity().getIntExtra("type", 0));
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        shadow.clearNextStartedActivities();
        // With storage granted, button 3 starts nothing at once. MainActivity with type 0 starts
        // only after the looper runs.
        activity.findViewById(R.id.button3).performClick();
        assertNull(shadow.getNextStartedActivity());
        idle();
        Intent next = shadow.getNextStartedActivity();
        // Joins the class name and the type extra so that one assert checks both; the default of 9
        // shows up when the extra is missing.
        assertEquals(MainActivity.class.getName() + 0, next.getComponent().getClassName() + next.getIntExtra("type", 9));
    }

    @Test
    public void pickedFileOpensEditor() {
        activity.findViewById(R.id.button2).performClick();
        assertEquals(112, shadow.getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED and must show the toast; 0 is PERMISSION_GRANTED and must open
        // the file picker dialog.
        activity.onRequestPermissionsResult(112, new String[0], new int[]{-1});
        assertEquals("Permission is Required for getting file", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        activity.onRequestPermissionsResult(112, new String[0], new int[]{0});
        assertSame(activity.filePickerDialog, ShadowDialog.getLatestDialog());
        shadow.clearNextStartedActivities();
        // Picks one file through the dialog's callback; the editor must then start for result with
        // code 101, ACTION_EDIT and the path as data.
        activity.filePickerDialog.callbacks.onSelectedFilePaths(new String[]{"/mnt/song.mp3"});
        idle();
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals("101 android.intent.action.EDIT /mnt/song.mp3 " + app.getPackageName() + ".editor.MediaEditActivity",
                next.requestCode + " " + next.intent.getAction() + " " + next.intent.getData() + " "
                        + next.intent.getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeClosingTheApp() {
        // The first back press shows the exit dialog, and its positive button dismisses it. The
        // second press reuses the same dialog, and its negative button kills the process.
        activity.onBackPressed();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.exitDialog.isShowing());
        activity.onBackPressed();
        assertSame(activity.exitDialog, ShadowAlertDialog.getLatestAlertDialog());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
