package com.supersonic.adobeair;

import com.adobe.fre.AirHost;
import com.adobe.fre.FREContext;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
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

    /** The status events since the last look, as "code level;". */
    private static String events() {
        StringBuilder events = new StringBuilder();
        for (String[] event : FREContext.events) {
            events.append(event[0]).append(' ').append(event[1]).append(';');
        }
        FREContext.events.clear();
        return events.toString();
    }

    @Test
    public void rewardedVideo() throws Exception {
        AirHost.call(context, "initRewardedVideo key user");
        assertTrue(is("isRewardedVideoAvailable"));
        String info = "{\"placementName\":\"DoubleCoins\",\"rewardName\":\"Coins\",\"rewardAmount\":20}";
        assertEquals(info, AirHost.call(context, "getRewardedVideoPlacementInfo DoubleCoins").getAsString());
        assertNull(AirHost.call(context, "getRewardedVideoPlacementInfo Nowhere"));
        assertFalse(is("isRewardedVideoPlacementCapped DoubleCoins"));
        AirHost.call(context, "showRewardedVideoWithPlacement DoubleCoins");
        assertTrue(is("isRewardedVideoPlacementCapped DoubleCoins"));
        AirHost.call(context, "showRewardedVideoWithPlacement DoubleCoins");
        assertEquals("onRewardedVideoInitSuccess ;onRewardedVideoAdOpened ;onRewardedVideoAdRewarded " + info
                + ";onRewardedVideoAdClosed ;", events());
    }

    @Test
    public void interstitial() throws Exception {
        AirHost.call(context, "initInterstitial key user");
        AirHost.call(context, "loadInterstitial");
        assertTrue(is("isInterstitialReady"));
        AirHost.call(context, "showInterstitial");
        assertFalse(is("isInterstitialReady"));
        assertEquals("onInterstitialInitSuccess ;onInterstitialReady ;onInterstitialOpen ;onInterstitialShowSuccess ;"
                + "onInterstitialClose ;", events());
    }

    @Test
    public void offerwall() throws Exception {
        AirHost.call(context, "initOfferwall key user");
        assertTrue(is("isOfferwallAvailable"));
        AirHost.call(context, "showOfferwall");
        AirHost.call(context, "showOfferwall");
        AirHost.call(context, "getOfferwallCredits");
        assertEquals("onOfferwallInitSuccess ;onOfferwallOpened ;onOfferwallOpened ;"
                + "onOfferwallAdCredited {\"credits\":50,\"totalCredits\":50};", events());
    }

    @Test
    public void userSettingsReachTheSdk() throws Exception {
        AirHost.call(context, "setAge 41");
        AirHost.call(context, "setGender male");
        AirHost.call(context, "setMediationSegment whales");
        assertTrue(is("setDynamicUserId player-7"));
        assertFalse(is("setDynamicUserId \"\""));
        assertEquals(41, settings.get("age"));
        assertEquals("male", settings.get("gender"));
        assertEquals("whales", settings.get("segment"));
        assertEquals("player-7", settings.get("dynamicUserId"));
    }

    @Test
    public void otherSettingsAndLifecycle() throws Exception {
        AirHost.call(context, "setPluginData AdobeAir \"6.3\" \"22.0\"");
        AirHost.call(context, "shouldTrackNetworkState true");
        AirHost.call(context, "setSupersonicRewardedVideoCustomParams {\"level\":\"12\"}");
        AirHost.call(context, "onResume");
        assertEquals(true, settings.get("resumed"));
        AirHost.call(context, "onPause");
        AirHost.call(context, "reportAppStarted");
        AirHost.call(context, "validateIntegration");
        assertEquals("AdobeAir 6.3 22.0", settings.get("plugin"));
        assertEquals(true, settings.get("trackNetworkState"));
        assertEquals(Collections.singletonMap("level", "12"), settings.get("customParams"));
        assertEquals(false, settings.get("resumed"));
        assertEquals(1, settings.get("appStarts"));
        assertEquals("plugin set: AdobeAir 6.3 22.0", ShadowLog.getLogsForTag("Supersonic").get(2).msg);

        String advertiserId = AirHost.call(context, "getAdvertiserId").getAsString();
        assertEquals(36, advertiserId.length());
        assertEquals(advertiserId, AirHost.call(context, "getAdvertiserId").getAsString());

        AirHost.call(context, "initRewardedVideo key user");
        AirHost.call(context, "setSupersonicClientSideCallbacks false");
        AirHost.call(context, "showRewardedVideo");
        AirHost.call(context, "setSupersonicClientSideCallbacks true");
        assertEquals("onRewardedVideoInitSuccess ;onRewardedVideoAdOpened ;onRewardedVideoAdClosed ;", events());
    }

    @Test
    public void initWithEmptyAppKeyFails() throws Exception {
        AirHost.call(context, "initRewardedVideo \"\" user");
        AirHost.call(context, "initInterstitial \"\" user");
        AirHost.call(context, "initOfferwall \"\" user");
        AirHost.call(context, "loadInterstitial");
        assertFalse(is("isRewardedVideoAvailable") || is("isInterstitialReady") || is("isOfferwallAvailable"));
        assertEquals("onRewardedVideoInitFail empty app key;onInterstitialInitFailed empty app key;"
                + "onOfferwallInitFail empty app key;", events());
    }
}
