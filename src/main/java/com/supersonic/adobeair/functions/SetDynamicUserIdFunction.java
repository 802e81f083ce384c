/*
 * Reads a user id string from the first ActionScript argument and passes it to the Supersonic
 * singleton's setDynamicUserId. It returns that result as an ActionScript boolean, or false when
 * no instance exists.
 */
package com.supersonic.adobeair.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class SetDynamicUserIdFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject isSucceeded = null;
		
		try {
			String userId = args[0].getAsString();
			Supersonic supersonic = SupersonicFactory.getInstance();
			if (supersonic != null) {
				if (supersonic.setDynamicUserId(userId))
					isSucceeded=FREObject.newObject(true);
				else
					isSucceeded = FREObject.newObject(false);
			} else {
				isSucceeded = FREObject.newObject(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Stays null if reading the argument or building the result threw, for example when no
		// argument was passed.
		return isSucceeded;
	}
}
