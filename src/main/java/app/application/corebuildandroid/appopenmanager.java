/*
 * Manages a single app open ad for the process. The constructor registers for activity lifecycle
 * callbacks and as a process lifecycle observer. On each process ON_START it calls
 * showAdIfAvailable: always on the first launch, and later only when the FROMBACKGROUND setting is
 * "1" and config.shouldshowappopenad is set. showAdIfAvailable shows the cached ad over the
 * application's current activity. If no ad is cached, it calls fetchAd, whose load callback stores
 * the ad and tries to show it at once. The cached ad is cleared after it is dismissed or fails to
 * show, and the app's background view is toggled around display.
 */
package app.application.corebuildandroid;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.application.corebuildandroid.utils.ProgressDialog;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.xData;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Prefetches App Open Ads.
 */
public class appopenmanager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String LOG_TAG = "appopenmanager";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * The loaded ad. While it is non-null, isAdAvailable returns true and fetchAd returns early.
     */
    private AppOpenAd appOpenAd = null;
    public static final String TAG = appopenmanager.class.getSimpleName();
    /**
     * Tracks the latest created or resumed activity and is set to null on any activity's destroy.
     * Showing uses applicationcorebuild.getactivity() instead.
     */
    private Activity currentactivity;
    private Application myApplication;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Static, so the flag is shared by all instances. While true, it stops showAdIfAvailable from
     * starting a second show.
     */
    private static boolean isShowingAd = false;
    /**
     * Static and true until the first ON_START finishes, so only the first foreground start of the
     * process counts as a launch.
     */
    private static boolean isfirstlaunch = true;
    /**
     * Ad unit ID passed to AppOpenAd.load; it is set by the constructor.
     */
    private String appopenadid = "";

    public appopenmanager(Application myApp, String admobadid) {
        this.myApplication = myApp;
        this.appopenadid = admobadid;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Returns the request built by the application. If the application is not an
     * applicationcorebuild, the cast exception is caught and null is returned, and fetchAd then
     * skips loading.
     */
    private AdRequest getAdRequest() {
        try {
            applicationcorebuild _sApp = (applicationcorebuild) this.myApplication;
            if (_sApp != null) {
                return _sApp.getadrequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Request an ad.
     */
    public void fetchAd() {
        // Avoids loading a second ad while one is still cached.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                appOpenAd = ad;
                // Because the ad is shown right after it loads, a fetch started by
                // showAdIfAvailable still displays the ad once it arrives.
                showAdIfAvailable();
            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A load failure is only logged. No retry happens until showAdIfAvailable or
                // fetchAd runs again.
                Log.d(LOG_TAG, "error in loading");
            }
        };
        AdRequest request = getAdRequest();
        // The ad is loaded in portrait orientation.
        if (request != null) {
            AppOpenAd.load(this.myApplication, appopenadid, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }


    public void initandloadad() {
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d(LOG_TAG, "onStart");
        // With the setting "1", a later start shows the ad only when config.shouldshowappopenad is
        // true. With any other value, only the first start shows. Example: on a second start with
        // setting "0", isfirstlaunch is false, so there is no show and no fetch either.
        if (xData.getInstance().getSetting(config.FEATURE_ENABLE_ADMOB_FROMBACKGROUND).equalsIgnoreCase("1")) {
            if (isfirstlaunch || config.shouldshowappopenad)
                showAdIfAvailable();
        } else {
            if (isfirstlaunch)
                showAdIfAvailable();
        }
        // Cleared on every start, including when nothing was shown.
        isfirstlaunch = false;
    }

    /**
     * Utility method that checks if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

        Log.e("onActivityCreated", "onActivityCreated");
        this.currentactivity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Log.e("onActivityResumed", "onActivityResumed");
        this.currentactivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Log.e("onActivityStopped", "onActivityStopped");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

        Log.e("onActivityPaused", "onActivityPaused");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared when any activity is destroyed, even one that is not the tracked activity.
        this.currentactivity = null;
        Log.e("onActivityDestroyed", "onActivityDestroyed");
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // If an ad is already on screen or none is cached, control goes to fetchAd, which returns
        // at once when an ad is cached. So a start during display loads nothing.
        if (!isShowingAd && isAdAvailable()) {

            Log.d(LOG_TAG, "Will show ad.");
            try {
                // A waiting dialog covers the gap before the ad appears. Each of the three
                // callbacks below dismisses it.
                ProgressDialog.showWaitingDialog(applicationcorebuild.getactivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            final FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // Resetting the flag lets a later call show a new ad.
                            isShowingAd = false;
                            shouldenableadbgview(false);
                            try {
                                ProgressDialog.dismissWaitDIalog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // appOpenAd is cleared after a failed show, so the next call to
                            // showAdIfAvailable loads a fresh ad.
                            appOpenAd = null;
                            try {
                                ProgressDialog.dismissWaitDIalog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            shouldenableadbgview(false);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set only here, once the ad is on screen, and reset only on
                            // dismissal.
                            isShowingAd = true;
                            shouldenableadbgview(true);
                            try {
                                ProgressDialog.dismissWaitDIalog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shown over the activity that the application reports, not over currentactivity.
            appOpenAd.show(applicationcorebuild.getactivity());

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }

    /**
     * Forwards to the application's enabledisableappopenadbg. If the application is not an
     * applicationcorebuild, the cast exception is caught and printed.
     */
    public void shouldenableadbgview(boolean shouldenabled) {
        try {
            applicationcorebuild _sApp = (applicationcorebuild) this.myApplication;
            if (_sApp != null) {
                _sApp.enabledisableappopenadbg(shouldenabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
