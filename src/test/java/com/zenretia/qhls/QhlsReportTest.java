package com.zenretia.qhls;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenretia.AppRun;
import com.zenretia.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
            register(memberId);
        }
        JSONObject me = QhlsQuizTest.signIn("9000000003");
        // As the QHLS report card of PrimaryListPage starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QhlsReportMainPage.class);
        intent.putExtra("userLevel", me.getString("user_level"));
        intent.putExtra("districtId", me.getString("district_id"));
        intent.putExtra("zoneId", me.getString("zone_id"));
        intent.putExtra("unitId", me.getString("unit_id"));
        Activity page = Robolectric.buildActivity(QhlsReportMainPage.class, intent).setup().get();
        AppRun.settle();

        page.findViewById(R.id.get_report_lin).performClick();
        AppRun.settle();
        String report = ((TextView) page.findViewById(R.id.report_text)).getText().toString();
        assertTrue(report, report.contains("കല്ലായി: 2"));
        assertTrue(report, report.contains("മീഞ്ചന്ത: 1"));
        assertTrue(report, report.contains("ആകെ: 3"));

        // The units offered are the zone's, from the base tables the page syncs.
        choose(page, R.id.unit_lin, "Kallai");
        choose(page, R.id.wing_lin, "യൂത്ത്");
        page.findViewById(R.id.get_report_lin).performClick();
        AppRun.settle();
        report = ((TextView) page.findViewById(R.id.report_text)).getText().toString();
        assertTrue(report, report.contains("കല്ലായി: 1"));
        assertTrue(report, report.contains("ആകെ: 1"));
    }

    static void register(String memberId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("zenretia.server") + "/qhls/registerMemberForQhls.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("userData=" + java.net.URLEncoder.encode("[{\"memberId\":\"" + memberId + "\"}]", StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
    }

    static void choose(Activity page, int field, String item) throws Exception {
        page.findViewById(field).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        CharSequence[] items = dialog.getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(item)) {
                dialog.clickOnItem(i);
                return;
            }
        }
        throw new AssertionError(item + " not offered in " + java.util.Arrays.toString(items));
    }
}
