package com.zenretia.relief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenretia.AppRun;
import com.zenretia.R;
import com.zenretia.bottomtab.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Wisdom relief: the unit admin's list of the unit's relief applications (wisdom_relief sync)
 * opens the application form; the zone admin's summary counts them per unit.
 */
@RunWith(RobolectricTestRunner.class)
public class ReliefTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    /** Signs in on the Profile tab as the seeded user of this mobile, then opens the Districts tab (its sync). */
    private static Activity signInToDistricts(String mobile) throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.settle();
        home.findViewById(R.id.navigation_profile).performClick();
        AppRun.settle();
        ((EditText) home.findViewById(R.id.signin_mobile)).setText(mobile);
        home.findViewById(R.id.signin_button).performClick();
        AppRun.settle();
        home = AppRun.follow(home);
        home.findViewById(R.id.navigation_districts).performClick();
        AppRun.settle();
        return home;
    }

    /** Taps the first row, as RecyclerTouchListener takes a tap. */
    private static void tapFirstRow(Activity screen) throws Exception {
        RecyclerView rows = screen.findViewById(R.id.recycler_view_relief_applications);
        View row = rows.getLayoutManager().findViewByPosition(0);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // a second above the last tap, so the detector takes no double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.settle();
    }

    @Test
    public void unitAdminListsTheUnitsApplicationsAndOpensOne() throws Exception {
        Activity home = signInToDistricts("9000000004");
        home.findViewById(R.id.wisdom_relief_card).performClick();
        Activity list = AppRun.follow(home);
        assertTrue(list instanceof ReliefApplicationsListLevel);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("Kunhimoideen"));
        assertEquals("1", ((TextView) list.findViewById(R.id.count_total)).getText().toString());

        tapFirstRow(list);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewWisdomReliefApplicationForm.class.getName(), form.getComponent().getClassName());
        assertEquals("1", form.getStringExtra("application_id"));
        assertEquals("Y", form.getStringExtra("view"));
    }

    @Test
    public void zoneAdminsSummaryCountsTheUnitsApplicationsAndOpensTheirList() throws Exception {
        Activity home = signInToDistricts("9000000003");
        home.findViewById(R.id.wisdom_relief_card).performClick();
        Activity summary = AppRun.follow(home);
        assertTrue(summary instanceof ReliefSummeryListCommon);
        assertEquals("1", ((TextView) summary.findViewById(R.id.count_total)).getText().toString());

        RecyclerView rows = summary.findViewById(R.id.recycler_view_relief_applications);
        View kallai = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("Kallai", ((TextView) kallai.findViewById(R.id.levelName)).getText().toString());
        assertEquals("1", ((TextView) kallai.findViewById(R.id.registration_count)).getText().toString());
        View meenchanda = rows.getLayoutManager().findViewByPosition(1);
        assertEquals("0", ((TextView) meenchanda.findViewById(R.id.registration_count)).getText().toString());

        tapFirstRow(summary);
        Activity list = AppRun.follow(summary);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("Kunhimoideen"));
    }
}
