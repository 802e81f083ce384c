// Stand-in for Play billing's helper sample: a store whose catalogue starts empty and that takes no payment unless a test lets it.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** Product details (JSON) and owned purchases by product id; only a test fills the catalogue and accepts payment. */
    public static final Map<String, String> catalogue = new HashMap<String, String>();
    public static boolean paymentAccepted;
    public static final Map<String, Purchase> owned = new HashMap<String, Purchase>();

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** The stand-in logs nothing. */
    public void enableDebugLogging(boolean enable) {
    }

    /**
     * Setup succeeds at once here, while the sample binds to the billing service and reports
     * later.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void dispose() {
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(false, null, listener);
    }

    /**
     * Answers on the calling thread, while the sample queries on a background thread.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory(owned);
        for (int i = 0; querySkuDetails && i < skus.size(); i++) {
            if (catalogue.containsKey(skus.get(i))) {
                inventory.details.put(skus.get(i), catalogue.get(skus.get(i)));
            }
        }
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
    }

    /**
     * No purchase screen starts: the listener hears at once, while the sample's result comes back
     * through the activity result.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        if (!catalogue.containsKey(sku)) {
            listener.onIabPurchaseFinished(new IabResult(4, "Item unavailable"), null);
        } else if (owned.containsKey(sku)) {
            listener.onIabPurchaseFinished(new IabResult(7, "Item already owned"), null);
        } else if (!paymentAccepted) {
            listener.onIabPurchaseFinished(new IabResult(6, "Payment declined"), null);
        } else {
            owned.put(sku, new Purchase(sku));
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), owned.get(sku));
        }
    }

    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        launchPurchaseFlow(activity, sku, requestCode, listener);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        if (owned.remove(purchase.getSku()) == null) {
            listener.onConsumeFinished(purchase, new IabResult(8, "Item not owned"));
        } else {
            listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume"));
        }
    }
}
