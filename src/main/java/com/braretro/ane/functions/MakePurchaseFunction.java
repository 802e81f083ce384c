/*
 * Starts BillingActivity for a one-time purchase of the id AIR passes, or dispatches
 * PURCHASE_ERROR at once when the id is null.
 */
package com.braretro.ane.functions;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.braretro.ane.Extension;
import com.braretro.ane.activities.BillingActivity;

public class MakePurchaseFunction extends BaseFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		super.call(context, args);
		
		String id = getStringFromFREObject(args[0]);
		
		if(id == null)
		{
			Extension.log("Can't make purchase with null purchaseId");
			Extension.context.dispatchStatusEventAsync("PURCHASE_ERROR", "ERROR");
		}
		else
		{
			Extension.log("Making purchase with ID: " + id);
			
			// The purchase outcome reaches AIR later as a status event from BillingActivity, not
			// through this return value, which is always null.
			Intent intent = new Intent(context.getActivity().getApplicationContext(), BillingActivity.class);
			intent.putExtra("type", BillingActivity.MAKE_PURCHASE);
			intent.putExtra("purchaseId", id);
			context.getActivity().startActivity(intent);
		}
		
		return null;
	}
}
