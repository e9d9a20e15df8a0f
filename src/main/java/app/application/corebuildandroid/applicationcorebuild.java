package app.application.corebuildandroid;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.application.corebuildandroid.netutils.ConnectivityReceiver;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.config;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.SystemPropertiesCredentialsProvider;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mediationsdk.IronSource;

import java.io.File;

/**
 * The application: keeps the app context and the activity on screen, the connectivity listener,
 * the global font, and the ad request the ad views load with.
 */
public class applicationcorebuild extends Application implements Application.ActivityLifecycleCallbacks {

    private static Context appcontext;
    private static Activity currentactivity;

    /** Font set by the config's "fontfamily"; null keeps each view's own font. */
    public static Typeface globalfontfamily;
    /** Request every AdMob view loads with; null until the consent status is known. */
    public static AdRequest adrequest;

    private static String ironsourceappkey = "";
    private appopenmanager appopenadmanager;

    @Override
    public void onCreate() {
        super.onCreate();
        appcontext = getApplicationContext();
        config.dirmedia = new File(getFilesDir(), "media").getAbsolutePath();
        registerActivityLifecycleCallbacks(this);
        try {
            if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this);
            FacebookSdk.sdkInitialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getAppContext() {
        return appcontext;
    }

    /** The activity on screen (the last one created or resumed and not yet destroyed). */
    public static Activity getactivity() {
        return currentactivity;
    }

    public static void setActivity(Activity activity) {
        currentactivity = activity;
    }

    public static void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public static void setglobalfontfamily(String fontfamily) {
        globalfontfamily = common.getfonttypeface(getactivity(), fontfamily);
    }

    /** Credentials for Kinesis video, read from the system properties aws.accessKeyId / aws.secretKey. */
    public static AWSCredentialsProvider getCredentialsProvider() {
        return new SystemPropertiesCredentialsProvider();
    }

    // ------------------------------------------- ads

    public AdRequest getadrequest() {
        return adrequest;
    }

    /**
     * Builds the ad request for the user's consent (non-personalised ads carry npa=1) and, when
     * the start ad is wanted, starts the app-open ad manager with the given ad unit.
     */
    public void updateadrequest(boolean showpersonalizedad, boolean showappopenad, String adunitid) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!showpersonalizedad) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adrequest = builder.build();
        if (showappopenad) {
            getappopenmanager(adunitid);
        }
    }

    /** The one app-open ad manager (made on first use with the given ad unit), so no second one shows its own ad on the same start. */
    public appopenmanager getappopenmanager(String adunitid) {
        if (appopenadmanager == null) {
            appopenadmanager = new appopenmanager(this, adunitid);
        }
        return appopenadmanager;
    }

    /** Shows or hides the backdrop view behind a full-screen app-open ad. */
    public void enabledisableappopenadbg(boolean visible) {
        Activity activity = getactivity();
        if (activity != null) {
            View bg = activity.findViewById(R.id.appopenad_bg_view);
            if (bg != null) {
                bg.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** Initialises IronSource with the app key once (again only for another key). */
    public static void initironsource(String appkey) {
        if (!ironsourceappkey.equals(appkey)) {
            IronSource.init(getactivity(), appkey);
            ironsourceappkey = appkey;
        }
    }

    // ------------------------------------------- activity tracking

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentactivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentactivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Below Android 10 no post-destroyed callback comes, so the activity is let go once its
        // fragments, which still ask for it while they are destroyed, are gone too.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            new Handler(Looper.getMainLooper()).post(() -> onActivityPostDestroyed(activity));
        }
    }

    @Override
    public void onActivityPostDestroyed(Activity activity) {
        if (currentactivity == activity) {
            currentactivity = null;
        }
    }
}
