/*
 * A plain data holder for one summary row at an organisational level: ten String fields, each with
 * a getter and a setter and nothing else. All counts are kept as text, so anything that sums or
 * compares them has to parse them first.
 */
package com.zenretia.profcon;

public class ProfconSummeryLevelItem {
    /**
     * The fields are package-private, so code in this package can set them without the setters; no
     * field is checked or defaulted.
     */
    String id, levelName, count_total, count_zones, count_units, count_students, userLevel, registration_count
            , confirmed_count, not_confirmed_count;

    /**
     * The no-argument constructor leaves every field null until a setter assigns it.
     */
    public ProfconSummeryLevelItem() {}

    /**
     * Every parameter is a String, so passing two counts in the wrong order compiles without
     * error; the order here is the order of the fields.
     */
    public ProfconSummeryLevelItem(String id, String levelName, String count_total, String count_zones, String count_units,
                                   String count_students, String userLevel, String registration_count, String confirmed_count,
                                   String not_confirmed_count) {
        this.id = id;
        this.levelName = levelName;
        this.count_total = count_total;
        this.count_zones = count_zones;
        this.count_units = count_units;
        this.count_students = count_students;
        this.userLevel = userLevel;
        this.registration_count = registration_count;
        this.confirmed_count = confirmed_count;
        this.not_confirmed_count = not_confirmed_count;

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

    /**
     * The total is stored as given and is never checked against the zone, unit or student counts.
     */
    public String getCount_total() {
        return count_total;
    }

    public void setCount_total(String count_total) {
        this.count_total = count_total;
    }

    public String getCount_zones() {
        return count_zones;
    }

    public void setCount_zones(String count_zones) {
        this.count_zones = count_zones;
    }

    public String getCount_units() {
        return count_units;
    }

    public void setCount_units(String count_units) {
        this.count_units = count_units;
    }

    public String getCount_students() {
        return count_students;
    }

    public void setCount_students(String count_students) {
        this.count_students = count_students;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Registration, confirmed and not-confirmed counts are kept separately, and nothing here
     * requires them to add up.
     */
    public String getRegistration_count() {
        return registration_count;
    }

    public void setRegistration_count(String registration_count) {
        this.registration_count = registration_count;
    }

    public String getConfirmed_count() {
        return confirmed_count;
    }

    public void setConfirmed_count(String confirmed_count) {
        this.confirmed_count = confirmed_count;
    }

    public String getNot_confirmed_count() {
        return not_confirmed_count;
    }

    public void setNot_confirmed_count(String not_confirmed_count) {
        this.not_confirmed_count = not_confirmed_count;
    }
}
