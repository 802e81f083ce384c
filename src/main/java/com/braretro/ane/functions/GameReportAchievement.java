/*
 * Reports achievement progress to Google Play Games. It reads an achievement ID and an integer,
 * makes sure the game helper exists, and, when signed in, unlocks the achievement if the integer
 * is 0 or otherwise sets its steps to that value.
 */
package com.braretro.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.braretro.ane.Extension;
import com.google.android.gms.games.Games;

public class GameReportAchievement extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        super.call(context, args);
        try
        {
            // Missing or wrongly typed arguments throw here; the exception is caught below, so the
            // call does nothing.
            String achievementID = args[0].getAsString();
            int percent = args[1].getAsInt();

            // Makes sure the helper exists before isSignedIn, which reads the helper directly.
            Extension.context.createHelperIfNeeded(context.getActivity());

            if(Extension.context.isSignedIn())
                if (percent == 0)
                    Games.Achievements.unlock(Extension.context.getApiClient(), achievementID);
                else
                    Games.Achievements.setSteps(Extension.context.getApiClient(), achievementID, percent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
