/*
 * Holds one minutes entry as 33 String fields, set together through the single constructor and
 * afterwards read or replaced one at a time by getters and setters. Alongside its own id it
 * carries meeting_id and its own copies of meeting scope fields such as type, level, location ids,
 * wing and name. These copies are independent values, so nothing here keeps them equal to any
 * other record after either side changes.
 */
package com.zenretia.meetings;

/*Class 'MeetingMinutes' created for defining
 * structure of a minutes*/
public class MeetingMinutes {

    /**
     * A mutable holder whose fields are all Strings with package access, so other classes in
     * com.zenretia.meetings can bypass the setters. No value is checked, and null and empty
     * strings pass through. Without equals or hashCode, instances compare by identity only.
     */
    String id;
    /**
     * meeting_id is a plain String rather than an object reference, so it is never checked against
     * an existing record.
     */
    String meeting_id;
    /**
     * Timestamps are stored as given, and no setter refreshes modified_at.
     */
    String modified_at,created_at;
    String delFlag,syncStatus;

    /**
     * These scope fields are copied values with no link to their source. A later change elsewhere
     * must be written here separately for the two to stay in step.
     */
    String meeting_type,meeting_level,meeting_sublevel;
    String district_id,zone_id,unit_id;
    /**
     * wing and wing_desc are unlinked, so setting one leaves the other unchanged.
     */
    String wing,wing_desc;

    /**
     * The two name fields are stored side by side, and neither is derived from the other.
     */
    String meeting_name,meeting_name_mal;

    /**
     * srlNo is text, so ordering entries with String.compareTo puts "10" before "9". A numeric
     * order needs Integer.parseInt first, which throws NumberFormatException for any value that is
     * not a whole number.
     */
    String srlNo,minutes_heading,minutes;
    /**
     * Owner id, name and mobile are three separate fields with no cross-check, so changing the
     * owner means setting all three.
     */
    String minutes_owner_id,minutes_owner_name,minutes_owner_mobile;
    /**
     * The follower triple follows the same rule as the owner one: each part is set on its own.
     */
    String minutes_follower_id,minutes_follower_name,minutes_follower_mobile;
    /**
     * minutes_status and minutes_status_desc are independent, so updating the status does not
     * update its description. minutes_edc is held as an uninterpreted string.
     */
    String minutes_type,minutes_edc,minutes_status,minutes_status_desc;

    /**
     * added_by and added_by_name are stored independently and are never filled in automatically.
     */
    String added_by,added_by_name;
    /**
     * Comments and remarks are two separate text fields, and writing one never touches the other.
     */
    String minutes_comments;
    String minutes_remarks;

