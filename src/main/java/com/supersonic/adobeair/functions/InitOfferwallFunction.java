/*
 * Binds a new listener to the calling context for offerwall callbacks, then initializes the
 * offerwall with the first two arguments as strings.
 */
package com.supersonic.adobeair.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.supersonic.adobeair.SupersonicListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class InitOfferwallFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			Supersonic supersonic = SupersonicFactory.getInstance();
			// Set before init, so any callback that init triggers finds the listener. A failure,
			// such as a missing argument, is only printed, and AIR gets null.
			supersonic.setOfferwallListener(new SupersonicListener(context));
			supersonic.initOfferwall(context.getActivity(), args[0].getAsString(), args[1].getAsString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
