/*
 * Opens the Google Play Games screen for one leaderboard, chosen by ID, when the player is signed
 * in, creating the game helper first if needed.
 */
package com.braretro.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.braretro.ane.Extension;
import com.braretro.ane.GameHelper;
import com.google.android.gms.games.Games;

public class GameShowLeaderboard extends BaseFunction {

    /**
     * Request code passed with the leaderboard intent.
     */
    final int RC_UNUSED = 9004;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        try
        {
            // Read before the helper is touched, so a bad argument ends the call before any helper
            // is created.
            String leaderboardID = args[0].getAsString();

            GameHelper helper = Extension.context.createHelperIfNeeded(context.getActivity());

            if(helper != null && Extension.context.isSignedIn())
                context.getActivity().startActivityForResult(Games.Leaderboards.getLeaderboardIntent(helper.getApiClient(), leaderboardID), RC_UNUSED);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }
}
