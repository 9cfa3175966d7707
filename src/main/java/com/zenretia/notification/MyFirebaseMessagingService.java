package com.zenretia.notification;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenretia.Config;
import com.zenretia.DBController;
import com.zenretia.bottomtab.HomeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the push service's messages and registration token. A message is kept as an inbox row
 * (unread), shown in the status bar and announced to HomeActivity; the token is kept where
 * HomeActivity reads it.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        System.out.println("onNewToken: " + token);

        SharedPreferences pref = getApplicationContext().getSharedPreferences(Config.SHARED_PREF, 0);
        pref.edit().putString("regId", token).apply();

        // HomeActivity then subscribes to the "global" topic
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Config.REGISTRATION_COMPLETE));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        System.out.println("onMessageReceived data: " + remoteMessage.getData());

        // The data carries the inbox columns; keys that are no column are left out.
        JSONObject row = new JSONObject(remoteMessage.getData());
        try {
            row.put("readFlag", "N");
            row.put("delFlag", "N");
            new DBController(getApplicationContext()).insertTableDataFromServer("inbox", new JSONArray().put(row));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String message = row.optString("message");

        Intent resultIntent = new Intent(getApplicationContext(), HomeActivity.class);
        resultIntent.putExtra("target", "notification");
        NotificationUtils.showNotificationMessage(getApplicationContext(), row.optString("title"), message, resultIntent);

        Intent pushNotification = new Intent(Config.PUSH_NOTIFICATION);
        pushNotification.putExtra("message", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
    }
}
