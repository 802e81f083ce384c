/*
 * Consumes the owned purchase whose product id AIR passes. It first queries the inventory in the
 * background, then either hands the purchase to consumeAsync or dispatches CONSUME_ERROR.
 */
package com.braretro.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.braretro.ane.Extension;
import com.braretro.ane.ExtensionContext;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;

public class RemovePurchaseFromQueuePurchase extends BaseFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		super.call(context, args);
		
		final String id = getStringFromFREObject(args[0]);
		final IabHelper helper = Extension.context.getIabHelper();
		
		helper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
			@Override
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
				// A failed query and an unowned id both end as a null purchase, so both lead to
				// CONSUME_ERROR.
				Purchase purchase = result.isSuccess() ? inventory.getPurchase(id) : null;
				// consumeAsync reports back to the context, so the context passed in must be an
				// ExtensionContext or the cast throws.
				if (purchase != null)
					helper.consumeAsync(purchase, (ExtensionContext) context);
				else
					context.dispatchStatusEventAsync("CONSUME_ERROR", "ERROR");
			}
		});
		
		return null;
	}
}
