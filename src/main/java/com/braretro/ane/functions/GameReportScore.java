/*
 * Submits an integer score to a Google Play Games leaderboard chosen by ID. Nothing is sent when
 * the player is not signed in, and any failure is only printed.
 */
package com.braretro.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.braretro.ane.Extension;
import com.google.android.gms.games.Games;

public class GameReportScore extends BaseFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);

        try
        {
            String leaderboardID = args[0].getAsString();
            int score = args[1].getAsInt();

            // Creates the helper first, because isSignedIn reads it directly.
            Extension.context.createHelperIfNeeded(context.getActivity());

            if(Extension.context.isSignedIn())
                Games.Leaderboards.submitScore(Extension.context.getApiClient(), leaderboardID, score);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }
}
