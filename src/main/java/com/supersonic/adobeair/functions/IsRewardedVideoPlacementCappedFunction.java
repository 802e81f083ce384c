/*
 * Returns, as an AIR boolean, whether the SDK reports the placement named by the first argument as
 * capped.
 */
package com.supersonic.adobeair.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class IsRewardedVideoPlacementCappedFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject isCapped = null;
		
		try {
			isCapped = FREObject.newObject(SupersonicFactory.getInstance().isPlacementCapped(args[0].getAsString()));
		} catch (Exception e) {
			// Any exception, such as a missing argument, yields null instead of a boolean.
			e.printStackTrace();
		}
		
		return isCapped;
	}
}
