/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (the Firebase push service's
 * receiving end in the app). firebase-messaging is served only in AndroidX builds, so this takes
 * its place with the members the app overrides. There is no push service here: a push is delivered
 * as the host does it, by calling the service's onMessageReceived with a RemoteMessage; a new
 * registration token by calling onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
