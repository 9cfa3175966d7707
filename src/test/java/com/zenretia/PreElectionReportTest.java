/*
 * Drives the pre-election report screens under Robolectric against the local server that AppRun
 * starts before each test and stops after it. Each test signs in by mobile number, opens the
 * Districts tab and follows the activities the clicks start. The tests cover four cases: a stored
 * zone report shown read only; a district admin reaching the zone form through ZonalPage and
 * sending it; a district report sent and then reopened; and the order in which the district form's
 * checks refuse a send. Tests that need an unsent form first restart the server without one
 * pre_election_reports row.
 */
package com.zenretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zenretia.bottomtab.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Pre-election reports from their cards: ZonePreElectionReport from the Districts tab of a zone
 * admin and from ZonalPage for a district admin, and DistrictPreElectionReport from the Districts tab of a district admin.
 */
@RunWith(RobolectricTestRunner.class)
public class PreElectionReportTest {

    /**
     * A fresh server for each test matters because sends store reports on it, and a stored report
     * would turn a later test's form read only.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so the server is stopped on every path.
        AppRun.stopServer();
    }

    @Test
    public void zoneAdminSeesTheZoneReportSentToTheState() throws Exception {
        // This account is the zone admin, and its zone's report is already stored in the seeded
        // data, so the card is shown and the screen opens in read-only mode.
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        assertTrue(home.findViewById(R.id.load_pre_election_report).isShown());
        home.findViewById(R.id.load_pre_election_report).performClick();
        // AppRun.follow returns the activity the click started; the cast throws ClassCastException
        // if a different screen opened.
        ZonePreElectionReport screen = (ZonePreElectionReport) AppRun.follow(home);
        // The card passes the signed-in admin's zone as the zoneId extra, here "1".
        assertEquals("1", screen.getIntent().getStringExtra("zoneId"));
        // This is the same status text the other tests expect once a send has succeeded.
        assertEquals("റിപ്പോർട്ട് സമർപ്പിച്ചു", AppRun.text(screen, R.id.consoli_status));
        assertEquals("Kozhikode", AppRun.text(screen, R.id.election_place_filled));
        assertEquals("Hamza 9000000002", AppRun.text(screen, R.id.pres_wisdom));
        assertEquals("Hamza 9000000002", AppRun.text(screen, R.id.state_wisdom));
        // Read only: the filled-in view, no send section.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.election_details_filled).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.election_details_submit).getVisibility());
    }

    @Test
    public void districtAdminOpensTheZoneReportFromTheZonePageToFillIt() throws Exception {
        // The row keyed "1" matches zoneId "1", so this zone has no stored report and the form
        // opens fillable for the district admin.
        AppRun.restartServerWithout("pre_election_reports", "1");
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000002"));
        // For this district admin, the first row of the Districts tab is the zone the test follows
        // to ZonalPage.
        AppRun.tapRow(home.findViewById(R.id.recycler_view_primary), 0);
        android.app.Activity zonalPage = AppRun.follow(home);
        // ZonalPage shows the report card to a district admin, and the card's button opens the
        // same ZonePreElectionReport the zone admin saw.
        assertEquals(View.VISIBLE, zonalPage.findViewById(R.id.pre_election_report_card).getVisibility());

        zonalPage.findViewById(R.id.load_pre_election_report).performClick();
        android.app.Activity report = AppRun.follow(zonalPage);
        assertTrue(report instanceof ZonePreElectionReport);
        assertEquals("1", report.getIntent().getStringExtra("zoneId"));
        // The district admin is the one who may fill the zone's report.
        assertEquals(View.VISIBLE, report.findViewById(R.id.election_details_submit).getVisibility());

        // Every officer, the state delegate too, may be NIL, in any case.
        fill(report, R.id.election_date, "10-2-2024");
        fill(report, R.id.election_time, "10:00");
        fill(report, R.id.election_place, "Kallai");
        // The zone form is sent with all four wings filled for both presiding officers and IT
        // admins, women included; the district test fills only three wings of each.
        for (int id : new int[]{R.id.pres_off_wisdom, R.id.pres_off_youth, R.id.pres_off_students, R.id.pres_off_women,
                R.id.it_admin_wisdom, R.id.it_admin_youth, R.id.it_admin_students, R.id.it_admin_women}) {
            fill(report, id, "NIL");
        }
        fill(report, R.id.state_delegate_wisdom, "nil");
        ((CheckBox) report.findViewById(R.id.chkSign)).setChecked(true);
        // The district screen uses the same send_icon_zone id.
        report.findViewById(R.id.send_icon_zone).performClick();
        // settle lets the network reply and the UI update run before the status is read.
        AppRun.settle();
        assertEquals("റിപ്പോർട്ട് സമർപ്പിച്ചു", AppRun.text(report, R.id.consoli_status));
    }

    @Test
    public void districtAdminSendsTheDistrictReport() throws Exception {
        // The row keyed "2" is left out even though the screen's districtId is "1", so this key is
        // not the district id the screen receives.
        AppRun.restartServerWithout("pre_election_reports", "2");
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000002"));
        assertTrue(home.findViewById(R.id.load_pre_election_report).isShown());
        home.findViewById(R.id.load_pre_election_report).performClick();
        DistrictPreElectionReport screen = (DistrictPreElectionReport) AppRun.follow(home);
        assertEquals("1", screen.getIntent().getStringExtra("districtId"));
        assertEquals("സംസ്ഥാന കമ്മിറ്റിക്ക് സമർപ്പിച്ചിട്ടില്ല.", AppRun.text(screen, R.id.consoli_status));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.election_details_submit).getVisibility());

        fill(screen, R.id.election_date, "10-2-2024");
        fill(screen, R.id.election_time, "10:00");
        fill(screen, R.id.election_place, "Kozhikode Town Hall");
        // Hall capacity is filled only on the district form in these tests and is checked right
        // after the date, time and place.
        fill(screen, R.id.election_hall_capacity, "300");
        // A name followed by a mobile passes the officer rule, and named and NIL officers may be
        // mixed on one form.
        fill(screen, R.id.pres_off_wisdom, "Basheer 9000000001");
        fill(screen, R.id.pres_off_youth, "NIL");
        fill(screen, R.id.pres_off_students, "nil");
        fill(screen, R.id.state_delegate_wisdom, "Hamza 9000000002");
        for (int id : new int[]{R.id.it_admin_wisdom, R.id.it_admin_youth, R.id.it_admin_students}) {
            fill(screen, id, "NIL");
        }
        ((CheckBox) screen.findViewById(R.id.chkSign)).setChecked(true);
        screen.findViewById(R.id.send_icon_zone).performClick();
        AppRun.settle();

        assertEquals("പ്രീ ഇലക്ഷൻ റിപ്പോർട്ട് സംസ്ഥാന കമ്മിറ്റിക്ക് സമർപ്പിച്ചു.", ShadowToast.getTextOfLatestToast());
        assertEquals("റിപ്പോർട്ട് സമർപ്പിച്ചു", AppRun.text(screen, R.id.consoli_status));
        // After a successful send the screen switches to its filled view and copies the typed
        // values into the *_filled views without reopening.
        assertEquals("Kozhikode Town Hall", AppRun.text(screen, R.id.election_place_filled));
        assertEquals("300", AppRun.text(screen, R.id.election_hall_capacity_filled));
        assertEquals(View.GONE, screen.findViewById(R.id.election_details_submit).getVisibility());

        // Opened again, the report comes back from the server, read only.
        home.findViewById(R.id.load_pre_election_report).performClick();
        // A new activity instance, so these values come back from the server rather than from the
        // earlier screen's fields.
        DistrictPreElectionReport again = (DistrictPreElectionReport) AppRun.follow(home);
        assertEquals("Basheer 9000000001", AppRun.text(again, R.id.pres_wisdom));
        assertEquals("10-2-2024", AppRun.text(again, R.id.election_date_filled));
        assertEquals(View.GONE, again.findViewById(R.id.election_details_submit).getVisibility());
    }

    @Test
    public void districtReportIsNotSentUntilEveryCheckPasses() throws Exception {
        AppRun.restartServerWithout("pre_election_reports", "2");
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000002"));
        home.findViewById(R.id.load_pre_election_report).performClick();
        DistrictPreElectionReport screen = (DistrictPreElectionReport) AppRun.follow(home);
        // The same send view is clicked after each fix; each click either toasts the first failing
        // check or would send.
        View send = screen.findViewById(R.id.send_icon_zone);

        // On an empty form the first check fails on the election date; its toast is the field's
        // hint plus a fixed suffix, so the message follows the layout's hint text.
        send.performClick();
        assertEquals(((EditText) screen.findViewById(R.id.election_date)).getHint() + " എഴുതുക.", ShadowToast.getTextOfLatestToast());
        fill(screen, R.id.election_date, "10-2-2024");
        fill(screen, R.id.election_time, "10:00");
        fill(screen, R.id.election_place, "Kozhikode");
        // Date, time and place were filled together, so the next failing check is the hall
        // capacity.
        send.performClick();
        assertEquals(((EditText) screen.findViewById(R.id.election_hall_capacity)).getHint() + " എഴുതുക.", ShadowToast.getTextOfLatestToast());
        fill(screen, R.id.election_hall_capacity, "300");
        // An officer needs a name and a mobile number (13 characters at least), or NIL.
        fill(screen, R.id.pres_off_wisdom, "Basheer");
        // "Basheer" has 7 characters, below the 13 needed for a name plus a mobile, so it is
        // refused.
        send.performClick();
        assertEquals("പ്രീസൈഡിങ് ഓഫിസറുടെ പേരും മൊബയിൽ നമ്പറും എഴുതുക. ഇല്ലെങ്കിൽ NIL എന്ന് എഴുതുക.", ShadowToast.getTextOfLatestToast());
        fill(screen, R.id.pres_off_wisdom, "NIL");
        fill(screen, R.id.pres_off_youth, "NIL");
        fill(screen, R.id.pres_off_students, "NIL");
        // The state delegate too, NIL in any case.
        fill(screen, R.id.state_delegate_wisdom, "Hamza");
        // "Hamza" has 5 characters, fewer than 13, so the state delegate check refuses it just as
        // the officer check did.
        send.performClick();
        assertEquals("സംസ്ഥാന പ്രതിനിധിയുടെ പേരും നമ്പറും എഴുതുക. ഇല്ലെങ്കിൽ NIL എന്ന് എഴുതുക.", ShadowToast.getTextOfLatestToast());
        fill(screen, R.id.state_delegate_wisdom, "nil");
        // All IT admin fields are still empty, so their combined check is the next to fail.
        send.performClick();
        assertEquals("ഐ.ടി. അഡ്മിനുകളുടെ പേരും മൊബയിൽ നമ്പറും എഴുതുക. ഇല്ലെങ്കിൽ NIL എന്ന് എഴുതുക.", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.it_admin_wisdom, R.id.it_admin_youth, R.id.it_admin_students}) {
            fill(screen, id, "NIL");
        }
        // Every text field now passes, and the unticked chkSign box is the last check left.
        send.performClick();
        assertEquals("മുകളിൽ ഉള്ള ബോക്സിൽ ശരി അടയാളപ്പെടുത്തുക.", ShadowToast.getTextOfLatestToast());
        // Settling first means any request the clicks had started would have finished before the
        // server is queried.
        AppRun.settle();
        // Nothing reached the server: it still answers a first time.
        JSONArray reply = new JSONArray(AppRun.post("sendLoadDistrictPreElectionReportToState.php", "userData",
                new JSONArray().put(new JSONObject().put("districtId", "1").put("getOrSend", "GET")).toString()));
        assertEquals("Y", reply.getJSONObject(0).getString("firstTime"));
    }

    /**
     * Takes any Activity, so it serves both report screens. It throws ClassCastException if the id
     * is not an EditText and NullPointerException if the id is not in the activity's views.
     */
    static void fill(android.app.Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }
}
