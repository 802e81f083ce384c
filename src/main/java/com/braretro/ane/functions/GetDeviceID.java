/*
 * Returns the device's Settings.Secure.ANDROID_ID string to ActionScript synchronously. It returns
 * null if wrapping the string in an FREObject throws FREWrongThreadException.
 */
package com.braretro.ane.functions;

import android.provider.Settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class GetDeviceID extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        FREObject result = null;

        try {
            String androidId = Settings.Secure.getString(context.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

            result = FREObject.newObject(androidId);
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }
}
