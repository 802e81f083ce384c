package com.talmelio.air;

import com.adobe.fre.AirHost;
import com.adobe.fre.FREContext;
import com.talmelio.android.api.APIBootstrap;
import com.talmelio.android.api.AnalyticsServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TalmelioExtensionContextTest {
    private FREContext context;

    @Before
    public void initialize() throws Exception {
        context = AirHost.start(new TalmelioExtension());
        AirHost.call(context, "initialize 0 game token");
        AirHost.settle();
    }

    @Test
    public void initializeRegistersEveryListener() {
        AnalyticsServices analytics = APIBootstrap.getInstance().analytics();
        analytics.buttonListener.onAction("claim");
        analytics.autoEventListener.onAutoEvent("level_up", Collections.<String, Object>singletonMap("level", 3));
        APIBootstrap.getInstance().listeners.get(0).onTalmelioEventBundle("SCORE", "{\"n\":1}");

        assertArrayEquals(new String[] {"SESSION_STARTED", "{}"}, FREContext.events.get(0));
        assertArrayEquals(new String[] {"SWRVE_BUTTON", "claim"}, FREContext.events.get(1));
        assertArrayEquals(new String[] {"KONG_AUTO_EVENT", "{\"event\":\"level_up\",\"bundle\":{\"level\":3}}"}, FREContext.events.get(2));
        assertArrayEquals(new String[] {"SCORE", "{\"n\":1}"}, FREContext.events.get(3));
    }

    @Test
    public void callConvertsArgumentsAndResults() throws Exception {
        AirHost.call(context, "call TalmelioAPISetPlayerName Ada");
        assertEquals("Ada@" + context.getActivity().getPackageName(), AirHost.call(context, "call TalmelioAPIGetPlayerTag").getAsString());
        assertEquals(3.0, AirHost.call(context, "call TalmelioAPIAddPlayTime 3.9").getAsDouble(), 0);
        assertEquals(3.5, AirHost.call(context, "call TalmelioAPIRate 3.5 2").getAsDouble(), 0);
        assertEquals(true, AirHost.call(context, "call TalmelioAPISubmitScore 9 false").getAsBool());
        assertEquals(1, AirHost.call(context, "call TalmelioAPIShowMessage ok").getAsInt());

        assertNull(AirHost.call(context, "call TalmelioAPIAddPlayTime 1 2"));
        assertNull(AirHost.call(context, "call TalmelioAPIRemovePlayer"));
    }
}
