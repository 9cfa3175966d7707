package com.zenretia;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import zenretia.server.StandInServer;

/**
 * Runs the app as its host would: the stand-in server on 127.0.0.1 with the zenretia.server
 * setting pointed at it, the main looper turned until Volley's replies are delivered, and each
 * activity that a screen starts brought up in turn. Used by the tests and by Start.
 */
public class AppRun {
    public static StandInServer server;
    static final AtomicInteger inFlight = new AtomicInteger();

    public static StandInServer startServer() throws Exception {
        // FileProvider keeps its roots in a static cache, and each test has its own storage folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = new StandInServer();
        System.setProperty("zenretia.server", "http://127.0.0.1:" + server.start(0));
        inFlight.set(0);
        RequestQueue queue = MyCommand.getRequestQueue(RuntimeEnvironment.getApplication());
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.decrementAndGet();
        });
        return server;
    }

    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    /** Turns the main looper until no request is in flight and nothing has run for a while. */
    public static void settle() throws InterruptedException {
        int quiet = 0;
        for (int i = 0; i < 800 && quiet < 8; i++) {
            boolean busy = !shadowOf(getMainLooper()).isIdle() || inFlight.get() > 0;
            shadowOf(getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(25);
        }
    }

    /** Brings up the activity that the given one started last, or null if it started none. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = null;
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) next = i;
        if (next == null || next.getComponent() == null) return null;
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return a;
    }

    /** The texts of the shown views, in screen order. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    public static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
