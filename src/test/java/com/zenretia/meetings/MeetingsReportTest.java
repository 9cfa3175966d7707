package com.zenretia.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Meetings report: the builder (MeetingReportMainPage) with the meeting types the server gives,
 * its refusals and the report text; and the state drill-down from districts to one meeting.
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
        JSONObject me = MyMeetingsTest.signIn("9000000004");
        // As the meeting report card of PrimaryListPage starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingReportMainPage.class);
        intent.putExtra("userLevel", me.getString("user_level"));
        intent.putExtra("districtId", me.getString("district_id"));
        intent.putExtra("zoneId", me.getString("zone_id"));
        intent.putExtra("unitId", me.getString("unit_id"));
        Activity page = Robolectric.buildActivity(MeetingReportMainPage.class, intent).setup().get();
        AppRun.settle();

        page.findViewById(R.id.get_report_lin).performClick();
        assertEquals("മീറ്റിംഗ് ബോഡി ഏതാണ് എന്ന് സെലക്ട് ചെയ്യുക", ShadowToast.getTextOfLatestToast());
        choose(page, R.id.meeting_level_lin, "UNIT");
        // The meeting types are the ones the server has meetings of.
        choose(page, R.id.meeting_sub_level_lin, "Unit executive meeting");
        page.findViewById(R.id.get_report_lin).performClick();
        assertEquals("മീറ്റിംഗ് പിരീഡ് അല്ലെങ്കിൽ തിയ്യതികൾ സെലക്ട് ചെയ്യുക", ShadowToast.getTextOfLatestToast());

        date(page, R.id.start_date_lin, 2024, 0, 1);
        date(page, R.id.end_date_lin, 2024, 0, 31);
        page.findViewById(R.id.get_report_lin).performClick();
        AppRun.settle();
        String report = ((TextView) page.findViewById(R.id.report_text)).getText().toString();
        assertTrue(report, report.contains("യോഗങ്ങൾ: 1"));
        assertTrue(report, report.contains("Scheduled: 1"));

        // The January meeting is not one of this month.
        choose(page, R.id.period_type_lin, "This Month");
        page.findViewById(R.id.get_report_lin).performClick();
        AppRun.settle();
        report = ((TextView) page.findViewById(R.id.report_text)).getText().toString();
        assertTrue(report, report.contains("യോഗങ്ങൾ: 0"));
    }

    @Test
    public void stateDrillDownFromDistrictToMeeting() throws Exception {
        MyMeetingsTest.signIn("9000000001");
        // The districts, zones and units of the state, as the Districts tab's sync stores them.
        JSONObject sync = MyMeetingsTest.post("getAllTableDataNew_state.php",
                "tableDet=" + URLEncoder.encode("[{\"mobile\":\"9000000001\"}]", StandardCharsets.UTF_8));
        DBController db = new DBController(RuntimeEnvironment.getApplication());
        for (String table : new String[]{"districts", "zones", "units"}) {
            db.insertTableDataFromServer(table, sync.getJSONArray(table));
        }

        Activity screen = Robolectric.buildActivity(MeetingReportStatePage.class).setup().get();
        AppRun.settle();
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("Kozhikode"));
        MyMeetingsTest.tap((RecyclerView) screen.findViewById(R.id.recycler_view_zoneslist), 0);
        screen = AppRun.follow(screen);
        assertEquals(MeetingReportDistrictPage.class, screen.getClass());
        MyMeetingsTest.tap((RecyclerView) screen.findViewById(R.id.recycler_view_zoneslist), 0);
        screen = AppRun.follow(screen);
        assertEquals(MeetingReportZonalPage.class, screen.getClass());
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("കല്ലായി"));
        MyMeetingsTest.tap((RecyclerView) screen.findViewById(R.id.recycler_view_unitslist), 0);
        screen = AppRun.follow(screen);
        assertEquals(MeetingReportMeetingsList.class, screen.getClass());

        // The list syncs on pull-to-refresh only.
        ((MeetingReportMeetingsList) screen).onRefresh();
        AppRun.settle();
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("Unit executive meeting"));
        MyMeetingsTest.tap((RecyclerView) screen.findViewById(R.id.recycler_view_meetings), 0);
        screen = AppRun.follow(screen);
        assertEquals(MeetingReportMeetingsDataPage.class, screen.getClass());
        List<String> texts = AppRun.texts(screen);
        assertTrue(texts.toString(), texts.contains("Unit executive meeting"));
        assertTrue(texts.toString(), texts.contains("Kallai Masjid hall"));
    }

    /** Opens the list dialog of this field and picks the item with this text. */
    static void choose(Activity page, int field, String item) throws Exception {
        page.findViewById(field).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        CharSequence[] items = dialog.getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(item)) {
                dialog.clickOnItem(i);
                AppRun.settle();
                return;
            }
        }
        throw new AssertionError(item + " not offered in " + java.util.Arrays.toString(items));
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
