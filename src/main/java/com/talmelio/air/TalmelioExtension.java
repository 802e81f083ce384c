/*
 * Serves as the AIR runtime's entry point for this native extension: it logs each lifecycle call
 * and returns a new TalmelioExtensionContext for every context request, whatever type is asked
 * for.
 */
package com.talmelio.air;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class TalmelioExtension implements FREExtension {

    private static final String TAG = "TalmelioExtension";

    @Override
    public void initialize() {
        Log.d(TAG, "Initializing...");
    }

    @Override
    public FREContext createContext(String contextType) {
        Log.d(TAG, "Creating context...");
        return new TalmelioExtensionContext();
    }

    @Override
    public void dispose() {
        Log.d(TAG, "Disposing...");
    } 
}
