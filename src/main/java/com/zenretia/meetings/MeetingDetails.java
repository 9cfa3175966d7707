/*
 * Holds one meeting record as 39 String fields, filled all at once by the single constructor and
 * then read or changed one field at a time through plain getters and setters. The object does no
 * parsing, conversion or cross-field checking. Every relation between fields, such as a code and
 * its description, a date and its epoch form, or an id and a name, must be kept consistent by
 * whoever builds or edits it.
 */
package com.zenretia.meetings;

/*Class 'MeetingDetails' created for defining
* structure of meeting details*/

public class MeetingDetails {

    /**
     * Every field is a String with no access modifier, so any class in com.zenretia.meetings
     * can read or overwrite it directly without using the setters. Nothing here checks a value, so
     * null and empty strings are stored as given. There is no equals or hashCode, which means two
     * objects with the same id are still different keys in a set or map.
     */
    String id;
    /**
     * Both timestamps are kept as text exactly as supplied, and the class never sets or refreshes
     * them. A setter call leaves modified_at unchanged unless the caller also updates it.
     */
    String modified_at,created_at;
    /**
     * No method here reads delFlag or syncStatus, so any flag convention lives entirely in the
     * code that creates or inspects these objects.
     */
    String delFlag,syncStatus;

    /**
     * Type, level and sublevel are independent fields, so changing meeting_level through its
     * setter does not clear or adjust meeting_sublevel.
     */
    String meeting_type,meeting_level,meeting_sublevel;
    /**
     * The three location ids are stored separately with no check across them, so the caller must
     * set each to matching values.
     */
    String district_id,zone_id,unit_id;
    /**
     * Each code and description pair is two unlinked fields. setWing does not touch wing_desc, so
     * after changing one the other must be updated too, or the two will disagree.
     */
    String wing,wing_desc;
    /**
     * status and status_desc follow the same rule: updating one leaves the other as it was.
     */
    String status,status_desc;

    /**
     * meeting_name and meeting_name_mal sit side by side, and neither is derived from the other.
     * meeting_url is plain text with no format check, so any string is accepted.
     */
    String meeting_name,meeting_name_mal,meeting_mode,meeting_url;
    /**
     * Each period bound is held twice, as display text and as a _unix string, and nothing converts
     * between them. The _unix values must be parsed, for example with Long.parseLong, before any
     * arithmetic; a null or non-numeric value throws at that point rather than here.
     */
    String meeting_period,meeting_period_text,meeting_period_startdate,meeting_period_enddate,meeting_period_startdate_unix,meeting_period_enddate_unix;
    /**
     * None of the five frequency fields is computed from meeting_frequency. A caller that changes
     * the frequency must set each of the other four itself.
     */
    String meeting_frequency,meeting_bimonth,meeting_month,meeting_biweek,meeting_week;
    /**
     * meeting_time_unix is not derived from meeting_date or meeting_time. Editing either of those
     * through a setter leaves the epoch string stale until it is set as well.
     */
    String meeting_date,meeting_time,meeting_time_unix;
    /**
     * chair and chair_member_id are separate values, so replacing one does not update the other.
     */
    String meeting_location,chair,chair_member_id;

    /**
     * added_by and added_by_name are stored independently and are never filled in automatically.
     */
    String added_by,added_by_name;
    String comments;


    /**
     * Each argument is assigned to the field of the same name, in declaration order. Because all
     * 39 parameters are String, swapping two arguments still compiles and silently stores each
     * value in the wrong field; for example, passing created_at before modified_at puts each
     * timestamp in the other's field. As the only constructor, it leaves every field exactly as
     * passed, including nulls.
     */
    public MeetingDetails(String id, String modified_at, String created_at, String delFlag, String syncStatus, String meeting_type, String meeting_level, String meeting_sublevel, String district_id, String zone_id, String unit_id, String wing, String wing_desc, String status, String status_desc,
                          String meeting_name, String meeting_name_mal, String meeting_mode, String meeting_url, String meeting_period, String meeting_period_text, String meeting_period_startdate, String meeting_period_enddate, String meeting_period_startdate_unix, String meeting_period_enddate_unix,
                          String meeting_frequency, String meeting_bimonth, String meeting_month, String meeting_biweek, String meeting_week, String meeting_date, String meeting_time, String meeting_time_unix, String meeting_location, String chair, String chair_member_id, String added_by, String added_by_name, String comments) {
        this.id = id;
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
        this.status = status;
        this.status_desc = status_desc;
        this.meeting_name = meeting_name;
        this.meeting_name_mal = meeting_name_mal;
        this.meeting_mode = meeting_mode;
        this.meeting_url = meeting_url;
        this.meeting_period = meeting_period;
        this.meeting_period_text = meeting_period_text;
        this.meeting_period_startdate = meeting_period_startdate;
        this.meeting_period_enddate = meeting_period_enddate;
        this.meeting_period_startdate_unix = meeting_period_startdate_unix;
        this.meeting_period_enddate_unix = meeting_period_enddate_unix;
        this.meeting_frequency = meeting_frequency;
        this.meeting_bimonth = meeting_bimonth;
        this.meeting_month = meeting_month;
        this.meeting_biweek = meeting_biweek;
        this.meeting_week = meeting_week;
        this.meeting_date = meeting_date;
        this.meeting_time = meeting_time;
        this.meeting_time_unix = meeting_time_unix;
        this.meeting_location = meeting_location;
        this.chair = chair;
        this.chair_member_id = chair_member_id;
        this.added_by = added_by;
        this.added_by_name = added_by_name;
        this.comments = comments;
    }

