/*
 * Drives the zone election screens through Robolectric against the local server that AppRun starts
 * before each test and stops after it. Each test signs in by mobile number, as the zone admin
 * (9000000003) or a district user (9000000002), and reaches ExecutiveMembersZoneSummeryPage or
 * ExecutiveMembersZoneAttendance from the election card or from ZonalPage. It then reaches further
 * pages with AppRun.follow, which answers the activity the previous screen started. Any step that
 * waits on the server is followed by AppRun.settle before a toast or a count is read. Stored rows
 * are checked through DBController, and data from another phone is posted straight to the server.
 */
package com.zenretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.zenretia.bottomtab.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The zone election: ExecutiveMembersZoneSummeryPage and ExecutiveMembersZoneAttendance from the
 * election card of a zone admin's Districts tab (both also from ZonalPage for a district user), and the pages the summary opens
 * (ExecutiveMembersZone, ExecutiveMembersZoneConvener, ExecutiveMembersZoneCouncil, ExecutiveMembersZoneSubmit)
 * with the extras it puts.
 */
@RunWith(RobolectricTestRunner.class)
public class ExecutiveMembersZoneTest {

    static final String SAVED = "വിവരങ്ങൾ സേവ് ചെയ്\u200cതു.";

    /**
     * Runs before every test, so every test starts with the server up, including those that stop
     * or restart it part way.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        // Runs after every test, including the one that stopped the server itself.
        AppRun.stopServer();
    }

    /** Taps this line of the election card on the zone admin's Districts tab; answers the screen it starts. */
    private static Activity fromElectionCard(HomeActivity home, int line) throws Exception {
        // performClick fires the listener even on a hidden view, so this check is what proves the
        // line is really offered to this user.
        assertTrue(home.findViewById(line).isShown());
        home.findViewById(line).performClick();
        // The caller casts the answer to the page it expects, so a wrong page fails at the cast.
        return AppRun.follow(home);
    }

    /** Opens the council page from the summary and saves Abdul Rahman there as a wisdom district councillor. */
    private static ExecutiveMembersZoneCouncil addWisdomCouncillor(ExecutiveMembersZoneSummeryPage summary) throws Exception {
        // The council page comes from the summary, so the caller's summary must already have
        // loaded.
        summary.findViewById(R.id.district_council_linear).performClick();
        ExecutiveMembersZoneCouncil council = (ExecutiveMembersZoneCouncil) AppRun.follow(summary);
        council.findViewById(R.id.linear_add_councilar).performClick();
        council.findViewById(R.id.image_councilar_wing).performClick();
        // Item 0 of the wing choice is the wisdom wing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        council.findViewById(R.id.image_councilar_list).performClick();
        // The member list is picked from through the unit test's helper, which looks the name up
        // in the open list.
        ExecutiveMembersUnitTest.pick("Abdul Rahman");
        // The save is not settled here: one caller settles and reads the saved toast, the other
        // reads a refusal toast straight after the click.
        council.findViewById(R.id.councilar_save_lin).performClick();
        return council;
    }

