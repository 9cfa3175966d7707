/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (the Firebase push service).
 * firebase-messaging is served only in AndroidX builds, so this takes its place with the members
 * the app calls. There is no push service here: subscribing to a topic is only traced.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void subscribeToTopic(String topic) {
        System.out.println("FirebaseMessaging stand-in subscribeToTopic: " + topic);
    }
}
