// Stand-in for the Supersonic ad mediation SDK: the rewarded video callbacks.
package com.supersonic.mediationsdk.sdk;

public interface RewardedVideoListener {
    void onRewardedVideoInitFail(String error);

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdRewarded(Placement placement);

    void onRewardedVideoAdClosed();
}