    @Test
    public void zoneAdminFormsTheCommitteeAndCouncilAndSubmits() throws Exception {
        // Signing in as 9000000003 makes this the zone admin, whose Districts tab shows the
        // election card.
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        ExecutiveMembersZoneSummeryPage summary = (ExecutiveMembersZoneSummeryPage) fromElectionCard(home, R.id.election_exec);
        // Before any change: one wisdom executive, and "0 ( 3 )" is no wisdom district councillor
        // against the limit of 3 that the full-council test reaches.
        assertEquals("1", AppRun.text(summary, R.id.exec_wisdom_count));
        assertEquals("0 ( 3 )", AppRun.text(summary, R.id.district_council_wisdom_count));

        // Wisdom has its committee: its page opens.
        summary.findViewById(R.id.zone_exec_linear).performClick();
        // Item 0 picks wisdom, which already has a committee, so ExecutiveMembersZone opens. Item
        // 1 leads to the convener page instead.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ExecutiveMembersZone zone = (ExecutiveMembersZone) AppRun.follow(summary);
        assertTrue(AppRun.texts(zone).contains("Yusuf"));
        // A new row keeps no position from the row last opened for editing.
        AppRun.tapRow((RecyclerView) zone.findViewById(R.id.recycler_view_executive_unit), 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        zone.findViewById(R.id.linear_add_executive).performClick();
        zone.findViewById(R.id.linear_add_executive).performClick();
        zone.findViewById(R.id.image_exec_unit_member_list).performClick();
        ExecutiveMembersUnitTest.pick("Muhammed Ashraf");
        zone.findViewById(R.id.executive_save_lin).performClick();
        // The refusal comes before anything is sent, so no settle is needed.
        assertEquals("അംഗത്തിന്റെ പദവി സെലക്ട് ചെയ്യുക.", ShadowToast.getTextOfLatestToast());
        // The two numbers are the choice indexes fillAddForm uses to fill the add form for this
        // member.
        ExecutiveMembersUnitTest.fillAddForm(zone, "Muhammed Ashraf", 0, 1);
        zone.findViewById(R.id.executive_save_lin).performClick();
        // Lets the save's request finish, so the toast read next is the reply to it and not the
        // refusal above.
        AppRun.settle();
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(zone).contains("Muhammed Ashraf"));
        // The saved member must also be written to the local table. In these queries user_level
        // '3' marks the zone committee, and member_id '2' is the member just added.
        JSONObject executive = new DBController(zone).getTableDataSingleRow("executive_members", " user_level='3' and member_id='2' ");
        // The stored position description is the one chosen by fillAddForm's index.
        assertEquals("പ്രസിഡണ്ട്", executive.getString("user_sublevel_desc"));

        // A district councillor of the wisdom wing, picked among the unit executives.
        ExecutiveMembersZoneCouncil council = addWisdomCouncillor(summary);
        // Lets the councillor save reach the server before its toast is read.
        AppRun.settle();
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(council).contains("Abdul Rahman"));

        // The rest of the wisdom committee (11 at least) comes from the admin's other phone.
        ExecutiveMembersUnitTest.completeCommittee("3", "1", "1", "1", "1", zone.positionItems, zone.departmentItemsWisdom, 11);
        summary.onRefresh();
        AppRun.settle();
        // One councillor now, still against the limit of 3.
        assertEquals("1 ( 3 )", AppRun.text(summary, R.id.district_council_wisdom_count));
        summary.findViewById(R.id.summery_submit_linear).performClick();
        ExecutiveMembersZoneSubmit submit = (ExecutiveMembersZoneSubmit) AppRun.follow(summary);
        // With the committee and a councillor in place, the submit page shows its completion
        // message, which must match the page's text exactly.
        assertEquals("സബ്\u200cമിറ്റ് ചെയ്യാൻ ആവശ്യമായ മുഴുവൻ വിവരങ്ങളും താങ്കൾ നൽകി കഴിഞ്ഞു.",
                AppRun.text(submit, R.id.filled_status_text));
        submit.findViewById(R.id.linear_submit_executive).performClick();
        AppRun.settle();
        // The toast shown once the submit request has been answered.
        assertEquals("ലിസ്റ്റ് സബ്\u200cമിറ്റ് ചെയ്തു", ShadowToast.getTextOfLatestToast());

        // Submitted, the list is sent again only through the confirmation, which holds the update permission.
        summary.onRefresh();
        AppRun.settle();
        summary.findViewById(R.id.summery_submit_linear).performClick();
        submit = (ExecutiveMembersZoneSubmit) AppRun.follow(summary);
        submit.findViewById(R.id.linear_submit_executive).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation dialog's title, compared exactly, including its lack of a space after
        // the full stop.
        assertEquals("ലിസ്റ്റ് മുമ്പ് സബ്\u200cമിറ്റ് ചെയ്തിട്ടുണ്ട്.വീണ്ടും സബ്മിറ്റ് ചെയ്യണോ ?", shadowOf(confirm).getTitle().toString());
        shadowOf(confirm).clickOnItem(0);
        // Item 0 of the confirmation ends in this refusal toast rather than a new submit.
        assertEquals("പ്രവർത്തക സമിതി വിവരങ്ങൾ മാറ്റം വരുത്താൻ കഴിയില്ല.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zoneAdminAddsTheConvenerOfAWingWithoutCommittee() throws Exception {
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        ExecutiveMembersZoneSummeryPage summary = (ExecutiveMembersZoneSummeryPage) fromElectionCard(home, R.id.election_exec);
        summary.findViewById(R.id.zone_exec_linear).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ExecutiveMembersZoneConvener convener = (ExecutiveMembersZoneConvener) AppRun.follow(summary);
        convener.findViewById(R.id.linear_add_executive).performClick();
        // Uses the same form-filling helper and choice indexes as the committee page.
        ExecutiveMembersUnitTest.fillAddForm(convener, "Faisal K", 0, 1);
        convener.findViewById(R.id.executive_save_lin).performClick();
        AppRun.settle();
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        // The screen lists the zone's youth executive it saved.
        assertTrue(AppRun.texts(convener).toString(), AppRun.texts(convener).contains("Faisal K"));
    }

