// Stand-in for Play billing's helper sample: the user's purchases and the product details asked for.
package com.example.android.trivialdrivesample.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    final Map<String, Purchase> purchases;
    final Map<String, String> details = new HashMap<String, String>();

    Inventory(Map<String, Purchase> purchases) {
        this.purchases = new HashMap<String, Purchase>(purchases);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public String getSkuDetails(String sku) {
        return details.get(sku);
    }

    @Override
    public String toString() {
        return "{\"purchases\":" + purchases.values() + ",\"details\":" + details.values() + "}";
    }
}
