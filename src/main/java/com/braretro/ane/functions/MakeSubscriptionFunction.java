/*
 * Starts a subscription purchase by launching BillingActivity with the MAKE_SUBSCRIPTION type and
 * the product ID as extras. A null ID, including one whose conversion failed, is reported straight
 * away as a PURCHASE_ERROR status event.
 */
package com.braretro.ane.functions;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.braretro.ane.Extension;
import com.braretro.ane.activities.BillingActivity;

public class MakeSubscriptionFunction extends BaseFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		super.call(context, args);
		
		String id = getStringFromFREObject(args[0]);
		
		if(id == null)
		{
			Extension.log("Can't make subscription with null purchaseId");
			Extension.context.dispatchStatusEventAsync("PURCHASE_ERROR", "ERROR");
		}
		else
		{
			Extension.log("Making subscription with ID: " + id);
			
			// The purchase itself happens in BillingActivity; this call returns null either way.
			Intent intent = new Intent(context.getActivity().getApplicationContext(), BillingActivity.class);
			intent.putExtra("type", BillingActivity.MAKE_SUBSCRIPTION);
			intent.putExtra("purchaseId", id);
			context.getActivity().startActivity(intent);
		}
		
		return null;
	}
}
