/*
 * Wraps one GoogleApiClient and turns its connection callbacks into the listener's sign-in
 * succeeded or failed calls. setup must run before any other method, because it creates the client
 * and sets the listener that they use.
 */
package com.braretro.ane;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final Activity mActivity;
    private GoogleApiClient mApiClient;
    private GameHelperListener mListener;

    // Games (1) is the only client there is.
    public GameHelper(Activity activity, int clients) {
        mActivity = activity;
    }

    public void setup(GameHelperListener listener) {
        mListener = listener;
        // The helper registers itself for both the connection and the failure callbacks.
        mApiClient = new GoogleApiClient.Builder(mActivity, this, this).build();
    }

    public GoogleApiClient getApiClient() {
        return mApiClient;
    }

    public boolean isSignedIn() {
        return mApiClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        // An already connected client reports success at once instead of connecting again.
        if (isSignedIn())
            mListener.onSignInSucceeded();
        else
            mApiClient.connect();
    }

    public void signOut() {
        // Disconnects without calling the listener.
        mApiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        mListener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(int errorCode) {
        Extension.log("sign-in failed: " + errorCode);
        mListener.onSignInFailed();
    }
}
