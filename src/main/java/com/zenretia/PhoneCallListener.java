package com.zenretia;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Listens to the call state (registered by FirstPage and CustomBroadcastReceiver) and traces each
 * change with the calling number; the caller screen itself is opened by CustomBroadcastReceiver.
 */
public class PhoneCallListener extends PhoneStateListener {

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            System.out.println("PhoneCallListener RINGING, number: " + incomingNumber);
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            System.out.println("PhoneCallListener OFFHOOK");
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            System.out.println("PhoneCallListener IDLE");
        }
    }
}