    /**
     * Getters return the stored reference. Since String is immutable, a caller cannot change the
     * field through the returned value, only by calling the setter.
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

    public String getDelFlag() {
        return delFlag;
    }

    /**
     * Stores whatever string is passed, including null. No method in this class reacts to the new
     * value.
     */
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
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

    public String getMeeting_mode() {
        return meeting_mode;
    }

    public void setMeeting_mode(String meeting_mode) {
        this.meeting_mode = meeting_mode;
    }

    public String getMeeting_url() {
        return meeting_url;
    }

    public void setMeeting_url(String meeting_url) {
        this.meeting_url = meeting_url;
    }

    public String getMeeting_period() {
        return meeting_period;
    }

    public void setMeeting_period(String meeting_period) {
        this.meeting_period = meeting_period;
    }

    public String getMeeting_period_text() {
        return meeting_period_text;
    }

    public void setMeeting_period_text(String meeting_period_text) {
        this.meeting_period_text = meeting_period_text;
    }

    public String getMeeting_period_startdate() {
        return meeting_period_startdate;
    }

    public void setMeeting_period_startdate(String meeting_period_startdate) {
        this.meeting_period_startdate = meeting_period_startdate;
    }

    public String getMeeting_period_enddate() {
        return meeting_period_enddate;
    }

    public void setMeeting_period_enddate(String meeting_period_enddate) {
        this.meeting_period_enddate = meeting_period_enddate;
    }

    public String getMeeting_period_startdate_unix() {
        return meeting_period_startdate_unix;
    }

    public void setMeeting_period_startdate_unix(String meeting_period_startdate_unix) {
        this.meeting_period_startdate_unix = meeting_period_startdate_unix;
    }

    public String getMeeting_period_enddate_unix() {
        return meeting_period_enddate_unix;
    }

    public void setMeeting_period_enddate_unix(String meeting_period_enddate_unix) {
        this.meeting_period_enddate_unix = meeting_period_enddate_unix;
    }

    public String getMeeting_frequency() {
        return meeting_frequency;
    }

    public void setMeeting_frequency(String meeting_frequency) {
        this.meeting_frequency = meeting_frequency;
    }

    public String getMeeting_bimonth() {
        return meeting_bimonth;
    }

    public void setMeeting_bimonth(String meeting_bimonth) {
        this.meeting_bimonth = meeting_bimonth;
    }

    public String getMeeting_month() {
        return meeting_month;
    }

    public void setMeeting_month(String meeting_month) {
        this.meeting_month = meeting_month;
    }

    public String getMeeting_biweek() {
        return meeting_biweek;
    }

    public void setMeeting_biweek(String meeting_biweek) {
        this.meeting_biweek = meeting_biweek;
    }

    public String getMeeting_week() {
        return meeting_week;
    }

    public void setMeeting_week(String meeting_week) {
        this.meeting_week = meeting_week;
    }

    public String getMeeting_date() {
        return meeting_date;
    }

    public void setMeeting_date(String meeting_date) {
        this.meeting_date = meeting_date;
    }

    public String getMeeting_time() {
        return meeting_time;
    }

    public void setMeeting_time(String meeting_time) {
        this.meeting_time = meeting_time;
    }

    public String getMeeting_time_unix() {
        return meeting_time_unix;
    }

    public void setMeeting_time_unix(String meeting_time_unix) {
        this.meeting_time_unix = meeting_time_unix;
    }

    public String getMeeting_location() {
        return meeting_location;
    }

    public void setMeeting_location(String meeting_location) {
        this.meeting_location = meeting_location;
    }

    public String getChair() {
        return chair;
    }

    public void setChair(String chair) {
        this.chair = chair;
    }

    public String getChair_member_id() {
        return chair_member_id;
    }

    public void setChair_member_id(String chair_member_id) {
        this.chair_member_id = chair_member_id;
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

    public String getComments() {
        return comments;
    }

    /**
     * Replaces the whole comment text rather than appending to it, and passing null clears it.
     */
    public void setComments(String comments) {
        this.comments = comments;
    }
}
