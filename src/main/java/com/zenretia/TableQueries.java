/*
 * Supplies the SQLite schema and seed data for the app's local database as plain strings and
 * statements. getQuery maps a table name, compared without regard to case, to a fixed CREATE TABLE
 * text and returns null for a name it does not know; getQueryWithUnique gives a variant of the
 * members table whose id is UNIQUE. The class runs none of the CREATE statements itself: a caller
 * executes the returned text on a database, and only after that may it call the insert methods,
 * which run fixed multi-row INSERTs through the SQLiteDatabase they are handed. The class has no
 * fields, so each method depends only on its argument and the same name always yields the same
 * text. No statement uses IF NOT EXISTS or a conflict clause, so the order and number of calls
 * matter: creating a table twice throws, and seeding a table twice duplicates its rows.
 */
package com.zenretia;

import android.database.sqlite.SQLiteDatabase;

/**
 * Looks up the table creation SQL for a given table name and prints it.
 */
public class TableQueries {

    /**
     * Walks an if/else-if chain that compares tableName with each known table name through
     * equalsIgnoreCase, so 'Members' or 'MEMBERS' selects the same branch as 'members'. The first
     * match builds its statement, prints it and returns at once; nothing after it is tested. A
     * name with extra spaces, such as 'members ', matches nothing and falls through to the final
     * else, which returns null. A null tableName throws NullPointerException at the first
     * comparison, because equalsIgnoreCase is called on the argument itself.
     */
    public String getQuery(String tableName) {
        // Assigned in the one branch that matches and returned from there; the final else returns
        // null directly without reading it, so no path uses it unassigned and the compiler's
        // definite-assignment check is satisfied.
        String query;

        // Every branch below has the same shape: assign a constant statement, print it, return it.
        // Adding a table means adding another else-if of this form before the final else, since a
        // branch placed after that else could not compile.
        if (tableName.equalsIgnoreCase("parameters")) {
            // The only table here with a declared primary key. In SQLite an INTEGER PRIMARY KEY
            // column is an alias for the rowid, so an INSERT that leaves id out gets the next
            // number, e.g. 1, 2, 3 on an empty table, and an INSERT that reuses an id already
            // present fails with a constraint error. Every other table in this method has either
            // no key at all or only a UNIQUE id.
            query = "CREATE TABLE parameters ( id INTEGER  PRIMARY KEY ,name TEXT, value TEXT, userName TEXT, delFlag TEXT)";
            // System.out on Android is routed to logcat, so each lookup writes the full statement
            // to the device log. The print runs on every call to getQuery, whether or not the
            // caller then executes the text.
            System.out.println("Table creation  query: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("users"))
        {
            // No key or UNIQUE constraint, so two rows with the same id can coexist and any lookup
            // by id may return several rows. otp is declared INTEGER here, so SQLite's integer
            // affinity stores the text '0123' as the number 123 and loses its leading zero, while
            // my_details declares otp as TEXT and keeps '0123' as written. wing is INTEGER here
            // but TEXT in members, so the same value is stored with different storage classes in
            // the two tables.
            query = "CREATE TABLE  users ( id INTEGER , added_by INTEGER, srlNo INTEGER , name TEXT , name_mal TEXT , token TEXT , app_version TEXT , modified_at DATETIME , created_at DATETIME , otpValidTime DATETIME , verified TEXT , delFlag TEXT, legal_flag TEXT, logged_in TEXT ,  mobile TEXT , otp INTEGER , country_code TEXT , district_id INTEGER , zone_id INTEGER , unit_id INTEGER , user_level INTEGER  , user_sublevel INTEGER , wing INTEGER  , wing_desc TEXT , designation TEXT,  syncStatus TEXT,  profile_pic_name TEXT,  profile_pic_path TEXT,  comments  TEXT,    remarks  TEXT   ) ; ";
            System.out.println("Table creation  query: " + query);
            // Returns the constant; because the value is a compile-time constant string, Java
            // interns it, so every call returns the same String instance rather than a new copy.
            return query;
        }

        else if (tableName.equalsIgnoreCase("my_details"))
        {
            // Built from pieces that each begin with ', ', so the comma sits at the start of every
            // column after id. A dropped comma does not necessarily fail: SQLite accepts a type
            // name made of several words, so ', name TEXT' followed by ' token TEXT' would read as
            // one column name of type 'TEXT token TEXT' and token would silently vanish. Mostly
            // mirrors users, but adds userId and success, lacks the profile_pic columns, and types
            // otp as TEXT. delFlag defaults to 'N' and syncStatus to 'Y'; a default applies only
            // when an INSERT leaves the column out, and an explicit NULL stays NULL.
            query = "CREATE TABLE my_details ( id INTEGER  " +
                    ", added_by INTEGER" +
                    ", userId TEXT" +
                    ", srlNo INTEGER " +
                    ", name TEXT   " +
                    ", name_mal TEXT   " +
                    ", token TEXT " +
                    ", app_version TEXT " +
                    ", modified_at datetime " +
                    ", created_at datetime " +
                    ", otpValidTime DATETIME " +
                    ", verified TEXT " +
                    ", delFlag TEXT DEFAULT 'N' " +
                    ",  legal_flag TEXT " +
                    ",  logged_in TEXT " +
                    ",  mobile TEXT " +
                    ",  otp TEXT " +
                    ",  country_code TEXT " +
                    ", district_id INTEGER " +
                    ", zone_id INTEGER " +
                    ", unit_id INTEGER " +
                    ", user_level INTEGER  " +
                    ", user_sublevel INTEGER " +
                    ", wing INTEGER " +
                    ", wing_desc TEXT   " +
                    ", designation TEXT  " +
                    ", success TEXT" +
                    ",  syncStatus TEXT DEFAULT 'Y'" +
                    ",  comments  TEXT" +
                    ",    remarks  TEXT   " +
                    ")  ";

            // The printed label names the table here and in most later branches, while some
            // branches print 'query1' instead; the label only affects the log and has no effect on
            // the returned text.
            System.out.println("Table creation  my_details: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("districts"))
        {
            // zones_count, units_count and members_count are TEXT, so sorting or comparing them
            // works on text: '9' sorts after '10', and members_count > '5' is true for '60' but
            // false for '100'. A numeric comparison needs CAST(members_count AS INTEGER). Only
            // this level of the districts, zones and units tables has a country column; zones and
            // units carry parent ids instead.
            query = "CREATE TABLE districts ( id INTEGER, added_by INTEGER, srlNo INTEGER , name TEXT, name_mal TEXT, modified_at datetime, created_at datetime, zones_count TEXT, units_count TEXT, members_count TEXT,  country TEXT,  delFlag TEXT, syncStatus TEXT,  comments  TEXT,    remarks  TEXT   ) " ;

            System.out.println("Table creation  districts: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("zones"))
        {
            // modified_at here is the only column in this method with DEFAULT current_timestamp;
            // SQLite fills it with UTC text in 'YYYY-MM-DD HH:MM:SS' form when an INSERT leaves it
            // out, while other tables leave an omitted modified_at as NULL. created_at has no such
            // default. district_id has no FOREIGN KEY clause, so nothing stops it from holding an
            // id that names no row in districts.
            query = "CREATE TABLE zones ( id INTEGER, added_by INTEGER, srlNo INTEGER , name TEXT, name_mal TEXT, modified_at datetime default current_timestamp, created_at datetime, district_id integer , units_count TEXT, members_count TEXT,  delFlag TEXT, syncStatus TEXT,  comments  TEXT,    remarks  TEXT   ) " ;

            System.out.println("Table creation  zones: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("units"))
        {
            // Holds both zone_id and district_id, so a unit's district can be read without going
            // through zones, but nothing keeps the two consistent: a unit whose zone sits in
            // district 3 can still carry district_id 4. members_count is TEXT, like the counts in
            // districts and zones, and sorts as text.
            query = "CREATE TABLE units ( id INTEGER, added_by INTEGER, srlNo INTEGER , name TEXT, name_mal TEXT, modified_at datetime , created_at datetime , zone_id INTEGER , district_id INTEGER , members_count TEXT , delFlag TEXT , syncStatus TEXT,  comments  TEXT,    remarks  TEXT   ) " ;

            System.out.println("Table creation  units: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("members"))
        {
            // Pieces end with ',' rather than start with one; each piece except the last must keep
            // it, and the final ' pk_offset  TEXT' has none so that ')' closes the list.
            // syncStatus, delFlag and fee_paid default to 'N', mobile_self to 'Y', and jobState
            // and jobCountry to '', so a row inserted without them reads 'N', 'Y' or '' rather
            // than NULL. age is TEXT, so age > 30 compares as text once TEXT affinity turns 30
            // into '30': an age of '5' counts as greater than 30. fee_amount is INTEGER and
            // compares as a number.
            query = "  CREATE TABLE members ( id   INTEGER," +
                    "      srlNo  INTEGER," +
                    "      modified_at datetime," +
                    "   created_at  datetime," +
                    "    syncStatus  TEXT DEFAULT 'N' ," +
                    "      delFlag  TEXT DEFAULT 'N' ," +
                    "     legal_flag  TEXT," +
                    "     otp   TEXT," +
                    "     country TEXT," +
                    "    country_code TEXT," +
                    "    district_id INTEGER," +
                    "    zone_id  INTEGER," +
                    "    unit_id  INTEGER," +
                    "    user_level  INTEGER," +
                    "    user_sublevel INTEGER," +
                    "    added_by   INTEGER," +
                    "    wing   TEXT," +
                    "      wing_desc  TEXT," +
                    "    designation TEXT," +
                    "    fee_paid TEXT DEFAULT 'N' ," +
                    "    fee_amount INTEGER ," +
                    "    memberName  TEXT," +
                    "     memberName_mal TEXT," +
                    "     gender   TEXT," +
                    "      age    TEXT," +
                    "       married    TEXT," +
                    "       houseName  TEXT," +
                    "     memberPlace  TEXT," +
                    "     memberPost   TEXT," +
                    "     memberPinCode  TEXT," +
                    "   memberPanchayath TEXT," +
                    "   memberMunicipality TEXT," +
                    "   memberCorporation TEXT," +
                    "   memberThalook  TEXT," +
                    "   memberDistrict TEXT," +
                    "    memberState TEXT," +
                    "   memberMobile TEXT," +
                    "    mobile_self TEXT DEFAULT 'Y'," +
                    "   memberMobile2 TEXT," +
                    "    whatsapp  TEXT," +
                    "    memberEmail TEXT," +
                    "    bloodGroup  TEXT," +
                    "    job   TEXT," +
                    "    jobOthers  TEXT," +
                    "    jobState  TEXT DEFAULT ''," +
                    "    jobCountry  TEXT DEFAULT ''," +
                    "    education  TEXT," +
                    "    educationOthers TEXT," +
                    "    institution  TEXT," +
                    "    educationQualification TEXT," +
                        "  jobDescription TEXT," +
                    "    languages  TEXT," +
                    "    strengthArea TEXT," +
                    "    strengthAreaOthers TEXT," +
                    "    workArea  TEXT," +
                    "    workAreaOthers  TEXT," +
                    "    fill_status  TEXT," +
                    "    profile_pic_name TEXT," +
                    "  profile_pic_path TEXT," +
                    "  comments  TEXT," +
                    "    remarks  TEXT," +
                    "    qhls_2020  TEXT," +
                    "    qhls_2020_marhala  TEXT," +
                    "    pk_offset  TEXT" +
                    "    ) ";
            System.out.println("Table creation  members: " + query);
            // Returns the form without UNIQUE on id. getQueryWithUnique builds the same column
            // list with id UNIQUE; a change to the columns here needs the same change there, or
            // the two ways of creating members produce tables that INSERTs without a column list
            // cannot both use.
            return query;
        }
        else if (tableName.equalsIgnoreCase("unit_survey"))
        {
            // One wide row per survey. district_id, zone_id and unit_id are INTEGER but added_by
            // is TEXT, unlike the INTEGER added_by of users, districts and members. unitName,
            // zoneName and districtName are stored as text beside the ids, so renaming a unit in
            // units does not change them. municipality and corporation default to '', syncStatus
            // and delFlag to 'N'; every other survey field is TEXT with no default, so an omitted
            // one is NULL.
            query = " CREATE TABLE unit_survey (  id INTEGER, srlNo INTEGER,  " +
                    "district_id INTEGER, zone_id  INTEGER, unit_id  INTEGER,  added_by TEXT, " +
                    "modified_at datetime, created_at  datetime,  syncStatus  TEXT DEFAULT 'N' , delFlag  TEXT DEFAULT 'N' , " +
                    " unitName TEXT, zoneName TEXT, districtName TEXT, revenueDistrict TEXT, thalook TEXT, panchayath TEXT,  " +
                    "municipality TEXT DEFAULT '', corporation TEXT DEFAULT '',  unitBorder TEXT, institutions TEXT,  " +
                    "palli_name TEXT, palli_situation TEXT, palli_locationLink TEXT,  palli_secretary TEXT, " +
                    "palli_secretary_number TEXT, palli_president TEXT, palli_president_number TEXT,  palli_khatheeb TEXT, " +
                    "palli_khatheeb_number TEXT,  palli_imaam TEXT,  palli_imaam_number TEXT, palli_imaam_location TEXT, " +
                    "palli_staff_count TEXT, palli_fecilities TEXT,  madrasa_name TEXT, madrasa_situation TEXT, madrasa_locationLink TEXT, " +
                    "madrasa_head TEXT, madrasa_head_number TEXT,  madrasa_sylabus TEXT, madrasa_classes_low TEXT, madrasa_classes_high TEXT,  " +
                    "madrasa_teachers_female TEXT, madrasa_teachers_male TEXT, madrasa_students_girl TEXT, madrasa_students_boys TEXT,  " +
                    "office_name TEXT, office_locationLink TEXT, office_space_area TEXT, office_contactNo TEXT, office_ownership TEXT,  " +
                    "qhls_name TEXT, qhls_day TEXT, qhls_time TEXT, qhls_locationLink TEXT, qhls_teacher TEXT, qhls_teacher_number TEXT,  " +
                    " qhls_convenor TEXT, qhls_convenor_number TEXT, qhls_students_female TEXT, qhls_students_male TEXT, cre_name TEXT, cre_day TEXT, cre_time TEXT, cre_locationLink TEXT, cre_teacher TEXT, cre_teacher_number TEXT,  " +
                    " cre_convenor TEXT, cre_convenor_number TEXT, cre_students_female TEXT, cre_students_male TEXT, zakat_cell_name TEXT, zakat_convenor TEXT, zakat_convenor_number TEXT, zakat_needees TEXT,  " +
                    "social_medias TEXT, social_media_leader TEXT, social_media_leader_number TEXT,  otherInstitutions TEXT,  comments  TEXT,    remarks  TEXT    ) ";
            System.out.println("Table creation  unit_survey: " + query);
            // The long piece list relies on each piece ending with a comma; without one,
            // 'palli_name TEXT palli_situation TEXT' would be read as a single column palli_name
            // of type 'TEXT palli_situation TEXT' instead of raising an error, and code that later
            // reads palli_situation would fail with no such column.
            return query;
        }
        else if (tableName.equalsIgnoreCase("inbox"))
        {
            // readFlag defaults to 'N', so a message inserted without it is stored with 'N'.
            // delFlag and syncStatus have no default here and stay NULL when omitted, so a filter
            // such as delFlag = 'N' skips those rows, because a comparison with NULL is never
            // true. timestamp is TEXT beside the DATETIME created_at and modified_at, and nothing
            // keeps them in agreement.
            query = "CREATE TABLE inbox ( id INTEGER,  member_id INTEGER,  messageType TEXT, messageFrom TEXT,  title TEXT, message TEXT, timestamp TEXT,  delFlag TEXT, syncStatus TEXT, readFlag TEXT  DEFAULT 'N',  created_at DATETIME , modified_at DATETIME,  navigation_type  TEXT,    navigation_button_label  TEXT,    navigation_url  TEXT,    backend_query  TEXT,    comments  TEXT,    remarks  TEXT   ) " ;
            System.out.println("Table creation  inbox: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("literals"))
        {
            // type defaults to the text '0', because the column is TEXT; comparing it with the
            // number 0 still matches, since TEXT affinity turns the 0 into '0' before comparing.
            // name carries no UNIQUE, so two rows may share a name and a lookup by name may return
            // both.
            query = " CREATE TABLE literals ( id INTEGER, name TEXT, type TEXT  DEFAULT '0' , sub_type TEXT, category TEXT, sub_category TEXT, literal_eng TEXT, literal_mal TEXT, modified_at datetime , created_at datetime,  delFlag TEXT , syncStatus TEXT) " ;
            System.out.println("Table creation  literals: " + query);
            return query;
        }

        else if (tableName.equalsIgnoreCase("taluk"))
        {
            // The first of several tables sharing the shape id, name, name_mal, district,
            // district_mal. district holds a name as text rather than a numeric id, so it matches
            // rows of other tables only when the spelling agrees exactly. No key, so calling
            // insertTalukDetails twice leaves each id present twice.
            query = "CREATE TABLE taluk ( id INTEGER, name TEXT, name_mal TEXT , district TEXT, district_mal TEXT) ";
            System.out.println("Table creation  query1: " + query);
            // The table created from this text is empty; insertTalukDetails fills it with 77 rows
            // and must run on the same database afterwards.
            return query;
        }

        else if (tableName.equalsIgnoreCase("taluk"))
        {
            query = "CREATE TABLE taluk ( id INTEGER, name TEXT, name_mal TEXT , district TEXT, district_mal TEXT) ";
            System.out.println("Table creation  query1: " + query);
            return query;
        }

        else if (tableName.equalsIgnoreCase("corporation"))
        {
            // Same five columns as taluk; insertCorporation fills it with six rows, each in a
            // different district.
            query = "CREATE TABLE corporation ( id INTEGER, name TEXT, name_mal TEXT , district TEXT, district_mal TEXT) ";
            System.out.println("Table creation  corporation: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("municipality"))
        {
            // Same shape again; insertMunicipaliy fills ids 1 to 87, grouped by district.
            query = "CREATE TABLE municipality ( id INTEGER, name TEXT, name_mal TEXT , district TEXT, district_mal TEXT) ";
            System.out.println("Table creation  query1: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("panchayath"))
        {
            // Same shape. insertPanchayathDetails lists the columns in a different order, id,
            // district, district_mal, name, name_mal; the explicit column list in each INSERT is
            // what maps the values, so the declared order here can change without breaking it, but
            // renaming a column would break every one of those INSERTs.
            query = "CREATE TABLE panchayath ( id INTEGER, name TEXT, name_mal TEXT , district TEXT, district_mal TEXT) ";
            System.out.println("Table creation  query1: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("postoffices"))
        {
            // Extends the shared shape with pincode, taluk, taluk_mal, suboffice and
            // suboffice_mal. pincode is TEXT, so '673612' stays a six-character string; a lookup
            // with the number 673612 still matches, because TEXT affinity turns the number into
            // '673612' before comparing.
            query = "CREATE TABLE postoffices ( id INTEGER, name TEXT, name_mal TEXT , pincode TEXT , district TEXT, district_mal TEXT, taluk TEXT, taluk_mal TEXT,  suboffice TEXT, suboffice_mal TEXT) ";
            System.out.println("Table creation  query1: " + query);
            // After insertPostOffices the table holds 48 rows and only six of these ten columns
            // carry values.
            return query;
        }
        else if (tableName.equalsIgnoreCase("executive_members"))
        {
            // id is UNIQUE, so a second INSERT with an existing id fails with a constraint error
            // unless it uses a conflict clause such as OR REPLACE; several rows with a NULL id are
            // still allowed, because SQLite treats NULLs as distinct under UNIQUE. attendance_1,
            // attendance_2 and attendance_3 default to 'A'. pk_offset is INTEGER here but TEXT in
            // members, so the same number is stored with different storage classes in the two
            // tables.
            query = " CREATE TABLE executive_members ( id INTEGER UNIQUE" +
                    ", user_level INTEGER  " +
                    ", user_sublevel INTEGER  " +
                    ", district_id INTEGER " +
                    ", zone_id INTEGER " +
                    ", unit_id INTEGER " +
                    ", user_sublevel_desc TEXT  " +
                    ", departments TEXT  " +
                    ", member_id INTEGER " +
                    ", country_code TEXT " +
                    ", mobile TEXT " +
                    ", name TEXT  " +
                    ", name_mal TEXT  " +
                    ", srlNo INTEGER " +
                    ", wing INTEGER  " +
                    ", wing_desc TEXT  " +
                    ", modified_at datetime " +
                    ", created_at datetime " +
                    ", verified TEXT " +
                    ", delFlag TEXT " +
                    ", attendance_1 TEXT DEFAULT 'A' " +
                    ", attendance_2 TEXT DEFAULT 'A' " +
                    ", attendance_3 TEXT DEFAULT 'A' " +
                    ", syncStatus TEXT  " +
                    ", added_by INTEGER " +
                    ", designation TEXT  " +
                    ", comments TEXT " +
                    ", remarks TEXT " +
                    ", pk_offset INTEGER  " +
                    ")";

            // Printed with the label 'query1', which does not name the table; in the log the table
            // has to be read from the statement that follows the label.
            System.out.println("Table creation  query1: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("executives_departments"))
        {
            // Also UNIQUE on id. member_id is INTEGER but executive_id is TEXT. When executive_id
            // is compared with an INTEGER column such as executive_members.id, SQLite applies
            // numeric affinity to the text side first, so '12' matches 12; compared with the
            // string literal '12' it stays a text comparison and does not match '012'.
            query = " CREATE TABLE executives_departments ( id INTEGER UNIQUE" +
                    ", user_level INTEGER  " +
                    ", user_sublevel INTEGER  " +
                    ", district_id INTEGER " +
                    ", zone_id INTEGER " +
                    ", unit_id INTEGER " +
                    ", department TEXT  " +
                    ", member_id INTEGER " +
                    ", executive_id TEXT " +
                    ", wing INTEGER  " +
                    ", modified_at datetime " +
                    ", created_at datetime " +
                    ", delFlag TEXT " +
                    ", syncStatus TEXT  " +
                    ", added_by INTEGER  " +
                    ")";

            System.out.println("Table creation  query1: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("nerpatham_subscribers"))
        {
            // id is UNIQUE like executive_members. Unlike most tables, district_id, zone_id,
            // unit_id and member_id are TEXT here, so a test against an INTEGER column of another
            // table converts the text to a number first, while a test against a string literal
            // such as '7' compares text and does not match '07'. entry_date is TEXT beside the
            // datetime created_at and modified_at.
            query = " CREATE TABLE nerpatham_subscribers ( " +
                    " id INTEGER  UNIQUE" +
                    ",  subscription_no TEXT " +
                    ",  ledger TEXT " +
                    ",  old_member TEXT " +
                    ",  receipt_no TEXT " +
                    ",  memberName TEXT " +
                    ",  houseName TEXT " +
                    ",  memberPlace TEXT " +
                    ",  memberPost TEXT " +
                    ",  memberPincode TEXT " +
                    ",  memberMobile TEXT " +
                    ",  memberDistrict TEXT " +
                    ",  district_id TEXT " +
                    ",  zone_id TEXT " +
                    ",  unit_id TEXT " +
                    ",  districtName TEXT " +
                    ",  zoneName TEXT " +
                    ",  unitName TEXT " +
                    ",  syncStatus TEXT " +
                    ",  entry_date TEXT " +
                    ",  member_id TEXT " +
                    ",  freetext_1 TEXT " +
                    ",  delFlag TEXT " +
                    ",  comments TEXT " +
                    ",  modified_at datetime " +
                    ",  created_at datetime )";

            System.out.println("Table creation  nerpatham_subscribers: " + query);
            return query;
        }

        else if (tableName.equalsIgnoreCase("meetings_details"))
        {
            // Opens with the columns the meetings tables share: id, the two timestamps, delFlag,
            // syncStatus, meeting_type, meeting_level, meeting_sublevel, district_id, zone_id,
            // unit_id, wing and wing_desc; meetings_participants, meetings_agenda and
            // meetings_minutes insert meeting_id right after id. Dates and times are kept twice,
            // as TEXT such as meeting_period_startdate and meeting_time and as INTEGER *_unix
            // values, and nothing keeps each pair in step, so any writer has to set both. No
            // column here has a default.
            query = " CREATE TABLE  meetings_details ( " +
                    " id INTEGER " +
                    ",  modified_at datetime " +
                    ",  created_at datetime " +
                    ",  delFlag TEXT " +
                    ",  syncStatus TEXT " +
                    ",  meeting_type TEXT " +
                    ",  meeting_level TEXT " +
                    ",  meeting_sublevel TEXT " +
                    ",  district_id INTEGER " +
                    ",  zone_id INTEGER " +
                    ",  unit_id INTEGER " +
                    ",  wing INTEGER " +
                    ",  wing_desc TEXT " +
                    ",  status TEXT " +
                    ",  status_desc TEXT " +
                    ",  meeting_name TEXT " +
                    ",  meeting_name_mal TEXT " +
                    ",  meeting_mode TEXT " +
                    ",  meeting_url TEXT " +
                    ",  meeting_period TEXT " +
                    ",  meeting_period_text TEXT " +
                    ",  meeting_period_startdate TEXT " +
                    ",  meeting_period_enddate TEXT " +
                    ",  meeting_period_startdate_unix INTEGER " +
                    ",  meeting_period_enddate_unix INTEGER " +
                    ",  meeting_frequency TEXT " +
                    ",  meeting_bimonth INTEGER " +
                    ",  meeting_month INTEGER " +
                    ",  meeting_biweek INTEGER " +
                    ",  meeting_week INTEGER " +
                    ",  meeting_date TEXT " +
                    ",  meeting_time TEXT " +
                    ",  meeting_time_unix INTEGER " +
                    ",  meeting_location TEXT " +
                    ",  chair TEXT " +
                    ",  chair_member_id TEXT " +
                    ",  added_by TEXT " +
                    ",  added_by_name TEXT " +
                    ",  comments TEXT " +
                    " )";

            System.out.println("Table creation  meetings_details: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("meetings_schedule"))
        {
            // Same leading columns as meetings_details. meeting_day, meeting_week and
            // meeting_month are TEXT here, while meetings_details types meeting_week and
            // meeting_month as INTEGER; copying the number 3 from there stores it here as the text
            // '3', and sorting these columns gives '10' before '9'.
            query = " CREATE TABLE meetings_schedule ( " +
                    " id INTEGER " +
                    ",  modified_at datetime " +
                    ",  created_at datetime " +
                    ",  delFlag TEXT " +
                    ",  syncStatus TEXT " +
                    ",  meeting_type TEXT " +
                    ",  meeting_level TEXT " +
                    ",  meeting_sublevel TEXT " +
                    ",  district_id INTEGER " +
                    ",  zone_id INTEGER " +
                    ",  unit_id INTEGER " +
                    ",  wing INTEGER " +
                    ",  wing_desc TEXT " +
                    ",  meeting_name TEXT " +
                    ",  meeting_name_mal TEXT " +
                    ",  meeting_day TEXT " +
                    ",  meeting_week TEXT " +
                    ",  meeting_month TEXT " +
                    ",  meeting_frequency TEXT" +
                    ",   added_by TEXT " +
                    ",  added_by_name TEXT " +
                    " )";

            System.out.println("Table creation  meetings_schedule: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("meetings_participants"))
        {
            // Rows reach a meeting only through meeting_id, and with no UNIQUE on meeting_id and
            // member_id together, the same member can be entered twice for one meeting. user_level
            // and user_sublevel are TEXT here but INTEGER in users, members and executive_members.
            // attendance_1 has no default, unlike the 'A' default of the same column in
            // executive_members, so an omitted value is NULL here.
            query = " CREATE TABLE meetings_participants ( " +
                    " id INTEGER " +
                    ",  meeting_id INTEGER " +
                    ",  modified_at datetime " +
                    ",  created_at datetime " +
                    ",  delFlag TEXT " +
                    ",  syncStatus TEXT " +
                    ",  meeting_type TEXT " +
                    ",  meeting_level TEXT " +
                    ",  meeting_sublevel TEXT " +
                    ",  district_id INTEGER " +
                    ",  zone_id INTEGER " +
                    ",  unit_id INTEGER " +
                    ",  wing INTEGER " +
                    ",  wing_desc TEXT " +
                    ",  user_level TEXT " +
                    ",  user_sublevel TEXT " +
                    ",  user_sublevel_desc TEXT " +
                    ",  departments TEXT " +
                    ",  meeting_name TEXT " +
                    ",  meeting_name_mal TEXT " +
                    ",  member_id INTEGER " +
                    ",  admin_level INTEGER " +
                    ",  member_name TEXT " +
                    ",  member_mobile TEXT " +
                    ",  participation_type TEXT " +
                    ",  attendance_1 TEXT " +
                    ",  leave_reason TEXT " +
                    ",  attendance_pre TEXT " +
                    ",  leave_reason_pre TEXT " +
                    ",  notification_flag TEXT " +
                    ",  notification_id TEXT " +
                    ",  added_by TEXT " +
                    ",  added_by_name TEXT " +
                    ",  comments TEXT " +
                    " )";

            System.out.println("Table creation  meetings_participants: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("meetings_agenda"))
        {
            // srlNo is INTEGER, so ORDER BY srlNo sorts 2 before 10. The agenda column's type is
            // written in lowercase 'text', which SQLite reads exactly like TEXT because type names
            // are matched without regard to case. status and status_desc are separate columns with
            // nothing tying one to the other.
            query = " CREATE TABLE meetings_agenda ( " +
                    " id INTEGER " +
                    ",  meeting_id INTEGER " +
                    ",  modified_at datetime " +
                    ",  created_at datetime " +
                    ",  delFlag TEXT " +
                    ",  syncStatus TEXT " +
                    ",  meeting_type TEXT " +
                    ",  meeting_level TEXT " +
                    ",  meeting_sublevel TEXT " +
                    ",  district_id INTEGER " +
                    ",  zone_id INTEGER " +
                    ",  unit_id INTEGER " +
                    ",  wing INTEGER " +
                    ",  wing_desc TEXT " +
                    ",  meeting_name TEXT " +
                    ",  meeting_name_mal TEXT " +
                    ",  srlNo INTEGER " +
                    ",  agenda_heading TEXT " +
                    ",  agenda text" +
                    ",  agenda_owner_id INTEGER " +
                    ",  agenda_owner_name TEXT " +
                    ",  agenda_owner_mobile TEXT " +
                    ",  agenda_type TEXT " +
                    ",  agenda_edc TEXT " +
                    ",  status TEXT " +
                    ",  status_desc TEXT " +
                    ",  added_by TEXT " +
                    ",  added_by_name TEXT " +
                    ",  comments TEXT " +
                    ",  remarks TEXT " +
                    " )";

            System.out.println("Table creation  meetings_agenda: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("meetings_minutes"))
        {
            // Mirrors meetings_agenda with minutes_* columns in place of agenda_*, and adds
            // minutes_follower_id, minutes_follower_name and minutes_follower_mobile beside the
            // owner columns. Owner and follower ids are INTEGER while their names and mobiles are
            // TEXT.
            query = " CREATE TABLE  meetings_minutes ( " +
                    " id INTEGER " +
                    ",  meeting_id INTEGER " +
                    ",  modified_at datetime " +
                    ",  created_at datetime " +
                    ",  delFlag TEXT " +
                    ",  syncStatus TEXT " +
                    ",  meeting_type TEXT " +
                    ",  meeting_level TEXT " +
                    ",  meeting_sublevel TEXT " +
                    ",  district_id INTEGER " +
                    ",  zone_id INTEGER " +
                    ",  unit_id INTEGER " +
                    ",  wing INTEGER " +
                    ",  wing_desc TEXT " +
                    ",  meeting_name TEXT " +
                    ",  meeting_name_mal TEXT " +
                    ",  srlNo INTEGER " +
                    ",  minutes_heading TEXT " +
                    ",  minutes text" +
                    ",  minutes_owner_id INTEGER " +
                    ",  minutes_owner_name TEXT " +
                    ",  minutes_owner_mobile TEXT " +
                    ",  minutes_follower_id INTEGER " +
                    ",  minutes_follower_name TEXT " +
                    ",  minutes_follower_mobile TEXT " +
                    ",  minutes_type TEXT " +
                    ",  minutes_edc TEXT " +
                    ",  status TEXT " +
                    ",  status_desc TEXT " +
                    ",  added_by TEXT " +
                    ",  added_by_name TEXT " +
                    ",  comments TEXT " +
                    ",  remarks TEXT " +
                    " )";

            System.out.println("Table creation  meetings_minutes: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("profcon_students"))
        {
            // The last column spans two pieces, 'notice_handedOver TEXT ' and ' DEFAULT 'No' ',
            // which together give it the default 'No'; present, fee and transportation have no
            // default and start as NULL. phone and whatsapp are TEXT, so a number keeps any
            // leading '+' or 0 exactly as typed. campus_id and the district, unit and zone ids are
            // integer, the rest TEXT.
            query = " CREATE TABLE profcon_students ( " +
                    "id integer" +
                    ", created_at datetime" +
                    ", name TEXT" +
                    ", place TEXT" +
                    ", address TEXT" +
                    ", district TEXT" +
                    ", post_office TEXT" +
                    ", pincode TEXT" +
                    ", age TEXT" +
                    ", gender TEXT" +
                    ", phone TEXT" +
                    ", whatsapp TEXT" +
                    ", phone_self TEXT" +
                    ", campus_district TEXT" +
                    ", campus_id integer" +
                        ", campus TEXT" +
                        ", campus_location TEXT" +
                        ", course TEXT" +
                        ", year_start TEXT" +
                        ", year_end TEXT" +
                        ", created_by TEXT" +
                        ", email TEXT" +
                        ", fee TEXT" +
                        ", transportation TEXT" +
                        ", from_device TEXT" +
                        ", district_id integer" +
                        ", unit_id integer" +
                        ", zone_id integer" +
                        ", delFlag TEXT" +
                        ", modified_at datetime" +
                        ",  present TEXT" +
                        ", comments TEXT" +
                        ", remarks TEXT" +
                        ",  notice_handedOver TEXT " +
                    " DEFAULT 'No' " +
                ")  ";

            System.out.println("Table creation  profcon_students: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("profcon_districts"))
        {
            // A district list separate from districts, with state and country columns and
            // members_count as TEXT. It has no srlNo, added_by or syncStatus column, so a query
            // that selects srlNo as it would from districts fails here with no such column.
            query = " CREATE TABLE  profcon_districts ( " +
                    "id INTEGER " +
                        ", name TEXT" +
                        ", name_mal TEXT" +
                        ", modified_at datetime" +
                        ", created_at datetime" +
                        ", members_count TEXT " +
                        ", state TEXT " +
                        ", country TEXT " +
                        ", delFlag TEXT " +
                    " ) ";

            System.out.println("Table creation  profcon_districts: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("profcon_institutionlist"))
        {
            // Keeps both district_id and districtName, so the name is a stored copy that nothing
            // refreshes when the district's name changes elsewhere. Some types are written as
            // lowercase 'text' and delFlag as 'TEXT'; both give TEXT affinity.
            query = " CREATE TABLE profcon_institutionlist ( " +
                    "id INTEGER " +
                    ", name text " +
                    ", place text " +
                    ", district_id INTEGER " +
                    ", districtName text " +
                    ", insti_type text" +
                    ", delFlag TEXT" +
                    ",  modified_at datetime" +
                    ", created_at datetime " +
                    " ) ";

            System.out.println("Table creation  profcon_institutionlist: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("panchayath_units_alloted"))
        {
            // Type and default are split across two pieces, as in 'local_body_type TEXT ' and '
            // DEFAULT '' '; the spaces at each joint keep 'TEXT' and 'DEFAULT' apart.
            // local_body_type and ward default to '', delFlag to 'N'. panchayath_id is INTEGER
            // like the id of the panchayath table, and panchayath_name and
            // panchayath_district_name are stored beside it as text that nothing keeps in step
            // with that table.
            query = " CREATE TABLE  panchayath_units_alloted ( " +
                    "id INTEGER" +
                    ", modified_at datetime " +
                    ", created_at datetime " +
                    ", district_id INTEGER " +
                    ", zone_id INTEGER" +
                    ", unit_id INTEGER" +
                    ", local_body_type TEXT " +
                    " DEFAULT '' " +
                    ", panchayath_id INTEGER" +
                    ", ward TEXT " +
                    " DEFAULT ''" +
                    ", panchayath_name TEXT " +
                    ", panchayath_district_id INTEGER " +
                    ", panchayath_district_name TEXT " +
                    ", added_by INTEGER" +
                    ", delFlag TEXT " +
                    " DEFAULT 'N'" +
                    ", comments TEXT " +
                    ", remarks TEXT " +
                    " ) ";

            System.out.println("Table creation  panchayath_units_alloted: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("panchayath_main_spots"))
        {
            // Same leading columns as panchayath_units_alloted, plus panchayath_unit_link_id and
            // the spot_* fields. Every spot_* column defaults to '', so a spot inserted with only
            // its ids reads empty strings, and a check such as spot_image IS NULL finds none of
            // them; a test for '' does. spot_owner_member_id is TEXT with default '', unlike the
            // INTEGER member_id columns elsewhere.
            query = " CREATE TABLE panchayath_main_spots ( " +
                    "id INTEGER" +
                    ", modified_at datetime " +
                    ", created_at datetime " +
                    ", district_id INTEGER " +
                    ", zone_id INTEGER" +
                    ", unit_id INTEGER" +
                    ", local_body_type TEXT " +
                        " DEFAULT '' " +
                    ", panchayath_id INTEGER" +
                    ",   ward TEXT " +
                    " DEFAULT ''" +
                    ", panchayath_name TEXT " +
                    ", panchayath_district_id INTEGER " +
                    ", panchayath_district_name TEXT  " +
                    ", panchayath_unit_link_id INTEGER" +
                    ", spot_type TEXT " +
                    " DEFAULT ''" +
                    ", spot_name TEXT " +
                    " DEFAULT ''" +
                    ", spot_location TEXT " +
                    " DEFAULT ''" +
                    ", spot_owner_name TEXT " +
                    " DEFAULT ''" +
                    ", spot_owner_mobile TEXT " +
                    " DEFAULT ''" +
                    ", spot_owner_member_id TEXT " +
                    " DEFAULT ''" +
                    ", spot_material_needed TEXT " +
                    " DEFAULT ''" +
                    ", spot_material_distributed TEXT " +
                    " DEFAULT ''" +
                    ", spot_image TEXT " +
                    " DEFAULT ''" +
                        ", added_by INTEGER" +
                        ", delFlag TEXT " +
                        " DEFAULT 'N'" +
                        ", comments TEXT " +
                        ", remarks TEXT " +
                        " ) ";

            System.out.println("Table creation  panchayath_main_spots: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("wisdom_waves_broad_lists"))
        {
            // Holds both id and blist_id as INTEGER with no constraint on either, so repeated
            // values are allowed in both. blist_members_count is INTEGER, unlike the TEXT counts
            // in districts, zones and units, so it sorts numerically: 9 before 10.
            query = " CREATE TABLE wisdom_waves_broad_lists ( " +
                    "id INTEGER " +
                    ", unit_id INTEGER " +
                    ", zone_id INTEGER " +
                    ", district_id INTEGER " +
                    ", member_id INTEGER " +
                    ", modified_at datetime " +
                    ", created_at datetime " +
                    ", blist_id INTEGER " +
                    ", blist_name TEXT " +
                    ", blist_description TEXT " +
                    ", blist_members_count INTEGER " +
                    ", delFlag TEXT " +
                    ", comments TEXT " +
                    ", remarks TEXT ) " +
                    "  ";

            System.out.println("Table creation  wisdom_waves_broad_lists: " + query);
            return query;
        }

        else if (tableName.equalsIgnoreCase("wisdom_relief_personal_data"))
        {
            // Uses updated_at where the other tables use modified_at, so shared code that sets
            // modified_at gets a no such column error here. family_head_age, family_members_count
            // and the per-group counts are INTEGER, so sums and comparisons on them are numeric;
            // the help fields from iftharkitB through other_given_helps are TEXT. created_at and
            // updated_at come after remarks, near the end of the column list, which matters only
            // for INSERTs without a column list.
            query = " CREATE TABLE wisdom_relief_personal_data (" +
                    "id INTEGER" +
                    ",district_id INTEGER " +
                    ",zone_id INTEGER " +
                    ",unit_id INTEGER " +
                    ",family_ration_card_no TEXT " +
                    ",ration_card_type TEXT " +
                    ",family_head_name TEXT " +
                    ",family_head_gender TEXT " +
                    ",family_head_age INTEGER" +
                    ",family_head_surname TEXT " +
                    ",family_panchayath TEXT " +
                    ",family_contact TEXT " +
                    ",family_reason_to_include TEXT " +
                    ",zakath_status TEXT " +
                    ",zakath_type TEXT " +
                    ",zakath_family_residence TEXT " +
                    ",family_members_count INTEGER" +
                    ",boys_count INTEGER" +
                    ",girls_count INTEGER" +
                    ",old_people_count INTEGER" +
                    ",orphan_count INTEGER" +
                    ",widow_count INTEGER" +
                    ",terminal_sick_count INTEGER" +
                    ",zakath_family_help_available TEXT " +
                    ",zakath_help_method TEXT " +
                    ",zakath_help_other_methods TEXT " +
                    ",iftharkitB TEXT " +
                    ",eidkiswa TEXT " +
                    ",foodkit TEXT " +
                    ",housebuilt TEXT " +
                    ",educationalhelp TEXT " +
                    ",freeration TEXT " +
                    ",otherhelps TEXT " +
                    ",other_given_helps TEXT " +
                    ",added_by TEXT " +
                    ",delFlag TEXT " +
                    ",verified TEXT " +
                    ",statusData text " +
                    ",statusKit text " +
                    ",comments text " +
                    ",remarks text " +
                    ",created_at datetime" +
                    ",updated_at datetime" +
                    ",iftharkitS text" +
                    ",udhiyath text" +
                    ")  ";

            System.out.println("Table creation  wisdom_relief_personal_data: " + query);
            return query;
        }


        else if (tableName.equalsIgnoreCase("user_sms"))
        {
            // The joint between ', sms_mobile TEXT ' and 'DEFAULT '' ' depends on the trailing
            // space of the first piece; without it the text reads 'TEXTDEFAULT' and no longer
            // declares a default. member_id is TEXT and defaults to 'N', as do attendance and
            // delFlag; sms_mobile and sms_body default to ''. unix_time INTEGER and real_time TEXT
            // hold a time in two forms that nothing keeps in agreement.
            query = " CREATE TABLE user_sms ( " +
                    "id INTEGER" +
                    ", modified_at datetime " +
                    ", created_at datetime " +
                    ", unix_time INTEGER " +
                    ", real_time TEXT" +
                    ", sms_mobile TEXT " +
                    "DEFAULT '' " +
                    ", sms_body TEXT " +
                    " DEFAULT ''" +
                    ", member_id TEXT " +
                    " DEFAULT 'N'" +
                    ", member_mobile TEXT  " +
                    ", attendance TEXT " +
                    " DEFAULT 'N'" +
                    ", delFlag TEXT " +
                    " DEFAULT 'N'" +
                    ", comments TEXT " +
                    ", remarks TEXT " +
                    " ) ";

            System.out.println("Table creation  user_sms: " + query);
            return query;
        }

        else if (tableName.equalsIgnoreCase("qhls_quiz_master"))
        {
            // start_time_epoch and end_time_epoch are INTEGER, so comparisons on them are numeric:
            // 999 < 1000 holds, whereas as TEXT '999' would sort after '1000'. time and quiz_date
            // are TEXT beside them. active_flag, valued_flag and mark_display have no defaults, so
            // an omitted value is NULL and matches neither 'Y' nor 'N'.
            query = " CREATE TABLE qhls_quiz_master ( " +
                    "id INTEGER " +
                    ", modified_at datetime " +
                    ", created_at datetime " +
                    ", active_flag TEXT" +
                    ", quiz_type TEXT  " +
                    ", quiz_name TEXT  " +
                    ", quiz_date TEXT  " +
                    ", quiz_questions_count INTEGER " +
                    ", quiz_maximum_mark INTEGER " +
                    ", max_attempt INTEGER " +
                    ", time TEXT  " +
                    ", start_time_epoch INTEGER " +
                    ", end_time_epoch INTEGER " +
                    ", valued_flag TEXT" +
                    ", mark_display TEXT " +
                    ", delFlag TEXT" +
                    ", remarks TEXT " +
                    ", comments TEXT " +
                    " ) ";

            System.out.println("Table creation  qhls_quiz_master: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("qhls_quiz_questions"))
        {
            // quiz_id holds an id matching qhls_quiz_master.id, with no FOREIGN KEY clause.
            // qSrlNum is INTEGER, so ORDER BY qSrlNum gives 1, 2, 10 rather than the text order 1,
            // 10, 2. Neither qId nor the pair quiz_id and qSrlNum is unique, so a repeated
            // download of the same questions adds a second copy of each.
            query = " CREATE TABLE qhls_quiz_questions (" +
                    "id INTEGER" +
                    ", modified_at datetime" +
                    ", created_at datetime" +
                    ", delFlag TEXT" +
                    ", syncStatus TEXT" +
                    ", quiz_id INTEGER" +
                    ", qType TEXT" +
                    ", qSrlNum INTEGER" +
                    ", qId INTEGER" +
                    ", qText TEXT" +
                    ", optionA TEXT" +
                    ", optionB TEXT" +
                    ", optionC TEXT" +
                    ", optionD TEXT" +
                    ", optionCorrect TEXT" +
                    ", mark INTEGER" +
                    ", remarks TEXT" +
                    ", comments TEXT" +
                    ") ";

            System.out.println("Table creation  qhls_quiz_questions: " + query);
            return query;
        }

        else if (tableName.equalsIgnoreCase("qhls_quiz_attempts"))
        {
            // questions_list, answers_correct, answers_selected, answers_selected_with_qId and
            // valuation_mark_list are each a single TEXT value per row. marks_total and
            // quiz_maximum_mark are INTEGER, so totals sum numerically, but quiz_questions_count
            // is TEXT here although it is INTEGER in qhls_quiz_master. quiz_name and quiz_date
            // share names with columns in qhls_quiz_master, with nothing linking their values.
            query = " CREATE TABLE qhls_quiz_attempts (" +
                    "id INTEGER" +
                    ", modified_at datetime" +
                    ", created_at datetime" +
                    ", delFlag TEXT" +
                    ", syncStatus TEXT" +
                    ", quiz_id INTEGER" +
                    ", member_id INTEGER" +
                    ", start_time_epoch INTEGER" +
                    ", end_time_epoch INTEGER" +
                    ", start_time TEXT" +
                    ", end_time TEXT" +
                    ", status_flag TEXT" +
                    ", submitted_flag TEXT" +
                    ", questions_list TEXT" +
                    ", answers_correct TEXT" +
                    ", answers_selected TEXT" +
                    ", answers_selected_with_qId TEXT" +
                    ", valuation_mark_list TEXT" +
                    ", valuation_remarks TEXT" +
                    ", marks_total INTEGER" +
                    ", quiz_maximum_mark INTEGER" +
                    ", quiz_name TEXT" +
                    ", quiz_date TEXT" +
                    ", quiz_questions_count TEXT" +
                    ", remarks TEXT" +
                    ", comments TEXT" +
                    ") ";

            System.out.println("Table creation  qhls_quiz_attempts: " + query);
            return query;
        }

        else {
            // Any name not matched above, including the empty string, gives null, so a caller must
            // check for null before executing the text.
            return null;
        }
    }
    /**
     * Recognises one name only, 'members' in any case, and returns its CREATE TABLE text with id
     * declared UNIQUE. Every other name, including 'users', returns the empty string the variable
     * starts with rather than null, so callers test with isEmpty() instead of a null check; this
     * differs from getQuery, which returns null. A null tablename throws NullPointerException at
     * the comparison.
     */
    public String getQueryWithUnique(String tablename){
        String QueryToCreate = "";
        if(tablename.equalsIgnoreCase("members")){
            // Same columns and defaults as the members branch of getQuery, in the same order; only
            // id gains UNIQUE. With UNIQUE, a second INSERT of id 42 fails with a constraint
            // error, INSERT OR REPLACE deletes the old row with id 42 and writes the new one, and
            // INSERT OR IGNORE keeps the old row and drops the new one. A table created from this
            // text rejects duplicate ids that a table created from getQuery would accept.
            QueryToCreate = "  CREATE TABLE members ( " +
                    "id   INTEGER UNIQUE, " +
                    "     srlNo  INTEGER, " +
                    "     modified_at datetime,   " +
                    "created_at  datetime, " +
                    "   syncStatus  TEXT DEFAULT 'N' , " +
                    "     delFlag  TEXT DEFAULT 'N' , " +
                    "    legal_flag  TEXT, " +
                    "    otp   TEXT, " +
                    "    country TEXT, " +
                    "   country_code TEXT, " +
                    "   district_id INTEGER, " +
                    "   zone_id  INTEGER, " +
                    "   unit_id  INTEGER, " +
                    "   user_level  INTEGER, " +
                    "   user_sublevel INTEGER, " +
                    "   added_by   INTEGER, " +
                    "   wing   TEXT, " +
                    "     wing_desc  TEXT, " +
                    "   designation TEXT, " +
                    "   fee_paid TEXT DEFAULT 'N' , " +
                    "   fee_amount INTEGER , " +
                    "   memberName  TEXT, " +
                    "    memberName_mal TEXT, " +
                    "    gender   TEXT, " +
                    "     age    TEXT, " +
                    "      married    TEXT, " +
                    "      houseName  TEXT, " +
                    "    memberPlace  TEXT, " +
                    "    memberPost   TEXT, " +
                    "    memberPinCode  TEXT," +
                    "  memberPanchayath TEXT, " +
                    "  memberMunicipality TEXT, " +
                    "  memberCorporation TEXT, " +
                    "  memberThalook  TEXT, " +
                    "  memberDistrict TEXT, " +
                    "   memberState TEXT, " +
                    "  memberMobile TEXT, " +
                    "   mobile_self TEXT DEFAULT 'Y', " +
                    "  memberMobile2 TEXT, " +
                    "   whatsapp  TEXT, " +
                    "   memberEmail TEXT, " +
                    "   bloodGroup  TEXT, " +
                    "   job   TEXT, " +
                    "   jobOthers  TEXT, " +
                    "   jobState  TEXT DEFAULT '', " +
                    "   jobCountry  TEXT DEFAULT '', " +
                    "   education  TEXT, " +
                    "   educationOthers TEXT, " +
                    "   institution  TEXT, " +
                    "   educationQualification TEXT," +
                    " jobDescription TEXT, " +
                    "   languages  TEXT, " +
                    "   strengthArea TEXT, " +
                    "   strengthAreaOthers TEXT, " +
                    "   workArea  TEXT, " +
                    "   workAreaOthers  TEXT, " +
                    "   fill_status  TEXT, " +
                    "   profile_pic_name TEXT," +
                    " profile_pic_path TEXT, " +
                    " comments  TEXT, " +
                    "   remarks  TEXT, " +
                    "   qhls_2020  TEXT, " +
                    "   qhls_2020_marhala  TEXT, " +
                    "   pk_offset  TEXT " +
                    "   ) ";

            // Printed only when the name matched; the empty-string path logs nothing.
            System.out.println("Table creation  members: " + QueryToCreate);

        }


        return QueryToCreate;
    }

    /**
     * Runs one INSERT that writes ids 1 to 77 into taluk, so the table must already exist, created
     * from getQuery("taluk"); otherwise execSQL throws an SQLException reporting no such table.
     * Nothing checks for existing rows, and taluk has no key, so a second call adds another 77
     * rows and leaves each id twice.
     */
    public void insertTalukDetails(SQLiteDatabase database){
        String itemUpdate = "" ;

        // Rows run by district with contiguous ids: Thiruvananthapuram 1 to 6, Kollam 7 to 12,
        // Pathanamthitta 13 to 18, Alappuzha 19 to 24, Kottayam 25 to 29, Idukki 30 to 34,
        // Ernakulam 35 to 41, Thrissur 42 to 48, Palakkad 49 to 54, Malappuram 55 to 61, Kozhikode
        // 62 to 65, Wayanad 66 to 68, Kannur 69 to 73, Kasaragod 74 to 77. In every row name_mal
        // repeats name and district_mal repeats district. Spellings differ between tables:
        // 'Chenganoor' here, 'Chengannur' in municipality.
        itemUpdate = " INSERT INTO taluk (id,name,name_mal,district,district_mal) values (1,'Neyyattinkara','Neyyattinkara','Thiruvananthapuram','Thiruvananthapuram'),(2,'Kattakkada','Kattakkada','Thiruvananthapuram','Thiruvananthapuram'),(3,'Chirayinkeezhu','Chirayinkeezhu','Thiruvananthapuram','Thiruvananthapuram'),(4,'Varkala','Varkala','Thiruvananthapuram','Thiruvananthapuram'),(5,'Nedumangadu','Nedumangadu','Thiruvananthapuram','Thiruvananthapuram'),(6,'Thiruvananthapuram','Thiruvananthapuram','Thiruvananthapuram','Thiruvananthapuram'),(7,'Punalur','Punalur','Kollam','Kollam'),(8,'Pathanapuram','Pathanapuram','Kollam','Kollam'),(9,'Kottarakkara','Kottarakkara','Kollam','Kollam'),(10,'Kunnathoor','Kunnathoor','Kollam','Kollam'),(11,'Kollam','Kollam','Kollam','Kollam'),(12,'Karunagappally','Karunagappally','Kollam','Kollam'),(13,'Adoor','Adoor','Pathanamthitta','Pathanamthitta'),(14,'Mallappally','Mallappally','Pathanamthitta','Pathanamthitta'),(15,'Thiruvalla','Thiruvalla','Pathanamthitta','Pathanamthitta'),(16,'Ranni','Ranni','Pathanamthitta','Pathanamthitta'),(17,'Kozhencherry','Kozhencherry','Pathanamthitta','Pathanamthitta'),(18,'Konni','Konni','Pathanamthitta','Pathanamthitta'),(19,'Cherthala','Cherthala','Alappuzha','Alappuzha'),(20,'Ambalappuzha','Ambalappuzha','Alappuzha','Alappuzha'),(21,'Kuttanad','Kuttanad','Alappuzha','Alappuzha'),(22,'Karthikappally','Karthikappally','Alappuzha','Alappuzha'),(23,'Mavelikkara','Mavelikkara','Alappuzha','Alappuzha'),(24,'Chenganoor','Chenganoor','Alappuzha','Alappuzha'),(25,'Kottayam','Kottayam','Kottayam','Kottayam'),(26,'Vaikom','Vaikom','Kottayam','Kottayam'),(27,'Kanjirappally','Kanjirappally','Kottayam','Kottayam'),(28,'Meenachil','Meenachil','Kottayam','Kottayam'),(29,'Changanasserry','Changanasserry','Kottayam','Kottayam'),(30,'Devikulam','Devikulam','Idukki','Idukki'),(31,'Thodupuzha','Thodupuzha','Idukki','Idukki'),(32,'Peermedu','Peermedu','Idukki','Idukki'),(33,'Udumbanchola','Udumbanchola','Idukki','Idukki'),(34,'Idukki','Idukki','Idukki','Idukki'),(35,'Kanayannur','Kanayannur','Ernakulam','Ernakulam'),(36,'Kochi','Kochi','Ernakulam','Ernakulam'),(37,'Aluva','Aluva','Ernakulam','Ernakulam'),(38,'Kunnathunad','Kunnathunad','Ernakulam','Ernakulam'),(39,'Kothamangalam','Kothamangalam','Ernakulam','Ernakulam'),(40,'Muvattupuzha','Muvattupuzha','Ernakulam','Ernakulam'),(41,'Paravur','Paravur','Ernakulam','Ernakulam'),(42,'Kodungallur','Kodungallur','Thrissur','Thrissur'),(43,'Chavakkad','Chavakkad','Thrissur','Thrissur'),(44,'Mukundapuram','Mukundapuram','Thrissur','Thrissur'),(45,'Thrissur','Thrissur','Thrissur','Thrissur'),(46,'Thalapilly','Thalapilly','Thrissur','Thrissur'),(47,'Chalakudy','Chalakudy','Thrissur','Thrissur'),(48,'Kunnamkulam','Kunnamkulam','Thrissur','Thrissur'),(49,'Palakkad','Palakkad','Palakkad','Palakkad'),(50,'Chittur','Chittur','Palakkad','Palakkad'),(51,'Alathoor','Alathoor','Palakkad','Palakkad'),(52,'Mannarkkad','Mannarkkad','Palakkad','Palakkad'),(53,'Ottappalam','Ottappalam','Palakkad','Palakkad'),(54,'Pattambi','Pattambi','Palakkad','Palakkad'),(55,'Perinthalmanna','Perinthalmanna','Malappuram','Malappuram'),(56,'Eranad','Eranad','Malappuram','Malappuram'),(57,'Nilambur','Nilambur','Malappuram','Malappuram'),(58,'Tirur','Tirur','Malappuram','Malappuram'),(59,'Ponnani','Ponnani','Malappuram','Malappuram'),(60,'Thiroorangadi','Thiroorangadi','Malappuram','Malappuram'),(61,'Kondotty','Kondotty','Malappuram','Malappuram'),(62,'Kozhikode','Kozhikode','Kozhikode','Kozhikode'),(63,'Koyilandy','Koyilandy','Kozhikode','Kozhikode'),(64,'Vadakara','Vadakara','Kozhikode','Kozhikode'),(65,'Thamarassery','Thamarassery','Kozhikode','Kozhikode'),(66,'Mananthavady','Mananthavady','Wayanad','Wayanad'),(67,'Vythiri','Vythiri','Wayanad','Wayanad'),(68,'Sulthan Bathery','Sulthan Bathery','Wayanad','Wayanad'),(69,'Taliparamba','Taliparamba','Kannur','Kannur'),(70,'Thalassery','Thalassery','Kannur','Kannur'),(71,'Kannur','Kannur','Kannur','Kannur'),(72,'Iritty','Iritty','Kannur','Kannur'),(73,'Payyannur','Payyannur','Kannur','Kannur'),(74,'Hosdurg','Hosdurg','Kasaragod','Kasaragod'),(75,'Vellarikundu','Vellarikundu','Kasaragod','Kasaragod'),(76,'Manjeshwaram','Manjeshwaram','Kasaragod','Kasaragod'),(77,'Kasaragod','Kasaragod','Kasaragod','Kasaragod')";
        // The whole list is one statement, and SQLite applies a single statement atomically, so it
        // inserts all 77 rows or, on an error, none of them.
        database.execSQL(itemUpdate);
    }

    /**
     * Requires the corporation table from getQuery("corporation") and writes ids 1 to 6 in one
     * statement. No key, so a repeat call duplicates all six rows.
     */
    public void insertCorporation(SQLiteDatabase database){
        String itemUpdate = "" ;

        // In five of the six rows the corporation's name equals its district's name; id 3 is the
        // exception, with name 'Kochi' under district 'Ernakulam'. A lookup that finds a
        // corporation by district name alone therefore gets 'Kochi' only for 'Ernakulam'.
        itemUpdate = " INSERT INTO corporation (id,name,name_mal,district,district_mal) values " +
                " (1,'Thiruvananthapuram','Thiruvananthapuram','Thiruvananthapuram','Thiruvananthapuram'),"+
                "  (2,'Kollam','Kollam','Kollam','Kollam'),"+
                "  (3,'Kochi','Kochi','Ernakulam','Ernakulam'),"+
                "  (4,'Thrissur','Thrissur','Thrissur','Thrissur'),"+
                "  (5,'Kozhikode','Kozhikode','Kozhikode','Kozhikode'),"+
                "  (6,'Kannur','Kannur','Kannur','Kannur') ";

        database.execSQL(itemUpdate);
    }

    /**
     * Requires the municipality table to exist and appends ids 1 to 87 in one statement; a second
     * call adds all 87 again, since the table has no key.
     */
    public void insertMunicipaliy(SQLiteDatabase database){
        String itemUpdate = "" ;
        // Grouped by district with contiguous ids, but the district order differs from taluk:
        // Alappuzha, 9 to 14, comes before Pathanamthitta, 15 to 18. Counts per district are
        // Thiruvananthapuram 4, Kollam 4, Alappuzha 6, Pathanamthitta 4, Idukki 2, Kottayam 6,
        // Ernakulam 13, Thrissur 7, Palakkad 7, Malappuram 12, Kozhikode 7, Wayanad 3, Kannur 9
        // and Kasaragod 3, summing to 87. Some names contain spaces, a hyphen or lowercase words,
        // such as 'Paravoor south' and 'Chittur - Tattamangalam', and an exact match must include
        // them.
        itemUpdate = " INSERT INTO municipality (id,name,name_mal,district,district_mal) values"+
                "  (1,'Attingal','Attingal','Thiruvananthapuram','Thiruvananthapuram'),"+
                "  (2,'Neyyattinkara','Neyyattinkara','Thiruvananthapuram','Thiruvananthapuram'),"+
                "  (3,'Nedumangad','Nedumangad','Thiruvananthapuram','Thiruvananthapuram'),"+
                "  (4,'Varkala','Varkala','Thiruvananthapuram','Thiruvananthapuram'),"+
                "  (5,'Karunagappally','Karunagappally','Kollam','Kollam'),"+
                "  (6,'Paravoor south','Paravoor south','Kollam','Kollam'),"+
                "  (7,'Punalur','Punalur','Kollam','Kollam'),"+
                "  (8,'Kottarakkara','Kottarakkara','Kollam','Kollam'),"+
                "  (9,'Alappuzha','Alappuzha','Alappuzha','Alappuzha'),"+
                "  (10,'Chengannur','Chengannur','Alappuzha','Alappuzha'),"+
                "  (11,'Cherthala','Cherthala','Alappuzha','Alappuzha'),"+
                "  (12,'Kayamkulam','Kayamkulam','Alappuzha','Alappuzha'),"+
                "  (13,'Mavelikkara','Mavelikkara','Alappuzha','Alappuzha'),"+
                "  (14,'Harippad','Harippad','Alappuzha','Alappuzha'),"+
                "  (15,'Adoor','Adoor','Pathanamthitta','Pathanamthitta'),"+
                "  (16,'Pathanamthitta','Pathanamthitta','Pathanamthitta','Pathanamthitta'),"+
                "  (17,'Thiruvalla','Thiruvalla','Pathanamthitta','Pathanamthitta'),"+
                "  (18,'Pandalam','Pandalam','Pathanamthitta','Pathanamthitta'),"+
                "  (19,'Thodupuzha','Thodupuzha','Idukki','Idukki'),"+
                "  (20,'Kattappana','Kattappana','Idukki','Idukki'),"+
                "  (21,'Kottayam','Kottayam','Kottayam','Kottayam'),"+
                "  (22,'Palai','Palai','Kottayam','Kottayam'),"+
                "  (23,'Vaikom','Vaikom','Kottayam','Kottayam'),"+
                "  (24,'Changanacherry','Changanacherry','Kottayam','Kottayam'),"+
                "  (25,'Ettumanoor','Ettumanoor','Kottayam','Kottayam'),"+
                "  (26,'Erattupertta','Erattupertta','Kottayam','Kottayam'),"+
                "  (27,'Aluva','Aluva','Ernakulam','Ernakulam'),"+
                "  (28,'Angamaly','Angamaly','Ernakulam','Ernakulam'),"+
                "  (29,'Kalamassery','Kalamassery','Ernakulam','Ernakulam'),"+
                "  (30,'Kothamangalam','Kothamangalam','Ernakulam','Ernakulam'),"+
                "  (31,'Muvattupuzha','Muvattupuzha','Ernakulam','Ernakulam'),"+
                "  (32,'North Paravoor','North Paravoor','Ernakulam','Ernakulam'),"+
                "  (33,'Marad','Marad','Ernakulam','Ernakulam'),"+
                "  (34,'Perumbavoor','Perumbavoor','Ernakulam','Ernakulam'),"+
                "  (35,'Thrikkakara','Thrikkakara','Ernakulam','Ernakulam'),"+
                "  (36,'Thripunithura','Thripunithura','Ernakulam','Ernakulam'),"+
                "  (37,'Eloor','Eloor','Ernakulam','Ernakulam'),"+
                "  (38,'Piravam','Piravam','Ernakulam','Ernakulam'),"+
                "  (39,'Koothattukulam','Koothattukulam','Ernakulam','Ernakulam'),"+
                "  (40,'Chalakkudy','Chalakkudy','Thrissur','Thrissur'),"+
                "  (41,'Chavakkad','Chavakkad','Thrissur','Thrissur'),"+
                "  (42,'Guruvayoor','Guruvayoor','Thrissur','Thrissur'),"+
                "  (43,'Irinjalakkuda','Irinjalakkuda','Thrissur','Thrissur'),"+
                "  (44,'Kodungallur','Kodungallur','Thrissur','Thrissur'),"+
                "  (45,'Kunnamkulam','Kunnamkulam','Thrissur','Thrissur'),"+
                "  (46,'Vadakkancherry','Vadakkancherry','Thrissur','Thrissur'),"+
                "  (47,'Ottappalam','Ottappalam','Palakkad','Palakkad'),"+
                "  (48,'Palakkad','Palakkad','Palakkad','Palakkad'),"+
                "  (49,'Shornur','Shornur','Palakkad','Palakkad'),"+
                "  (50,'Chittur - Tattamangalam','Chittur - Tattamangalam','Palakkad','Palakkad'),"+
                "  (51,'Pattambi','Pattambi','Palakkad','Palakkad'),"+
                "  (52,'Cherppulassery','Cherppulassery','Palakkad','Palakkad'),"+
                "  (53,'Mannarkkadu','Mannarkkadu','Palakkad','Palakkad'),"+
                "  (54,'Malappuram','Malappuram','Malappuram','Malappuram'),"+
                "  (55,'Manjeri','Manjeri','Malappuram','Malappuram'),"+
                "  (56,'Kottakkal','Kottakkal','Malappuram','Malappuram'),"+
                "  (57,'Nilambur','Nilambur','Malappuram','Malappuram'),"+
                "  (58,'Perinthalmanna','Perinthalmanna','Malappuram','Malappuram'),"+
                "  (59,'Ponnani','Ponnani','Malappuram','Malappuram'),"+
                "  (60,'Tirur','Tirur','Malappuram','Malappuram'),"+
                "  (61,'Parappanangadi','Parappanangadi','Malappuram','Malappuram'),"+
                "  (62,'Valancherry','Valancherry','Malappuram','Malappuram'),"+
                "  (63,'Thirurangadi','Thirurangadi','Malappuram','Malappuram'),"+
                "  (64,'Tanur','Tanur','Malappuram','Malappuram'),"+
                "  (65,'Kondotty','Kondotty','Malappuram','Malappuram'),"+
                "  (66,'Koyilandy','Koyilandy','Kozhikode','Kozhikode'),"+
                "  (67,'Vadakara','Vadakara','Kozhikode','Kozhikode'),"+
                "  (68,'Payyoli','Payyoli','Kozhikode','Kozhikode'),"+
                "  (69,'Mukkam','Mukkam','Kozhikode','Kozhikode'),"+
                "  (70,'Koduvally','Koduvally','Kozhikode','Kozhikode'),"+
                "  (71,'Ramanattukara','Ramanattukara','Kozhikode','Kozhikode'),"+
                "  (72,'Feroke','Feroke','Kozhikode','Kozhikode'),"+
                "  (73,'Kalpetta','Kalpetta','Wayanad','Wayanad'),"+
                "  (74,'Mananthavady','Mananthavady','Wayanad','Wayanad'),"+
                "  (75,'Sulthan Bathery','Sulthan Bathery','Wayanad','Wayanad'),"+
                "  (76,'Kuthuparamba','Kuthuparamba','Kannur','Kannur'),"+
                "  (77,'Mattannur','Mattannur','Kannur','Kannur'),"+
                "  (78,'Payyannur','Payyannur','Kannur','Kannur'),"+
                "  (79,'Thalassery','Thalassery','Kannur','Kannur'),"+
                "  (80,'Thaliparamba','Thaliparamba','Kannur','Kannur'),"+
                "  (81,'Anthoor','Anthoor','Kannur','Kannur'),"+
                "  (82,'Panoor','Panoor','Kannur','Kannur'),"+
                "  (83,'Iritty','Iritty','Kannur','Kannur'),"+
                "  (84,'Sreekandapuram','Sreekandapuram','Kannur','Kannur'),"+
                "  (85,'Kasaragod','Kasaragod','Kasaragod','Kasaragod'),"+
                "  (86,'Kanhangad','Kanhangad','Kasaragod','Kasaragod'),"+
                "  (87,'Nileswaram','Nileswaram','Kasaragod','Kasaragod') ";

        // execSQL returns nothing and reports failure only by throwing, so reaching the end of
        // this method means all 87 rows went in.
        database.execSQL(itemUpdate);
    }

    /**
     * Seeds the postoffices table with one multi-row INSERT, like the municipality insert: the
     * post offices of Kozhikode and Malappuram with their pin codes. name_mal and district_mal
     * hold the same text as name and district; taluk and suboffice are left empty.
     */
    public void insertPostOffices(SQLiteDatabase database){
        String itemUpdate = "" ;
        // Kozhikode takes ids 1 to 27 and Malappuram 28 to 48. Only six of the table's ten columns
        // are listed, and taluk, taluk_mal, suboffice and suboffice_mal have no default, so they
        // are stored as NULL: taluk = '' matches none of these rows, while taluk IS NULL matches
        // all 48. Names can differ in spelling from the panchayath list, e.g. 'Areekode' here
        // against 'Areekkode' at panchayath id 941.
        itemUpdate = " INSERT INTO postoffices (id,name,name_mal,pincode,district,district_mal) values"+
                "  (1,'Balussery','Balussery','673612','Kozhikode','Kozhikode'),"+
                "  (2,'Beypore','Beypore','673015','Kozhikode','Kozhikode'),"+
                "  (3,'Chevayur','Chevayur','673017','Kozhikode','Kozhikode'),"+
                "  (4,'Civil Station','Civil Station','673020','Kozhikode','Kozhikode'),"+
                "  (5,'Elathur','Elathur','673303','Kozhikode','Kozhikode'),"+
                "  (6,'Eranhipalam','Eranhipalam','673006','Kozhikode','Kozhikode'),"+
                "  (7,'Feroke','Feroke','673631','Kozhikode','Kozhikode'),"+
                "  (8,'Kallai','Kallai','673003','Kozhikode','Kozhikode'),"+
                "  (9,'Koduvally','Koduvally','673572','Kozhikode','Kozhikode'),"+
                "  (10,'Koyilandy','Koyilandy','673305','Kozhikode','Kozhikode'),"+
                "  (11,'Kozhikode','Kozhikode','673001','Kozhikode','Kozhikode'),"+
                "  (12,'Kunnamangalam','Kunnamangalam','673571','Kozhikode','Kozhikode'),"+
                "  (13,'Kuttiady','Kuttiady','673508','Kozhikode','Kozhikode'),"+
                "  (14,'Mankavu','Mankavu','673007','Kozhikode','Kozhikode'),"+
                "  (15,'Mavoor','Mavoor','673661','Kozhikode','Kozhikode'),"+
                "  (16,'Medical College','Medical College','673008','Kozhikode','Kozhikode'),"+
                "  (17,'Meenchanda','Meenchanda','673018','Kozhikode','Kozhikode'),"+
                "  (18,'Mukkam','Mukkam','673602','Kozhikode','Kozhikode'),"+
                "  (19,'Nadakkavu','Nadakkavu','673011','Kozhikode','Kozhikode'),"+
                "  (20,'Nadapuram','Nadapuram','673504','Kozhikode','Kozhikode'),"+
                "  (21,'Orkkatteri','Orkkatteri','673501','Kozhikode','Kozhikode'),"+
                "  (22,'Payyoli','Payyoli','673522','Kozhikode','Kozhikode'),"+
                "  (23,'Perambra','Perambra','673525','Kozhikode','Kozhikode'),"+
                "  (24,'Ramanattukara','Ramanattukara','673633','Kozhikode','Kozhikode'),"+
                "  (25,'Thamarassery','Thamarassery','673573','Kozhikode','Kozhikode'),"+
                "  (26,'Vadakara','Vadakara','673101','Kozhikode','Kozhikode'),"+
                "  (27,'West Hill','West Hill','673005','Kozhikode','Kozhikode'),"+
                "  (28,'Areekode','Areekode','673639','Malappuram','Malappuram'),"+
                "  (29,'Edappal','Edappal','679576','Malappuram','Malappuram'),"+
                "  (30,'Edavanna','Edavanna','676541','Malappuram','Malappuram'),"+
                "  (31,'Kondotty','Kondotty','673638','Malappuram','Malappuram'),"+
                "  (32,'Kottakkal','Kottakkal','676503','Malappuram','Malappuram'),"+
                "  (33,'Kuttippuram','Kuttippuram','679571','Malappuram','Malappuram'),"+
                "  (34,'Malappuram','Malappuram','676505','Malappuram','Malappuram'),"+
                "  (35,'Mankada','Mankada','679324','Malappuram','Malappuram'),"+
                "  (36,'Manjeri','Manjeri','676121','Malappuram','Malappuram'),"+
                "  (37,'Nilambur','Nilambur','679329','Malappuram','Malappuram'),"+
                "  (38,'Pandikkad','Pandikkad','676521','Malappuram','Malappuram'),"+
                "  (39,'Parappanangadi','Parappanangadi','676303','Malappuram','Malappuram'),"+
                "  (40,'Perinthalmanna','Perinthalmanna','679322','Malappuram','Malappuram'),"+
                "  (41,'Ponnani','Ponnani','679577','Malappuram','Malappuram'),"+
                "  (42,'Tanur','Tanur','676302','Malappuram','Malappuram'),"+
                "  (43,'Tenhipalam','Tenhipalam','673635','Malappuram','Malappuram'),"+
                "  (44,'Tirur','Tirur','676101','Malappuram','Malappuram'),"+
                "  (45,'Tirurangadi','Tirurangadi','676306','Malappuram','Malappuram'),"+
                "  (46,'Valanchery','Valanchery','676552','Malappuram','Malappuram'),"+
                "  (47,'Vengara','Vengara','676304','Malappuram','Malappuram'),"+
                "  (48,'Wandoor','Wandoor','679328','Malappuram','Malappuram') ";

        database.execSQL(itemUpdate);
    }



	/**
	 * Fills panchayath with ids 1 to 941 through 19 separate execSQL calls of up to 50 rows each,
	 * the last holding 41. Each call is atomic on its own but the series is not: if the tenth call
	 * throws, rows 1 to 450 stay in the table and a retry from the start duplicates them, unless
	 * the caller wraps all calls in one transaction with beginTransaction,
	 * setTransactionSuccessful and endTransaction. The database passed in must already hold the
	 * panchayath table.
	 */
	public void insertPanchayathDetails(SQLiteDatabase dbadapter) {
		// Thiruvananthapuram occupies ids 1 to 73, split across this call and the next. In this
		// block every row repeats the district in district_mal and the name in name_mal. Row 49
		// 'Pallikkal' has the same name as row 656 under Malappuram, so a lookup by name alone
		// returns both.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(1,'Thiruvananthapuram','Thiruvananthapuram','Amboori','Amboori' ), "
				+ "(2,'Thiruvananthapuram','Thiruvananthapuram','Anadu','Anadu' ), "
				+ "(3,'Thiruvananthapuram','Thiruvananthapuram','Anchuthengu','Anchuthengu' ), "
				+ "(4,'Thiruvananthapuram','Thiruvananthapuram','Andoorkonam','Andoorkonam' ), "
				+ "(5,'Thiruvananthapuram','Thiruvananthapuram','Aruvikkara','Aruvikkara' ), "
				+ "(6,'Thiruvananthapuram','Thiruvananthapuram','Aryanad','Aryanad' ), "
				+ "(7,'Thiruvananthapuram','Thiruvananthapuram','Aryancode','Aryancode' ), "
				+ "(8,'Thiruvananthapuram','Thiruvananthapuram','Athiyannoor','Athiyannoor' ), "
				+ "(9,'Thiruvananthapuram','Thiruvananthapuram','Azhoor','Azhoor' ), "
				+ "(10,'Thiruvananthapuram','Thiruvananthapuram','Balaramapuram','Balaramapuram' ), "
				+ "(11,'Thiruvananthapuram','Thiruvananthapuram','Chemmaruthy','Chemmaruthy' ), "
				+ "(12,'Thiruvananthapuram','Thiruvananthapuram','Chenkal','Chenkal' ), "
				+ "(13,'Thiruvananthapuram','Thiruvananthapuram','Cherunniyoor','Cherunniyoor' ), "
				+ "(14,'Thiruvananthapuram','Thiruvananthapuram','Chirayinkeezhu','Chirayinkeezhu' ), "
				+ "(15,'Thiruvananthapuram','Thiruvananthapuram','Edava','Edava' ), "
				+ "(16,'Thiruvananthapuram','Thiruvananthapuram','Elakamon','Elakamon' ), "
				+ "(17,'Thiruvananthapuram','Thiruvananthapuram','Kadaykkavoor','Kadaykkavoor' ), "
				+ "(18,'Thiruvananthapuram','Thiruvananthapuram','Kadinamkulam','Kadinamkulam' ), "
				+ "(19,'Thiruvananthapuram','Thiruvananthapuram','Kallara','Kallara' ), "
				+ "(20,'Thiruvananthapuram','Thiruvananthapuram','Kallikkadu','Kallikkadu' ), "
				+ "(21,'Thiruvananthapuram','Thiruvananthapuram','Kalliyoor','Kalliyoor' ), "
				+ "(22,'Thiruvananthapuram','Thiruvananthapuram','Kanjiramkulam','Kanjiramkulam' ), "
				+ "(23,'Thiruvananthapuram','Thiruvananthapuram','Karakulam','Karakulam' ), "
				+ "(24,'Thiruvananthapuram','Thiruvananthapuram','Karavaram','Karavaram' ), "
				+ "(25,'Thiruvananthapuram','Thiruvananthapuram','Karodu','Karodu' ), "
				+ "(26,'Thiruvananthapuram','Thiruvananthapuram','Karumkulam','Karumkulam' ), "
				+ "(27,'Thiruvananthapuram','Thiruvananthapuram','Kattakkada','Kattakkada' ), "
				+ "(28,'Thiruvananthapuram','Thiruvananthapuram','Keezhvillam','Keezhvillam' ), "
				+ "(29,'Thiruvananthapuram','Thiruvananthapuram','Kilimanoor','Kilimanoor' ), "
				+ "(30,'Thiruvananthapuram','Thiruvananthapuram','Kollayil','Kollayil' ), "
				+ "(31,'Thiruvananthapuram','Thiruvananthapuram','Kottukal','Kottukal' ), "
				+ "(32,'Thiruvananthapuram','Thiruvananthapuram','Kulathoor','Kulathoor' ), "
				+ "(33,'Thiruvananthapuram','Thiruvananthapuram','Kunnathukal','Kunnathukal' ), "
				+ "(34,'Thiruvananthapuram','Thiruvananthapuram','Kuttichal','Kuttichal' ), "
				+ "(35,'Thiruvananthapuram','Thiruvananthapuram','Madavoor','Madavoor' ), "
				+ "(36,'Thiruvananthapuram','Thiruvananthapuram','Malayinkil','Malayinkil' ), "
				+ "(37,'Thiruvananthapuram','Thiruvananthapuram','Manamboor','Manamboor' ), "
				+ "(38,'Thiruvananthapuram','Thiruvananthapuram','Mangalapuram','Mangalapuram' ), "
				+ "(39,'Thiruvananthapuram','Thiruvananthapuram','Manikkal','Manikkal' ), "
				+ "(40,'Thiruvananthapuram','Thiruvananthapuram','Maranaloor','Maranaloor' ), "
				+ "(41,'Thiruvananthapuram','Thiruvananthapuram','Mudakkal','Mudakkal' ), "
				+ "(42,'Thiruvananthapuram','Thiruvananthapuram','Nagroor','Nagroor' ), "
				+ "(43,'Thiruvananthapuram','Thiruvananthapuram','Nanniyodu','Nanniyodu' ), "
				+ "(44,'Thiruvananthapuram','Thiruvananthapuram','Navayikkulam','Navayikkulam' ), "
				+ "(45,'Thiruvananthapuram','Thiruvananthapuram','Nellanadu','Nellanadu' ), "
				+ "(46,'Thiruvananthapuram','Thiruvananthapuram','Otoor','Otoor' ), "
				+ "(47,'Thiruvananthapuram','Thiruvananthapuram','Ottasekharamangalam','Ottasekharamangalam' ), "
				+ "(48,'Thiruvananthapuram','Thiruvananthapuram','Pallichal','Pallichal' ), "
				+ "(49,'Thiruvananthapuram','Thiruvananthapuram','Pallikkal','Pallikkal' ), "
				+ "(50,'Thiruvananthapuram','Thiruvananthapuram','Panavoor','Panavoor' )");
		
		// Ids 51 to 100: Thiruvananthapuram ends at 73, giving it 73 rows, and Kollam starts at 74
		// with no gap. Because ids run on across districts, a district's rows can be found by id
		// range only while these blocks stay as written; a query on district = 'Kollam' does not
		// depend on the ids.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(51,'Thiruvananthapuram','Thiruvananthapuram','Pangode','Pangode' ), "
				+ "(52,'Thiruvananthapuram','Thiruvananthapuram','Parassala','Parassala' ), "
				+ "(53,'Thiruvananthapuram','Thiruvananthapuram','Pazhayakunnummal','Pazhayakunnummal' ), "
				+ "(54,'Thiruvananthapuram','Thiruvananthapuram','Peringammala','Peringammala' ), "
				+ "(55,'Thiruvananthapuram','Thiruvananthapuram','Perunkadavila','Perunkadavila' ), "
				+ "(56,'Thiruvananthapuram','Thiruvananthapuram','Poovachal','Poovachal' ), "
				+ "(57,'Thiruvananthapuram','Thiruvananthapuram','Poovar','Poovar' ), "
				+ "(58,'Thiruvananthapuram','Thiruvananthapuram','Pothencode','Pothencode' ), "
				+ "(59,'Thiruvananthapuram','Thiruvananthapuram','Pulimath','Pulimath' ), "
				+ "(60,'Thiruvananthapuram','Thiruvananthapuram','Pullambara','Pullambara' ), "
				+ "(61,'Thiruvananthapuram','Thiruvananthapuram','Thirupuram','Thirupuram' ), "
				+ "(62,'Thiruvananthapuram','Thiruvananthapuram','Tholikkodu','Tholikkodu' ), "
				+ "(63,'Thiruvananthapuram','Thiruvananthapuram','Uzhamalaykkal','Uzhamalaykkal' ), "
				+ "(64,'Thiruvananthapuram','Thiruvananthapuram','Vakkam','Vakkam' ), "
				+ "(65,'Thiruvananthapuram','Thiruvananthapuram','Vamanapuram','Vamanapuram' ), "
				+ "(66,'Thiruvananthapuram','Thiruvananthapuram','Vellanad','Vellanad' ), "
				+ "(67,'Thiruvananthapuram','Thiruvananthapuram','Vellarada','Vellarada' ), "
				+ "(68,'Thiruvananthapuram','Thiruvananthapuram','Vembayam','Vembayam' ), "
				+ "(69,'Thiruvananthapuram','Thiruvananthapuram','Venganoor','Venganoor' ), "
				+ "(70,'Thiruvananthapuram','Thiruvananthapuram','Vetoor','Vetoor' ), "
				+ "(71,'Thiruvananthapuram','Thiruvananthapuram','Vilappil','Vilappil' ), "
				+ "(72,'Thiruvananthapuram','Thiruvananthapuram','Vilavoorkal','Vilavoorkal' ), "
				+ "(73,'Thiruvananthapuram','Thiruvananthapuram','Vithura','Vithura' ), "
				+ "(74,'Kollam','Kollam','Adichanalloor','Adichanalloor' ), "
				+ "(75,'Kollam','Kollam','Alappad','Alappad' ), "
				+ "(76,'Kollam','Kollam','Alayamon','Alayamon' ), "
				+ "(77,'Kollam','Kollam','Anchal','Anchal' ), "
				+ "(78,'Kollam','Kollam','Ariencavu','Ariencavu' ), "
				+ "(79,'Kollam','Kollam','Chadayamangalam','Chadayamangalam' ), "
				+ "(80,'Kollam','Kollam','Chathannoor','Chathannoor' ), "
				+ "(81,'Kollam','Kollam','Chavara','Chavara' ), "
				+ "(82,'Kollam','Kollam','Chirakkara','Chirakkara' ), "
				+ "(83,'Kollam','Kollam','Chithara','Chithara' ), "
				+ "(84,'Kollam','Kollam','Clappana','Clappana' ), "
				+ "(85,'Kollam','Kollam','East Kallada','East Kallada' ), "
				+ "(86,'Kollam','Kollam','Edamulakkal','Edamulakkal' ), "
				+ "(87,'Kollam','Kollam','Elamadu','Elamadu' ), "
				+ "(88,'Kollam','Kollam','Elampalloor','Elampalloor' ), "
				+ "(89,'Kollam','Kollam','Ezhukone','Ezhukone' ), "
				+ "(90,'Kollam','Kollam','Ittiva','Ittiva' ), "
				+ "(91,'Kollam','Kollam','Kadakkal','Kadakkal' ), "
				+ "(92,'Kollam','Kollam','Kalluvathukkal','Kalluvathukkal' ), "
				+ "(93,'Kollam','Kollam','Karavaloor','Karavaloor' ), "
				+ "(94,'Kollam','Kollam','Kareepra','Kareepra' ), "
				+ "(95,'Kollam','Kollam','Kottamkara','Kottamkara' ), "
				+ "(96,'Kollam','Kollam','Kulakkada','Kulakkada' ), "
				+ "(97,'Kollam','Kollam','Kulasekharapuram','Kulasekharapuram' ), "
				+ "(98,'Kollam','Kollam','Kulathoopuzha','Kulathoopuzha' ), "
				+ "(99,'Kollam','Kollam','Kummil','Kummil' ), "
				+ "(100,'Kollam','Kollam','Kundara','Kundara' )");
		
		// Ids 101 to 150: Kollam ends at 141, 68 rows from 74, and Pathanamthitta starts at 142.
		// Rows 125 'Sooranad North' and 126 'Sooranad South' differ only in the last word, and row
		// 116 'Pattazhi Vadakkekara' begins with the whole of row 115 'Pattazhi', so LIKE
		// 'Pattazhi%' returns both while name = 'Pattazhi' returns one.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(101,'Kollam','Kollam','Kunnathur','Kunnathur' ), "
				+ "(102,'Kollam','Kollam','Mayyanadu','Mayyanadu' ), "
				+ "(103,'Kollam','Kollam','Melila','Melila' ), "
				+ "(104,'Kollam','Kollam','Munroethuruthu','Munroethuruthu' ), "
				+ "(105,'Kollam','Kollam','Mylom','Mylom' ), "
				+ "(106,'Kollam','Kollam','Mynagappally','Mynagappally' ), "
				+ "(107,'Kollam','Kollam','Nedumpana','Nedumpana' ), "
				+ "(108,'Kollam','Kollam','Neduvathoor','Neduvathoor' ), "
				+ "(109,'Kollam','Kollam','Neendakara','Neendakara' ), "
				+ "(110,'Kollam','Kollam','Nilamel','Nilamel' ), "
				+ "(111,'Kollam','Kollam','Oachira','Oachira' ), "
				+ "(112,'Kollam','Kollam','Panayam','Panayam' ), "
				+ "(113,'Kollam','Kollam','Panmana','Panmana' ), "
				+ "(114,'Kollam','Kollam','Pathanapuram','Pathanapuram' ), "
				+ "(115,'Kollam','Kollam','Pattazhi','Pattazhi' ), "
				+ "(116,'Kollam','Kollam','Pattazhi Vadakkekara','Pattazhi Vadakkekara' ), "
				+ "(117,'Kollam','Kollam','Pavithreswaram','Pavithreswaram' ), "
				+ "(118,'Kollam','Kollam','Perayam','Perayam' ), "
				+ "(119,'Kollam','Kollam','Perinad','Perinad' ), "
				+ "(120,'Kollam','Kollam','Piravanthoor','Piravanthoor' ), "
				+ "(121,'Kollam','Kollam','Poothakulam','Poothakulam' ), "
				+ "(122,'Kollam','Kollam','Pooyappally','Pooyappally' ), "
				+ "(123,'Kollam','Kollam','Poruvazhy','Poruvazhy' ), "
				+ "(124,'Kollam','Kollam','Sasthamcotta','Sasthamcotta' ), "
				+ "(125,'Kollam','Kollam','Sooranad North','Sooranad North' ), "
				+ "(126,'Kollam','Kollam','Sooranad South','Sooranad South' ), "
				+ "(127,'Kollam','Kollam','Thalavoor','Thalavoor' ), "
				+ "(128,'Kollam','Kollam','Thazhava','Thazhava' ), "
				+ "(129,'Kollam','Kollam','Thekkumbhagom','Thekkumbhagom' ), "
				+ "(130,'Kollam','Kollam','Thenmala','Thenmala' ), "
				+ "(131,'Kollam','Kollam','Thevalakkara','Thevalakkara' ), "
				+ "(132,'Kollam','Kollam','Thodiyoor','Thodiyoor' ), "
				+ "(133,'Kollam','Kollam','Thrikkaruva','Thrikkaruva' ), "
				+ "(134,'Kollam','Kollam','Thrikkovilvattom','Thrikkovilvattom' ), "
				+ "(135,'Kollam','Kollam','Ummannoor','Ummannoor' ), "
				+ "(136,'Kollam','Kollam','Velinalloor','Velinalloor' ), "
				+ "(137,'Kollam','Kollam','Veliyam','Veliyam' ), "
				+ "(138,'Kollam','Kollam','Vettikkavala','Vettikkavala' ), "
				+ "(139,'Kollam','Kollam','Vilakkudy','Vilakkudy' ), "
				+ "(140,'Kollam','Kollam','West Kallada','West Kallada' ), "
				+ "(141,'Kollam','Kollam','Yeroor','Yeroor' ), "
				+ "(142,'Pathanamthitta','Pathanamthitta','Anicaud','Anicaud' ), "
				+ "(143,'Pathanamthitta','Pathanamthitta','Aranmula','Aranmula' ), "
				+ "(144,'Pathanamthitta','Pathanamthitta','Aruvappulam','Aruvappulam' ), "
				+ "(145,'Pathanamthitta','Pathanamthitta','Ayroor','Ayroor' ), "
				+ "(146,'Pathanamthitta','Pathanamthitta','Chenneerkara','Chenneerkara' ), "
				+ "(147,'Pathanamthitta','Pathanamthitta','Cherukole','Cherukole' ), "
				+ "(148,'Pathanamthitta','Pathanamthitta','Chittar','Chittar' ), "
				+ "(149,'Pathanamthitta','Pathanamthitta','Elanthur','Elanthur' ), "
				+ "(150,'Pathanamthitta','Pathanamthitta','Enadimangalam','Enadimangalam' )");
		
		// Ids 151 to 200: Pathanamthitta ends at 194, 53 rows from 142, and Alappuzha starts at
		// 195. Row 162 'Konni ' carries a trailing space in both name columns, so name = 'Konni'
		// does not match it while TRIM(name) = 'Konni' does. Rows 184 to 187 all begin with
		// 'Ranni', so a prefix search on 'Ranni' returns four rows.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
						+"(151,'Pathanamthitta','Pathanamthitta','Erathu','Erathu' ), "
				+ "(152,'Pathanamthitta','Pathanamthitta','Eraviperoor','Eraviperoor' ), "
				+ "(153,'Pathanamthitta','Pathanamthitta','Ezhamkulam','Ezhamkulam' ), "
				+ "(154,'Pathanamthitta','Pathanamthitta','Ezhumattur','Ezhumattur' ), "
				+ "(155,'Pathanamthitta','Pathanamthitta','Kadampanad','Kadampanad' ), "
				+ "(156,'Pathanamthitta','Pathanamthitta','Kadapra','Kadapra' ), "
				+ "(157,'Pathanamthitta','Pathanamthitta','Kalanjoor','Kalanjoor' ), "
				+ "(158,'Pathanamthitta','Pathanamthitta','Kallooppara','Kallooppara' ), "
				+ "(159,'Pathanamthitta','Pathanamthitta','Kaviyoor','Kaviyoor' ), "
				+ "(160,'Pathanamthitta','Pathanamthitta','Kodumon','Kodumon' ), "
				+ "(161,'Pathanamthitta','Pathanamthitta','Koipuram','Koipuram' ), "
				+ "(162,'Pathanamthitta','Pathanamthitta','Konni ','Konni ' ), "
				+ "(163,'Pathanamthitta','Pathanamthitta','Kottanad','Kottanad' ), "
				+ "(164,'Pathanamthitta','Pathanamthitta','Kottangal','Kottangal' ), "
				+ "(165,'Pathanamthitta','Pathanamthitta','Kozhenchery','Kozhenchery' ), "
				+ "(166,'Pathanamthitta','Pathanamthitta','Kulanada','Kulanada' ), "
				+ "(167,'Pathanamthitta','Pathanamthitta','Kunnanthanam','Kunnanthanam' ), "
				+ "(168,'Pathanamthitta','Pathanamthitta','Kuttoor','Kuttoor' ), "
				+ "(169,'Pathanamthitta','Pathanamthitta','Malayalapuzha','Malayalapuzha' ), "
				+ "(170,'Pathanamthitta','Pathanamthitta','Mallappally','Mallappally' ), "
				+ "(171,'Pathanamthitta','Pathanamthitta','Mallapuzhassery','Mallapuzhassery' ), "
				+ "(172,'Pathanamthitta','Pathanamthitta','Mezhuveli','Mezhuveli' ), "
				+ "(173,'Pathanamthitta','Pathanamthitta','Mylapra','Mylapra' ), "
				+ "(174,'Pathanamthitta','Pathanamthitta','Naranamoozhi','Naranamoozhi' ), "
				+ "(175,'Pathanamthitta','Pathanamthitta','Naranganam','Naranganam' ), "
				+ "(176,'Pathanamthitta','Pathanamthitta','Nedumpuram','Nedumpuram' ), "
				+ "(177,'Pathanamthitta','Pathanamthitta','Niranam','Niranam' ), "
				+ "(178,'Pathanamthitta','Pathanamthitta','Omallur','Omallur' ), "
				+ "(179,'Pathanamthitta','Pathanamthitta','Pallickal','Pallickal' ), "
				+ "(180,'Pathanamthitta','Pathanamthitta','Pandalam Thekkekkara','Pandalam Thekkekkara' ), "
				+ "(181,'Pathanamthitta','Pathanamthitta','Peringara','Peringara' ), "
				+ "(182,'Pathanamthitta','Pathanamthitta','Pramadom','Pramadom' ), "
				+ "(183,'Pathanamthitta','Pathanamthitta','Puramattom','Puramattom' ), "
				+ "(184,'Pathanamthitta','Pathanamthitta','Ranni','Ranni' ), "
				+ "(185,'Pathanamthitta','Pathanamthitta','Ranni Angadi','Ranni Angadi' ), "
				+ "(186,'Pathanamthitta','Pathanamthitta','Ranni Pazhavangady','Ranni Pazhavangady' ), "
				+ "(187,'Pathanamthitta','Pathanamthitta','Ranni Perunad','Ranni Perunad' ), "
				+ "(188,'Pathanamthitta','Pathanamthitta','Seethathode','Seethathode' ), "
				+ "(189,'Pathanamthitta','Pathanamthitta','Thannithode','Thannithode' ), "
				+ "(190,'Pathanamthitta','Pathanamthitta','Thottapuzhassery','Thottapuzhassery' ), "
				+ "(191,'Pathanamthitta','Pathanamthitta','Thumpamon','Thumpamon' ), "
				+ "(192,'Pathanamthitta','Pathanamthitta','Vadasserikkara','Vadasserikkara' ), "
				+ "(193,'Pathanamthitta','Pathanamthitta','Vallicode','Vallicode' ), "
				+ "(194,'Pathanamthitta','Pathanamthitta','Vechoochira','Vechoochira' ), "
				+ "(195,'Alappuzha','Alappuzha','Ala','Ala' ), "
				+ "(196,'Alappuzha','Alappuzha','Ambalapuzha North','Ambalapuzha North' ), "
				+ "(197,'Alappuzha','Alappuzha','Ambalapuzha South','Ambalapuzha South' ), "
				+ "(198,'Alappuzha','Alappuzha','Arattupuzha','Arattupuzha' ), "
				+ "(199,'Alappuzha','Alappuzha','Arookutty','Arookutty' ), "
				+ "(200,'Alappuzha','Alappuzha','Aroor','Aroor' )");
		
		
		// Ids 201 to 250, all Alappuzha. Letter case varies: 209 'Cherthala south' and 231
		// 'Mararikulam south' use a lowercase 'south', while 196 has 'Ambalapuzha North'. SQLite's
		// = uses BINARY collation by default, so name = 'Cherthala South' misses row 209, while
		// LIKE, which ignores case for ASCII letters, finds it.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(201,'Alappuzha','Alappuzha','Aryad','Aryad' ), "
				+ "(202,'Alappuzha','Alappuzha','Bharanikkavu','Bharanikkavu' ), "
				+ "(203,'Alappuzha','Alappuzha','Budhanoor','Budhanoor' ), "
				+ "(204,'Alappuzha','Alappuzha','Chambakulam','Chambakulam' ), "
				+ "(205,'Alappuzha','Alappuzha','Chennampallipuram','Chennampallipuram' ), "
				+ "(206,'Alappuzha','Alappuzha','Chennithala Thriperumthura','Chennithala Thriperumthura' ), "
				+ "(207,'Alappuzha','Alappuzha','Cheppad','Cheppad' ), "
				+ "(208,'Alappuzha','Alappuzha','Cheriyanad','Cheriyanad' ), "
				+ "(209,'Alappuzha','Alappuzha','Cherthala south','Cherthala south' ), "
				+ "(210,'Alappuzha','Alappuzha','Cheruthana','Cheruthana' ), "
				+ "(211,'Alappuzha','Alappuzha','Chettikulangara','Chettikulangara' ), "
				+ "(212,'Alappuzha','Alappuzha','Chingoli','Chingoli' ), "
				+ "(213,'Alappuzha','Alappuzha','Chunakkara','Chunakkara' ), "
				+ "(214,'Alappuzha','Alappuzha','Devikulangara','Devikulangara' ), "
				+ "(215,'Alappuzha','Alappuzha','Edathua','Edathua' ), "
				+ "(216,'Alappuzha','Alappuzha','Ezhupunna','Ezhupunna' ), "
				+ "(217,'Alappuzha','Alappuzha','Kadakarappally','Kadakarappally' ), "
				+ "(218,'Alappuzha','Alappuzha','Kainakary','Kainakary' ), "
				+ "(219,'Alappuzha','Alappuzha','Kandalloor','Kandalloor' ), "
				+ "(220,'Alappuzha','Alappuzha','Kanjikuzhy','Kanjikuzhy' ), "
				+ "(221,'Alappuzha','Alappuzha','Karthikapally','Karthikapally' ), "
				+ "(222,'Alappuzha','Alappuzha','Karuvatta','Karuvatta' ), "
				+ "(223,'Alappuzha','Alappuzha','Kavalam','Kavalam' ), "
				+ "(224,'Alappuzha','Alappuzha','Kodamthuruth','Kodamthuruth' ), "
				+ "(225,'Alappuzha','Alappuzha','Krishnapuram','Krishnapuram' ), "
				+ "(226,'Alappuzha','Alappuzha','Kumarapuram','Kumarapuram' ), "
				+ "(227,'Alappuzha','Alappuzha','Kuthiathode','Kuthiathode' ), "
				+ "(228,'Alappuzha','Alappuzha','Mannanchery','Mannanchery' ), "
				+ "(229,'Alappuzha','Alappuzha','Mannar','Mannar' ), "
				+ "(230,'Alappuzha','Alappuzha','Mararikulam North','Mararikulam North' ), "
				+ "(231,'Alappuzha','Alappuzha','Mararikulam south','Mararikulam south' ), "
				+ "(232,'Alappuzha','Alappuzha','Mavelikara Thamarakulam','Mavelikara Thamarakulam' ), "
				+ "(233,'Alappuzha','Alappuzha','Mavelikara Thekkekara','Mavelikara Thekkekara' ), "
				+ "(234,'Alappuzha','Alappuzha','Muhamma','Muhamma' ), "
				+ "(235,'Alappuzha','Alappuzha','Mulakuzha','Mulakuzha' ), "
				+ "(236,'Alappuzha','Alappuzha','Muthukulam','Muthukulam' ), "
				+ "(237,'Alappuzha','Alappuzha','Muttar','Muttar' ), "
				+ "(238,'Alappuzha','Alappuzha','Nedumudy','Nedumudy' ), "
				+ "(239,'Alappuzha','Alappuzha','Neelamperoor','Neelamperoor' ), "
				+ "(240,'Alappuzha','Alappuzha','Nooranad','Nooranad' ), "
				+ "(241,'Alappuzha','Alappuzha','Palamel','Palamel' ), "
				+ "(242,'Alappuzha','Alappuzha','Pallippad','Pallippad' ), "
				+ "(243,'Alappuzha','Alappuzha','Panavally','Panavally' ), "
				+ "(244,'Alappuzha','Alappuzha','Pandanad','Pandanad' ), "
				+ "(245,'Alappuzha','Alappuzha','Pathiyoor','Pathiyoor' ), "
				+ "(246,'Alappuzha','Alappuzha','Pattanakkad','Pattanakkad' ), "
				+ "(247,'Alappuzha','Alappuzha','Perumbalam','Perumbalam' ), "
				+ "(248,'Alappuzha','Alappuzha','Pulincunnu','Pulincunnu' ), "
				+ "(249,'Alappuzha','Alappuzha','Puliyoor','Puliyoor' ), "
				+ "(250,'Alappuzha','Alappuzha','Punnapra north','Punnapra north' )");
		
		
		// Ids 251 to 300: Alappuzha ends at 266, 72 rows from 195, and Kottayam runs from 267.
		// Many Kottayam names carry a ' GP' suffix or a trailing space, and a few rows differ
		// between the two columns: 270 has 'Ayarkunnam GP' in name but 'Ayarkunnam ' in name_mal,
		// 280 drops the trailing space only in name_mal, and 293 adds ' GP' only in name_mal. Code
		// that searches name and shows name_mal can display text that differs from what it
		// matched.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(251,'Alappuzha','Alappuzha','Punnapra south','Punnapra south' ), "
				+ "(252,'Alappuzha','Alappuzha','Purakkad','Purakkad' ), "
				+ "(253,'Alappuzha','Alappuzha','Ramankary','Ramankary' ), "
				+ "(254,'Alappuzha','Alappuzha','Thakazhy','Thakazhy' ), "
				+ "(255,'Alappuzha','Alappuzha','Thalavady','Thalavady' ), "
				+ "(256,'Alappuzha','Alappuzha','Thannermukkom','Thannermukkom' ), "
				+ "(257,'Alappuzha','Alappuzha','Thazhakkara','Thazhakkara' ), "
				+ "(258,'Alappuzha','Alappuzha','Thiruvanvandoor','Thiruvanvandoor' ), "
				+ "(259,'Alappuzha','Alappuzha','Thrikkunnappuzha','Thrikkunnappuzha' ), "
				+ "(260,'Alappuzha','Alappuzha','Thuravoor','Thuravoor' ), "
				+ "(261,'Alappuzha','Alappuzha','Thykattussery','Thykattussery' ), "
				+ "(262,'Alappuzha','Alappuzha','Vallikunnam','Vallikunnam' ), "
				+ "(263,'Alappuzha','Alappuzha','Vayalar','Vayalar' ), "
				+ "(264,'Alappuzha','Alappuzha','Veeyapuram','Veeyapuram' ), "
				+ "(265,'Alappuzha','Alappuzha','Veliyanad','Veliyanad' ), "
				+ "(266,'Alappuzha','Alappuzha','Venmony','Venmony' ), "
				+ "(267,'Kottayam','Kottayam','AKALAKUNNAM GP','AKALAKUNNAM GP' ), "
				+ "(268,'Kottayam','Kottayam','ARPOOKARA GP','ARPOOKARA GP' ), "
				+ "(269,'Kottayam','Kottayam','Athirampuzha ','Athirampuzha ' ), "
				+ "(270,'Kottayam','Kottayam','Ayarkunnam GP','Ayarkunnam ' ), "
				+ "(271,'Kottayam','Kottayam','AYMANAM ','AYMANAM ' ), "
				+ "(272,'Kottayam','Kottayam','Bharananganam ','Bharananganam ' ), "
				+ "(273,'Kottayam','Kottayam','Chempu ','Chempu ' ), "
				+ "(274,'Kottayam','Kottayam','chirakkadavu ','chirakkadavu ' ), "
				+ "(275,'Kottayam','Kottayam','ELIKULAM ','ELIKULAM ' ), "
				+ "(276,'Kottayam','Kottayam','Erumely ','Erumely ' ), "
				+ "(277,'Kottayam','Kottayam','Kadanad ','Kadanad ' ), "
				+ "(278,'Kottayam','Kottayam','Kadaplamattom ','Kadaplamattom ' ), "
				+ "(279,'Kottayam','Kottayam','Kaduthuruthy ','Kaduthuruthy ' ), "
				+ "(280,'Kottayam','Kottayam','Kallara Vaikom ','Kallara Vaikom' ), "
				+ "(281,'Kottayam','Kottayam','Kanakkary ','Kanakkary ' ), "
				+ "(282,'Kottayam','Kottayam','Kangazha ','Kangazha ' ), "
				+ "(283,'Kottayam','Kottayam','Kanjirappally ','Kanjirappally ' ), "
				+ "(284,'Kottayam','Kottayam','Karoor ','Karoor ' ), "
				+ "(285,'Kottayam','Kottayam','Karukachal ','Karukachal ' ), "
				+ "(286,'Kottayam','Kottayam','Kidangoor ','Kidangoor ' ), "
				+ "(287,'Kottayam','Kottayam','Kooroppada ','Kooroppada ' ), "
				+ "(288,'Kottayam','Kottayam','Koottickal ','Koottickal ' ), "
				+ "(289,'Kottayam','Kottayam','Koruthodu ','Koruthodu ' ), "
				+ "(290,'Kottayam','Kottayam','Kozhuvanal ','Kozhuvanal ' ), "
				+ "(291,'Kottayam','Kottayam','KUMARAKOM ','KUMARAKOM ' ), "
				+ "(292,'Kottayam','Kottayam','Kuravilangad ','Kuravilangad ' ), "
				+ "(293,'Kottayam','Kottayam','KURICHY ','KURICHY GP' ), "
				+ "(294,'Kottayam','Kottayam','Madappally GP','Madappally GP' ), "
				+ "(295,'Kottayam','Kottayam','Manarcad GP','Manarcad GP' ), "
				+ "(296,'Kottayam','Kottayam','MANIMALA GP','MANIMALA GP' ), "
				+ "(297,'Kottayam','Kottayam','Manjoor GP','Manjoor GP' ), "
				+ "(298,'Kottayam','Kottayam','Marangattupilly GP','Marangattupilly GP' ), "
				+ "(299,'Kottayam','Kottayam','Maravanthuruth GP','Maravanthuruth GP' ), "
				+ "(300,'Kottayam','Kottayam','Meenachil GP','Meenachil GP' )");
		
		// Ids 301 to 350: Kottayam ends at 337 with 71 rows, and Idukki starts at 338. Row 315
		// 'Poonjar ' has a trailing space and no suffix while row 316 'Poonjar Thekkekara GP' has
		// the suffix, so within one district the same naming cannot be assumed. Row 350
		// 'Idukki-Kanjikkuzhy' joins two words with a hyphen inside one name.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(301,'Kottayam','Kottayam','Meenadom GP','Meenadom GP' ), "
				+ "(302,'Kottayam','Kottayam','Melukavu GP','Melukavu GP' ), "
				+ "(303,'Kottayam','Kottayam','Moonnilavu GP','Moonnilavu GP' ), "
				+ "(304,'Kottayam','Kottayam','Mulakulam GP','Mulakulam GP' ), "
				+ "(305,'Kottayam','Kottayam','Mundakayam GP','Mundakayam GP' ), "
				+ "(306,'Kottayam','Kottayam','Mutholy GP','Mutholy GP' ), "
				+ "(307,'Kottayam','Kottayam','Nedumkunnam GP','Nedumkunnam GP' ), "
				+ "(308,'Kottayam','Kottayam','Neendoor GP','Neendoor GP' ), "
				+ "(309,'Kottayam','Kottayam','Njeezhoor GP','Njeezhoor GP' ), "
				+ "(310,'Kottayam','Kottayam','Paippad GP','Paippad GP' ), "
				+ "(311,'Kottayam','Kottayam','Pallickathodu GP','Pallickathodu GP' ), "
				+ "(312,'Kottayam','Kottayam','Pampady GP','Pampady GP' ), "
				+ "(313,'Kottayam','Kottayam','Panachikad GP','Panachikad GP' ), "
				+ "(314,'Kottayam','Kottayam','PARATHODU GP','PARATHODU GP' ), "
				+ "(315,'Kottayam','Kottayam','Poonjar ','Poonjar ' ), "
				+ "(316,'Kottayam','Kottayam','Poonjar Thekkekara GP','Poonjar Thekkekara GP' ), "
				+ "(317,'Kottayam','Kottayam','Puthuppally GP','Puthuppally GP' ), "
				+ "(318,'Kottayam','Kottayam','RAMAPURAM GP','RAMAPURAM GP' ), "
				+ "(319,'Kottayam','Kottayam','T V PURAM GP','T V PURAM GP' ), "
				+ "(320,'Kottayam','Kottayam','Teekoy GP','Teekoy GP' ), "
				+ "(321,'Kottayam','Kottayam','Thalanad GP','Thalanad GP' ), "
				+ "(322,'Kottayam','Kottayam','Thalappalam GP','Thalappalam GP' ), "
				+ "(323,'Kottayam','Kottayam','Thalayazham GP','Thalayazham GP' ), "
				+ "(324,'Kottayam','Kottayam','Thalayolaparambu GP','Thalayolaparambu GP' ), "
				+ "(325,'Kottayam','Kottayam','Thidanadu ','Thidanadu ' ), "
				+ "(326,'Kottayam','Kottayam','Thiruvarppu GP','Thiruvarppu GP' ), "
				+ "(327,'Kottayam','Kottayam','Thrikodithanam GP','Thrikodithanam GP' ), "
				+ "(328,'Kottayam','Kottayam','Udayanapuram GP','Udayanapuram GP' ), "
				+ "(329,'Kottayam','Kottayam','Uzhavoor GP','Uzhavoor GP' ), "
				+ "(330,'Kottayam','Kottayam','Vakathanam GP','Vakathanam GP' ), "
				+ "(331,'Kottayam','Kottayam','Vazhappally GP','Vazhappally GP' ), "
				+ "(332,'Kottayam','Kottayam','Vazhoor GP','Vazhoor GP' ), "
				+ "(333,'Kottayam','Kottayam','Vechoor GP','Vechoor GP' ), "
				+ "(334,'Kottayam','Kottayam','VELIYANNOOR GP','VELIYANNOOR GP' ), "
				+ "(335,'Kottayam','Kottayam','Vellavoor GP','Vellavoor GP' ), "
				+ "(336,'Kottayam','Kottayam','Velloor GP','Velloor GP' ), "
				+ "(337,'Kottayam','Kottayam','Vijayapuram GP','Vijayapuram GP' ), "
				+ "(338,'Idukki','Idukki','Adimali','Adimali' ), "
				+ "(339,'Idukki','Idukki','Alakkode','Alakkode' ), "
				+ "(340,'Idukki','Idukki','Arakkulam','Arakkulam' ), "
				+ "(341,'Idukki','Idukki','Ayyappancoil','Ayyappancoil' ), "
				+ "(342,'Idukki','Idukki','Bysonvalley','Bysonvalley' ), "
				+ "(343,'Idukki','Idukki','Chakkupallam','Chakkupallam' ), "
				+ "(344,'Idukki','Idukki','Chinnakkanal','Chinnakkanal' ), "
				+ "(345,'Idukki','Idukki','Devikulam','Devikulam' ), "
				+ "(346,'Idukki','Idukki','Edamalakkudy','Edamalakkudy' ), "
				+ "(347,'Idukki','Idukki','Edavetty','Edavetty' ), "
				+ "(348,'Idukki','Idukki','Elappara','Elappara' ), "
				+ "(349,'Idukki','Idukki','Erattayar','Erattayar' ), "
				+ "(350,'Idukki','Idukki','Idukki-Kanjikkuzhy','Idukki-Kanjikkuzhy' )");
		
		// Ids 351 to 400: Idukki ends at 389, 52 rows from 338, and Ernakulam starts at 390.
		// Ernakulam names mix capitals and lowercase, e.g. 393 'ARAKUZHA' and 398 'chellanam'.
		// ORDER BY name under BINARY collation puts every name starting with a capital before any
		// name starting with a lowercase letter, so 'chellanam' sorts after 'Chengamanad'; COLLATE
		// NOCASE sorts them together.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(351,'Idukki','Idukki','Kamakshy','Kamakshy' ), "
				+ "(352,'Idukki','Idukki','Kanchiyar','Kanchiyar' ), "
				+ "(353,'Idukki','Idukki','Kanthalloor','Kanthalloor' ), "
				+ "(354,'Idukki','Idukki','Karimannoor','Karimannoor' ), "
				+ "(355,'Idukki','Idukki','Karimkunnam','Karimkunnam' ), "
				+ "(356,'Idukki','Idukki','Karunapuram','Karunapuram' ), "
				+ "(357,'Idukki','Idukki','Kodikulam','Kodikulam' ), "
				+ "(358,'Idukki','Idukki','Kokkayar','Kokkayar' ), "
				+ "(359,'Idukki','Idukki','Konnathady','Konnathady' ), "
				+ "(360,'Idukki','Idukki','Kudayathoor','Kudayathoor' ), "
				+ "(361,'Idukki','Idukki','Kumaramangalam','Kumaramangalam' ), "
				+ "(362,'Idukki','Idukki','Kumily','Kumily' ), "
				+ "(363,'Idukki','Idukki','Manakkadu','Manakkadu' ), "
				+ "(364,'Idukki','Idukki','Mankulam','Mankulam' ), "
				+ "(365,'Idukki','Idukki','Marayoor','Marayoor' ), "
				+ "(366,'Idukki','Idukki','Mariyapuram','Mariyapuram' ), "
				+ "(367,'Idukki','Idukki','Munnar','Munnar' ), "
				+ "(368,'Idukki','Idukki','Muttam','Muttam' ), "
				+ "(369,'Idukki','Idukki','Nedumkandam','Nedumkandam' ), "
				+ "(370,'Idukki','Idukki','Pallivasal','Pallivasal' ), "
				+ "(371,'Idukki','Idukki','Pampadumpara','Pampadumpara' ), "
				+ "(372,'Idukki','Idukki','Peerumedu','Peerumedu' ), "
				+ "(373,'Idukki','Idukki','Peruvanthanam','Peruvanthanam' ), "
				+ "(374,'Idukki','Idukki','Purappuzha','Purappuzha' ), "
				+ "(375,'Idukki','Idukki','Rajakkadu','Rajakkadu' ), "
				+ "(376,'Idukki','Idukki','Rajakumari','Rajakumari' ), "
				+ "(377,'Idukki','Idukki','Santhanpara','Santhanpara' ), "
				+ "(378,'Idukki','Idukki','Senapathy','Senapathy' ), "
				+ "(379,'Idukki','Idukki','Udumbanchola','Udumbanchola' ), "
				+ "(380,'Idukki','Idukki','Udumbannoor','Udumbannoor' ), "
				+ "(381,'Idukki','Idukki','Upputhara','Upputhara' ), "
				+ "(382,'Idukki','Idukki','Vandanmedu','Vandanmedu' ), "
				+ "(383,'Idukki','Idukki','Vandiperiyar','Vandiperiyar' ), "
				+ "(384,'Idukki','Idukki','Vannappuram','Vannappuram' ), "
				+ "(385,'Idukki','Idukki','Vathikudy','Vathikudy' ), "
				+ "(386,'Idukki','Idukki','Vattavada','Vattavada' ), "
				+ "(387,'Idukki','Idukki','Vazhathoppe','Vazhathoppe' ), "
				+ "(388,'Idukki','Idukki','Vellathooval','Vellathooval' ), "
				+ "(389,'Idukki','Idukki','Velliyamattam','Velliyamattam' ), "
				+ "(390,'Ernakulam','Ernakulam','Aikkaranad','Aikkaranad' ), "
				+ "(391,'Ernakulam','Ernakulam','Alengadu','Alengadu' ), "
				+ "(392,'Ernakulam','Ernakulam','Amballur','Amballur' ), "
				+ "(393,'Ernakulam','Ernakulam','ARAKUZHA','ARAKUZHA' ), "
				+ "(394,'Ernakulam','Ernakulam','Asamannur','Asamannur' ), "
				+ "(395,'Ernakulam','Ernakulam','Avoli','Avoli' ), "
				+ "(396,'Ernakulam','Ernakulam','Ayavana','Ayavana' ), "
				+ "(397,'Ernakulam','Ernakulam','Ayyampuzha','Ayyampuzha' ), "
				+ "(398,'Ernakulam','Ernakulam','chellanam','chellanam' ), "
				+ "(399,'Ernakulam','Ernakulam','Chendamangalam','Chendamangalam' ), "
				+ "(400,'Ernakulam','Ernakulam','Chengamanad','Chengamanad' )");
		
		// Ids 401 to 450, all Ernakulam. Row 431 'Malayattoor-Neeleeswaram' holds a hyphen inside
		// a single name, so splitting names on '-' would turn it into two entries. Rows 406
		// 'edathala', 409 'elenji' and 419 'keerampara' start with lowercase letters and sort
		// after all capitalised names under BINARY collation.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(401,'Ernakulam','Ernakulam','Cheranallur','Cheranallur' ), "
				+ "(402,'Ernakulam','Ernakulam','Chittattukara','Chittattukara' ), "
				+ "(403,'Ernakulam','Ernakulam','Choornnikkara','Choornnikkara' ), "
				+ "(404,'Ernakulam','Ernakulam','Chottanikkara','Chottanikkara' ), "
				+ "(405,'Ernakulam','Ernakulam','Edakkattuvayal','Edakkattuvayal' ), "
				+ "(406,'Ernakulam','Ernakulam','edathala','edathala' ), "
				+ "(407,'Ernakulam','Ernakulam','Edavanakkadu','Edavanakkadu' ), "
				+ "(408,'Ernakulam','Ernakulam','Elamkunnappuzha','Elamkunnappuzha' ), "
				+ "(409,'Ernakulam','Ernakulam','elenji','elenji' ), "
				+ "(410,'Ernakulam','Ernakulam','Ezhikkara','Ezhikkara' ), "
				+ "(411,'Ernakulam','Ernakulam','Kadamakkudi','Kadamakkudi' ), "
				+ "(412,'Ernakulam','Ernakulam','Kadungalloor','Kadungalloor' ), "
				+ "(413,'Ernakulam','Ernakulam','Kalady','Kalady' ), "
				+ "(414,'Ernakulam','Ernakulam','Kalloorkadu','Kalloorkadu' ), "
				+ "(415,'Ernakulam','Ernakulam','Kanjoor','Kanjoor' ), "
				+ "(416,'Ernakulam','Ernakulam','Karukutty','Karukutty' ), "
				+ "(417,'Ernakulam','Ernakulam','Karumaloor','Karumaloor' ), "
				+ "(418,'Ernakulam','Ernakulam','Kavalangad','Kavalangad' ), "
				+ "(419,'Ernakulam','Ernakulam','keerampara','keerampara' ), "
				+ "(420,'Ernakulam','Ernakulam','Keezhmadu','Keezhmadu' ), "
				+ "(421,'Ernakulam','Ernakulam','kizhakkambalam','kizhakkambalam' ), "
				+ "(422,'Ernakulam','Ernakulam','Kottappady','Kottappady' ), "
				+ "(423,'Ernakulam','Ernakulam','Kottuvalli','Kottuvalli' ), "
				+ "(424,'Ernakulam','Ernakulam','Kumbalam','Kumbalam' ), "
				+ "(425,'Ernakulam','Ernakulam','Kumbalangi','Kumbalangi' ), "
				+ "(426,'Ernakulam','Ernakulam','Kunnathunadu','Kunnathunadu' ), "
				+ "(427,'Ernakulam','Ernakulam','Kunnukara','Kunnukara' ), "
				+ "(428,'Ernakulam','Ernakulam','kuttampuzha','kuttampuzha' ), "
				+ "(429,'Ernakulam','Ernakulam','kuvappadi','kuvappadi' ), "
				+ "(430,'Ernakulam','Ernakulam','Kuzhuppilly','Kuzhuppilly' ), "
				+ "(431,'Ernakulam','Ernakulam','Malayattoor-Neeleeswaram','Malayattoor-Neeleeswaram' ), "
				+ "(432,'Ernakulam','Ernakulam','Maneed','Maneed' ), "
				+ "(433,'Ernakulam','Ernakulam','MANJALLOOR','MANJALLOOR' ), "
				+ "(434,'Ernakulam','Ernakulam','MANJAPRA','MANJAPRA' ), "
				+ "(435,'Ernakulam','Ernakulam','Marady','Marady' ), "
				+ "(436,'Ernakulam','Ernakulam','Mazhuvannur','Mazhuvannur' ), "
				+ "(437,'Ernakulam','Ernakulam','Mookkannur','Mookkannur' ), "
				+ "(438,'Ernakulam','Ernakulam','Mudakkuzha','Mudakkuzha' ), "
				+ "(439,'Ernakulam','Ernakulam','Mulanthuruthi','Mulanthuruthi' ), "
				+ "(440,'Ernakulam','Ernakulam','Mulavukadu','Mulavukadu' ), "
				+ "(441,'Ernakulam','Ernakulam','Nayarambalam','Nayarambalam' ), "
				+ "(442,'Ernakulam','Ernakulam','Nedumbassery','Nedumbassery' ), "
				+ "(443,'Ernakulam','Ernakulam','Nellikkuzhi','Nellikkuzhi' ), "
				+ "(444,'Ernakulam','Ernakulam','Njarakkal','Njarakkal' ), "
				+ "(445,'Ernakulam','Ernakulam','okkal','okkal' ), "
				+ "(446,'Ernakulam','Ernakulam','Paingotoor','Paingotoor' ), "
				+ "(447,'Ernakulam','Ernakulam','paipra','paipra' ), "
				+ "(448,'Ernakulam','Ernakulam','Palakuzha','Palakuzha' ), "
				+ "(449,'Ernakulam','Ernakulam','Pallarimangalam','Pallarimangalam' ), "
				+ "(450,'Ernakulam','Ernakulam','Pallippuram','Pallippuram' )");
		
		// Ids 451 to 500: Ernakulam ends at 471 with 82 rows from 390, and Thrissur starts at 472.
		// Row 463 'Thuravur' under Ernakulam and row 260 'Thuravoor' under Alappuzha differ in
		// spelling, so an exact lookup keeps them apart while LIKE 'Thurav%' returns both.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(451,'Ernakulam','Ernakulam','Pambakkuda','Pambakkuda' ), "
				+ "(452,'Ernakulam','Ernakulam','Parakkadavu','Parakkadavu' ), "
				+ "(453,'Ernakulam','Ernakulam','Pindimana','Pindimana' ), "
				+ "(454,'Ernakulam','Ernakulam','poothrikka','poothrikka' ), "
				+ "(455,'Ernakulam','Ernakulam','Pothanikadu','Pothanikadu' ), "
				+ "(456,'Ernakulam','Ernakulam','puthenkurz','puthenkurz' ), "
				+ "(457,'Ernakulam','Ernakulam','Puthenvelikkara','Puthenvelikkara' ), "
				+ "(458,'Ernakulam','Ernakulam','ramamangalam','ramamangalam' ), "
				+ "(459,'Ernakulam','Ernakulam','Rayamangalam','Rayamangalam' ), "
				+ "(460,'Ernakulam','Ernakulam','Sreemoolanagaram','Sreemoolanagaram' ), "
				+ "(461,'Ernakulam','Ernakulam','Thirumaradi','Thirumaradi' ), "
				+ "(462,'Ernakulam','Ernakulam','thiruvaniyoor','thiruvaniyoor' ), "
				+ "(463,'Ernakulam','Ernakulam','Thuravur','Thuravur' ), "
				+ "(464,'Ernakulam','Ernakulam','Udayamperoor','Udayamperoor' ), "
				+ "(465,'Ernakulam','Ernakulam','Vadakkekkara','Vadakkekkara' ), "
				+ "(466,'Ernakulam','Ernakulam','Valakom','Valakom' ), "
				+ "(467,'Ernakulam','Ernakulam','Varappetti','Varappetti' ), "
				+ "(468,'Ernakulam','Ernakulam','Varappuzha','Varappuzha' ), "
				+ "(469,'Ernakulam','Ernakulam','Vazhakkulam','Vazhakkulam' ), "
				+ "(470,'Ernakulam','Ernakulam','Vengola','Vengola' ), "
				+ "(471,'Ernakulam','Ernakulam','Vengoor','Vengoor' ), "
				+ "(472,'Thrissur','Thrissur','Adat','Adat' ), "
				+ "(473,'Thrissur','Thrissur','Alagappanagar','Alagappanagar' ), "
				+ "(474,'Thrissur','Thrissur','Aloor','Aloor' ), "
				+ "(475,'Thrissur','Thrissur','Annamanada','Annamanada' ), "
				+ "(476,'Thrissur','Thrissur','Anthikkad','Anthikkad' ), "
				+ "(477,'Thrissur','Thrissur','Arimpur','Arimpur' ), "
				+ "(478,'Thrissur','Thrissur','Athirappilly','Athirappilly' ), "
				+ "(479,'Thrissur','Thrissur','Avanur','Avanur' ), "
				+ "(480,'Thrissur','Thrissur','Avinissery','Avinissery' ), "
				+ "(481,'Thrissur','Thrissur','Chazhur','Chazhur' ), "
				+ "(482,'Thrissur','Thrissur','Chelakkara','Chelakkara' ), "
				+ "(483,'Thrissur','Thrissur','Cherpu','Cherpu' ), "
				+ "(484,'Thrissur','Thrissur','Choondal','Choondal' ), "
				+ "(485,'Thrissur','Thrissur','Chowannur','Chowannur' ), "
				+ "(486,'Thrissur','Thrissur','Desamangalam','Desamangalam' ), "
				+ "(487,'Thrissur','Thrissur','Edathiruthy','Edathiruthy' ), "
				+ "(488,'Thrissur','Thrissur','Edavilangu','Edavilangu' ), "
				+ "(489,'Thrissur','Thrissur','Elavally','Elavally' ), "
				+ "(490,'Thrissur','Thrissur','Engandiyur','Engandiyur' ), "
				+ "(491,'Thrissur','Thrissur','Eriyad','Eriyad' ), "
				+ "(492,'Thrissur','Thrissur','Erumappetty','Erumappetty' ), "
				+ "(493,'Thrissur','Thrissur','Kadangode','Kadangode' ), "
				+ "(494,'Thrissur','Thrissur','Kadappuram','Kadappuram' ), "
				+ "(495,'Thrissur','Thrissur','Kadavallur','Kadavallur' ), "
				+ "(496,'Thrissur','Thrissur','Kadukutty','Kadukutty' ), "
				+ "(497,'Thrissur','Thrissur','Kaipamangalam','Kaipamangalam' ), "
				+ "(498,'Thrissur','Thrissur','Kaiparambu','Kaiparambu' ), "
				+ "(499,'Thrissur','Thrissur','Kandanassery','Kandanassery' ), "
				+ "(500,'Thrissur','Thrissur','Karalam','Karalam' )");
		
		// Ids 501 to 550, all Thrissur. Row 528 'Pariyaram' has the same name as row 887 under
		// Kannur, so name = 'Pariyaram' returns two rows unless district is also tested. Row 539
		// 'Puthur' and row 625 'puthur' under Palakkad differ only in case: = treats them as
		// different, while LIKE 'puthur' returns both.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(501,'Thrissur','Thrissur','Kattakampal','Kattakampal' ), "
				+ "(502,'Thrissur','Thrissur','Kattoor','Kattoor' ), "
				+ "(503,'Thrissur','Thrissur','Kodakara','Kodakara' ), "
				+ "(504,'Thrissur','Thrissur','Kodassery','Kodassery' ), "
				+ "(505,'Thrissur','Thrissur','Kolazhi','Kolazhi' ), "
				+ "(506,'Thrissur','Thrissur','Kondazhi','Kondazhi' ), "
				+ "(507,'Thrissur','Thrissur','Koratty','Koratty' ), "
				+ "(508,'Thrissur','Thrissur','Kuzhur','Kuzhur' ), "
				+ "(509,'Thrissur','Thrissur','Madakkathara','Madakkathara' ), "
				+ "(510,'Thrissur','Thrissur','Mala','Mala' ), "
				+ "(511,'Thrissur','Thrissur','Manalur','Manalur' ), "
				+ "(512,'Thrissur','Thrissur','Mathilakam','Mathilakam' ), "
				+ "(513,'Thrissur','Thrissur','Mattathur','Mattathur' ), "
				+ "(514,'Thrissur','Thrissur','Meloor','Meloor' ), "
				+ "(515,'Thrissur','Thrissur','Mulamkunnathukavu','Mulamkunnathukavu' ), "
				+ "(516,'Thrissur','Thrissur','Mullassery','Mullassery' ), "
				+ "(517,'Thrissur','Thrissur','Mullurkara','Mullurkara' ), "
				+ "(518,'Thrissur','Thrissur','Muriyad','Muriyad' ), "
				+ "(519,'Thrissur','Thrissur','Nadathara','Nadathara' ), "
				+ "(520,'Thrissur','Thrissur','Nattika','Nattika' ), "
				+ "(521,'Thrissur','Thrissur','Nenmanikkara','Nenmanikkara' ), "
				+ "(522,'Thrissur','Thrissur','Orumanayur','Orumanayur' ), "
				+ "(523,'Thrissur','Thrissur','Padiyur','Padiyur' ), "
				+ "(524,'Thrissur','Thrissur','Pananchery','Pananchery' ), "
				+ "(525,'Thrissur','Thrissur','Panjal','Panjal' ), "
				+ "(526,'Thrissur','Thrissur','Paralam','Paralam' ), "
				+ "(527,'Thrissur','Thrissur','Parappookkara','Parappookkara' ), "
				+ "(528,'Thrissur','Thrissur','Pariyaram','Pariyaram' ), "
				+ "(529,'Thrissur','Thrissur','Pavaratty','Pavaratty' ), "
				+ "(530,'Thrissur','Thrissur','Pazhayannur','Pazhayannur' ), "
				+ "(531,'Thrissur','Thrissur','Perinjanam','Perinjanam' ), "
				+ "(532,'Thrissur','Thrissur','Poomangalam','Poomangalam' ), "
				+ "(533,'Thrissur','Thrissur','Porkulam','Porkulam' ), "
				+ "(534,'Thrissur','Thrissur','Poyya','Poyya' ), "
				+ "(535,'Thrissur','Thrissur','Pudukkad','Pudukkad' ), "
				+ "(536,'Thrissur','Thrissur','Punnayoorkulam','Punnayoorkulam' ), "
				+ "(537,'Thrissur','Thrissur','Punnayur','Punnayur' ), "
				+ "(538,'Thrissur','Thrissur','Puthenchira','Puthenchira' ), "
				+ "(539,'Thrissur','Thrissur','Puthur','Puthur' ), "
				+ "(540,'Thrissur','Thrissur','Thiruvilvamala','Thiruvilvamala' ), "
				+ "(541,'Thrissur','Thrissur','Sreenarayanapuram','Sreenarayanapuram' ), "
				+ "(542,'Thrissur','Thrissur','Thalikulam','Thalikulam' ), "
				+ "(543,'Thrissur','Thrissur','Thanniam','Thanniam' ), "
				+ "(544,'Thrissur','Thrissur','Thekkumkara','Thekkumkara' ), "
				+ "(545,'Thrissur','Thrissur','Tholur','Tholur' ), "
				+ "(546,'Thrissur','Thrissur','Thrikkur','Thrikkur' ), "
				+ "(547,'Thrissur','Thrissur','Vadakkekkad','Vadakkekkad' ), "
				+ "(548,'Thrissur','Thrissur','Valappad','Valappad' ), "
				+ "(549,'Thrissur','Thrissur','Vallachira','Vallachira' ), "
				+ "(550,'Thrissur','Thrissur','Vallatholenagar','Vallatholenagar' )");
		
		// Ids 551 to 600: Thrissur ends at 557 with 86 rows from 472, and Palakkad starts at 558.
		// Palakkad names here vary in case and many carry a trailing space, e.g. 563 'anakkara ',
		// 565 'Ayiloor ' and 589 'KOTTOPADAM '; both name columns hold the same text with the
		// space, so a match on either column needs the space or a TRIM.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(551,'Thrissur','Thrissur','Varandarappilly','Varandarappilly' ), "
				+ "(552,'Thrissur','Thrissur','Varavoor','Varavoor' ), "
				+ "(553,'Thrissur','Thrissur','Vatanapally','Vatanapally' ), "
				+ "(554,'Thrissur','Thrissur','Vellangallur','Vellangallur' ), "
				+ "(555,'Thrissur','Thrissur','Velukkara','Velukkara' ), "
				+ "(556,'Thrissur','Thrissur','Velur','Velur' ), "
				+ "(557,'Thrissur','Thrissur','Venkitangu','Venkitangu' ), "
				+ "(558,'Palakkad','Palakkad','agali','agali' ), "
				+ "(559,'Palakkad','Palakkad','AKATHETHARA','AKATHETHARA' ), "
				+ "(560,'Palakkad','Palakkad','alanellur','alanellur' ), "
				+ "(561,'Palakkad','Palakkad','ALATHUR','ALATHUR' ), "
				+ "(562,'Palakkad','Palakkad','ambalappara','ambalappara' ), "
				+ "(563,'Palakkad','Palakkad','anakkara ','anakkara ' ), "
				+ "(564,'Palakkad','Palakkad','anangnadi','anangnadi' ), "
				+ "(565,'Palakkad','Palakkad','Ayiloor ','Ayiloor ' ), "
				+ "(566,'Palakkad','Palakkad','Chalavara ','Chalavara ' ), "
				+ "(567,'Palakkad','Palakkad','chalissery','chalissery' ), "
				+ "(568,'Palakkad','Palakkad','Elappully','Elappully' ), "
				+ "(569,'Palakkad','Palakkad','Elavanchery ','Elavanchery ' ), "
				+ "(570,'Palakkad','Palakkad','Erimayoor','Erimayoor' ), "
				+ "(571,'Palakkad','Palakkad','ERUTHEMPATHY','ERUTHEMPATHY' ), "
				+ "(572,'Palakkad','Palakkad','KANJIRAPUZHA','KANJIRAPUZHA' ), "
				+ "(573,'Palakkad','Palakkad','kannadi ','kannadi ' ), "
				+ "(574,'Palakkad','Palakkad','kannambara','kannambara' ), "
				+ "(575,'Palakkad','Palakkad','KAPPUR ','KAPPUR ' ), "
				+ "(576,'Palakkad','Palakkad','Karakurissi','Karakurissi' ), "
				+ "(577,'Palakkad','Palakkad','karimba','karimba' ), "
				+ "(578,'Palakkad','Palakkad','karimpuzha','karimpuzha' ), "
				+ "(579,'Palakkad','Palakkad','Katampazhipuram','Katampazhipuram' ), "
				+ "(580,'Palakkad','Palakkad','kavassery','kavassery' ), "
				+ "(581,'Palakkad','Palakkad','Keralassery','Keralassery' ), "
				+ "(582,'Palakkad','Palakkad','kizhakkanchery','kizhakkanchery' ), "
				+ "(583,'Palakkad','Palakkad','Kodumbu ','Kodumbu ' ), "
				+ "(584,'Palakkad','Palakkad','Koduvayur ','Koduvayur ' ), "
				+ "(585,'Palakkad','Palakkad','kollengode','kollengode' ), "
				+ "(586,'Palakkad','Palakkad','Kongad','Kongad' ), "
				+ "(587,'Palakkad','Palakkad','Koppam','Koppam' ), "
				+ "(588,'Palakkad','Palakkad','Kottayi Gp','Kottayi Gp' ), "
				+ "(589,'Palakkad','Palakkad','KOTTOPADAM ','KOTTOPADAM ' ), "
				+ "(590,'Palakkad','Palakkad','kozhinjampara','kozhinjampara' ), "
				+ "(591,'Palakkad','Palakkad','kulukallur','kulukallur' ), "
				+ "(592,'Palakkad','Palakkad','Kumaramputhur','Kumaramputhur' ), "
				+ "(593,'Palakkad','Palakkad','Kuthanur ','Kuthanur ' ), "
				+ "(594,'Palakkad','Palakkad','KUZHALMANNAM','KUZHALMANNAM' ), "
				+ "(595,'Palakkad','Palakkad','lekkidi peroor','lekkidi peroor' ), "
				+ "(596,'Palakkad','Palakkad','malampuzha','malampuzha' ), "
				+ "(597,'Palakkad','Palakkad','mankara','mankara' ), "
				+ "(598,'Palakkad','Palakkad','Mannur ','Mannur ' ), "
				+ "(599,'Palakkad','Palakkad','marutharoad','marutharoad' ), "
				+ "(600,'Palakkad','Palakkad','Mathur ','Mathur ' )");
		
		// Ids 601 to 650: Palakkad ends at 645, 88 rows from 558, and Malappuram starts at 646.
		// Row 643 'VANIYAMKULAM ' combines capitals with a trailing space, so name =
		// 'Vaniyamkulam' and name = 'VANIYAMKULAM' both miss it, while UPPER(TRIM(name)) =
		// 'VANIYAMKULAM' finds it.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(601,'Palakkad','Palakkad','MELARCODE ','MELARCODE ' ), "
				+ "(602,'Palakkad','Palakkad','Mundur ','Mundur ' ), "
				+ "(603,'Palakkad','Palakkad','muthalamada','muthalamada' ), "
				+ "(604,'Palakkad','Palakkad','muthuthala','muthuthala' ), "
				+ "(605,'Palakkad','Palakkad','Nagalassery ','Nagalassery ' ), "
				+ "(606,'Palakkad','Palakkad','Nalleppilly','Nalleppilly' ), "
				+ "(607,'Palakkad','Palakkad','nellaya','nellaya' ), "
				+ "(608,'Palakkad','Palakkad','Nelliyampathy','Nelliyampathy' ), "
				+ "(609,'Palakkad','Palakkad','Nemmara','Nemmara' ), "
				+ "(610,'Palakkad','Palakkad','ONGALLUR','ONGALLUR' ), "
				+ "(611,'Palakkad','Palakkad','pallassana','pallassana' ), "
				+ "(612,'Palakkad','Palakkad','Parali','Parali' ), "
				+ "(613,'Palakkad','Palakkad','PARUTHUR','PARUTHUR' ), "
				+ "(614,'Palakkad','Palakkad','Pattanchery','Pattanchery' ), "
				+ "(615,'Palakkad','Palakkad','pattithara','pattithara' ), "
				+ "(616,'Palakkad','Palakkad','Peringottukurissi ','Peringottukurissi ' ), "
				+ "(617,'Palakkad','Palakkad','Perumatty','Perumatty' ), "
				+ "(618,'Palakkad','Palakkad','peruvemba','peruvemba' ), "
				+ "(619,'Palakkad','Palakkad','pirayiri','pirayiri' ), "
				+ "(620,'Palakkad','Palakkad','Polpully ','Polpully ' ), "
				+ "(621,'Palakkad','Palakkad','POOKKOTTUKAVU','POOKKOTTUKAVU' ), "
				+ "(622,'Palakkad','Palakkad','Puduppariyaram ','Puduppariyaram ' ), "
				+ "(623,'Palakkad','Palakkad','Puthucode ','Puthucode ' ), "
				+ "(624,'Palakkad','Palakkad','Puthunagaram','Puthunagaram' ), "
				+ "(625,'Palakkad','Palakkad','puthur','puthur' ), "
				+ "(626,'Palakkad','Palakkad','puthussery','puthussery' ), "
				+ "(627,'Palakkad','Palakkad','sholayur','sholayur' ), "
				+ "(628,'Palakkad','Palakkad','Sreekrishnapuram','Sreekrishnapuram' ), "
				+ "(629,'Palakkad','Palakkad','Tarur','Tarur' ), "
				+ "(630,'Palakkad','Palakkad','Thachampara','Thachampara' ), "
				+ "(631,'Palakkad','Palakkad','Thachanattukara','Thachanattukara' ), "
				+ "(632,'Palakkad','Palakkad','Thenkara','Thenkara' ), "
				+ "(633,'Palakkad','Palakkad','THENKURISSI','THENKURISSI' ), "
				+ "(634,'Palakkad','Palakkad','Thirumittacode','Thirumittacode' ), "
				+ "(635,'Palakkad','Palakkad','thiruvegappura','thiruvegappura' ), "
				+ "(636,'Palakkad','Palakkad','thrikkederi','thrikkederi' ), "
				+ "(637,'Palakkad','Palakkad','Thrithala','Thrithala' ), "
				+ "(638,'Palakkad','Palakkad','vadakarapathy','vadakarapathy' ), "
				+ "(639,'Palakkad','Palakkad','vadakkenchery','vadakkenchery' ), "
				+ "(640,'Palakkad','Palakkad','VADAVANNUR','VADAVANNUR' ), "
				+ "(641,'Palakkad','Palakkad','vallapuzha','vallapuzha' ), "
				+ "(642,'Palakkad','Palakkad','vandazhy ','vandazhy ' ), "
				+ "(643,'Palakkad','Palakkad','VANIYAMKULAM ','VANIYAMKULAM ' ), "
				+ "(644,'Palakkad','Palakkad','vellinezhi ','vellinezhi ' ), "
				+ "(645,'Palakkad','Palakkad','VILAYUR','VILAYUR' ), "
				+ "(646,'Malappuram','Malappuram','Cheacode','Cheacode' ), "
				+ "(647,'Malappuram','Malappuram','Edavanna','Edavanna' ), "
				+ "(648,'Malappuram','Malappuram','Kavanur','Kavanur' ), "
				+ "(649,'Malappuram','Malappuram','Keezhparamba','Keezhparamba' ), "
				+ "(650,'Malappuram','Malappuram','Kuzhimanna','Kuzhimanna' )");
		
		// Ids 651 to 700, all Malappuram. Row 656 'Pallikkal' repeats the name of row 49 under
		// Thiruvananthapuram, and row 179 under Pathanamthitta spells it 'Pallickal'. Rows here
		// are not sorted by name within the district: 660 'Amarambalam' follows 659 'Vazhakkad',
		// so a display in name order needs ORDER BY rather than id order.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(651,'Malappuram','Malappuram','Pulpatta','Pulpatta' ), "
				+ "(652,'Malappuram','Malappuram','Urangattiri','Urangattiri' ), "
				+ "(653,'Malappuram','Malappuram','Chelembra','Chelembra' ), "
				+ "(654,'Malappuram','Malappuram','Cherukave','Cherukave' ), "
				+ "(655,'Malappuram','Malappuram','Muthuvallur','Muthuvallur' ), "
				+ "(656,'Malappuram','Malappuram','Pallikkal','Pallikkal' ), "
				+ "(657,'Malappuram','Malappuram','Pulikkal','Pulikkal' ), "
				+ "(658,'Malappuram','Malappuram','Vazhazyur','Vazhazyur' ), "
				+ "(659,'Malappuram','Malappuram','Vazhakkad','Vazhakkad' ), "
				+ "(660,'Malappuram','Malappuram','Amarambalam','Amarambalam' ), "
				+ "(661,'Malappuram','Malappuram','Chokkad','Chokkad' ), "
				+ "(662,'Malappuram','Malappuram','Edappatta','Edappatta' ), "
				+ "(663,'Malappuram','Malappuram','Kalikavu','Kalikavu' ), "
				+ "(664,'Malappuram','Malappuram','Karulai','Karulai' ), "
				+ "(665,'Malappuram','Malappuram','Karuvarkkundu','Karuvarkkundu' ), "
				+ "(666,'Malappuram','Malappuram','Thuvoor','Thuvoor' ), "
				+ "(667,'Malappuram','Malappuram','Athavanad','Athavanad' ), "
				+ "(668,'Malappuram','Malappuram','Edayur','Edayur' ), "
				+ "(669,'Malappuram','Malappuram','Irimbiliyam','Irimbiliyam' ), "
				+ "(670,'Malappuram','Malappuram','Kalpakanchery','Kalpakanchery' ), "
				+ "(671,'Malappuram','Malappuram','Kuttippuram','Kuttippuram' ), "
				+ "(672,'Malappuram','Malappuram','Marakkara','Marakkara' ), "
				+ "(673,'Malappuram','Malappuram','Anakkayam','Anakkayam' ), "
				+ "(674,'Malappuram','Malappuram','Kodur','Kodur' ), "
				+ "(675,'Malappuram','Malappuram','Morayur','Morayur' ), "
				+ "(676,'Malappuram','Malappuram','Othukkaungal','Othukkaungal' ), "
				+ "(677,'Malappuram','Malappuram','Ponmala','Ponmala' ), "
				+ "(678,'Malappuram','Malappuram','Pookkottur','Pookkottur' ), "
				+ "(679,'Malappuram','Malappuram','Koottilangadi','Koottilangadi' ), "
				+ "(680,'Malappuram','Malappuram','Kuruva','Kuruva' ), "
				+ "(681,'Malappuram','Malappuram','Makkaraparamba','Makkaraparamba' ), "
				+ "(682,'Malappuram','Malappuram','Mankada','Mankada' ), "
				+ "(683,'Malappuram','Malappuram','Moorkanad','Moorkanad' ), "
				+ "(684,'Malappuram','Malappuram','Puzhakkattiri','Puzhakkattiri' ), "
				+ "(685,'Malappuram','Malappuram','Chaliyar','Chaliyar' ), "
				+ "(686,'Malappuram','Malappuram','Chungathara','Chungathara' ), "
				+ "(687,'Malappuram','Malappuram','Edakkara','Edakkara' ), "
				+ "(688,'Malappuram','Malappuram','Moothedam','Moothedam' ), "
				+ "(689,'Malappuram','Malappuram','Pothukal','Pothukal' ), "
				+ "(690,'Malappuram','Malappuram','Vazhikkadavu','Vazhikkadavu' ), "
				+ "(691,'Malappuram','Malappuram','Aliparamba','Aliparamba' ), "
				+ "(692,'Malappuram','Malappuram','Angadipuram','Angadipuram' ), "
				+ "(693,'Malappuram','Malappuram','Elamkulam','Elamkulam' ), "
				+ "(694,'Malappuram','Malappuram','Keezhattur','Keezhattur' ), "
				+ "(695,'Malappuram','Malappuram','Melattur','Melattur' ), "
				+ "(696,'Malappuram','Malappuram','Pulamanthole','Pulamanthole' ), "
				+ "(697,'Malappuram','Malappuram','Thazhekode','Thazhekode' ), "
				+ "(698,'Malappuram','Malappuram','Vettathur','Vettathur' ), "
				+ "(699,'Malappuram','Malappuram','Alamcode','Alamcode' ), "
				+ "(700,'Malappuram','Malappuram','Maranchery','Maranchery' )");
		
		// Holds ids 701 to 750. Malappuram's run in this part ends at 738, which gives ids 646 to
		// 738, 93 rows. One more Malappuram row appears at id 941. Kozhikode starts at 739. Row
		// 722 'A.R.Nagar' contains dots, which need no escaping inside a single-quoted SQL
		// literal. A name used with LIKE would still treat any '%' or '_' as a wildcard, but none
		// of these names contain either.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(701,'Malappuram','Malappuram','Nannamukku','Nannamukku' ), "
				+ "(702,'Malappuram','Malappuram','Perumpadappu','Perumpadappu' ), "
				+ "(703,'Malappuram','Malappuram','Veliyancode','Veliyancode' ), "
				+ "(704,'Malappuram','Malappuram','Cheriyamundam','Cheriyamundam' ), "
				+ "(705,'Malappuram','Malappuram','Niramaruthur','Niramaruthur' ), "
				+ "(706,'Malappuram','Malappuram','Ozhur','Ozhur' ), "
				+ "(707,'Malappuram','Malappuram','Perumanna Klari','Perumanna Klari' ), "
				+ "(708,'Malappuram','Malappuram','Ponmundam','Ponmundam' ), "
				+ "(709,'Malappuram','Malappuram','Tanalur','Tanalur' ), "
				+ "(710,'Malappuram','Malappuram','Valavannur','Valavannur' ), "
				+ "(711,'Malappuram','Malappuram','Purathur','Purathur' ), "
				+ "(712,'Malappuram','Malappuram','Thalakkad','Thalakkad' ), "
				+ "(713,'Malappuram','Malappuram','Thirunnavaya','Thirunnavaya' ), "
				+ "(714,'Malappuram','Malappuram','Triprangode','Triprangode' ), "
				+ "(715,'Malappuram','Malappuram','Vettom','Vettom' ), "
				+ "(716,'Malappuram','Malappuram','Mangalam','Mangalam' ), "
				+ "(717,'Malappuram','Malappuram','Moonniyur','Moonniyur' ), "
				+ "(718,'Malappuram','Malappuram','Nannambra','Nannambra' ), "
				+ "(719,'Malappuram','Malappuram','Vallikkunnu','Vallikkunnu' ), "
				+ "(720,'Malappuram','Malappuram','Thenchipalam','Thenchipalam' ), "
				+ "(721,'Malappuram','Malappuram','Peruvallur','Peruvallur' ), "
				+ "(722,'Malappuram','Malappuram','A.R.Nagar','A.R.Nagar' ), "
				+ "(723,'Malappuram','Malappuram','Edarikode','Edarikode' ), "
				+ "(724,'Malappuram','Malappuram','Kannamangalam','Kannamangalam' ), "
				+ "(725,'Malappuram','Malappuram','Oorakam','Oorakam' ), "
				+ "(726,'Malappuram','Malappuram','Parappur','Parappur' ), "
				+ "(727,'Malappuram','Malappuram','Mampad','Mampad' ), "
				+ "(728,'Malappuram','Malappuram','Pandikkad','Pandikkad' ), "
				+ "(729,'Malappuram','Malappuram','Porur','Porur' ), "
				+ "(730,'Malappuram','Malappuram','Thiruvali','Thiruvali' ), "
				+ "(731,'Malappuram','Malappuram','Thrikkalangode','Thrikkalangode' ), "
				+ "(732,'Malappuram','Malappuram','Wandoor','Wandoor' ), "
				+ "(733,'Malappuram','Malappuram','Edappal','Edappal' ), "
				+ "(734,'Malappuram','Malappuram','Vattamkulam','Vattamkulam' ), "
				+ "(735,'Malappuram','Malappuram','Thavanur','Thavanur' ), "
				+ "(736,'Malappuram','Malappuram','Kaladi','Kaladi' ), "
				+ "(737,'Malappuram','Malappuram','Thennala','Thennala' ), "
				+ "(738,'Malappuram','Malappuram','Vengara','Vengara' ), "
				+ "(739,'Kozhikode','Kozhikode','Arrikkulam','Arrikkulam' ), "
				+ "(740,'Kozhikode','Kozhikode','Atholy','Atholy' ), "
				+ "(741,'Kozhikode','Kozhikode','Ayancheri','Ayancheri' ), "
				+ "(742,'Kozhikode','Kozhikode','Azhiyur','Azhiyur' ), "
				+ "(743,'Kozhikode','Kozhikode','Balusseri','Balusseri' ), "
				+ "(744,'Kozhikode','Kozhikode','Chakkittappara','Chakkittappara' ), "
				+ "(745,'Kozhikode','Kozhikode','Changaroth','Changaroth' ), "
				+ "(746,'Kozhikode','Kozhikode','Chathamangalam','Chathamangalam' ), "
				+ "(747,'Kozhikode','Kozhikode','Chekkiad','Chekkiad' ), "
				+ "(748,'Kozhikode','Kozhikode','Chellanur','Chellanur' ), "
				+ "(749,'Kozhikode','Kozhikode','Chemmanchery','Chemmanchery' ), "
				+ "(750,'Kozhikode','Kozhikode','Chengottukavu','Chengottukavu' )");
		
		// Holds ids 751 to 800, all Kozhikode. Row 775 'Madavoor' has the same name as row 35
		// under Thiruvananthapuram. Row 792 'Perumanna' is a different value from row 707
		// 'Perumanna Klari' under Malappuram. An exact match keeps them apart, while a prefix
		// match on 'Perumanna' returns both.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(751,'Kozhikode','Kozhikode','Cheruvannur','Cheruvannur' ), "
				+ "(752,'Kozhikode','Kozhikode','Chorode','Chorode' ), "
				+ "(753,'Kozhikode','Kozhikode','Edachery','Edachery' ), "
				+ "(754,'Kozhikode','Kozhikode','Eramala','Eramala' ), "
				+ "(755,'Kozhikode','Kozhikode','Kadalundy','Kadalundy' ), "
				+ "(756,'Kozhikode','Kozhikode','Kakkodi','Kakkodi' ), "
				+ "(757,'Kozhikode','Kozhikode','Kakkur','Kakkur' ), "
				+ "(758,'Kozhikode','Kozhikode','Karassery','Karassery' ), "
				+ "(759,'Kozhikode','Kozhikode','Kattippara','Kattippara' ), "
				+ "(760,'Kozhikode','Kozhikode','Kavilumpara','Kavilumpara' ), "
				+ "(761,'Kozhikode','Kozhikode','Kayakkody','Kayakkody' ), "
				+ "(762,'Kozhikode','Kozhikode','Kayanna','Kayanna' ), "
				+ "(763,'Kozhikode','Kozhikode','Keezhariyur','Keezhariyur' ), "
				+ "(764,'Kozhikode','Kozhikode','Kizhakkoth','Kizhakkoth' ), "
				+ "(765,'Kozhikode','Kozhikode','Kodenchery','Kodenchery' ), "
				+ "(766,'Kozhikode','Kozhikode','Kodiyathoor','Kodiyathoor' ), "
				+ "(767,'Kozhikode','Kozhikode','Koodaranhi','Koodaranhi' ), "
				+ "(768,'Kozhikode','Kozhikode','Koorachund','Koorachund' ), "
				+ "(769,'Kozhikode','Kozhikode','Koothali','Koothali' ), "
				+ "(770,'Kozhikode','Kozhikode','Kottur','Kottur' ), "
				+ "(771,'Kozhikode','Kozhikode','Kunnamangalam','Kunnamangalam' ), "
				+ "(772,'Kozhikode','Kozhikode','Kunummal','Kunummal' ), "
				+ "(773,'Kozhikode','Kozhikode','Kuruvattur','Kuruvattur' ), "
				+ "(774,'Kozhikode','Kozhikode','Kuttiady','Kuttiady' ), "
				+ "(775,'Kozhikode','Kozhikode','Madavoor','Madavoor' ), "
				+ "(776,'Kozhikode','Kozhikode','Maniyur','Maniyur' ), "
				+ "(777,'Kozhikode','Kozhikode','Maruthonkara','Maruthonkara' ), "
				+ "(778,'Kozhikode','Kozhikode','Mavoor','Mavoor' ), "
				+ "(779,'Kozhikode','Kozhikode','Meppayur','Meppayur' ), "
				+ "(780,'Kozhikode','Kozhikode','Moodadi','Moodadi' ), "
				+ "(781,'Kozhikode','Kozhikode','Nadapuram','Nadapuram' ), "
				+ "(782,'Kozhikode','Kozhikode','Naduvannor','Naduvannor' ), "
				+ "(783,'Kozhikode','Kozhikode','Nanminda','Nanminda' ), "
				+ "(784,'Kozhikode','Kozhikode','Narikkuni','Narikkuni' ), "
				+ "(785,'Kozhikode','Kozhikode','Narippatta','Narippatta' ), "
				+ "(786,'Kozhikode','Kozhikode','Nochad','Nochad' ), "
				+ "(787,'Kozhikode','Kozhikode','Olavanna','Olavanna' ), "
				+ "(788,'Kozhikode','Kozhikode','Ommassery','Ommassery' ), "
				+ "(789,'Kozhikode','Kozhikode','Onchiyam','Onchiyam' ), "
				+ "(790,'Kozhikode','Kozhikode','Panangad','Panangad' ), "
				+ "(791,'Kozhikode','Kozhikode','Perambra','Perambra' ), "
				+ "(792,'Kozhikode','Kozhikode','Perumanna','Perumanna' ), "
				+ "(793,'Kozhikode','Kozhikode','Peruvayal','Peruvayal' ), "
				+ "(794,'Kozhikode','Kozhikode','Purameri','Purameri' ), "
				+ "(795,'Kozhikode','Kozhikode','Puthuppady','Puthuppady' ), "
				+ "(796,'Kozhikode','Kozhikode','Thalakulathur','Thalakulathur' ), "
				+ "(797,'Kozhikode','Kozhikode','Thamarassery','Thamarassery' ), "
				+ "(798,'Kozhikode','Kozhikode','Thikkodi','Thikkodi' ), "
				+ "(799,'Kozhikode','Kozhikode','Thiruvallur','Thiruvallur' ), "
				+ "(800,'Kozhikode','Kozhikode','Thiruvambady','Thiruvambady' )");
		
		// Holds ids 801 to 850. Kozhikode ends at 808, which gives it 70 rows, ids 739 to 808.
		// Wayanad covers 809 to 831, 23 rows, the fewest of any district here. Kannur starts at
		// 832. Row 832 'Alakkode' repeats the name of row 339 under Idukki. Row 846 'Dharmadam '
		// carries a trailing space that an exact match must include.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(801,'Kozhikode','Kozhikode','Thurayur','Thurayur' ), "
				+ "(802,'Kozhikode','Kozhikode','Tuneri','Tuneri' ), "
				+ "(803,'Kozhikode','Kozhikode','Ulliyeri','Ulliyeri' ), "
				+ "(804,'Kozhikode','Kozhikode','Unnikulam','Unnikulam' ), "
				+ "(805,'Kozhikode','Kozhikode','Valayam','Valayam' ), "
				+ "(806,'Kozhikode','Kozhikode','Vanimel','Vanimel' ), "
				+ "(807,'Kozhikode','Kozhikode','Velom','Velom' ), "
				+ "(808,'Kozhikode','Kozhikode','Villiappalli','Villiappalli' ), "
				+ "(809,'Wayanad','Wayanad','Ambalavayal','Ambalavayal' ), "
				+ "(810,'Wayanad','Wayanad','Edavaka','Edavaka' ), "
				+ "(811,'Wayanad','Wayanad','Kaniyambetta','Kaniyambetta' ), "
				+ "(812,'Wayanad','Wayanad','Kottathara','Kottathara' ), "
				+ "(813,'Wayanad','Wayanad','Meenangadi','Meenangadi' ), "
				+ "(814,'Wayanad','Wayanad','Meppadi','Meppadi' ), "
				+ "(815,'Wayanad','Wayanad','Mullankolli','Mullankolli' ), "
				+ "(816,'Wayanad','Wayanad','Muppainad','Muppainad' ), "
				+ "(817,'Wayanad','Wayanad','Muttil','Muttil' ), "
				+ "(818,'Wayanad','Wayanad','Nenmeni','Nenmeni' ), "
				+ "(819,'Wayanad','Wayanad','Noolpuzha','Noolpuzha' ), "
				+ "(820,'Wayanad','Wayanad','Padinjarathara','Padinjarathara' ), "
				+ "(821,'Wayanad','Wayanad','Panamaram','Panamaram' ), "
				+ "(822,'Wayanad','Wayanad','Poothadi','Poothadi' ), "
				+ "(823,'Wayanad','Wayanad','Pozhuthana','Pozhuthana' ), "
				+ "(824,'Wayanad','Wayanad','Pulpalli','Pulpalli' ), "
				+ "(825,'Wayanad','Wayanad','Thariode','Thariode' ), "
				+ "(826,'Wayanad','Wayanad','Thavinhal','Thavinhal' ), "
				+ "(827,'Wayanad','Wayanad','Thirunelli','Thirunelli' ), "
				+ "(828,'Wayanad','Wayanad','Thondernadu','Thondernadu' ), "
				+ "(829,'Wayanad','Wayanad','Vellamunda','Vellamunda' ), "
				+ "(830,'Wayanad','Wayanad','Vengappalli','Vengappalli' ), "
				+ "(831,'Wayanad','Wayanad','Vythiri','Vythiri' ), "
				+ "(832,'Kannur','Kannur','Alakkode','Alakkode' ), "
				+ "(833,'Kannur','Kannur','Anjarakkandi','Anjarakkandi' ), "
				+ "(834,'Kannur','Kannur','Aralam','Aralam' ), "
				+ "(835,'Kannur','Kannur','Ayyankunnu','Ayyankunnu' ), "
				+ "(836,'Kannur','Kannur','Azhikode','Azhikode' ), "
				+ "(837,'Kannur','Kannur','Chapparappadavu','Chapparappadavu' ), "
				+ "(838,'Kannur','Kannur','Chembilode','Chembilode' ), "
				+ "(839,'Kannur','Kannur','Chengalai','Chengalai' ), "
				+ "(840,'Kannur','Kannur','Cherukunnu','Cherukunnu' ), "
				+ "(841,'Kannur','Kannur','Cherupuzha','Cherupuzha' ), "
				+ "(842,'Kannur','Kannur','Cheruthazham','Cheruthazham' ), "
				+ "(843,'Kannur','Kannur','Chirakkal','Chirakkal' ), "
				+ "(844,'Kannur','Kannur','Chittariparamba','Chittariparamba' ), "
				+ "(845,'Kannur','Kannur','Chokli','Chokli' ), "
				+ "(846,'Kannur','Kannur','Dharmadam ','Dharmadam ' ), "
				+ "(847,'Kannur','Kannur','Eramam-Kuttoor','Eramam-Kuttoor' ), "
				+ "(848,'Kannur','Kannur','Eranholi','Eranholi' ), "
				+ "(849,'Kannur','Kannur','Eruvessi','Eruvessi' ), "
				+ "(850,'Kannur','Kannur','Ezhom','Ezhom' )");
		
		// Ids 851 to 900, all Kannur. Row 865 'Kottayam' is a Kannur entry whose name equals the
		// district name used by rows 267 to 337, so a search that tests name or district against
		// 'Kottayam' mixes the two: name = 'Kottayam' OR district = 'Kottayam' returns 72 rows.
		// Row 887 'Pariyaram' is the Kannur twin of row 528.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(851,'Kannur','Kannur','Irikkoor','Irikkoor' ), "
				+ "(852,'Kannur','Kannur','Kadamboor','Kadamboor' ), "
				+ "(853,'Kannur','Kannur','Kadannapally-Panapuzha','Kadannapally-Panapuzha' ), "
				+ "(854,'Kannur','Kannur','Kadirur','Kadirur' ), "
				+ "(855,'Kannur','Kannur','Kalliasseri','Kalliasseri' ), "
				+ "(856,'Kannur','Kannur','Kanichar','Kanichar' ), "
				+ "(857,'Kannur','Kannur','Kankol-Alappadamba','Kankol-Alappadamba' ), "
				+ "(858,'Kannur','Kannur','Kannapuram','Kannapuram' ), "
				+ "(859,'Kannur','Kannur','Karivlloor-perlam','Karivlloor-perlam' ), "
				+ "(860,'Kannur','Kannur','Kizhallur','Kizhallur' ), "
				+ "(861,'Kannur','Kannur','Kelakam','Kelakam' ), "
				+ "(862,'Kannur','Kannur','Kolacheri','Kolacheri' ), "
				+ "(863,'Kannur','Kannur','Kolayad','Kolayad' ), "
				+ "(864,'Kannur','Kannur','Koodali','Koodali' ), "
				+ "(865,'Kannur','Kannur','Kottayam','Kottayam' ), "
				+ "(866,'Kannur','Kannur','Kottiyoor','Kottiyoor' ), "
				+ "(867,'Kannur','Kannur','Kunhimangalam','Kunhimangalam' ), "
				+ "(868,'Kannur','Kannur','Kunnothparamba','Kunnothparamba' ), "
				+ "(869,'Kannur','Kannur','Kurumathoor','Kurumathoor' ), "
				+ "(870,'Kannur','Kannur','Kuttiattur','Kuttiattur' ), "
				+ "(871,'Kannur','Kannur','Madayi','Madayi' ), "
				+ "(872,'Kannur','Kannur','Malapattam','Malapattam' ), "
				+ "(873,'Kannur','Kannur','Maloor','Maloor' ), "
				+ "(874,'Kannur','Kannur','Mangattidom','Mangattidom' ), "
				+ "(875,'Kannur','Kannur','Mattool','Mattool' ), "
				+ "(876,'Kannur','Kannur','Mayyil','Mayyil' ), "
				+ "(877,'Kannur','Kannur','Mokeri','Mokeri' ), "
				+ "(878,'Kannur','Kannur','Munderi','Munderi' ), "
				+ "(879,'Kannur','Kannur','Muzhakkunnu','Muzhakkunnu' ), "
				+ "(880,'Kannur','Kannur','Muzhappilangad','Muzhappilangad' ), "
				+ "(881,'Kannur','Kannur','Naduvil','Naduvil' ), "
				+ "(882,'Kannur','Kannur','Narath','Narath' ), "
				+ "(883,'Kannur','Kannur','New Mahi','New Mahi' ), "
				+ "(884,'Kannur','Kannur','Padiyoor','Padiyoor' ), "
				+ "(885,'Kannur','Kannur','Panniannur','Panniannur' ), "
				+ "(886,'Kannur','Kannur','Pappinisseri','Pappinisseri' ), "
				+ "(887,'Kannur','Kannur','Pariyaram','Pariyaram' ), "
				+ "(888,'Kannur','Kannur','Pattiam','Pattiam' ), "
				+ "(889,'Kannur','Kannur','Pattuvam','Pattuvam' ), "
				+ "(890,'Kannur','Kannur','Payam','Payam' ), "
				+ "(891,'Kannur','Kannur','Payyavoor','Payyavoor' ), "
				+ "(892,'Kannur','Kannur','Peralasseri','Peralasseri' ), "
				+ "(893,'Kannur','Kannur','Peravoor','Peravoor' ), "
				+ "(894,'Kannur','Kannur','Peringome-Vayakkara','Peringome-Vayakkara' ), "
				+ "(895,'Kannur','Kannur','Pinarayi','Pinarayi' ), "
				+ "(896,'Kannur','Kannur','Ramanthali','Ramanthali' ), "
				+ "(897,'Kannur','Kannur','Thillankeri','Thillankeri' ), "
				+ "(898,'Kannur','Kannur','Thrippangottoor','Thrippangottoor' ), "
				+ "(899,'Kannur','Kannur','Udayagiri','Udayagiri' ), "
				+ "(900,'Kannur','Kannur','Ulikkal','Ulikkal' )");
		
		// Ids 901 to 941: Kannur ends at 902 with 71 rows from 832, and Kasaragod fills 903 to
		// 940, 38 rows. Row 941 brings Malappuram to 94 rows in total and sits far from that
		// district's other ids, so reading a district by contiguous id range misses it while
		// district = 'Malappuram' does not. 'Areekkode' here is spelled with two k's, unlike post
		// office 28 'Areekode'. Starting from an empty table, the method leaves 941 rows.
		dbadapter.execSQL(" INSERT INTO panchayath  (id,district,district_mal, name,name_mal) values  "
				+ "(901,'Kannur','Kannur','Valapattanam','Valapattanam' ), "
				+ "(902,'Kannur','Kannur','Vengad','Vengad' ), "
				+ "(903,'Kasaragod','Kasaragod','Ajanur','Ajanur' ), "
				+ "(904,'Kasaragod','Kasaragod','Badiyadka','Badiyadka' ), "
				+ "(905,'Kasaragod','Kasaragod','Balal','Balal' ), "
				+ "(906,'Kasaragod','Kasaragod','Bedadka','Bedadka' ), "
				+ "(907,'Kasaragod','Kasaragod','Belloor ','Belloor ' ), "
				+ "(908,'Kasaragod','Kasaragod','Chemnad','Chemnad' ), "
				+ "(909,'Kasaragod','Kasaragod','Chengala','Chengala' ), "
				+ "(910,'Kasaragod','Kasaragod','Cheruvathur','Cheruvathur' ), "
				+ "(911,'Kasaragod','Kasaragod','Delampady','Delampady' ), "
				+ "(912,'Kasaragod','Kasaragod','East Eleri','East Eleri' ), "
				+ "(913,'Kasaragod','Kasaragod','Enmakaje','Enmakaje' ), "
				+ "(914,'Kasaragod','Kasaragod','Kayyur cheemeni','Kayyur cheemeni' ), "
				+ "(915,'Kasaragod','Kasaragod','Kinanur-Karinthalam','Kinanur-Karinthalam' ), "
				+ "(916,'Kasaragod','Kasaragod','Kallar','Kallar' ), "
				+ "(917,'Kasaragod','Kasaragod','Karadka','Karadka' ), "
				+ "(918,'Kasaragod','Kasaragod','Kodom-Belur','Kodom-Belur' ), "
				+ "(919,'Kasaragod','Kasaragod','Kumbadaje','Kumbadaje' ), "
				+ "(920,'Kasaragod','Kasaragod','Kumbala','Kumbala' ), "
				+ "(921,'Kasaragod','Kasaragod','Kutttikkol','Kutttikkol' ), "
				+ "(922,'Kasaragod','Kasaragod','Madhur','Madhur' ), "
				+ "(923,'Kasaragod','Kasaragod','Madikai','Madikai' ), "
				+ "(924,'Kasaragod','Kasaragod','Mangalpady','Mangalpady' ), "
				+ "(925,'Kasaragod','Kasaragod','Manjeshwaram','Manjeshwaram' ), "
				+ "(926,'Kasaragod','Kasaragod','Meenja','Meenja' ), "
				+ "(927,'Kasaragod','Kasaragod','Mogral puthur','Mogral puthur' ), "
				+ "(928,'Kasaragod','Kasaragod','Muliyar','Muliyar' ), "
				+ "(929,'Kasaragod','Kasaragod','Padne','Padne' ), "
				+ "(930,'Kasaragod','Kasaragod','Paivalike','Paivalike' ), "
				+ "(931,'Kasaragod','Kasaragod','Pallikkara','Pallikkara' ), "
				+ "(932,'Kasaragod','Kasaragod','Panathady','Panathady' ), "
				+ "(933,'Kasaragod','Kasaragod','Pilicode','Pilicode' ), "
				+ "(934,'Kasaragod','Kasaragod','Pullur periya','Pullur periya' ), "
				+ "(935,'Kasaragod','Kasaragod','Puthige','Puthige' ), "
				+ "(936,'Kasaragod','Kasaragod','Trikaripur','Trikaripur' ), "
				+ "(937,'Kasaragod','Kasaragod','Udma','Udma' ), "
				+ "(938,'Kasaragod','Kasaragod','Valiyaparamba','Valiyaparamba' ), "
				+ "(939,'Kasaragod','Kasaragod','Vorkady','Vorkady' ), "
				+ "(940,'Kasaragod','Kasaragod','West Eleri','West Eleri' ),  "
				+ "(941,'Malappuram','Malappuram','Areekkode','Areekkode' ) ");
	}
	
}
