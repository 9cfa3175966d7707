package com.zenretia.relief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

    @Test
    public void unitAdminListsTheUnitsApplicationsAndOpensOne() throws Exception {
        Activity home = AppRun.districtsTab(AppRun.signIn("9000000004"));
        home.findViewById(R.id.wisdom_relief_card).performClick();
        Activity list = AppRun.follow(home);
        assertTrue(list instanceof ReliefApplicationsListLevel);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("Kunhimoideen"));
        assertEquals("1", AppRun.text(list, R.id.count_total));

        AppRun.tapRow(list.findViewById(R.id.recycler_view_relief_applications), 0);
        AppRun.pick(0);
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewWisdomReliefApplicationForm.class.getName(), form.getComponent().getClassName());
        assertEquals("1", form.getStringExtra("application_id"));
        assertEquals("Y", form.getStringExtra("view"));
    }

    @Test
    public void zoneAdminsSummaryCountsTheUnitsApplicationsAndOpensTheirList() throws Exception {
        Activity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        home.findViewById(R.id.wisdom_relief_card).performClick();
        Activity summary = AppRun.follow(home);
        assertTrue(summary instanceof ReliefSummeryListCommon);
        assertEquals("1", AppRun.text(summary, R.id.count_total));

        RecyclerView rows = summary.findViewById(R.id.recycler_view_relief_applications);
        View kallai = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("Kallai", ((TextView) kallai.findViewById(R.id.levelName)).getText().toString());
        assertEquals("1", ((TextView) kallai.findViewById(R.id.registration_count)).getText().toString());
        View meenchanda = rows.getLayoutManager().findViewByPosition(1);
        assertEquals("0", ((TextView) meenchanda.findViewById(R.id.registration_count)).getText().toString());

        AppRun.tapRow(rows, 0);
        Activity list = AppRun.follow(summary);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("Kunhimoideen"));
    }
}
