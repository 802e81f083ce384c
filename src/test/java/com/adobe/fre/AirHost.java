package com.adobe.fre;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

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
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example host: plays the AIR runtime's and the device's part for the extension that the call
 * file named by -Dcalls loads, and prints what each call answers and dispatches.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {
    private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|\\[([^\\]]*)\\]|(\\S+)");

    /** Gives the runtime a new app activity, then loads the extension and creates its context. */
    public static FREContext start(FREExtension extension) {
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
            if (m.group(2) != null) {
                List<FREObject> items = new ArrayList<FREObject>();
                for (String item : m.group(2).split(",")) {
                    items.add(new FREObject(item.trim()));
                }
                args.add(new FREArray(items.toArray(new FREObject[0])));
            } else {
                args.add(new FREObject(m.group(1) != null ? m.group(1) : value(m.group(3))));
            }
        }
        return context.getFunctions().get(name).call(context, args.toArray(new FREObject[0]));
    }

    private static Object value(String token) {
        if (token.equals("true") || token.equals("false")) {
            return Boolean.valueOf(token);
        }
        return token.matches("-?\\d+") ? (Object) Integer.valueOf(token)
                : token.matches("-?\\d*\\.\\d+") ? (Object) Double.valueOf(token) : token;
    }

    /** Runs the main looper and waits for background tasks, two seconds at most. */
    public static void settle() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void run() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("calls")));
        FREExtension extension = (FREExtension) Class.forName(lines.get(0)).getDeclaredConstructor().newInstance();
        FREContext context = start(extension);
        ShadowLog.stream = System.out;
        int eventsShown = 0;
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            FREObject result = call(context, line);
            System.out.println("  returns " + (result == null ? null
                    : result.value instanceof String ? "\"" + result.value + "\"" : result.value));
            settle();
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                String target = intent.getComponent() == null ? null : intent.getComponent().getClassName();
                System.out.println("  starts " + intent.getAction() + " " + intent.getData() + " " + target);
                if (target != null && target.startsWith("com.")) {
                    Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), intent).setup();
                    settle();
                }
            }
            while (eventsShown < FREContext.events.size()) {
                String[] event = FREContext.events.get(eventsShown++);
                System.out.println("  event " + event[0] + " " + event[1]);
            }
        }
        context.dispose();
        extension.dispose();
    }
}
