// Stand-in for the platform SDK: hands out the API that UnityWrapper.initializeWrapper made.
package com.talmelio.android.api;

public class APIBootstrap {
    static TalmelioAPI instance;

    public static TalmelioAPI getInstance() {
        return instance;
    }
}
