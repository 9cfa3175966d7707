/*
 * Robolectric tests that drive the meetings screens against a local server that is started before
 * each test and stopped after it. Each test signs in through AppRun and opens MeetingTabbedMain
 * with the Home tab's tile at position 4, then checks what its tabs and rows show. addMeetingRow
 * posts a new meeting or participant row to the server's meetings save script and returns the id
 * the server gives it. That id is how a participant row points at its meeting, and addMeeting
 * chains two such posts. The first test taps the tile again after posting rows, so a new screen
 * reads them.
 */
package com.zenretia.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.zenretia.AppRun;
import com.zenretia.DBController;
import com.zenretia.R;
import com.zenretia.bottomtab.HomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * My meetings: the Home tile opens MeetingTabbedMain, which syncs the member's meetings; the
 * OLD tab lists the past one and a row opens MeetingsDataPage with its Details, Participants and Agenda tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMeetingsTest {

    @Before
    public void setUp() throws Exception {
        // Each test signs in, syncs from and posts to this server, so it has to be running before
        // signIn.
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so the server is stopped after every test.
        AppRun.stopServer();
    }

    @Test
    public void memberSeesPastMeetingAndOpensIt() throws Exception {
        // Salim, member of unit 1 (members id 9), a participant of the seeded unit meeting.
        HomeActivity home = AppRun.signIn("9000000005");
        // The database checks below come after this call because the rows they count reach the
        // device when this screen opens.
        Activity tabs = meetingsTile(home);

        // DBController reads the app's local database, so these counts show what the sync stored
        // on the device.
        DBController db = new DBController(tabs);
        // The condition 1=1 matches every row, so count(0) counts the whole table; a result of 1
        // means the seeded meeting is the only one stored.
        assertEquals("1", db.getTableDataSingleField("meetings_details", "count(0)", "1=1"));
        // Four participant rows are stored for meeting id 1, the seeded meeting.
        assertEquals("4", db.getTableDataSingleField("meetings_participants", "count(0)", "meeting_id=1"));

        // The January 2024 meeting is OLD.
        ((TabLayout) tabs.findViewById(R.id.tabs)).getTabAt(2).select();
        // Calling settle after selecting the tab lets its list be drawn before the texts are read.
        AppRun.settle();
        assertTrue(AppRun.texts(tabs).toString(), AppRun.texts(tabs).contains("Unit executive meeting"));
        // Row 0 of the history list is the one past meeting, and follow picks up the activity that
        // the tap starts.
        AppRun.tapRow((RecyclerView) tabs.findViewById(R.id.recycler_view_tabbed_meeting_history), 0);

        Activity meeting = AppRun.follow(tabs);
        assertEquals(MeetingsDataPage.class, meeting.getClass());
        List<String> texts = AppRun.texts(meeting);
        assertTrue(texts.toString(), texts.contains("Unit executive meeting"));
        assertTrue(texts.toString(), texts.contains("Scheduled"));
        assertTrue(texts.toString(), texts.contains("Kallai Masjid hall"));

        // The meeting page has its own TabLayout: tab 1 lists participant names and tab 2 the
        // agenda items.
        TabLayout meetingTabs = (TabLayout) meeting.findViewById(R.id.tabLayout);
        meetingTabs.getTabAt(1).select();
        AppRun.settle();
        texts = AppRun.texts(meeting);
        assertTrue(texts.toString(), texts.contains("Faisal K"));
        assertTrue(texts.toString(), texts.contains("Salim"));
        meetingTabs.getTabAt(2).select();
        AppRun.settle();
        assertTrue(AppRun.texts(meeting).toString(), AppRun.texts(meeting).contains("Membership renewal"));

        // A meeting of this week that Salim attended counts on the Home tab.
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Week and month come from the current calendar, so the meeting falls in this week
        // whatever day the test runs. MONTH is zero-based, so +1 stores January as 1. The id the
        // server returns, not the 0 sent, links the participant row to this meeting.
        String meetingId = addMeetingRow("meetings_details", new JSONObject().put("id", "0").put("delFlag", "N").put("meeting_type", "1").put("meeting_level", "4")
                .put("district_id", "1").put("zone_id", "1").put("unit_id", "1").put("wing", "1").put("meeting_name", "Unit executive meeting")
                .put("meeting_week", String.valueOf(now.get(java.util.Calendar.WEEK_OF_YEAR))).put("meeting_month", String.valueOf(now.get(java.util.Calendar.MONTH) + 1)));
        // An attendance_1 value of P marks this member present, and that is the value the Home
        // count below reads.
        addMeetingRow("meetings_participants", new JSONObject().put("id", "0").put("delFlag", "N").put("meeting_id", meetingId).put("unit_id", "1")
                .put("member_id", "9").put("member_name", "Salim").put("attendance_1", "P"));
        // The tile is tapped again so that a new MeetingTabbedMain syncs the two rows just posted.
        tabs = meetingsTile(home);
        // One present meeting is counted: the new one of this week. The seeded past meeting has no
        // P for this member among the rows posted here.
        assertEquals("1", AppRun.text(tabs, R.id.my_meeting_present));
    }

    @Test
    public void meetingsAcrossTheYearEndFallOnTheirSide() throws Exception {
        HomeActivity home = AppRun.signIn("9000000005");
        // The year is taken from now, so one meeting always lies in the year before and one in the
        // year after.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        // GregorianCalendar months are zero-based, so 11 is December and 0 is January. These match
        // the month strings 12 and 1 passed with them.
        addMeeting("Last December meeting", new java.util.GregorianCalendar(year - 1, 11, 10, 10, 0), "50", "12");
        addMeeting("Next January meeting", new java.util.GregorianCalendar(year + 1, 0, 10, 10, 0), "2", "1");
        Activity tabs = meetingsTile(home);
        TabLayout tabLayout = (TabLayout) tabs.findViewById(R.id.tabs);
        tabLayout.getTabAt(1).select();
        AppRun.settle();
        // rows collects the row texts of the Upcoming list, so the string holds every meeting that
        // tab shows.
        String upcoming = AppRun.rows((RecyclerView) tabs.findViewById(R.id.recycler_view_tabbed_meeting_upcoming)).toString();
        // With week 50 and month 12 against week 2 and month 1, the week and month alone would
        // order these two meetings the other way round; only the year tells them apart.
        assertTrue(upcoming, upcoming.contains("Next January meeting") && !upcoming.contains("Last December meeting"));
        tabLayout.getTabAt(2).select();
        AppRun.settle();
        String old = AppRun.rows((RecyclerView) tabs.findViewById(R.id.recycler_view_tabbed_meeting_history)).toString();
        // The Old tab is checked the same way: it has to show last December's meeting and not next
        // January's.
        assertTrue(old, old.contains("Last December meeting") && !old.contains("Next January meeting"));
    }

    /** A unit meeting at this time, with its week and month numbers, that Salim (members id 9) takes part in. */
    private static void addMeeting(String name, java.util.Calendar time, String week, String month) throws Exception {
        // meeting_time_unix is in seconds: getTimeInMillis is divided by 1000, so
        // 1,700,000,000,000 ms becomes 1,700,000,000.
        String meetingId = addMeetingRow("meetings_details", new JSONObject().put("id", "0").put("delFlag", "N").put("meeting_type", "1").put("meeting_level", "4")
                .put("district_id", "1").put("zone_id", "1").put("unit_id", "1").put("wing", "1").put("meeting_name", name)
                .put("meeting_week", week).put("meeting_month", month).put("meeting_time_unix", String.valueOf(time.getTimeInMillis() / 1000)));
        // No attendance field is set, so the member takes part without a recorded attendance.
        addMeetingRow("meetings_participants", new JSONObject().put("id", "0").put("delFlag", "N").put("meeting_id", meetingId).put("unit_id", "1")
                .put("member_id", "9").put("member_name", "Salim"));
    }

    /** Taps the Meetings tile (4) of the Home tab; answers the MeetingTabbedMain it starts. */
    private static Activity meetingsTile(HomeActivity home) throws Exception {
        // Position 4 of the Home grid is the Meetings tile, and follow returns the activity that
        // the tap started.
        AppRun.tapRow((RecyclerView) home.findViewById(R.id.recycler_view), 4);
        Activity tabs = AppRun.follow(home);
        // This fails at once if another screen opened, so later view lookups never run on the
        // wrong activity.
        assertEquals(MeetingTabbedMain.class, tabs.getClass());
        return tabs;
    }

    /** A meetings row stored on the stand-in as another phone sends it (sendNewlyAddedRowMeetings); answers its id. */
    static String addMeetingRow(String table, JSONObject row) throws Exception {
        // userData is a JSON array of entries, each holding a table name and a newRowData array;
        // here one entry carries one row.
        String reply = AppRun.post("meetings/sendNewlyAddedRowMeetings.php", "userData", new org.json.JSONArray()
                .put(new JSONObject().put("table", table).put("newRowData", new org.json.JSONArray().put(row))).toString());
        // The reply's success array has an entry for the stored row, and entry 0's id is the
        // server-given id, returned as text.
        return new JSONObject(reply).getJSONArray("success").getJSONObject(0).getString("id");
    }
}
