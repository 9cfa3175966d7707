package com.zenretia.others;

/**
 * One row of user_sms. attendance is "N" until the SMS is counted for attendance.
 */
public class SMS {
    String member_mobile, real_time, sms_body, attendance;

    public SMS(String member_mobile, String real_time, String sms_body, String attendance) {
        this.member_mobile = member_mobile;
        this.real_time = real_time;
        this.sms_body = sms_body;
        this.attendance = attendance;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getReal_time() {
        return real_time;
    }

    public String getSms_body() {
        return sms_body;
    }

    public String getAttendance() {
        return attendance;
    }
}
