/*
 * Holds one meeting participant as plain String fields: the meeting it belongs to, its district,
 * zone, unit and wing, the member's identity, contact and level, reply and attendance marks with
 * leave reasons, notification data, and the unit and zone names. The constructor takes every value
 * positionally and the getters return them as stored, with no setters and no derived values.
 * MeetingFragment gets a list of these from DBController for its Participants tab and passes it to
 * AdapterCommon.
 */
package com.zenretia.meetings;

/**
 * One row of meetings_participants, with the names of its unit and zone. attendance_pre and
 * attendance_1 are "P" when present.
 */
public class MeetingParticipant {
    /**
     * Fields are package-private, so code in this package can read them without the getters; ids
     * and flags are all Strings and must be compared with equals.
     */
    String id, meeting_id, meeting_type, meeting_level, meeting_sublevel, meeting_name,
            meeting_name_mal, district_id, zone_id, unit_id, wing, wing_desc, user_level,
            user_sublevel, user_sublevel_desc, departments, member_id, admin_level, member_name,
            member_mobile, participation_type, attendance_1, leave_reason, attendance_pre,
            leave_reason_pre, notification_flag, notification_id, unitName, zoneName;

    /**
     * Every parameter is a String, so swapping two arguments still compiles; callers must keep
     * this exact order, ending with unitName and zoneName, and null arguments are stored
     * unchanged.
     */
    public MeetingParticipant(String id, String meeting_id, String meeting_type, String meeting_level, String meeting_sublevel, String meeting_name, String meeting_name_mal, String district_id, String zone_id, String unit_id, String wing, String wing_desc, String user_level, String user_sublevel, String user_sublevel_desc, String departments, String member_id, String admin_level, String member_name, String member_mobile, String participation_type, String attendance_1, String leave_reason, String attendance_pre, String leave_reason_pre, String notification_flag, String notification_id, String unitName, String zoneName) {
        this.id = id;
        this.meeting_id = meeting_id;
        this.meeting_type = meeting_type;
        this.meeting_level = meeting_level;
        this.meeting_sublevel = meeting_sublevel;
        this.meeting_name = meeting_name;
        this.meeting_name_mal = meeting_name_mal;
        this.district_id = district_id;
        this.zone_id = zone_id;
        this.unit_id = unit_id;
        this.wing = wing;
        this.wing_desc = wing_desc;
        this.user_level = user_level;
        this.user_sublevel = user_sublevel;
        this.user_sublevel_desc = user_sublevel_desc;
        this.departments = departments;
        this.member_id = member_id;
        this.admin_level = admin_level;
        this.member_name = member_name;
        this.member_mobile = member_mobile;
        this.participation_type = participation_type;
        this.attendance_1 = attendance_1;
        this.leave_reason = leave_reason;
        this.attendance_pre = attendance_pre;
        this.leave_reason_pre = leave_reason_pre;
        this.notification_flag = notification_flag;
        this.notification_id = notification_id;
        this.unitName = unitName;
        this.zoneName = zoneName;
    }

    public String getId() {
        return id;
    }

    public String getMeeting_id() {
        return meeting_id;
    }

    public String getMeeting_type() {
        return meeting_type;
    }

    public String getMeeting_level() {
        return meeting_level;
    }

    public String getMeeting_sublevel() {
        return meeting_sublevel;
    }

    public String getMeeting_name() {
        return meeting_name;
    }

    public String getMeeting_name_mal() {
        return meeting_name_mal;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getZone_id() {
        return zone_id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getWing() {
        return wing;
    }

    public String getWing_desc() {
        return wing_desc;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_sublevel() {
        return user_sublevel;
    }

    public String getUser_sublevel_desc() {
        return user_sublevel_desc;
    }

    public String getDepartments() {
        return departments;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getAdmin_level() {
        return admin_level;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getParticipation_type() {
        return participation_type;
    }

    /**
     * On the special meeting summary screen, rows of meetings_participants with attendance_1 = 'Y'
     * are counted as attended.
     */
    public String getAttendance_1() {
        return attendance_1;
    }

    public String getLeave_reason() {
        return leave_reason;
    }

    /**
     * On the summary screen the same column is counted as 'P', 'A' and 'N' for the present, absent
     * and not-responded totals.
     */
    public String getAttendance_pre() {
        return attendance_pre;
    }

    public String getLeave_reason_pre() {
        return leave_reason_pre;
    }

    public String getNotification_flag() {
        return notification_flag;
    }

    public String getNotification_id() {
        return notification_id;
    }

    /**
     * These carry names, not ids; the matching ids are in unit_id and zone_id.
     */
    public String getUnitName() {
        return unitName;
    }

    public String getZoneName() {
        return zoneName;
    }
}
