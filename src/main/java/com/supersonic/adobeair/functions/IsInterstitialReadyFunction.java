/*
 * Returns the SDK's interstitial-ready flag as an AIR boolean.
 */
package com.supersonic.adobeair.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class IsInterstitialReadyFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject isReady = null;
		
		try {
			isReady = FREObject.newObject(SupersonicFactory.getInstance().isInterstitialReady());
		} catch (Exception e) {
			// If the SDK call or the wrapping throws, AIR gets null instead of a boolean.
			e.printStackTrace();
		}
		
		return isReady;
	}
}
