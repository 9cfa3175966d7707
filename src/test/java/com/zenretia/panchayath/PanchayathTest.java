/*
 * Robolectric tests of panchayath allotment against a local server that is started and stopped
 * around each test. The first test signs in as a unit admin and opens the allotment list through
 * the Districts tab card. It allots twice through allotFirstOfMyDistrict, adds a spot from the row
 * menu and then removes the allotment. The second test posts an allotment row straight to the save
 * script and checks the zone admin's summary counts and unit list. Menu and confirm choices are
 * made by position with AppRun.pick, so the order of dialog items matters to every step.
 */
package com.zenretia.panchayath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenretia.AppRun;
import com.zenretia.Panchayath;
import com.zenretia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Panchayath allotment: a unit admin allots a panchayath of their district to the unit (the same
 * one again is refused with the server's 011 text) and adds a main spot to it; the zone admin's
 * summary counts the unit's allotments.
 */
@RunWith(RobolectricTestRunner.class)
public class PanchayathTest {

    @Before
    public void setUp() throws Exception {
        // Sign-in, allotment saves and summaries all go through this server, so it runs before any
        // of them.
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even after a failure, so the server is stopped between tests.
        AppRun.stopServer();
    }

    /** Opens the panchayath searcher, keeps the unit's district only and allots its first panchayath. */
    private static String allotFirstOfMyDistrict(Activity list) throws Exception {
        // The add button opens the searcher as a plain Dialog, which is found as the latest one
        // shown.
        list.findViewById(R.id.add_btn_new).performClick();
        Dialog searcher = ShadowDialog.getLatestDialog();
        // The checkbox is clicked before the list is read, so item 0 comes from the unit's
        // district, the Kozhikode checked on the list row later.
        searcher.findViewById(R.id.chkMydistrictOnly).performClick();
        ListView panchayaths = searcher.findViewById(R.id.listview);
        // The district's panchayaths come first, before its municipalities and corporation.
        assertEquals("P", ((Panchayath) panchayaths.getAdapter().getItem(0)).getLocalBodyType());
        // The name is kept so the caller can match it against the list row and the spots page.
        String name = ((Panchayath) panchayaths.getAdapter().getItem(0)).getName();
        // performItemClick with no view, position 0 and id 0 acts like a tap on the first row;
        // pick(0) then takes the first option of the dialog that follows.
        panchayaths.performItemClick(null, 0, 0);
        AppRun.pick(0);
        return name;
    }

    @Test
    public void unitAdminAllotsAPanchayathOnceAddsAMainSpotAndRemovesIt() throws Exception {
        Activity home = AppRun.districtsTab(AppRun.signIn("9000000004"));
        home.findViewById(R.id.panchayath_alloted_card).performClick();
        Activity list = AppRun.follow(home);

        String name = allotFirstOfMyDistrict(list);
        RecyclerView rows = list.findViewById(R.id.recycler_view_participants_list);
        // Exactly one row after the first allotment; the same count is checked again after the
        // repeat.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getLayoutManager().findViewByPosition(0);
        assertEquals(name, ((TextView) row.findViewById(R.id.panchayathName)).getText().toString());
        assertEquals("Kozhikode", ((TextView) row.findViewById(R.id.districtName)).getText().toString());

        // The repeat returns the same name because the searcher lists the same district in the
        // same order each time.
        assertEquals(name, allotFirstOfMyDistrict(list));
        assertEquals("ഈ മൊബൈൽ നമ്പർ മുമ്പ് രജിസ്റ്റർ ചെയ്തതാണ്.", ShadowToast.getTextOfLatestToast());
        // The refused repeat leaves the list at one row, so no duplicate is added locally.
        assertEquals(1, rows.getAdapter().getItemCount());

        // Item 0 of the row menu opens the spots screen for this allotment, and that screen shows
        // the panchayath name.
        AppRun.tapRow(list.findViewById(R.id.recycler_view_participants_list), 0);
        AppRun.pick(0);
        Activity spots = AppRun.follow(list);
        assertTrue(AppRun.texts(spots).contains(name));
        spots.findViewById(R.id.add_btn_spot).performClick();
        AppRun.settle();
        AlertDialog spot = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) spot.findViewById(R.id.spot_name_edit)).setText("Juma Masjid hall");
        // The dialog's positive button saves the typed spot name, and settle lets it appear in the
        // spots list.
        spot.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertTrue(AppRun.texts(spots).toString(), AppRun.texts(spots).contains("Juma Masjid hall"));

        AppRun.tapRow(list.findViewById(R.id.recycler_view_participants_list), 0);
        // Menu item 1 asks to remove the allotment and pick(0) confirms it, after which the list's
        // adapter has no rows.
        AppRun.pick(1);
        AppRun.pick(0);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void zoneAdminsSummaryCountsTheUnitsAllotmentsAndOpensTheirList() throws Exception {
        // A panchayath_units_alloted row stored as the allotment save script takes it.
        AppRun.post("panchayath_alloted/sendNewlyAddedRowPanchayathAlloted.php", "userData", "[{\"table\":\"panchayath_units_alloted\",\"newRowData\":[{\"id\":\"0\",\"district_id\":\"1\",\"zone_id\":\"1\",\"unit_id\":\"1\",\"local_body_type\":\"P\","
                + "\"panchayath_id\":\"700\",\"ward\":\"\",\"panchayath_name\":\"Olavanna\",\"panchayath_district_name\":\"Kozhikode\",\"delFlag\":\"N\"}]}]");
        // This number signs in the zone admin, whose card opens a summary rather than a unit's
        // list.
        Activity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        home.findViewById(R.id.panchayath_alloted_card).performClick();
        Activity summary = AppRun.follow(home);
        assertTrue(summary instanceof PanchayathAllotedSummeryListCommon);

        RecyclerView rows = summary.findViewById(R.id.recycler_view_participants_list);
        // Row 0 is Kallai, and its count of 1 is the row posted above with unit_id 1; row 1 has no
        // allotment and shows 0.
        View kallai = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("Kallai", ((TextView) kallai.findViewById(R.id.levelName)).getText().toString());
        assertEquals("1", ((TextView) kallai.findViewById(R.id.count_alloted_panchayath)).getText().toString());
        View meenchanda = rows.getLayoutManager().findViewByPosition(1);
        assertEquals("0", ((TextView) meenchanda.findViewById(R.id.count_alloted_panchayath)).getText().toString());

        // Tapping Kallai's row opens its allotment list, which shows the posted panchayath name.
        AppRun.tapRow(summary.findViewById(R.id.recycler_view_participants_list), 0);
        Activity list = AppRun.follow(summary);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("Olavanna"));
    }
}
