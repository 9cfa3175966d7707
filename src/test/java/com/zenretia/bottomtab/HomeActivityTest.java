/*
 * Tests the Home tab of HomeActivity against a server that AppRun starts fresh for each test. The
 * first test reads every tile title from the grid, then taps each tile and checks the screen it
 * starts and its unitId extra. The second shows that the Relief tile of an admin without a unit
 * needs his member row, which the Districts tab's sync stores. The third checks the announcement
 * dialog shown after sign-in and the page its button opens.
 */
package com.zenretia.bottomtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenretia.AppRun;
import com.zenretia.R;
import com.zenretia.adarsha_course.WebViewOnlineCourses;
import com.zenretia.common.WebViewsCommon;
import com.zenretia.meetings.MeetingTabbedMain;
import com.zenretia.qhls.QHLSHomePage;
import com.zenretia.relief.ReliefApplicationsListLevel;
import com.zenretia.videos.WebViewVideoMessages;
import com.zenretia.videos.WebViewVideoTutorials;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The Home tab: the grid of home tiles, each opening its screen, and the stand-in's announcement
 * popup over it. (The tabs by user level are in MyProfileTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void eachHomeTileOpensItsScreen() throws Exception {
        HomeActivity home = AppRun.signIn("9000000004");
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        // Each position is scrolled to and settled before findViewByPosition, because RecyclerView
        // lays out only the rows in view and returns null for the others.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            AppRun.settle();
            titles.add(((TextView) grid.getLayoutManager().findViewByPosition(i).findViewById(R.id.title)).getText().toString());
        }
        // Seven tiles in this order; the screens and units arrays below use the same indexes.
        assertEquals(List.of("Video Tutorials", "Video Messages", "Online Courses", "QHLS", "Meetings", "Registration", "Relief"), titles);

        Class<?>[] screens = {WebViewVideoTutorials.class, WebViewVideoMessages.class, WebViewOnlineCourses.class,
                QHLSHomePage.class, MeetingTabbedMain.class, WebViewsCommon.class, ReliefApplicationsListLevel.class};
        // The unit admin's own unit, except QHLS (opened for all units) and Registration (a web page).
        String[] units = {"1", "1", "1", "", "1", null, "1"};
        for (int i = 0; i < screens.length; i++) {
            AppRun.tapRow(grid, i);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // getNextStartedActivity consumes the intent, so a null here proves each tap started
            // exactly one activity.
            assertNull(shadowOf(home).getNextStartedActivity());
            // QHLS gets an empty string and Registration gets null, which means its intent carries
            // no unitId extra.
            assertEquals(units[i], opened.getStringExtra("unitId"));
        }
    }

    @Test
    public void theReliefTileOfAnAdminWithoutAUnitTakesTheUnitOfHisOwnMemberRow() throws Exception {
        // The same state-level account UnitpageTest signs in with, which has no unit of its own.
        HomeActivity home = AppRun.signIn("9000000001");
        RecyclerView grid = home.findViewById(R.id.recycler_view);

        // No member row of his mobile stored yet: a message, and nothing opens.
        int toasts = ShadowToast.shownToastCount();
        // Index 6 is the Relief tile in the title order above.
        AppRun.tapRow(grid, 6);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Once the Districts tab's state sync has stored his member row (id 14, unit 4), the tile opens that unit's relief list.
        AppRun.districtsTab(home).findViewById(R.id.navigation_home).performClick();
        AppRun.settle();
        grid = home.findViewById(R.id.recycler_view);
        AppRun.tapRow(grid, 6);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ReliefApplicationsListLevel.class.getName(), opened.getComponent().getClassName());
        // With a member row stored, the tile sends control "myunit" and takes its unit, zone and
        // district ids from that row.
        assertEquals("myunit", opened.getStringExtra("control"));
        assertEquals("4", opened.getStringExtra("unitId"));
        assertEquals("3", opened.getStringExtra("zoneId"));
        assertEquals("2", opened.getStringExtra("districtId"));
    }

    @Test
    public void theStandInsAnnouncementPopsUpAndItsButtonOpensThePage() throws Exception {
        // For this account the server returns an announcement, which shows as a dialog right after
        // sign-in.
        HomeActivity home = AppRun.signIn("9000000005");

        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        assertEquals("അറിയിപ്പ്", ((TextView) popup.findViewById(R.id.heading_add_admin)).getText().toString());
        assertEquals("ശാഖ അംഗത്വ പുതുക്കൽ ജനുവരി 31 വരെ.", ((TextView) popup.findViewById(R.id.new_version_text)).getText().toString());
        // Cancelable, so the user can dismiss the announcement without opening the page.
        assertTrue(shadowOf(popup).isCancelable());

        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewsCommon.class.getName(), page.getComponent().getClassName());
        assertEquals("കൂടുതൽ അറിയാൻ", page.getStringExtra("page_tittle"));
        assertEquals("http://apis.guide.example/webViews/webViewCommon/", page.getStringExtra("url"));
        // The page receives the signed-in user's mobile along with the title and url extras.
        assertEquals("9000000005", page.getStringExtra("mobile"));
    }
}
