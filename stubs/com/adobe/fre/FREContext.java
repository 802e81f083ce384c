// Stand-in for the Adobe AIR runtime: a context gets the host's activity and keeps its status events, in order, for the host.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
    public static Activity activity;
    public static final List<String[]> events = Collections.synchronizedList(new ArrayList<String[]>());

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    /**
     * The event is recorded at once here, whereas AIR delivers it to ActionScript later.
     */
    public void dispatchStatusEventAsync(String code, String level) {
        events.add(new String[] {code, level});
    }
}
