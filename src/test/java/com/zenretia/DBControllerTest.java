/*
 * Exercises the local database layer through the same DBController calls the screens make, with no
 * server involved. Server replies are imitated by building JSONArrays of row objects with the rows
 * helper and passing them to the insert methods. The tests then read results back through
 * single-field, single-row and list-object queries. They pin the fallback values callers branch on
 * ("0", "", null, empty objects), upsert by id, sync-status marking, and how last-update times and
 * error texts are chosen.
 */
package com.zenretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The local database through the calls the screens make: server rows upserted by id, the last
 * update times sent back, error-code texts, and the answers the callers branch on.
 */
@RunWith(RobolectricTestRunner.class)
public class DBControllerTest {

    /**
     * Rebuilt before each test against the Robolectric application context.
     */
    DBController dbController;

    @Before
    public void setUp() {
        dbController = new DBController(RuntimeEnvironment.getApplication());
    }

    /**
     * Turns one JSON object literal per argument into the array the insert methods take; a
     * malformed literal throws JSONException and fails the test.
     */
    private JSONArray rows(String... rows) throws JSONException {
        JSONArray array = new JSONArray();
        for (String row : rows) {
            array.put(new JSONObject(row));
        }
        return array;
    }

    @Test
    public void singleFieldAnswersZeroWhenNoRowAndUrlIsStoredFromTheStart() {
        // A query with no matching row answers "0" rather than null or "", so callers can compare
        // the text directly.
        assertEquals("0", dbController.getTableDataSingleField("parameters", "value", " name='token' "));
        // FirstPage fetches the global parameters unless the URL reads "0".
        assertEquals("https://prms.peaceradio.com/wisdomOrg/", dbController.getTableDataSingleField("parameters", "value", " name='URL' "));
        // The read that follows proves updateURL replaced the stored value instead of adding a
        // second URL row.
        dbController.updateURL("http://127.0.0.1:9/app/");
        assertEquals("http://127.0.0.1:9/app/", dbController.getTableDataSingleField("parameters", "value", " name='URL' "));
        // An aggregate such as count(0) is passed in the field position and comes back through the
        // same call.
        assertEquals("0", dbController.getTableDataSingleField("executive_members", "count(0)", " delFlag='N' "));
    }

    @Test
    public void serverRowsAreUpsertedById() throws JSONException {
        // The second insert reuses id 1, so the count staying at 2 shows an update by id rather
        // than a new row. The extra not_a_column key does not fail the insert.
        dbController.insertTableDataFromServer("districts", rows(
                "{\"id\":\"1\",\"name\":\"Kannur\",\"modified_at\":\"2021-01-01 10:00:00\",\"not_a_column\":\"x\"}",
                "{\"id\":\"2\",\"name\":\"Kasaragod\",\"modified_at\":\"2021-01-02 10:00:00\"}"));
        dbController.insertTableDataFromServer("districts", rows(
                "{\"id\":\"1\",\"name\":\"Kannur North\",\"modified_at\":\"2021-02-01 10:00:00\"}"));

        assertEquals("2", dbController.getTableDataSingleField("districts", "count(0)", "1=1"));
        assertEquals("Kannur North", dbController.getTableDataSingleField("districts", "name", "id=1"));
        // Rows written through this path are marked synced with "Y".
        assertEquals("Y", dbController.getTableDataSingleField("districts", "syncStatus", "id=1"));
        // A missing row comes back as an empty object of length 0, not null.
        assertEquals(0, dbController.getTableDataSingleRow("districts", "id=3").length());
    }

    @Test
    public void noSyncStatusWritesOnlyTheRowsOwnColumns() throws JSONException {
        // This path sets no syncStatus, so reading that column answers "".
        dbController.insertTableDataFromServerNoSyncStatus("zones", rows("{\"id\":\"4\",\"name\":\"Zone\"}"));
        assertEquals("", dbController.getTableDataSingleField("zones", "syncStatus", "id=4"));
    }

    @Test
    public void selectorDoesNotOverwriteALocalEdit() throws JSONException {
        dbController.insertTableDataFromServerSelector("users", rows("{\"id\":\"9\",\"srlNo\":\"1\",\"added_by\":\"5\",\"name\":\"Admin\"}"));
        // The edit targets the row by added_by 5 and srlNo 1. The identical server row inserted
        // next leaves the edited name alone until updateSyncStatusInSingleRowInsertAfterUpdate
        // marks it synced; after that, the following server row replaces it.
        dbController.updateAdminDetails("UPDATE", "Admin Edited", "999", "", "5", "1");
        dbController.insertTableDataFromServerSelector("users", rows("{\"id\":\"9\",\"srlNo\":\"1\",\"added_by\":\"5\",\"name\":\"Admin\"}"));
        assertEquals("Admin Edited", dbController.getTableDataSingleField("users", "name", "id=9"));
        dbController.updateSyncStatusInSingleRowInsertAfterUpdate("users", "5", "9", "1");
        dbController.insertTableDataFromServerSelector("users", rows("{\"id\":\"9\",\"srlNo\":\"1\",\"added_by\":\"5\",\"name\":\"Admin Server\"}"));
        assertEquals("Admin Server", dbController.getTableDataSingleField("users", "name", "id=9"));
    }

