package com.zenretia.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Helper for the system notifications of pushed messages.
 */
public class NotificationUtils {

    /**
     * Removes every notification of the app from the status bar (HomeActivity, on opening).
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
