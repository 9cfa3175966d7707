/*
 * Carries one question and the member's answer to it as plain strings, set once through the
 * constructor and read through getters. It does no parsing or checking of its own.
 */
package com.zenretia.qhls;

/**
 * One question of qhls_quiz_questions with the member's marked answer and its valuation.
 */
public class Question {
    /**
     * Every field is a String, including the id and the mark, so callers must parse any numeric
     * use. The fields are package-private, so classes in this package can also read or reassign
     * them directly.
     */
    String id, qText, optionA, optionB, optionC, optionD, userMarked, status_flag, valuation_mark,
            valuation_remarks, mark_display;

    /**
     * All eleven arguments share one type, so their order is the only thing tying each value to
     * its field; nothing is null-checked.
     */
    public Question(String id, String qText, String optionA, String optionB, String optionC, String optionD, String userMarked, String status_flag, String valuation_mark, String valuation_remarks, String mark_display) {
        this.id = id;
        this.qText = qText;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.userMarked = userMarked;
        this.status_flag = status_flag;
        this.valuation_mark = valuation_mark;
        this.valuation_remarks = valuation_remarks;
        this.mark_display = mark_display;
    }

    public String getId() {
        return id;
    }

    public String getqText() {
        return qText;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getUserMarked() {
        return userMarked;
    }

    public String getStatus_flag() {
        return status_flag;
    }

    public String getValuation_mark() {
        return valuation_mark;
    }

    public String getValuation_remarks() {
        return valuation_remarks;
    }

    public String getMark_display() {
        return mark_display;
    }
}
