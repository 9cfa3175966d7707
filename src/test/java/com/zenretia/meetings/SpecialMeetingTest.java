package com.zenretia.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenretia.AppRun;
import com.zenretia.DBController;
import com.zenretia.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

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

    /** The special meeting card of PrimaryListPage for a user of this level. */
    static Intent card(Class<?> screen, JSONObject me) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        String level = me.getString("user_level");
        intent.putExtra("unitId", level.equals("4") ? me.getString("unit_id") : "");
        intent.putExtra("zoneId", level.equals("3") ? me.getString("zone_id") : "");
        intent.putExtra("districtId", level.equals("2") ? me.getString("district_id") : "");
        intent.putExtra("wing_selected", me.getString("wing"));
        intent.putExtra("userLevel", level);
        intent.putExtra("meetingId", "1");
        return intent;
    }

    @Test
    public void unitAdminMarksWhoWillAttend() throws Exception {
        JSONObject me = MyMeetingsTest.signIn("9000000004");
        Activity page = Robolectric.buildActivity(SpecialMeetingParticipantListLevelGlide.class,
                card(SpecialMeetingParticipantListLevelGlide.class, me)).setup().get();
        AppRun.settle();
        assertEquals("4", text(page, R.id.count_total));
        assertEquals("4", text(page, R.id.count_notRespond));
        // The participants synced on opening are listed at once.
        assertTrue(AppRun.texts(page).toString(), AppRun.texts(page).contains("Salim"));

        mark(page, 0, "പങ്കെടുക്കും");
        mark(page, 1, "പങ്കെടുക്കില്ല");
        assertEquals("1", text(page, R.id.count_present));
        assertEquals("1", text(page, R.id.count_absent));
        assertEquals("2", text(page, R.id.count_notRespond));
        // The server's stored rows come back with the next sync of the meeting.
        JSONObject sync = MyMeetingsTest.post("meetings/getMeetingsTablesData.php", "mobile=9000000004&userData="
                + URLEncoder.encode("[{\"table\":\"meetings_participants\",\"lastModTime\":\"\"}]", StandardCharsets.UTF_8));
        char[] replies = new char[4];
        for (int i = 0; i < replies.length; i++) {
            replies[i] = sync.getJSONArray("meetings_participants").getJSONObject(i).getString("attendance_pre").charAt(0);
        }
        java.util.Arrays.sort(replies);
        assertEquals("ANNP", new String(replies));
    }

    @Test
    public void zoneSummaryCountsUnitsAndOpensOne() throws Exception {
        JSONObject me = MyMeetingsTest.signIn("9000000003");
        // The zone's units, as the Districts tab's sync stores them.
        JSONObject sync = MyMeetingsTest.post("getAllTableDataNew_9.php",
                "tableDet=" + URLEncoder.encode("[{\"mobile\":\"9000000003\"}]", StandardCharsets.UTF_8));
        new DBController(RuntimeEnvironment.getApplication()).insertTableDataFromServer("units", sync.getJSONArray("units"));

        Activity summary = Robolectric.buildActivity(SpecialMeetingsSummeryListCommon.class,
                card(SpecialMeetingsSummeryListCommon.class, me)).setup().get();
        AppRun.settle();
        assertEquals("4", text(summary, R.id.count_total));
        assertTrue(AppRun.texts(summary).toString(), AppRun.texts(summary).contains("Kallai"));
        assertTrue(AppRun.texts(summary).toString(), AppRun.texts(summary).contains("0/4"));
        MyMeetingsTest.tap((RecyclerView) summary.findViewById(R.id.recycler_view_special_meeting_level), 0);

        Activity unit = AppRun.follow(summary);
        assertEquals(SpecialMeetingParticipantListLevelGlide.class, unit.getClass());
        assertEquals("Kallai", text(unit, R.id.level_name));
        assertTrue(AppRun.texts(unit).toString(), AppRun.texts(unit).contains("Faisal K"));
    }

    /** Taps the participant row and picks this reply. */
    static void mark(Activity page, int row, String reply) throws Exception {
        MyMeetingsTest.tap((RecyclerView) page.findViewById(R.id.recycler_view_special_meeting_level), row);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(reply, dialog.getItems()[reply.equals("പങ്കെടുക്കും") ? 0 : 1].toString());
        dialog.clickOnItem(reply.equals("പങ്കെടുക്കും") ? 0 : 1);
        AppRun.settle();
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
