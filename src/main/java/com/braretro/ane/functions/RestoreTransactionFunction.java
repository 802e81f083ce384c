/*
 * Starts a background inventory query with the extension context as listener, and returns null
 * before the query finishes.
 */
package com.braretro.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.braretro.ane.Extension;

public class RestoreTransactionFunction extends BaseFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		super.call(context, args);
		
		// Answered by onQueryInventoryFinished with RESTORE_INFO_RECEIVED.
		Extension.context.getIabHelper().queryInventoryAsync(Extension.context);
		
		return null;
	}
}
