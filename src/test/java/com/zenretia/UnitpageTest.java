/*
 * Exercises Unitpage from both of its entry points under Robolectric, against a server that AppRun
 * starts fresh for each test. One test signs in the state user, walks district, zone and unit rows
 * by their shown labels, and checks each wing's member list, the zero-padded counts and a refresh
 * that picks up a member added on the server. The other signs in the zone user, opens a unit from
 * the Districts tab and goes through the add-admin dialog. That dialog refuses a malformed mobile,
 * an unset wing and an already registered mobile before it accepts a new one. The test then
 * compares the local users row with the one the server stores.
 */
package com.zenretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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
 * Unitpage as its callers open it: a unit row of ZonalPage (state user, through a district row of the
 * Districts tab and a zone row of DistrictPage; the state user's sync brought the
 * members; pulled down, the page syncs them itself with getRequiredTableData) and a unit row of the
 * Districts tab (zone user, adding unit admins through sendNewlyAddedRow).
 */
@RunWith(RobolectricTestRunner.class)
public class UnitpageTest {

    /**
     * A fresh server per test keeps the admin added by the second test out of the first.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void unitRowOfZonalPageOpensUnitpageWhichSyncsItsMembersByWing() throws Exception {
        // Signing in at state level and opening the Districts tab runs the sync that fills the
        // local members table, which the count below checks.
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000001"));
        // the state sync brought every member
        assertEquals("18", new DBController(home).getTableDataSingleField("members", "count(0)", "1=1"));

        RecyclerView districts = home.findViewById(R.id.recycler_view_primary);
        // Rows are found by their label through AppRun.position, so the walk does not depend on
        // list order.
        AppRun.tapRow(districts, AppRun.position(districts, "Kozhikode"));
        Activity district = AppRun.follow(home);
        RecyclerView zones = district.findViewById(R.id.recycler_view_zoneslist);
        AppRun.tapRow(zones, AppRun.position(zones, "സൗത്ത്"));
        Activity zonal = AppRun.follow(district);
        RecyclerView units = zonal.findViewById(R.id.recycler_view_zoneslist);
        AppRun.tapRow(units, AppRun.position(units, "കല്ലായി"));
        Activity unit = AppRun.follow(zonal);

        assertTrue(unit instanceof Unitpage);
        assertEquals("Kallai", AppRun.text(unit, R.id.unitNameText));
        // The total matches the wing rows: 3+2+1+2+1 = 9, yet only 7 mobiles are distinct, because
        // 9000000011 sits in three wings and is counted once per wing.
        assertEquals("9", AppRun.text(unit, R.id.membersCount));
        assertMobiles(unit, R.id.recycler_view_wisdomlist, "9000000004", "9000000011", "9000000005");
        assertMobiles(unit, R.id.recycler_view_youthlist, "9000000012", "9000000013");
        assertMobiles(unit, R.id.recycler_view_studentslist, "9000000014");
        assertMobiles(unit, R.id.recycler_view_womenlist, "9000000011", "9000000015");
        assertMobiles(unit, R.id.recycler_view_balavedilist, "9000000011");
        // Counts are zero-padded to three digits: 3 shows as "003" and 9 as "009".
        assertEquals("003", AppRun.text(unit, R.id.wisdom_count));
        assertEquals("002", AppRun.text(unit, R.id.women_count));
        assertEquals("009", AppRun.text(unit, R.id.consol_total_count));
        assertEquals(View.GONE, unit.findViewById(R.id.no_members_error).getVisibility());

        // a member another phone added since: pulling the page down syncs the unit's members itself
        AppRun.addOnServer("members", "{\"id\":\"0\",\"srlNo\":\"30\",\"added_by\":\"4\",\"memberName\":\"Zubair\",\"memberName_mal\":\"സുബൈർ\","
                + "\"memberMobile\":\"9000000031\",\"country_code\":\"91\",\"district_id\":\"1\",\"zone_id\":\"1\",\"unit_id\":\"1\",\"wing\":\"3\",\"wing_desc\":\"Students\"}");
        ((Unitpage) unit).onRefresh();
        AppRun.settle();
        // The new row's wing "3" and unit_id "1" place it in this unit's students list, alongside
        // the member already there.
        assertMobiles(unit, R.id.recycler_view_studentslist, "9000000014", "9000000031");
    }

    /** Each row of the wing list shows one of the mobiles, in any order, and no other row is there. */
    static void assertMobiles(Activity a, int listId, String... mobiles) {
        // Matching is by substring within each row's text, so names and other text in a row don't
        // affect it; the size check fails with the rows printed.
        List<String> rows = AppRun.rows(a.findViewById(listId));
        assertEquals(rows.toString(), mobiles.length, rows.size());
        for (String m : mobiles) assertTrue(m + " not in " + rows, rows.stream().anyMatch(r -> r.contains(m)));
    }

