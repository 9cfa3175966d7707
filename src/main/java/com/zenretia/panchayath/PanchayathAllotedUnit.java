/*
 * Holds one record that ties a unit, zone and district to a panchayath and ward, with audit
 * fields, notes, a spot count and display names. All twenty values are Strings, filled either by
 * the twenty-argument constructor or by the setters one at a time. The getters return each field
 * exactly as stored, and nothing in the class validates, parses or relates one field to another.
 */
package com.zenretia.panchayath;

public class PanchayathAllotedUnit {

    /**
     * Package-private fields can be changed directly by code in this package, which bypasses the
     * setters.
     */
    String id;
    /**
     * Timestamps are plain strings with no date parsing, so their format is whatever the caller
     * supplies.
     */
    String modified_at;
    String created_at;
    /**
     * District, zone and unit ids are kept as text. They sit beside the panchayath's own district
     * id further down, and nothing checks that the two district ids agree.
     */
    String district_id;
    String zone_id;
    String unit_id;
    /**
     * The local body type is stored as given; this class does not map or check its value.
     */
    String local_body_type;
    String panchayath_id;
    String ward;
    String panchayath_name;
    String panchayath_district_id;
    String panchayath_district_name;
    String added_by;
    /**
     * The delete flag is a string, not a boolean, so callers decide which text means deleted.
     */
    String delFlag;
    String comments;
    String remarks;
    /**
     * The spot count is text. Summing counts needs a parse step; for example,
     * Integer.parseInt("5") gives 5 but throws on null or on a non-numeric value.
     */
    String spot_count;
    /**
     * These display names are stored beside the matching ids, and nothing keeps a name in step
     * with its id when one of them changes.
     */
    String unitName;
    String zoneName;
    String districtName;

    /**
     * Creates an instance with every field null, for callers that fill it through the setters.
     */
    public PanchayathAllotedUnit() {
    }

    /**
     * The twenty positional String parameters must be passed in exactly this order; a swapped pair
     * still compiles and silently stores values in the wrong fields.
     */
    public PanchayathAllotedUnit(String id, String modified_at, String created_at, String district_id, String zone_id, String unit_id, String local_body_type, String panchayath_id, String ward, String panchayath_name, String panchayath_district_id, String panchayath_district_name, String added_by, String delFlag, String comments, String remarks, String spot_count, String unitName, String zoneName, String districtName) {
        this.id = id;
        this.modified_at = modified_at;
        this.created_at = created_at;
        this.district_id = district_id;
        this.zone_id = zone_id;
        this.unit_id = unit_id;
        this.local_body_type = local_body_type;
        this.panchayath_id = panchayath_id;
        this.ward = ward;
        this.panchayath_name = panchayath_name;
        this.panchayath_district_id = panchayath_district_id;
        this.panchayath_district_name = panchayath_district_name;
        this.added_by = added_by;
        this.delFlag = delFlag;
        this.comments = comments;
        this.remarks = remarks;
        this.spot_count = spot_count;
        this.unitName = unitName;
        this.zoneName = zoneName;
        this.districtName = districtName;
    }

    /**
     * The accessors store and return references unchanged, with no null checks or trimming.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getLocal_body_type() {
        return local_body_type;
    }

    public void setLocal_body_type(String local_body_type) {
        this.local_body_type = local_body_type;
    }

    public String getPanchayath_id() {
        return panchayath_id;
    }

    public void setPanchayath_id(String panchayath_id) {
        this.panchayath_id = panchayath_id;
    }

    public String getWard() {
        return ward;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public String getPanchayath_name() {
        return panchayath_name;
    }

    public void setPanchayath_name(String panchayath_name) {
        this.panchayath_name = panchayath_name;
    }

    public String getPanchayath_district_id() {
        return panchayath_district_id;
    }

    public void setPanchayath_district_id(String panchayath_district_id) {
        this.panchayath_district_id = panchayath_district_id;
    }

    public String getPanchayath_district_name() {
        return panchayath_district_name;
    }

    public void setPanchayath_district_name(String panchayath_district_name) {
        this.panchayath_district_name = panchayath_district_name;
    }

    public String getAdded_by() {
        return added_by;
    }

    public void setAdded_by(String added_by) {
        this.added_by = added_by;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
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

    public String getSpot_count() {
        return spot_count;
    }

    /**
     * Stores the count text as given, so an empty or non-numeric value is accepted here and only
     * fails when a caller parses it.
     */
    public void setSpot_count(String spot_count) {
        this.spot_count = spot_count;
    }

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
}
