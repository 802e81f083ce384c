// Stand-in for the platform SDK: its API, holding the event bundle listeners and the analytics.
package com.talmelio.android.api;

import java.util.ArrayList;
import java.util.List;

public class TalmelioAPI {
    public final List<TalmelioEventBundleListener> listeners = new ArrayList<TalmelioEventBundleListener>();
    private final AnalyticsServices analytics = new AnalyticsServices();

    public TalmelioAPI() {
        APIBootstrap.instance = this;
    }

    public void addEventBundleListener(TalmelioEventBundleListener listener) {
        listeners.add(listener);
    }

    public AnalyticsServices analytics() {
        return analytics;
    }
}
