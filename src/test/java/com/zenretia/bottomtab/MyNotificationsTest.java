/*
 * Drives the Notifications tab of HomeActivity under Robolectric against the server that AppRun
 * starts before each test and stops after it. One test writes inbox rows straight into the local
 * database through DBController. The other two hand pushes to
 * MyFirebaseMessagingService.onMessageReceived, and the service stores them. Each test then reads
 * the tab through rows() and taps a row to get its AlertDialog. It presses either the positive
 * button, which marks the message read and leads to a fresh screen, or the navigation button,
 * which starts the page the message points to.
 */
package com.zenretia.bottomtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zenretia.AppRun;
import com.zenretia.Config;
import com.zenretia.DBController;
import com.zenretia.R;
import com.zenretia.meetings.MeetingTabbedMain;
import com.zenretia.qhls.QHLSHomePage;
import com.zenretia.notification.MyFirebaseMessagingService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The Notifications tab: the inbox rows a sync stored are listed, newest first; one marked read
 * loses its "new" mark and the unread badge on the tab counts one less; messages pushed to the
 * app's messaging service land there too.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNotificationsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    /**
     * Builds one inbox row in which only id, title, the two time columns and delFlag vary.
     * readFlag is always "N", so every row starts unread, and its message text is the title plus "
     * message".
     */
    private static JSONObject inboxRow(String id, String title, String created, String delFlag) throws Exception {
        return new JSONObject().put("id", id).put("member_id", "9").put("messageType", "1").put("messageFrom", "State Office")
                .put("title", title).put("message", title + " message").put("timestamp", created).put("created_at", created)
                .put("delFlag", delFlag).put("readFlag", "N").put("navigation_type", "4").put("navigation_button_label", "");
    }

    /** The title of each row and whether it carries the "new" mark. */
    private static List<String> rows(Activity home) {
        RecyclerView list = home.findViewById(R.id.recycler_view_notifications);
        List<String> out = new ArrayList<>();
        // Only the rows the RecyclerView has laid out as children are read, so a list longer than
        // the screen would come back cut short.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row gets the " (new)" suffix only while its text_new view is VISIBLE; both gone
            // and invisible count as read.
            out.add(((TextView) row.findViewById(R.id.notificationTittle)).getText()
                    + (row.findViewById(R.id.text_new).getVisibility() == View.VISIBLE ? " (new)" : ""));
        }
        return out;
    }

    @Test
    public void inboxRowsAreListedAndOneMarkedReadLowersTheBadge() throws Exception {
        // A member (level 5): three tabs, the notifications tab the third of them.
        AppRun.signIn("9000000005");
        // Rows 1 and 2 differ only in their created_at, which sets their order. Row 3 has delFlag
        // Y and must not appear even though its date falls between theirs.
        new DBController(RuntimeEnvironment.getApplication()).insertTableDataFromServer("inbox", new JSONArray()
                .put(inboxRow("1", "Meeting", "2024-01-10 10:00:00", "N"))
                .put(inboxRow("2", "Renewal", "2024-01-12 10:00:00", "N"))
                .put(inboxRow("3", "Withdrawn", "2024-01-11 10:00:00", "Y")));

        // HomeActivity is opened with the extra target set to notification, and the notifications
        // list is then read directly with no tab click.
        Activity home = AppRun.open(HomeActivity.class, "target", "notification");
        // The newest row comes first, so Renewal precedes Meeting and the deleted Withdrawn is
        // left out. The badge counts the 2 unread rows shown.
        assertEquals(List.of("Renewal (new)", "Meeting (new)"), rows(home));
        assertEquals("2", AppRun.text(home, R.id.notificationsBadgeTextView));

        // Row 0 is Renewal, so the dialog must carry its title and its message text.
        AppRun.tapRow(home.findViewById(R.id.recycler_view_notifications), 0);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Renewal", ((TextView) shown.findViewById(R.id.messageTittle_1)).getText().toString());
        assertEquals("Renewal message", ((TextView) shown.findViewById(R.id.message)).getText().toString());

        // The positive button marks the message read, and the assertion then checks that readFlag
        // of id 2 in the local inbox table has turned Y.
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("Y", new DBController(home).getTableDataSingleField("inbox", "readFlag", " id=2 "));
        // The screen started after the button is read through AppRun.follow. Renewal has lost its
        // mark, and the badge drops from 2 to 1.
        Activity again = AppRun.follow(home);
        assertEquals(List.of("Renewal", "Meeting (new)"), rows(again));
        assertEquals("1", AppRun.text(again, R.id.notificationsBadgeTextView));
    }

    /** A push as the server sends it: the inbox columns in its data. */
    private static RemoteMessage push(String id, String title, String created, String navigationType, String label) {
        // The push carries the inbox columns as data pairs. navigationType and label set what the
        // dialog's navigation button starts: here 8 with QHLS leads to QHLSHomePage and 9 with
        // Meetings to MeetingTabbedMain.
        return new RemoteMessage.Builder("app").addData("id", id).addData("messageFrom", "State Office").addData("title", title)
                .addData("message", title + " message").addData("timestamp", created).addData("created_at", created)
                .addData("navigation_type", navigationType).addData("navigation_button_label", label).build();
    }

    @Test
    public void aQhlsMessagesButtonOpensTheQhlsPageOnce() throws Exception {
        HomeActivity home = AppRun.signIn("9000000005");
        // The push is handed straight to onMessageReceived of a service that Robolectric builds
        // and creates, so no messaging connection is involved.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(push("23", "QHLS", "2024-02-03 09:00:00", "8", "QHLS"));
        // Clicking the notifications menu item switches tabs. The settle lets the list fill before
        // row 0, the only message, is tapped.
        home.findViewById(R.id.navigation_notifications).performClick();
        AppRun.settle();
        AppRun.tapRow(home.findViewById(R.id.recycler_view_notifications), 0);
        // Drains every activity started so far, so the assertions below see only what the
        // navigation button starts.
        while (shadowOf(home).getNextStartedActivity() != null) { }

        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.navigation_button).performClick();
        // Exactly one start must follow the button: the QHLS page, with nothing queued after it.
        assertEquals(QHLSHomePage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pushedMessagesReachTheTabTheBadgeAndTheMeetingsTheyPointTo() throws Exception {
        HomeActivity home = AppRun.signIn("9000000005");
        // One service instance receives the token and both pushes.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-1");
        // The new token is kept under the key regId in the Config.SHARED_PREF preferences.
        assertEquals("token-1", home.getSharedPreferences(Config.SHARED_PREF, 0).getString("regId", null));
        service.onMessageReceived(push("21", "Renewal", "2024-02-01 09:00:00", "4", ""));
        service.onMessageReceived(push("22", "Meeting", "2024-02-02 09:00:00", "9", "Meetings"));
        AppRun.settle();
        // The toast reflects the later of the two pushes, Meeting, with its message text on the
        // second line.
        assertEquals("പുതിയ നോട്ടിഫിക്കേഷൻ\nMeeting message", ShadowToast.getTextOfLatestToast());
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification held under Config.NOTIFICATION_ID carries the title of the later push.
        assertEquals("Meeting", shadowOf(notifications).getNotification(Config.NOTIFICATION_ID).extras.getString(android.app.Notification.EXTRA_TITLE));

        home.findViewById(R.id.navigation_notifications).performClick();
        AppRun.settle();
        // Meeting was created after Renewal and is listed first. Both are unread, so the badge
        // shows 2.
        assertEquals(List.of("Meeting (new)", "Renewal (new)"), rows(home));
        assertEquals("2", AppRun.text(home, R.id.notificationsBadgeTextView));

        // The meeting message's button opens the signed-in member's meetings (unit 1, level 5).
        AppRun.tapRow(home.findViewById(R.id.recycler_view_notifications), 0);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog object stays referenced after its navigation button is pressed, because its
        // positive button is used further down.
        shown.findViewById(R.id.navigation_button).performClick();
        Activity meetings = AppRun.follow(home);
        assertEquals(MeetingTabbedMain.class, meetings.getClass());
        // The meetings page receives the member's unit and level as string extras, and it has
        // synced exactly one meeting into meetings_details.
        assertEquals("1", meetings.getIntent().getStringExtra("unitId"));
        assertEquals("5", meetings.getIntent().getStringExtra("userLevel"));
        assertEquals("1", new DBController(meetings).getTableDataSingleField("meetings_details", "count(0)", "1=1"));

        // Pressing positive on the same dialog marks Meeting read, which leaves Renewal as the
        // only row with the mark and drops the badge to 1.
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        Activity again = AppRun.follow(home);
        assertEquals(List.of("Meeting", "Renewal (new)"), rows(again));
        assertEquals("1", AppRun.text(again, R.id.notificationsBadgeTextView));
    }
}
