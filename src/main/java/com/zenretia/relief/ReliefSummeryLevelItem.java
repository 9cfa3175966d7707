package com.zenretia.relief;

/**
 * One row of the relief registration summary for a level, like the other summary rows.
 */
public class ReliefSummeryLevelItem {
    String id, levelName, registration_count, userLevel;

    public ReliefSummeryLevelItem() {
    }

    public ReliefSummeryLevelItem(String id, String levelName, String registration_count, String userLevel) {
        this.id = id;
        this.levelName = levelName;
        this.registration_count = registration_count;
        this.userLevel = userLevel;
    }

    public String getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getRegistration_count() {
        return registration_count;
    }

    public String getUserLevel() {
        return userLevel;
    }
}
