/*
 * Extension entry point whose initialize and dispose do nothing. Each createContext call returns a
 * fresh AndroidBridgeContext, whatever the context type.
 */
package com.supersonic.adobeair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class SupersonicExtension implements FREExtension {
	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		return new AndroidBridgeContext();
	}

	@Override
	public void dispose() {
	}
}
