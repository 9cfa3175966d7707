/*
 * Holds one summary row as display strings, filled by the constructor and read through getters.
 */
package com.zenretia;

/**
 * One row of the Nerpatham summary for a level, like the other summary rows. Counts are Strings
 * and go straight into setText.
 */
public class NerpathamSummeryLevelItem {
    String id, levelName, count_total, count_member, count_renew, count_new, userLevel;

    /**
     * Leaves every field null.
     */
    public NerpathamSummeryLevelItem() {
    }

    /**
     * The counts are the count(0) results of the summary page's queries, and userLevel is the
     * level of the page that built the row, not the level of the row itself.
     */
    public NerpathamSummeryLevelItem(String id, String levelName, String count_total, String count_member, String count_renew, String count_new, String userLevel) {
        this.id = id;
        this.levelName = levelName;
        this.count_total = count_total;
        this.count_member = count_member;
        this.count_renew = count_renew;
        this.count_new = count_new;
        this.userLevel = userLevel;
    }

    public String getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getCount_total() {
        return count_total;
    }

    public String getCount_member() {
        return count_member;
    }

    public String getCount_renew() {
        return count_renew;
    }

    public String getCount_new() {
        return count_new;
    }

    public String getUserLevel() {
        return userLevel;
    }
}
