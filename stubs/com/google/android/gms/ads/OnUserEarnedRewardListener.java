// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener of play-services-ads 20+ (not
// in the served 19.0.1): told when the user has watched a rewarded ad long enough for its reward.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
