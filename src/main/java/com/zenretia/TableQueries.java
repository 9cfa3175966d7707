package com.zenretia;

/**
 * Looks up the table creation SQL for a given table name and prints it.
 */
public class TableQueries {

    /**
     * Returns the CREATE TABLE statement for a table name, matched without regard to case, and
     * prints it to standard output first. tableName must not be null, since equalsIgnoreCase is
     * called on it. Branches are tried top to bottom and the first match returns at once. An
     * unknown name returns null, so callers must check before executing the result.
     */
    public String getQuery(String tableName) {
        // This is assigned only inside a matching branch. The final else returns null without
        // touching it.
        String query;

        // The match ignores case, but the returned SQL always carries the lowercase name written
        // in it. "PARAMETERS" and "parameters" both yield CREATE TABLE parameters.
        if (tableName.equalsIgnoreCase("parameters")) {
            // parameters is the only table here whose id is declared PRIMARY KEY. In every other
            // table, id is either UNIQUE or has no constraint at all, so duplicate ids are
            // accepted there.
            query = "CREATE TABLE parameters ( id INTEGER  PRIMARY KEY ,name TEXT, value TEXT, userName TEXT, delFlag TEXT)";
            // Every successful lookup prints the whole statement to standard output before
            // returning it.
            System.out.println("Table creation  query: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("users"))
        {
            // This is the one statement here that ends in a semicolon and a space. Whatever
            // executes it receives that terminator as part of the string. otp is INTEGER here but
            // TEXT in my_details and members, so the same value is stored under different types
            // across these tables. delFlag and syncStatus have no defaults here, unlike in
            // my_details.
            query = "CREATE TABLE  users ( id INTEGER , added_by INTEGER, srlNo INTEGER , name TEXT , name_mal TEXT , token TEXT , app_version TEXT , modified_at DATETIME , created_at DATETIME , otpValidTime DATETIME , verified TEXT , delFlag TEXT, legal_flag TEXT, logged_in TEXT ,  mobile TEXT , otp INTEGER , country_code TEXT , district_id INTEGER , zone_id INTEGER , unit_id INTEGER , user_level INTEGER  , user_sublevel INTEGER , wing INTEGER  , wing_desc TEXT , designation TEXT,  syncStatus TEXT,  profile_pic_name TEXT,  profile_pic_path TEXT,  comments  TEXT,    remarks  TEXT   ) ; ";
            System.out.println("Table creation  query: " + query);
            return query;
        }

        else if (tableName.equalsIgnoreCase("my_details"))
        {
            // These pieces are joined with no separator, so each must start with its comma and
            // keep the spaces between words. If one is dropped, two words fuse into one. Here
            // delFlag defaults to 'N' and syncStatus to 'Y', so a row inserted without either
            // reads delFlag = 'N', syncStatus = 'Y'. members and unit_survey default syncStatus to
            // 'N' instead.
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

            System.out.println("Table creation  my_details: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("districts"))
        {
            // zones_count, units_count and members_count are TEXT, so sorting or comparing them
            // without a cast orders them as strings: "10" sorts before "9". There are no defaults,
            // so delFlag and syncStatus stay NULL unless the insert supplies them.
            query = "CREATE TABLE districts ( id INTEGER, added_by INTEGER, srlNo INTEGER , name TEXT, name_mal TEXT, modified_at datetime, created_at datetime, zones_count TEXT, units_count TEXT, members_count TEXT,  country TEXT,  delFlag TEXT, syncStatus TEXT,  comments  TEXT,    remarks  TEXT   ) " ;

            System.out.println("Table creation  districts: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("zones"))
        {
            // zones is the only table here whose modified_at fills itself. A row inserted without
            // it gets the current timestamp. A column default applies only on insert, so later
            // updates leave modified_at unchanged unless the update sets it.
            query = "CREATE TABLE zones ( id INTEGER, added_by INTEGER, srlNo INTEGER , name TEXT, name_mal TEXT, modified_at datetime default current_timestamp, created_at datetime, district_id integer , units_count TEXT, members_count TEXT,  delFlag TEXT, syncStatus TEXT,  comments  TEXT,    remarks  TEXT   ) " ;

            System.out.println("Table creation  zones: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("units"))
        {
            // units holds both zone_id and district_id. The schema does not check that the two
            // agree with the zones table.
            query = "CREATE TABLE units ( id INTEGER, added_by INTEGER, srlNo INTEGER , name TEXT, name_mal TEXT, modified_at datetime , created_at datetime , zone_id INTEGER , district_id INTEGER , members_count TEXT , delFlag TEXT , syncStatus TEXT,  comments  TEXT,    remarks  TEXT   ) " ;

            System.out.println("Table creation  units: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("members"))
        {
            // wing is TEXT here, while users, my_details, executive_members and the meeting tables
            // declare it INTEGER. syncStatus, delFlag and fee_paid default to 'N', and mobile_self
            // defaults to 'Y'. jobState and jobCountry default to '', so when omitted they read as
            // empty strings rather than NULL. pk_offset is the last column before the closing
            // parenthesis, so a column added after it must start with a comma.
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
            return query;
        }
        else if (tableName.equalsIgnoreCase("unit_survey"))
        {
            // added_by is TEXT here, whereas users, districts, zones, units and members declare it
            // INTEGER. municipality and corporation default to '', but panchayath has no default
            // and stays NULL when omitted. Code testing for "no local body" has to accept both ''
            // and NULL.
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
            return query;
        }
        else if (tableName.equalsIgnoreCase("inbox"))
        {
            // readFlag defaults to 'N', so a message inserted without it counts as unread until
            // the flag is set.
            query = "CREATE TABLE inbox ( id INTEGER,  member_id INTEGER,  messageType TEXT, messageFrom TEXT,  title TEXT, message TEXT, timestamp TEXT,  delFlag TEXT, syncStatus TEXT, readFlag TEXT  DEFAULT 'N',  created_at DATETIME , modified_at DATETIME,  navigation_type  TEXT,    navigation_button_label  TEXT,    navigation_url  TEXT,    backend_query  TEXT,    comments  TEXT,    remarks  TEXT   ) " ;
            System.out.println("Table creation  inbox: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("literals"))
        {
            // type is TEXT and defaults to the string '0', so a row inserted without a type
            // carries '0'.
            query = " CREATE TABLE literals ( id INTEGER, name TEXT, type TEXT  DEFAULT '0' , sub_type TEXT, category TEXT, sub_category TEXT, literal_eng TEXT, literal_mal TEXT, modified_at datetime , created_at datetime,  delFlag TEXT , syncStatus TEXT) " ;
            System.out.println("Table creation  literals: " + query);
            return query;
        }

        else if (tableName.equalsIgnoreCase("taluk"))
        {
            // taluk, corporation, municipality and panchayath all share this layout. They carry
            // the district only as names, district and district_mal, with no district_id, so they
            // link to a district by name rather than by id.
            query = "CREATE TABLE taluk ( id INTEGER, name TEXT, name_mal TEXT , district TEXT, district_mal TEXT) ";
            System.out.println("Table creation  query1: " + query);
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
            query = "CREATE TABLE corporation ( id INTEGER, name TEXT, name_mal TEXT , district TEXT, district_mal TEXT) ";
            System.out.println("Table creation  corporation: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("municipality"))
        {
            query = "CREATE TABLE municipality ( id INTEGER, name TEXT, name_mal TEXT , district TEXT, district_mal TEXT) ";
            System.out.println("Table creation  query1: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("panchayath"))
        {
            query = "CREATE TABLE panchayath ( id INTEGER, name TEXT, name_mal TEXT , district TEXT, district_mal TEXT) ";
            System.out.println("Table creation  query1: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("postoffices"))
        {
            // pincode is TEXT, so any leading zero is stored as written.
            query = "CREATE TABLE postoffices ( id INTEGER, name TEXT, name_mal TEXT , pincode TEXT , district TEXT, district_mal TEXT, taluk TEXT, taluk_mal TEXT,  suboffice TEXT, suboffice_mal TEXT) ";
            System.out.println("Table creation  query1: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("executive_members"))
        {
            // id is UNIQUE, so a second row carrying an id already present is rejected rather than
            // added. For each new executive, attendance_1 to attendance_3 default to 'A'.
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

            System.out.println("Table creation  query1: " + query);
            return query;
        }
        else if (tableName.equalsIgnoreCase("executives_departments"))
        {
            // id is UNIQUE, so a repeated id is rejected. executive_id is TEXT, while member_id is
            // INTEGER.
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
            // id is UNIQUE, so a repeated id is rejected. district_id, zone_id, unit_id and
            // member_id are TEXT here, whereas most other tables declare these ids INTEGER. Values
            // read from here come back as strings.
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
            // Several values are kept twice, as text and as a unix integer:
            // meeting_period_startdate with meeting_period_startdate_unix, meeting_period_enddate
            // with its _unix copy, and meeting_time with meeting_time_unix. Nothing in the schema
            // ties each pair together, so both halves must be written together. meeting_week and
            // meeting_month are INTEGER here.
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
            // meeting_day, meeting_week and meeting_month are TEXT here, whereas meetings_details
            // declares meeting_week and meeting_month INTEGER.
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
            // attendance_1 has no default here, unlike in executive_members, where it defaults to
            // 'A'. user_level and user_sublevel are TEXT here but INTEGER in executive_members.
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
            // The agenda column uses lowercase "text"; SQL type names ignore case, so it is the
            // same type as TEXT.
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
            // notice_handedOver defaults to 'No', not the 'N' used by the delFlag defaults
            // elsewhere, so a test for 'N' does not match its default. The space at the end of
            // "notice_handedOver TEXT " is what keeps the type apart from the following DEFAULT
            // piece.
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
            // local_body_type and ward default to '', and delFlag defaults to 'N'.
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
            // Every spot_ column, plus local_body_type and ward, defaults to '', so an omitted
            // value reads as an empty string rather than NULL. panchayath_unit_link_id has no
            // default.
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
            // This table has updated_at where most tables here use modified_at, so code writing
            // modified_at will not find that column here. family_head_age and the count columns
            // are INTEGER, while members.age is TEXT.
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
            // The space at the end of "sms_mobile TEXT " is what keeps it apart from the next
            // piece, which starts directly with DEFAULT. unix_time and real_time are two separate
            // columns with no link between them in the schema. attendance and delFlag default to
            // 'N'.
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
            // start_time_epoch and end_time_epoch are INTEGER, alongside a separate TEXT time
            // column. quiz_questions_count is INTEGER here.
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
            // quiz_questions_count is TEXT here but INTEGER in qhls_quiz_master, so a value copied
            // between the two changes type. Each of questions_list, answers_correct,
            // answers_selected and valuation_mark_list holds a whole list as a single TEXT value,
            // not as separate rows.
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
            // Any name without a branch gets null here rather than an exception, including an
            // empty string. "users " with a trailing space also lands here, because the match
            // ignores only case, not whitespace.
            return null;
        }
    }
}