    @Test
    public void lastUpdatedTimeIsTheNewestSyncedModifiedAt() throws JSONException {
        // An empty table answers "", which makes the first sync ask for every row.
        assertEquals("", dbController.getLastTableUpdatedTime("zones"));
        dbController.insertTableDataFromServer("zones", rows(
                "{\"id\":\"1\",\"modified_at\":\"2021-03-01 08:00:00\"}",
                "{\"id\":\"2\",\"modified_at\":\"2021-03-05 08:00:00\"}"));
        HashMap<String, String> level = new HashMap<String, String>();
        level.put("levelName", "New zone");
        level.put("levelNameMal", "New zone");
        // A zone added on the phone through insertLevels does not count, so the answer stays the
        // later of the two server rows' modified_at values.
        dbController.insertLevels(new JSONObject("{\"user_level\":\"2\",\"userId\":\"5\",\"district_id\":\"1\"}"), level);

        assertEquals("2021-03-05 08:00:00", dbController.getLastTableUpdatedTime("zones"));
        // The state sync asks for everything until its first full run is marked done.
        assertEquals("", dbController.getLastTableUpdatedTimeFirstSync("zones"));
        // Until FIRST_EXEC is set to "Y", the first-sync variant answers "" whatever the table
        // holds; afterwards it gives the same answer as getLastTableUpdatedTime.
        dbController.updateFIRST_EXEC("Y");
        assertEquals("2021-03-05 08:00:00", dbController.getLastTableUpdatedTimeFirstSync("zones"));
    }

    @Test
    public void errorCodeTextComesFromTheSyncedLiterals() throws JSONException {
        dbController.insertTableDataFromServer("literals", rows(
                "{\"id\":\"1\",\"name\":\"021\",\"category\":\"error_code\",\"literal_eng\":\"Position filled\",\"literal_mal\":\"\"}",
                "{\"id\":\"2\",\"name\":\"023\",\"category\":\"error_code\",\"literal_eng\":\"DPR\",\"literal_mal\":\"DPR സബ്‌മിറ്റ് ചെയ്തിട്ടില്ല\"}"));
        // Codes are matched against the literal's name within category error_code. Code 021 has an
        // empty Malayalam text and yields its English one, while 023 yields its Malayalam text.
        assertEquals("Position filled", dbController.getErrorMessageForErrorCodes("021"));
        assertEquals("DPR സബ്‌മിറ്റ് ചെയ്തിട്ടില്ല", dbController.getErrorMessageForErrorCodes("023"));
        // Callers show their built-in text for "".
        assertEquals("", dbController.getErrorMessageForErrorCodes("024"));
    }

    @Test
    public void firstCheckOfAParameterAsksForTheFullLoad() throws JSONException {
        // The first call for a parameter name answers "N" and stores the given "Y", so the second
        // call answers "Y".
        assertEquals("N", dbController.firstTimeCheckForParameters("DISTRICT_COUNCIL_LOAD", "Y"));
        assertEquals("Y", dbController.firstTimeCheckForParameters("DISTRICT_COUNCIL_LOAD", "Y"));
    }

    @Test
    public void rowsAddedOnThePhoneGetTheServerIdAfterUpload() throws JSONException {
        HashMap<String, String> level = new HashMap<String, String>();
        level.put("levelName", "Unit A");
        level.put("levelNameMal", "Unit A");
        // The first level row added on the phone gets srlNo 1 and stays unsynced ("N") under zone
        // 2.
        String srlNo = dbController.insertLevels(new JSONObject("{\"user_level\":\"3\",\"userId\":\"5\",\"district_id\":\"1\",\"zone_id\":\"2\"}"), level);
        assertEquals("1", srlNo);
        assertEquals("N", dbController.getUnitsListAsObjFromTable("2").get(0).getSyncStatus());

        // After upload, the server id 40 replaces the local id of the row found by added_by 5 and
        // that srlNo, and the row becomes "Y".
        dbController.updateSyncStatusInSingleRowInsert("units", "5", "40", srlNo);
        assertEquals("40", dbController.getUnitsListAsObjFromTable("2").get(0).getId());
        assertEquals("Y", dbController.getUnitsListAsObjFromTable("2").get(0).getSyncStatus());

        // REAL_DELETE removes the row outright rather than flagging it, so the zone's list comes
        // back empty.
        dbController.updateLevelDetails("units", "REAL_DELETE", "", "", "", "", "", "", "5", srlNo);
        assertEquals(0, dbController.getUnitsListAsObjFromTable("2").size());
    }

