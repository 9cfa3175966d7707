/*
 * Checks FirstPage's startup against a server that AppRun starts fresh for each test. When the
 * versions match, it stores the URL the server names, fills the error-code literals and starts
 * HomeActivity with target "home". When the server's version is newer, it shows an update dialog
 * and starts nothing. When the server is stopped, it toasts an error and shows a reload button
 * that starts FirstPage again.
 */
package com.zenretia.bottomtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenretia.AppRun;
import com.zenretia.DBController;
import com.zenretia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: FirstPage asks the stand-in for the global parameters, stores the server URL it
 * names, syncs the literals from it and opens HomeActivity; a newer version on the server asks
 * for the update instead; a server that can't be reached shows the error and the reload button.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void startStoresTheServerUrlSyncsLiteralsAndOpensHome() throws Exception {
        FirstPage firstPage = AppRun.open(FirstPage.class);
        DBController dbController = new DBController(firstPage);

        // The stored value equals the zenretia.server system property plus "/wisdomOrg/", so it
        // comes from the server's reply.
        assertEquals(System.getProperty("zenretia.server") + "/wisdomOrg/",
                dbController.getTableDataSingleField("parameters", "value", " name='URL' "));
        // Code 014 resolves to its text only after the literals sync has stored it.
        assertEquals("ഈ കോഡ് ശരിയല്ല.", dbController.getErrorMessageForErrorCodes("014"));
        Intent home = shadowOf(firstPage).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("home", home.getStringExtra("target"));
        // Matching versions show no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aNewerVersionOnTheServerAsksForTheUpdateAndStaysOnFirstPage() throws Exception {
        // The manifest's versionName 1.0 reads as 10.
        AppRun.server.setVersion("11", "1.1");
        // Server version 11 is above the installed 10, so the update dialog shows.
        FirstPage firstPage = AppRun.open(FirstPage.class);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("പുതിയ വേർഷൻ 1.1 ഇൻസ്റ്റാൾ ചെയ്യുക",
                ((TextView) dialog.findViewById(R.id.new_version_text)).getText().toString());
        // getNextStartedActivity returns null here, so the update check stopped the startup before
        // HomeActivity.
        assertNull(shadowOf(firstPage).getNextStartedActivity());
        // The URL parameter keeps the value it had before startup, so the server's URL is not
        // stored while an update is pending.
        assertEquals("https://prms.peaceradio.com/wisdomOrg/",
                new DBController(firstPage).getTableDataSingleField("parameters", "value", " name='URL' "));

        // The same version as the installed one goes on to HomeActivity.
        AppRun.server.setVersion("10", "1.0");
        FirstPage again = AppRun.open(FirstPage.class);
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerThatCantBeReachedShowsTheErrorAndTheReloadButton() throws Exception {
        // Stopping the server before FirstPage opens makes its first request fail.
        AppRun.stopServer();
        FirstPage firstPage = AppRun.open(FirstPage.class);

        assertEquals("താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(2)", ShadowToast.getTextOfLatestToast());
        View reload = firstPage.findViewById(R.id.reload_button);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertNull(shadowOf(firstPage).getNextStartedActivity());

        reload.performClick();
        // Reload starts a new FirstPage activity rather than retrying inside the current one.
        assertEquals(FirstPage.class.getName(), shadowOf(firstPage).getNextStartedActivity().getComponent().getClassName());
    }
}
