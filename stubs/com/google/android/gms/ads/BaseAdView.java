// Stand-in for com.google.android.gms.ads.BaseAdView of play-services-ads 20+ (public there; the
// served 19.0.1 class is package-private). Replaces the served class of the same name. There is no
// ad service here: a load brings no ad (no fill), so the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.d("BaseAdView", "no fill for ad unit " + adUnitId + " (" + adSize + ")");
    }
}
