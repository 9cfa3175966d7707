/*
 * Holds one agenda row of a meeting as thirty String fields, set all at once through the
 * constructor or one at a time through the setters. No value is parsed, checked or converted: ids,
 * serial numbers, flags and timestamps all stay as the strings they were given, null included.
 */
package com.zenretia.meetings;

public class MeetingsAgenda {

    /**
     * Fields have package access, so any class in com.zenretia.meetings can read or write them
     * directly without the getters and setters. Each value is a String whatever it holds, so
     * comparisons such as ordering by srlNo or by a timestamp are textual unless the caller parses
     * the value first.
     */
    String id,meeting_id,modified_at,created_at,delFlag,syncStatus,meeting_type,meeting_level,meeting_sublevel,district_id,zone_id,unit_id,wing,wing_desc,meeting_name,meeting_name_mal,srlNo,agenda_heading,agenda,agenda_owner_id,agenda_owner_name,agenda_owner_mobile,agenda_type,agenda_edc,agenda_status,agenda_status_desc,added_by,added_by_name,agenda_comments,agenda_remarks;

    /**
     * Arguments are positional and all of type String. Passing two of them in swapped order still
     * compiles and silently stores each value in the wrong field, so callers must follow exactly
     * the order of the field declaration above. Null is stored as given.
     */
    public MeetingsAgenda(String id, String meeting_id, String modified_at, String created_at, String delFlag, String syncStatus, String meeting_type, String meeting_level, String meeting_sublevel, String district_id, String zone_id, String unit_id, String wing, String wing_desc, String meeting_name, String meeting_name_mal, String srlNo, String agenda_heading, String agenda, String agenda_owner_id, String agenda_owner_name, String agenda_owner_mobile, String agenda_type, String agenda_edc, String agenda_status, String agenda_status_desc, String added_by, String added_by_name, String agenda_comments, String agenda_remarks) {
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
        this.agenda_heading = agenda_heading;
        this.agenda = agenda;
        this.agenda_owner_id = agenda_owner_id;
        this.agenda_owner_name = agenda_owner_name;
        this.agenda_owner_mobile = agenda_owner_mobile;
        this.agenda_type = agenda_type;
        this.agenda_edc = agenda_edc;
        this.agenda_status = agenda_status;
        this.agenda_status_desc = agenda_status_desc;
        this.added_by = added_by;
        this.added_by_name = added_by_name;
        this.agenda_comments = agenda_comments;
        this.agenda_remarks = agenda_remarks;
    }

    public String getId() {
        return id;
    }

    /**
     * Like every setter in this class, it only replaces the stored reference. There are no side
     * effects, no validation and no change to any other field, so keeping related values such as
     * meeting_id and meeting_name consistent is up to the caller.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Getters return the stored String reference unchanged. A field never set, or constructed with
     * null, comes back as null.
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

    /**
     * meeting_name_mal is stored separately from meeting_name. The two are independent strings
     * with no link kept between them in this class.
     */
    public String getMeeting_name_mal() {
        return meeting_name_mal;
    }

    public void setMeeting_name_mal(String meeting_name_mal) {
        this.meeting_name_mal = meeting_name_mal;
    }

    public String getSrlNo() {
        return srlNo;
    }

    public void setSrlNo(String srlNo) {
        this.srlNo = srlNo;
    }

    public String getAgenda_heading() {
        return agenda_heading;
    }

    public void setAgenda_heading(String agenda_heading) {
        this.agenda_heading = agenda_heading;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public String getAgenda_owner_id() {
        return agenda_owner_id;
    }

    public void setAgenda_owner_id(String agenda_owner_id) {
        this.agenda_owner_id = agenda_owner_id;
    }

    public String getAgenda_owner_name() {
        return agenda_owner_name;
    }

    public void setAgenda_owner_name(String agenda_owner_name) {
        this.agenda_owner_name = agenda_owner_name;
    }

    public String getAgenda_owner_mobile() {
        return agenda_owner_mobile;
    }

    public void setAgenda_owner_mobile(String agenda_owner_mobile) {
        this.agenda_owner_mobile = agenda_owner_mobile;
    }

    public String getAgenda_type() {
        return agenda_type;
    }

    public void setAgenda_type(String agenda_type) {
        this.agenda_type = agenda_type;
    }

    public String getAgenda_edc() {
        return agenda_edc;
    }

    public void setAgenda_edc(String agenda_edc) {
        this.agenda_edc = agenda_edc;
    }

    /**
     * agenda_status and agenda_status_desc are separate fields. Updating one through its setter
     * leaves the other unchanged, so callers that change a status must also set the matching
     * description.
     */
    public String getAgenda_status() {
        return agenda_status;
    }

    public void setAgenda_status(String agenda_status) {
        this.agenda_status = agenda_status;
    }

    public String getAgenda_status_desc() {
        return agenda_status_desc;
    }

    public void setAgenda_status_desc(String agenda_status_desc) {
        this.agenda_status_desc = agenda_status_desc;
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

    public String getAgenda_comments() {
        return agenda_comments;
    }

    public void setAgenda_comments(String agenda_comments) {
        this.agenda_comments = agenda_comments;
    }

    /**
     * The last field in constructor order. Its getter and setter behave like the others, returning
     * or replacing only this reference.
     */
    public String getAgenda_remarks() {
        return agenda_remarks;
    }

    public void setAgenda_remarks(String agenda_remarks) {
        this.agenda_remarks = agenda_remarks;
    }
}
