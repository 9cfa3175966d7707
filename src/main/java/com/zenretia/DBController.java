/*
 * Keeps the app's SQLite data. It creates and seeds the tables, stores the rows the server sends,
 * and saves rows entered on the phone with syncStatus 'N' until their upload is confirmed. It also
 * reads rows back as JSON objects or model objects for the screens. Public methods get the shared
 * handle from getDb and read through getRowsAsJson or getFirstValue. Writes go through
 * getContentValues, which keeps only the keys that are real columns, using the list getColumns
 * caches for each table. Local rows are keyed by srlNo and added_by until the server's id arrives,
 * while server rows are matched by id. Filters are built by addCondition, which binds each
 * non-empty value as a ? argument in the same order as the SQL text.
 */
package com.zenretia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenretia.meetings.MeetingDetails;
import com.zenretia.meetings.MeetingParticipant;
import com.zenretia.notification.Notification;
import com.zenretia.panchayath.PanchayathAllotedUnit;
import com.zenretia.profcon.Institution;
import com.zenretia.profcon.ProfconStudent;
import com.zenretia.qhls.Question;
import com.zenretia.qhls.QuizAttempt;
import com.zenretia.qhls.QuizMaster;
import com.zenretia.relief.ReliefApplication;
import com.zenretia.waves.WavesBroadcastListItem;
import com.zenretia.waves.WavesMember;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * The app's local SQLite database. The tables are created from TableQueries; every screen opens
 * its own DBController, and all of them share one open database handle.
 * getTableDataSingleField answers "0" when no row matches. Server rows are upserted by id.
 */
public class DBController extends SQLiteOpenHelper {

    /**
     * File name under the app's database directory. getDb compares the open handle's path with
     * this name. A different name would give a new, empty file that onCreate builds from scratch.
     */
    private static final String DATABASE_NAME = "zenretia.db";
    /**
     * When this number is higher than the one stored in the file, SQLiteOpenHelper calls
     * onUpgrade. onUpgrade drops every table in tables and rebuilds them, so all rows on the phone
     * are gone afterwards, including rows not yet uploaded.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The base URL the parameters table starts with, the same one FirstPage sets in Config.URL.
     * FirstPage replaces it with the url the global parameters give.
     */
    private static final String DEFAULT_URL = "https://prms.peaceradio.com/wisdomOrg/";

    /**
     * Every table TableQueries.getQuery knows.
     */
    static final String[] tables = {"parameters", "users", "my_details", "districts", "zones", "units", "members",
            "unit_survey", "inbox", "literals", "taluk", "corporation", "municipality", "panchayath", "postoffices",
            "executive_members", "executives_departments", "nerpatham_subscribers", "meetings_details",
            "meetings_schedule", "meetings_participants", "meetings_agenda", "meetings_minutes", "profcon_students",
            "profcon_districts", "profcon_institutionlist", "panchayath_units_alloted", "panchayath_main_spots",
            "wisdom_waves_broad_lists", "wisdom_relief_personal_data", "user_sms", "qhls_quiz_master",
            "qhls_quiz_questions", "qhls_quiz_attempts"};

    /**
     * Static, so every DBController instance made by the screens reuses one connection. Only getDb
     * reads or replaces it, and only while holding the DBController class lock.
     */
    private static SQLiteDatabase database = null;
    /**
     * Column names for each table, filled lazily by getColumns and kept for the life of the
     * process. getContentValues and upsertRowsById consult it before each write.
     */
    private static final HashMap<String, ArrayList<String>> tableColumns = new HashMap<String, ArrayList<String>>();

    /**
     * Always the application context. getDb uses it to resolve the database file path on each
     * call.
     */
    Context context;