    @Test
    public void executivesFillTheirDepartmentsAndCounts() throws JSONException {
        // Two wing-1 executives sit in zone 2: member 11 at level 3 holds departments A and B, and
        // member 12 at level 2 holds none.
        dbController.insertExecutiveDataFromServer("executive_members", rows(
                "{\"id\":\"11\",\"user_level\":\"3\",\"user_sublevel\":\"1\",\"zone_id\":\"2\",\"wing\":\"1\",\"delFlag\":\"N\",\"departments\":\"A|B\"}",
                "{\"id\":\"12\",\"user_level\":\"2\",\"user_sublevel\":\"1\",\"zone_id\":\"2\",\"wing\":\"1\",\"delFlag\":\"N\",\"departments\":\"\"}"));

        // Of the offered A, B and C, only C is unheld at level 3; of the offered positions, Second
        // is the one left open.
        assertEquals("C", dbController.getDepartmentsMissed("1", "3", "", "2", "", new String[]{"A", "B", "C"}));
        assertEquals("Second", dbController.getPositionsMissed("1", "3", "", "2", "", new String[]{"First", "Second"}));
        // Level-2 executives of zone 2 count 1; passing member id 12 as the last argument leaves
        // that member out, giving 0.
        assertEquals("1", dbController.getTotalExecMembersAddedForZone("1", "2", "2", ""));
        assertEquals("0", dbController.getTotalExecMembersAddedForZone("1", "2", "2", "12"));
    }

    @Test
    public void membersAddedOnThePhoneBeforeUploadAllStay() throws JSONException {
        // Both members are inserted with an empty srlNo and server id "0". The second gets srlNo
        // 2, and the count of unsynced rows with id 0 finds both, so the first was not
        // overwritten.
        dbController.insertUnitLevelDetails("members", "5", "0", new JSONObject("{\"srlNo\":\"\",\"memberName\":\"A\",\"unit_id\":\"3\",\"wing\":\"1\"}"));
        String srlNo = dbController.insertUnitLevelDetails("members", "5", "0", new JSONObject("{\"srlNo\":\"\",\"memberName\":\"B\",\"unit_id\":\"3\",\"wing\":\"1\"}"));
        assertEquals("2", srlNo);
        assertEquals("2", dbController.getMembersCountForUnit("3", " and wing='1' and syncStatus='N' and id=0 "));
    }

    @Test
    public void memberLookupsAnswerNullAndZeroWhenNothingMatches() throws JSONException {
        // With no match, the member lookup answers null, the count answers "0", and the admin list
        // is an empty string.
        assertNull(dbController.getSingleMemberObjFromTable(" and memberMobile = '123' and mobile_self ='Y' "));
        assertEquals("0", dbController.getMembersCountForUnit("3", " and wing='1' "));
        assertEquals("", dbController.getAdminList("1", "4", "3").getString("adminList"));
    }

    @Test
    public void quizWithoutAttemptIsNotAttended() throws JSONException {
        // With no attempt row for member 5, the quiz is listed as attended "N"; once an attempt
        // exists, the status becomes its status_flag, here C.
        dbController.insertTableDataFromServerNoSyncStatus("qhls_quiz_master", rows(
                "{\"id\":\"1\",\"quiz_type\":\"Q\",\"quiz_name\":\"Quiz\",\"start_time_epoch\":\"100\",\"delFlag\":\"N\"}"));
        assertEquals("N", dbController.getQHLSQuizList("Q", "", "5").get(0).getAttended_status());
        dbController.insertTableDataFromServerNoSyncStatus("qhls_quiz_attempts", rows(
                "{\"id\":\"1\",\"quiz_id\":\"1\",\"member_id\":\"5\",\"status_flag\":\"C\"}"));
        assertEquals("C", dbController.getQHLSQuizList("Q", "", "5").get(0).getAttended_status());
    }

    @Test
    public void homeHasTheSevenTilesHomeFragmentOpensByPosition() {
        // The home list holds exactly seven tiles.
        assertEquals(7, dbController.getHomeItems().size());
    }
}
