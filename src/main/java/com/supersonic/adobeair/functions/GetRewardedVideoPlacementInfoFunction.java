/*
 * Looks up the placement named by the first argument and returns it as JSON built by
 * SupersonicListener.toJson.
 */
package com.supersonic.adobeair.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.supersonic.adobeair.SupersonicListener;
import com.supersonic.mediationsdk.sdk.Placement;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class GetRewardedVideoPlacementInfoFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject placementInfo = null;
		
		try {
			Placement placement = SupersonicFactory.getInstance().getPlacementInfo(args[0].getAsString());
			// An unknown placement, a missing argument or any exception leaves the result null.
			if (placement != null)
				placementInfo = FREObject.newObject(SupersonicListener.toJson(placement));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return placementInfo;
	}
}
