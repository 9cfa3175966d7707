/*
 * Runs the relief screens against a local server started before each test and stopped after it,
 * with sign-in by mobile number choosing a unit-level or zone-level user. The first test opens the
 * list's first application twice, once to view and once to edit. Each time it checks the WebView's
 * URL and posts to the form page directly. It then calls back through the page's JavaScript
 * interface and checks that the list shows the edited name. The second test checks the per-unit
 * counts in the summary and that tapping a unit opens that unit's list.
 */
package com.zenretia.relief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenretia.AppRun;
import com.zenretia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Wisdom relief: the unit admin's list of the unit's relief applications (wisdom_relief sync)
 * opens the application form, shown and edited on the stand-in's page; the zone admin's summary
 * counts them per unit.
 */
@RunWith(RobolectricTestRunner.class)
public class ReliefTest {

    /**
     * Form page posted to directly, so the server's answers can be checked without the WebView
     * rendering anything.
     */
    static final String FORM = "wisdom_relief/reliefApplicationForm.php";

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void unitAdminListsTheUnitsApplicationsAndOpensOne() throws Exception {
        Activity home = AppRun.districtsTab(AppRun.signIn("9000000004"));
        home.findViewById(R.id.wisdom_relief_card).performClick();
        Activity list = AppRun.follow(home);
        assertTrue(list instanceof ReliefApplicationsListLevel);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("Kunhimoideen"));
        assertEquals("1", AppRun.text(list, R.id.count_total));

        // View: the form loads the application's page from the stand-in, which shows its fields.
        AppRun.tapRow(list.findViewById(R.id.recycler_view_relief_applications), 0);
        // The row tap offers choices; index 0 leads to a page loaded with view=Y, as the URL
        // asserted below shows.
        AppRun.pick(0);
        // The WebView is reached as the first child of the activity's content frame, not by id.
        WebView page = (WebView) ((ViewGroup) AppRun.follow(list).findViewById(android.R.id.content)).getChildAt(0);
        // Exact match: the URL must join the server property with the application id, the flags
        // and the signed-in user's unit, zone, district, level and mobile in this order.
        assertEquals(System.getProperty("zenretia.server") + "/wisdomOrg/wisdom_relief/reliefApplicationForm.php?application_id=1&view=Y&delFlag=N"
                + "&unit_id=1&zone_id=1&district_id=1&user_level=4&otp=null&guide_app_mobile=9000000004", shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView renders no HTML, so the page's fields are checked from the
        // server's own answer.
        assertTrue(AppRun.post(FORM, "application_id", "1", "view", "Y").contains("<td>Kunhimoideen</td>"));

        // Edit: the page's form posts the new name back; its back button returns to the list, which syncs it.
        AppRun.tapRow(list.findViewById(R.id.recycler_view_relief_applications), 0);
        AppRun.pick(1);
        page = (WebView) ((ViewGroup) AppRun.follow(list).findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("?application_id=1&view=N&delFlag=N&"));
        assertTrue(AppRun.post(FORM, "application_id", "1", "view", "N").contains("name=\"family_head_name\" value=\"Kunhimoideen\""));
        // Posts what the form's submit would send; save=1 with the new name is what the list's
        // next sync must show.
        AppRun.post(FORM, "application_id", "1", "view", "N", "delFlag", "N", "save", "1", "family_head_name", "Kunhimoideen K");
        // The form activity is the object registered as the page's "Android" interface, so this
        // yields it for onBackPressed.
        WebViewWisdomReliefApplicationForm form = (WebViewWisdomReliefApplicationForm) shadowOf(page).getJavascriptInterface("Android");
        form.onBackPressed();
        // It returns to the list beneath (cleared down to it), not to another list stacked on it.
        assertTrue((shadowOf(form).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        list = AppRun.follow(form);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("Kunhimoideen K"));
    }

    @Test
    public void zoneAdminsSummaryCountsTheUnitsApplicationsAndOpensTheirList() throws Exception {
        Activity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        home.findViewById(R.id.wisdom_relief_card).performClick();
        Activity summary = AppRun.follow(home);
        assertTrue(summary instanceof ReliefSummeryListCommon);
        assertEquals("1", AppRun.text(summary, R.id.count_total));

        RecyclerView rows = summary.findViewById(R.id.recycler_view_relief_applications);
        // findViewByPosition answers only rows already laid out; positions 0 and 1 hold Kallai and
        // Meenchanda.
        View kallai = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("Kallai", ((TextView) kallai.findViewById(R.id.levelName)).getText().toString());
        assertEquals("1", ((TextView) kallai.findViewById(R.id.registration_count)).getText().toString());
        View meenchanda = rows.getLayoutManager().findViewByPosition(1);
        assertEquals("0", ((TextView) meenchanda.findViewById(R.id.registration_count)).getText().toString());

        // Kallai's row, counted 1 above, opens the list holding its one application.
        AppRun.tapRow(rows, 0);
        Activity list = AppRun.follow(summary);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("Kunhimoideen"));
    }
}
