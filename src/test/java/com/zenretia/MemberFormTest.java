package com.zenretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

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
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000004"));
        RecyclerView youth = home.findViewById(R.id.recycler_view_youthlist);
        AppRun.tapRow(youth, AppRun.position(youth, "9000000012"));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        Activity form = AppRun.follow(home);
        assertTrue(form instanceof MemberForm);
        EditText houseName = form.findViewById(R.id.houseName);
        assertEquals("Faisal K", ((EditText) form.findViewById(R.id.memberName)).getText().toString());
        assertEquals("Faisal Manzil", houseName.getText().toString());

        form.findViewById(R.id.bar_explode_1).performClick();
        form.findViewById(R.id.bar_explode_4).performClick();
        ((CheckBox) form.findViewById(R.id.chkPrasangam)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.chkPeaceRadio)).setChecked(true);
        DBController db = new DBController(form);

        // a required field left empty: refused, nothing saved or sent
        houseName.setText("");
        shadowOf(form).clickMenuItem(R.id.action_save);
        AppRun.settle();
        assertEquals("House name എഴുതുക", ShadowToast.getTextOfLatestToast());
        assertEquals("Faisal Manzil", db.getTableDataSingleField("members", "houseName", "id=3"));
        assertEquals("Faisal Manzil", AppRun.serverRow("members", "3").getString("houseName"));

        houseName.setText("Faisal Villa");
        shadowOf(form).clickMenuItem(R.id.action_save);
        AppRun.settle();
        assertEquals("സേവ് ചെയ്തു.", ShadowToast.getTextOfLatestToast());
        JSONObject stored = AppRun.serverRow("members", "3");
        assertEquals("Faisal Villa", stored.getString("houseName"));
        assertEquals("Chk prasangam|", stored.getString("strengthArea"));
        assertEquals("Chk peace radio|", stored.getString("workArea"));
        assertEquals("2", stored.getString("wing"));
        // No municipality was picked: the spinner's first entry is "-Select-".
        assertEquals("", stored.getString("memberMunicipality"));
        assertEquals("Y", db.getTableDataSingleField("members", "syncStatus", "id=3"));
        Activity next = AppRun.follow(form);
        assertTrue(next instanceof HomeActivity);
        assertEquals("primary", next.getIntent().getStringExtra("target"));
    }

    @Test
    public void zoneUserViewsAMemberOfAUnitWithItsLabels() throws Exception {
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        RecyclerView units = home.findViewById(R.id.recycler_view_primary);
        AppRun.tapRow(units, AppRun.position(units, "കല്ലായി"));
        Activity unit = AppRun.follow(home);
        RecyclerView youth = unit.findViewById(R.id.recycler_view_youthlist);
        AppRun.tapRow(youth, AppRun.position(youth, "9000000012"));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Activity display = AppRun.follow(unit);

        assertTrue(display instanceof MemberFormDisplay);
        String shown = String.join("|", AppRun.texts(display));
        assertTrue(shown, shown.contains("പേര്|Faisal K|വീട്ടുപേര്|Faisal Manzil|സ്ഥലം|Kallai|മൊബൈൽ|9000000012"));
    }
}
