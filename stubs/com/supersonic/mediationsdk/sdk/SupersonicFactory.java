// Stand-in for the Supersonic ad mediation SDK: hands out its one instance.
package com.supersonic.mediationsdk.sdk;

public class SupersonicFactory {
    private static final Supersonic instance = new Supersonic();

    public static Supersonic getInstance() {
        return instance;
    }
}
