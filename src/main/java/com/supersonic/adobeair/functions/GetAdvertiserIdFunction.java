/*
 * Returns the mediation SDK's advertiser id for the AIR activity as a string, or null if reading
 * or wrapping it throws.
 */
package com.supersonic.adobeair.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class GetAdvertiserIdFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject advertiserId = null;
		
		try {
			advertiserId = FREObject.newObject(SupersonicFactory.getInstance().getAdvertiserId(context.getActivity()));
		} catch (Exception e) {
			// The stack trace is the only record of a failure; AIR just sees null.
			e.printStackTrace();
		}
		
		return advertiserId;
	}
}
