/*
 * Exercises MemberForm as the unit admin opens it from the youth list on the Districts tab, then
 * MemberFormDisplay as a zone user opens it from a unit page. Saves go through the menu's
 * action_save. The checks cover the toast, the member row on the local server read with
 * AppRun.serverRow, the local syncStatus, and the HomeActivity the form starts after a save. The
 * second test uploads a member by hand and fills his form in full, then re-syncs to read the
 * fill_status the server computed.
 */
package com.zenretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.zenretia.bottomtab.HomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The full member form as the unit admin opens it from a member row of the Districts tab (menu
 * "Edit"): a save through the menu's action_save goes to sendNewlyAddedRow and the stand-in
 * stores the member; an empty required field is refused. Then MemberFormDisplay shows a member.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberFormTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void unitAdminEditsAMemberAndTheStandInStoresIt() throws Exception {
        // 9000000004 is the unit admin, whose Districts tab lists the unit's youth members.
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000004"));
        RecyclerView youth = home.findViewById(R.id.recycler_view_youthlist);
        // The row is found by the member's mobile, so the list order does not matter.
        AppRun.tapRow(youth, AppRun.position(youth, "9000000012"));
        // Item 5 of the row's menu is Edit, which opens MemberForm.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        Activity form = AppRun.follow(home);
        assertTrue(form instanceof MemberForm);
        EditText houseName = form.findViewById(R.id.houseName);
        assertEquals("Faisal K", ((EditText) form.findViewById(R.id.memberName)).getText().toString());
        assertEquals("Faisal Manzil", houseName.getText().toString());

        // The same two bars are clicked before these checkboxes in both form tests, and the stored
        // strengthArea and workArea come from the checkboxes.
        form.findViewById(R.id.bar_explode_1).performClick();
        form.findViewById(R.id.bar_explode_4).performClick();
        ((CheckBox) form.findViewById(R.id.chkPrasangam)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.chkPeaceRadio)).setChecked(true);
        DBController db = new DBController(form);

        // a required field left empty: refused, nothing saved or sent
        houseName.setText("");
        shadowOf(form).clickMenuItem(R.id.action_save);
        AppRun.settle();
        // A required field left empty gives this toast.
        assertEquals("House name എഴുതുക", ShadowToast.getTextOfLatestToast());
        // Neither the local row nor the server row has changed.
        assertEquals("Faisal Manzil", db.getTableDataSingleField("members", "houseName", "id=3"));
        assertEquals("Faisal Manzil", AppRun.serverRow("members", "3").getString("houseName"));

        houseName.setText("Faisal Villa");
        // a save while the server can't be reached fails; a later save is still sent
        AppRun.stopServer();
        shadowOf(form).clickMenuItem(R.id.action_save);
        AppRun.settle();
        assertEquals("Error in Internet Connection", ShadowToast.getTextOfLatestToast());
        AppRun.startServer();
        shadowOf(form).clickMenuItem(R.id.action_save);
        AppRun.settle();
        assertEquals("സേവ് ചെയ്തു.", ShadowToast.getTextOfLatestToast());
        JSONObject stored = AppRun.serverRow("members", "3");
        assertEquals("Faisal Villa", stored.getString("houseName"));
        // Each checked box is stored as its label followed by "|", so one box gives "Chk
        // prasangam|".
        assertEquals("Chk prasangam|", stored.getString("strengthArea"));
        assertEquals("Chk peace radio|", stored.getString("workArea"));
        // The wing stays the youth wing the member already had.
        assertEquals("2", stored.getString("wing"));
        // No municipality was picked: the spinner's first entry is "-Select-".
        assertEquals("", stored.getString("memberMunicipality"));
        // After the server accepts the save, the local row is marked synced with "Y".
        assertEquals("Y", db.getTableDataSingleField("members", "syncStatus", "id=3"));
        Activity next = AppRun.follow(form);
        assertTrue(next instanceof HomeActivity);
        // The form returns to HomeActivity with the "primary" target.
        assertEquals("primary", next.getIntent().getStringExtra("target"));
    }

    @Test
    public void aMemberAddedWithTheDialogIsFilledInFullWithAPostOfficeSuggestion() throws Exception {
        // a member as the add dialog uploads him (its add button is hidden): name, mobile, wing, fill_status 21
        AppRun.addOnServer("members", "{\"id\":\"0\",\"srlNo\":\"30\",\"added_by\":\"4\",\"memberName\":\"Rafeeq\",\"memberName_mal\":\"Rafeeq\","
                + "\"memberMobile\":\"9000000031\",\"country_code\":\"91\",\"district_id\":\"1\",\"zone_id\":\"1\",\"unit_id\":\"1\",\"wing\":\"2\",\"wing_desc\":\"Youth\",\"fill_status\":\"21\"}");
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000004"));
        DBController db = new DBController(home);
        // The id the sync stored is needed later to read this member's fill_status.
        String id = db.getTableDataSingleField("members", "id", "memberMobile='9000000031'");

        RecyclerView youth = home.findViewById(R.id.recycler_view_youthlist);
        AppRun.tapRow(youth, AppRun.position(youth, "9000000031"));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        Activity form = AppRun.follow(home);
        ((EditText) form.findViewById(R.id.age)).setText("30");
        ((RadioGroup) form.findViewById(R.id.gender)).check(R.id.male);
        ((EditText) form.findViewById(R.id.houseName)).setText("Rafeeq Manzil");
        ((EditText) form.findViewById(R.id.memberPlace)).setText("Kallai");
        // the post office is offered from the seeded table as it is typed; picking it fills its pin code
        AutoCompleteTextView post = form.findViewById(R.id.memberPost);
        post.setText("Kal");
        // The suggestions are filtered in the background, so settling continues, for at most 40
        // rounds, until exactly one post office matches "Kal".
        for (int i = 0; i < 40 && post.getAdapter().getCount() != 1; i++) AppRun.settle();
        post.showDropDown();
        AppRun.settle();
        // a tap on the first suggestion of the drop-down
        Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ListView suggestions = ((ListPopupWindow) popup.get(post)).getListView();
        // The item click is what fills both the post office and its pin code.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        assertEquals("Kallai", post.getText().toString());
        // The pin code comes from the seeded table together with the post office name.
        assertEquals("673003", AppRun.text(form, R.id.memberPinCode));
        ((EditText) form.findViewById(R.id.memberState)).setText("Kerala");
        AppRun.choose(form, R.id.image_memberDistrict, "Kozhikode");
        Spinner taluk = form.findViewById(R.id.memberThalook);
        // Selects the taluk entry equal to "Kozhikode", wherever it sits in the spinner.
        for (int i = 0; i < taluk.getCount(); i++) if (taluk.getItemAtPosition(i).equals("Kozhikode")) taluk.setSelection(i);
        AppRun.choose(form, R.id.image_memberCorporation, "Kozhikode");
        AppRun.choose(form, R.id.image_job, "കച്ചവടം");
        form.findViewById(R.id.bar_explode_1).performClick();
        form.findViewById(R.id.bar_explode_4).performClick();
        ((CheckBox) form.findViewById(R.id.chkPrasangam)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.chkPeaceRadio)).setChecked(true);
        shadowOf(form).clickMenuItem(R.id.action_save);
        AppRun.settle();
        assertEquals("സേവ് ചെയ്തു.", ShadowToast.getTextOfLatestToast());

        // the stand-in computes the member's fill_status; the next sync brings it, so the unit's sheet can go
        AppRun.districtsTab((HomeActivity) AppRun.follow(form));
        // The server has recomputed the full form's fill_status as "100".
        assertEquals("100", db.getTableDataSingleField("members", "fill_status", "id=" + id));
    }

    @Test
    public void zoneUserViewsAMemberOfAUnitWithItsLabels() throws Exception {
        // 9000000003 is a zone user, who reaches members through the unit page rather than
        // directly.
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        RecyclerView units = home.findViewById(R.id.recycler_view_primary);
        // The unit row is found by its displayed name.
        AppRun.tapRow(units, AppRun.position(units, "കല്ലായി"));
        Activity unit = AppRun.follow(home);
        RecyclerView youth = unit.findViewById(R.id.recycler_view_youthlist);
        AppRun.tapRow(youth, AppRun.position(youth, "9000000012"));
        // Item 0 of the member's menu opens the read-only MemberFormDisplay.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity display = AppRun.follow(unit);

        assertTrue(display instanceof MemberFormDisplay);
        // Joining the texts with "|" keeps each label next to its value, so the assertion checks
        // both the pairing and the order.
        String shown = String.join("|", AppRun.texts(display));
        assertTrue(shown, shown.contains("പേര്|Faisal K|വീട്ടുപേര്|Faisal Manzil|സ്ഥലം|Kallai|മൊബൈൽ|9000000012"));
    }
}
