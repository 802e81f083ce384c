/*
 * Registers the native functions that an Adobe AIR extension context exposes to ActionScript, each
 * under the string name the ActionScript side passes when calling it. The AIR runtime asks the
 * context for its function map and dispatches each call by name to the matching FREFunction
 * instance. No state is kept between calls: every invocation of getFunctions builds a fresh map
 * with fresh function objects, and dispose has nothing to release.
 */
package com.supersonic.adobeair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.supersonic.adobeair.functions.GetAdvertiserIdFunction;
import com.supersonic.adobeair.functions.GetOfferwallCreditsFunction;
import com.supersonic.adobeair.functions.GetRewardedVideoPlacementInfoFunction;
import com.supersonic.adobeair.functions.InitInterstitialFunction;
import com.supersonic.adobeair.functions.InitOfferwallFunction;
import com.supersonic.adobeair.functions.InitRewardedVideoFunction;
import com.supersonic.adobeair.functions.IsInterstitialPlacementCappedFunction;
import com.supersonic.adobeair.functions.IsInterstitialReadyFunction;
import com.supersonic.adobeair.functions.IsOfferwallAvailableFunction;
import com.supersonic.adobeair.functions.IsRewardedVideoAvailableFunction;
import com.supersonic.adobeair.functions.IsRewardedVideoPlacementCappedFunction;
import com.supersonic.adobeair.functions.LoadInterstitialFunction;
import com.supersonic.adobeair.functions.OnPauseFunction;
import com.supersonic.adobeair.functions.OnResumeFunction;
import com.supersonic.adobeair.functions.ReportAppStartedFunction;
import com.supersonic.adobeair.functions.SetAgeFunction;
import com.supersonic.adobeair.functions.SetDynamicUserIdFunction;
import com.supersonic.adobeair.functions.SetGenderFunction;
import com.supersonic.adobeair.functions.SetMediationSegmentFunction;
import com.supersonic.adobeair.functions.SetPluginDataFunction;
import com.supersonic.adobeair.functions.SetSupersonicClientSideCallbacksFunction;
import com.supersonic.adobeair.functions.SetSupersonicRewardedVideoCustomParamsFunction;
import com.supersonic.adobeair.functions.ShouldTrackNetworkStateFunction;
import com.supersonic.adobeair.functions.ShowInterstitialFunction;
import com.supersonic.adobeair.functions.ShowInterstitialWithPlacementFunction;
import com.supersonic.adobeair.functions.ShowOfferwallFunction;
import com.supersonic.adobeair.functions.ShowRewardedVideoFunction;
import com.supersonic.adobeair.functions.ShowRewardedVideoWithPlacementFunction;
import com.supersonic.adobeair.functions.ValidateIntegrationFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The context has no fields, so each registered function works only from its arguments and the
 * context passed to its call method.
 */
public class AndroidBridgeContext extends FREContext {
	@Override  
	public Map<String, FREFunction> getFunctions() {
		// A plain HashMap is enough because entries are only looked up by name and their order
		// does not matter.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>(); 
		
		// General setup entries such as plugin data, network tracking and user id are grouped
		// ahead of the per-ad-unit entries, but insertion order has no effect on lookup.
		functionMap.put("setPluginData", new SetPluginDataFunction());
		
		functionMap.put("shouldTrackNetworkState", new ShouldTrackNetworkStateFunction());
		
		functionMap.put("setDynamicUserId", new SetDynamicUserIdFunction());
		
		functionMap.put("reportAppStarted", new ReportAppStartedFunction());
		
		functionMap.put("validateIntegration", new ValidateIntegrationFunction());

		functionMap.put("getAdvertiserId", new GetAdvertiserIdFunction());
		
		functionMap.put("getRewardedVideoPlacementInfo", new GetRewardedVideoPlacementInfoFunction());
		
		functionMap.put("setSupersonicClientSideCallbacks", new SetSupersonicClientSideCallbacksFunction());
		
		functionMap.put("setSupersonicRewardedVideoCustomParams", new SetSupersonicRewardedVideoCustomParamsFunction());
		
		functionMap.put("onResume", new OnResumeFunction());
		
		functionMap.put("onPause", new OnPauseFunction());
		
		functionMap.put("setAge", new SetAgeFunction());
		
		functionMap.put("setGender", new SetGenderFunction());
		
		functionMap.put("setMediationSegment", new SetMediationSegmentFunction());
		
		// Rewarded video, interstitial and offerwall each get an init entry plus show and
		// availability or capping queries; this map only exposes them and enforces no order
		// between init and show.
		functionMap.put("initRewardedVideo", new InitRewardedVideoFunction());
		
		functionMap.put("showRewardedVideo", new ShowRewardedVideoFunction());
		
		functionMap.put("showRewardedVideoWithPlacement", new ShowRewardedVideoWithPlacementFunction());
		
		functionMap.put("isRewardedVideoAvailable", new IsRewardedVideoAvailableFunction());
		
		functionMap.put("isRewardedVideoPlacementCapped", new IsRewardedVideoPlacementCappedFunction());
		
		functionMap.put("initInterstitial", new InitInterstitialFunction());
		
		functionMap.put("loadInterstitial", new LoadInterstitialFunction());
		
		functionMap.put("showInterstitial", new ShowInterstitialFunction());
		
		functionMap.put("showInterstitialWithPlacement", new ShowInterstitialWithPlacementFunction());
		
		functionMap.put("isInterstitialReady", new IsInterstitialReadyFunction());
		
		functionMap.put("isInterstitialPlacementCapped", new IsInterstitialPlacementCappedFunction());
		
		functionMap.put("initOfferwall", new InitOfferwallFunction());
		
		functionMap.put("showOfferwall", new ShowOfferwallFunction());
		
		functionMap.put("isOfferwallAvailable", new IsOfferwallAvailableFunction());
		
		functionMap.put("getOfferwallCredits", new GetOfferwallCreditsFunction());

		// A new map is built on every call, so changes made to a returned map never affect a later
		// call.
		return functionMap;
	}
	
	/**
	 * Empty because the context itself allocates no fields or resources that need releasing.
	 */
	@Override  
	public void dispose() {  
	}
}
