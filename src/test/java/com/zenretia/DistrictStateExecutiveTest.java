/*
 * Robolectric tests for the district and state council screens reached from the election cards of
 * the Districts tab. Each screen opens through fromElectionCard, which clicks a card line, picks a
 * wing and follows the started activity. setUp seeds three level-2 councillors on the server with
 * ExecutiveMembersUnitTest.postExecutive, as if a zone admin's phone had saved them. The tests
 * drive the add form, fill the other posts with completeCommittee, reload with onRefresh and
 * submit. They then check toasts, status texts and the executive_members rows that DBController
 * reads back.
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

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The district council: DistrictCouncilExecutiveMembers and DistrictStateCouncilAttendance from the
 * election card of a district admin's Districts tab (the state's from the state election card),
 * and DistrictCouncilExecutiveMembersSubmit (the state's: StateCouncilExecutiveMembersSubmit). Its
 * councillors are the zones' district councillors (level 2 rows), here saved from the zone admins' phones.
 */
@RunWith(RobolectricTestRunner.class)
public class DistrictStateExecutiveTest {

    @Before
    public void setUp() throws Exception {
        // Starts the server before the councillor posts below, which need it to answer.
        AppRun.startServer();
        // Two wing "1" councillors (members 2 and 1) and one wing "2" councillor (member 3), all
        // of district 1, zone 1, unit 1.
        councillor("1", "2", "Muhammed Ashraf", "9000000011");
        councillor("1", "1", "Abdul Rahman", "9000000004");
        councillor("2", "3", "Faisal K", "9000000012");
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    static void councillor(String wing, String memberId, String name, String mobile) throws Exception {
        // Posts a level "2" row at position 7 with an empty department string, the same shape as
        // each seeded councillor.
        ExecutiveMembersUnitTest.postExecutive("2", "1", "1", "1", wing, 7, "ജില്ലാ കൗൺസിലർ", "", memberId, name, mobile);
    }

    /** Taps this line of an election card on the Districts tab and picks the wing at this position; answers the screen it starts. */
    private static Activity fromElectionCard(HomeActivity home, int line, int wing) throws Exception {
        // Asserts the line is shown first, so a card hidden for this sign-in fails here rather
        // than at the click.
        assertTrue(home.findViewById(line).isShown());
        home.findViewById(line).performClick();
        // The wing dialog must be answered before follow, since the screen starts only after the
        // pick.
        AppRun.pick(wing);
        return AppRun.follow(home);
    }

    @Test
    public void districtAdminPicksTheExecutiveAmongCouncillorsAndSubmits() throws Exception {
        // Signs in as the district admin, whose Districts tab shows the district election card.
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000002"));
        DistrictCouncilExecutiveMembers screen = (DistrictCouncilExecutiveMembers) fromElectionCard(home, R.id.election_exec, 0);
        assertTrue(AppRun.texts(screen).contains("Abdul Rahman"));

        screen.findViewById(R.id.linear_add_executive).performClick();
        // Picks Muhammed Ashraf, position index 0 and department index 1.
        ExecutiveMembersUnitTest.fillAddForm(screen, "Muhammed Ashraf", 0, 1);
        screen.findViewById(R.id.executive_save_lin).performClick();
        AppRun.settle();
        assertEquals("വിവരങ്ങൾ സേവ് ചെയ്\u200cതു.", ShadowToast.getTextOfLatestToast());
        // The councillor's own row now holds the position.
        DBController db = new DBController(screen);
        // Position index 0 is stored as user_sublevel "1" on member 2's existing level-2 row.
        JSONObject row = db.getTableDataSingleRow("executive_members", " user_level='2' and member_id='2' ");
        assertEquals("1", row.getString("user_sublevel"));
        assertEquals("പ്രസിഡണ്ട്", row.getString("user_sublevel_desc"));
        // The count stays 3: saving changed a seeded councillor's row and added none.
        assertEquals("3", db.getTableDataSingleField("executive_members", "count(0)", " user_level='2' "));

        // The other positions of the three wings come from the admin's other phone.
        String[][] departments = {screen.departmentItemsWisdom, screen.departmentItemsYouth, screen.departmentItemsStudents};
        // Wings 1 to 3 pair with departments[0] to departments[2]; a minimum of 0 adds no plain
        // members beyond the department row.
        for (int wing = 1; wing <= 3; wing++) {
            ExecutiveMembersUnitTest.completeCommittee("2", "1", "1", "1", String.valueOf(wing), screen.positionItems, departments[wing - 1], 0);
        }
        // onRefresh and settle reload the screen so it sees the rows posted from the other phone
        // before Submit.
        screen.onRefresh();
        AppRun.settle();
        screen.findViewById(R.id.linear_submit_executive).performClick();
        DistrictCouncilExecutiveMembersSubmit submit = (DistrictCouncilExecutiveMembersSubmit) AppRun.follow(screen);
        // With every post filled, the students line of the submit screen shows the
        // complete-committee text.
        assertEquals("എല്ലാ സ്ഥാനങ്ങളും ചേർത്തിട്ടുണ്ട്.", AppRun.text(submit, R.id.text_exec_students_2));
        // The list is not yet submitted, so the status shows the not-submitted text until the tap
        // below.
        assertEquals("ലിസ്റ്റ് സബ്\u200cമിറ്റ് ചെയ്തിട്ടില്ല", AppRun.text(submit, R.id.executive_list_status));
        submit.findViewById(R.id.linear_submit_executive).performClick();
        AppRun.settle();
        // After a successful submit, the toast and the status line show the same submitted text.
        assertEquals("ലിസ്റ്റ് സബ്\u200cമിറ്റ് ചെയ്തു", ShadowToast.getTextOfLatestToast());
        assertEquals("ലിസ്റ്റ് സബ്\u200cമിറ്റ് ചെയ്തു", AppRun.text(submit, R.id.executive_list_status));
    }

    @Test
    public void districtAdminMarksCouncilAttendance() throws Exception {
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000002"));
        DistrictStateCouncilAttendance screen = (DistrictStateCouncilAttendance) fromElectionCard(home, R.id.election_attendance, 0);
        assertTrue(AppRun.texts(screen).contains("Faisal K"));

        // Taps the first row of the wisdom list and then item 2 of the dialog it opens, which
        // marks leave.
        AppRun.tapRow((RecyclerView) screen.findViewById(R.id.recycler_view_wisdomlist), 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AppRun.settle();
        assertEquals("Leave മാർക്ക് ചെയ്തു.", ShadowToast.getTextOfLatestToast());
        // One leave and one absence show after marking only one councillor.
        assertEquals("1", AppRun.text(screen, R.id.exec_wisdom_leave_count));
        assertEquals("1", AppRun.text(screen, R.id.exec_wisdom_abs_count));
        // The district council's attendance is kept in attendance_2.
        assertEquals("1", new DBController(screen).getTableDataSingleField("executive_members", "count(0)",
                " user_level='2' and attendance_2='L' and attendance_1='A' "));
    }

    /**
     * The state screen reads level "1" rows, here a vice president (position 2) and Basheer, a
     * state councillor (position 7) from district 2.
     */
    @Test
    public void stateAdminAddingAfterAnEditPicksThePostAgain() throws Exception {
        ExecutiveMembersUnitTest.postExecutive("1", "1", "1", "1", "1", 2, "വൈസ് പ്രസിഡണ്ട്", "", "2", "Muhammed Ashraf", "9000000011");
        ExecutiveMembersUnitTest.postExecutive("1", "2", "3", "4", "1", 7, "സംസ്ഥാന കൗൺസിലർ", "", "14", "Basheer", "9000000001");
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000001"));
        StateCouncilExecutiveMembers executive = (StateCouncilExecutiveMembers) fromElectionCard(home, R.id.state_election_exec, 0);

        // Edit the vice president, close the form, then add Basheer without choosing a post.
        RecyclerView list = executive.findViewById(R.id.recycler_view_executive_unit);
        // Opens the vice president's row dialog and picks item 1, the edit action.
        AppRun.tapRow(list, AppRun.position(list, "Muhammed Ashraf"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The first click closes the edit form and the second opens a fresh add form.
        executive.findViewById(R.id.linear_add_executive).performClick();
        executive.findViewById(R.id.linear_add_executive).performClick();
        executive.findViewById(R.id.image_exec_unit_member_list).performClick();
        ExecutiveMembersUnitTest.pick("Basheer");
        // Chooses only department index 1; the position picker is never opened.
        executive.findViewById(R.id.image_executive_department).performClick();
        AlertDialog departments = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(departments).clickOnItem(1);
        departments.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        executive.findViewById(R.id.executive_save_lin).performClick();
        AppRun.settle();
        // Saving without a position is refused with the position-selection toast.
        assertEquals("അംഗത്തിന്റെ പദവി സെലക്ട് ചെയ്യുക.", ShadowToast.getTextOfLatestToast());
        // Basheer's row keeps user_sublevel "7", so the edited post was not carried into the new
        // add.
        assertEquals("7", new DBController(executive).getTableDataSingleField("executive_members", "user_sublevel",
                " user_level='1' and member_id='14' "));
    }

    @Test
    public void stateCouncilScreensShowTheCouncillorsOfEveryDistrict() throws Exception {
        // State councillors sent by a zone of each district.
        ExecutiveMembersUnitTest.postExecutive("1", "1", "1", "1", "1", 7, "സംസ്ഥാന കൗൺസിലർ", "", "2", "Muhammed Ashraf", "9000000011");
        // Basheer comes from district 2, so the state screens must list councillors across
        // districts.
        ExecutiveMembersUnitTest.postExecutive("1", "2", "3", "4", "1", 7, "സംസ്ഥാന കൗൺസിലർ", "", "14", "Basheer", "9000000001");
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000001"));

        StateCouncilExecutiveMembers executive = (StateCouncilExecutiveMembers) fromElectionCard(home, R.id.state_election_exec, 0);
        assertTrue(AppRun.texts(executive).containsAll(java.util.List.of("Muhammed Ashraf", "Basheer")));

        // With every post of the three wings filled, Submit sends the state list.
        executive.findViewById(R.id.linear_submit_executive).performClick();
        StateCouncilExecutiveMembersSubmit submit = (StateCouncilExecutiveMembersSubmit) AppRun.follow(executive);
        assertEquals("ലിസ്റ്റ് സബ്\u200cമിറ്റ് ചെയ്തിട്ടില്ല", AppRun.text(submit, R.id.executive_list_status));
        // The position and department arrays come from the submit screen, not from the executive
        // screen.
        String[][] departments = {submit.departmentItemsWisdom, submit.departmentItemsYouth, submit.departmentItemsStudents};
        for (int wing = 1; wing <= 3; wing++) {
            ExecutiveMembersUnitTest.completeCommittee("1", "1", "1", "1", String.valueOf(wing), submit.positionItems, departments[wing - 1], 0);
        }
        // Refreshes the executive screen, not the submit screen, and then submits again from it.
        executive.onRefresh();
        AppRun.settle();
        executive.findViewById(R.id.linear_submit_executive).performClick();
        // follow answers the newly started submit screen, which replaces the earlier one.
        submit = (StateCouncilExecutiveMembersSubmit) AppRun.follow(executive);
        submit.findViewById(R.id.linear_submit_executive).performClick();
        AppRun.settle();
        assertEquals("ലിസ്റ്റ് സബ്\u200cമിറ്റ് ചെയ്തു", ShadowToast.getTextOfLatestToast());
        assertEquals("ലിസ്റ്റ് സബ്\u200cമിറ്റ് ചെയ്തു", AppRun.text(submit, R.id.executive_list_status));

        // The state attendance card takes wing position 1 here, and both councillors still appear.
        DistrictStateCouncilAttendance attendance = (DistrictStateCouncilAttendance) fromElectionCard(home, R.id.state_election_attendance, 1);
        assertTrue(AppRun.texts(attendance).containsAll(java.util.List.of("Muhammed Ashraf", "Basheer")));
    }
}
