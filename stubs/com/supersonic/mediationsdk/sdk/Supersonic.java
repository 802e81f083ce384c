// Stand-in for the Supersonic ad mediation SDK: no network and no UI; ads, placements, credits and settings kept in memory.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class Supersonic {
    private static final String NO_KEY = "empty app key";
    /** As the ad server would configure them. */
    private final Map<String, Placement> placements = new HashMap<String, Placement>();
    /** What the app has told the SDK. */
    public final Map<String, Object> settings = new TreeMap<String, Object>();
    private RewardedVideoListener videoListener;
    private InterstitialListener interstitialListener;
    private OfferwallListener offerwallListener;
    private boolean videoAvailable;
    private boolean interstitialInitialized;
    private boolean interstitialReady;
    private boolean offerwallAvailable;
    private int pendingCredits;
    private int totalCredits;

    Supersonic() {
        for (Placement placement : new Placement[] {new Placement("DefaultRewardedVideo", "Coins", 10, 3),
                new Placement("DoubleCoins", "Coins", 20, 1), new Placement("DefaultInterstitial", "", 0, 5),
                new Placement("LevelEnd", "", 0, 1)}) {
            placements.put(placement.getPlacementName(), placement);
        }
        settings.put("clientSideCallbacks", true);
    }

    private boolean init(String appKey, String userId) {
        settings.put("appKey", appKey);
        settings.put("userId", userId);
        // An empty app key is the only init failure this stub knows.
        return !appKey.isEmpty();
    }

    private boolean show(String placementName) {
        Placement placement = placements.get(placementName);
        if (placement == null || placement.shows >= placement.cap) {
            return false;
        }
        placement.shows++;
        return true;
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        videoListener = listener;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public void initRewardedVideo(Activity activity, String appKey, String userId) {
        if (!(videoAvailable = init(appKey, userId))) {
            videoListener.onRewardedVideoInitFail(NO_KEY);
        }
    }

    public void initInterstitial(Activity activity, String appKey, String userId) {
        if (!(interstitialInitialized = init(appKey, userId))) {
            interstitialListener.onInterstitialInitFailed(NO_KEY);
        }
    }

    public void initOfferwall(Activity activity, String appKey, String userId) {
        if (!(offerwallAvailable = init(appKey, userId))) {
            offerwallListener.onOfferwallInitFail(NO_KEY);
        }
    }

    public boolean isRewardedVideoAvailable() {
        return videoAvailable;
    }

    public void showRewardedVideo() {
        showRewardedVideo("DefaultRewardedVideo");
    }

    /**
     * Opened, rewarded and closed fire at once on the calling thread, while the real SDK first
     * plays a full-screen video.
     */
    public void showRewardedVideo(String placementName) {
        if (videoAvailable && show(placementName)) {
            videoListener.onRewardedVideoAdOpened();
            if ((Boolean) settings.get("clientSideCallbacks")) {
                videoListener.onRewardedVideoAdRewarded(placements.get(placementName));
            }
            videoListener.onRewardedVideoAdClosed();
        }
    }

    public Placement getPlacementInfo(String placementName) {
        return placements.get(placementName);
    }

    public boolean isPlacementCapped(String placementName) {
        Placement placement = placements.get(placementName);
        return placement != null && placement.shows >= placement.cap;
    }

    /**
     * Ready is reported at once with nothing fetched, while the real SDK loads an ad over the
     * network first.
     */
    public void loadInterstitial() {
        if (interstitialReady = interstitialInitialized) {
            interstitialListener.onInterstitialReady();
        }
    }

    public boolean isInterstitialReady() {
        return interstitialReady;
    }

    public void showInterstitial() {
        showInterstitial("DefaultInterstitial");
    }

    public void showInterstitial(String placementName) {
        if (interstitialReady && show(placementName)) {
            interstitialReady = false;
            interstitialListener.onInterstitialOpen();
            interstitialListener.onInterstitialShowSuccess();
            interstitialListener.onInterstitialClose();
        }
    }

    public boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    /** The user completes an offer worth 25 credits, which wait for getOfferwallCredits. */
    public void showOfferwall() {
        if (offerwallAvailable) {
            offerwallListener.onOfferwallOpened();
            pendingCredits += 25;
        }
    }

    public void getOfferwallCredits() {
        totalCredits += pendingCredits;
        offerwallListener.onOfferwallAdCredited(pendingCredits, totalCredits);
        pendingCredits = 0;
    }

    public void setAge(int age) {
        settings.put("age", age);
    }

    public void setGender(String gender) {
        settings.put("gender", gender);
    }

    public void setMediationSegment(String segment) {
        settings.put("segment", segment);
    }

    public boolean setDynamicUserId(String userId) {
        if (userId.isEmpty()) {
            return false;
        }
        settings.put("dynamicUserId", userId);
        return true;
    }

    public void setPluginData(String pluginType, String pluginVersion, String pluginFrameworkVersion) {
        settings.put("plugin", pluginType + " " + pluginVersion + " " + pluginFrameworkVersion);
    }

    public void shouldTrackNetworkState(boolean track) {
        settings.put("trackNetworkState", track);
    }

    public void setClientSideCallbacks(boolean enabled) {
        settings.put("clientSideCallbacks", enabled);
    }

    public void setRewardedVideoCustomParams(Map<String, String> params) {
        settings.put("customParams", params);
    }

    public void onResume(Activity activity) {
        settings.put("resumed", true);
    }

    public void onPause(Activity activity) {
        settings.put("resumed", false);
    }

    public void reportAppStarted(Activity activity) {
        settings.merge("appStarts", 1, (a, b) -> (Integer) a + 1);
    }

    /** Made from the device's ANDROID_ID. */
    public String getAdvertiserId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(("advertiser " + androidId).getBytes()).toString();
    }

    public void validateIntegration(Activity activity) {
        for (String key : new String[] {"appKey", "userId", "plugin", "age", "gender", "segment"}) {
            Log.i("Supersonic", key + (settings.containsKey(key) ? " set: " + settings.get(key) : " missing"));
        }
    }
}
