package com.zenretia.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.zenretia.AppRun;
import com.zenretia.DBController;
import com.zenretia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * My meetings: the Home tile opens MeetingTabbedMain, which syncs the member's meetings; the
 * OLD tab lists the past one and a row opens MeetingsDataPage with its Details, Participants and Agenda tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMeetingsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void memberSeesPastMeetingAndOpensIt() throws Exception {
        // Salim, member of unit 1 (members id 9), a participant of the seeded unit meeting.
        JSONObject me = signIn("9000000005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingTabbedMain.class);
        intent.putExtra("unitId", me.getString("unit_id"));
        intent.putExtra("zoneId", me.getString("zone_id"));
        intent.putExtra("districtId", me.getString("district_id"));
        intent.putExtra("wing_selected", me.getString("wing"));
        intent.putExtra("userLevel", me.getString("user_level"));
        intent.putExtra("home_tab_selected", "home");
        Activity tabs = Robolectric.buildActivity(MeetingTabbedMain.class, intent).setup().get();
        AppRun.settle();

        DBController db = new DBController(tabs);
        assertEquals("1", db.getTableDataSingleField("meetings_details", "count(0)", "1=1"));
        assertEquals("4", db.getTableDataSingleField("meetings_participants", "count(0)", "meeting_id=1"));

        // The January 2024 meeting is OLD by its week and month numbers, except in January, when it reads as UPCOMING.
        boolean january = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) == 0;
        ((TabLayout) tabs.findViewById(R.id.tabs)).getTabAt(january ? 1 : 2).select();
        AppRun.settle();
        assertTrue(AppRun.texts(tabs).toString(), AppRun.texts(tabs).contains("Unit executive meeting"));
        tap((RecyclerView) tabs.findViewById(january ? R.id.recycler_view_tabbed_meeting_upcoming : R.id.recycler_view_tabbed_meeting_history), 0);

        Activity meeting = AppRun.follow(tabs);
        assertEquals(MeetingsDataPage.class, meeting.getClass());
        List<String> texts = AppRun.texts(meeting);
        assertTrue(texts.toString(), texts.contains("Unit executive meeting"));
        assertTrue(texts.toString(), texts.contains("Scheduled"));
        assertTrue(texts.toString(), texts.contains("Kallai Masjid hall"));

        TabLayout meetingTabs = (TabLayout) meeting.findViewById(R.id.tabLayout);
        meetingTabs.getTabAt(1).select();
        AppRun.settle();
        texts = AppRun.texts(meeting);
        assertTrue(texts.toString(), texts.contains("Faisal K"));
        assertTrue(texts.toString(), texts.contains("Salim"));
        meetingTabs.getTabAt(2).select();
        AppRun.settle();
        assertTrue(AppRun.texts(meeting).toString(), AppRun.texts(meeting).contains("Membership renewal"));
    }

    /** Taps the row at this adapter position the way a finger does: down and up on its middle. */
    static void tap(RecyclerView list, int position) throws Exception {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.settle();
    }

    /** The JSON object a script of the stand-in server answers to these form fields. */
    static JSONObject post(String script, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("zenretia.server") + "/" + script).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Signs in as MyProfile does: the server's users row of this mobile stored as my_details. */
    static JSONObject signIn(String mobile) throws Exception {
        JSONObject user = post("signInWithMobile.php", "mobile=" + mobile).getJSONArray("users").getJSONObject(0);
        user.put("userId", user.getString("id"));
        user.put("success", "1");
        user.remove("profile_pic_name");
        user.remove("profile_pic_path");
        new DBController(RuntimeEnvironment.getApplication()).insertTableDataFromServer("my_details", new JSONArray().put(user));
        return user;
    }
}
