/*
 * Passes the first argument, read as a boolean, to the SDK's shouldTrackNetworkState. A missing or
 * non-boolean argument is printed and ignored.
 */
package com.supersonic.adobeair.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class ShouldTrackNetworkStateFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			SupersonicFactory.getInstance().shouldTrackNetworkState(args[0].getAsBool());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
