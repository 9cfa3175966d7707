package com.zenretia;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.zenretia.bottomtab.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import zenretia.server.StandInServer;

/**
 * Runs the app as its host would: the stand-in server on 127.0.0.1 with the zenretia.server
 * setting pointed at it, the main looper turned until Volley's replies are delivered, and each
 * activity that a screen starts brought up in turn; and the steps the tests share (sign in on the
 * Profile tab, tap a row, post to the stand-in, read its rows back). Used by the tests and by Start.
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

    /** Starts the screen with these extras (key, value, ...), as its caller does, and lets it load. */
    public static <T extends Activity> T open(Class<T> type, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    /** Signs in on the Profile tab as the seeded user of this mobile; answers the HomeActivity it reopens. */
    public static HomeActivity signIn(String mobile) throws Exception {
        new DBController(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("my_details", null, null);
        Activity home = open(HomeActivity.class);
        ((EditText) home.findViewById(R.id.signin_mobile)).setText(mobile);
        home.findViewById(R.id.signin_button).performClick();
        settle();
        return (HomeActivity) follow(home);
    }

    /** Opens the Districts tab of this HomeActivity and lets its sync finish; answers the HomeActivity. */
    public static HomeActivity districtsTab(HomeActivity home) throws Exception {
        home.findViewById(R.id.navigation_districts).performClick();
        settle();
        return home;
    }

    /** The signed-in user: the my_details row. */
    public static JSONObject me() throws Exception {
        return new DBController(RuntimeEnvironment.getApplication()).getTableDataSingleRow("my_details", "1=1");
    }

    /** Taps the row at this position of the list as a finger does (RecyclerTouchListener reads the touch). */
    public static void tapRow(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        // a second after the last tap, so the detector takes no double tap
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Picks the item at this position of the latest list dialog. */
    public static void pick(int item) throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
        settle();
    }

    /** Opens the list dialog of this field and picks the item with this text. */
    public static void choose(Activity page, int field, String item) throws Exception {
        page.findViewById(field).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        CharSequence[] items = dialog.getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(item)) {
                dialog.clickOnItem(i);
                settle();
                return;
            }
        }
        throw new AssertionError(item + " not offered in " + java.util.Arrays.toString(items));
    }

    /** The text of the view with this id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the view with this id in each row of the list. */
    public static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** The texts of each row shown in a list, joined by spaces. */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            out.add(String.join(" ", texts));
        }
        return out;
    }

    /** The position of the first row of the list that shows the given text. */
    public static int position(RecyclerView list, String shown) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains(shown)) return i;
        throw new AssertionError(shown + " not in " + rows);
    }

    /** Posts these form fields (name, value, ...) to a script of the stand-in, as the phone does; answers the reply. */
    public static String post(String script, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("zenretia.server") + "/wisdomOrg/" + script).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Another phone's upload: a row stored on the stand-in through sendNewlyAddedRow.php. */
    public static void addOnServer(String table, String row) throws Exception {
        JSONObject info = new JSONObject().put("table", table).put("lastRowInserted", new JSONArray().put(new JSONObject(row)));
        post("sendNewlyAddedRow.php", "tableInfo", new JSONArray().put(info).toString());
    }

    /** The stand-in's row of that table and id, as the state user's full sync answers it. */
    public static JSONObject serverRow(String table, String id) throws Exception {
        JSONObject det = new JSONObject().put("mobile", "9000000001");
        JSONArray rows = new JSONObject(post("getAllTableDataNew_9.php", "tableDet", new JSONArray().put(det).toString())).getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) if (rows.getJSONObject(i).getString("id").equals(id)) return rows.getJSONObject(i);
        throw new AssertionError("no " + table + " row " + id + " on the stand-in");
    }

    /** Starts the stand-in server again on a copy of its seed that lacks one row of a table. */
    public static void restartServerWithout(String table, String id) throws Exception {
        stopServer();
        String seedText;
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
            seedText = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        }
        JSONObject seed = new JSONObject(seedText);
        JSONArray rows = seed.getJSONObject("rows").getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) if (rows.getJSONObject(i).getString("id").equals(id)) rows.remove(i);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("zenretia.seed", file.toString());
        try {
            startServer();
        } finally {
            System.clearProperty("zenretia.seed");
            Files.delete(file);
        }
    }
}
