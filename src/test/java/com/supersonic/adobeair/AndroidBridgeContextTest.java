/*
 * Robolectric tests of the Supersonic extension: each one sends call lines through AirHost and
 * checks the call's boolean or string result, the status events raised, or the settings map of the
 * shared SDK instance. is reads a call's result as a boolean; events runs lines in order and then
 * returns the events they raised as one list string. Placement show counts, credits and settings
 * live on for the whole run, so the outcome of a test depends on which placements the others use.
 */
package com.supersonic.adobeair;

import com.adobe.fre.AirHost;
import com.adobe.fre.FREContext;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The SDK stand-in is one instance for the whole run, so each test inits what it uses. */
@RunWith(RobolectricTestRunner.class)
public class AndroidBridgeContextTest {
    private FREContext context;
    private final Map<String, Object> settings = SupersonicFactory.getInstance().settings;

    @Before
    public void start() {
        context = AirHost.start(new SupersonicExtension());
    }

    private boolean is(String line) throws Exception {
        return AirHost.call(context, line).getAsBool();
    }

    private String events(String... lines) throws Exception {
        for (String line : lines) {
            AirHost.call(context, line);
        }
        return AirHost.events().toString();
    }

    @Test
    public void rewardedVideo() throws Exception {
        String info = "{\"placementName\":\"DoubleCoins\",\"rewardName\":\"Coins\",\"rewardAmount\":20}";
        events("initRewardedVideo key user");
        assertTrue(is("isRewardedVideoAvailable"));
        assertEquals(info, AirHost.call(context, "getRewardedVideoPlacementInfo DoubleCoins").getAsString());
        assertNull(AirHost.call(context, "getRewardedVideoPlacementInfo Nowhere"));
        // DoubleCoins allows one show: before it, shows is 0 and the placement is not capped;
        // after one show, 1 >= 1 caps it, so the second show raises no events. No other test shows
        // DoubleCoins.
        assertFalse(is("isRewardedVideoPlacementCapped DoubleCoins"));
        assertEquals("[onRewardedVideoAdOpened , onRewardedVideoAdRewarded " + info + ", onRewardedVideoAdClosed ]",
                events("showRewardedVideoWithPlacement DoubleCoins"));
        assertTrue(is("isRewardedVideoPlacementCapped DoubleCoins"));
        assertEquals("[]", events("showRewardedVideoWithPlacement DoubleCoins"));
    }

    @Test
    public void interstitial() throws Exception {
        assertEquals("[onInterstitialReady ]", events("initInterstitial key user", "loadInterstitial"));
        assertTrue(is("isInterstitialReady"));
        assertEquals("[onInterstitialOpen , onInterstitialShowSuccess , onInterstitialClose ]", events("showInterstitial"));
        // Showing uses up the loaded interstitial, so another load is needed before the next show.
        assertFalse(is("isInterstitialReady"));
    }

    @Test
    public void offerwall() throws Exception {
        events("initOfferwall key user");
        assertTrue(is("isOfferwallAvailable"));
        // Each show adds 25 pending credits, so two shows give 50, which the credits call reports
        // as both the new and the total credits.
        assertEquals("[onOfferwallOpened , onOfferwallOpened , onOfferwallAdCredited {\"credits\":50,\"totalCredits\":50}]",
                events("showOfferwall", "showOfferwall", "getOfferwallCredits"));
    }

    @Test
    public void userSettingsReachTheSdk() throws Exception {
        events("setAge 41", "setGender male", "setMediationSegment whales");
        // && runs the empty-id call only after the first succeeds; the empty id is refused, so
        // dynamicUserId keeps player-7.
        assertTrue(is("setDynamicUserId player-7") && !is("setDynamicUserId \"\""));
        assertEquals("41 male whales player-7", settings.get("age") + " " + settings.get("gender") + " "
                + settings.get("segment") + " " + settings.get("dynamicUserId"));
    }

    @Test
    public void otherSettingsAndLifecycle() throws Exception {
        events("setPluginData AdobeAir \"6.3\" \"22.0\"", "shouldTrackNetworkState true", "onResume", "reportAppStarted",
                "setSupersonicRewardedVideoCustomParams {\"level\":\"12\"}", "validateIntegration");
        // appStarts is counted across the run; only this test reports a start, so it reads 1.
        assertEquals("{level=12} true true 1", settings.get("customParams") + " " + settings.get("resumed") + " "
                + settings.get("trackNetworkState") + " " + settings.get("appStarts"));
        events("onPause");
        assertEquals(false, settings.get("resumed"));
        // validateIntegration logs appKey, userId and then plugin under this tag, so the plugin
        // line is the third.
        assertEquals("plugin set: AdobeAir 6.3 22.0", ShadowLog.getLogsForTag("Supersonic").get(2).msg);
        assertEquals(36, AirHost.call(context, "getAdvertiserId").getAsString().length());
        // With client-side callbacks off, the default placement shows without the rewarded event;
        // the last line turns callbacks back on because the SDK instance is shared.
        assertEquals("[onRewardedVideoAdOpened , onRewardedVideoAdClosed ]", events("initRewardedVideo key user",
                "setSupersonicClientSideCallbacks false", "showRewardedVideo", "setSupersonicClientSideCallbacks true"));
    }

    @Test
    public void initWithEmptyAppKeyFails() throws Exception {
        // Each empty key fails its own init, and loadInterstitial then raises nothing, since the
        // interstitial never initialized.
        assertEquals("[onRewardedVideoInitFail empty app key, onInterstitialInitFailed empty app key, onOfferwallInitFail empty app key]",
                events("initRewardedVideo \"\" user", "initInterstitial \"\" user", "initOfferwall \"\" user", "loadInterstitial"));
        assertFalse(is("isRewardedVideoAvailable") || is("isInterstitialReady") || is("isOfferwallAvailable"));
    }
}
