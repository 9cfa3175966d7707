package com.zenretia.bottomtab;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.zenretia.AppRun;
import com.zenretia.DBController;
import com.zenretia.DistrictPage;
import com.zenretia.MemberVerification;
import com.zenretia.R;
import com.zenretia.Unitpage;
import com.zenretia.ZonalPage;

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

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Districts tab (PrimaryListPage in HomeActivity) of a state, district, zone and unit user:
 * the sync through the stand-in, the list of the user's level, pull-to-refresh, the pages a row
 * opens, the quick edit of a long-pressed row and the member menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimaryListPageTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    /** Posts one form field to a script of the stand-in and answers its reply. */
    public static String post(String script, String field, String value) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("zenretia.server") + "/wisdomOrg/" + script).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write((field + "=" + URLEncoder.encode(value, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Stores the seeded user of this mobile as the my_details row, as MyProfile's sign-in does. */
    public static void signIn(String mobile) throws Exception {
        JSONObject user = new JSONObject(post("signInWithMobile.php", "mobile", mobile)).getJSONArray("users").getJSONObject(0);
        user.put("userId", user.getString("id"));
        user.put("success", "1");
        user.remove("profile_pic_name");
        user.remove("profile_pic_path");
        DBController dbController = new DBController(RuntimeEnvironment.getApplication());
        dbController.getWritableDatabase().delete("my_details", null, null);
        dbController.insertTableDataFromServer("my_details", new JSONArray().put(user));
    }

    /** HomeActivity opened on the Districts tab, its first sync done. */
    public static HomeActivity openTab() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("target", "primary")).setup().get();
        AppRun.settle();
        return home;
    }

    /** Another phone's upload: a row stored on the stand-in through sendNewlyAddedRow.php. */
    public static void addOnServer(String table, String row) throws Exception {
        JSONObject info = new JSONObject().put("table", table).put("lastRowInserted", new JSONArray().put(new JSONObject(row)));
        post("sendNewlyAddedRow.php", "tableInfo", new JSONArray().put(info).toString());
    }

    /** The stand-in's row of that table and id, as the state user's full sync answers it. */
    public static JSONObject serverRow(String table, String id) throws Exception {
        JSONObject det = new JSONObject().put("mobile", "9000000001");
        JSONArray rows = new JSONObject(post("getAllTableDataNew_9.php", "tableDet", new JSONArray().put(det).toString())).getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("id").equals(id)) return rows.getJSONObject(i);
        }
        return new JSONObject();
    }

    /** Pulls the tab down: runs the listener its SwipeRefreshLayout holds. */
    private static void pullToRefresh(HomeActivity home) throws Exception {
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        SwipeRefreshLayout layout = tab.getView().findViewById(R.id.swipe_container_primarylist);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        AppRun.settle();
    }

    /** The texts of the view with this id in each row of the list. */
    public static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** Taps the row at position of the list, as a finger would. */
    public static void tap(RecyclerView list, int position) throws Exception {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A finger's next tap comes later than a double tap would.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
        AppRun.settle();
    }

    /** Holds a finger on the row at position until the long press. */
    private static void longPress(RecyclerView list, int position) throws Exception {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        long up = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.settle();
    }

    private static void pick(int item) throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
        AppRun.settle();
    }

    @Test
    public void stateUserSyncsTheDistrictsPullsANewOneAndOpensDistrictPage() throws Exception {
        signIn("9000000001");
        HomeActivity home = openTab();
        RecyclerView list = home.findViewById(R.id.recycler_view_primary);
        assertEquals(List.of("Kozhikode", "Malappuram"), column(list, R.id.districtName));
        assertEquals(List.of("2", "2"), column(list, R.id.zoneCount));

        addOnServer("districts", "{\"id\":\"0\",\"srlNo\":\"3\",\"added_by\":\"1\",\"name\":\"Kannur\",\"name_mal\":\"കണ്ണൂർ\",\"country\":\"India\"}");
        pullToRefresh(home);
        assertEquals(List.of("Kannur", "Kozhikode", "Malappuram"), column(list, R.id.districtName));
        // Nothing newer on the stand-in: the state script answers success 0.
        pullToRefresh(home);
        assertEquals("പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല", ShadowToast.getTextOfLatestToast());

        tap(list, 1);
        Activity page = AppRun.follow(home);
        assertTrue(page instanceof DistrictPage);
        assertEquals("1", page.getIntent().getStringExtra("districtId"));
    }

    @Test
    public void districtUserSyncsItsZonesPullsANewOneAndOpensZonalPage() throws Exception {
        signIn("9000000002");
        HomeActivity home = openTab();
        RecyclerView list = home.findViewById(R.id.recycler_view_primary);
        assertEquals(List.of("കോഴിക്കോട് സൗത്ത്", "വടകര"), column(list, R.id.districtName));

        addOnServer("zones", "{\"id\":\"0\",\"srlNo\":\"9\",\"added_by\":\"1\",\"name\":\"Koyilandy\",\"name_mal\":\"കൊയിലാണ്ടി\",\"district_id\":\"1\"}");
        pullToRefresh(home);
        assertEquals(List.of("കൊയിലാണ്ടി", "കോഴിക്കോട് സൗത്ത്", "വടകര"), column(list, R.id.districtName));

        tap(list, 2);
        Activity page = AppRun.follow(home);
        assertTrue(page instanceof ZonalPage);
        assertEquals("2", page.getIntent().getStringExtra("zoneId"));
    }

    @Test
    public void zoneUserSyncsItsUnitsAndOpensUnitpage() throws Exception {
        signIn("9000000003");
        HomeActivity home = openTab();
        RecyclerView list = home.findViewById(R.id.recycler_view_primary);
        assertEquals(List.of("കല്ലായി", "മീഞ്ചന്ത"), column(list, R.id.districtName));

        tap(list, 1);
        Activity page = AppRun.follow(home);
        assertTrue(page instanceof Unitpage);
        assertEquals("2", page.getIntent().getStringExtra("unitId"));
    }

    @Test
    public void unitUserSyncsItsMembersByWingAndATapOpensTheMemberMenu() throws Exception {
        signIn("9000000004");
        HomeActivity home = openTab();
        assertEquals(List.of("അബ്ദുൽ റഹ്മാൻ", "മുഹമ്മദ് അഷ്‌റഫ്", "സലീം"), column(home.findViewById(R.id.recycler_view_wisdomlist), R.id.memberName));
        assertEquals(List.of("ഫൈസൽ കെ", "ഷമീർ പി"), column(home.findViewById(R.id.recycler_view_youthlist), R.id.memberName));
        assertEquals(List.of("നിഹാൽ"), column(home.findViewById(R.id.recycler_view_studentslist), R.id.memberName));
        assertEquals(List.of("ആയിഷ", "ഫാത്തിമ"), column(home.findViewById(R.id.recycler_view_womenlist), R.id.memberName));
        assertEquals(List.of("ഹന"), column(home.findViewById(R.id.recycler_view_balavedilist), R.id.memberName));
        assertEquals("009", ((TextView) home.findViewById(R.id.consol_total_count)).getText().toString());

        addOnServer("members", "{\"id\":\"0\",\"srlNo\":\"30\",\"added_by\":\"4\",\"memberName\":\"Zubair\",\"memberName_mal\":\"സുബൈർ\","
                + "\"memberMobile\":\"9000000031\",\"country_code\":\"91\",\"district_id\":\"1\",\"zone_id\":\"1\",\"unit_id\":\"1\",\"wing\":\"3\",\"wing_desc\":\"Students\"}");
        pullToRefresh(home);
        assertEquals(List.of("നിഹാൽ", "സുബൈർ"), column(home.findViewById(R.id.recycler_view_studentslist), R.id.memberName));

        tap(home.findViewById(R.id.recycler_view_youthlist), 0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Edit ot Delete", shadowOf(menu).getTitle());
        assertEquals("QHLS നു രജിസ്റ്റർ ചെയ്യുക", menu.getListView().getAdapter().getItem(0));
        assertEquals(9, menu.getListView().getAdapter().getCount());
    }

    @Test
    public void longPressRenamesAndDeletesUnitsAndEditsAndDeletesMembersOnTheServer() throws Exception {
        signIn("9000000003");
        HomeActivity home = openTab();
        RecyclerView list = home.findViewById(R.id.recycler_view_primary);
        longPress(list, 0);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ശാഖ വിവരങ്ങൾ മാറ്റുക", ((TextView) edit.findViewById(R.id.edit_item_heading)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_itemName)).setText("Kallai Beach");
        ((EditText) edit.findViewById(R.id.edit_itemName_mal)).setText("കല്ലായി ബീച്ച്");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("Kallai Beach", serverRow("units", "1").getString("name"));
        assertEquals("കല്ലായി ബീച്ച്", serverRow("units", "1").getString("name_mal"));
        assertEquals(List.of("കല്ലായി ബീച്ച്", "മീഞ്ചന്ത"), column(list, R.id.districtName));

        longPress(list, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.settle();
        assertEquals("Y", serverRow("units", "2").getString("delFlag"));
        assertEquals(List.of("കല്ലായി ബീച്ച്"), column(list, R.id.districtName));

        signIn("9000000004");
        home = openTab();
        RecyclerView youth = home.findViewById(R.id.recycler_view_youthlist);
        longPress(youth, 1);
        edit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("അംഗത്വ വിവരങ്ങൾ മാറ്റുക", ((TextView) edit.findViewById(R.id.edit_item_heading)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_itemName)).setText("Shameer PK");
        ((EditText) edit.findViewById(R.id.edit_itemMobile)).setText("9000000099");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("Shameer PK", serverRow("members", "4").getString("memberName"));
        assertEquals("9000000099", serverRow("members", "4").getString("memberMobile"));

        longPress(youth, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.settle();
        assertEquals("Y", serverRow("members", "3").getString("delFlag"));
        assertEquals(List.of("Shameer PK"), column(youth, R.id.memberName));
    }

    @Test
    public void memberMenuVerifiesRegistersForQhlsAndChangesTheNumber() throws Exception {
        signIn("9000000004");
        HomeActivity home = openTab();
        RecyclerView youth = home.findViewById(R.id.recycler_view_youthlist);

        tap(youth, 0);
        pick(1);
        pick(0);
        assertEquals("Y", serverRow("members", "3").getString("legal_flag"));
        assertEquals("താങ്കളുടെ മെമ്പർഷിപ് വെരിഫൈ ചെയ്തു.", ShadowToast.getTextOfLatestToast());
        assertEquals("VERIFIED ", column(youth, R.id.filledStatus).get(0));

        tap(youth, 0);
        pick(0);
        pick(0);
        assertEquals("Y", serverRow("members", "3").getString("qhls_2020"));
        assertEquals("QHLS നു രജിസ്റ്റർ ചെയ്തു.", ShadowToast.getTextOfLatestToast());
        assertEquals("QHLS രജിസ്റ്റർ ചെയ്തു", column(youth, R.id.qhlsRegisterStatus).get(0));

        tap(youth, 1);
        pick(3);
        Activity page = AppRun.follow(home);
        assertTrue(page instanceof MemberVerification);
        ((EditText) page.findViewById(R.id.member_verify_new_mobile)).setText("9000000098");
        page.findViewById(R.id.member_verify_submit).performClick();
        AppRun.settle();
        assertEquals("9000000098", serverRow("members", "4").getString("memberMobile"));
        assertEquals("Y", serverRow("members", "4").getString("legal_flag"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aSecondQhlsRegistrationShowsTheServersErrorCodeAsTextAndAShortNewNumberIsRefused() throws Exception {
        signIn("9000000004");
        HomeActivity home = openTab();
        RecyclerView youth = home.findViewById(R.id.recycler_view_youthlist);
        tap(youth, 0);
        pick(0);
        pick(0);
        tap(youth, 0);
        pick(0);
        pick(0);
        // 013 in the synced literals.
        assertEquals("ഈ അംഗം മുമ്പ് രജിസ്റ്റർ ചെയ്തതാണ്.", ShadowToast.getTextOfLatestToast());

        tap(youth, 1);
        pick(3);
        Activity page = AppRun.follow(home);
        ((EditText) page.findViewById(R.id.member_verify_new_mobile)).setText("900000009");
        page.findViewById(R.id.member_verify_submit).performClick();
        AppRun.settle();
        assertTrue(((TextView) page.findViewById(R.id.member_verify_error)).getText().toString().endsWith(" 10 അക്കം എഴുതുക"));
        assertEquals("9000000013", serverRow("members", "4").getString("memberMobile"));
    }
}
