package com.zenretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Incoming-call caller lookup: for a signed-in state user, the phone-state broadcast of a call
 * from a known number (a member the state sync stored) brings up IncomingCallActivity with who
 * is calling; an unknown number brings up nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    /** The broadcast the system sends for a ringing call, delivered to the manifest's receivers. */
    private static Intent ring(Application app, String number) {
        Intent call = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        call.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        call.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(call);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void stateUserSeesWhoIsCallingFromAKnownNumberOnly() throws Exception {
        AppRun.districtsTab(AppRun.signIn("9000000001"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();

        // a member (no user): known from the members the state sync brought
        Intent started = ring(app, "+919000000012");
        assertEquals(IncomingCallActivity.class.getName(), started.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(IncomingCallActivity.class, started).setup().get();
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("+919000000012"));
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("Faisal K\nKallai, Kozhikode South, Kozhikode"));

        assertNull(ring(app, "+919876543210"));
    }
}
