/*
 * Holds one row of admin data as plain strings, filled in a single constructor call and then read
 * or changed through matching getters and setters. AdminSpinnerAdapter uses the name field as the
 * label of each spinner entry. No field is checked or converted, so values such as id, wing or
 * user_level stay text and may be null.
 */
package com.zenretia;

public class AdminSpinner {
    /**
     * All nine fields are package-private, so classes in com.zenretia can read them directly as
     * well as through the getters.
     */
    String id, srlNo, added_by, name, name_mal, mobile, user_level, wing, modified_at;

    /**
     * Each argument is stored as given, with no validation.
     */
    public AdminSpinner(String id, String srlNo, String added_by, String name, String name_mal, String mobile, String user_level, String wing, String modified_at) {
        this.id = id;
        this.srlNo = srlNo;
        this.added_by = added_by;
        this.name = name;
        this.name_mal = name_mal;
        this.mobile = mobile;
        this.user_level = user_level;
        this.wing = wing;
        this.modified_at = modified_at;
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

    public String getAdded_by() {
        return added_by;
    }

    public void setAdded_by(String added_by) {
        this.added_by = added_by;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getWing() {
        return wing;
    }

    public void setWing(String wing) {
        this.wing = wing;
    }

    public String getModified_at() {
        return modified_at;
    }

    public void setModified_at(String modified_at) {
        this.modified_at = modified_at;
    }
}
