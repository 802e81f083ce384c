// Stand-in for Google Play services: the API client; connecting signs in the device's Google account, if it has one.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        /**
         * Takes a bare int here, while Play services passes a ConnectionResult.
         */
        void onConnectionFailed(int errorCode);
    }

    public static class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            client.context = context;
            client.callbacks = callbacks;
            client.failedListener = failedListener;
        }

        public GoogleApiClient build() {
            return client;
        }
    }

    private Context context;
    private ConnectionCallbacks callbacks;
    private OnConnectionFailedListener failedListener;
    private String player;

    /**
     * Connecting only looks for a com.google account on the device, while the real client talks to
     * Play services.
     */
    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            if (accounts.length == 0) {
                failedListener.onConnectionFailed(4); // sign-in required
            } else {
                player = accounts[0].name;
                callbacks.onConnected(null);
            }
        });
    }

    public void disconnect() {
        player = null;
    }

    public boolean isConnected() {
        return player != null;
    }
}
