/*
 * Parses the first argument as a JSON object and passes its top-level keys and values to the SDK
 * as string pairs.
 */
package com.supersonic.adobeair.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SetSupersonicRewardedVideoCustomParamsFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			JSONObject json = new JSONObject(args[0].getAsString());
			Map<String, String> params = new HashMap<String, String>();
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				// getString turns non-string values into text; for example, {"level":3} gives the
				// pair level and "3".
				params.put(key, json.getString(key));
			}
			// Called only after the whole object is copied, so invalid JSON or a failing value
			// means no params are set in this call.
			SupersonicFactory.getInstance().setRewardedVideoCustomParams(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
