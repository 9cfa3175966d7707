/*
 * Holds one row of an allotment summary: a level's id and name, a zone count, total and allotted
 * unit counts, total and allotted panchayath counts, and a user level. Every value is a String,
 * set through the constructor or setters, and read back through getters with no parsing or checks.
 */
package com.zenretia.panchayath;

public class PanchayathAllotedSummeryLevelItem {
    /**
     * Fields are package-private, so code in this package can read or write them directly without
     * going through the setters.
     */
    String id;
    String levelName;
    /**
     * Counts are kept as text, so callers must parse them before doing arithmetic; for example,
     * "12" and "9" compared as strings put "12" first.
     */
    String count_zones;
    String count_total_units;
    String count_alloted_units;
    String count_total_panchayath;
    String count_alloted_panchayath;
    String userLevel;

    /**
     * Leaves all eight fields null until the setters fill them.
     */
    public PanchayathAllotedSummeryLevelItem() {
    }

    /**
     * All eight parameters are Strings, so swapping two arguments still compiles and quietly
     * stores values in the wrong fields.
     */
    public PanchayathAllotedSummeryLevelItem(String id, String levelName, String count_zones, String count_total_units, String count_alloted_units, String count_total_panchayath, String count_alloted_panchayath, String userLevel) {
        this.id = id;
        this.levelName = levelName;
        this.count_zones = count_zones;
        this.count_total_units = count_total_units;
        this.count_alloted_units = count_alloted_units;
        this.count_total_panchayath = count_total_panchayath;
        this.count_alloted_panchayath = count_alloted_panchayath;
        this.userLevel = userLevel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getCount_zones() {
        return count_zones;
    }

    public void setCount_zones(String count_zones) {
        this.count_zones = count_zones;
    }

    public String getCount_total_units() {
        return count_total_units;
    }

    public void setCount_total_units(String count_total_units) {
        this.count_total_units = count_total_units;
    }

    public String getCount_alloted_units() {
        return count_alloted_units;
    }

    public void setCount_alloted_units(String count_alloted_units) {
        this.count_alloted_units = count_alloted_units;
    }

    public String getCount_total_panchayath() {
        return count_total_panchayath;
    }

    public void setCount_total_panchayath(String count_total_panchayath) {
        this.count_total_panchayath = count_total_panchayath;
    }

    public String getCount_alloted_panchayath() {
        return count_alloted_panchayath;
    }

    /**
     * Nothing here checks that an allotted count stays at or below its total; a value such as "7"
     * against a total of "5" is stored as given.
     */
    public void setCount_alloted_panchayath(String count_alloted_panchayath) {
        this.count_alloted_panchayath = count_alloted_panchayath;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
