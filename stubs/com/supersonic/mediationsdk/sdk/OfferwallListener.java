// Stand-in for the Supersonic ad mediation SDK: the offerwall callbacks.
package com.supersonic.mediationsdk.sdk;

public interface OfferwallListener {
    void onOfferwallInitFail(String error);

    void onOfferwallOpened();

    void onOfferwallAdCredited(int credits, int totalCredits);
}
