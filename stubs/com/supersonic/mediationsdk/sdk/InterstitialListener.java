// Stand-in for the Supersonic ad mediation SDK: the interstitial callbacks.
package com.supersonic.mediationsdk.sdk;

public interface InterstitialListener {
    void onInterstitialInitFailed(String error);

    void onInterstitialReady();

    void onInterstitialOpen();

    void onInterstitialShowSuccess();

    void onInterstitialClose();
}