    /**
     * Each argument is copied into the field of the same name, in declaration order. With 33
     * String parameters, swapping neighbours such as minutes_owner_name and minutes_owner_mobile
     * still compiles and stores each value in the wrong field. As the only constructor, it needs
     * every field supplied, and passing null is the only way to leave one unset.
     */
    public MeetingMinutes(String id, String meeting_id, String modified_at, String created_at, String delFlag, String syncStatus, String meeting_type, String meeting_level, String meeting_sublevel, String district_id, String zone_id, String unit_id, String wing, String wing_desc, String meeting_name, String meeting_name_mal, String srlNo, String minutes_heading, String minutes, String minutes_owner_id, String minutes_owner_name, String minutes_owner_mobile, String minutes_follower_id, String minutes_follower_name, String minutes_follower_mobile, String minutes_type, String minutes_edc, String minutes_status, String minutes_status_desc, String added_by, String added_by_name, String minutes_comments, String minutes_remarks) {
        this.id = id;
        this.meeting_id = meeting_id;
        this.modified_at = modified_at;
        this.created_at = created_at;
        this.delFlag = delFlag;
        this.syncStatus = syncStatus;
        this.meeting_type = meeting_type;
        this.meeting_level = meeting_level;
        this.meeting_sublevel = meeting_sublevel;
        this.district_id = district_id;
        this.zone_id = zone_id;
        this.unit_id = unit_id;
        this.wing = wing;
        this.wing_desc = wing_desc;
        this.meeting_name = meeting_name;
        this.meeting_name_mal = meeting_name_mal;
        this.srlNo = srlNo;
        this.minutes_heading = minutes_heading;
        this.minutes = minutes;
        this.minutes_owner_id = minutes_owner_id;
        this.minutes_owner_name = minutes_owner_name;
        this.minutes_owner_mobile = minutes_owner_mobile;
        this.minutes_follower_id = minutes_follower_id;
        this.minutes_follower_name = minutes_follower_name;
        this.minutes_follower_mobile = minutes_follower_mobile;
        this.minutes_type = minutes_type;
        this.minutes_edc = minutes_edc;
        this.minutes_status = minutes_status;
        this.minutes_status_desc = minutes_status_desc;
        this.added_by = added_by;
        this.added_by_name = added_by_name;
        this.minutes_comments = minutes_comments;
        this.minutes_remarks = minutes_remarks;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the link value exactly as stored, possibly null. A caller that uses it to look up
     * another record must handle a missing match itself.
     */
    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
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

    public String getMeeting_type() {
        return meeting_type;
    }

    public void setMeeting_type(String meeting_type) {
        this.meeting_type = meeting_type;
    }

    public String getMeeting_level() {
        return meeting_level;
    }

    public void setMeeting_level(String meeting_level) {
        this.meeting_level = meeting_level;
    }

    public String getMeeting_sublevel() {
        return meeting_sublevel;
    }

    public void setMeeting_sublevel(String meeting_sublevel) {
        this.meeting_sublevel = meeting_sublevel;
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

    public String getMeeting_name() {
        return meeting_name;
    }

    public void setMeeting_name(String meeting_name) {
        this.meeting_name = meeting_name;
    }

    public String getMeeting_name_mal() {
        return meeting_name_mal;
    }

    public void setMeeting_name_mal(String meeting_name_mal) {
        this.meeting_name_mal = meeting_name_mal;
    }

    public String getSrlNo() {
        return srlNo;
    }

    /**
     * Any string is accepted, so two entries may share the same serial number; uniqueness is not
     * enforced here.
     */
    public void setSrlNo(String srlNo) {
        this.srlNo = srlNo;
    }

    public String getMinutes_heading() {
        return minutes_heading;
    }

    public void setMinutes_heading(String minutes_heading) {
        this.minutes_heading = minutes_heading;
    }

    public String getMinutes() {
        return minutes;
    }

    /**
     * Replaces the whole minutes text rather than appending to it.
     */
    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getMinutes_owner_id() {
        return minutes_owner_id;
    }

    public void setMinutes_owner_id(String minutes_owner_id) {
        this.minutes_owner_id = minutes_owner_id;
    }

    public String getMinutes_owner_name() {
        return minutes_owner_name;
    }

    public void setMinutes_owner_name(String minutes_owner_name) {
        this.minutes_owner_name = minutes_owner_name;
    }

    public String getMinutes_owner_mobile() {
        return minutes_owner_mobile;
    }

    public void setMinutes_owner_mobile(String minutes_owner_mobile) {
        this.minutes_owner_mobile = minutes_owner_mobile;
    }

    public String getMinutes_follower_id() {
        return minutes_follower_id;
    }

    public void setMinutes_follower_id(String minutes_follower_id) {
        this.minutes_follower_id = minutes_follower_id;
    }

    public String getMinutes_follower_name() {
        return minutes_follower_name;
    }

    public void setMinutes_follower_name(String minutes_follower_name) {
        this.minutes_follower_name = minutes_follower_name;
    }

    public String getMinutes_follower_mobile() {
        return minutes_follower_mobile;
    }

    public void setMinutes_follower_mobile(String minutes_follower_mobile) {
        this.minutes_follower_mobile = minutes_follower_mobile;
    }

    public String getMinutes_type() {
        return minutes_type;
    }

    public void setMinutes_type(String minutes_type) {
        this.minutes_type = minutes_type;
    }

    public String getMinutes_edc() {
        return minutes_edc;
    }

    public void setMinutes_edc(String minutes_edc) {
        this.minutes_edc = minutes_edc;
    }

    public String getMinutes_status() {
        return minutes_status;
    }

    public void setMinutes_status(String minutes_status) {
        this.minutes_status = minutes_status;
    }

    public String getMinutes_status_desc() {
        return minutes_status_desc;
    }

    public void setMinutes_status_desc(String minutes_status_desc) {
        this.minutes_status_desc = minutes_status_desc;
    }

    public String getAdded_by() {
        return added_by;
    }

    public void setAdded_by(String added_by) {
        this.added_by = added_by;
    }

    public String getAdded_by_name() {
        return added_by_name;
    }

    public void setAdded_by_name(String added_by_name) {
        this.added_by_name = added_by_name;
    }

    public String getMinutes_comments() {
        return minutes_comments;
    }

    public void setMinutes_comments(String minutes_comments) {
        this.minutes_comments = minutes_comments;
    }

    public String getMinutes_remarks() {
        return minutes_remarks;
    }

    /**
     * Overwrites the remarks outright, and passing null clears them.
     */
    public void setMinutes_remarks(String minutes_remarks) {
        this.minutes_remarks = minutes_remarks;
    }
}
