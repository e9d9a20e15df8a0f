package app.application.corebuildandroid.fragments;

import android.view.View;

/**
 * Collapses the banner area: it clears the ad views and hides the container with GONE, so the
 * container takes no layout space.
 */
public class BaseFragmentBannerRemoveRunnable implements Runnable {
    public final BaseFragmentBannerListener listener;

    public BaseFragmentBannerRemoveRunnable(BaseFragmentBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.bannerlayout.removeAllViews();
        this.listener.crfragbanner.setVisibility(View.GONE);
    }
}
