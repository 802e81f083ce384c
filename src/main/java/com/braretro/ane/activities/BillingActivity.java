/*
 * The intent's extras pick the flow. The shared IabHelper from Extension.context runs it and calls
 * onIabPurchaseFinished here, which turns the result into exactly one status event.
 */
package com.braretro.ane.activities;

import android.app.Activity;
import android.os.Bundle;

import com.braretro.ane.Extension;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;

/**
 * Runs the purchase or subscription flow that the intent asks for, tells AIR how it ended, and finishes.
 */
public class BillingActivity extends Activity implements IabHelper.OnIabPurchaseFinishedListener {

    public static final int MAKE_PURCHASE = 0;
    public static final int MAKE_SUBSCRIPTION = 1;
    /**
     * Request code handed to both flows to tag the activity result.
     */
    static final int RC_REQUEST = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String purchaseId = getIntent().getStringExtra("purchaseId");
        IabHelper helper = Extension.context.getIabHelper();
        // A missing type extra counts as MAKE_PURCHASE, so only an explicit 1 starts the
        // subscription flow.
        if (getIntent().getIntExtra("type", MAKE_PURCHASE) == MAKE_SUBSCRIPTION)
            helper.launchSubscriptionPurchaseFlow(this, purchaseId, RC_REQUEST, this);
        else
            helper.launchPurchaseFlow(this, purchaseId, RC_REQUEST, this);
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isSuccess()) {
            Extension.log("Purchase successful: " + purchase);
            // On success the level is the purchase's original JSON from the store.
            Extension.context.dispatchStatusEventAsync("PURCHASE_SUCCESSFULL", purchase.getOriginalJson());
        }
        else {
            Extension.log("Purchase failed: " + result.getMessage());
            Extension.context.dispatchStatusEventAsync("PURCHASE_ERROR", "ERROR");
        }
        // Runs on success and failure alike, so every result closes the activity.
        finish();
    }
}
