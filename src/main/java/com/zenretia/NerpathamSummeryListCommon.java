/*
 * Builds the summary list and its heading from the local database only. onCreate reads the extras
 * and the stored profile, loadFields wires the views and runs the first fill, and onRefresh
 * repeats the same two fills. The level in userLevel decides three things together: which child
 * table gives the rows, which id column counts a row's subscribers, and where a tap leads. Each
 * page holds one level; going deeper starts a new instance of this activity with the next level
 * and the tapped id, so the back stack holds one page per level walked.
 */
package com.zenretia;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nerpatham subscription summary for levels 1 to 3: one row per district, zone or unit below the
 * level shown, with its subscribers counted as on NerpathamListUnit (members, renewals, new). A
 * district row opens the zone summary, a zone row the unit summary, and a unit row
 * NerpathamListUnit. Subscribers come in with the main sync, so this page has no download of its
 * own.
 */
public class NerpathamSummeryListCommon extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = NerpathamSummeryListCommon.class.getSimpleName();

    /**
     * Created in onCreate before loadFields, since every query on this page goes through it.
     */
    DBController dbController;
    String userId;
    String legal_flag, mobile, district_id, zone_id, unit_id, user_level, user_sublevel, wing;
    String toolbarTittle = "നേർപഥം";
    private ActionBar toolbar;
    /**
     * The profile row; it is handed to the adapter and to the district query as it is.
     */
    JSONObject my_details = null;

    /**
     * Replaced in onCreate by the installed versionName.
     */
    String app_version = "1.3.0";

    /**
     * "1" is the state, "2" a district and "3" a zone; the rows shown are one level below. These
     * defaults hold when the page is opened with no extras.
     */
    String userLevel = "1";
    String districtId = "";
    String zoneId = "";
    String unitId = "";

    private RecyclerView recycler_view_nerpatham_unit;
    /**
     * The one list object that the adapter is given, the touch listener captures and the fetch
     * refills in place.
     */
    private List<NerpathamSummeryLevelItem> nerpathamSummeryLevelItems;
    private AdapterCommon mAdapter_nerpatham_summery;

    SwipeRefreshLayout mSwipeRefreshLayout;

    TextView no_members_error, executive_zone_name_text, nerpatham_total_members, nerpatham_total_amount;
    TextView member_count, renew_count, new_count;
    LinearLayout linear_add_images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nerpatham_list_unit);

        Intent intent = getIntent();
        // Extras replace the defaults only when the intent carries any.
        if (intent.getExtras() != null) {
            unitId = intent.getStringExtra("unitId");
            districtId = intent.getStringExtra("districtId");
            zoneId = intent.getStringExtra("zoneId");
            userLevel = intent.getStringExtra("userLevel");
        }
        System.out.println(" NerpathamSummeryListCommon user_level passed: " + userLevel);
        System.out.println("districtId passed: " + districtId);
        System.out.println("zoneId passed: " + zoneId);
        System.out.println("unitId passed: " + unitId);

        // Placeholders for an empty profile row. getString throws on a missing key, so a
        // JSONException keeps the fields read before that key and leaves the later ones at these
        // values.
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";

        dbController = new DBController(this);
        try {
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            if (my_details.length() > 0) {
                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");
                district_id = my_details.getString("district_id");
                zone_id = my_details.getString("zone_id");
                unit_id = my_details.getString("unit_id");
                user_level = my_details.getString("user_level");
                user_sublevel = my_details.getString("user_sublevel");
                wing = my_details.getString("wing");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("MyProfile user_level: " + user_level);
        System.out.println("MyProfile userId: " + userId);

        try {
            // versionName comes from the installed package.
            app_version = getApplicationContext().getPackageManager()
                    .getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_consol_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Last, because loadFields needs dbController and my_details set above.
        loadFields();
    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        // Refresh re-runs only local queries, whose results come back directly, so the spinner is
        // stopped at once.
        fetchNerpathamSummeryLevelItems(mAdapter_nerpatham_summery, nerpathamSummeryLevelItems, userLevel, districtId, zoneId, unitId);
        loadSummerySection();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadFields() {

        no_members_error = (TextView) findViewById(R.id.no_members_error);
        executive_zone_name_text = (TextView) findViewById(R.id.executive_zone_name_text);
        nerpatham_total_members = (TextView) findViewById(R.id.nerpatham_total_members);
        nerpatham_total_amount = (TextView) findViewById(R.id.nerpatham_total_amount);
        member_count = (TextView) findViewById(R.id.member_count);
        renew_count = (TextView) findViewById(R.id.renew_count);
        new_count = (TextView) findViewById(R.id.new_count);
        linear_add_images = (LinearLayout) findViewById(R.id.linear_add_images);

        // Adding and renewing subscribers happen on the unit page only.
        linear_add_images.setVisibility(View.GONE);

        recycler_view_nerpatham_unit = (RecyclerView) findViewById(R.id.recycler_view_nerpatham_unit);

        nerpathamSummeryLevelItems = new ArrayList<>();
        // The same mode string is used at every level; userLevel is passed with it.
        mAdapter_nerpatham_summery = new AdapterCommon(getApplicationContext(), my_details, userLevel, "nerpatham_summery_list_districts");
        mAdapter_nerpatham_summery.setNerpathamSummeryLevelItems(nerpathamSummeryLevelItems);

        // The list is attached to its adapter before the first fill notifies it.
        loadSummeryList(mAdapter_nerpatham_summery, recycler_view_nerpatham_unit, nerpathamSummeryLevelItems);
        fetchNerpathamSummeryLevelItems(mAdapter_nerpatham_summery, nerpathamSummeryLevelItems, userLevel, districtId, zoneId, unitId);
        loadSummerySection();
    }

    /**
     * The heading shows the level's name and its totals, counted as NerpathamListUnit counts a
     * unit; the amount is the total times 550, as there.
     */
    private void loadSummerySection() {

        // At level 1 no id filter is added, so the heading counts the whole table.
        String levelCondition = "delFlag ='N' ";
        // Level 1 shows a fixed heading instead of a name looked up from a table.
        if (userLevel.equals("1")) {
            executive_zone_name_text.setText("സംസ്ഥാനം");
        }
        if (userLevel.equals("2")) {
            // sqlEscapeString quotes the id as a string literal, for example 7 becomes '7'.
            executive_zone_name_text.setText(dbController.getTableDataSingleField("districts", "name", "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(districtId))));
            levelCondition = levelCondition + " and district_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(districtId));
        }
        if (userLevel.equals("3")) {
            executive_zone_name_text.setText(dbController.getTableDataSingleField("zones", "name", "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(zoneId))));
            levelCondition = levelCondition + " and zone_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(zoneId));
        }

        String totalCount = dbController.getTableDataSingleField("nerpatham_subscribers", "count(0)", levelCondition);
        nerpatham_total_members.setText(totalCount + " ");
        // Example: a count of 12 gives 12 × 550 = 6600. parseInt needs the count to be a plain
        // integer string.
        nerpatham_total_amount.setText((Integer.parseInt(totalCount) * 550) + " ");
        // A member has a non-empty member_id, a renewal a non-empty subscription_no, and a new
        // subscriber old_member 'N' with no member_id.
        member_count.setText(dbController.getTableDataSingleField("nerpatham_subscribers", "count(0)", levelCondition + " AND member_id != '' "));
        renew_count.setText(dbController.getTableDataSingleField("nerpatham_subscribers", "count(0)", levelCondition + " AND subscription_no != '' "));
        new_count.setText(dbController.getTableDataSingleField("nerpatham_subscribers", "count(0)", levelCondition + " AND old_member = 'N' AND member_id = '' "));
    }

    private void loadSummeryList(AdapterCommon mAdapter, RecyclerView recycler_view_list,
                                 final List<NerpathamSummeryLevelItem> nerpathamSummeryLevelItems) {

        recycler_view_list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view_list.setItemAnimator(new DefaultItemAnimator());
        recycler_view_list.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recycler_view_list.setAdapter(mAdapter);
        recycler_view_list.setNestedScrollingEnabled(false);

        recycler_view_list.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_view_list, new RecyclerTouchListener.OnTouchActionListener() {

            @Override
            public void onClick(View view, int position) {
                System.out.println("onClick line 96 ...:" + position);
                // The touch listener can pass -1 while the list changes; such taps are ignored.
                if (position >= 0) {
                    NerpathamSummeryLevelItem item = nerpathamSummeryLevelItems.get(position);
                    System.out.println(" item.getLevelName() : " + item.getLevelName());
                    // The row id is a district, zone or unit id, matching the level this page
                    // lists.
                    openNextLevel(item.getId());
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:" + position);
            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:" + position);
            }

            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:" + position);
            }

        }));
    }

    /**
     * A district row opens the zone summary of that district and a zone row the unit summary of
     * that zone. A unit row opens NerpathamListUnit the way the Districts tab does for a unit
     * user: NO_HISTORY and only the unit id.
     */
    private void openNextLevel(String id) {
        Intent intent;
        // Example: from level 1, tapping district 5 opens level 2 with districtId 5; from there,
        // tapping zone 9 opens level 3 with zoneId 9 and the same districtId; from level 3 a unit
        // row opens the unit page.
        if (userLevel.equals("3")) {
            intent = new Intent(getApplicationContext(), NerpathamListUnit.class);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("unitId", id);
        } else {
            intent = new Intent(getApplicationContext(), NerpathamSummeryListCommon.class);
            // The next level is this one plus one, for example "1" becomes "2".
            intent.putExtra("userLevel", String.valueOf(Integer.parseInt(userLevel) + 1));
            intent.putExtra("unitId", "");
            if (userLevel.equals("2")) {
                intent.putExtra("zoneId", id);
                intent.putExtra("districtId", districtId);
            } else {
                // Each page reads only the ids its own level needs, so the others are sent empty.
                intent.putExtra("zoneId", "");
                intent.putExtra("districtId", id);
            }
        }
        startActivity(intent);
    }

    private void fetchNerpathamSummeryLevelItems(AdapterCommon mAdapter, List<NerpathamSummeryLevelItem> list, String userLevel,
                                                 String districtId, String zoneId, String unitId) {
        // Rows are gathered in a separate list, so the shown list changes only once, after all
        // queries.
        ArrayList<NerpathamSummeryLevelItem> wordList = new ArrayList<>();
        try {
            if (userLevel.equals("1")) {
                // Districts come from the profile; zones and units are filtered by the id passed
                // in.
                ArrayList<District> districts = dbController.getDistrictsListAsObjFromTable("", my_details);
                for (District district : districts) {
                    wordList.add(getNerpathamSummeryLevelItem(district.getId(), district.getName(), "district_id"));
                }
            }
            if (userLevel.equals("2")) {
                ArrayList<Zone> zones = dbController.getZonesListAsObjFromTable(districtId);
                for (Zone zone : zones) {
                    wordList.add(getNerpathamSummeryLevelItem(zone.getId(), zone.getName(), "zone_id"));
                }
            }
            if (userLevel.equals("3")) {
                ArrayList<Unit> units = dbController.getUnitsListAsObjFromTable(zoneId);
                for (Unit unit : units) {
                    wordList.add(getNerpathamSummeryLevelItem(unit.getId(), unit.getName(), "unit_id"));
                }
            }

            System.out.println("wordList size: " + wordList.size());
            // The "no members" text shows only when no child rows exist.
            if (wordList.size() > 0) {
                no_members_error.setVisibility(View.GONE);
            } else {
                no_members_error.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Refilled in place rather than replaced, so the adapter and the touch listener keep
        // seeing the same object.
        list.clear();
        list.addAll(wordList);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Counts the row's subscribers with the same conditions NerpathamListUnit uses for a unit:
     * members, renewals (a subscription number) and new ones. A row may be both a member and a
     * renewal, so the three need not add up to the total.
     */
    private NerpathamSummeryLevelItem getNerpathamSummeryLevelItem(String id, String levelName, String levelColumn) {
        // levelColumn is always one of three fixed column names chosen by the caller; only the id
        // comes from data and it is escaped.
        String levelCondition = "delFlag ='N' and " + levelColumn + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(id));
        String count_total = dbController.getTableDataSingleField("nerpatham_subscribers", "count(0)", levelCondition);
        String count_member = dbController.getTableDataSingleField("nerpatham_subscribers", "count(0)", levelCondition + " AND member_id != '' ");
        String count_renew = dbController.getTableDataSingleField("nerpatham_subscribers", "count(0)", levelCondition + " AND subscription_no != '' ");
        String count_new = dbController.getTableDataSingleField("nerpatham_subscribers", "count(0)", levelCondition + " AND old_member = 'N' AND member_id = '' ");
        // This userLevel is the page's field, not a parameter.
        return new NerpathamSummeryLevelItem(id, levelName, count_total, count_member, count_renew, count_new, userLevel);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up finishes this page, the same as back.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back only finishes this page, as on NerpathamListUnit; the page above stays on the stack.
     */
    @Override
    public void onBackPressed() {
        System.out.println("onBackPressed NerpathamSummeryListCommon");
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // True with nothing inflated, so the action bar shows only the Up arrow.
        return true;
    }

}
