package com.zenretia.waves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenretia.AppRun;
import com.zenretia.DBController;
import com.zenretia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Wisdom Waves broadcast lists: the unit admin sees the unit's members with their WhatsApp
 * broadcast lists, opens one member and saves a new member count of a list on the server; the
 * zone admin's summary counts the members with lists in each unit.
 */
@RunWith(RobolectricTestRunner.class)
public class WavesBroadcastListsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    /** The wisdom waves card of PrimaryListPage for a user of this level. */
    static Intent card(Class<?> screen, JSONObject me) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        String level = me.getString("user_level");
        intent.putExtra("unitId", level.equals("4") ? me.getString("unit_id") : "");
        intent.putExtra("zoneId", level.equals("4") || level.equals("3") ? me.getString("zone_id") : "");
        intent.putExtra("districtId", level.equals("4") || level.equals("2") ? me.getString("district_id") : "");
        intent.putExtra("userLevel", level);
        return intent;
    }

    @Test
    public void unitAdminSavesMemberCountOfAList() throws Exception {
        JSONObject me = signIn("9000000004");
        Activity members = Robolectric.buildActivity(WavesMembersListLevel.class, card(WavesMembersListLevel.class, me)).setup().get();
        AppRun.settle();
        // Abdul Rahman has two lists of 45 and 120, Salim one of 30.
        assertTrue(AppRun.texts(members).toString(), AppRun.texts(members).containsAll(java.util.List.of("Abdul Rahman", "165", "Salim", "30")));
        tap((RecyclerView) members.findViewById(R.id.recycler_view_members_list), 1);

        Activity lists = AppRun.follow(members);
        assertEquals(WavesMemberBroadcastLists.class, lists.getClass());
        assertEquals("Family", ((WavesBroadcastListItem) ((Spinner) lists.findViewById(R.id.broad_lists)).getSelectedItem()).getBlist_name());
        EditText count = (EditText) lists.findViewById(R.id.member_count);
        assertEquals("30", count.getText().toString());
        count.setText("");
        lists.findViewById(R.id.executive_save_lin).performClick();
        assertEquals("മെമ്പർമാരുടെ എണ്ണവും എഴുതുക.", ShadowToast.getTextOfLatestToast());

        count.setText("42");
        lists.findViewById(R.id.executive_save_lin).performClick();
        AppRun.settle();
        assertEquals("വിവരങ്ങൾ സേവ് ചെയ്\u200cതു.", ShadowToast.getTextOfLatestToast());
        Activity again = AppRun.follow(lists);
        assertEquals("42", ((EditText) again.findViewById(R.id.member_count)).getText().toString());
        // The server keeps it: a new sync answers the same count.
        JSONObject sync = post("wisdom_waves/getWisdomWavesTablesData.php", "mobile=9000000004&userData="
                + URLEncoder.encode("[{\"table\":\"wisdom_waves_broad_lists\",\"lastModTime\":\"\"}]", StandardCharsets.UTF_8));
        assertEquals("42", sync.getJSONArray("wisdom_waves_broad_lists").getJSONObject(2).getString("blist_members_count"));
    }

    @Test
    public void broadcastPageShowsMembersListsAndGuides() throws Exception {
        JSONObject me = signIn("9000000004");
        Robolectric.buildActivity(WavesMembersListLevel.class, card(WavesMembersListLevel.class, me)).setup();
        AppRun.settle();
        // With the extras a member row of WavesMembersListLevel puts, for Abdul Rahman.
        Intent intent = card(BroadcastUnitMemberPage.class, me);
        intent.putExtra("memberId", "1");
        intent.putExtra("memberName", "Abdul Rahman");
        intent.putExtra("memberMobile", "9000000004");
        Activity page = Robolectric.buildActivity(BroadcastUnitMemberPage.class, intent).setup().get();
        AppRun.settle();
        assertEquals(2, ((Spinner) page.findViewById(R.id.spinnerCategorySelector)).getCount());
        assertEquals("45", ((EditText) page.findViewById(R.id.EdittxtGroupCount)).getText().toString());
        ((android.support.design.widget.BottomNavigationView) page.findViewById(R.id.bottom_Navigation_bar_1)).setSelectedItemId(R.id.menu_item_instructions);
        AppRun.settle();
        assertTrue(((RecyclerView) page.findViewById(R.id.RV_Instructions)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void zoneSummaryCountsMembersWithLists() throws Exception {
        JSONObject me = signIn("9000000003");
        Activity summary = Robolectric.buildActivity(WavesSummeryListCommon.class, card(WavesSummeryListCommon.class, me)).setup().get();
        AppRun.settle();
        // Kallai: two members with lists; Meenchanda none.
        assertEquals(java.util.List.of("Kallai", "2", "Meenchanda", "0"),
                AppRun.texts(summary).subList(AppRun.texts(summary).indexOf("Kallai"), AppRun.texts(summary).indexOf("Kallai") + 4));
        tap((RecyclerView) summary.findViewById(R.id.recycler_view_members_list), 0);
        Activity unit = AppRun.follow(summary);
        assertEquals(WavesMembersListLevel.class, unit.getClass());
        assertTrue(AppRun.texts(unit).toString(), AppRun.texts(unit).contains("Salim"));
    }

    static void tap(RecyclerView list, int position) throws Exception {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.settle();
    }

    static JSONObject post(String script, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("zenretia.server") + "/" + script).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Signs in as MyProfile does (the server's users row of this mobile stored as my_details),
     * with the places and members the Districts tab's sync stores for that user.
     */
    static JSONObject signIn(String mobile) throws Exception {
        DBController db = new DBController(RuntimeEnvironment.getApplication());
        JSONObject sync = post("getAllTableDataNew_9.php", "tableDet=" + URLEncoder.encode("[{\"mobile\":\"" + mobile + "\"}]", StandardCharsets.UTF_8));
        for (String table : new String[]{"districts", "zones", "units", "members"}) {
            db.insertTableDataFromServer(table, sync.getJSONArray(table));
        }
        JSONObject user = post("signInWithMobile.php", "mobile=" + mobile).getJSONArray("users").getJSONObject(0);
        user.put("userId", user.getString("id"));
        user.put("success", "1");
        user.remove("profile_pic_name");
        user.remove("profile_pic_path");
        db.insertTableDataFromServer("my_details", new JSONArray().put(user));
        return user;
    }
}
