package app.application.corebuildandroid.fragments;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.application.corebuildandroid.applicationcorebuild;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * ironSource banner callbacks for one fragment. Only a failed load acts; all other events are
 * ignored.
 */
public class BaseFragmentBannerListener implements BannerListener {
    public final FrameLayout bannerlayout;
    public final RelativeLayout crfragbanner;

    public BaseFragmentBannerListener(BaseFragment baseFragment, FrameLayout bannerlayout, RelativeLayout crfragbanner) {
        this.bannerlayout = bannerlayout;
        this.crfragbanner = crfragbanner;
    }

    public void onBannerAdLoaded() {
    }

    public void onBannerAdLoadFailed(IronSourceError error) {
        // Views may only be changed on the UI thread, so the removal is posted to the activity.
        applicationcorebuild.getactivity().runOnUiThread(new BaseFragmentBannerRemoveRunnable(this));
    }

    public void onBannerAdClicked() {
    }

    public void onBannerAdScreenPresented() {
    }

    public void onBannerAdScreenDismissed() {
    }

    public void onBannerAdLeftApplication() {
    }
}
