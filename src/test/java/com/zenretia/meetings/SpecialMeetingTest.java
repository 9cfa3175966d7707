package com.zenretia.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.zenretia.AppRun;
import com.zenretia.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * Special meeting pre-attendance: the unit admin marks who will attend (sent to the server with
 * sendNewlyAddedRowMeetings), and the zone admin's summary of the units leads to the same list.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialMeetingTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    /** The extras of the special meeting card of PrimaryListPage for the signed-in user's level. */
    static String[] card() throws Exception {
        JSONObject me = AppRun.me();
        String level = me.getString("user_level");
        return new String[]{"unitId", level.equals("4") ? me.getString("unit_id") : "", "zoneId", level.equals("3") ? me.getString("zone_id") : "",
                "districtId", level.equals("2") ? me.getString("district_id") : "", "wing_selected", me.getString("wing"),
                "userLevel", level, "meetingId", "1"};
    }

    @Test
    public void unitAdminMarksWhoWillAttend() throws Exception {
        AppRun.signIn("9000000004");
        Activity page = AppRun.open(SpecialMeetingParticipantListLevelGlide.class, card());
        assertEquals("4", AppRun.text(page, R.id.count_total));
        assertEquals("4", AppRun.text(page, R.id.count_notRespond));
        // The participants synced on opening are listed at once.
        assertTrue(AppRun.texts(page).toString(), AppRun.texts(page).contains("Salim"));

        mark(page, 0, "പങ്കെടുക്കും");
        mark(page, 1, "പങ്കെടുക്കില്ല");
        assertEquals("1", AppRun.text(page, R.id.count_present));
        assertEquals("1", AppRun.text(page, R.id.count_absent));
        assertEquals("2", AppRun.text(page, R.id.count_notRespond));
        // Each row reads the member's reply.
        List<String> shown = AppRun.column((RecyclerView) page.findViewById(R.id.recycler_view_special_meeting_level), R.id.attendance_status);
        assertTrue(shown.toString(), shown.containsAll(List.of("പങ്കെടുക്കും", "പങ്കെടുക്കില്ല", "പ്രതികരിച്ചില്ല")));
        // The server's stored rows come back with the next sync of the meeting.
        JSONObject sync = new JSONObject(AppRun.post("meetings/getMeetingsTablesData.php", "mobile", "9000000004",
                "userData", "[{\"table\":\"meetings_participants\",\"lastModTime\":\"\"}]"));
        char[] replies = new char[4];
        for (int i = 0; i < replies.length; i++) {
            replies[i] = sync.getJSONArray("meetings_participants").getJSONObject(i).getString("attendance_pre").charAt(0);
        }
        java.util.Arrays.sort(replies);
        assertEquals("ANNP", new String(replies));
    }

    @Test
    public void zoneSummaryCountsUnitsAndOpensOne() throws Exception {
        // The zone's units, as the Districts tab's sync stores them.
        AppRun.districtsTab(AppRun.signIn("9000000003"));
        Activity summary = AppRun.open(SpecialMeetingsSummeryListCommon.class, card());
        assertEquals("4", AppRun.text(summary, R.id.count_total));
        assertTrue(AppRun.texts(summary).toString(), AppRun.texts(summary).contains("Kallai"));
        assertTrue(AppRun.texts(summary).toString(), AppRun.texts(summary).contains("0/4"));
        AppRun.tapRow((RecyclerView) summary.findViewById(R.id.recycler_view_special_meeting_level), 0);

        Activity unit = AppRun.follow(summary);
        assertEquals(SpecialMeetingParticipantListLevelGlide.class, unit.getClass());
        assertEquals("Kallai", AppRun.text(unit, R.id.level_name));
        assertTrue(AppRun.texts(unit).toString(), AppRun.texts(unit).contains("Faisal K"));
    }

    /** Taps the participant row and picks this reply. */
    static void mark(Activity page, int row, String reply) throws Exception {
        AppRun.tapRow((RecyclerView) page.findViewById(R.id.recycler_view_special_meeting_level), row);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(reply, dialog.getItems()[reply.equals("പങ്കെടുക്കും") ? 0 : 1].toString());
        dialog.clickOnItem(reply.equals("പങ്കെടുക്കും") ? 0 : 1);
        AppRun.settle();
    }
}
