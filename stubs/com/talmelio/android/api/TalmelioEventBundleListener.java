// Stand-in for the platform SDK: told of each SDK event with its JSON bundle (or null).
package com.talmelio.android.api;

public abstract class TalmelioEventBundleListener {
    public abstract void onTalmelioEventBundle(String name, String bundleJson);
}
