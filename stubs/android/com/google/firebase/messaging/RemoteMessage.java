/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage (a message of the Firebase push
 * service). firebase-messaging is served only in AndroidX builds, so this takes its place with the
 * members called: the message's data, and the library's Builder that makes one.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Builder {

        private final Map<String, String> data = new HashMap<String, String>();

        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<String, String>(data));
        }
    }
}
