/*
 * Holds the state behind the ActionScript functions. getFunctions maps each function name to its
 * handler, and the handlers reach back through Extension.context to the billing helper and the
 * game helper kept here. Results from billing setup, consumption, inventory queries and game
 * sign-in come back as listener callbacks, and each is forwarded to ActionScript as a status event
 * with a code and a level string. Activities registered with registerActivity are finished once
 * sign-in succeeds or fails. setupIab must run before getIabHelper returns a helper, and
 * createHelperIfNeeded must run before getApiClient or isSignedIn, because both read mHelper with
 * no null check.
 */
package com.braretro.ane;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.crittercism.app.Crittercism;
import com.braretro.ane.functions.GameReportAchievement;
import com.braretro.ane.functions.GameReportScore;
import com.braretro.ane.functions.GameShowAchievements;
import com.braretro.ane.functions.GameShowLeaderboard;
import com.braretro.ane.functions.GameSignIn;
import com.braretro.ane.functions.GameSignOut;
import com.braretro.ane.functions.GameStartAtLaunch;
import com.braretro.ane.functions.GetAdvertisingID;
import com.braretro.ane.functions.GetDeviceID;
import com.braretro.ane.functions.GetProductsInfoFunction;
import com.braretro.ane.functions.InitFunction;
import com.braretro.ane.functions.MakePurchaseFunction;
import com.braretro.ane.functions.MakeSubscriptionFunction;
import com.braretro.ane.functions.OpenRatingPage;
import com.braretro.ane.functions.RemovePurchaseFromQueuePurchase;
import com.braretro.ane.functions.RestoreTransactionFunction;
import com.braretro.ane.functions.SendLocalNotification;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both the billing listeners and the game helper listener, so both helpers report back
 * to this one object.
 */
