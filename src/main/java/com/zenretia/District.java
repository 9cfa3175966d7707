/*
 * Holds one district's record as seventeen strings: ids and names, country, several counts and
 * logged-in figures, a sync status and remarks. It has no behaviour beyond storing values. One
 * constructor fills every field, and the other leaves all fields null so they can be filled one
 * setter at a time.
 */
package com.zenretia;

public class District {
    /**
     * These fields are package-private, so classes in com.zenretia can also use them directly. The
     * counts are strings, so callers must parse them, and Integer.parseInt throws on null or empty
     * values.
     */
    String id,srlNo, name, name_mal, country, zones_count, units_count, admin_count, logged_in, syncStatus,
    members_count, filled_member_count, admin_count_youth, logged_in_youth, admin_count_students, logged_in_students,
    remarks;


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Leaves every field null, so each getter returns null until its setter runs.
     */
    public District()
    {

    }

    /**
     * The argument order differs from the field order: after units_count come members_count,
     * filled_member_count, syncStatus, logged_in, admin_count, logged_in_youth,
     * logged_in_students, admin_count_youth, admin_count_students and remarks. All arguments are
     * strings, so swapped arguments still compile; callers must follow this list.
     */
    public District(String id, String srlNo, String name, String name_mal, String country, String zones_count, String units_count
    ,String members_count, String filled_member_count, String syncStatus, String logged_in, String admin_count
    , String logged_in_youth, String logged_in_students, String admin_count_youth, String admin_count_students, String remarks) {
        this.id = id;
        this.srlNo = srlNo;
        this.name = name;
        this.name_mal = name_mal;
        this.country = country;
        this.zones_count = zones_count;
        this.units_count = units_count;
        this.syncStatus = syncStatus;
        this.logged_in = logged_in;
        this.admin_count = admin_count;
        this.members_count = members_count;
        this.filled_member_count = filled_member_count;
        this.logged_in_youth = logged_in_youth;
        this.logged_in_students = logged_in_students;
        this.admin_count_youth = admin_count_youth;
        this.admin_count_students = admin_count_students;
        this.remarks = remarks;
    }

    /**
     * The member count and the filled-member count are stored separately, and nothing here checks
     * how they relate.
     */
    public String getMembers_count() {
        return members_count;
    }

    public void setMembers_count(String members_count) {
        this.members_count = members_count;
    }

    public String getFilled_member_count() {
        return filled_member_count;
    }

    public void setFilled_member_count(String filled_member_count) {
        this.filled_member_count = filled_member_count;
    }

    public String getLogged_in_youth() {
        return logged_in_youth;
    }

    public void setLogged_in_youth(String logged_in_youth) {
        this.logged_in_youth = logged_in_youth;
    }

    public String getLogged_in_students() {
        return logged_in_students;
    }

    public void setLogged_in_students(String logged_in_students) {
        this.logged_in_students = logged_in_students;
    }

    public String getAdmin_count_youth() {
        return admin_count_youth;
    }

    public void setAdmin_count_youth(String admin_count_youth) {
        this.admin_count_youth = admin_count_youth;
    }

    public String getAdmin_count_students() {
        return admin_count_students;
    }

    public void setAdmin_count_students(String admin_count_students) {
        this.admin_count_students = admin_count_students;
    }

    public String getAdmin_count() {
        return admin_count;
    }

    public void setAdmin_count(String admin_count) {
        this.admin_count = admin_count;
    }

    public String getLogged_in() {
        return logged_in;
    }

    public void setLogged_in(String logged_in) {
        this.logged_in = logged_in;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSrlNo() {
        return srlNo;
    }

    public void setSrlNo(String srlNo) {
        this.srlNo = srlNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_mal() {
        return name_mal;
    }

    public void setName_mal(String name_mal) {
        this.name_mal = name_mal;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZones_count() {
        return zones_count;
    }

    public void setZones_count(String zones_count) {
        this.zones_count = zones_count;
    }

    public String getUnits_count() {
        return units_count;
    }

    public void setUnits_count(String units_count) {
        this.units_count = units_count;
    }

    /**
     * The sync status is stored as given, and no set of allowed values is enforced.
     */
    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }
}
