/*
 * Launches SignInActivity to run sign-in. The result arrives later as a status event from the
 * context's sign-in callbacks, not as this call's return value.
 */
package com.braretro.ane.functions;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.braretro.ane.activities.SignInActivity;

public class GameSignIn extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);
        Intent intent = new Intent(context.getActivity().getApplicationContext(), SignInActivity.class);
        context.getActivity().startActivity(intent);
        return null;
    }
}
