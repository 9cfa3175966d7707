/*
 * Exercises the Nerpatham subscription screens from the Districts tab's Nerpatham card. As the
 * unit admin, a search dialog looks up a subscription by number, the neutral button opens
 * NerpathamForm filled from it, and a save returns to the list with the new receipt. As the zone
 * admin, the same card opens NerpathamSummeryListCommon, which counts subscribers per unit and
 * opens a unit's list on a tap.
 */
package com.zenretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Nerpatham subscriptions: a unit admin finds an old subscription by its number and renews it
 * through NerpathamForm; the zone admin's summary counts the unit's subscribers.
 */
@RunWith(RobolectricTestRunner.class)
public class NerpathamTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void unitAdminRenewsAnOldSubscriptionFoundByItsNumber() throws Exception {
        Activity home = AppRun.districtsTab(AppRun.signIn("9000000004"));
        // For the unit admin the card opens the unit's subscriber list.
        home.findViewById(R.id.nerpatham_card_unit).performClick();
        Activity list = AppRun.follow(home);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("Abdul Rahman"));

        list.findViewById(R.id.image_renew).performClick();
        AppRun.settle();
        AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
        // The search dialog has its own number field and error text, and is driven through its
        // buttons.
        EditText number = search.findViewById(R.id.search_number);
        number.setText("NP9999");
        search.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        TextView error = search.findViewById(R.id.search_error);
        // An unknown number shows the error text and hides the neutral button, so nothing can be
        // renewed.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, search.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());

        number.setText("NP1001");
        search.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        // A known number hides the error again and brings the neutral button back.
        assertEquals(View.GONE, error.getVisibility());
        search.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The form is started by the list that opened the dialog.
        Activity form = AppRun.follow(list);
        assertEquals("NP1001", AppRun.text(form, R.id.subscription_no_text));
        // The form comes filled from the subscription found, including the house name.
        assertEquals("Abdul Manzil", ((EditText) form.findViewById(R.id.houseName)).getText().toString());
        ((EditText) form.findViewById(R.id.receipt_no)).setText("R777");
        // A receipt number is entered before the save.
        shadowOf(form).clickMenuItem(R.id.action_save);
        AppRun.settle();

        list = AppRun.follow(form);
        RecyclerView rows = list.findViewById(R.id.recycler_view_nerpatham_unit);
        // After the renewal save the list holds two rows, one of them showing the receipt as
        // "No:R777".
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("No:R777"));
    }

    @Test
    public void zoneAdminsSummaryCountsTheUnitsSubscribersAndOpensTheirList() throws Exception {
        // For the zone admin the same card opens the per-unit summary instead of a list.
        Activity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        home.findViewById(R.id.nerpatham_card_unit).performClick();
        Activity summary = AppRun.follow(home);
        assertTrue(summary instanceof NerpathamSummeryListCommon);

        RecyclerView rows = summary.findViewById(R.id.recycler_view_nerpatham_unit);
        // Rows are read by adapter position, so the order of units is part of the test.
        View kallai = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("Kallai", ((TextView) kallai.findViewById(R.id.levelName)).getText().toString());
        assertEquals("1", ((TextView) kallai.findViewById(R.id.levelTotalCount)).getText().toString());
        View meenchanda = rows.getLayoutManager().findViewByPosition(1);
        // The second unit has no subscribers, and its count still shows as "0".
        assertEquals("0", ((TextView) meenchanda.findViewById(R.id.levelTotalCount)).getText().toString());

        // Tapping a unit's summary row opens that unit's subscriber list.
        AppRun.tapRow(rows, 0);
        Activity list = AppRun.follow(summary);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("Abdul Rahman"));
    }
}
