package com.zenretia.qhls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenretia.AppRun;
import com.zenretia.R;
import com.zenretia.bottomtab.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * QHLS registration report: the zone admin's report counts the members registered for QHLS in
 * each unit of the zone, for all wings or the wing chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class QhlsReportTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void zoneAdminGetsRegistrationsPerUnit() throws Exception {
        // Registered for QHLS from the member menu: two members of Kallai (wings 1, 2), one of Meenchanda, one of another zone.
        for (String memberId : new String[]{"1", "3", "10", "14"}) {
            AppRun.post("qhls/registerMemberForQhls.php", "userData", "[{\"memberId\":\"" + memberId + "\"}]");
        }
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        home.findViewById(R.id.qhls_report_card).performClick();
        Activity page = AppRun.follow(home);
        assertEquals(QhlsReportMainPage.class, page.getClass());

        page.findViewById(R.id.get_report_lin).performClick();
        AppRun.settle();
        String report = AppRun.text(page, R.id.report_text);
        assertTrue(report, report.contains("കല്ലായി: 2"));
        assertTrue(report, report.contains("മീഞ്ചന്ത: 1"));
        assertTrue(report, report.contains("ആകെ: 3"));

        // The units offered are the zone's, from the base tables the page syncs.
        AppRun.choose(page, R.id.unit_lin, "Kallai");
        AppRun.choose(page, R.id.wing_lin, "യൂത്ത്");
        page.findViewById(R.id.get_report_lin).performClick();
        AppRun.settle();
        report = AppRun.text(page, R.id.report_text);
        assertTrue(report, report.contains("കല്ലായി: 1"));
        assertTrue(report, report.contains("ആകെ: 1"));
    }
}
