/*
 * Carries one summary row: the id and display name of a district, zone or unit, six participant
 * counts already formatted as Strings, and the level of the screen that built it.
 * SpecialMeetingsSummeryListCommon creates these through the full constructor, and AdapterCommon
 * receives the list.
 */
package com.zenretia.meetings;

/**
 * One row of the special-meeting attendance summary for a level, like the other summary rows.
 * Counts are Strings and go straight into setText; count_pending is shown as the no-photo count.
 */
public class SpecialMeetingsSummeryLevelItem {
    String id, levelName, count_total, count_present, count_absent, count_notRespond,
            count_pending, count_participants, userLevel;

    /**
     * Leaves every field null.
     */
    public SpecialMeetingsSummeryLevelItem() {
    }

    /**
     * Counts arrive as the text DBController returns for count(0), such as "12"; userLevel is that
     * of the building screen, so a zone row made on a level "2" screen carries "2".
     */
    public SpecialMeetingsSummeryLevelItem(String id, String levelName, String count_total, String count_present, String count_absent, String count_notRespond, String count_pending, String count_participants, String userLevel) {
        this.id = id;
        this.levelName = levelName;
        this.count_total = count_total;
        this.count_present = count_present;
        this.count_absent = count_absent;
        this.count_notRespond = count_notRespond;
        this.count_pending = count_pending;
        this.count_participants = count_participants;
        this.userLevel = userLevel;
    }

    /**
     * The district, zone or unit id that a row click passes to openNextLevel.
     */
    public String getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getCount_total() {
        return count_total;
    }

    public String getCount_present() {
        return count_present;
    }

    public String getCount_absent() {
        return count_absent;
    }

    public String getCount_notRespond() {
        return count_notRespond;
    }

    public String getCount_pending() {
        return count_pending;
    }

    public String getCount_participants() {
        return count_participants;
    }

    public String getUserLevel() {
        return userLevel;
    }
}
