/*
 * Carries one quiz attempt as strings, set through the constructor and read through getters.
 * Splitting the lists and parsing counts or marks is left to callers.
 */
package com.zenretia.qhls;

/**
 * The member's attempt at one quiz (a row of qhls_quiz_attempts). The lists are "|"-separated;
 * status_flag is "C" when submitted and "V" when valued.
 */
public class QuizAttempt {
    /**
     * quiz_maximum_mark, quiz_questions_count and marks_total are numbers held as text.
     * answers_selected and answers_selected_with_qId are kept as separate fields, and nothing here
     * checks that their entries line up with questions_list.
     */
    String quiz_name, quiz_date, quiz_maximum_mark, quiz_questions_count, questions_list,
            answers_selected, answers_selected_with_qId, status_flag, marks_total;

    /**
     * All nine arguments are Strings, so only their position ties each value to its field; nothing
     * is validated or split here.
     */
    public QuizAttempt(String quiz_name, String quiz_date, String quiz_maximum_mark, String quiz_questions_count, String questions_list, String answers_selected, String answers_selected_with_qId, String status_flag, String marks_total) {
        this.quiz_name = quiz_name;
        this.quiz_date = quiz_date;
        this.quiz_maximum_mark = quiz_maximum_mark;
        this.quiz_questions_count = quiz_questions_count;
        this.questions_list = questions_list;
        this.answers_selected = answers_selected;
        this.answers_selected_with_qId = answers_selected_with_qId;
        this.status_flag = status_flag;
        this.marks_total = marks_total;
    }

    public String getQuiz_name() {
        return quiz_name;
    }

    public String getQuiz_date() {
        return quiz_date;
    }

    public String getQuiz_maximum_mark() {
        return quiz_maximum_mark;
    }

    public String getQuiz_questions_count() {
        return quiz_questions_count;
    }

    public String getQuestions_list() {
        return questions_list;
    }

    public String getAnswers_selected() {
        return answers_selected;
    }

    public String getAnswers_selected_with_qId() {
        return answers_selected_with_qId;
    }

    public String getStatus_flag() {
        return status_flag;
    }

    public String getMarks_total() {
        return marks_total;
    }
}
