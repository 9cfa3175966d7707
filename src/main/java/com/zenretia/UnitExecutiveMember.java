/*
 * Holds one member record as thirty-two String fields and does nothing but store and return them.
 * An instance is built either empty, with every field null, or in a single call through the
 * positional constructor. After that, any field can be changed through its setter or assigned
 * directly by code in the same package. Nothing here validates, parses or converts a value, so
 * ids, flags, timestamps and counts stay exactly the text they were given.
 */
package com.zenretia;

public class UnitExecutiveMember {
    /**
     * Leaves every field null, so a caller that reads a field before setting it gets null and must
     * handle that before comparing or printing it.
     */
    public UnitExecutiveMember() {
    }

    /**
     * Copies each argument into the field of the same name. All thirty-two parameters are String,
     * so the compiler cannot catch two swapped arguments: passing a zone name where zone_id
     * belongs compiles and stores it in zone_id. The three attendance values sit between delFlag
     * and syncStatus in this list, which is not where the fields are declared, so callers must
     * follow this parameter order rather than the field order.
     */
    public UnitExecutiveMember(String id, String user_level, String user_sublevel, String district_id, String zone_id, String unit_id, String user_sublevel_desc, String departments, String member_id, String country_code, String mobile, String name, String name_mal, String srlNo, String wing, String wing_desc, String modified_at, String created_at, String verified, String delFlag, String attendance_1, String attendance_2, String attendance_3, String syncStatus, String added_by, String designation, String comments, String remarks,String pk_offset, String unitName, String zoneName, String districtName) {
        this.id = id;
        this.user_level = user_level;
        this.user_sublevel = user_sublevel;
        this.district_id = district_id;
        this.zone_id = zone_id;
        this.unit_id = unit_id;
        this.user_sublevel_desc = user_sublevel_desc;
        this.departments = departments;
        this.member_id = member_id;
        this.country_code = country_code;
        this.mobile = mobile;
        this.name = name;
        this.name_mal = name_mal;
        this.srlNo = srlNo;
        this.wing = wing;
        this.wing_desc = wing_desc;
        this.modified_at = modified_at;
        this.created_at = created_at;
        this.verified = verified;
        this.delFlag = delFlag;
        // Positions 21 to 23 of the parameter list; a call that skips one attendance value shifts
        // syncStatus and every later argument into the wrong field.
        this.attendance_1 = attendance_1;
        this.attendance_2 = attendance_2;
        this.attendance_3 = attendance_3;
        this.syncStatus = syncStatus;
        this.added_by = added_by;
        this.designation = designation;
        this.comments = comments;
        this.remarks = remarks;
        this.pk_offset = pk_offset;
        this.unitName = unitName;
        this.zoneName = zoneName;
        this.districtName = districtName;
    }

    /**
     * Each getter returns the stored reference as is, null included, and each setter overwrites it
     * with no check. Strings are immutable, so handing out the same reference does not let a
     * caller change this object.
     */
    public String getAttendance_1() {
        return attendance_1;
    }

    public void setAttendance_1(String attendance_1) {
        this.attendance_1 = attendance_1;
    }

    public String getAttendance_2() {
        return attendance_2;
    }

    public void setAttendance_2(String attendance_2) {
        this.attendance_2 = attendance_2;
    }

    public String getAttendance_3() {
        return attendance_3;
    }

    public void setAttendance_3(String attendance_3) {
        this.attendance_3 = attendance_3;
    }

    /**
     * Declared apart from the other fields but filled by the same constructor. Like every field
     * here they are package-private, so code in com.zenretia can read or write them without
     * going through the accessors.
     */
    String attendance_1;
    String attendance_2;
    String attendance_3;

    /**
     * Every accessor from here on follows the same plain get/set pattern as the attendance pair
     * above, with no side effects and no derived values.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getUser_sublevel() {
        return user_sublevel;
    }

    public void setUser_sublevel(String user_sublevel) {
        this.user_sublevel = user_sublevel;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUser_sublevel_desc() {
        return user_sublevel_desc;
    }

    public void setUser_sublevel_desc(String user_sublevel_desc) {
        this.user_sublevel_desc = user_sublevel_desc;
    }

    public String getDepartments() {
        return departments;
    }

    public void setDepartments(String departments) {
        this.departments = departments;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getSrlNo() {
        return srlNo;
    }

    public void setSrlNo(String srlNo) {
        this.srlNo = srlNo;
    }

    public String getWing() {
        return wing;
    }

    public void setWing(String wing) {
        this.wing = wing;
    }

    public String getWing_desc() {
        return wing_desc;
    }

    public void setWing_desc(String wing_desc) {
        this.wing_desc = wing_desc;
    }

    public String getModified_at() {
        return modified_at;
    }

    public void setModified_at(String modified_at) {
        this.modified_at = modified_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getAdded_by() {
        return added_by;
    }

    public void setAdded_by(String added_by) {
        this.added_by = added_by;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPk_offset() {
        return pk_offset;
    }

    public void setPk_offset(String pk_offset) {
        this.pk_offset = pk_offset;
    }
    /**
     * The three name fields are stored alongside unit_id, zone_id and district_id, but nothing
     * here keeps a name in step with its id; setting one does not touch the other.
     */
    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * Fields default to null until assigned. Because they are package-private, the accessors are
     * not the only way in or out: code elsewhere in com.zenretia can write them directly, so a
     * check or breakpoint placed in a setter will not see every change.
     */
    String id;
    String user_level;
    String user_sublevel;
    String district_id;
    String zone_id;
    String unit_id;
    String user_sublevel_desc;
    String departments;
    String member_id;
    String country_code;
    String mobile;
    String name;
    String name_mal;
    String srlNo;
    /**
     * wing and wing_desc are independent fields, and setting one leaves the other unchanged.
     */
    String wing;
    String wing_desc;
    /**
     * Held as raw text with no format imposed, so ordering records by these with String comparison
     * is character by character; for example "9" sorts after "10".
     */
    String modified_at;
    String created_at;
    /**
     * verified and delFlag are strings, not booleans, so their meaning is decided by whatever code
     * reads them, and tests on them need equals rather than ==, which compares references.
     */
    String verified;
    String delFlag;
    String syncStatus;
    String added_by;
    String designation;
    String comments;
    String remarks;
    String pk_offset;
    String unitName;
    String zoneName;
    String districtName;
}
