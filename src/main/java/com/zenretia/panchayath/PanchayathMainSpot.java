/*
 * Holds one spot record: where it is (district, zone, unit, panchayath and ward ids), which unit
 * link it belongs to, and the spot's type, name, location, owner, materials and image. It also
 * carries audit and note fields, plus unit, zone and district names for display. All twenty-nine
 * values are Strings, set by the constructor or the setters and returned unchanged by the getters.
 * The class does no parsing, validation or lookups, so every rule about these values lives in the
 * code that fills or reads them.
 */
package com.zenretia.panchayath;

public class PanchayathMainSpot {

    /**
     * Package-private fields can be read and written directly by code in this package, bypassing
     * the accessors.
     */
    String id;
    /**
     * Creation and modification times are plain text with no date parsing, so ordering them
     * depends on the format the caller supplies.
     */
    String modified_at;
    String created_at;
    /**
     * The district, zone and unit ids are text copies with no reference check. The panchayath's
     * own district id below is a separate field, and nothing keeps the two district ids
     * consistent.
     */
    String district_id;
    String zone_id;
    String unit_id;
    /**
     * Stored as given; this class neither maps nor validates the local body type.
     */
    String local_body_type;
    String panchayath_id;
    String ward;
    String panchayath_name;
    String panchayath_district_id;
    String panchayath_district_name;
    /**
     * The link id is a plain string; nothing here confirms that a matching link record exists.
     */
    String panchayath_unit_link_id;
    String spot_type;
    String spot_name;
    String spot_location;
    String spot_owner_name;
    /**
     * Keeping the mobile number as text preserves leading zeros and a plus sign that a numeric
     * type would drop.
     */
    String spot_owner_mobile;
    String spot_owner_member_id;
    /**
     * Material needed and material distributed are both text, so checking progress means parsing
     * them first. For example, "40" needed and "25" distributed must be parsed before subtracting
     * to get 15 remaining.
     */
    String spot_material_needed;
    String spot_material_distributed;
    /**
     * The image value is stored as an opaque string; no loading or format check happens in this
     * class.
     */
    String spot_image;
    String added_by;
    /**
     * The delete flag is text rather than a boolean, so callers decide which value marks a record
     * as deleted.
     */
    String delFlag;
    String comments;
    String remarks;

    /**
     * The unit, zone and district names sit beside the ids above, and updating an id does not
     * update its name.
     */
    String unitName;
    String zoneName;
    String districtName;

    /**
     * Creates an instance with all twenty-nine fields null, for callers that fill it field by
     * field.
     */
    public PanchayathMainSpot() {
    }

    /**
     * The twenty-nine String parameters are positional, so two swapped arguments compile and
     * silently store values in the wrong fields; their order matches the field declarations.
     */
    public PanchayathMainSpot(String id, String modified_at, String created_at, String district_id, String zone_id, String unit_id, String local_body_type, String panchayath_id, String ward, String panchayath_name, String panchayath_district_id, String panchayath_district_name, String panchayath_unit_link_id, String spot_type, String spot_name, String spot_location, String spot_owner_name, String spot_owner_mobile, String spot_owner_member_id, String spot_material_needed, String spot_material_distributed, String spot_image, String added_by, String delFlag, String comments, String remarks, String unitName, String zoneName, String districtName) {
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
        this.panchayath_unit_link_id = panchayath_unit_link_id;
        this.spot_type = spot_type;
        this.spot_name = spot_name;
        this.spot_location = spot_location;
        this.spot_owner_name = spot_owner_name;
        this.spot_owner_mobile = spot_owner_mobile;
        this.spot_owner_member_id = spot_owner_member_id;
        this.spot_material_needed = spot_material_needed;
        this.spot_material_distributed = spot_material_distributed;
        this.spot_image = spot_image;
        this.added_by = added_by;
        this.delFlag = delFlag;
        this.comments = comments;
        this.remarks = remarks;
        this.unitName = unitName;
        this.zoneName = zoneName;
        this.districtName = districtName;
    }

    /**
     * Each getter returns the stored reference directly, and each setter assigns without null
     * checks or trimming.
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

    public String getPanchayath_unit_link_id() {
        return panchayath_unit_link_id;
    }

    public void setPanchayath_unit_link_id(String panchayath_unit_link_id) {
        this.panchayath_unit_link_id = panchayath_unit_link_id;
    }

    public String getSpot_type() {
        return spot_type;
    }

    public void setSpot_type(String spot_type) {
        this.spot_type = spot_type;
    }

    public String getSpot_name() {
        return spot_name;
    }

    public void setSpot_name(String spot_name) {
        this.spot_name = spot_name;
    }

    public String getSpot_location() {
        return spot_location;
    }

    public void setSpot_location(String spot_location) {
        this.spot_location = spot_location;
    }

    public String getSpot_owner_name() {
        return spot_owner_name;
    }

    public void setSpot_owner_name(String spot_owner_name) {
        this.spot_owner_name = spot_owner_name;
    }

    public String getSpot_owner_mobile() {
        return spot_owner_mobile;
    }

    public void setSpot_owner_mobile(String spot_owner_mobile) {
        this.spot_owner_mobile = spot_owner_mobile;
    }

    public String getSpot_owner_member_id() {
        return spot_owner_member_id;
    }

    /**
     * The member id is stored as given; no link to any member record is checked here.
     */
    public void setSpot_owner_member_id(String spot_owner_member_id) {
        this.spot_owner_member_id = spot_owner_member_id;
    }

    public String getSpot_material_needed() {
        return spot_material_needed;
    }

    public void setSpot_material_needed(String spot_material_needed) {
        this.spot_material_needed = spot_material_needed;
    }

    public String getSpot_material_distributed() {
        return spot_material_distributed;
    }

    public void setSpot_material_distributed(String spot_material_distributed) {
        this.spot_material_distributed = spot_material_distributed;
    }

    public String getSpot_image() {
        return spot_image;
    }

    /**
     * Accepts any string, including null or empty, with no check that it refers to a usable image.
     */
    public void setSpot_image(String spot_image) {
        this.spot_image = spot_image;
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

    /**
     * Like every setter here, this overwrites the name without touching the related district id
     * fields.
     */
    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
