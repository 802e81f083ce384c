/*
 * Entry point for the native extension. createContext builds an ExtensionContext and keeps it in
 * the static context that the function classes read, and dispose clears it. log writes debug lines
 * under one tag.
 */
package com.braretro.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension {
	
	public static ExtensionContext context;
	private static String TAG = "ANE";

	public static void log(String message)
	{
		Log.d(TAG,message);
	}

    @Override
    public void initialize() {

    }

    @Override
    public FREContext createContext(String s) {
        return context = new ExtensionContext();
    }

    @Override
    public void dispose() {
        context = null;
    }
}
