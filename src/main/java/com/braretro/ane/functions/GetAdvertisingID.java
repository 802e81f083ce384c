/*
 * Fetches the advertising ID on a background thread through an AsyncTask, and the call itself
 * returns null at once. The result is sent as a status event: ADID_SUCCESSFULL with the ID as the
 * level, or ADID_ERROR when the lookup fails or returns no ID.
 */
package com.braretro.ane.functions;

import android.content.Context;
import android.os.AsyncTask;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.braretro.ane.AdvertisingIdClient;
import com.braretro.ane.Extension;

public class GetAdvertisingID extends BaseFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		super.call(context, args);
		
		// The task receives the application context rather than the activity.
		ADTask task = new ADTask(context.getActivity().getApplicationContext());
		task.execute();

		return null;
	}

    private class ADTask extends AsyncTask<Object, Void, Object> {

        Context context;

        public ADTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(Object... params) {

            String advertId = null;

            try {
            	AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            	advertId = idInfo.getId();
			} catch (Exception e) {
				// The exception is logged and advertId stays null, which onPostExecute reports as
				// ADID_ERROR.
				Extension.log(getClass().getName() + ": " + e.getMessage() + " >> " + e.toString());
			}

	        return advertId;
        }

        @Override
        protected void onPostExecute(Object obj){
            // Runs on the main thread after doInBackground and uses Extension.context, which must
            // still be set at that point.
            if(obj != null)
                Extension.context.dispatchStatusEventAsync("ADID_SUCCESSFULL", (String)obj);
            else
                Extension.context.dispatchStatusEventAsync("ADID_ERROR", "ERROR");
        }
    }
}
