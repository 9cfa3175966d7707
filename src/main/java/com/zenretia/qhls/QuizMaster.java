/*
 * Carries one quiz's listing data, together with the member's attended status, as strings filled
 * once through the constructor and read through getters.
 */
package com.zenretia.qhls;

/**
 * A quiz of qhls_quiz_master with the member's attended_status from qhls_quiz_attempts
 * ("N" not attended, "V" valued). start_time_epoch is parsed as an int.
 */
public class QuizMaster {
    /**
     * Nothing here parses start_time_epoch or checks the flags, so each field holds whatever text
     * the caller passed.
     */
    String id, quiz_name, quiz_date, start_time_epoch, active_flag, attended_status, mark_display;

    public QuizMaster(String id, String quiz_name, String quiz_date, String start_time_epoch, String active_flag, String attended_status, String mark_display) {
        this.id = id;
        this.quiz_name = quiz_name;
        this.quiz_date = quiz_date;
        this.start_time_epoch = start_time_epoch;
        this.active_flag = active_flag;
        this.attended_status = attended_status;
        this.mark_display = mark_display;
    }

    public String getId() {
        return id;
    }

    public String getQuiz_name() {
        return quiz_name;
    }

    public String getQuiz_date() {
        return quiz_date;
    }

    public String getStart_time_epoch() {
        return start_time_epoch;
    }

    public String getActive_flag() {
        return active_flag;
    }

    public String getAttended_status() {
        return attended_status;
    }

    public String getMark_display() {
        return mark_display;
    }
}
