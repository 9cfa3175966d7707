/*
 * Holds one inbox message as eight Strings. The constructor sets them and getters read them back;
 * the class has no setters, though the fields are package-private and so writable within this
 * package.
 */
package com.zenretia.notification;

/**
 * One inbox message. messegeFrom holds the messageFrom column; readFlag is "Y" once read.
 */
public class Notification {
    String id, title, message, messegeFrom, timestamp, readFlag, navigation_type,
            navigation_button_label;

    /**
     * Arguments are taken in field order and stored exactly as given, nulls included, with no
     * trimming or checking.
     */
    public Notification(String id, String title, String message, String messegeFrom, String timestamp, String readFlag, String navigation_type, String navigation_button_label) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.messegeFrom = messegeFrom;
        this.timestamp = timestamp;
        this.readFlag = readFlag;
        this.navigation_type = navigation_type;
        this.navigation_button_label = navigation_button_label;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getMessegeFrom() {
        return messegeFrom;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public String getNavigation_type() {
        return navigation_type;
    }

    public String getNavigation_button_label() {
        return navigation_button_label;
    }
}