    @Test
    public void districtUserOpensAZoneCommitteeAndMarksItsAttendanceFromTheZonePage() throws Exception {
        // 9000000002 is the district user, whose first primary row opens ZonalPage for zone 1.
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000002"));
        AppRun.tapRow(home.findViewById(R.id.recycler_view_primary), 0);
        ZonalPage zonal = (ZonalPage) AppRun.follow(home);
        assertTrue(zonal.findViewById(R.id.election_exec).isShown());
        zonal.findViewById(R.id.election_exec).performClick();
        ExecutiveMembersZoneSummeryPage summary = (ExecutiveMembersZoneSummeryPage) AppRun.follow(zonal);
        // ZonalPage passes the zone to the summary as a string extra, and the summary's counts
        // come from that zone.
        assertEquals("1", summary.getIntent().getStringExtra("zoneId"));
        assertEquals("1", AppRun.text(summary, R.id.exec_wisdom_count));
        summary.findViewById(R.id.zone_exec_linear).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(AppRun.texts(AppRun.follow(summary)).contains("Yusuf"));

        // The zonal page is still alive after the summary was opened, so its attendance line can
        // be used next.
        zonal.findViewById(R.id.election_attendance).performClick();
        ExecutiveMembersZoneAttendance attendance = (ExecutiveMembersZoneAttendance) AppRun.follow(zonal);
        AppRun.tapRow((RecyclerView) attendance.findViewById(R.id.recycler_view_wisdomlist), 0);
        // Item 1 of the row's dialog marks the member present.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppRun.settle();
        assertEquals("Present മാർക്ക് ചെയ്തു.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullCouncilsAndSubmittedListsTakeNoMoreChanges() throws Exception {
        // Three councillors are the most allowed, so the council is full before the summary loads.
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        // Three wisdom district councillors, the most the zone may send, were added from another phone.
        for (String n : new String[]{"2", "1", "9"}) {
            // Each post uses a member id from the array, and the mobile is "960000000" plus that
            // id, e.g. 9600000002 for member 2.
            ExecutiveMembersUnitTest.postExecutive("2", "1", "1", "1", "1", 7, "ജില്ലാ കൗൺസിലർ", "", n, "Member " + n, "960000000" + n);
        }
        ExecutiveMembersZoneSummeryPage summary = (ExecutiveMembersZoneSummeryPage) fromElectionCard(home, R.id.election_exec);
        // The loaded count now equals the limit of 3.
        assertEquals("3 ( 3 )", AppRun.text(summary, R.id.district_council_wisdom_count));
        addWisdomCouncillor(summary);
        // The fourth councillor is refused with a toast that is read straight after the save
        // click, with no settle.
        assertEquals("വിസ്\u200cഡം വിഭാഗത്തിന് 3 ൽ കൂടുതൽ കൗൺസിലർമാർ പാടില്ല.", ShadowToast.getTextOfLatestToast());

        // Once the zone list is submitted, the committee page saves nothing.
        AppRun.post("submitZoneExecutiveMembersDetails.php", "userData",
                new JSONArray().put(new JSONObject().put("zoneId", "1").put("operation", "SUBMIT")).toString());
        // The refresh loads that submitted state before the committee page is opened.
        summary.onRefresh();
        AppRun.settle();
        summary.findViewById(R.id.zone_exec_linear).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ExecutiveMembersZone zone = (ExecutiveMembersZone) AppRun.follow(summary);
        zone.findViewById(R.id.linear_add_executive).performClick();
        ExecutiveMembersUnitTest.fillAddForm(zone, "Muhammed Ashraf", 0, 1);
        zone.findViewById(R.id.executive_save_lin).performClick();
        AppRun.settle();
        // This refusal text has a double space after its first word, unlike the one in the
        // resubmit check, and assertEquals matches each exactly.
        assertEquals("പ്രവർത്തക സമിതി  വിവരങ്ങൾ മാറ്റം വരുത്താൻ കഴിയില്ല.", ShadowToast.getTextOfLatestToast());
        // The refused save must leave no local row for member 2 at the zone level, so the count
        // stays "0".
        assertEquals("0", new DBController(zone).getTableDataSingleField("executive_members", "count(0)", " user_level='3' and member_id='2' "));
    }

    @Test
    public void summaryRowsOpenNothingWhileTheLoadHasFailed() throws Exception {
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        // With the server down, the summary's load fails as soon as it opens.
        AppRun.stopServer();
        ExecutiveMembersZoneSummeryPage summary = (ExecutiveMembersZoneSummeryPage) fromElectionCard(home, R.id.election_exec);
        // The connection error toast, with its code, shown when that load fails.
        assertEquals("താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)", ShadowToast.getTextOfLatestToast());
        // Three rows of the summary are checked in turn. Each click must start no activity, so
        // follow answers null.
        for (int row : new int[]{R.id.district_council_linear, R.id.state_council_linear, R.id.summery_submit_linear}) {
            summary.findViewById(row).performClick();
            assertEquals(null, AppRun.follow(summary));
        }
    }

    @Test
    public void zoneAdminMarksGeneralCouncilAttendance() throws Exception {
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        // The attendance line of the same election card opens the attendance screen directly.
        ExecutiveMembersZoneAttendance screen = (ExecutiveMembersZoneAttendance) fromElectionCard(home, R.id.election_attendance);
        assertTrue(AppRun.texts(screen).contains("Muhammed Ashraf"));
        // The wisdom present count starts at "0".
        assertEquals("0", AppRun.text(screen, R.id.exec_wisdom_pres_count));

        AppRun.tapRow((RecyclerView) screen.findViewById(R.id.recycler_view_wisdomlist), 0);
        // Item 1 marks the first wisdom member present.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppRun.settle();
        assertEquals("Present മാർക്ക് ചെയ്തു.", ShadowToast.getTextOfLatestToast());
        // Both counts are read again after the mark, which checks that the screen recounts them.
        assertEquals("1", AppRun.text(screen, R.id.exec_wisdom_pres_count));
        assertEquals("1", AppRun.text(screen, R.id.exec_wisdom_abs_count));
        // The mark is also stored locally, in attendance_1 of row id 1, as "P".
        assertEquals("P", new DBController(screen).getTableDataSingleField("executive_members", "attendance_1", " id='1' "));
    }

    @Test
    public void zoneElectionPagesWaitForThePreElectionReport() throws Exception {
        // Restarts the server without the pre-election report row "1", so the zone has no report
        // when the election pages load.
        AppRun.restartServerWithout("pre_election_reports", "1");
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        String notSent = "പ്രീ ഇലക്ഷൻ റിപ്പോർട്ട് സബ്\u200cമിറ്റ് ചെയ്തിട്ടില്ല.";

        ExecutiveMembersZoneSummeryPage summary = (ExecutiveMembersZoneSummeryPage) fromElectionCard(home, R.id.election_exec);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // Each page opens, then shows this message in a dialog instead of its data.
        assertEquals(notSent, shadowOf(error).getMessage().toString());
        // The neutral button is the only way out of the dialog, and the settle lets the finish
        // take effect.
        error.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppRun.settle();
        assertTrue(summary.isFinishing());

        // The attendance page is checked the same way, from the same home screen.
        ExecutiveMembersZoneAttendance attendance = (ExecutiveMembersZoneAttendance) fromElectionCard(home, R.id.election_attendance);
        error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(notSent, shadowOf(error).getMessage().toString());
        error.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppRun.settle();
        // Both pages must close themselves once the dialog is dismissed.
        assertTrue(attendance.isFinishing());
    }
}
