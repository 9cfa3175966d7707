package com.zenretia.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Meetings report: the builder (MeetingReportMainPage) with the meeting types the server gives,
 * its refusals and the report text; and the state drill-down from the Districts tab's meetings card:
 * the state meetings, and districts to one meeting.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingsReportTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void unitAdminBuildsReportOfUnitMeetings() throws Exception {
        // A January meeting of another unit of the zone: not in this unit admin's report.
        MyMeetingsTest.addMeetingRow("meetings_details", new JSONObject().put("id", "0").put("delFlag", "N").put("meeting_type", "1")
                .put("meeting_level", "4").put("district_id", "1").put("zone_id", "1").put("unit_id", "2").put("status_desc", "Scheduled")
                .put("meeting_name", "Unit executive meeting").put("meeting_date", "2024-01-12"));
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000004"));
        home.findViewById(R.id.meeting_card).performClick();
        Activity page = AppRun.follow(home);
        assertEquals(MeetingReportMainPage.class, page.getClass());

        page.findViewById(R.id.get_report_lin).performClick();
        assertEquals("മീറ്റിംഗ് ബോഡി ഏതാണ് എന്ന് സെലക്ട് ചെയ്യുക", ShadowToast.getTextOfLatestToast());
        AppRun.choose(page, R.id.meeting_level_lin, "UNIT");
        // The meeting types are the ones the server has meetings of.
        AppRun.choose(page, R.id.meeting_sub_level_lin, "Unit executive meeting");
        page.findViewById(R.id.get_report_lin).performClick();
        assertEquals("മീറ്റിംഗ് പിരീഡ് അല്ലെങ്കിൽ തിയ്യതികൾ സെലക്ട് ചെയ്യുക", ShadowToast.getTextOfLatestToast());
        // A Date Range period needs its dates: no report is asked for without them.
        AppRun.choose(page, R.id.period_type_lin, "Date Range");
        page.findViewById(R.id.get_report_lin).performClick();
        AppRun.settle();
        assertEquals("", AppRun.text(page, R.id.report_text));

        date(page, R.id.start_date_lin, 2024, 0, 1);
        date(page, R.id.end_date_lin, 2024, 0, 31);
        page.findViewById(R.id.get_report_lin).performClick();
        AppRun.settle();
        String report = AppRun.text(page, R.id.report_text);
        assertTrue(report, report.contains("യോഗങ്ങൾ: 1"));
        assertTrue(report, report.contains("Scheduled: 1"));

        // The January meeting is not one of this month.
        AppRun.choose(page, R.id.period_type_lin, "This Month");
        page.findViewById(R.id.get_report_lin).performClick();
        AppRun.settle();
        report = AppRun.text(page, R.id.report_text);
        assertTrue(report, report.contains("യോഗങ്ങൾ: 0"));
    }

    @Test
    public void stateDrillDownFromDistrictToMeeting() throws Exception {
        // The districts, zones and units of the state, as the Districts tab's sync stores them.
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000001"));
        assertTrue(home.findViewById(R.id.meetings_card).isShown());
        home.findViewById(R.id.meetings_card).performClick();
        Activity state = AppRun.follow(home);
        assertEquals(MeetingReportStatePage.class, state.getClass());

        // The state meetings card lists the state's own meetings, synced as the state page opens.
        state.findViewById(R.id.meetings_state).performClick();
        Activity stateMeetings = AppRun.follow(state);
        assertEquals(List.of("State executive meeting"), AppRun.column(stateMeetings.findViewById(R.id.recycler_view_meetings), R.id.meeting_name));

        Activity screen = state;
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("Kozhikode"));
        AppRun.tapRow((RecyclerView) screen.findViewById(R.id.recycler_view_zoneslist), 0);
        screen = AppRun.follow(screen);
        assertEquals(MeetingReportDistrictPage.class, screen.getClass());
        AppRun.tapRow((RecyclerView) screen.findViewById(R.id.recycler_view_zoneslist), 0);
        screen = AppRun.follow(screen);
        assertEquals(MeetingReportZonalPage.class, screen.getClass());
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("കല്ലായി"));
        AppRun.tapRow((RecyclerView) screen.findViewById(R.id.recycler_view_unitslist), 0);
        screen = AppRun.follow(screen);
        assertEquals(MeetingReportMeetingsList.class, screen.getClass());

        // The list syncs on pull-to-refresh only.
        ((MeetingReportMeetingsList) screen).onRefresh();
        AppRun.settle();
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("Unit executive meeting"));
        // An agenda point added since, which the meeting page's own sync brings.
        MyMeetingsTest.addMeetingRow("meetings_agenda", new JSONObject().put("id", "0").put("delFlag", "N").put("meeting_id", "1")
                .put("unit_id", "1").put("agenda", "Zakat collection"));
        AppRun.tapRow((RecyclerView) screen.findViewById(R.id.recycler_view_meetings), 0);
        screen = AppRun.follow(screen);
        assertEquals(MeetingReportMeetingsDataPage.class, screen.getClass());
        // The sync on opening rebuilds the pager with the same four tabs.
        assertEquals(4, ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabCount());
        List<String> texts = AppRun.texts(screen);
        assertTrue(texts.toString(), texts.contains("Unit executive meeting"));
        assertTrue(texts.toString(), texts.contains("Kallai Masjid hall"));
    }

    /** Opens the date picker of this field, sets the date and presses OK. */
    static void date(Activity page, int field, int year, int month, int day) throws Exception {
        page.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }
}
