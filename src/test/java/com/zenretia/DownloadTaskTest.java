package com.zenretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Council reports: the zone admin's reports card downloads the zone general council pdf from the
 * server (its base URL passed through the zenretia.server rewrite) into Downloads and opens it, as
 * a district admin's excel report, each with its own type.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void zoneAdminDownloadsTheZoneCouncilReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As on a device, the public Downloads folder lies inside the external storage that the
        // FileProvider's external-path shares (Robolectric keeps the two apart unless told).
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        AppRun.districtsTab(AppRun.signIn("9000000003")).findViewById(R.id.image_reports_list).performClick();
        AppRun.pick(0);
        File pdf = new File(downloads, "ZonalCouncilors_1.pdf");
        Intent open = null;
        for (int i = 0; i < 40 && open == null; i++) {
            AppRun.settle();
            open = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));

        // A district admin's excel report opens as a spreadsheet.
        AppRun.districtsTab(AppRun.signIn("9000000002")).findViewById(R.id.image_reports_list).performClick();
        AppRun.pick(3);
        open = null;
        for (int i = 0; i < 40 && open == null; i++) {
            AppRun.settle();
            open = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(new File(downloads, "StateCouncilors_Kozhikode.xls").exists());
        assertEquals("application/vnd.ms-excel", open.getType());
    }
}
