/*
 * Forwards the AIR activity to the SDK's onResume. AIR must call this itself on resume, since no
 * other shown code does.
 */
package com.supersonic.adobeair.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class OnResumeFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		SupersonicFactory.getInstance().onResume(context.getActivity());
		return null;
	}
}
