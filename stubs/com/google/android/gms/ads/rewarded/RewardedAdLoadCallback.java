// Stand-in for com.google.android.gms.ads.rewarded.RewardedAdLoadCallback of play-services-ads 20+
// (the served 19.0.1 class has other methods). Replaces the served class. Result of
// RewardedAd.load; each does nothing unless overridden.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
