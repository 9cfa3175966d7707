package com.zenretia.bottomtab;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenretia.AppRun;
import com.zenretia.DBController;
import com.zenretia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The Notifications tab: the inbox rows a sync stored are listed, newest first; one marked read
 * loses its "new" mark and the unread badge on the tab counts one less.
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

    private static JSONObject inboxRow(String id, String title, String created, String delFlag) throws Exception {
        return new JSONObject().put("id", id).put("member_id", "9").put("messageType", "1").put("messageFrom", "State Office")
                .put("title", title).put("message", title + " message").put("timestamp", created).put("created_at", created)
                .put("delFlag", delFlag).put("readFlag", "N").put("navigation_type", "4").put("navigation_button_label", "");
    }

    /** The title of each row and whether it carries the "new" mark. */
    private static List<String> rows(Activity home) {
        RecyclerView list = home.findViewById(R.id.recycler_view_notifications);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.notificationTittle)).getText()
                    + (row.findViewById(R.id.text_new).getVisibility() == View.VISIBLE ? " (new)" : ""));
        }
        return out;
    }

    @Test
    public void inboxRowsAreListedAndOneMarkedReadLowersTheBadge() throws Exception {
        // A member (level 5): three tabs, the notifications tab the third of them.
        AppRun.signIn("9000000005");
        new DBController(RuntimeEnvironment.getApplication()).insertTableDataFromServer("inbox", new JSONArray()
                .put(inboxRow("1", "Meeting", "2024-01-10 10:00:00", "N"))
                .put(inboxRow("2", "Renewal", "2024-01-12 10:00:00", "N"))
                .put(inboxRow("3", "Withdrawn", "2024-01-11 10:00:00", "Y")));

        Activity home = AppRun.open(HomeActivity.class, "target", "notification");
        assertEquals(List.of("Renewal (new)", "Meeting (new)"), rows(home));
        assertEquals("2", AppRun.text(home, R.id.notificationsBadgeTextView));

        AppRun.tapRow(home.findViewById(R.id.recycler_view_notifications), 0);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Renewal", ((TextView) shown.findViewById(R.id.messageTittle_1)).getText().toString());
        assertEquals("Renewal message", ((TextView) shown.findViewById(R.id.message)).getText().toString());

        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("Y", new DBController(home).getTableDataSingleField("inbox", "readFlag", " id=2 "));
        Activity again = AppRun.follow(home);
        assertEquals(List.of("Renewal", "Meeting (new)"), rows(again));
        assertEquals("1", AppRun.text(again, R.id.notificationsBadgeTextView));
    }
}
