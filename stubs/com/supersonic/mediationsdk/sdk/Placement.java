// Stand-in for the Supersonic ad mediation SDK: a placement, its reward and how many shows it allows.
package com.supersonic.mediationsdk.sdk;

public class Placement {
    private final String name;
    private final String rewardName;
    private final int rewardAmount;
    final int cap;
    int shows;

    Placement(String name, String rewardName, int rewardAmount, int cap) {
        this.name = name;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        this.cap = cap;
    }

    public String getPlacementName() {
        return name;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