    public DBController(Context context) {
        // Passing the application context to SQLiteOpenHelper means the database path does not
        // depend on which screen made this instance. Nothing is opened here; onCreate or onUpgrade
        // runs later, on the first getWritableDatabase call in getDb.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("DBController onCreate");
        TableQueries tableQueries = new TableQueries();
        // members is made with getQuery, not getQueryWithUnique: a member added on the phone
        // keeps id 0 until its upload, and two such rows must fit. Server rows are matched by id
        // in upsertRowsById.
        for (String table : tables) {
            // Each CREATE statement comes from TableQueries.getQuery by table name, in the order
            // of tables. SQLiteOpenHelper runs onCreate inside a transaction. If any statement
            // throws, that transaction is rolled back and the version is not recorded, so creation
            // is tried again on the next open.
            db.execSQL(tableQueries.getQuery(table));
        }
        // The place tables are seeded once, here. The seed inserts carry fixed ids and would
        // duplicate their rows if run again.
        tableQueries.insertTalukDetails(db);
        tableQueries.insertCorporation(db);
        tableQueries.insertMunicipaliy(db);
        tableQueries.insertPanchayathDetails(db);
        tableQueries.insertPostOffices(db);

        // The parameters table starts with exactly one URL row. getHomeItems reads it through
        // getTableDataSingleField. setParameter later changes its value in place rather than
        // adding a second URL row.
        ContentValues values = new ContentValues();
        values.put("name", "URL");
        values.put("value", DEFAULT_URL);
        values.put("delFlag", "N");
        // Inserted on the db handed in, not through getDb. While onCreate runs the helper is still
        // opening, and calling getWritableDatabase from inside it would be a recursive open that
        // SQLiteOpenHelper rejects.
        db.insert("parameters", null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Uses the same tables list as onCreate, so a table must be listed there to be dropped.
        // The seeded place tables are dropped too and are seeded again by the onCreate call below.
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        // Rebuilds on the same db handle inside the helper's upgrade transaction, so the drops and
        // the new tables commit together.
        onCreate(db);
    }

    /**
     * The one handle every DBController uses, so writes from a worker thread and reads from the
     * screens go through the same connection. It is opened again when the database file changes.
     */
    private SQLiteDatabase getDb() {
        // The lock is the class, not this, because database is static and shared by all instances.
        // Two threads can therefore never open two handles at once.
        synchronized (DBController.class) {
            // The path is resolved on every call, so a database file that has been replaced at
            // another path leads to a fresh handle.
            String path = context.getDatabasePath(DATABASE_NAME).getPath();
            // Three cases reopen: no handle yet, a handle that was closed somewhere, or a handle
            // on another file. For example, after database.close() elsewhere, isOpen is false and
            // a new handle comes from getWritableDatabase.
            if (database == null || !database.isOpen() || !path.equals(database.getPath())) {
                if (database != null && database.isOpen()) {
                    // The old handle is closed only when still open, so at most one connection is
                    // held by this class.
                    database.close();
                }
                // On this helper, getWritableDatabase may run onCreate or onUpgrade before it
                // returns, so the first caller can pay for creating and seeding all tables.
                database = getWritableDatabase();
            }
            return database;
        }
    }

    private ArrayList<String> getColumns(String table) {
        synchronized (tableColumns) {
            ArrayList<String> columns = tableColumns.get(table);
            if (columns == null) {
                columns = new ArrayList<String>();
                Cursor cursor = getDb().rawQuery("PRAGMA table_info(" + table + ")", null);
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(cursor.getColumnIndex("name")));
                }
                cursor.close();
                // Only non-empty lists are cached, so a missing table does not stay recorded as
                // having no columns.
                if (columns.size() > 0) {
                    tableColumns.put(table, columns);
                }
            }
            return columns;
        }
    }

    /**
     * Local time as text with a four-digit year first and zero-padded fields. In that form, text
     * order equals time order, which the max(modified_at) queries in getLastTableUpdatedTime rely
     * on.
     */
    private String getDateTime() {
        // A new formatter on each call, since SimpleDateFormat keeps internal state and is not
        // thread-safe, and this class is called from worker threads as well as screens.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return dateFormat.format(new Date());
    }

    /**
     * One row of the cursor as {column: value}; a NULL is given as "".
     */
    private JSONObject getRowAsJson(Cursor cursor) throws JSONException {
        // Builds the object column by column in the cursor's order. Two columns with the same name
        // (for example from a join) collapse to the last one.
        JSONObject row = new JSONObject();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            // getString returns text for any stored type, so numbers come back as text. NULL
            // becomes "" so the key stays present: JSONObject.put with null would drop it, and
            // later getString calls would then throw.
            String value = cursor.getString(i);
            row.put(cursor.getColumnName(i), value == null ? "" : value);
        }
        return row;
    }

    /**
     * All rows of the query as JSONObjects, in the query's order, or an empty array when nothing
     * matches. args fill the ? marks in order, and null means there are none. Each query text is
     * printed to standard output first.
     */
    private JSONArray getRowsAsJson(String selectQuery, String[] args) throws JSONException {
        JSONArray rows = new JSONArray();
        System.out.println("selectQuery: " + selectQuery);
        Cursor cursor = getDb().rawQuery(selectQuery, args);
        try {
            while (cursor.moveToNext()) {
                rows.put(getRowAsJson(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /**
     * First column of the first row. noRowValue is returned when there is no row, and "" when the
     * value is NULL. Example: SELECT max(modified_at) on an empty table still returns one row
     * holding NULL, so the answer is "", not noRowValue. A count query always returns a row.
     */
    private String getFirstValue(String selectQuery, String[] args, String noRowValue) {
        System.out.println("selectQuery: " + selectQuery);
        String value = noRowValue;
        Cursor cursor = getDb().rawQuery(selectQuery, args);
        // moveToFirst is false for an empty result, leaving value at noRowValue.
        if (cursor.moveToFirst()) {
            value = cursor.getString(0);
            if (value == null) {
                value = "";
            }
        }
        cursor.close();
        return value;
    }

    /**
     * The keys of a server or form row that are columns of the table, with their values.
     */
    private ContentValues getContentValues(String table, JSONObject row) throws JSONException {
        // Keys that are not columns of the table are dropped, so a server row with extra fields,
        // or a form row with display-only keys, can still be written. The column list comes from
        // the cache in getColumns.
        ArrayList<String> columns = getColumns(table);
        ContentValues values = new ContentValues();
        Iterator<String> keys = row.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Skipping unknown keys keeps insert and update from failing on a column the table
            // does not have.
            if (!columns.contains(key)) {
                continue;
            }
            // A JSON null is stored as SQL NULL rather than the text "null".
            if (row.isNull(key)) {
                values.putNull(key);
            } else {
                // getString turns numbers and booleans into text; the column's SQLite affinity
                // then decides how the value is stored.
                values.put(key, row.getString(key));
            }
        }
        return values;
    }

    /**
     * Turns the bind list into the String[] that rawQuery takes. An empty list gives an empty
     * array, which rawQuery accepts when there are no ? marks.
     */
    private String[] args(ArrayList<String> args) {
        return args.toArray(new String[args.size()]);
    }

    /**
     * Adds " and column=?" for a non-empty value.
     */
    private String addCondition(String where, ArrayList<String> args, String column, String value) {
        // Example: with column "unit_id" and value "12", where " WHERE x " becomes " WHERE x  and
        // unit_id=? " and "12" is added to args. A null or "" value leaves both unchanged, so that
        // filter is off. Only the value is bound; the column text is pasted into the SQL.
        if (value == null || value.equals("")) {
            return where;
        }
        // The value is appended in the same step that appends its ?, which keeps args in the same
        // order as the marks in where.
        args.add(value);
        return where + " and " + column + "=? ";
    }

    /**
     * Next serial number among the rows added_by addedBy: max(srlNo) + 1 over the whole table.
     * Rows marked deleted are counted too, since delFlag is not checked. Example: stored srlNo 1,
     * 2 and 5 give "6"; no rows give "1".
     */
    private String nextSrlNo(String table, String addedBy) {
        String max = getFirstValue("SELECT ifnull(max(srlNo),0) FROM " + table + " WHERE added_by=?", new String[]{addedBy}, "0");
        // A NULL max would come back as "" from getFirstValue. ifnull already turns it into 0, and
        // this covers the same case once more before parsing.
        if (max.equals("")) {
            max = "0";
        }
        // parseLong requires the stored srlNo values to be whole numbers in text or numeric form.
        return String.valueOf(Long.parseLong(max) + 1);
    }

    /**
     * Writes server rows: a row whose id is already stored replaces that row's values, any other
     * row is inserted. syncStatus is set to the given value when it is not null and the table has
     * that column. With keepUnsynced, a stored row still waiting for upload (syncStatus 'N') is
     * left as it is, so a local change is not lost before it is sent.
     */
    private void upsertRowsById(String table, JSONArray rows, String syncStatus, boolean keepUnsynced) throws JSONException {
        // The handle is taken once, so the whole batch runs on one connection and in one
        // transaction.
        SQLiteDatabase db = getDb();
        // Tables without a syncStatus column (places, literals) get no syncStatus key; otherwise
        // their inserts would name a column that does not exist.
        boolean hasSyncStatus = getColumns(table).contains("syncStatus");
        // One transaction for the batch, so the rows are committed together. A JSONException on
        // any row skips setTransactionSuccessful, and endTransaction then rolls the whole batch
        // back.
        db.beginTransaction();
        try {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                ContentValues values = getContentValues(table, row);
                // syncStatus is put after getContentValues, so it overrides any syncStatus the
                // server row itself carried.
                if (syncStatus != null && hasSyncStatus) {
                    values.put("syncStatus", syncStatus);
                }
                // A missing id gives "". The isNull check on the next line also covers a JSON null
                // id, so only a real id is used to match.
                String id = row.optString("id");
                // Rows with no usable id skip the lookup and are inserted, so sending the same
                // id-less rows twice stores them twice.
                if (!row.isNull("id") && !id.equals("")) {
                    if (keepUnsynced && hasSyncStatus) {
                        // Reads the stored row's syncStatus. If no row has that id, the answer is
                        // "", and the server row goes on to be updated or inserted as usual.
                        String storedSyncStatus = getFirstValue("SELECT ifnull(syncStatus,'') FROM " + table + " WHERE id=?", new String[]{id}, "");
                        if (storedSyncStatus.equals("N")) {
                            System.out.println("not replaced, waiting for upload: " + table + " id " + id);
                            // The whole server row is skipped, so the stored row keeps both its
                            // local values and its 'N'.
                            continue;
                        }
                    }
                    // Update first. A count of zero means no stored row has that id, and the code
                    // falls through to the insert. Example: if id 42 is stored it is replaced; if
                    // id 43 is not, it is inserted as a new row.
                    int updated = db.update(table, values, "id=?", new String[]{id});
                    if (updated > 0) {
                        continue;
                    }
                }
                db.insert(table, null, values);
            }
            // Reached only when every row was written without an exception; only then does
            // endTransaction commit.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ------------------------------------------------------------------ single values and rows

    /**
     * SELECT column FROM table WHERE where, with column and where used as given. The first value
     * of the first row; "0" when no row matches, "" for a NULL value.
     */
    public String getTableDataSingleField(String table, String column, String where) {
        // column and where are pasted into the SQL with no bind arguments, so callers write quoted
        // values themselves, as in " name='URL' ".
        return getFirstValue("SELECT " + column + " FROM " + table + " WHERE " + where, null, "0");
    }

    /**
     * The first row matching the given where clause, or an empty JSONObject.
     */
    public JSONObject getTableDataSingleRow(String table, String where) throws JSONException {
        // LIMIT 1 with no ORDER BY: when several rows match, SQLite decides which one comes first.
        JSONArray rows = getRowsAsJson("SELECT * FROM " + table + " WHERE " + where + " LIMIT 1", null);
        if (rows.length() > 0) {
            return rows.getJSONObject(0);
        }
        return new JSONObject();
    }

    /**
     * Like getTableDataSingleRow; the district, zone and unit ids are given as their names.
     */
    public JSONObject getTableDataSingleRowMemberDisplay(String table, String where) throws JSONException {
        // An empty result is returned as it is, with no name lookups.
        JSONObject row = getTableDataSingleRow(table, where);
        if (row.length() > 0) {
            // Each id is replaced by the name from its own table. An id with no matching row
            // becomes "", not "0", because the no-row value here is "". The row's other columns
            // stay as stored.
            row.put("district_id", getFirstValue("SELECT name FROM districts WHERE id=?", new String[]{row.optString("district_id")}, ""));
            row.put("zone_id", getFirstValue("SELECT name FROM zones WHERE id=?", new String[]{row.optString("zone_id")}, ""));
            row.put("unit_id", getFirstValue("SELECT name FROM units WHERE id=?", new String[]{row.optString("unit_id")}, ""));
        }
        return row;
    }

    /**
     * Runs the given query; the first value of the first row, "" when there is none.
     */
    public String getSingleValueForQuery(String selectQuery) {
        // Unlike getTableDataSingleField, no matching row gives "" here. The whole query text
        // comes from the caller, with no bind arguments.
        return getFirstValue(selectQuery, null, "");
    }

    /**
     * Rows of the table for the given " and ..." text, e.g. " and syncStatus='N' ".
     */
    public JSONArray getUnSyncedTableDataForTable(String table, String andWhere) throws JSONException {
        // andWhere is pasted in as SQL and should begin with " and". "1=1" makes an empty andWhere
        // return every row, including soft-deleted ones.
        return getRowsAsJson("SELECT * FROM " + table + " WHERE 1=1 " + andWhere, null);
    }

    // ------------------------------------------------------------------ server data

    /**
     * Server rows are the server's copy, so they are stored as synced (syncStatus 'Y').
     */
    public void insertTableDataFromServer(String table, JSONArray rows) throws JSONException {
        System.out.println("insertTableDataFromServer: " + table + " rows: " + rows.length());
        // false here means a stored row waiting for upload is overwritten by the server's copy.
        upsertRowsById(table, rows, "Y", false);
    }

    /**
     * For members, users and nerpatham_subscribers, which are also edited on the phone: a stored
     * row that is still waiting for upload (syncStatus 'N') is kept; every other row is written
     * as synced.
     */
    public void insertTableDataFromServerSelector(String table, JSONArray rows) throws JSONException {
        System.out.println("insertTableDataFromServerSelector: " + table + " rows: " + rows.length());
        upsertRowsById(table, rows, "Y", true);
    }

    /**
     * Writes the rows' own columns only; syncStatus is not set.
     */
    public void insertTableDataFromServerNoSyncStatus(String table, JSONArray rows) throws JSONException {
        System.out.println("insertTableDataFromServerNoSyncStatus: " + table + " rows: " + rows.length());
        // null makes upsertRowsById leave syncStatus out. An updated row keeps the syncStatus it
        // had; a new row gets the column's default.
        upsertRowsById(table, rows, null, false);
    }

    /**
     * Writes executive_members rows, then rebuilds each executive's executives_departments rows
     * from its "|" separated departments.
     */
    public void insertExecutiveDataFromServer(String table, JSONArray rows) throws JSONException {
        System.out.println("insertExecutiveDataFromServer: " + table + " rows: " + rows.length());
        // The executive rows are written first, in their own transaction. The department rows
        // below are written afterwards, one statement at a time, outside that transaction.
        upsertRowsById(table, rows, "Y", false);
        SQLiteDatabase db = getDb();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            String executiveId = row.optString("id");
            // This executive's old department rows are deleted first, so a department removed on
            // the server does not linger. An executive with an empty departments field ends up
            // with no department rows.
            db.delete("executives_departments", "executive_id=?", new String[]{executiveId});
            // split takes a regex, so "|" is escaped. Example: "A||B" gives "A", "", "B", and the
            // blank entry is skipped below. Each department is trimmed before it is stored.
            String[] departments = row.optString("departments").split("\\|");
            for (String department : departments) {
                if (department.trim().equals("")) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("user_level", row.optString("user_level"));
                values.put("user_sublevel", row.optString("user_sublevel"));
                values.put("district_id", row.optString("district_id"));
                values.put("zone_id", row.optString("zone_id"));
                values.put("unit_id", row.optString("unit_id"));
                values.put("department", department.trim());
                values.put("member_id", row.optString("member_id"));
                values.put("executive_id", executiveId);
                values.put("wing", row.optString("wing"));
                values.put("modified_at", row.optString("modified_at"));
                values.put("created_at", row.optString("created_at"));
                // delFlag falls back to "N" when the executive row has none. The other fields use
                // optString, so missing ones are stored as "".
                values.put("delFlag", row.optString("delFlag", "N"));
                values.put("syncStatus", "Y");
                values.put("added_by", row.optString("added_by"));
                db.insert("executives_departments", null, values);
            }
        }
    }

    /**
     * The newest modified_at of the table, "" when it has no rows. Rows still waiting for upload
     * carry a local time and are left out.
     */
    public String getLastTableUpdatedTime(String table) {
        // Empty and NULL modified_at values are left out so they cannot count as the newest time.
        String where = " WHERE modified_at is not null and modified_at != '' ";
        if (getColumns(table).contains("syncStatus")) {
            where += " and ifnull(syncStatus,'Y') != 'N' ";
        }
        // max compares text. With the yyyy-MM-dd HH:mm:ss form, text order is also time order.
        return getFirstValue("SELECT max(modified_at) FROM " + table + where, null, "");
    }

    /**
     * "" until the first full sync is marked done (parameter FIRST_EXEC 'Y'), so the state sync
     * downloads everything the first time.
     */
    public String getLastTableUpdatedTimeFirstSync(String table) {
        // A missing FIRST_EXEC row gives "0", which is not "Y", so a fresh install also gets ""
        // and downloads in full.
        if (!getTableDataSingleField("parameters", "value", " name='FIRST_EXEC' ").equals("Y")) {
            return "";
        }
        return getLastTableUpdatedTime(table);
    }

    /**
     * The newest modified_at of the rows of one unit, zone or district.
     */
    public String getLastTableUpdatedTimeForLevels(String table, String unitId, String zoneId, String districtId) {
        ArrayList<String> args = new ArrayList<String>();
        // Rows waiting for upload are left out here too. When all three ids are empty, no place
        // filter is added and the newest time of the whole table is returned.
        String where = " WHERE modified_at is not null and modified_at != '' and ifnull(syncStatus,'Y') != 'N' ";
        where = addCondition(where, args, "unit_id", unitId);
        where = addCondition(where, args, "zone_id", zoneId);
        where = addCondition(where, args, "district_id", districtId);
        // The three ids are bound in the order their conditions were added (unit, zone, district),
        // matching the ? marks.
        return getFirstValue("SELECT max(modified_at) FROM " + table + where, args(args), "");
    }

    /**
     * The newest modified_at of the members, leaving out the user's own member row (remarks of
     * my_details), which the profile changes on its own.
     */
    public String getLastTableUpdatedTimeMembersTable(String table, String remarks) {
        ArrayList<String> args = new ArrayList<String>();
        String where = " WHERE modified_at is not null and modified_at != '' and ifnull(syncStatus,'Y') != 'N' ";
        // With empty remarks no row is left out, and the query has no bind arguments.
        if (remarks != null && !remarks.equals("")) {
            where += " and id != ? ";
            args.add(remarks);
        }
        return getFirstValue("SELECT max(modified_at) FROM " + table + where, args(args), "");
    }

    // ------------------------------------------------------------------ parameters and literals

    private void setParameter(String name, String value) {
        // Saves a parameter by name: update first, then insert when no row had that name. As long
        // as parameters are written only through here, each name keeps a single row.
        SQLiteDatabase db = getDb();
        ContentValues values = new ContentValues();
        values.put("value", value);
        int updated = db.update("parameters", values, "name=?", new String[]{name});
        if (updated == 0) {
            // name and delFlag are added only for the insert; the update changes value alone.
            values.put("name", name);
            values.put("delFlag", "N");
            db.insert("parameters", null, values);
        }
    }

    public void updateURL(String url) {
        System.out.println("updateURL: " + url);
        setParameter("URL", url);
    }

    public void updateFIRST_EXEC(String value) {
        setParameter("FIRST_EXEC", value);
    }

    public void updateParameterValue(String name, String value) {
        setParameter(name, value);
    }

    /**
     * The stored value of the parameter. The first call for a name stores the given value and
     * answers "N", so the caller does its first (full) load.
     */
    public String firstTimeCheckForParameters(String name, String value) throws JSONException {
        // null as the no-row value tells "no row for this name" apart from a stored NULL or ""
        // value, which getFirstValue returns as "".
        String stored = getFirstValue("SELECT value FROM parameters WHERE name=?", new String[]{name}, null);
        if (stored == null) {
            setParameter(name, value);
            // The value is stored, but "N" is returned instead of it; later calls return the
            // stored value. Example: the first call with ("X", "Y") stores "Y" and returns "N";
            // the second call returns "Y".
            return "N";
        }
        return stored;
    }

    private String getLiteralText(JSONObject literal) {
        // Malayalam text when there is any, English otherwise. A literal with neither gives "".
        String text = literal.optString("literal_mal");
        if (text.equals("")) {
            text = literal.optString("literal_eng");
        }
        return text;
    }

    /**
     * The text for a server error code: the literals row with category 'error_code' and
     * name = code (Malayalam text, else English). "" when the code is not known.
     */
    public String getErrorMessageForErrorCodes(String errorCode) {
        try {
            // A NULL delFlag counts as not deleted. When several rows share a code, the first one
            // returned is used.
            JSONArray rows = getRowsAsJson("SELECT literal_eng, literal_mal FROM literals WHERE category='error_code' and name=? and ifnull(delFlag,'N') != 'Y' ", new String[]{errorCode});
            if (rows.length() > 0) {
                return getLiteralText(rows.getJSONObject(0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private JSONArray getLiteralLabels(String category, String type) throws JSONException {
        // ORDER BY id keeps the labels in the order of their ids, which is the order the form
        // shows them in.
        JSONArray rows = getRowsAsJson("SELECT name, literal_eng, literal_mal FROM literals WHERE category=? and type=? and ifnull(delFlag,'N') != 'Y' ORDER BY id", new String[]{category, type});
        JSONArray labels = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject label = new JSONObject();
            // Each label is its own one-key object, {name: text}, so the array keeps its order and
            // a name may appear more than once.
            label.put(rows.getJSONObject(i).getString("name"), getLiteralText(rows.getJSONObject(i)));
            labels.put(label);
        }
        return labels;
    }

    /**
     * {member column: label} for the literals of category 'members' and the given type.
     */
    public JSONArray getLiteralsForMemberShipFormDisplay(String literalType) throws JSONException {
        return getLiteralLabels("members", literalType);
    }

    /**
     * {unit_survey column: label} for the literals of category 'unit_survey' and the given
     * facility as type.
     */
    public JSONArray getLiteralsForUnitSurveyDisplay(String facility) throws JSONException {
        return getLiteralLabels("unit_survey", facility);
    }

    // ------------------------------------------------------------------ rows written on the phone

    /**
     * Saves a row from a form. A row with an empty srlNo is new: it gets the next srlNo of
     * added_by and is inserted (id "0" until the server gives one). Otherwise the stored row with
     * that srlNo and added_by is updated. Answers the srlNo.
     */
    public String insertUnitLevelDetails(String table, String addedBy, String id, JSONObject row) throws JSONException {
        // The row object is changed in place (syncStatus, srlNo, added_by, id), so the caller sees
        // these values afterwards.
        SQLiteDatabase db = getDb();
        String srlNo = row.optString("srlNo");
        // syncStatus defaults to 'N' so the saved row waits for upload. A caller that sets
        // syncStatus itself keeps its own value, and tables without the column get none.
        if (!row.has("syncStatus") && getColumns(table).contains("syncStatus")) {
            row.put("syncStatus", "N");
        }
        if (srlNo.equals("")) {
            srlNo = nextSrlNo(table, addedBy);
            row.put("srlNo", srlNo);
            row.put("added_by", addedBy);
            // id stays "0" until updateSyncStatusInSingleRowInsert writes the server's id. An id
            // passed by the caller is kept instead.
            row.put("id", (id == null || id.equals("")) ? "0" : id);
            db.insert(table, null, getContentValues(table, row));
        } else {
            // The update key is srlNo with added_by, since local rows may all share id 0. The
            // columns present in row overwrite the stored ones. If no row matches, nothing is
            // written and the srlNo is still returned.
            db.update(table, getContentValues(table, row), "srlNo=? and added_by=?", new String[]{srlNo, addedBy});
        }
        System.out.println("insertUnitLevelDetails " + table + " srlNo: " + srlNo);
        return srlNo;
    }

    /**
     * A new district, zone or unit below the user's own level: state users add districts,
     * district users zones, zone users units. Answers the new srlNo.
     */
    public String insertLevels(JSONObject myDetails, HashMap<String, String> levelDetails) throws JSONException {
        // getString throws JSONException if myDetails lacks user_level or userId, before anything
        // is written.
        String userLevel = myDetails.getString("user_level");
        String addedBy = myDetails.getString("userId");
        String table;
        JSONObject row = new JSONObject();
        // user_level "1" adds a district, "2" a zone, and any other value a unit.
        if (userLevel.equals("1")) {
            table = "districts";
            row.put("zones_count", "0");
            row.put("units_count", "0");
        } else if (userLevel.equals("2")) {
            table = "zones";
            row.put("district_id", myDetails.getString("district_id"));
            row.put("units_count", "0");
        } else {
            table = "units";
            row.put("district_id", myDetails.getString("district_id"));
            row.put("zone_id", myDetails.getString("zone_id"));
        }
        row.put("members_count", "0");
        row.put("name", levelDetails.get("levelName"));
        row.put("name_mal", levelDetails.get("levelNameMal"));
        row.put("created_at", getDateTime());
        row.put("modified_at", getDateTime());
        row.put("delFlag", "N");
        row.put("syncStatus", "N");
        // An empty srlNo makes insertUnitLevelDetails treat the row as new and give it the next
        // number in addedBy's series.
        row.put("srlNo", "");
        // addedBy is the user's userId; it becomes the row's added_by and decides which srlNo
        // series is used.
        return insertUnitLevelDetails(table, addedBy, "0", row);
    }

    /**
     * Local edit of a row: set is the caller's SET text (" name = '..', name_mal='..' ").
     */
    public void updateItem(String table, String srlNo, String addedBy, String id, String set) {
        // set is pasted in as given, and the values in it are not bound. It comes before the
        // appended columns, so it must not end with a comma. The row is found by srlNo and
        // added_by; id is not part of the key.
        getDb().execSQL("UPDATE " + table + " SET " + set + ", syncStatus='N', modified_at=? WHERE srlNo=? and added_by=?",
                new Object[]{getDateTime(), srlNo, addedBy});
    }

    /**
     * Soft delete: the row stays, with delFlag 'Y' and syncStatus 'N', so the deletion can be
     * uploaded. Most list queries here leave delFlag 'Y' rows out. The row is found by srlNo and
     * added_by.
     */
    public void deleteItem(String table, String srlNo, String addedBy, String id) {
        ContentValues values = new ContentValues();
        values.put("delFlag", "Y");
        values.put("syncStatus", "N");
        values.put("modified_at", getDateTime());
        getDb().update(table, values, "srlNo=? and added_by=?", new String[]{srlNo, addedBy});
    }

    /**
     * REAL_DELETE removes a row the server never got. RE_UPDATE puts the values from before a
     * failed edit or delete back; the row keeps its syncStatus.
     */
    public void updateLevelDetails(String table, String action, String name, String nameMalOrMobile, String wing,
                                   String modifiedAt, String mobileSelf, String countryCode, String addedBy, String srlNo) {
        SQLiteDatabase db = getDb();
        // Any action other than REAL_DELETE and RE_UPDATE writes nothing.
        if (action.equals("REAL_DELETE")) {
            db.delete(table, "srlNo=? and added_by=?", new String[]{srlNo, addedBy});
        } else if (action.equals("RE_UPDATE")) {
            ContentValues values = new ContentValues();
            // Members use their own column names, and name fills both memberName and
            // memberName_mal.
            if (table.equals("members")) {
                values.put("memberName", name);
                values.put("memberName_mal", name);
                values.put("memberMobile", nameMalOrMobile);
                values.put("wing", wing);
                values.put("mobile_self", mobileSelf);
                values.put("country_code", countryCode);
            } else {
                values.put("name", name);
                values.put("name_mal", nameMalOrMobile);
            }
            values.put("modified_at", modifiedAt);
            // Setting delFlag back to 'N' undoes a failed soft delete as well as a failed edit.
            values.put("delFlag", "N");
            db.update(table, values, "srlNo=? and added_by=?", new String[]{srlNo, addedBy});
        }
    }

    /**
     * After an upload of a new row: the server's id, and synced.
     */
    public void updateSyncStatusInSingleRowInsert(String table, String addedBy, String id, String srlNo) {
        // Matched by srlNo and added_by, because the row's id is still "0" until this call writes
        // the server's id.
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("syncStatus", "Y");
        getDb().update(table, values, "srlNo=? and added_by=?", new String[]{srlNo, addedBy});
    }

    /**
     * After an upload of an edited row: synced.
     */
    public void updateSyncStatusInSingleRowInsertAfterUpdate(String table, String addedBy, String id, String srlNo) {
        ContentValues values = new ContentValues();
        values.put("syncStatus", "Y");
        // Here id is part of the key as well, so the row must already carry the server id. A row
        // still at id 0 does not match a real id, and nothing changes.
        getDb().update(table, values, "id=? and srlNo=? and added_by=?", new String[]{id, srlNo, addedBy});
    }

    /**
     * The unit's survey row (one a unit): replaced when the unit has one, else inserted. Answers
     * the srlNo.
     */
    public String insertUnitSurveyDetails(String table, String addedBy, JSONObject row) throws JSONException {
        // The caller's row object is filled in place with added_by, syncStatus, delFlag and
        // modified_at before the write.
        SQLiteDatabase db = getDb();
        row.put("added_by", addedBy);
        row.put("syncStatus", "N");
        row.put("delFlag", "N");
        row.put("modified_at", getDateTime());
        String unitId = row.optString("unit_id");
        // Keyed by unit_id alone, so a unit keeps one survey row. The update overwrites that
        // unit's row whoever added it, and it takes srlNo or id from row only if the caller put
        // them there.
        int updated = db.update(table, getContentValues(table, row), "unit_id=?", new String[]{unitId});
        if (updated == 0) {
            row.put("id", "0");
            // A srlNo already in row is kept; otherwise the next number in addedBy's series is
            // used.
            row.put("srlNo", row.optString("srlNo").equals("") ? nextSrlNo(table, addedBy) : row.optString("srlNo"));
            row.put("created_at", getDateTime());
            db.insert(table, null, getContentValues(table, row));
        }
        // For an update, the answer is whatever srlNo the caller put in row, or "" if it put none.
        return row.optString("srlNo");
    }

    /**
     * Adds a users row waiting for upload (id "0", syncStatus 'N'), numbered in addedBy's srlNo
     * series. name_mal repeats adminName. Missing map keys are stored as NULL.
     */
    private String insertAdmin(HashMap<String, String> values, String userLevel, String districtId, String zoneId, String unitId) {
        String addedBy = values.get("added_by");
        String srlNo = nextSrlNo("users", addedBy);
        ContentValues row = new ContentValues();
        row.put("id", "0");
        row.put("srlNo", srlNo);
        row.put("added_by", addedBy);
        row.put("name", values.get("adminName"));
        row.put("name_mal", values.get("adminName"));
        row.put("mobile", values.get("adminMobile"));
        row.put("district_id", districtId);
        row.put("zone_id", zoneId);
        row.put("unit_id", unitId);
        row.put("user_level", userLevel);
        row.put("wing", values.get("wing"));
        row.put("wing_desc", values.get("wing_desc"));
        row.put("designation", values.get("designation"));
        row.put("created_at", getDateTime());
        row.put("modified_at", getDateTime());
        row.put("delFlag", "N");
        row.put("syncStatus", "N");
        getDb().insert("users", null, row);
        return srlNo;
    }

    /**
     * A unit admin (users row, level 4) before upload. Answers its srlNo.
     */
    public String insertUnitAdmin(HashMap<String, String> values) {
        // Unit admins carry all three place ids, taken from the map.
        return insertAdmin(values, "4", values.get("districtId"), values.get("zoneId"), values.get("unitId"));
    }

    /**
     * A district admin (users row, level 2) before upload. Answers its srlNo.
     */
    public String insertDistrictAdmin(HashMap<String, String> values) {
        // District admins carry "0" for zone and unit, so zone or unit filters do not find them.
        return insertAdmin(values, "2", values.get("districtId"), "0", "0");
    }

    /**
     * UPDATE and DELETE mark the admin row for upload, REAL_DELETE removes a row the server never
     * got, RE_UPDATE puts the old name, mobile and modified_at back.
     */
    public void updateAdminDetails(String action, String name, String mobile, String modifiedAt, String addedBy, String srlNo) {
        SQLiteDatabase db = getDb();
        String[] key = new String[]{srlNo, addedBy};
        ContentValues values = new ContentValues();
        // The return skips the shared update at the end, which would otherwise run with empty
        // values.
        if (action.equals("REAL_DELETE")) {
            db.delete("users", "srlNo=? and added_by=?", key);
            return;
        } else if (action.equals("UPDATE")) {
            values.put("name", name);
            values.put("mobile", mobile);
            values.put("modified_at", getDateTime());
            values.put("syncStatus", "N");
        } else if (action.equals("DELETE")) {
            values.put("delFlag", "Y");
            values.put("modified_at", getDateTime());
            values.put("syncStatus", "N");
        } else if (action.equals("RE_UPDATE")) {
            values.put("name", name);
            values.put("mobile", mobile);
            values.put("modified_at", modifiedAt);
            values.put("delFlag", "N");
        } else {
            // Unknown actions write nothing.
            return;
        }
        db.update("users", values, "srlNo=? and added_by=?", key);
    }

    /**
     * Filters users by level and wing, not deleted, and picks the place column from the level: 4
     * unit, 3 zone, 2 district. Any other level adds no place filter. Empty values add no
     * condition.
     */
    private String getAdminWhere(ArrayList<String> args, String wing, String userLevel, String levelId) {
        String where = " WHERE ifnull(delFlag,'N') != 'Y' ";
        where = addCondition(where, args, "user_level", userLevel);
        where = addCondition(where, args, "wing", wing);
        if (userLevel.equals("4")) {
            where = addCondition(where, args, "unit_id", levelId);
        } else if (userLevel.equals("3")) {
            where = addCondition(where, args, "zone_id", levelId);
        } else if (userLevel.equals("2")) {
            where = addCondition(where, args, "district_id", levelId);
        }
        return where;
    }

    /**
     * {"adminList": one "name (mobile)" line an admin, "" when none; "syncStatus": "N" when any of
     * them is waiting for upload, else "Y"}.
     */
    public JSONObject getAdminList(String wing, String userLevel, String levelId) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        // args is filled while getAdminWhere builds the text. Java evaluates that first argument
        // before args(args), so the bind array is complete when it is read.
        JSONArray rows = getRowsAsJson("SELECT name, mobile, syncStatus FROM users " + getAdminWhere(args, wing, userLevel, levelId) + " ORDER BY srlNo", args(args));
        String adminList = "";
        String syncStatus = "Y";
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            // A newline goes only between entries. Example: two admins give "A (111)\nB (222)".
            if (!adminList.equals("")) {
                adminList += "\n";
            }
            adminList += row.getString("name") + " (" + row.getString("mobile") + ")";
            // A NULL syncStatus arrives as "", which does not count as waiting.
            if (row.getString("syncStatus").equals("N")) {
                syncStatus = "N";
            }
        }
        JSONObject result = new JSONObject();
        result.put("adminList", adminList);
        result.put("syncStatus", syncStatus);
        return result;
    }

    /**
     * Same filter and srlNo order as getAdminList, but as AdminSpinner objects that carry the
     * srlNo and added_by needed for later edits.
     */
    public ArrayList<AdminSpinner> getAdminListForSpinner(String wing, String userLevel, String levelId) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        JSONArray rows = getRowsAsJson("SELECT * FROM users " + getAdminWhere(args, wing, userLevel, levelId) + " ORDER BY srlNo", args(args));
        ArrayList<AdminSpinner> admins = new ArrayList<AdminSpinner>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            admins.add(new AdminSpinner(row.getString("id"), row.getString("srlNo"), row.getString("added_by"), row.getString("name"),
                    row.getString("name_mal"), row.getString("mobile"), row.getString("user_level"), row.getString("wing"),
                    row.getString("modified_at")));
        }
        return admins;
    }

    /**
     * The member's QHLS registration (qhls_2020): 'Y' for REGISTER, else 'N'.
     */
    public void registerMemberForQhls(String table, String mobile, String memberId, String operation) {
        ContentValues values = new ContentValues();
        // Any operation other than "REGISTER" sets the flag to 'N'. The row is found by the member
        // id, and syncStatus is left as it is.
        values.put("qhls_2020", operation.equals("REGISTER") ? "Y" : "N");
        getDb().update(table, values, "id=?", new String[]{memberId});
    }

    /**
     * The member's members meet registration (qhls_2020_marhala): 'Y' for REGISTER, else 'N'.
     */
    public void registerMemberForMembersMeet(String table, String mobile, String memberId, String operation) {
        ContentValues values = new ContentValues();
        // Same rule as registerMemberForQhls, applied to the members meet column.
        values.put("qhls_2020_marhala", operation.equals("REGISTER") ? "Y" : "N");
        getDb().update(table, values, "id=?", new String[]{memberId});
    }

    /**
     * After the server took the verification: legal_flag of the members with that mobile, with
     * the given syncStatus.
     */
    public void verifyMember(String table, String verifyFlag, String mobile, String u1, String u2, String operation, String syncStatus) {
        ContentValues values = new ContentValues();
        values.put("legal_flag", verifyFlag);
        values.put("syncStatus", syncStatus);
        // Every row of the table with that mobile is updated, so members sharing one mobile all
        // change.
        getDb().update(table, values, "memberMobile=?", new String[]{mobile});
    }

    public void updateReadNotification(String table, String id, String readFlag) {
        ContentValues values = new ContentValues();
        values.put("readFlag", readFlag);
        // readFlag is written as given, and syncStatus is not touched.
        getDb().update(table, values, "id=?", new String[]{id});
    }

    // ------------------------------------------------------------------ hierarchy lists

    /**
     * Districts for the user: a district user (level 2) sees only its own district. extraWhere
     * is a further condition as given; a bare table name is not one.
     */
    public ArrayList<District> getDistrictsListAsObjFromTable(String extraWhere, JSONObject myDetails) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        String where = " WHERE ifnull(delFlag,'N') != 'Y' ";
        // optString gives "" when user_level is missing, so only a level "2" row limits the list
        // to one district.
        if (myDetails != null && myDetails.optString("user_level").equals("2")) {
            where = addCondition(where, args, "id", myDetails.optString("district_id"));
        }
        // A bare "districts" is ignored because it is a table name, not a condition. Any other
        // text is pasted after the where clause as SQL.
        if (extraWhere != null && !extraWhere.trim().equals("") && !extraWhere.trim().equals("districts")) {
            where += " " + extraWhere + " ";
        }
        JSONArray rows = getRowsAsJson("SELECT * FROM districts " + where + " ORDER BY name", args(args));
        ArrayList<District> districts = new ArrayList<District>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            District district = new District();
            // getString works on any column here because getRowAsJson maps NULL to "". A column
            // missing from the table would throw JSONException.
            district.setId(row.getString("id"));
            district.setSrlNo(row.getString("srlNo"));
            district.setName(row.getString("name"));
            district.setName_mal(row.getString("name_mal"));
            district.setCountry(row.getString("country"));
            district.setZones_count(row.getString("zones_count"));
            district.setUnits_count(row.getString("units_count"));
            district.setMembers_count(row.getString("members_count"));
            district.setSyncStatus(row.getString("syncStatus"));
            district.setRemarks(row.getString("remarks"));
            districts.add(district);
        }
        return districts;
    }

    public ArrayList<Zone> getZonesListAsObjFromTable(String districtId) throws JSONException {
        // Zones of one district, not deleted, by name. An empty districtId matches only zones
        // stored with an empty district_id.
        JSONArray rows = getRowsAsJson("SELECT * FROM zones WHERE district_id=? and ifnull(delFlag,'N') != 'Y' ORDER BY name", new String[]{districtId});
        ArrayList<Zone> zones = new ArrayList<Zone>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            zones.add(new Zone(row.getString("id"), row.getString("srlNo"), row.getString("name"), row.getString("name_mal"),
                    row.getString("units_count"), row.getString("members_count"), row.getString("remarks"),
                    row.getString("syncStatus"), row.getString("added_by"), row.getString("modified_at")));
        }
        return zones;
    }

    public ArrayList<Unit> getUnitsListAsObjFromTable(String zoneId) throws JSONException {
        JSONArray rows = getRowsAsJson("SELECT * FROM units WHERE zone_id=? and ifnull(delFlag,'N') != 'Y' ORDER BY name", new String[]{zoneId});
        ArrayList<Unit> units = new ArrayList<Unit>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            units.add(new Unit(row.getString("id"), row.getString("srlNo"), row.getString("name"), row.getString("name_mal"),
                    row.getString("members_count"), row.getString("remarks"), row.getString("syncStatus"),
                    row.getString("added_by"), row.getString("modified_at")));
        }
        return units;
    }

    /**
     * The id of the district with that name, "0" when there is none.
     */
    public String getDistrictIdFromName(String districtName) {
        // Exact match on the stored name. If several districts share a name, the first one
        // returned is used.
        return getFirstValue("SELECT id FROM districts WHERE name=?", new String[]{districtName}, "0");
    }

    // ------------------------------------------------------------------ members

    private ArrayList<Member> getMembers(String selectQuery, ArrayList<String> args) throws JSONException {
        JSONArray rows = getRowsAsJson(selectQuery, args(args));
        ArrayList<Member> members = new ArrayList<Member>();
        for (int i = 0; i < rows.length(); i++) {
            members.add(getMemberFromRow(rows.getJSONObject(i)));
        }
        return members;
    }

    private String getScopeWhere(String where, ArrayList<String> args, String unitId, String zoneId, String districtId) {
        where = addCondition(where, args, "unit_id", unitId);
        where = addCondition(where, args, "zone_id", zoneId);
        where = addCondition(where, args, "district_id", districtId);
        return where;
    }

    public ArrayList<Member> getMembersListAsObjFromTable(String unitId, String wing) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        // unitId is bound first, before any wing value, which matches the order of the ? marks.
        String where = " WHERE unit_id=? and ifnull(delFlag,'N') != 'Y' ";
        args.add(unitId);
        where = addCondition(where, args, "wing", wing);
        return getMembers("SELECT * FROM members " + where + " ORDER BY memberName", args);
    }

    /**
     * Members of a wing in the unit, zone or district given (the empty ones do not limit), whose
     * name or mobile starts with search.
     */
    public ArrayList<Member> getMembersListForWing(String search, String wing, String unitId, String zoneId, String districtId) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        String where = " WHERE ifnull(delFlag,'N') != 'Y' ";
        where = addCondition(where, args, "wing", wing);
        where = getScopeWhere(where, args, unitId, zoneId, districtId);
        // Prefix match on name or mobile: "98" finds names or mobiles starting with 98. SQLite
        // LIKE ignores ASCII case, and % or _ typed in search act as wildcards.
        if (search != null && !search.equals("")) {
            where += " and (memberName LIKE ? or memberMobile LIKE ?) ";
            args.add(search + "%");
            args.add(search + "%");
        }
        return getMembers("SELECT * FROM members " + where + " ORDER BY memberName", args);
    }

    /**
     * The first member matching the given " and ..." text, or null.
     */
    public Member getSingleMemberObjFromTable(String andWhere) throws JSONException {
        // andWhere is pasted in as SQL and should start with " and". Soft-deleted members can
        // match, since delFlag is not checked.
        ArrayList<Member> members = getMembers("SELECT * FROM members WHERE 1=1 " + andWhere + " LIMIT 1", new ArrayList<String>());
        if (members.size() > 0) {
            return members.get(0);
        }
        return null;
    }

    public String getMembersCountForUnit(String unitId, String andWhere) {
        // Counts members of the unit that are not soft-deleted. andWhere adds raw SQL after the
        // unit filter.
        return getFirstValue("SELECT count(0) FROM members WHERE unit_id=? and ifnull(delFlag,'N') != 'Y' " + andWhere, new String[]{unitId}, "0");
    }

    private String getProfilePicsQuery(ArrayList<String> args, String unitId, String zoneId, String districtId) {
        // Only members with a non-empty profile_pic_name are taken.
        String where = " WHERE ifnull(delFlag,'N') != 'Y' and ifnull(profile_pic_name,'') != '' ";
        where = getScopeWhere(where, args, unitId, zoneId, districtId);
        // Without a stored PROFILE_PIC_LASTMOD_TIME, every member with a picture is returned.
        // Otherwise only those modified after it are returned, compared as text.
        String lastModTime = getFirstValue("SELECT value FROM parameters WHERE name='PROFILE_PIC_LASTMOD_TIME'", null, "");
        if (!lastModTime.equals("")) {
            where += " and modified_at > ? ";
            args.add(lastModTime);
        }
        // Oldest change first, so the last row carries the newest modified_at.
        return "SELECT * FROM members " + where + " ORDER BY modified_at";
    }

    /**
     * Profile picture names of the members changed since PROFILE_PIC_LASTMOD_TIME.
     */
    public ArrayList<String> getMembersProfilePics(String unitId, String zoneId, String districtId) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        ArrayList<String> profilePics = new ArrayList<String>();
        for (Member member : getMembers(getProfilePicsQuery(args, unitId, zoneId, districtId), args)) {
            profilePics.add(member.getProfile_pic_name());
        }
        return profilePics;
    }

    /**
     * The members changed since PROFILE_PIC_LASTMOD_TIME that have a profile picture, oldest
     * change first.
     */
    public ArrayList<Member> getMembersProfilePicsObj(String unitId, String zoneId, String districtId) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        return getMembers(getProfilePicsQuery(args, unitId, zoneId, districtId), args);
    }

    /**
     * Who a phone number belongs to: a member (name, unit, zone, district) or else a user, ""
     * when nobody has it. The last ten digits are compared.
     */
    public String getDetailsFromPhoneNumber(String phoneNumber) {
        // Keeps only digits. Example: "+91 12345 67890" gives "911234567890".
        String digits = phoneNumber == null ? "" : phoneNumber.replaceAll("[^0-9]", "");
        // Longer numbers keep their last ten digits, so the example becomes "1234567890". Shorter
        // numbers are used as they are.
        if (digits.length() > 10) {
            digits = digits.substring(digits.length() - 10);
        }
        // With no digits the answer is "" at once; otherwise "%" would match every mobile.
        if (digits.equals("")) {
            return "";
        }
        try {
            // "%digits" matches any stored mobile that ends with those digits once spaces are
            // removed, so a country code in front does not prevent a match.
            JSONArray rows = getRowsAsJson("SELECT memberName, "
                    + "(SELECT name FROM units WHERE units.id = members.unit_id) as unitName, "
                    + "(SELECT name FROM zones WHERE zones.id = members.zone_id) as zoneName, "
                    + "(SELECT name FROM districts WHERE districts.id = members.district_id) as districtName "
                    + "FROM members WHERE replace(memberMobile,' ','') LIKE ? and ifnull(delFlag,'N') != 'Y' LIMIT 1", new String[]{"%" + digits});
            if (rows.length() > 0) {
                JSONObject row = rows.getJSONObject(0);
                // A member whose unit, zone or district has no row gets "" for that name, because
                // NULL becomes "" in getRowAsJson.
                return row.getString("memberName") + "\n" + row.getString("unitName") + ", " + row.getString("zoneName") + ", " + row.getString("districtName");
            }
            // Users are searched only when no member matched.
            rows = getRowsAsJson("SELECT name, designation FROM users WHERE replace(mobile,' ','') LIKE ? and ifnull(delFlag,'N') != 'Y' LIMIT 1", new String[]{"%" + digits});
            if (rows.length() > 0) {
                JSONObject row = rows.getJSONObject(0);
                return row.getString("name") + "\n" + row.getString("designation");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    // ------------------------------------------------------------------ executives

    private static final String EXECUTIVE_NAMES = ", (SELECT name FROM units WHERE units.id = executive_members.unit_id) as unitName"
            + ", (SELECT name FROM zones WHERE zones.id = executive_members.zone_id) as zoneName"
            + ", (SELECT name FROM districts WHERE districts.id = executive_members.district_id) as districtName ";

    private ArrayList<UnitExecutiveMember> getExecutives(String where, ArrayList<String> args) throws JSONException {
        // Ordered by position (user_sublevel) and then by name. The unit, zone and district names
        // come from the EXECUTIVE_NAMES subqueries.
        JSONArray rows = getRowsAsJson("SELECT *" + EXECUTIVE_NAMES + " FROM executive_members " + where + " ORDER BY user_sublevel, name", args(args));
        ArrayList<UnitExecutiveMember> executives = new ArrayList<UnitExecutiveMember>();
        for (int i = 0; i < rows.length(); i++) {
            executives.add(getUnitExecutiveMemberFromRow(rows.getJSONObject(i)));
        }
        return executives;
    }

    private String getExecutiveWhere(ArrayList<String> args, String userLevel, String wing) {
        // This requires delFlag to be exactly 'N', unlike the ifnull checks elsewhere, so a row
        // with a NULL delFlag is left out here.
        String where = " WHERE delFlag='N' ";
        where = addCondition(where, args, "user_level", userLevel);
        where = addCondition(where, args, "wing", wing);
        return where;
    }

    public ArrayList<UnitExecutiveMember> getExecutivesListForZoneAsObjFromTable(String userLevel, String zoneId, String wing) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        // zoneId is always bound, even when empty, and an empty value then matches only rows with
        // an empty zone_id.
        String where = getExecutiveWhere(args, userLevel, wing);
        where += " and zone_id=? ";
        args.add(zoneId);
        return getExecutives(where, args);
    }

    public ArrayList<UnitExecutiveMember> getExecutivesListForUnitAsObjFromTable(String unitId, String wing) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        // Unit executives are always level "4"; unitId is always bound.
        String where = getExecutiveWhere(args, "4", wing);
        where += " and unit_id=? ";
        args.add(unitId);
        return getExecutives(where, args);
    }

    /**
     * District council ("2") or state council ("1") members of a district; of every district when
     * districtId is "" (the state screens send "").
     */
    public ArrayList<UnitExecutiveMember> getDistrictExecutivesAsObjFromTable(String userLevel, String districtId, String wing) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        String where = getExecutiveWhere(args, userLevel, wing);
        where = addCondition(where, args, "district_id", districtId);
        // When districtId is empty, no district condition is added and every district is included.
        return getExecutives(where, args);
    }

    public ArrayList<UnitExecutiveMember> getDistrictStateCouncilorsAsObjFromTable(String userLevel, String districtId, String wing) throws JSONException {
        // Same query as getDistrictExecutivesAsObjFromTable.
        return getDistrictExecutivesAsObjFromTable(userLevel, districtId, wing);
    }

    public ArrayList<UnitExecutiveMember> getDistrictStateCouncilorsListForWing(String userLevel, String search, String wing, String districtId, String unused) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        String where = getExecutiveWhere(args, userLevel, wing);
        where = addCondition(where, args, "district_id", districtId);
        // Prefix match on the executive's own name or mobile. An empty search adds nothing.
        if (search != null && !search.equals("")) {
            where += " and (name LIKE ? or mobile LIKE ?) ";
            args.add(search + "%");
            args.add(search + "%");
        }
        return getExecutives(where, args);
    }

    public ArrayList<UnitExecutiveMember> getStateCouncilorForAZone(String userLevel, String zoneId, String wing) throws JSONException {
        // Same query as getExecutivesListForZoneAsObjFromTable.
        return getExecutivesListForZoneAsObjFromTable(userLevel, zoneId, wing);
    }

    /**
     * Unit executives (level 4) of the wing in the unit, zone or district, as Member rows (id is
     * the executive's member id) for the member picker.
     */
    public ArrayList<Member> getUnitExecutiveListForWing(String search, String wing, String unitId, String zoneId, String districtId) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        String where = getExecutiveWhere(args, "4", wing);
        where = getScopeWhere(where, args, unitId, zoneId, districtId);
        if (search != null && !search.equals("")) {
            where += " and (name LIKE ? or mobile LIKE ?) ";
            args.add(search + "%");
            args.add(search + "%");
        }
        // Columns are renamed to members names so getMemberFromRow can fill a Member. id carries
        // member_id, designation carries user_sublevel_desc, and member columns with no match here
        // stay "".
        return getMembers("SELECT member_id as id, srlNo, modified_at, created_at, syncStatus, delFlag, country_code, district_id, zone_id, unit_id, "
                + "user_level, user_sublevel, added_by, wing, wing_desc, user_sublevel_desc as designation, name as memberName, "
                + "name_mal as memberName_mal, mobile as memberMobile, remarks, comments"
                + EXECUTIVE_NAMES + " FROM executive_members " + where + " ORDER BY name", args);
    }

    /**
     * How many executives of the wing from this zone sit in the council of the level ("2"
     * district, "1" state), leaving out excludeId ("" leaves out none).
     */
    public String getTotalExecMembersAddedForZone(String wing, String zoneId, String councilLevel, String excludeId) {
        ArrayList<String> args = new ArrayList<String>();
        String where = getExecutiveWhere(args, councilLevel, wing);
        where += " and zone_id=? ";
        args.add(zoneId);
        // An empty excludeId leaves nobody out. A non-empty one leaves out that row, for example
        // the executive being edited.
        if (excludeId != null && !excludeId.equals("")) {
            where += " and id != ? ";
            args.add(excludeId);
        }
        // count always returns a row, so "0" means none.
        return getFirstValue("SELECT count(0) FROM executive_members " + where, args(args), "0");
    }

    /**
     * The departments (of the given list) that no executive of the level and wing holds in the
     * unit, zone or district, joined by ", "; "" when every one is held.
     */
    public String getDepartmentsMissed(String wing, String userLevel, String unitId, String zoneId, String districtId, String[] departments) {
        // Runs one count query for each department. args is rebuilt each time, so bind values do
        // not pile up across iterations.
        String missed = "";
        for (String department : departments) {
            ArrayList<String> args = new ArrayList<String>();
            String where = getExecutiveWhere(args, userLevel, wing);
            where = getScopeWhere(where, args, unitId, zoneId, districtId);
            where += " and department=? ";
            // This counts executives_departments rows, the ones insertExecutiveDataFromServer
            // splits out of departments. delFlag='N' from getExecutiveWhere is checked on those
            // rows.
            args.add(department);
            String count = getFirstValue("SELECT count(0) FROM executives_departments " + where, args(args), "0");
            if (count.equals("0")) {
                // Example: departments {"A", "B", "C"} with only B held gives "A, C".
                missed += (missed.equals("") ? "" : ", ") + department;
            }
        }
        return missed;
    }

    /**
     * The positions (user_sublevel = index + 1) that no executive of the level and wing holds in
     * the unit, zone or district, joined by ", "; "" when every one is held.
     */
    public String getPositionsMissed(String wing, String userLevel, String unitId, String zoneId, String districtId, String[] positions) {
        String missed = "";
        // Position i in the array stands for user_sublevel i + 1, so the array order must follow
        // the sublevel numbering.
        for (int i = 0; i < positions.length; i++) {
            ArrayList<String> args = new ArrayList<String>();
            String where = getExecutiveWhere(args, userLevel, wing);
            where = getScopeWhere(where, args, unitId, zoneId, districtId);
            where += " and user_sublevel=? ";
            // Bound as text, so the comparison depends on how user_sublevel is stored.
            args.add(String.valueOf(i + 1));
            String count = getFirstValue("SELECT count(0) FROM executive_members " + where, args(args), "0");
            if (count.equals("0")) {
                // Example: {"P1", "P2", "P3"} with sublevels 1 and 3 held gives "P2".
                missed += (missed.equals("") ? "" : ", ") + positions[i];
            }
        }
        return missed;
    }

    // ------------------------------------------------------------------ places

    private ArrayList<String> getNames(String table, String districtName, String search) throws JSONException {
        // Names from a place table, filtered by district name (its column district) and by a name
        // prefix. Empty values add no filter, and no delFlag is checked.
        ArrayList<String> args = new ArrayList<String>();
        String where = " WHERE 1=1 ";
        where = addCondition(where, args, "district", districtName);
        if (search != null && !search.equals("")) {
            where += " and name LIKE ? ";
            args.add(search + "%");
        }
        JSONArray rows = getRowsAsJson("SELECT name FROM " + table + where + " ORDER BY name", args(args));
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < rows.length(); i++) {
            names.add(rows.getJSONObject(i).getString("name"));
        }
        return names;
    }

    /**
     * Taluks of the district, given by name as the place tables hold it ("" gives all), after the
     * "-Select-" that the spinners of the callers take as nothing chosen.
     */
    public ArrayList<String> getTalukListForDistrict(String districtName) throws JSONException {
        ArrayList<String> names = getNames("taluk", districtName, "");
        // "-Select-" sits at index 0, so the place names start at position 1.
        names.add(0, "-Select-");
        return names;
    }

    public ArrayList<String> getMunicipalityListForDistrict(String districtName) throws JSONException {
        // Same "-Select-" head as the taluk list.
        ArrayList<String> names = getNames("municipality", districtName, "");
        names.add(0, "-Select-");
        return names;
    }

    public ArrayList<String> getPanchayathListForDistrict(String districtName, String search) throws JSONException {
        // No "-Select-" entry here, unlike the taluk and municipality lists.
        return getNames("panchayath", districtName, search);
    }

    public ArrayList<PostOffice> getPostOfficesListForDistrict(String districtName, String search) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        String where = " WHERE 1=1 ";
        where = addCondition(where, args, "district", districtName);
        if (search != null && !search.equals("")) {
            where += " and name LIKE ? ";
            args.add(search + "%");
        }
        // Each PostOffice carries its name and pincode. The filters match those of getNames.
        JSONArray rows = getRowsAsJson("SELECT name, pincode FROM postoffices " + where + " ORDER BY name", args(args));
        ArrayList<PostOffice> postOffices = new ArrayList<PostOffice>();
        for (int i = 0; i < rows.length(); i++) {
            postOffices.add(new PostOffice(rows.getJSONObject(i).getString("name"), rows.getJSONObject(i).getString("pincode")));
        }
        return postOffices;
    }

    /**
     * Panchayaths ("P"), municipalities ("M") and corporations ("C") of the district whose name
     * starts with search. The place tables hold the district by name, so the id is looked up in
     * districts first; an empty id gives every district.
     */
    public ArrayList<Panchayath> getPanchayathListForSearcher(String search, String districtId) throws JSONException {
        String districtName = "";
        if (districtId != null && !districtId.equals("")) {
            // An id with no district row gives "", which adds no district filter, so places of
            // every district are listed.
            districtName = getFirstValue("SELECT name FROM districts WHERE id=?", new String[]{districtId}, "");
        }
        ArrayList<Panchayath> panchayaths = new ArrayList<Panchayath>();
        // Each row is tagged with its local body type. The result holds panchayaths first, then
        // municipalities, then corporations, each sorted by name on its own.
        String[][] localBodies = {{"panchayath", "P"}, {"municipality", "M"}, {"corporation", "C"}};
        for (String[] localBody : localBodies) {
            ArrayList<String> args = new ArrayList<String>();
            String where = " WHERE 1=1 ";
            where = addCondition(where, args, "district", districtName);
            if (search != null && !search.equals("")) {
                where += " and name LIKE ? ";
                args.add(search + "%");
            }
            // Each of the three place tables must have id, name, district and district_mal
            // columns; otherwise getString throws.
            JSONArray rows = getRowsAsJson("SELECT id, name, district, district_mal FROM " + localBody[0] + where + " ORDER BY name", args(args));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                panchayaths.add(new Panchayath(row.getString("id"), row.getString("name"), row.getString("district"),
                        row.getString("district_mal"), localBody[1]));
            }
        }
        return panchayaths;
    }

    /**
     * Panchayaths allotted to units, by link id or for a unit, zone or district, each with the
     * count of its main spots.
     */
    public ArrayList<PanchayathAllotedUnit> getPanchayathListAllocated(String linkId, String unused, String districtId, String zoneId, String unitId, String unused2) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        // Here a row counts only when delFlag is 'N' or NULL.
        String where = " WHERE ifnull(p.delFlag,'N') = 'N' ";
        where = addCondition(where, args, "p.id", linkId);
        where = addCondition(where, args, "p.unit_id", unitId);
        where = addCondition(where, args, "p.zone_id", zoneId);
        where = addCondition(where, args, "p.district_id", districtId);
        // spot_count counts the main spots linked by panchayath_unit_link_id that are not deleted,
        // so a panchayath with none shows "0". The three names come from the hierarchy tables.
        JSONArray rows = getRowsAsJson("SELECT p.*, "
                + "(SELECT count(0) FROM panchayath_main_spots s WHERE s.panchayath_unit_link_id = p.id and ifnull(s.delFlag,'N') = 'N') as spot_count, "
                + "(SELECT name FROM units WHERE units.id = p.unit_id) as unitName, "
                + "(SELECT name FROM zones WHERE zones.id = p.zone_id) as zoneName, "
                + "(SELECT name FROM districts WHERE districts.id = p.district_id) as districtName "
                + "FROM panchayath_units_alloted p " + where + " ORDER BY p.panchayath_name", args(args));
        ArrayList<PanchayathAllotedUnit> panchayathAllotedUnits = new ArrayList<PanchayathAllotedUnit>();
        for (int i = 0; i < rows.length(); i++) {
            panchayathAllotedUnits.add(getPanchayathAllotedUnitFromRow(rows.getJSONObject(i)));
        }
        return panchayathAllotedUnits;
    }

    // ------------------------------------------------------------------ meetings

    /**
     * Meetings by id, or the meetings the member takes part in (else those of the district, zone
     * or unit). weekCond and monthCond are an operator and a number (">= 44") for meeting_week
     * and meeting_month; extraWhere is a further condition as given.
     */
    public ArrayList<MeetingDetails> getMeetingDataList(String meetingId, String unused, String districtId, String zoneId, String unitId,
                                                        String memberId, String weekCond, String monthCond, String extraWhere) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        String where = " WHERE ifnull(delFlag,'N') = 'N' ";
        // The cases are tried in order: a meeting id wins, then a member id, then the place ids.
        if (meetingId != null && !meetingId.equals("")) {
            where = addCondition(where, args, "id", meetingId);
        } else if (memberId != null && !memberId.equals("")) {
            where += " and id in (SELECT meeting_id FROM meetings_participants WHERE member_id=? and ifnull(delFlag,'N') = 'N') ";
            // memberId fills the ? in the meetings_participants subquery. A meeting is the
            // member's when it has a not-deleted participant row for that member.
            args.add(memberId);
        } else {
            where = getScopeWhere(where, args, unitId, zoneId, districtId);
        }
        // weekCond and monthCond are pasted as SQL and must not be null; "" turns that filter off.
        // With both given, a meeting matches if either holds. Example: ">= 44" and "= 11" add "
        // and (meeting_week >= 44 or meeting_month = 11) ".
        if (!weekCond.equals("") && !monthCond.equals("")) {
            where += " and (meeting_week " + weekCond + " or meeting_month " + monthCond + ") ";
        } else if (!weekCond.equals("")) {
            where += " and meeting_week " + weekCond + " ";
        } else if (!monthCond.equals("")) {
            where += " and meeting_month " + monthCond + " ";
        }
        where += extraWhere;
        // extraWhere comes last, as raw SQL, and must not be null. Meetings are sorted by
        // meeting_time_unix and then meeting_date.
        JSONArray rows = getRowsAsJson("SELECT * FROM meetings_details " + where + " ORDER BY meeting_time_unix, meeting_date", args(args));
        ArrayList<MeetingDetails> meetings = new ArrayList<MeetingDetails>();
        for (int i = 0; i < rows.length(); i++) {
            meetings.add(getMeetingDetailsFromRow(rows.getJSONObject(i)));
        }
        return meetings;
    }

    public ArrayList<MeetingDetails> getMeetingReportDataList(String meetingLevel, String unused, String wing, String districtId, String zoneId, String unitId) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        // Empty level, wing or place ids add no filter.
        String where = " WHERE ifnull(delFlag,'N') = 'N' ";
        where = addCondition(where, args, "meeting_level", meetingLevel);
        where = addCondition(where, args, "wing", wing);
        where = getScopeWhere(where, args, unitId, zoneId, districtId);
        // Newest meeting first, by meeting_time_unix.
        JSONArray rows = getRowsAsJson("SELECT * FROM meetings_details " + where + " ORDER BY meeting_time_unix desc", args(args));
        ArrayList<MeetingDetails> meetings = new ArrayList<MeetingDetails>();
        for (int i = 0; i < rows.length(); i++) {
            meetings.add(getMeetingDetailsFromRow(rows.getJSONObject(i)));
        }
        return meetings;
    }

    private String getParticipantsWhere(ArrayList<String> args, String id, String meetingId, String districtId, String zoneId, String unitId, String extraWhere) {
        String where = " WHERE ifnull(delFlag,'N') = 'N' ";
        // An id returns straight away with only the id filter, so extraWhere is not added in that
        // case.
        if (id != null && !id.equals("")) {
            return addCondition(where, args, "id", id);
        }
        where = addCondition(where, args, "meeting_id", meetingId);
        where = getScopeWhere(where, args, unitId, zoneId, districtId);
        // extraWhere is appended as raw SQL and must not be null.
        return where + extraWhere;
    }

    /**
     * Participants by id, or of the meeting in the unit, zone or district given, with the names
     * of their unit and zone.
     */
    public ArrayList<MeetingParticipant> getMeetingParticipantsList(String id, String unused, String meetingId, String districtId, String zoneId, String unitId, String extraWhere) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        // args is filled by getParticipantsWhere while the query string is built, before
        // args(args) is evaluated. unitName and zoneName come from subqueries and are "" when
        // there is no match.
        JSONArray rows = getRowsAsJson("SELECT *, "
                + "(SELECT name FROM units WHERE units.id = meetings_participants.unit_id) as unitName, "
                + "(SELECT name FROM zones WHERE zones.id = meetings_participants.zone_id) as zoneName "
                + "FROM meetings_participants " + getParticipantsWhere(args, id, meetingId, districtId, zoneId, unitId, extraWhere)
                + " ORDER BY member_name", args(args));
        ArrayList<MeetingParticipant> participants = new ArrayList<MeetingParticipant>();
        for (int i = 0; i < rows.length(); i++) {
            participants.add(getMeetingParticipantFromRow(rows.getJSONObject(i)));
        }
        return participants;
    }

    public String getMeetingParticipantsCount(String id, String unused, String meetingId, String districtId, String zoneId, String unitId, String extraWhere) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        // Uses the same filter as getMeetingParticipantsList; count always returns a row.
        return getFirstValue("SELECT count(0) FROM meetings_participants " + getParticipantsWhere(args, id, meetingId, districtId, zoneId, unitId, extraWhere), args(args), "0");
    }

    /**
     * The heading, then one numbered line a participant of the unit: name, mobile and attendance.
     */
    public String getSpecialMeetingsParticipantsTextForUnit(String unitId, String heading) throws JSONException {
        // These rows span every meeting of the unit, since meeting_id is not filtered.
        // attendance_1 is shown as stored, and NULL shows as "".
        JSONArray rows = getRowsAsJson("SELECT member_name, member_mobile, attendance_1 FROM meetings_participants WHERE unit_id=? and ifnull(delFlag,'N') = 'N' ORDER BY member_name", new String[]{unitId});
        String text = heading + "\n";
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            // Example: heading "H" with two rows gives "H\n1. A (111) P\n2. B (222) L\n".
            text += (i + 1) + ". " + row.getString("member_name") + " (" + row.getString("member_mobile") + ") " + row.getString("attendance_1") + "\n";
        }
        return text;
    }

    /**
     * One line a district, zone or unit below the user's level: participants in all, present
     * (P), on leave (L), absent (A).
     */
    public String getSpecialMeetingsSummeryTextSharing(String userLevel, String districtId, String zoneId, String unitId) throws JSONException {
        // Picks the place table to list and the participant column to count by. Example: level "2"
        // lists the zones of districtId and counts participants by zone_id.
        String levelTable, levelColumn, parentColumn, parentId;
        if (userLevel.equals("1")) {
            levelTable = "districts"; levelColumn = "district_id"; parentColumn = ""; parentId = "";
        } else if (userLevel.equals("2")) {
            levelTable = "zones"; levelColumn = "zone_id"; parentColumn = "district_id"; parentId = districtId;
        } else if (userLevel.equals("3")) {
            levelTable = "units"; levelColumn = "unit_id"; parentColumn = "zone_id"; parentId = zoneId;
        } else {
            // Any level other than 1, 2 or 3 lists just the unit whose id is unitId.
            levelTable = "units"; levelColumn = "unit_id"; parentColumn = "id"; parentId = unitId;
        }
        ArrayList<String> args = new ArrayList<String>();
        String where = " WHERE ifnull(l.delFlag,'N') != 'Y' ";
        // Level 1 has no parent, so every district that is not deleted is listed.
        if (!parentColumn.equals("")) {
            where = addCondition(where, args, "l." + parentColumn, parentId);
        }
        // Four correlated counts for each place row, over not-deleted participants of all
        // meetings. A place with no participants shows 0 in every count.
        JSONArray rows = getRowsAsJson("SELECT l.name, "
                + "(SELECT count(0) FROM meetings_participants p WHERE p." + levelColumn + " = l.id and ifnull(p.delFlag,'N') = 'N') as total, "
                + "(SELECT count(0) FROM meetings_participants p WHERE p." + levelColumn + " = l.id and ifnull(p.delFlag,'N') = 'N' and p.attendance_1 = 'P') as present, "
                + "(SELECT count(0) FROM meetings_participants p WHERE p." + levelColumn + " = l.id and ifnull(p.delFlag,'N') = 'N' and p.attendance_1 = 'L') as leave, "
                + "(SELECT count(0) FROM meetings_participants p WHERE p." + levelColumn + " = l.id and ifnull(p.delFlag,'N') = 'N' and p.attendance_1 = 'A') as absent "
                + "FROM " + levelTable + " l " + where + " ORDER BY l.name", args(args));
        String text = "";
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            // Example: "1. Z: 10 (P 6, L 1, A 2)". The three parts need not add up to the total,
            // because other or blank attendance counts only in the total.
            text += (i + 1) + ". " + row.getString("name") + ": " + row.getString("total") + " (P " + row.getString("present")
                    + ", L " + row.getString("leave") + ", A " + row.getString("absent") + ")\n";
        }
        return text;
    }

    // ------------------------------------------------------------------ nerpatham, profcon, waves

    /**
     * The unit's subscribers, or the one with that id.
     */
    public ArrayList<NerpathamSubscriber> getNerpathamSubscribersList(String unitId, String id) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        // Both filters are optional; with both empty, every subscriber that is not deleted is
        // listed.
        String where = " WHERE ifnull(delFlag,'N') != 'Y' ";
        where = addCondition(where, args, "unit_id", unitId);
        where = addCondition(where, args, "id", id);
        JSONArray rows = getRowsAsJson("SELECT * FROM nerpatham_subscribers " + where + " ORDER BY memberName", args(args));
        ArrayList<NerpathamSubscriber> subscribers = new ArrayList<NerpathamSubscriber>();
        for (int i = 0; i < rows.length(); i++) {
            subscribers.add(getNerpathamSubscriberFromRow(rows.getJSONObject(i)));
        }
        return subscribers;
    }

    /**
     * The student with that id, or the students of the district, zone or unit with the given
     * further condition (" and gender ='Male' ").
     */
    public ArrayList<ProfconStudent> getProfconStudentsList(String id, String unused, String districtId, String zoneId, String unitId, String extraWhere) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        String where = " WHERE ifnull(delFlag,'N') != 'Y' ";
        where = addCondition(where, args, "id", id);
        where = getScopeWhere(where, args, unitId, zoneId, districtId);
        // extraWhere is pasted between the filters and ORDER BY; "" adds nothing.
        JSONArray rows = getRowsAsJson("SELECT * FROM profcon_students " + where + extraWhere + " ORDER BY name", args(args));
        ArrayList<ProfconStudent> students = new ArrayList<ProfconStudent>();
        for (int i = 0; i < rows.length(); i++) {
            students.add(getProfconStudentFromRow(rows.getJSONObject(i)));
        }
        return students;
    }

    public ArrayList<String> getProfconDistricts(String search) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        String where = " WHERE ifnull(delFlag,'N') != 'Y' ";
        if (search != null && !search.equals("")) {
            where += " and name LIKE ? ";
            args.add(search + "%");
        }
        // Ordered by id rather than by name.
        JSONArray rows = getRowsAsJson("SELECT name FROM profcon_districts " + where + " ORDER BY id", args(args));
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < rows.length(); i++) {
            names.add(rows.getJSONObject(i).getString("name"));
        }
        return names;
    }

    /**
     * The institution with that id, or those of the district (by name) whose name starts with
     * search.
     */
    public ArrayList<Institution> getProfconInstitutionsListForDistricts(String id, String search, String unused, String districtName) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        // Any mix of id, district name and prefix can be given; empty ones add no filter.
        String where = " WHERE ifnull(delFlag,'N') != 'Y' ";
        where = addCondition(where, args, "id", id);
        where = addCondition(where, args, "districtName", districtName);
        if (search != null && !search.equals("")) {
            where += " and name LIKE ? ";
            args.add(search + "%");
        }
        JSONArray rows = getRowsAsJson("SELECT * FROM profcon_institutionlist " + where + " ORDER BY name", args(args));
        ArrayList<Institution> institutions = new ArrayList<Institution>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            institutions.add(new Institution(row.getString("id"), row.getString("name"), row.getString("place"), row.getString("districtName")));
        }
        return institutions;
    }

    private ArrayList<WavesBroadcastListItem> getBroadcastLists(String where, ArrayList<String> args) throws JSONException {
        // memberName is the list owner's name from members. An owner not found there gets "".
        JSONArray rows = getRowsAsJson("SELECT *, (SELECT memberName FROM members WHERE members.id = b.member_id) as memberName "
                + "FROM wisdom_waves_broad_lists b " + where + " ORDER BY blist_name", args(args));
        ArrayList<WavesBroadcastListItem> lists = new ArrayList<WavesBroadcastListItem>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            lists.add(new WavesBroadcastListItem(row.getString("id"), row.getString("unit_id"), row.getString("zone_id"),
                    row.getString("district_id"), row.getString("member_id"), row.getString("blist_id"), row.getString("blist_name"),
                    row.getString("blist_description"), row.getString("blist_members_count"), row.getString("memberName")));
        }
        return lists;
    }

    /**
     * Broadcast lists of the member in the unit, zone or district; extra is a further condition
     * as given.
     */
    public ArrayList<WavesBroadcastListItem> getWavesBroadcastsLists(String memberId, String unused, String districtId, String zoneId, String unitId, String extra) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        String where = " WHERE ifnull(b.delFlag,'N') = 'N' ";
        where = addCondition(where, args, "b.member_id", memberId);
        where = addCondition(where, args, "b.unit_id", unitId);
        where = addCondition(where, args, "b.zone_id", zoneId);
        where = addCondition(where, args, "b.district_id", districtId);
        // extra is appended after the filters as raw SQL.
        return getBroadcastLists(where + extra, args);
    }

    public ArrayList<WavesBroadcastListItem> getBroadcastListForSpinner(String memberId, String u1, String u2) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        // Only the member filter applies. An empty memberId lists every broadcast list that is not
        // deleted.
        return getBroadcastLists(addCondition(" WHERE ifnull(b.delFlag,'N') = 'N' ", args, "b.member_id", memberId), args);
    }

    /**
     * The member's broadcast list with that blist id and row id, or null.
     */
    public WavesBroadcastListItem getBroadcastListForAlistId(String memberId, String blistId, String id) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        // No delFlag filter here, so a deleted list can be found too. Empty arguments add no
        // condition, and the first list by name is returned.
        String where = " WHERE 1=1 ";
        where = addCondition(where, args, "b.member_id", memberId);
        where = addCondition(where, args, "b.blist_id", blistId);
        where = addCondition(where, args, "b.id", id);
        ArrayList<WavesBroadcastListItem> lists = getBroadcastLists(where, args);
        if (lists.size() > 0) {
            return lists.get(0);
        }
        return null;
    }

    /**
     * The members owning broadcast lists in the unit, zone or district, with their number of
     * lists and of members in those lists.
     */
    public ArrayList<WavesMember> getWavesMembersList(String u1, String u2, String districtId, String zoneId, String unitId, String extra) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        String where = " WHERE ifnull(b.delFlag,'N') = 'N' ";
        where = addCondition(where, args, "b.unit_id", unitId);
        where = addCondition(where, args, "b.zone_id", zoneId);
        where = addCondition(where, args, "b.district_id", districtId);
        // One row per owner: count(0) is the number of their lists, and the sum of
        // blist_members_count is the members across them (0 when none). The LEFT JOIN keeps owners
        // missing from members, with "" for their names.
        JSONArray rows = getRowsAsJson("SELECT b.member_id, b.district_id, b.zone_id, b.unit_id, m.wing, m.wing_desc, m.memberName, m.memberMobile, "
                + "count(0) as totalLists, ifnull(sum(b.blist_members_count),0) as totalMembers "
                + "FROM wisdom_waves_broad_lists b LEFT JOIN members m ON m.id = b.member_id " + where + extra
                + " GROUP BY b.member_id ORDER BY m.memberName", args(args));
        ArrayList<WavesMember> wavesMembers = new ArrayList<WavesMember>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            wavesMembers.add(new WavesMember(row.getString("member_id"), row.getString("district_id"), row.getString("zone_id"),
                    row.getString("unit_id"), row.getString("wing"), row.getString("wing_desc"), row.getString("memberName"),
                    row.getString("memberMobile"), row.getString("totalLists"), row.getString("totalMembers")));
        }
        return wavesMembers;
    }

    /**
     * The unit's relief applications (wisdom_relief_personal_data), for the relief list that
     * ReliefApplicationsListLevel shows.
     */
    public ArrayList<ReliefApplication> getReliefApplicationsList(String unitId) throws JSONException {
        // Not-deleted applications of the unit, sorted by family head name.
        JSONArray rows = getRowsAsJson("SELECT * FROM wisdom_relief_personal_data WHERE unit_id=? and ifnull(delFlag,'N') != 'Y' ORDER BY family_head_name", new String[]{unitId});
        ArrayList<ReliefApplication> applications = new ArrayList<ReliefApplication>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            applications.add(new ReliefApplication(row.getString("id"), row.getString("family_head_name"), row.getString("family_head_surname"),
                    row.getString("family_members_count"), row.getString("family_contact"), row.getString("statusData"),
                    row.getString("statusKit")));
        }
        return applications;
    }

    // ------------------------------------------------------------------ qhls

    /**
     * Quizzes of the type (and id, when given), with the member's attempt status as
     * attended_status ("N" when the member has no attempt).
     */
    public ArrayList<QuizMaster> getQHLSQuizList(String quizType, String quizId, String memberId) throws JSONException {
        ArrayList<String> args = new ArrayList<String>();
        // The member id is bound first because its ? sits in the SELECT list, ahead of the WHERE
        // marks added after it. A null memberId is bound as "", because rawQuery does not accept
        // null bind values.
        args.add(memberId == null ? "" : memberId);
        String where = " WHERE ifnull(q.delFlag,'N') != 'Y' ";
        where = addCondition(where, args, "q.quiz_type", quizType);
        where = addCondition(where, args, "q.id", quizId);
        // attended_status is the status_flag of the member's first attempt at the quiz, or 'N'
        // when there is none. Quizzes are listed newest start time first.
        JSONArray rows = getRowsAsJson("SELECT q.*, ifnull((SELECT a.status_flag FROM qhls_quiz_attempts a WHERE a.quiz_id = q.id and a.member_id = ? "
                + "and ifnull(a.delFlag,'N') != 'Y' LIMIT 1),'N') as attended_status FROM qhls_quiz_master q " + where
                + " ORDER BY q.start_time_epoch desc", args(args));
        ArrayList<QuizMaster> quizzes = new ArrayList<QuizMaster>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            quizzes.add(new QuizMaster(row.getString("id"), row.getString("quiz_name"), row.getString("quiz_date"),
                    row.getString("start_time_epoch"), row.getString("active_flag"), row.getString("attended_status"),
                    row.getString("mark_display")));
        }
        return quizzes;
    }

    /**
     * The member's attempt at the quiz, or null.
     */
    public QuizAttempt getQHLSQuizAttempt(String quizId, String memberId) throws JSONException {
        // Only the first not-deleted attempt is used, when several exist.
        JSONArray rows = getRowsAsJson("SELECT * FROM qhls_quiz_attempts WHERE quiz_id=? and member_id=? and ifnull(delFlag,'N') != 'Y' LIMIT 1", new String[]{quizId, memberId});
        if (rows.length() == 0) {
            return null;
        }
        JSONObject row = rows.getJSONObject(0);
        return new QuizAttempt(row.getString("quiz_name"), row.getString("quiz_date"), row.getString("quiz_maximum_mark"),
                row.getString("quiz_questions_count"), row.getString("questions_list"), row.getString("answers_selected"),
                row.getString("answers_selected_with_qId"), row.getString("status_flag"), row.getString("marks_total"));
    }

    /**
     * "[a, b, null]" or "a|b" as its items.
     */
    private String[] splitList(String list) {
        list = list.trim();
        // Example: "[q1, q2, null]" gives "q1", "q2", ""; "a|b" gives "a", "b"; and "" gives a
        // single empty item.
        if (list.startsWith("[") && list.endsWith("]")) {
            list = list.substring(1, list.length() - 1);
        }
        // The -1 limit keeps trailing empty items, so positions still line up with question order.
        String[] items = list.split("[,|]", -1);
        for (int i = 0; i < items.length; i++) {
            items[i] = items[i].trim().equals("null") ? "" : items[i].trim();
        }
        return items;
    }

    /**
     * The quiz's questions in the order of the member's questions_list (else by qSrlNum), each
     * with the member's answer (answers_selected_with_qId, "qId_answer"), the attempt's status,
     * the mark and remarks for it (valuation_mark_list and valuation_remarks, in question order)
     * and the quiz's mark_display.
     */
    public ArrayList<Question> getQHLSQuestionsList(String quizId, String memberId) throws JSONException {
        JSONArray rows = getRowsAsJson("SELECT * FROM qhls_quiz_questions WHERE quiz_id=? and ifnull(delFlag,'N') != 'Y' ORDER BY qSrlNum", new String[]{quizId});
        JSONArray attempts = getRowsAsJson("SELECT * FROM qhls_quiz_attempts WHERE quiz_id=? and member_id=? and ifnull(delFlag,'N') != 'Y' LIMIT 1", new String[]{quizId, memberId});
        // mark_display is "" when the quiz master row is missing.
        String markDisplay = getFirstValue("SELECT mark_display FROM qhls_quiz_master WHERE id=?", new String[]{quizId}, "");
        JSONObject attempt = attempts.length() > 0 ? attempts.getJSONObject(0) : new JSONObject();

        // With no attempt, each list is a single empty item, so the questions keep qSrlNum order
        // and carry no answer, mark or remark.
        String[] questionsList = splitList(attempt.optString("questions_list"));
        String[] answers = splitList(attempt.optString("answers_selected_with_qId"));
        String[] marks = splitList(attempt.optString("valuation_mark_list"));
        // Remarks are split on "|" only, so a remark may contain commas.
        String[] remarks = attempt.optString("valuation_remarks").split("\\|", -1);

        ArrayList<JSONObject> ordered = new ArrayList<JSONObject>();
        // Questions named in questions_list come first, in that list's order. Empty entries match
        // nothing.
        for (String qId : questionsList) {
            for (int i = 0; i < rows.length(); i++) {
                if (!qId.equals("") && rows.getJSONObject(i).getString("qId").equals(qId)) {
                    ordered.add(rows.getJSONObject(i));
                }
            }
        }
        // The remaining questions follow in qSrlNum order. contains compares the same JSONObject
        // instances taken from rows.
        for (int i = 0; i < rows.length(); i++) {
            if (!ordered.contains(rows.getJSONObject(i))) {
                ordered.add(rows.getJSONObject(i));
            }
        }

        ArrayList<Question> questions = new ArrayList<Question>();
        for (int i = 0; i < ordered.size(); i++) {
            JSONObject row = ordered.get(i);
            String qId = row.getString("qId");
            String userMarked = "";
            for (String answer : answers) {
                // Matching on qId plus "_" means qId 1 does not take the answer of qId 12. If
                // several entries match, the last one wins. Example: "12_B" gives "B" for qId 12.
                if (answer.startsWith(qId + "_")) {
                    userMarked = answer.substring(qId.length() + 1);
                }
            }
            // Marks and remarks are taken by position in the final order, not by qId, and
            // positions past the end of a list give "".
            questions.add(new Question(row.getString("id"), row.getString("qText"), row.getString("optionA"), row.getString("optionB"),
                    row.getString("optionC"), row.getString("optionD"), userMarked, attempt.optString("status_flag"),
                    i < marks.length ? marks[i] : "", i < remarks.length ? remarks[i].trim() : "", markDisplay));
        }
        return questions;
    }

    // ------------------------------------------------------------------ inbox, home, progress

    /**
     * Inbox messages not deleted, newest first.
     */
    public ArrayList<Notification> getNotificationsListAsObjFromTable() throws JSONException {
        // Newest created_at first, with id breaking ties.
        JSONArray rows = getRowsAsJson("SELECT * FROM inbox WHERE ifnull(delFlag,'N') != 'Y' ORDER BY created_at desc, id desc", null);
        ArrayList<Notification> notifications = new ArrayList<Notification>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            notifications.add(new Notification(row.getString("id"), row.getString("title"), row.getString("message"),
                    row.getString("messageFrom"), row.getString("timestamp"), row.getString("readFlag"),
                    row.getString("navigation_type"), row.getString("navigation_button_label")));
        }
        return notifications;
    }

    /**
     * The home tiles. HomeFragment opens a screen by the tile's position, so the order is fixed:
     * video tutorials, video messages, online courses, QHLS, meetings, registration, relief. The
     * thumbnails are under images/home/ of the stored URL.
     */
    public ArrayList<HomeGridItem> getHomeItems() {
        // The stored URL is placed in front of each thumbnail path. A missing URL row gives "0".
        String url = getTableDataSingleField("parameters", "value", " name='URL' ");
        String[] headings = {"Video Tutorials", "Video Messages", "Online Courses", "QHLS", "Meetings", "Registration", "Relief"};
        ArrayList<HomeGridItem> homeItems = new ArrayList<HomeGridItem>();
        for (int i = 0; i < headings.length; i++) {
            // Example: the fifth tile, Meetings, gets URL + "images/home/home_5.png".
            homeItems.add(new HomeGridItem(headings[i], url + "images/home/home_" + (i + 1) + ".png"));
        }
        return homeItems;
    }

    /**
     * Percent (0 to 100) of the filled columns of the first row matching the given where clause,
     * leaving out the keys and bookkeeping columns; 0 when there is no row.
     */
    public int getProgressForDataEntry(String table, String where) {
        // These columns are not counted as data: keys, place ids, bookkeeping, comments and
        // remarks.
        String[] bookkeeping = {"id", "srlNo", "district_id", "zone_id", "unit_id", "added_by", "modified_at", "created_at",
                "syncStatus", "delFlag", "comments", "remarks"};
        try {
            JSONObject row = getTableDataSingleRow(table, where);
            if (row.length() == 0) {
                return 0;
            }
            int total = 0, filled = 0;
            Iterator<String> keys = row.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                boolean skip = false;
                for (String column : bookkeeping) {
                    if (column.equals(key)) {
                        skip = true;
                    }
                }
                if (skip) {
                    continue;
                }
                total++;
                // NULL was already turned into "" by getRowAsJson, so it counts as empty, as does
                // whitespace.
                if (!row.getString(key).trim().equals("")) {
                    filled++;
                }
            }
            // Integer division rounds down. Example: 7 of 9 data columns filled gives 77.
            return total == 0 ? 0 : (filled * 100) / total;
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // ------------------------------------------------------------------ rows as model objects

    private Member getMemberFromRow(JSONObject row) {
        // optString gives "" for any column missing from the row. The same mapper therefore takes
        // full members rows as well as the narrower, renamed rows of getUnitExecutiveListForWing.
        Member member = new Member();
        member.setQhls_2020(row.optString("qhls_2020"));
        member.setQhls_2020_marhala(row.optString("qhls_2020_marhala"));
        member.setUnitName(row.optString("unitName"));
        member.setZoneName(row.optString("zoneName"));
        member.setDistrictName(row.optString("districtName"));
        member.setMarried(row.optString("married"));
        member.setFill_status(row.optString("fill_status"));
        member.setCountry(row.optString("country"));
        member.setJobState(row.optString("jobState"));
        member.setJobCountry(row.optString("jobCountry"));
        member.setMemberMunicipality(row.optString("memberMunicipality"));
        member.setMemberCorporation(row.optString("memberCorporation"));
        member.setId(row.optString("id"));
        member.setSrlNo(row.optString("srlNo"));
        member.setModified_at(row.optString("modified_at"));
        member.setCreated_at(row.optString("created_at"));
        member.setSyncStatus(row.optString("syncStatus"));
        member.setDelFlag(row.optString("delFlag"));
        member.setLegal_flag(row.optString("legal_flag"));
        member.setOtp(row.optString("otp"));
        member.setCountry_code(row.optString("country_code"));
        member.setDistrict_id(row.optString("district_id"));
        member.setZone_id(row.optString("zone_id"));
        member.setUnit_id(row.optString("unit_id"));
        member.setUser_level(row.optString("user_level"));
        member.setUser_sublevel(row.optString("user_sublevel"));
        member.setAdded_by(row.optString("added_by"));
        member.setWing(row.optString("wing"));
        member.setWing_desc(row.optString("wing_desc"));
        member.setDesignation(row.optString("designation"));
        member.setFee_paid(row.optString("fee_paid"));
        member.setFee_amount(row.optString("fee_amount"));
        member.setMemberName(row.optString("memberName"));
        member.setMemberName_mal(row.optString("memberName_mal"));
        member.setGender(row.optString("gender"));
        member.setAge(row.optString("age"));
        member.setHouseName(row.optString("houseName"));
        member.setMemberPlace(row.optString("memberPlace"));
        member.setMemberPost(row.optString("memberPost"));
        member.setMemberPinCode(row.optString("memberPinCode"));
        member.setMemberPanchayath(row.optString("memberPanchayath"));
        member.setMemberThalook(row.optString("memberThalook"));
        member.setMemberDistrict(row.optString("memberDistrict"));
        member.setMemberState(row.optString("memberState"));
        member.setMemberMobile(row.optString("memberMobile"));
        member.setMobile_self(row.optString("mobile_self"));
        member.setMemberMobile2(row.optString("memberMobile2"));
        member.setWhatsapp(row.optString("whatsapp"));
        member.setMemberEmail(row.optString("memberEmail"));
        member.setBloodGroup(row.optString("bloodGroup"));
        member.setJob(row.optString("job"));
        member.setJobOthers(row.optString("jobOthers"));
        member.setEducation(row.optString("education"));
        member.setEducationOthers(row.optString("educationOthers"));
        member.setInstitution(row.optString("institution"));
        member.setEducationQualification(row.optString("educationQualification"));
        member.setJobDescription(row.optString("jobDescription"));
        member.setLanguages(row.optString("languages"));
        member.setStrengthArea(row.optString("strengthArea"));
        member.setStrengthAreaOthers(row.optString("strengthAreaOthers"));
        member.setWorkArea(row.optString("workArea"));
        member.setWorkAreaOthers(row.optString("workAreaOthers"));
        member.setComments(row.optString("comments"));
        member.setRemarks(row.optString("remarks"));
        member.setAdded_by_name(row.optString("added_by_name"));
        member.setProfile_pic_name(row.optString("profile_pic_name"));
        member.setProfile_pic_path(row.optString("profile_pic_path"));
        return member;
    }

    private UnitExecutiveMember getUnitExecutiveMemberFromRow(JSONObject row) {
        UnitExecutiveMember unitExecutiveMember = new UnitExecutiveMember();
        // optString leaves missing columns, such as the attendance fields or the joined place
        // names, as "" instead of failing.
        unitExecutiveMember.setAttendance_1(row.optString("attendance_1"));
        unitExecutiveMember.setAttendance_2(row.optString("attendance_2"));
        unitExecutiveMember.setAttendance_3(row.optString("attendance_3"));
        unitExecutiveMember.setId(row.optString("id"));
        unitExecutiveMember.setUser_level(row.optString("user_level"));
        unitExecutiveMember.setUser_sublevel(row.optString("user_sublevel"));
        unitExecutiveMember.setDistrict_id(row.optString("district_id"));
        unitExecutiveMember.setZone_id(row.optString("zone_id"));
        unitExecutiveMember.setUnit_id(row.optString("unit_id"));
        unitExecutiveMember.setUser_sublevel_desc(row.optString("user_sublevel_desc"));
        unitExecutiveMember.setDepartments(row.optString("departments"));
        unitExecutiveMember.setMember_id(row.optString("member_id"));
        unitExecutiveMember.setCountry_code(row.optString("country_code"));
        unitExecutiveMember.setMobile(row.optString("mobile"));
        unitExecutiveMember.setName(row.optString("name"));
        unitExecutiveMember.setName_mal(row.optString("name_mal"));
        unitExecutiveMember.setSrlNo(row.optString("srlNo"));
        unitExecutiveMember.setWing(row.optString("wing"));
        unitExecutiveMember.setWing_desc(row.optString("wing_desc"));
        unitExecutiveMember.setModified_at(row.optString("modified_at"));
        unitExecutiveMember.setCreated_at(row.optString("created_at"));
        unitExecutiveMember.setVerified(row.optString("verified"));
        unitExecutiveMember.setDelFlag(row.optString("delFlag"));
        unitExecutiveMember.setSyncStatus(row.optString("syncStatus"));
        unitExecutiveMember.setAdded_by(row.optString("added_by"));
        unitExecutiveMember.setDesignation(row.optString("designation"));
        unitExecutiveMember.setComments(row.optString("comments"));
        unitExecutiveMember.setRemarks(row.optString("remarks"));
        unitExecutiveMember.setPk_offset(row.optString("pk_offset"));
        unitExecutiveMember.setUnitName(row.optString("unitName"));
        unitExecutiveMember.setZoneName(row.optString("zoneName"));
        unitExecutiveMember.setDistrictName(row.optString("districtName"));
        return unitExecutiveMember;
    }

    private PanchayathAllotedUnit getPanchayathAllotedUnitFromRow(JSONObject row) {
        PanchayathAllotedUnit panchayathAllotedUnit = new PanchayathAllotedUnit();
        panchayathAllotedUnit.setId(row.optString("id"));
        panchayathAllotedUnit.setModified_at(row.optString("modified_at"));
        panchayathAllotedUnit.setCreated_at(row.optString("created_at"));
        panchayathAllotedUnit.setDistrict_id(row.optString("district_id"));
        panchayathAllotedUnit.setZone_id(row.optString("zone_id"));
        panchayathAllotedUnit.setUnit_id(row.optString("unit_id"));
        panchayathAllotedUnit.setLocal_body_type(row.optString("local_body_type"));
        panchayathAllotedUnit.setPanchayath_id(row.optString("panchayath_id"));
        panchayathAllotedUnit.setWard(row.optString("ward"));
        panchayathAllotedUnit.setPanchayath_name(row.optString("panchayath_name"));
        panchayathAllotedUnit.setPanchayath_district_id(row.optString("panchayath_district_id"));
        panchayathAllotedUnit.setPanchayath_district_name(row.optString("panchayath_district_name"));
        panchayathAllotedUnit.setAdded_by(row.optString("added_by"));
        panchayathAllotedUnit.setDelFlag(row.optString("delFlag"));
        panchayathAllotedUnit.setComments(row.optString("comments"));
        panchayathAllotedUnit.setRemarks(row.optString("remarks"));
        // spot_count and the three names exist only in rows from getPanchayathListAllocated's
        // query.
        panchayathAllotedUnit.setSpot_count(row.optString("spot_count"));
        panchayathAllotedUnit.setUnitName(row.optString("unitName"));
        panchayathAllotedUnit.setZoneName(row.optString("zoneName"));
        panchayathAllotedUnit.setDistrictName(row.optString("districtName"));
        return panchayathAllotedUnit;
    }

    private MeetingDetails getMeetingDetailsFromRow(JSONObject row) {
        // Arguments are positional, so their order must match the MeetingDetails constructor's
        // parameters.
        MeetingDetails meetingDetails = new MeetingDetails(row.optString("id"),
                row.optString("modified_at"),
                row.optString("created_at"),
                row.optString("delFlag"),
                row.optString("syncStatus"),
                row.optString("meeting_type"),
                row.optString("meeting_level"),
                row.optString("meeting_sublevel"),
                row.optString("district_id"),
                row.optString("zone_id"),
                row.optString("unit_id"),
                row.optString("wing"),
                row.optString("wing_desc"),
                row.optString("status"),
                row.optString("status_desc"),
                row.optString("meeting_name"),
                row.optString("meeting_name_mal"),
                row.optString("meeting_mode"),
                row.optString("meeting_url"),
                row.optString("meeting_period"),
                row.optString("meeting_period_text"),
                row.optString("meeting_period_startdate"),
                row.optString("meeting_period_enddate"),
                row.optString("meeting_period_startdate_unix"),
                row.optString("meeting_period_enddate_unix"),
                row.optString("meeting_frequency"),
                row.optString("meeting_bimonth"),
                row.optString("meeting_month"),
                row.optString("meeting_biweek"),
                row.optString("meeting_week"),
                row.optString("meeting_date"),
                row.optString("meeting_time"),
                row.optString("meeting_time_unix"),
                row.optString("meeting_location"),
                row.optString("chair"),
                row.optString("chair_member_id"),
                row.optString("added_by"),
                row.optString("added_by_name"),
                row.optString("comments"));
        return meetingDetails;
    }

    private MeetingParticipant getMeetingParticipantFromRow(JSONObject row) {
        // Positional as well. unitName and zoneName come from the subqueries in
        // getMeetingParticipantsList.
        MeetingParticipant meetingParticipant = new MeetingParticipant(row.optString("id"),
                row.optString("meeting_id"),
                row.optString("meeting_type"),
                row.optString("meeting_level"),
                row.optString("meeting_sublevel"),
                row.optString("meeting_name"),
                row.optString("meeting_name_mal"),
                row.optString("district_id"),
                row.optString("zone_id"),
                row.optString("unit_id"),
                row.optString("wing"),
                row.optString("wing_desc"),
                row.optString("user_level"),
                row.optString("user_sublevel"),
                row.optString("user_sublevel_desc"),
                row.optString("departments"),
                row.optString("member_id"),
                row.optString("admin_level"),
                row.optString("member_name"),
                row.optString("member_mobile"),
                row.optString("participation_type"),
                row.optString("attendance_1"),
                row.optString("leave_reason"),
                row.optString("attendance_pre"),
                row.optString("leave_reason_pre"),
                row.optString("notification_flag"),
                row.optString("notification_id"),
                row.optString("unitName"),
                row.optString("zoneName"));
        return meetingParticipant;
    }

    private ProfconStudent getProfconStudentFromRow(JSONObject row) {
        // Positional. Columns missing from the row arrive as "".
        ProfconStudent profconStudent = new ProfconStudent(row.optString("id"),
                row.optString("name"),
                row.optString("place"),
                row.optString("address"),
                row.optString("district"),
                row.optString("post_office"),
                row.optString("pincode"),
                row.optString("age"),
                row.optString("gender"),
                row.optString("phone"),
                row.optString("whatsapp"),
                row.optString("phone_self"),
                row.optString("campus_district"),
                row.optString("campus_id"),
                row.optString("campus"),
                row.optString("campus_location"),
                row.optString("course"),
                row.optString("year_start"),
                row.optString("year_end"),
                row.optString("created_by"),
                row.optString("created_at"),
                row.optString("modified_at"),
                row.optString("email"),
                row.optString("fee"),
                row.optString("transportation"),
                row.optString("from_device"),
                row.optString("district_id"),
                row.optString("zone_id"),
                row.optString("unit_id"),
                row.optString("delFlag"),
                row.optString("present"),
                row.optString("remarks"),
                row.optString("notice_handedOver"));
        return profconStudent;
    }

    private NerpathamSubscriber getNerpathamSubscriberFromRow(JSONObject row) {
        // Positional. This maps the subscriber's own fields and member_id only.
        NerpathamSubscriber nerpathamSubscriber = new NerpathamSubscriber(row.optString("id"),
                row.optString("subscription_no"),
                row.optString("old_member"),
                row.optString("receipt_no"),
                row.optString("memberName"),
                row.optString("houseName"),
                row.optString("memberPlace"),
                row.optString("memberPost"),
                row.optString("memberPincode"),
                row.optString("memberMobile"),
                row.optString("memberDistrict"),
                row.optString("member_id"));
        return nerpathamSubscriber;
    }

}
