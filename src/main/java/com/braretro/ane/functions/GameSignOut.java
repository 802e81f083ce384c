/*
 * Signs the player out of Google Play Games if signed in. It creates the game helper first so the
 * sign-in check has one to read; errors are printed and the call returns null.
 */
package com.braretro.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.braretro.ane.Extension;
import com.braretro.ane.GameHelper;

public class GameSignOut extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        try
        {
            GameHelper helper = Extension.context.createHelperIfNeeded(context.getActivity());

            if (helper != null)
                if(Extension.context.isSignedIn())
                    helper.signOut();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }
}