    @Test
    public void zoneUserAddsAUnitAdminAndAMobileInUseIsRefusedWithItsErrorText() throws Exception {
        // This zone-level account's Districts tab lists units rather than districts.
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        RecyclerView units = home.findViewById(R.id.recycler_view_primary);
        AppRun.tapRow(units, AppRun.position(units, "മീഞ്ചന്ത"));
        Activity unit = AppRun.follow(home);
        assertEquals("Meenchanda", AppRun.text(unit, R.id.unitNameText));

        // The add button shows an AlertDialog, which is read back from ShadowAlertDialog after
        // settling.
        unit.findViewById(R.id.add_btn_unit).performClick();
        AppRun.settle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText name = dialog.findViewById(R.id.adminName), mobile = dialog.findViewById(R.id.adminMobile);
        TextView error = dialog.findViewById(R.id.add_admin_error);
        name.setText("Rafeeq");
        // This value is ten characters long but has a space and only nine digits, and it is
        // refused, so length alone doesn't pass it.
        mobile.setText("90000 0002");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(mobile.getHint() + " 10 \u0d05\u0d15\u0d4d\u0d15\u0d02 \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15", error.getText().toString());
        // With ten digits, a different fixed error appears; it stops showing once the wing spinner
        // is set below.
        mobile.setText("9000000002");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("\u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15", error.getText().toString());

        // the district admin's mobile: the stand-in refuses it with 011, shown as its literal
        ((Spinner) dialog.findViewById(R.id.admin_wing)).setSelection(1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        // The server's refusal code is shown as its stored text, the dialog stays open, and no
        // local users row is written for that mobile in unit 2.
        assertEquals("ഈ മൊബൈൽ നമ്പർ മുമ്പ് രജിസ്റ്റർ ചെയ്തതാണ്.", error.getText().toString());
        assertTrue(dialog.isShowing());
        DBController db = new DBController(unit);
        assertEquals("0", db.getTableDataSingleField("users", "count(0)", "mobile='9000000002' and unit_id='2'"));

        mobile.setText("9000000031");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        // The dialog closes only after the server accepts the new admin.
        assertFalse(dialog.isShowing());
        // The admin list shows each admin as name followed by mobile in parentheses.
        assertEquals("Rafeeq (9000000031)", AppRun.text(unit, R.id.wisdomAdminList));
        assertEquals("Y", db.getTableDataSingleField("users", "syncStatus", "mobile='9000000031'"));
        // Spinner position 1 is stored as wing "1", and the user_level, unit and added_by values
        // are those the server records for this dialog's admin.
        JSONObject stored = new JSONObject(AppRun.post("signInWithMobile.php", "mobile", "9000000031")).getJSONArray("users").getJSONObject(0);
        assertEquals(List.of("Rafeeq", "4", "2", "1", "3"), List.of(stored.getString("name"), stored.getString("user_level"),
                stored.getString("unit_id"), stored.getString("wing"), stored.getString("added_by")));
        // The local row carries the id the server assigned, so the app stores the id from the
        // server's reply.
        assertEquals(stored.getString("id"), db.getTableDataSingleField("users", "id", "mobile='9000000031'"));
    }
}
