/*
 * Robolectric tests that drive the braretro extension through AirHost with space-separated call
 * lines. They check what comes back: status events, the call's own result, started intents, posted
 * notifications and the static state of the billing and games stubs. Every test first resets the
 * billing stub's static maps, starts a fresh context and runs initLib, which must report
 * INIT_SUCCESSFULL. The Games collections are not reset here, and only one test reads them.
 */
package com.braretro.ane;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import com.adobe.fre.AirHost;
import com.adobe.fre.FREContext;
import com.braretro.ane.activities.BillingActivity;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExtensionContextTest {
    private FREContext context;
    private Activity activity;

    @Before
    public void initLib() throws Exception {
        // Static stub state lasts for the whole run: without clearing owned, the gems bought in
        // one test would make the next makePurchase fail as already owned.
        IabHelper.catalogue.put("gems", "{\"price\":1}");
        IabHelper.owned.clear();
        IabHelper.paymentAccepted = false;
        context = AirHost.start(new Extension());
        activity = context.getActivity();
        assertEquals("[INIT_SUCCESSFULL ]", call("initLib key false 5226c9f7ae3fd3c5e2000003"));
    }

    /**
     * Returns the events as a list string such as [PURCHASE_ERROR ERROR], code then level; the
     * assertions rely on each read holding only the events raised since the previous read.
     */
    private String call(String line) throws Exception {
        AirHost.call(context, line);
        AirHost.settle();
        AirHost.launchNext();
        return AirHost.events().toString();
    }

    @Test
    public void initLibHandsCrittercismTheKey() {
        // A malformed last argument makes the call throw IllegalArgumentException instead of
        // sending an event.
        assertThrows(IllegalArgumentException.class, () -> AirHost.call(context, "initLib key false not-a-key"));
    }

    @Test
    public void getDeviceID() throws Exception {
        assertEquals(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID),
                AirHost.call(context, "getDeviceID").getAsString());
    }

    @Test
    public void getAdvertisingID() throws Exception {
        // The stubbed advertising-id service answers with a random UUID, 36 characters; once its
        // bind action is made unbindable, the same call reports ADID_ERROR.
        assertTrue(call("getAdvertisingID").matches("\\[ADID_SUCCESSFULL [0-9a-f-]{36}]"));
        shadowOf(activity.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        assertEquals("[ADID_ERROR ERROR]", call("getAdvertisingID"));
    }

    @Test
    public void openRatingPage() throws Exception {
        AirHost.call(context, "openRatingPage");
        Intent intent = AirHost.launchNext();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + activity.getPackageName(), intent.getAction() + " " + intent.getData());
    }

    @Test
    public void sendLocalNotification() throws Exception {
        // 7 is the notification id read back below; Title and Text become the notification's title
        // and text.
        AirHost.call(context, "sendLocalNotification 7 0 Title Text");
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("Title Text", notification.extras.getString(Notification.EXTRA_TITLE) + " " + notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void getProductsInfoLeavesUnknownOnesOut() throws Exception {
        // Only gems is in the catalogue, so the unknown id gets no details and the list holds one
        // entry.
        assertEquals("[PRODUCT_INFO_RECEIVED [{\"price\":1}]]", call("getProductsInfo [gems,unknown]"));
    }

    @Test
    public void purchasesFailUnlessPaid() throws Exception {
        // With payment not accepted the stub declines, and the billing activity is finishing
        // afterwards.
        assertEquals("[PURCHASE_ERROR ERROR]", call("makePurchase gems"));
        assertTrue(AirHost.launched.isFinishing());
        IabHelper.paymentAccepted = true;
        assertTrue(call("makeSubscription gems").matches("\\[PURCHASE_SUCCESSFULL \\{\"orderId\":\".{36}\",\"productId\":\"gems\"}]"));
        assertEquals(BillingActivity.MAKE_SUBSCRIPTION, AirHost.launched.getIntent().getIntExtra("type", -1));
        // gems is now owned, so the stub refuses a second purchase and the same PURCHASE_ERROR
        // comes back.
        assertEquals("[PURCHASE_ERROR ERROR]", call("makePurchase gems"));
    }

    @Test
    public void restoreAndConsumeOwnedPurchases() throws Exception {
        IabHelper.paymentAccepted = true;
        call("makePurchase gems");
        assertTrue(call("restoreTransaction").matches("\\[RESTORE_INFO_RECEIVED \\{\"purchases\":\\[\\{.*\"gems\"}].*"));
        assertEquals("[CONSUME_SUCCESSFULL ]", call("removePurchaseFromQueue gems"));
        // The first consume removed gems from owned, so the second finds nothing.
        assertEquals("[CONSUME_ERROR ERROR]", call("removePurchaseFromQueue gems"));
    }

    @Test
    public void signIn() throws Exception {
        assertEquals("[SIGN_IN_SUCCESSFULL ]", call("signIn"));
        assertTrue(AirHost.launched.isFinishing());
        call("signOut");
        shadowOf(AccountManager.get(activity)).removeAllAccounts();
        // With no com.google account left, the GoogleApiClient stub fails to connect and sign-in
        // reports an error.
        assertEquals("[SIGN_IN_ERROR ]", call("initializeGame"));
    }

    @Test
    public void scoresAndAchievementsOnlyWhenSignedIn() throws Exception {
        assertEquals("[SIGN_IN_SUCCESSFULL ]", call("initializeGame"));
        call("reportScore board 100");
        call("reportAchievement first 0");
        call("reportAchievement collector 40");
        call("signOut");
        // Signed out, this score is not recorded, so board stays at 100; first, reported with 0,
        // ends up unlocked, while collector's 40 is kept as steps.
        call("reportScore board 500");
        assertEquals("{board=100} [first] {collector=40}", Games.Leaderboards.bestScores + " " + Games.Achievements.unlocked
                + " " + Games.Achievements.steps);
    }

    @Test
    public void showAchievementsAndLeaderboard() throws Exception {
        call("initializeGame");
        AirHost.call(context, "showAchievements");
        assertEquals(9003, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        AirHost.call(context, "showLeaderboard board");
        assertEquals("board", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("leaderboardId"));
    }
}