public class ExtensionContext extends FREContext implements IabHelper.OnIabSetupFinishedListener, 
                                                            IabHelper.OnConsumeFinishedListener,
                                                            IabHelper.QueryInventoryFinishedListener, 
                                                            GameHelper.GameHelperListener{

    /**
     * Creates this context's game helper once and reuses it.
     */
    public GameHelper createHelperIfNeeded(Activity activity)
    {
        // Only the first call builds the helper, using that call's activity. Later calls return
        // the same helper whatever activity they pass.
        if(mHelper == null)
        {
            // create the GameHelper object
            Extension.log("create helper");
            mHelper = new GameHelper(activity, 1);

            Extension.log("setup");
            // Passing this makes the context the sign-in listener, so results reach
            // onSignInSucceeded or onSignInFailed.
            mHelper.setup(this);
        }

        return mHelper;
    }

    @Override
    public void dispose() {
        // Clears the shared reference only while it still points here.
        if (Extension.context == this)
            Extension.context = null;
        // Releases only the billing helper; mHelper is left in place.
        if (_iabHelper != null)
            _iabHelper.dispose();
    }

    /**
     * Each call builds a new map with fresh handler instances. The keys are the names ActionScript
     * uses to call into the extension.
     */
    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> map = new HashMap<String, FREFunction>();

        // initLib creates the billing helper through setupIab; until it has run, getIabHelper
        // returns null.
        map.put("initLib", new InitFunction());
        map.put("getDeviceID", new GetDeviceID());
        map.put("getAdvertisingID", new GetAdvertisingID());
        map.put("openRatingPage", new OpenRatingPage());
        map.put("sendLocalNotification", new SendLocalNotification());
        map.put("getProductsInfo", new GetProductsInfoFunction());
        map.put("makePurchase", new MakePurchaseFunction());
        map.put("restoreTransaction", new RestoreTransactionFunction());
        map.put("removePurchaseFromQueue", new RemovePurchaseFromQueuePurchase());
        map.put("makeSubscription", new MakeSubscriptionFunction());
        map.put("reportAchievement", new GameReportAchievement());
        map.put("reportScore", new GameReportScore());
        map.put("signIn", new GameSignIn());
        map.put("signOut", new GameSignOut());
        map.put("showAchievements", new GameShowAchievements());
        map.put("showLeaderboard", new GameShowLeaderboard());
        map.put("initializeGame", new GameStartAtLaunch());

        return map;
    }

    /**
     * Stays null until setupIab runs. Each later setupIab disposes it and replaces it.
     */
    private IabHelper _iabHelper;
    /**
     * Activities waiting for a sign-in result. registerActivity creates the list on first use, and
     * it is set back to null after a sign-in callback finishes them.
     */
    private List<Activity> _activityInstances;

    // The helper object
    public GameHelper mHelper = null;

    /**
     * Returns null if initLib has not yet called setupIab.
     */
    public IabHelper getIabHelper()
    {
        return _iabHelper;
    }

	// Called when consumption is complete
    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        // Success and failure each send one status event. The level is empty on success and
        // "ERROR" on failure, the same pattern the other callbacks use.
        if (result.isSuccess()) {
            Extension.log("Successfully consumed: " + purchase);
            dispatchStatusEventAsync("CONSUME_SUCCESSFULL", "");
        }
        else {
            Extension.log("Failed to consume: " + purchase + ". Error: " + result.getMessage());
            dispatchStatusEventAsync("CONSUME_ERROR", "ERROR");
        }
    }

    @Override
    public void onIabSetupFinished(IabResult iabResult) {
        // startSetup reports its outcome here, so billing calls should wait for INIT_SUCCESSFULL
        // before using the helper.
        if (iabResult.isSuccess()) {
            Extension.log("Initialized IAB Helper successfully");
            dispatchStatusEventAsync("INIT_SUCCESSFULL", "");
        }
        else {
            Extension.log("Failed to initialize IAB Helper: " + iabResult.getMessage());
            dispatchStatusEventAsync("INIT_ERROR", "ERROR");
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        // A successful query is sent as RESTORE_INFO_RECEIVED with the inventory's string form as
        // the level, or an empty string if the inventory is null. A failure is sent as
        // PRODUCT_INFO_ERROR.
        if (result.isSuccess()) {
            Extension.log("Query inventory successful: " + inventory);
            dispatchStatusEventAsync("RESTORE_INFO_RECEIVED", inventory != null ? inventory.toString() : "");
        }
        else {
            Extension.log("Failed to query inventory: " + result.getMessage());
            dispatchStatusEventAsync("PRODUCT_INFO_ERROR", "ERROR");
        }
    }

    @Override
    public void onSignInFailed() {
        Extension.log("onSignInFailed");

        dispatchStatusEventAsync("SIGN_IN_ERROR", "");

        // Finishes every registered activity, skipping null entries, then drops the list so the
        // next sign-in starts empty.
        if(_activityInstances != null)
        {
            for (Activity activity : _activityInstances) {
                if(activity != null)
                {
                    activity.finish();
                }
            }

            _activityInstances = null;
        }
    }

    @Override
    public void onSignInSucceeded() {
        Extension.log("onSignInSucceeded");

        dispatchStatusEventAsync("SIGN_IN_SUCCESSFULL", "");

        // Same cleanup as on failure: every waiting activity is closed whatever the outcome.
        if(_activityInstances != null)
        {
            for (Activity activity : _activityInstances) {
                if(activity != null)
                {
                    activity.finish();
                }
            }

            _activityInstances = null;
        }
    }

    /**
     * Duplicates are not checked, so an activity added twice has finish called twice.
     */
    public void registerActivity(Activity activity)
    {
        if(_activityInstances == null)
            _activityInstances = new ArrayList<Activity>();

        _activityInstances.add(activity);
    }

    public void setupCrittercism(String key)
	{
		Extension.log("Initializing Crittercism with Key: " + key);
        // Needs getActivity() to return a live activity; Crittercism receives its application
        // context.
        Crittercism.initialize(getActivity().getApplicationContext(), key);
	}

	public void setupIab(String key, Boolean enableLogging) 
	{
        Extension.log("Initializing IAB Helper with Key: " + key);

        // Calling initLib again disposes the earlier billing helper before building a new one, so
        // only one helper is live at a time.
        if (_iabHelper != null)
            _iabHelper.dispose();

        _iabHelper = new IabHelper(getActivity(), key);
        
        _iabHelper.enableDebugLogging(enableLogging);
        
        // Setup finishes later, in onIabSetupFinished.
        _iabHelper.startSetup(this);
	}

    // the games API client of the helper
    public GoogleApiClient getApiClient() {
        // Throws NullPointerException if createHelperIfNeeded has not run, which is why the game
        // handlers call it first.
        return mHelper.getApiClient();
    }

    // are we signed in?
    public Boolean isSignedIn() {
        // Like getApiClient, this reads mHelper with no null check.
        Extension.log("isSignedIn");
        return mHelper.isSignedIn();
    }

}
