/*
 * Drives the unit admin's consolidated sheet end to end against the local server that AppRun
 * starts on 127.0.0.1. The flow signs in, opens the sheet from the Districts tab card, fills the
 * election date and time through their pickers, and presses send three times. Each test gets a
 * fresh server in setUp and drops it in tearDown, so stored sheet state never carries from one
 * test to the next. Every press is checked twice: on screen, and through storedForm, which reads
 * the server's copy back.
 */
package com.zenretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The unit's consolidated sheet as the unit admin opens it from the Districts tab card: loaded
 * with getConsolidationForm (totals per wing from the stand-in's members), the election details
 * refused while incomplete, then sent to the zone with sendConsolidationFormToZone.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsolidatedFormUnitTest {

    /**
     * startServer also clears FileProvider's cached roots and resets the in-flight request counter
     * that settle waits on, so it must run before any screen opens.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    /**
     * stopServer nulls AppRun.server, so the next setUp starts again from the seed data.
     */
    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void unitAdminLoadsTheSheetAndSendsItToTheZone() throws Exception {
        // districtsTab waits for the tab's sync to finish, so the fill_consol_form_linear card
        // exists before it is clicked.
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000023"));
        home.findViewById(R.id.fill_consol_form_linear).performClick();
        // follow answers null if the click started nothing, so a missing screen fails the
        // instanceof check rather than throwing.
        Activity sheet = AppRun.follow(home);
        assertTrue(sheet instanceof ConsolidatedFormUnit);
        assertEquals("ഫോം സമർപ്പിച്ചിട്ടില്ല", AppRun.text(sheet, R.id.consoli_status));
        // The per-wing counts of 1 and 1 add up to the total of 2 that the sheet shows.
        assertEquals("1", AppRun.text(sheet, R.id.wisdom_members_total));
        assertEquals("1", AppRun.text(sheet, R.id.students_members));
        assertEquals("2", AppRun.text(sheet, R.id.total_members));
        assertEquals("200", AppRun.text(sheet, R.id.total_cash));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.election_details_1).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.election_details_filled).getVisibility());

        // the date and time come from their pickers
        sheet.findViewById(R.id.calender_icon).performClick();
        // The latest dialog must be the one the calendar icon just opened; the cast fails on any
        // other dialog.
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month index 1 arrives in the field as 2, as the date check below expects, so the
        // picker's months count from zero.
        datePicker.updateDate(2024, 1, 15);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        sheet.findViewById(R.id.timer_icon).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(10, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any looper work queued by both pickers' positive buttons before the fields are
        // read.
        AppRun.settle();
        assertEquals("15-2-2024", AppRun.text(sheet, R.id.election_date));
        assertEquals("10:30", AppRun.text(sheet, R.id.election_time));

        // refused while the place is empty, then while the box is not ticked: nothing is sent
        sheet.findViewById(R.id.send_icon_zone).performClick();
        // The empty place is refused before the tick box is looked at, which fixes the order of
        // the two refusals.
        assertEquals("Election place എഴുതുക.", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.election_place)).setText("Tirur Salafi Masjid");
        sheet.findViewById(R.id.send_icon_zone).performClick();
        assertEquals("\u0d2e\u0d41\u0d15\u0d33\u0d3f\u0d7d \u0d09\u0d33\u0d4d\u0d33 \u0d2c\u0d4b\u0d15\u0d4d\u0d38\u0d3f\u0d7d \u0d36\u0d30\u0d3f \u0d05\u0d1f\u0d2f\u0d3e\u0d33\u0d2a\u0d4d\u0d2a\u0d1f\u0d41\u0d24\u0d4d\u0d24\u0d41\u0d15.", ShadowToast.getTextOfLatestToast());
        // Lets any request from the refused press finish, so the server read below would see a
        // send if one had been made.
        AppRun.settle();
        // Status "1" on the server shows the sheet is still unsent after both refusals.
        assertEquals("1", storedForm("4").getString("status"));

        ((CheckBox) sheet.findViewById(R.id.chkSign)).setChecked(true);
        sheet.findViewById(R.id.send_icon_zone).performClick();
        AppRun.settle();
        assertEquals("മണ്ഡലത്തിലേക്ക് സമർപ്പിച്ചു", AppRun.text(sheet, R.id.consoli_status));
        assertEquals(View.GONE, sheet.findViewById(R.id.election_details_1).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.election_details_filled).getVisibility());
        assertEquals("Tirur Salafi Masjid", AppRun.text(sheet, R.id.election_place_filled));
        JSONObject stored = storedForm("4");
        // An accepted send moves the server's status to "2" and stores the picked date, time and
        // typed place exactly as the fields showed them.
        assertEquals(List.of("2", "15-2-2024", "10:30", "Tirur Salafi Masjid"), List.of(stored.getString("status"),
                stored.getString("election_date"), stored.getString("election_time"), stored.getString("election_place")));
    }

    /** The unit's sheet as the stand-in holds it, through getConsolidationForm. */
    static JSONObject storedForm(String unitId) throws Exception {
        // userData is a one-element array that carries only the unit id; the test takes element 1
        // of the reply as the sheet.
        return new JSONArray(AppRun.post("getConsolidationForm.php", "userData",
                "[{\"unitId\":\"" + unitId + "\"}]")).getJSONObject(1);
    }
}
