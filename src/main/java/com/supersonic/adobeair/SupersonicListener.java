/*
 * Each instance is bound to one AIR context at construction. Each Init function registers a new
 * instance, so callbacks reach the context that made that init call. Callbacks without data send
 * an empty level, error callbacks pass the SDK's text unchanged, and rewards and credits are
 * written as small JSON objects.
 */
package com.supersonic.adobeair;

import com.adobe.fre.FREContext;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.OfferwallListener;
import com.supersonic.mediationsdk.sdk.Placement;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;

import org.json.JSONObject;

/**
 * Dispatches each SDK callback to AIR as a status event named after it, its data as the level.
 */
public class SupersonicListener implements RewardedVideoListener, InterstitialListener, OfferwallListener {
	private final FREContext context;

	public SupersonicListener(FREContext context) {
		this.context = context;
	}

	/**
	 * Builds the JSON by hand: the two names are quoted with JSONObject.quote and the amount is
	 * left bare. For example, name Home, reward Coins and amount 5 give
	 * {"placementName":"Home","rewardName":"Coins","rewardAmount":5}.
	 * GetRewardedVideoPlacementInfoFunction uses it too.
	 */
	public static String toJson(Placement placement) {
		return "{\"placementName\":" + JSONObject.quote(placement.getPlacementName()) + ",\"rewardName\":"
				+ JSONObject.quote(placement.getRewardName()) + ",\"rewardAmount\":" + placement.getRewardAmount() + "}";
	}

	@Override
	public void onRewardedVideoInitFail(String error) {
		// The error string becomes the level unchanged, so AIR must read it as plain text, not
		// JSON.
		context.dispatchStatusEventAsync("onRewardedVideoInitFail", error);
	}

	@Override
	public void onRewardedVideoAdOpened() {
		context.dispatchStatusEventAsync("onRewardedVideoAdOpened", "");
	}

	@Override
	public void onRewardedVideoAdRewarded(Placement placement) {
		context.dispatchStatusEventAsync("onRewardedVideoAdRewarded", toJson(placement));
	}

	@Override
	public void onRewardedVideoAdClosed() {
		context.dispatchStatusEventAsync("onRewardedVideoAdClosed", "");
	}

	@Override
	public void onInterstitialInitFailed(String error) {
		context.dispatchStatusEventAsync("onInterstitialInitFailed", error);
	}

	@Override
	public void onInterstitialReady() {
		context.dispatchStatusEventAsync("onInterstitialReady", "");
	}

	@Override
	public void onInterstitialOpen() {
		context.dispatchStatusEventAsync("onInterstitialOpen", "");
	}

	@Override
	public void onInterstitialShowSuccess() {
		context.dispatchStatusEventAsync("onInterstitialShowSuccess", "");
	}

	@Override
	public void onInterstitialClose() {
		context.dispatchStatusEventAsync("onInterstitialClose", "");
	}

	@Override
	public void onOfferwallInitFail(String error) {
		context.dispatchStatusEventAsync("onOfferwallInitFail", error);
	}

	@Override
	public void onOfferwallOpened() {
		context.dispatchStatusEventAsync("onOfferwallOpened", "");
	}

	@Override
	public void onOfferwallAdCredited(int credits, int totalCredits) {
		// For example, 3 credits of 10 in total gives {"credits":3,"totalCredits":10}.
		context.dispatchStatusEventAsync("onOfferwallAdCredited", "{\"credits\":" + credits + ",\"totalCredits\":" + totalCredits + "}");
	}
}
