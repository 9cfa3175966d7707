package com.zenretia.profcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenretia.AppRun;
import com.zenretia.R;
import com.zenretia.bottomtab.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

/**
 * Profcon: a unit admin registers a student through StudentForm and confirms them through
 * ProfconStudentConfirmation; the zone admin's summary counts the unit's registration.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfconTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    /** Signs in on the Profile tab as the seeded user of this mobile, then opens the Districts tab (its sync). */
    private static Activity signInToDistricts(String mobile) throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.settle();
        home.findViewById(R.id.navigation_profile).performClick();
        AppRun.settle();
        ((EditText) home.findViewById(R.id.signin_mobile)).setText(mobile);
        home.findViewById(R.id.signin_button).performClick();
        AppRun.settle();
        home = AppRun.follow(home);
        home.findViewById(R.id.navigation_districts).performClick();
        AppRun.settle();
        return home;
    }

    /** Taps the row at this position, as RecyclerTouchListener takes a tap. */
    private static void tapRow(Activity screen, int listId, int position) throws Exception {
        RecyclerView rows = screen.findViewById(listId);
        View row = rows.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // a second above the last tap, so the detector takes no double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.settle();
    }

    private static void pick(int item) throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
        AppRun.settle();
    }

    @Test
    public void unitAdminRegistersAndConfirmsAStudent() throws Exception {
        Activity home = signInToDistricts("9000000004");
        home.findViewById(R.id.profcon_card).performClick();
        Activity list = AppRun.follow(home);

        list.findViewById(R.id.add_btn_primary).performClick();
        Activity form = AppRun.follow(list);
        shadowOf(form).clickMenuItem(R.id.action_save);
        AppRun.settle();
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.name)).setText("Fathima Nasrin");
        ((EditText) form.findViewById(R.id.place)).setText("Kallai");
        ((EditText) form.findViewById(R.id.phone)).setText("9447000001");
        ((RadioGroup) form.findViewById(R.id.gender)).check(R.id.female);
        form.findViewById(R.id.image_course).performClick();
        pick(0);
        form.findViewById(R.id.image_year).performClick();
        pick(1);
        form.findViewById(R.id.image_campus_district).performClick();
        pick(0);
        form.findViewById(R.id.image_campus).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 1, 1);
        shadowOf(form).clickMenuItem(R.id.action_save);
        AppRun.settle();

        list = AppRun.follow(form);
        List<String> shown = AppRun.texts(list);
        assertTrue(shown.toString(), shown.contains("Fathima Nasrin"));
        assertTrue(shown.toString(), shown.contains("Malabar Christian College"));

        // The server's program details ask for confirmation, so the row menu starts with it.
        tapRow(list, R.id.recycler_view_participants_list_girls, 0);
        pick(0);
        Activity confirm = AppRun.follow(list);
        ((CheckBox) confirm.findViewById(R.id.chkConfirmed)).setChecked(true);
        ((CheckBox) confirm.findViewById(R.id.chkPaid)).setChecked(true);
        confirm.findViewById(R.id.confirmation_save_lin).performClick();
        AppRun.settle();
        list = AppRun.follow(confirm);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("Confirmed"));

        tapRow(list, R.id.recycler_view_participants_list_girls, 0);
        pick(3);
        pick(0);
        list = AppRun.follow(list);
        assertFalse(AppRun.texts(list).toString(), AppRun.texts(list).contains("Fathima Nasrin"));
    }

    @Test
    public void zoneAdminsSummaryCountsTheUnitsStudentsAndOpensTheirList() throws Exception {
        serverRow("{\"id\":\"0\",\"name\":\"Rahul K\",\"gender\":\"Male\",\"phone\":\"9447000002\",\"campus\":\"GEC\","
                + "\"district_id\":\"1\",\"zone_id\":\"1\",\"unit_id\":\"1\",\"remarks\":\"Confirmed\",\"delFlag\":\"N\"}");
        Activity home = signInToDistricts("9000000003");
        home.findViewById(R.id.profcon_card).performClick();
        Activity summary = AppRun.follow(home);
        assertTrue(summary instanceof ProfconSummeryListCommon);

        RecyclerView rows = summary.findViewById(R.id.recycler_view_participants_list);
        View kallai = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("Kallai", ((TextView) kallai.findViewById(R.id.levelName)).getText().toString());
        assertEquals("1", ((TextView) kallai.findViewById(R.id.registration_count)).getText().toString());
        assertEquals("1", ((TextView) kallai.findViewById(R.id.confirmed_count)).getText().toString());
        View meenchanda = rows.getLayoutManager().findViewByPosition(1);
        assertEquals("0", ((TextView) meenchanda.findViewById(R.id.registration_count)).getText().toString());

        tapRow(summary, R.id.recycler_view_participants_list, 0);
        Activity list = AppRun.follow(summary);
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("Rahul K"));
    }

    /** Stores a profcon_students row on the stand-in server, as the profcon save script takes it. */
    private static void serverRow(String row) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("zenretia.server")
                + "/profcon/sendNewlyAddedRowProfcon_1.php").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("userData=" + URLEncoder.encode(
                "[{\"table\":\"profcon_students\",\"newRowData\":[" + row + "]}]", "UTF-8")).getBytes("UTF-8"));
        c.getInputStream().close();
    }
}
