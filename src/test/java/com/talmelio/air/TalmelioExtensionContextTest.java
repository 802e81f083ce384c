/*
 * Robolectric tests of the Talmelio extension's call function, which takes an API name and its
 * arguments and returns the converted result. Setup starts the extension and calls initialize
 * before each test.
 */
package com.talmelio.air;

import com.adobe.fre.AirHost;
import com.adobe.fre.FREContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    public void initializeRegistersEveryListener() throws Exception {
        AirHost.call(context, "call TalmelioAPISetPlayerName Ada");
        AirHost.call(context, "call TalmelioAPIShowMessage claim");
        AirHost.call(context, "call TalmelioAPISubmitScore 3 true");
        // SESSION_STARTED comes from initialize in setup; the other three events follow the three
        // calls, one each.
        assertEquals("[SESSION_STARTED {}, PLAYER_UPDATED {\"name\":\"Ada\"}, SWRVE_BUTTON claim, "
                + "KONG_AUTO_EVENT {\"event\":\"score_submitted\",\"bundle\":{\"score\":3,\"best\":3}}]", AirHost.events().toString());
    }

    @Test
    public void callConvertsArgumentsAndResults() throws Exception {
        AirHost.call(context, "call TalmelioAPISetPlayerName Ada");
        assertEquals("Ada@" + context.getActivity().getPackageName(), AirHost.call(context, "call TalmelioAPIGetPlayerTag").getAsString());
        // 3.9 comes back as 3.0, so the fraction is dropped on the way through.
        assertEquals(3.0, AirHost.call(context, "call TalmelioAPIAddPlayTime 3.9").getAsDouble(), 0);
        assertEquals(3.5, AirHost.call(context, "call TalmelioAPIRate 3.5 2").getAsDouble(), 0);
        assertEquals(true, AirHost.call(context, "call TalmelioAPISubmitScore 9 false").getAsBool());
        assertEquals(1, AirHost.call(context, "call TalmelioAPIShowMessage ok").getAsInt());

        // An extra argument, and this call, both give a null result instead of throwing.
        assertNull(AirHost.call(context, "call TalmelioAPIAddPlayTime 1 2"));
        assertNull(AirHost.call(context, "call TalmelioAPIRemovePlayer"));
    }
}
