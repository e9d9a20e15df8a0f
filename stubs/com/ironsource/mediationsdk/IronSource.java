// Stand-in for the IronSource mediation SDK (not served). There is no ad network here: banners are
// created empty and every load answers "no fill" to the banner's listener on the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class IronSource {
    private static String appKey;

    public static void init(Activity activity, String key) {
        appKey = key;
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (banner.listener != null) {
                    banner.listener.onBannerAdLoadFailed(new IronSourceError(IronSourceError.NO_FILL, "No fill (app key " + appKey + ")"));
                }
            }
        });
    }
}
