package com.zenretia.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.zenretia.AppRun;
import com.zenretia.R;
import com.zenretia.bottomtab.HomeActivity;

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

    /** Signs in, taps the special meeting card of the Districts tab; answers the screen it starts for the user's level. */
    private static Activity specialMeetingCard(String mobile) throws Exception {
        HomeActivity home = AppRun.districtsTab(AppRun.signIn(mobile));
        home.findViewById(R.id.special_meeting_card).performClick();
        return AppRun.follow(home);
    }

    @Test
    public void unitAdminMarksWhoWillAttend() throws Exception {
        Activity page = specialMeetingCard("9000000004");
        assertEquals(SpecialMeetingParticipantListLevelGlide.class, page.getClass());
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
        Activity summary = specialMeetingCard("9000000003");
        assertEquals(SpecialMeetingsSummeryListCommon.class, summary.getClass());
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
