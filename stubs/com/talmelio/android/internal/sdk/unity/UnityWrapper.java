// Stand-in for the platform SDK: the wrapper that engine plug-ins call, keeping one player's name, best score, play time and rating.
package com.talmelio.android.internal.sdk.unity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talmelio.android.api.TalmelioAPI;
import com.talmelio.android.api.TalmelioEventBundleListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UnityWrapper {
    private final TalmelioAPI api = new TalmelioAPI();
    private String playerName = "";
    private int bestScore;
    private long playTime;
    private double ratingSum;
    private double ratingWeight;
    private int messagesShown;

    public static UnityWrapper initializeWrapper(Activity activity, long debug, String gameId, String authToken) {
        final UnityWrapper wrapper = new UnityWrapper();
        // Starts once the caller has registered its listeners.
        new Handler(Looper.getMainLooper()).post(() -> wrapper.fire("SESSION_STARTED", null));
        return wrapper;
    }

    private void fire(String name, String bundleJson) {
        for (TalmelioEventBundleListener listener : api.listeners) {
            listener.onTalmelioEventBundle(name, bundleJson);
        }
    }

    public void TalmelioAPISetPlayerName(String name) {
        playerName = name;
        fire("PLAYER_UPDATED", "{\"name\":" + JSONObject.quote(name) + "}");
    }

    public String TalmelioAPIGetPlayerTag(Context context) {
        return playerName + "@" + context.getPackageName();
    }

    public boolean TalmelioAPISubmitScore(int score, boolean tracked) {
        boolean best = score > bestScore;
        bestScore = Math.max(score, bestScore);
        if (tracked) {
            Map<String, Object> bundle = new HashMap<String, Object>();
            bundle.put("score", score);
            bundle.put("best", bestScore);
            api.analytics().autoEventListener.onAutoEvent("score_submitted", bundle);
        }
        return best;
    }

    public long TalmelioAPIAddPlayTime(long seconds) {
        return playTime += seconds;
    }

    public double TalmelioAPIRate(double stars, float weight) {
        ratingSum += stars * weight;
        ratingWeight += weight;
        return ratingSum / ratingWeight;
    }

    /** The player presses the message's custom button. */
    public int TalmelioAPIShowMessage(Activity activity, String button) {
        api.analytics().buttonListener.onAction(button);
        return ++messagesShown;
    }
}
