// Stand-in for the platform SDK: its analytics, holding the Swrve button and auto event listeners.
package com.talmelio.android.api;

import com.swrve.sdk.messaging.ISwrveCustomButtonListener;

import java.util.Map;

public class AnalyticsServices {
    public interface AutoEventListener {
        void onAutoEvent(String event, Map<String, Object> bundle);
    }

    public ISwrveCustomButtonListener buttonListener;
    public AutoEventListener autoEventListener;

    public void setSwrveCustomButtonListener(ISwrveCustomButtonListener listener) {
        buttonListener = listener;
    }

    public void setAutoEventListener(AutoEventListener listener) {
        autoEventListener = listener;
    }
}
