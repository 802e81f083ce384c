/*
 * Handles initLib. It reads a billing key, a logging flag and a Crittercism key from the first
 * three arguments, then sets up billing and then Crittercism on the context.
 */
package com.braretro.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.braretro.ane.Extension;

public class InitFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        
        super.call(context, args);
        
        // With fewer than three arguments this throws before any setup runs; a failed conversion
        // instead passes null or false on.
        String iabKey = getStringFromFREObject(args[0]);
        Boolean logs = getBooleanFromFREObject(args[1]);
        String crittercismKey = getStringFromFREObject(args[2]);

        Extension.context.setupIab(iabKey, logs);
        
        Extension.context.setupCrittercism(crittercismKey);

        return null;
    }
}
