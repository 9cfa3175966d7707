package com.zenretia.waves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenretia.AppRun;
import com.zenretia.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    /** Signs in, taps the wisdom waves card of the Districts tab; answers the screen it starts for the user's level. */
    private static Activity wavesCard(String mobile) throws Exception {
        com.zenretia.bottomtab.HomeActivity home = AppRun.districtsTab(AppRun.signIn(mobile));
        home.findViewById(R.id.wisdom_waves_card).performClick();
        return AppRun.follow(home);
    }

    @Test
    public void unitAdminSavesMemberCountOfAList() throws Exception {
        Activity members = wavesCard("9000000004");
        assertEquals(WavesMembersListLevel.class, members.getClass());
        // Abdul Rahman has two lists of 45 and 120, Salim one of 30.
        assertTrue(AppRun.texts(members).toString(), AppRun.texts(members).containsAll(java.util.List.of("Abdul Rahman", "165", "Salim", "30")));
        AppRun.tapRow((RecyclerView) members.findViewById(R.id.recycler_view_members_list), 1);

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
        JSONObject sync = new JSONObject(AppRun.post("wisdom_waves/getWisdomWavesTablesData.php", "mobile", "9000000004",
                "userData", "[{\"table\":\"wisdom_waves_broad_lists\",\"lastModTime\":\"\"}]"));
        assertEquals("42", sync.getJSONArray("wisdom_waves_broad_lists").getJSONObject(2).getString("blist_members_count"));
    }

    @Test
    public void broadcastPageFromAListRowSavesACountAndShowsGuides() throws Exception {
        Activity members = wavesCard("9000000004");
        AppRun.tapRow((RecyclerView) members.findViewById(R.id.recycler_view_members_list), 0);
        Activity lists = AppRun.follow(members);
        // Abdul Rahman's lists: Family 45, Mahallu 120; a row opens his broadcast page.
        AppRun.tapRow((RecyclerView) lists.findViewById(R.id.recycler_view_broadcast_lists), 1);
        Activity page = AppRun.follow(lists);
        assertEquals(BroadcastUnitMemberPage.class, page.getClass());
        // Both lists are in the groups list; the spinner adds "Others".
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.RV_Broadcastgroups)).getAdapter().getItemCount());
        Spinner spinner = (Spinner) page.findViewById(R.id.spinnerCategorySelector);
        assertEquals(3, spinner.getCount());
        EditText count = (EditText) page.findViewById(R.id.EdittxtGroupCount);
        assertEquals("45", count.getText().toString());

        count.setText("50");
        page.findViewById(R.id.btnAddCategory).performClick();
        AppRun.settle();
        assertEquals("വിവരങ്ങൾ സേവ് ചെയ്\u200cതു.", ShadowToast.getTextOfLatestToast());
        // The phone's row and the stand-in's keep the new count under the list's name.
        assertEquals("50", ((EditText) page.findViewById(R.id.EdittxtGroupCount)).getText().toString());
        JSONObject sync = new JSONObject(AppRun.post("wisdom_waves/getWisdomWavesTablesData.php", "mobile", "9000000004",
                "userData", "[{\"table\":\"wisdom_waves_broad_lists\",\"lastModTime\":\"\"}]"));
        JSONObject family = sync.getJSONArray("wisdom_waves_broad_lists").getJSONObject(0);
        assertEquals(List.of("Family", "50"), List.of(family.getString("blist_name"), family.getString("blist_members_count")));

        // An empty count saves nothing; "Others" adds a new list under the typed name.
        ((EditText) page.findViewById(R.id.EdittxtGroupCount)).setText("");
        page.findViewById(R.id.btnAddCategory).performClick();
        AppRun.settle();
        assertNotEquals("വിവരങ്ങൾ സേവ് ചെയ്\u200cതു.", ShadowToast.getTextOfLatestToast());
        spinner = (Spinner) page.findViewById(R.id.spinnerCategorySelector);
        spinner.setSelection(2);
        AppRun.settle();
        ((EditText) page.findViewById(R.id.EditText_CategoryNewName)).setText("Neighbours");
        ((EditText) page.findViewById(R.id.EdittxtGroupCount)).setText("10");
        page.findViewById(R.id.btnAddCategory).performClick();
        AppRun.settle();
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.RV_Broadcastgroups)).getAdapter().getItemCount());

        ((android.support.design.widget.BottomNavigationView) page.findViewById(R.id.bottom_Navigation_bar_1)).setSelectedItemId(R.id.menu_item_instructions);
        AppRun.settle();
        assertTrue(((RecyclerView) page.findViewById(R.id.RV_Instructions)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void aCountSavedJustBeforeLeavingTheBroadcastTabStillLands() throws Exception {
        Activity members = wavesCard("9000000004");
        AppRun.tapRow((RecyclerView) members.findViewById(R.id.recycler_view_members_list), 0);
        Activity lists = AppRun.follow(members);
        AppRun.tapRow((RecyclerView) lists.findViewById(R.id.recycler_view_broadcast_lists), 1);
        Activity page = AppRun.follow(lists);
        android.support.design.widget.BottomNavigationView tabs = page.findViewById(R.id.bottom_Navigation_bar_1);

        // Save, then switch to the Instructions tab before the server answers.
        ((EditText) page.findViewById(R.id.EdittxtGroupCount)).setText("55");
        page.findViewById(R.id.btnAddCategory).performClick();
        tabs.setSelectedItemId(R.id.menu_item_instructions);
        AppRun.settle();
        tabs.setSelectedItemId(R.id.menu_item_broadcast);
        AppRun.settle();
        assertEquals("55", ((EditText) page.findViewById(R.id.EdittxtGroupCount)).getText().toString());
    }

    @Test
    public void zoneSummaryCountsMembersWithLists() throws Exception {
        Activity summary = wavesCard("9000000003");
        assertEquals(WavesSummeryListCommon.class, summary.getClass());
        // Kallai: two members with lists; Meenchanda none.
        assertEquals(java.util.List.of("Kallai", "2", "Meenchanda", "0"),
                AppRun.texts(summary).subList(AppRun.texts(summary).indexOf("Kallai"), AppRun.texts(summary).indexOf("Kallai") + 4));
        AppRun.tapRow((RecyclerView) summary.findViewById(R.id.recycler_view_members_list), 0);
        Activity unit = AppRun.follow(summary);
        assertEquals(WavesMembersListLevel.class, unit.getClass());
        assertTrue(AppRun.texts(unit).toString(), AppRun.texts(unit).contains("Salim"));
    }
}
