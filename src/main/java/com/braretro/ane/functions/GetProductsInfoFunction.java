/*
 * Takes an array of product ids from AIR and queries the store for their details in the
 * background. It answers with one status event: either the known details as a bracketed list or an
 * error.
 */
package com.braretro.ane.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.braretro.ane.Extension;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;

import java.util.ArrayList;
import java.util.List;

public class GetProductsInfoFunction extends BaseFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		super.call(context, args);
		
		final List<String> ids = getListOfStringFromFREArray((FREArray) args[0]);
		
		// The true asks for product details along with the inventory; getSkuDetails reads those
		// details below.
		Extension.context.getIabHelper().queryInventoryAsync(true, ids, new IabHelper.QueryInventoryFinishedListener() {
			@Override
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
				if (!result.isSuccess()) {
					context.dispatchStatusEventAsync("PRODUCT_INFO_ERROR", "ERROR");
					return;
				}
				// Products the store doesn't know are left out of the JSON array.
				List<String> details = new ArrayList<String>();
				for (String id : ids) {
					if (inventory.getSkuDetails(id) != null)
						details.add(inventory.getSkuDetails(id));
				}
				// List.toString joins the entries. For example, ids [coins, gems] with only coins
				// known gives "[" plus the coins details plus "]", and none known gives "[]".
				context.dispatchStatusEventAsync("PRODUCT_INFO_RECEIVED", details.toString());
			}
		});
		
		return null;
	}
}
