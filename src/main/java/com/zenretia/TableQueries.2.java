package com.zenretia;

import android.database.sqlite.SQLiteDatabase;

/**
 * Helpers that return table-creation SQL and run seed-data inserts for the
 * taluk, corporation and municipality tables.
 */
public class TableQueries {
    public String getQueryWithUnique(String tablename){
        String QueryToCreate = "";
        // Only "members" is recognised, in any letter case. Every other name falls through and
        // returns the empty string, so callers must check for "" before executing. A null
        // tablename throws NullPointerException here.
        if(tablename.equalsIgnoreCase("members")){
            // id is declared INTEGER UNIQUE, not PRIMARY KEY. SQLite therefore keeps its own rowid
            // beside it, and UNIQUE still admits any number of rows whose id is NULL. There is no
            // IF NOT EXISTS, so running this on a database that already has a members table
            // throws.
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

            // Prints the full statement every time the members branch runs. It does not print for
            // unrecognised names.
            System.out.println("Table creation  members: " + QueryToCreate);

        }


        return QueryToCreate;
    }

    /**
     * Seeds the taluk table. Call it once, after the table is created.
     */
    public void insertTalukDetails(SQLiteDatabase database){
        String itemUpdate = "" ;

        // Ids are fixed literals 1 to 77, grouped by district in order. Running this again on a
        // table whose id column is unique would fail on row 1. The taluk, corporation and
        // municipality tables each number their rows independently. For example, Neyyattinkara is
        // taluk 1 but municipality 2, and Kochi is taluk 36 but corporation 3. An id only
        // identifies a place together with its table.
        itemUpdate = " INSERT INTO taluk (id,name,name_mal,district,district_mal) values (1,'Neyyattinkara','Neyyattinkara','Thiruvananthapuram','Thiruvananthapuram'),(2,'Kattakkada','Kattakkada','Thiruvananthapuram','Thiruvananthapuram'),(3,'Chirayinkeezhu','Chirayinkeezhu','Thiruvananthapuram','Thiruvananthapuram'),(4,'Varkala','Varkala','Thiruvananthapuram','Thiruvananthapuram'),(5,'Nedumangadu','Nedumangadu','Thiruvananthapuram','Thiruvananthapuram'),(6,'Thiruvananthapuram','Thiruvananthapuram','Thiruvananthapuram','Thiruvananthapuram'),(7,'Punalur','Punalur','Kollam','Kollam'),(8,'Pathanapuram','Pathanapuram','Kollam','Kollam'),(9,'Kottarakkara','Kottarakkara','Kollam','Kollam'),(10,'Kunnathoor','Kunnathoor','Kollam','Kollam'),(11,'Kollam','Kollam','Kollam','Kollam'),(12,'Karunagappally','Karunagappally','Kollam','Kollam'),(13,'Adoor','Adoor','Pathanamthitta','Pathanamthitta'),(14,'Mallappally','Mallappally','Pathanamthitta','Pathanamthitta'),(15,'Thiruvalla','Thiruvalla','Pathanamthitta','Pathanamthitta'),(16,'Ranni','Ranni','Pathanamthitta','Pathanamthitta'),(17,'Kozhencherry','Kozhencherry','Pathanamthitta','Pathanamthitta'),(18,'Konni','Konni','Pathanamthitta','Pathanamthitta'),(19,'Cherthala','Cherthala','Alappuzha','Alappuzha'),(20,'Ambalappuzha','Ambalappuzha','Alappuzha','Alappuzha'),(21,'Kuttanad','Kuttanad','Alappuzha','Alappuzha'),(22,'Karthikappally','Karthikappally','Alappuzha','Alappuzha'),(23,'Mavelikkara','Mavelikkara','Alappuzha','Alappuzha'),(24,'Chenganoor','Chenganoor','Alappuzha','Alappuzha'),(25,'Kottayam','Kottayam','Kottayam','Kottayam'),(26,'Vaikom','Vaikom','Kottayam','Kottayam'),(27,'Kanjirappally','Kanjirappally','Kottayam','Kottayam'),(28,'Meenachil','Meenachil','Kottayam','Kottayam'),(29,'Changanasserry','Changanasserry','Kottayam','Kottayam'),(30,'Devikulam','Devikulam','Idukki','Idukki'),(31,'Thodupuzha','Thodupuzha','Idukki','Idukki'),(32,'Peermedu','Peermedu','Idukki','Idukki'),(33,'Udumbanchola','Udumbanchola','Idukki','Idukki'),(34,'Idukki','Idukki','Idukki','Idukki'),(35,'Kanayannur','Kanayannur','Ernakulam','Ernakulam'),(36,'Kochi','Kochi','Ernakulam','Ernakulam'),(37,'Aluva','Aluva','Ernakulam','Ernakulam'),(38,'Kunnathunad','Kunnathunad','Ernakulam','Ernakulam'),(39,'Kothamangalam','Kothamangalam','Ernakulam','Ernakulam'),(40,'Muvattupuzha','Muvattupuzha','Ernakulam','Ernakulam'),(41,'Paravur','Paravur','Ernakulam','Ernakulam'),(42,'Kodungallur','Kodungallur','Thrissur','Thrissur'),(43,'Chavakkad','Chavakkad','Thrissur','Thrissur'),(44,'Mukundapuram','Mukundapuram','Thrissur','Thrissur'),(45,'Thrissur','Thrissur','Thrissur','Thrissur'),(46,'Thalapilly','Thalapilly','Thrissur','Thrissur'),(47,'Chalakudy','Chalakudy','Thrissur','Thrissur'),(48,'Kunnamkulam','Kunnamkulam','Thrissur','Thrissur'),(49,'Palakkad','Palakkad','Palakkad','Palakkad'),(50,'Chittur','Chittur','Palakkad','Palakkad'),(51,'Alathoor','Alathoor','Palakkad','Palakkad'),(52,'Mannarkkad','Mannarkkad','Palakkad','Palakkad'),(53,'Ottappalam','Ottappalam','Palakkad','Palakkad'),(54,'Pattambi','Pattambi','Palakkad','Palakkad'),(55,'Perinthalmanna','Perinthalmanna','Malappuram','Malappuram'),(56,'Eranad','Eranad','Malappuram','Malappuram'),(57,'Nilambur','Nilambur','Malappuram','Malappuram'),(58,'Tirur','Tirur','Malappuram','Malappuram'),(59,'Ponnani','Ponnani','Malappuram','Malappuram'),(60,'Thiroorangadi','Thiroorangadi','Malappuram','Malappuram'),(61,'Kondotty','Kondotty','Malappuram','Malappuram'),(62,'Kozhikode','Kozhikode','Kozhikode','Kozhikode'),(63,'Koyilandy','Koyilandy','Kozhikode','Kozhikode'),(64,'Vadakara','Vadakara','Kozhikode','Kozhikode'),(65,'Thamarassery','Thamarassery','Kozhikode','Kozhikode'),(66,'Mananthavady','Mananthavady','Wayanad','Wayanad'),(67,'Vythiri','Vythiri','Wayanad','Wayanad'),(68,'Sulthan Bathery','Sulthan Bathery','Wayanad','Wayanad'),(69,'Taliparamba','Taliparamba','Kannur','Kannur'),(70,'Thalassery','Thalassery','Kannur','Kannur'),(71,'Kannur','Kannur','Kannur','Kannur'),(72,'Iritty','Iritty','Kannur','Kannur'),(73,'Payyannur','Payyannur','Kannur','Kannur'),(74,'Hosdurg','Hosdurg','Kasaragod','Kasaragod'),(75,'Vellarikundu','Vellarikundu','Kasaragod','Kasaragod'),(76,'Manjeshwaram','Manjeshwaram','Kasaragod','Kasaragod'),(77,'Kasaragod','Kasaragod','Kasaragod','Kasaragod')";
        // One execSQL call runs all 77 rows as a single SQLite statement, so a constraint failure
        // on any row rolls back the whole insert rather than leaving part of the list. Errors
        // surface as an android.database.SQLException from execSQL. The taluk table must already
        // exist with these five columns.
        database.execSQL(itemUpdate);
    }

    /**
     * Seeds the corporation table with one multi-row INSERT. It is all-or-nothing like the taluk
     * insert.
     */
    public void insertCorporation(SQLiteDatabase database){
        String itemUpdate = "" ;

        // Six rows with ids 1 to 6. District is stored as text with no district id, so filtering
        // by district means comparing against these exact strings, such as 'Ernakulam' for Kochi.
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
     * Seeds the municipality table with one multi-row INSERT. It is all-or-nothing like the taluk
     * insert.
     */
    public void insertMunicipaliy(SQLiteDatabase database){
        String itemUpdate = "" ;
        // Ids run 1 to 87 with no gaps. As in the other two inserts, name_mal and district_mal
        // hold the same text as name and district in every row. Spellings of a place are not
        // shared across tables: taluk 'Chenganoor' is municipality 'Chengannur', and taluk
        // 'Changanasserry' is municipality 'Changanacherry'. Matching rows between tables by name
        // text can therefore miss.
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

        database.execSQL(itemUpdate);
    }


}
