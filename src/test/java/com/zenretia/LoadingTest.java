/*
 * Runs the first sync by hand for the unit admin 9000000004. It builds the request PrimaryListPage
 * sends when nothing has been synced yet, posts it to the local server, and hands the reply to the
 * Loading task. It waits for the task's callback, then reads districts, zones, units, members and
 * the other stored tables back through DBController's list and field methods.
 */
package com.zenretia;

import static org.junit.Assert.assertEquals;

import android.widget.ProgressBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The sync path: Loading writes the nine arrays of the stand-in's getAllTableDataNew_9 reply
 * into the local database, as the Districts tab runs it, and the screens' list methods read
 * them back.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void loadingStoresTheNineArraysAndTheListsReadThemBack() throws Exception {
        AppRun.signIn("9000000004");
        // Sign-in stores my_details, which scopes the district list read below.
        DBController dbController = new DBController(RuntimeEnvironment.getApplication());
        JSONObject my_details = dbController.getTableDataSingleRow("my_details", "1=1");
        // The request of PrimaryListPage's first sync: every table asked for from its last time, "" here.
        JSONObject tableDet = new JSONObject().put("userId", "4").put("mobile", "9000000004").put("limit", "")
                .put("lastModTimeDis", "").put("lastModTimeZone", "").put("lastModTimeUnit", "").put("lastModTimeMem", "")
                .put("lastModTimeUsers", "").put("lastModTimeLit", "").put("lastModTimeUnitSur", "")
                .put("lastModTimeUnitExec", "").put("lastModTimeNerpatham", "");
        // The server takes the request as a one-element JSON array in the "tableDet" form field,
        // and its reply is the object Loading receives.
        JSONObject reply = new JSONObject(AppRun.post("getAllTableDataNew_9.php", "tableDet", new JSONArray().put(tableDet).toString()));

        // The horizontal style makes the bar determinate; an indeterminate bar ignores
        // setProgress, so getProgress could not show that the task reached 100.
        ProgressBar progressBar = new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleHorizontal);
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        final boolean[] finished = {false};
        // Set to "Y" so the later check of "" shows the task clears it when done.
        Config.data_saving = "Y";
        new Loading(progressBar, () -> finished[0] = true, RuntimeEnvironment.getApplication(), reply).execute("");
        // Up to 20 settle rounds, stopping as soon as the callback has run, so a task that never
        // finishes fails the assertion below instead of hanging.
        for (int i = 0; i < 20 && !finished[0]; i++) AppRun.settle();

        assertEquals(true, finished[0]);
        assertEquals(100, progressBar.getProgress());
        assertEquals("", Config.data_saving);
        List<String> names = new ArrayList<>();
        for (District d : dbController.getDistrictsListAsObjFromTable("districts", my_details)) names.add(d.getName());
        for (Zone z : dbController.getZonesListAsObjFromTable("1")) names.add(z.getName());
        for (Unit u : dbController.getUnitsListAsObjFromTable("1")) names.add(u.getName());
        for (Member m : dbController.getMembersListAsObjFromTable("1", "2")) names.add(m.getMemberName());
        // The expected list fixes both the content and the order each query returns, e.g. the
        // district before its zone and unit, then the two members.
        assertEquals(List.of("Kozhikode", "Kozhikode South", "Kallai", "Faisal K", "Shameer P"), names);
        // The admin list is stored as "name (mobile)".
        assertEquals("Abdul Rahman (9000000004)", dbController.getAdminList("1", "4", "1").getString("adminList"));
        // Error messages are stored by code and looked up by it.
        assertEquals("ഈ അംഗം മുമ്പ് രജിസ്റ്റർ ചെയ്തതാണ്.", dbController.getErrorMessageForErrorCodes("013"));
        assertEquals("Kallai Juma Masjid", dbController.getTableDataSingleField("unit_survey", "palli_name", " unit_id=1 "));
        // All three executives of unit 1 must be stored, not only the first.
        assertEquals("3", dbController.getTableDataSingleField("executive_members", "count(0)", " unit_id=1 "));
        assertEquals("NP1001", dbController.getTableDataSingleField("nerpatham_subscribers", "subscription_no", " member_id=1 "));
    }
}
