/*
 * The calls file names an FREExtension class on its first line and holds one function call on each
 * later line. run creates one context. For each line it then calls the function, waits for the
 * main looper and background tasks to settle, and builds any project activities that were started.
 * It prints the return value, the started intents and the new status events. The shared state
 * lives in FREContext's static event list and activity, and in launched.
 */
package com.adobe.fre;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/** The example host: plays AIR's and the device's part for the extension of the -Dcalls file. */
@RunWith(RobolectricTestRunner.class)
public class AirHost {
    /**
     * Each token is one of three alternatives: a double-quoted string (group 1, quotes dropped), a
     * bracketed list (group 2) or a run of non-spaces (group 3). For example, buy "gold pack" [a,
     * b] 3 gives the name buy, then a string, a two-item array and a number.
     */
    private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|\\[([^\\]]*)\\]|(\\S+)");
    public static Activity launched;

    /** Sets up the device and the app's activity, then loads the extension and creates its context. */
    public static FREContext start(FREExtension extension) {
        Application application = RuntimeEnvironment.getApplication();
        // A random hex ANDROID_ID is set on every run, so no step depends on a fixed device id.
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        shadowOf(AccountManager.get(application)).addAccount(new Account("player@example.com", "com.google"));
        // Routes the exact intent that AdvertisingIdClient builds to a local AdvertisingIdService,
        // so its bindService call succeeds.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), new AdvertisingIdService());
        FREContext.events.clear();
        FREContext.activity = Robolectric.buildActivity(Activity.class).setup().get();
        extension.initialize();
        return extension.createContext("");
    }

    /** Calls a function as a call-file line names it: its name, then its arguments. */
    public static FREObject call(FREContext context, String line) throws Exception {
        List<FREObject> args = new ArrayList<FREObject>();
        Matcher m = TOKEN.matcher(line);
        m.find();
        String name = m.group();
        while (m.find()) {
            String token = m.group(3);
            // List items are trimmed and always stay strings; an empty [] still splits into one
            // empty item.
            if (m.group(2) != null) {
                List<FREObject> items = new ArrayList<FREObject>();
                for (String item : m.group(2).split(",")) {
                    items.add(new FREObject(item.trim()));
                }
                args.add(new FREArray(items.toArray(new FREObject[0])));
            } else {
                // Bare tokens are typed by pattern. true and false become Boolean, -12 an Integer,
                // and .5 or 2.5 a Double, while 2. and abc stay strings. Quoted text always stays
                // a string, even "3".
                args.add(new FREObject(token == null ? m.group(1) : token.matches("true|false") ? (Object) Boolean.valueOf(token)
                        : token.matches("-?\\d+") ? (Object) Integer.valueOf(token)
                        : token.matches("-?\\d*\\.\\d+") ? (Object) Double.valueOf(token) : token));
            }
        }
        // A name that is not in the context's function map makes get return null, so the call
        // throws and fails the test.
        return context.getFunctions().get(name).call(context, args.toArray(new FREObject[0]));
    }

    /** Runs the main looper until it and background tasks are quiet for 50 ms, two seconds at most. */
    public static void settle() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0, quiet = 0; i < 200 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Any busy check resets quiet to 0. The loop therefore ends after five quiet checks in
            // a row (about 50 ms) or after 200 rounds of 10 ms.
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            Thread.sleep(10);
        }
    }

    /** The status events dispatched since the last look, as "CODE LEVEL". */
    public static List<String> events() {
        List<String> events = new ArrayList<String>();
        for (String[] event : FREContext.events) {
            events.add(event[0] + " " + event[1]);
        }
        FREContext.events.clear();
        return events;
    }

    /** Takes the next started activity, launched into {@link #launched} when it is the project's. */
    public static Intent launchNext() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only components whose class name starts with com. are built. Other intents, such as the
        // rating page's ACTION_VIEW with no component, are only returned and printed.
        if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().startsWith("com.")) {
            // setup drives the activity to the resumed state, so its onCreate runs here;
            // BillingActivity, for example, launches its purchase flow at this point.
            launched = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
        }
        return intent;
    }

    @Test
    public void run() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("calls")));
        FREExtension extension = (FREExtension) Class.forName(lines.get(0)).getDeclaredConstructor().newInstance();
        FREContext context = start(extension);
        ShadowLog.stream = System.out;
        for (String line : lines.subList(1, lines.size())) {
            // Blank lines and lines starting with # are skipped, so call never sees an empty line.
            if (!line.isBlank() && !line.startsWith("#")) {
                System.out.println("> " + line);
                FREObject result = call(context, line);
                System.out.println("  returns " + (result != null && result.value instanceof String ? "\"" + result.value + "\"" : result == null ? null : result.value));
                settle();
                // Drains every started activity; launchNext returns null once none are left.
                for (Intent intent; (intent = launchNext()) != null; ) {
                    System.out.println("  starts " + intent.getAction() + " " + intent.getData() + " " + intent.getComponent());
                }
                for (String event : events()) {
                    System.out.println("  event " + event);
                }
            }
        }
        context.dispose();
        extension.dispose();
    }
}
