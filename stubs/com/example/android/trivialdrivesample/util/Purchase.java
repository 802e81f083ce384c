// Stand-in for Play billing's helper sample: a purchase the user owns.
package com.example.android.trivialdrivesample.util;

import org.json.JSONObject;

import java.util.UUID;

public class Purchase {
    private final String sku;
    private final String json;

    Purchase(String sku) {
        this.sku = sku;
        // Unlike Play's purchase JSON, it holds only order and product ids.
        json = "{\"orderId\":\"" + UUID.randomUUID() + "\",\"productId\":" + JSONObject.quote(sku) + "}";
    }

    public String getSku() {
        return sku;
    }

    public String getOriginalJson() {
        return json;
    }

    @Override
    public String toString() {
        return json;
    }
}
