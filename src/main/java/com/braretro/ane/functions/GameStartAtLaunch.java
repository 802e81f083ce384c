/*
 * Creates the sign-in helper on the AIR activity if there is none yet, starts a user-initiated
 * sign-in and returns null at once.
 */
package com.braretro.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.braretro.ane.Extension;

public class GameStartAtLaunch extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        super.call(context, args);

        Extension.context.createHelperIfNeeded(context.getActivity()).beginUserInitiatedSignIn();

        return null;
    }
}
