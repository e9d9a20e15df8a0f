// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback of
// play-services-ads 20+ (not in the served 19.0.1): result of InterstitialAd.load; each does
// nothing unless overridden.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
