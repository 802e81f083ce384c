/*
 * Opens the Google Play Games achievements screen over the current activity when the player is
 * signed in, creating the game helper first if it does not exist yet.
 */
package com.braretro.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.braretro.ane.Extension;
import com.braretro.ane.GameHelper;
import com.google.android.gms.games.Games;

public class GameShowAchievements extends BaseFunction {

    /**
     * Request code passed with the achievements intent.
     */
    final int RC_UNUSED = 9003;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        try
        {
            GameHelper helper = Extension.context.createHelperIfNeeded(context.getActivity());

            if(helper != null && Extension.context.isSignedIn())
                context.getActivity().startActivityForResult(Games.Achievements.getAchievementsIntent(helper.getApiClient()), RC_UNUSED);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
