package com.zenretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.zenretia.bottomtab.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Unit executive committee: ExecutiveMembersUnit from the executive card of a unit admin's Districts
 * tab and of Unitpage (a zone admin's unit row), its add form, and ExecutiveMembersUnitSubmit. The
 * static helpers fill the add form and play a second phone of the same admin; the other executive
 * tests use them too.
 */
@RunWith(RobolectricTestRunner.class)
public class ExecutiveMembersUnitTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    /** Taps the executive card of this page (the Districts tab or Unitpage) and picks the wing at this position; answers the screen it starts. */
    private static ExecutiveMembersUnit fromExecutiveCard(Activity page, int wing) throws Exception {
        assertTrue(page.findViewById(R.id.unit_exec_linear).isShown());
        page.findViewById(R.id.unit_exec_linear).performClick();
        AppRun.pick(wing);
        return (ExecutiveMembersUnit) AppRun.follow(page);
    }

    @Test
    public void unitAdminAddsAnExecutiveAndSubmitsTheCompleteCommittee() throws Exception {
        ExecutiveMembersUnit screen = fromExecutiveCard(AppRun.districtsTab(AppRun.signIn("9000000004")), 0);
        assertTrue(AppRun.texts(screen).contains("Muhammed Ashraf"));
        assertTrue(AppRun.texts(screen).contains("ലിസ്റ്റ് സബ്\u200cമിറ്റ് ചെയ്തിട്ടില്ല"));

        screen.findViewById(R.id.linear_add_executive).performClick();
        fillAddForm(screen, "Salim", 4, 8);
        screen.findViewById(R.id.executive_save_lin).performClick();
        AppRun.settle();
        assertEquals("വിവരങ്ങൾ സേവ് ചെയ്\u200cതു.", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(screen).contains("Salim"));
        JSONObject stored = new DBController(screen).getTableDataSingleRow("executive_members", " member_id='9' ");
        assertEquals("ട്രഷറർ", stored.getString("user_sublevel_desc"));
        assertEquals("4", stored.getString("user_level"));

        // The admin's other phone fills the rest of the four committees; a full reload brings them here.
        String[][] departments = {screen.departmentItemsWisdom, screen.departmentItemsYouth, screen.departmentItemsStudents, screen.departmentItemsWomen};
        for (int wing = 1; wing <= 4; wing++) {
            completeCommittee("4", "1", "1", "1", String.valueOf(wing), screen.positionItems, departments[wing - 1], 0);
        }
        screen.onRefresh();
        AppRun.settle();
        screen.findViewById(R.id.linear_submit_executive).performClick();
        ExecutiveMembersUnitSubmit submit = (ExecutiveMembersUnitSubmit) AppRun.follow(screen);
        assertTrue(AppRun.texts(submit).contains("എല്ലാ സ്ഥാനങ്ങളും ചേർത്തിട്ടുണ്ട്."));
        submit.findViewById(R.id.linear_submit_executive).performClick();
        AppRun.settle();
        assertEquals("ലിസ്റ്റ് സബ്\u200cമിറ്റ് ചെയ്തു", ShadowToast.getTextOfLatestToast());
        // A second submit asks first.
        submit.findViewById(R.id.linear_submit_executive).performClick();
        assertEquals("ലിസ്റ്റ് മുമ്പ് സബ്\u200cമിറ്റ് ചെയ്തിട്ടുണ്ട്.വീണ്ടും സബ്മിറ്റ് ചെയ്യണോ ?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void takenPositionsAndUnsentConsolidationFormAreRefused() throws Exception {
        // A zone admin opening a unit whose consolidated form is not sent gets the 023 text and leaves
        // (first on this phone: the tab of a later sign-in keeps the units the first one synced).
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        RecyclerView units = home.findViewById(R.id.recycler_view_primary);
        AppRun.tapRow(units, AppRun.position(units, "മീഞ്ചന്ത"));
        ExecutiveMembersUnit other = fromExecutiveCard(AppRun.follow(home), 0);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ഈ ശാഖയിലെ കണ്സോളിഡേഷൻ ഷീറ്റ് സബ്\u200cമിറ്റ് ചെയ്തിട്ടില്ല.", shadowOf(error).getMessage().toString());
        error.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppRun.settle();
        assertTrue(other.isFinishing());

        ExecutiveMembersUnit screen = fromExecutiveCard(AppRun.districtsTab(AppRun.signIn("9000000004")), 1);

        // The youth president is known here: refused on the phone.
        screen.findViewById(R.id.linear_add_executive).performClick();
        fillAddForm(screen, "Shameer P", 0, 1);
        screen.findViewById(R.id.executive_save_lin).performClick();
        assertEquals("പ്രസിഡണ്ട് പദവി മറ്റൊരാൾക്ക് ചേർത്തിട്ടുണ്ട്.", ShadowToast.getTextOfLatestToast());

        // The secretary was just added from another phone: the server refuses it with 021.
        postExecutive("4", "1", "1", "1", "2", 3, "സെക്രട്ടറി", "റൂട്സ്", "18", "Niyas", "9000000016");
        fillAddForm(screen, "Shameer P", 2, 1);
        screen.findViewById(R.id.executive_save_lin).performClick();
        AppRun.settle();
        assertEquals("സെക്രട്ടറി സ്ഥാനത്തേക്ക് മുമ്പ് തന്നെ ഒരാളെ ചേർത്തിട്ടുണ്ട്.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", new DBController(screen).getTableDataSingleField("executive_members", "count(0)", " member_id='4' "));
    }

    /** Member from the picker by name, position by list index, departments by list index; the dialogs the form opens. */
    static void fillAddForm(Activity screen, String memberName, int positionIndex, int... departmentIndexes) {
        screen.findViewById(R.id.image_exec_unit_member_list).performClick();
        pick(memberName);
        screen.findViewById(R.id.image_executive_position).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(positionIndex);
        screen.findViewById(R.id.image_executive_department).performClick();
        AlertDialog departments = ShadowAlertDialog.getLatestAlertDialog();
        for (int i : departmentIndexes) {
            shadowOf(departments).clickOnItem(i);
        }
        departments.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the row of the open member picker (custom_layout) that shows this name. */
    static void pick(String name) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        boolean executives = list.getAdapter() instanceof ExecutiveMemberListSearchAdapter;
        List<?> rows = executives ? Config.dataList_for_list_exec_mem : Config.dataList_for_list;
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            if ((executives ? ((UnitExecutiveMember) row).getName() : ((Member) row).getMemberName()).equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not in the picker");
    }

    /** An executive row saved from another phone (updateExecutiveMembers.php); answers the reply. */
    static JSONObject postExecutive(String level, String districtId, String zoneId, String unitId, String wing,
                                    int position, String positionName, String departments,
                                    String memberId, String name, String mobile) throws Exception {
        JSONObject row = new JSONObject().put("id", "0").put("user_level", level).put("user_sublevel", String.valueOf(position))
                .put("district_id", districtId).put("zone_id", zoneId).put("unit_id", unitId)
                .put("user_sublevel_desc", positionName).put("departments", departments).put("member_id", memberId)
                .put("country_code", "91").put("mobile", mobile).put("name", name).put("delFlag", "N").put("wing", wing)
                .put("designation", positionName);
        JSONObject data = new JSONObject().put("table", "executive_members").put("lastRowInserted", new JSONArray().put(row));
        return new JSONObject(AppRun.post("updateExecutiveMembers.php", "userData", new JSONArray().put(data).toString()));
    }

    /**
     * Fills a committee from another phone: each of positions 1 to 5 of the level, place and wing
     * that this phone knows no holder of, then plain members up to the minimum; the first row
     * posted holds every department of the wing.
     */
    static void completeCommittee(String level, String districtId, String zoneId, String unitId, String wing,
                                  String[] positions, String[] departments, int minimum) throws Exception {
        DBController db = new DBController(RuntimeEnvironment.getApplication());
        String where = " delFlag='N' and user_level='" + level + "' and wing='" + wing + "' and "
                + (level.equals("4") ? "unit_id='" + unitId : level.equals("3") ? "zone_id='" + zoneId : "district_id='" + districtId) + "' ";
        int count = Integer.parseInt(db.getTableDataSingleField("executive_members", "count(0)", where));
        String all = String.join("|", departments);
        for (int position = 1; position <= 6; position++) {
            boolean free = db.getTableDataSingleField("executive_members", "count(0)", where + " and user_sublevel='" + position + "' ").equals("0");
            while (position < 6 ? free : count < minimum || !all.equals("")) {
                String n = String.valueOf(100 * Integer.parseInt(wing) + count);
                postExecutive(level, districtId, zoneId, unitId, wing, position, positions[position - 1], all, n, "Member " + n, "9700000" + n);
                all = "";
                count++;
                free = false;
            }
        }
    }
}
