/*
 * Exercises the list tab of HomeActivity for users signed in as levels 1 to 4, where the last
 * digit of the mobile number gives the level. Each change is checked both on the screen and in the
 * rows of the server that AppRun starts. Rows are put on the server with addOnServer and brought
 * in by pullToRefresh. A tap opens a row, longPress edits it and swipeRight calls it, and these
 * helpers feed the list raw touch events or call its listener directly. AppRun.pick drives the
 * member menu, whose choices lead to further dialogs, toasts or the MemberVerification page.
 */
package com.zenretia.bottomtab;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.zenretia.AppRun;
import com.zenretia.DBController;
import com.zenretia.DistrictPage;
import com.zenretia.MemberVerification;
import com.zenretia.R;
import com.zenretia.ZonalPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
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

    /** Pulls the tab down: runs the listener its SwipeRefreshLayout holds. */
    private static void pullToRefresh(HomeActivity home) throws Exception {
        // The tab's fragment sits in frame_container, and its view holds the SwipeRefreshLayout.
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        SwipeRefreshLayout layout = tab.getView().findViewById(R.id.swipe_container_primarylist);
        // SwipeRefreshLayout has no public getter for its listener, so the private mListener field
        // is read by reflection. A support library without that field makes getDeclaredField throw
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // Calling onRefresh directly skips the pull gesture and the spinner. The settle lets the
        // sync it starts finish before the list is read.
        AppRun.settle();
    }

    /** Holds a finger on the row at position until the long press. */
    private static void longPress(RecyclerView list, int position) throws Exception {
        // findViewByPosition returns only a laid-out row, so the position must be on screen;
        // otherwise row is null and the next line throws.
        View row = list.getLayoutManager().findViewByPosition(position);
        // Touches the row's center in the list's coordinates, since a row's left and top are
        // measured from its parent, the list.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the main looper by the long-press timeout plus a 100 ms margin lets the
        // pending long-press callback run while the finger is still down.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        long up = SystemClock.uptimeMillis();
        // The up event reuses t as its down time, so it belongs to the same gesture as the down
        // event.
        list.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.settle();
    }

    /** Draws a finger rightwards across the row at position. */
    private static void swipeRight(RecyclerView list, int position) throws Exception {
        View row = list.getLayoutManager().findViewByPosition(position);
        // Starts a quarter of the way into the row and moves right in two steps of a quarter width
        // each within 40 ms. For a 400-pixel row the finger goes from 100 to 200 to 300.
        float x = row.getLeft() + row.getWidth() / 4f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + row.getWidth() / 4f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + row.getWidth() / 2f, y, 0));
        AppRun.settle();
    }

    @Test
    public void stateUserSyncsTheDistrictsPullsANewOneAndOpensDistrictPage() throws Exception {
        // districtsTab opens the list tab for the signed-in state user, where each of the two
        // districts shows 2 zones.
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000001"));
        RecyclerView list = home.findViewById(R.id.recycler_view_primary);
        assertEquals(List.of("Kozhikode", "Malappuram"), AppRun.column(list, R.id.districtName));
        assertEquals(List.of("2", "2"), AppRun.column(list, R.id.zoneCount));

        // The district is added on the server only, so it reaches the list through the pull below.
        AppRun.addOnServer("districts", "{\"id\":\"0\",\"srlNo\":\"3\",\"added_by\":\"1\",\"name\":\"Kannur\",\"name_mal\":\"കണ്ണൂർ\",\"country\":\"India\"}");
        pullToRefresh(home);
        // After the pull, Kannur appears ahead of the two districts already stored.
        assertEquals(List.of("Kannur", "Kozhikode", "Malappuram"), AppRun.column(list, R.id.districtName));
        // Nothing newer on the stand-in: the state script answers success 0.
        pullToRefresh(home);
        // A second pull finds nothing newer, and the toast shown is the one for no updates.
        assertEquals("പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല", ShadowToast.getTextOfLatestToast());

        // Row 1 is now Kozhikode, because Kannur took row 0, and it opens DistrictPage with
        // districtId 1.
        AppRun.tapRow(list, 1);
        Activity page = AppRun.follow(home);
        assertTrue(page instanceof DistrictPage);
        assertEquals("1", page.getIntent().getStringExtra("districtId"));
    }

    @Test
    public void districtUserSyncsItsZonesPullsANewOneAndOpensZonalPage() throws Exception {
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000002"));
        RecyclerView list = home.findViewById(R.id.recycler_view_primary);
        // A district user's list shows its zones by their Malayalam names.
        assertEquals(List.of("കോഴിക്കോട് സൗത്ത്", "വടകര"), AppRun.column(list, R.id.districtName));

        AppRun.addOnServer("zones", "{\"id\":\"0\",\"srlNo\":\"9\",\"added_by\":\"1\",\"name\":\"Koyilandy\",\"name_mal\":\"കൊയിലാണ്ടി\",\"district_id\":\"1\"}");
        pullToRefresh(home);
        // The pulled zone is listed by its Malayalam name and appears first.
        assertEquals(List.of("കൊയിലാണ്ടി", "കോഴിക്കോട് സൗത്ത്", "വടകര"), AppRun.column(list, R.id.districtName));

        // Row 2 is now the third zone, which opens ZonalPage with zoneId 2.
        AppRun.tapRow(list, 2);
        Activity page = AppRun.follow(home);
        assertTrue(page instanceof ZonalPage);
        assertEquals("2", page.getIntent().getStringExtra("zoneId"));
    }

    @Test
    public void unitUserSyncsItsMembersByWingAndATapOpensTheMemberMenu() throws Exception {
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000004"));
        // A unit user gets one list per wing, and the five lists hold 3, 2, 1, 2 and 1 members.
        assertEquals(List.of("അബ്ദുൽ റഹ്മാൻ", "മുഹമ്മദ് അഷ്‌റഫ്", "സലീം"), AppRun.column(home.findViewById(R.id.recycler_view_wisdomlist), R.id.memberName));
        assertEquals(List.of("ഫൈസൽ കെ", "ഷമീർ പി"), AppRun.column(home.findViewById(R.id.recycler_view_youthlist), R.id.memberName));
        assertEquals(List.of("നിഹാൽ"), AppRun.column(home.findViewById(R.id.recycler_view_studentslist), R.id.memberName));
        assertEquals(List.of("ആയിഷ", "ഫാത്തിമ"), AppRun.column(home.findViewById(R.id.recycler_view_womenlist), R.id.memberName));
        assertEquals(List.of("ഹന"), AppRun.column(home.findViewById(R.id.recycler_view_balavedilist), R.id.memberName));
        // Those members add up to 3+2+1+2+1 = 9, shown padded to three digits as 009.
        assertEquals("009", AppRun.text(home, R.id.consol_total_count));

        // With wing 3, the new member lands in the students list once the pull brings it in.
        AppRun.addOnServer("members", "{\"id\":\"0\",\"srlNo\":\"30\",\"added_by\":\"4\",\"memberName\":\"Zubair\",\"memberName_mal\":\"സുബൈർ\","
                + "\"memberMobile\":\"9000000031\",\"country_code\":\"91\",\"district_id\":\"1\",\"zone_id\":\"1\",\"unit_id\":\"1\",\"wing\":\"3\",\"wing_desc\":\"Students\"}");
        pullToRefresh(home);
        assertEquals(List.of("നിഹാൽ", "സുബൈർ"), AppRun.column(home.findViewById(R.id.recycler_view_studentslist), R.id.memberName));

        // Tapping a member opens a list dialog of 9 actions with QHLS registration first.
        AppRun.tapRow(home.findViewById(R.id.recycler_view_youthlist), 0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Edit ot Delete", shadowOf(menu).getTitle());
        assertEquals("QHLS നു രജിസ്റ്റർ ചെയ്യുക", menu.getListView().getAdapter().getItem(0));
        assertEquals(9, menu.getListView().getAdapter().getCount());

        // A right swipe calls the member, the first of the wing too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the call permission granted, the right swipe starts ACTION_CALL for the youth
        // list's first member, server id 3, dialing +91 followed by that member's mobile.
        swipeRight(home.findViewById(R.id.recycler_view_youthlist), 0);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+91" + AppRun.serverRow("members", "3").getString("memberMobile"), call.getDataString());
    }

    @Test
    public void unitAdminAddsAMemberWithTheAddButton() throws Exception {
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000004"));
        // The add button is visible for the unit admin.
        assertTrue(home.findViewById(R.id.add_btn_primary).isShown());
        home.findViewById(R.id.add_btn_primary).performClick();
        AppRun.settle();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        // With the name empty, OK only shows the error, which is the name field's hint followed by
        // a fixed suffix.
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(((EditText) add.findViewById(R.id.memberName)).getHint() + " എഴുതുക", ((TextView) add.findViewById(R.id.add_level_error)).getText().toString());

        ((EditText) add.findViewById(R.id.memberName)).setText("Zubair");
        ((EditText) add.findViewById(R.id.memberMobile)).setText("9000000031");
        ((Spinner) add.findViewById(R.id.memberWing)).setSelection(3);
        // Spinner position 3 is stored as wing "3", which puts the member in the students list.
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        // The new member is listed under the name as typed, after the students already there.
        assertEquals(List.of("നിഹാൽ", "Zubair"), AppRun.column(home.findViewById(R.id.recycler_view_studentslist), R.id.memberName));
        // The server id is read from the local members row and then used to look up the server's
        // row.
        String id = new DBController(home).getTableDataSingleField("members", "id", " memberName='Zubair' ");
        assertEquals("9000000031", AppRun.serverRow("members", id).getString("memberMobile"));
        assertEquals("3", AppRun.serverRow("members", id).getString("wing"));
    }

    @Test
    public void longPressRenamesAndDeletesUnitsAndEditsAndDeletesMembersOnTheServer() throws Exception {
        // The level-3 user's list holds its units.
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000003"));
        RecyclerView list = home.findViewById(R.id.recycler_view_primary);
        // A long press on row 0 opens the edit dialog, whose heading is the unit one.
        longPress(list, 0);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ശാഖ വിവരങ്ങൾ മാറ്റുക", ((TextView) edit.findViewById(R.id.edit_item_heading)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_itemName)).setText("Kallai Beach");
        ((EditText) edit.findViewById(R.id.edit_itemName_mal)).setText("കല്ലായി ബീച്ച്");
        // OK saves both names to units row 1 on the server, and the list then shows the new
        // Malayalam name.
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("Kallai Beach", AppRun.serverRow("units", "1").getString("name"));
        assertEquals("കല്ലായി ബീച്ച്", AppRun.serverRow("units", "1").getString("name_mal"));
        assertEquals(List.of("കല്ലായി ബീച്ച്", "മീഞ്ചന്ത"), AppRun.column(list, R.id.districtName));

        longPress(list, 1);
        // The negative button deletes: the server sets delFlag Y on unit 2, and that row leaves
        // the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.settle();
        assertEquals("Y", AppRun.serverRow("units", "2").getString("delFlag"));
        assertEquals(List.of("കല്ലായി ബീച്ച്"), AppRun.column(list, R.id.districtName));

        // Signs in again as the level-4 user to edit members on the same server within this test.
        home = AppRun.districtsTab(AppRun.signIn("9000000004"));
        RecyclerView youth = home.findViewById(R.id.recycler_view_youthlist);
        // Row 1 of the youth list is member 4, and only its name and mobile are changed.
        longPress(youth, 1);
        edit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("അംഗത്വ വിവരങ്ങൾ മാറ്റുക", ((TextView) edit.findViewById(R.id.edit_item_heading)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_itemName)).setText("Shameer PK");
        ((EditText) edit.findViewById(R.id.edit_itemMobile)).setText("9000000099");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertEquals("Shameer PK", AppRun.serverRow("members", "4").getString("memberName"));
        assertEquals("9000000099", AppRun.serverRow("members", "4").getString("memberMobile"));

        // Row 0 is member 3. After it is deleted, the youth list holds only the renamed member.
        longPress(youth, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.settle();
        assertEquals("Y", AppRun.serverRow("members", "3").getString("delFlag"));
        assertEquals(List.of("Shameer PK"), AppRun.column(youth, R.id.memberName));
    }

    @Test
    public void memberMenuVerifiesRegistersForQhlsAndChangesTheNumber() throws Exception {
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000004"));
        RecyclerView youth = home.findViewById(R.id.recycler_view_youthlist);

        // Item 1 of the member menu, then item 0 of the next choice, verifies member 3. The server
        // sets legal_flag Y, and the row's status reads VERIFIED with a trailing space.
        AppRun.tapRow(youth, 0);
        AppRun.pick(1);
        AppRun.pick(0);
        assertEquals("Y", AppRun.serverRow("members", "3").getString("legal_flag"));
        assertEquals("താങ്കളുടെ മെമ്പർഷിപ് വെരിഫൈ ചെയ്തു.", ShadowToast.getTextOfLatestToast());
        assertEquals("VERIFIED ", AppRun.column(youth, R.id.filledStatus).get(0));
        // A number change verifies that member alone; the others of the old number stay unverified.
        RecyclerView balavedi = home.findViewById(R.id.recycler_view_balavedilist);
        // position finds the balavedi row with mobile 9000000011, and item 3 of its menu opens
        // MemberVerification.
        AppRun.tapRow(balavedi, AppRun.position(balavedi, "9000000011"));
        AppRun.pick(3);
        Activity page = AppRun.follow(home);
        assertTrue(page instanceof MemberVerification);
        ((EditText) page.findViewById(R.id.member_verify_new_mobile)).setText("9000000081");
        // Submitting moves member 8 to the new number and sets its legal_flag Y. Members 2 and 7
        // keep N, and the page finishes.
        page.findViewById(R.id.member_verify_submit).performClick();
        AppRun.settle();
        assertEquals("9000000081", AppRun.serverRow("members", "8").getString("memberMobile"));
        assertEquals("Y", AppRun.serverRow("members", "8").getString("legal_flag"));
        assertEquals("N", AppRun.serverRow("members", "2").getString("legal_flag"));
        assertEquals("N", AppRun.serverRow("members", "7").getString("legal_flag"));
        assertTrue(page.isFinishing());
        // Verifying a member verifies every member of that number, on the stand-in as on the phone.
        RecyclerView wisdom = home.findViewById(R.id.recycler_view_wisdomlist);
        // Verifying the wisdom row with mobile 9000000011 leaves member 7 with legal_flag Y on the
        // server.
        AppRun.tapRow(wisdom, AppRun.position(wisdom, "9000000011"));
        AppRun.pick(1);
        AppRun.pick(0);
        assertEquals("Y", AppRun.serverRow("members", "7").getString("legal_flag"));

        // Choosing item 0 twice registers member 3 for QHLS: qhls_2020 turns Y on the server, and
        // the toast and the row's status change with it.
        AppRun.tapRow(youth, 0);
        AppRun.pick(0);
        AppRun.pick(0);
        assertEquals("Y", AppRun.serverRow("members", "3").getString("qhls_2020"));
        assertEquals("QHLS നു രജിസ്റ്റർ ചെയ്തു.", ShadowToast.getTextOfLatestToast());
        assertEquals("QHLS രജിസ്റ്റർ ചെയ്തു", AppRun.column(youth, R.id.qhlsRegisterStatus).get(0));
    }

    @Test
    public void aSecondQhlsRegistrationShowsTheServersErrorCodeAsTextAndAShortNewNumberIsRefused() throws Exception {
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000004"));
        RecyclerView youth = home.findViewById(R.id.recycler_view_youthlist);
        // The same registration is made twice. The second answer is an error code, which the app
        // shows as the matching text from the synced literals.
        AppRun.tapRow(youth, 0);
        AppRun.pick(0);
        AppRun.pick(0);
        AppRun.tapRow(youth, 0);
        AppRun.pick(0);
        AppRun.pick(0);
        // 013 in the synced literals.
        assertEquals("ഈ അംഗം മുമ്പ് രജിസ്റ്റർ ചെയ്തതാണ്.", ShadowToast.getTextOfLatestToast());

        // Member 4's new number 900000009 has only 9 digits. The page shows an error ending in the
        // prompt for 10 digits, and the server keeps 9000000013.
        AppRun.tapRow(youth, 1);
        AppRun.pick(3);
        Activity page = AppRun.follow(home);
        ((EditText) page.findViewById(R.id.member_verify_new_mobile)).setText("900000009");
        page.findViewById(R.id.member_verify_submit).performClick();
        AppRun.settle();
        assertTrue(AppRun.text(page, R.id.member_verify_error).endsWith(" 10 അക്കം എഴുതുക"));
        assertEquals("9000000013", AppRun.serverRow("members", "4").getString("memberMobile"));
    }
}
