/*
 * Robolectric tests of the Profcon screens against a local server that is started and stopped
 * around each test. The first test takes a unit admin from the Districts tab card through
 * StudentForm. Its saves include one refused for a missing name and one tried with the server
 * stopped. It then confirms the student through the row menu and deletes them. The second test
 * posts a student row to the save script and checks the zone admin's summary counts, reports page
 * address and unit list. The third checks that a state-level summary hides the reports row.
 */
package com.zenretia.profcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenretia.AppRun;
import com.zenretia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Profcon: a unit admin registers a student through StudentForm and confirms them through
 * ProfconStudentConfirmation; the zone admin's summary counts the unit's registration and its
 * reports row opens the public registrations page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfconTest {

    @Before
    public void setUp() throws Exception {
        // Sign-in and every save in these tests reach this server, so it has to be up before them.
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        // The first test stops and restarts this server partway, and this call stops it again at
        // the end.
        AppRun.stopServer();
    }

    @Test
    public void unitAdminRegistersAndConfirmsAStudent() throws Exception {
        Activity home = AppRun.districtsTab(AppRun.signIn("9000000004"));
        home.findViewById(R.id.profcon_card).performClick();
        Activity list = AppRun.follow(home);

        list.findViewById(R.id.add_btn_primary).performClick();
        Activity form = AppRun.follow(list);
        // Saving with every field empty is refused with a toast before any screen starts.
        shadowOf(form).clickMenuItem(R.id.action_save);
        AppRun.settle();
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());
        // No next activity means the form stayed open after the refused save.
        assertNull(shadowOf(form).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.name)).setText("Fathima Nasrin");
        ((EditText) form.findViewById(R.id.place)).setText("Kallai");
        ((EditText) form.findViewById(R.id.phone)).setText("9447000001");
        ((RadioGroup) form.findViewById(R.id.gender)).check(R.id.female);
        // Course, year and campus district are chosen by position in their list dialogs, while the
        // campus comes from a ListView dialog as item 1.
        form.findViewById(R.id.image_course).performClick();
        AppRun.pick(0);
        form.findViewById(R.id.image_year).performClick();
        AppRun.pick(1);
        form.findViewById(R.id.image_campus_district).performClick();
        AppRun.pick(0);
        form.findViewById(R.id.image_campus).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 1, 1);
        // A save that fails for want of a connection leaves the form ready to save again.
        AppRun.stopServer();
        shadowOf(form).clickMenuItem(R.id.action_save);
        AppRun.settle();
        // The server is back before the second save, so that save reaches it and the form goes on
        // to the list.
        AppRun.startServer();
        shadowOf(form).clickMenuItem(R.id.action_save);
        AppRun.settle();

        // follow from the form returns the list started once the save succeeded.
        list = AppRun.follow(form);
        List<String> shown = AppRun.texts(list);
        assertTrue(shown.toString(), shown.contains("Fathima Nasrin"));
        // The campus taken as item 1 is shown by name in the student's row.
        assertTrue(shown.toString(), shown.contains("Malabar Christian College"));

        // The server's program details ask for confirmation, so the row menu starts with it; a tap
        // opens it once, also after the list's refresh from the server.
        int menus = ShadowDialog.getShownDialogs().size();
        AppRun.tapRow(list.findViewById(R.id.recycler_view_participants_list_girls), 0);
        // Counting shown dialogs before the tap makes the difference exactly the dialogs this one
        // tap opened.
        assertEquals(menus + 1, ShadowDialog.getShownDialogs().size());
        // Item 0 is the confirmation entry, which opens ProfconStudentConfirmation for this
        // student.
        AppRun.pick(0);
        Activity confirm = AppRun.follow(list);
        ((CheckBox) confirm.findViewById(R.id.chkConfirmed)).setChecked(true);
        ((CheckBox) confirm.findViewById(R.id.chkPaid)).setChecked(true);
        // Saving with both boxes ticked returns to a new list, which is followed and shows the
        // Confirmed status.
        confirm.findViewById(R.id.confirmation_save_lin).performClick();
        AppRun.settle();
        list = AppRun.follow(confirm);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("Confirmed"));

        AppRun.tapRow(list.findViewById(R.id.recycler_view_participants_list_girls), 0);
        // Menu item 3 then pick(0) deletes the student, and the list that starts afterwards no
        // longer shows the name.
        AppRun.pick(3);
        AppRun.pick(0);
        list = AppRun.follow(list);
        assertFalse(AppRun.texts(list).toString(), AppRun.texts(list).contains("Fathima Nasrin"));
    }

    @Test
    public void zoneAdminsSummaryCountsTheUnitsStudentsAndOpensTheirList() throws Exception {
        // A profcon_students row stored as the profcon save script takes it.
        AppRun.post("profcon/sendNewlyAddedRowProfcon_1.php", "userData", "[{\"table\":\"profcon_students\",\"newRowData\":[{\"id\":\"0\",\"name\":\"Rahul K\",\"gender\":\"Male\",\"phone\":\"9447000002\",\"campus\":\"GEC\","
                + "\"district_id\":\"1\",\"zone_id\":\"1\",\"unit_id\":\"1\",\"remarks\":\"Confirmed\",\"delFlag\":\"N\"}]}]");
        Activity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        home.findViewById(R.id.profcon_card).performClick();
        Activity summary = AppRun.follow(home);
        // The zone admin's card opens the summary screen rather than a unit's student list.
        assertTrue(summary instanceof ProfconSummeryListCommon);

        RecyclerView rows = summary.findViewById(R.id.recycler_view_participants_list);
        View kallai = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("Kallai", ((TextView) kallai.findViewById(R.id.levelName)).getText().toString());
        // The posted row with remarks Confirmed counts once as a registration and once as
        // confirmed.
        assertEquals("1", ((TextView) kallai.findViewById(R.id.registration_count)).getText().toString());
        assertEquals("1", ((TextView) kallai.findViewById(R.id.confirmed_count)).getText().toString());
        // Row 1 has no student posted, so its registration count is 0.
        View meenchanda = rows.getLayoutManager().findViewByPosition(1);
        assertEquals("0", ((TextView) meenchanda.findViewById(R.id.registration_count)).getText().toString());

        // The reports row opens the zone's public registrations page.
        summary.findViewById(R.id.reports_linear).performClick();
        // follow returns the page that the reports row starts, which holds the WebView checked
        // below.
        Activity reports = AppRun.follow(summary);
        // The expected address joins the zenretia.server system property with the registrations
        // path and center=1.
        assertEquals(System.getProperty("zenretia.server") + "/registrations?center=1", shadowOf((WebView) reports.findViewById(R.id.mWebview)).getLastLoadedUrl());

        // Tapping the unit's row opens its student list, which shows the posted student.
        AppRun.tapRow(summary.findViewById(R.id.recycler_view_participants_list), 0);
        Activity list = AppRun.follow(summary);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("Rahul K"));
    }

    @Test
    public void stateSummaryHasNoPublicRegistrationsRow() throws Exception {
        // This number signs in at state level, where the summary has no public registrations row.
        Activity home = AppRun.districtsTab(AppRun.signIn("9000000001"));
        home.findViewById(R.id.profcon_card).performClick();
        Activity summary = AppRun.follow(home);
        // isShown is false when the view or any of its parents is not visible, so hiding the row's
        // container also passes.
        assertFalse(summary.findViewById(R.id.reports_linear).isShown());
    }
}
