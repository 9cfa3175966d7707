/*
 * Counts, for the level named in the intent, how many distinct members have broadcast-list rows in
 * each child area, and pulls new rows from the server. onCreate reads the ids and level from the
 * intent and the signed-in profile from my_details, then loadFields fills the headings and list
 * from local tables. A download starts on open only when the profile level equals the shown level,
 * and on every swipe. A swipe asks for all rows; other downloads send the table's last update
 * time. After a download that returns rows, only the list is rebuilt from the database. Moving
 * down or up starts a new instance with the level number plus or minus one.
 */
package com.zenretia.waves;

import android.app.ProgressDialog;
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.zenretia.AdapterCommon;
import com.zenretia.DBController;
import com.zenretia.District;
import com.zenretia.DividerItemDecoration;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.RecyclerTouchListener;
import com.zenretia.Unit;
import com.zenretia.Zone;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wisdom Waves summary for levels 1 to 3: one row per district, zone or unit below the level shown,
 * with the number of members who submitted broadcast lists there. A district row opens the zone
 * summary, a zone row the unit summary, and a unit row WavesMembersListLevel.
 */
public class WavesSummeryListCommon extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = WavesSummeryListCommon.class.getSimpleName();

    /**
     * Opened in onCreate for every local read; the response listener opens its own instance for
     * the insert.
     */
    DBController dbController;
    /**
     * Replaced on each download and holds the one request that execute sends.
     */
    MyCommand<StringRequest> myCommand;
    /**
     * Recreated on each download and closed only from the response or error listener.
     */
    ProgressDialog progressDialog;

    /**
     * The base address from the parameters table with the waves endpoint path appended.
     */
    String url;
    /**
     * Holds the table descriptor that getParams serializes when Volley builds the request.
     */
    JSONArray userData;
    String userId;
    /**
     * Copied from my_details, keeping the onCreate defaults when that row is empty. Here mobile is
     * sent with each request, and user_level controls the load on open and back navigation.
     */
    String legal_flag, mobile, district_id, zone_id, unit_id, user_level, user_sublevel, wing;
    String toolbarTittle = "Wisdom Waves";
    private ActionBar toolbar;
    /**
     * The signed-in profile, passed to the adapter and to the level-1 district query.
     */
    JSONObject my_details = null;

    /**
     * The value sent if the package's version name can't be read.
     */
    String app_version = "1.3.0";

    /**
     * The shown level as a numeric string, "1" to "3". It picks the headings, the child table and
     * count column, and the next screen. Integer.parseInt reads it when moving between levels.
     */
    String userLevel = "1";
    /**
     * The path ids: districtId picks the zones at level 2 and zoneId picks the units at level 3.
     * unitId is only passed along.
     */
    String districtId = "";
    String zoneId = "";
    String unitId = "";

    private RecyclerView recycler_view_members_list;
    /**
     * The one list object that the adapter and the click listener both read; refreshes refill it
     * in place.
     */
    private List<WavesSummeryLevelItem> wavesSummeryLevelItems;
    private AdapterCommon mAdapter_waves_summery;

    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * There is no total field on this screen, only headings and the empty-list message.
     */
    TextView no_members_error, level_name_heading, level_name, level_list_heading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waves_members_list_level);

        // When extras are present, all four keys are read, so callers should put each of them.
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            unitId = intent.getStringExtra("unitId");
            districtId = intent.getStringExtra("districtId");
            zoneId = intent.getStringExtra("zoneId");
            userLevel = intent.getStringExtra("userLevel");
        }
        System.out.println(" WavesSummeryListCommon user_level passed: " + userLevel);
        System.out.println("districtId passed: " + districtId);
        System.out.println("zoneId passed: " + zoneId);
        System.out.println("unitId passed: " + unitId);

        // Kept when my_details is empty. The level "0" matches no screen, so no download starts on
        // open.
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
            // If a key is missing, the JSONException stops the copying, and later fields keep
            // their defaults.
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
            // The installed version name replaces the fallback when the package can be found.
            app_version = getApplicationContext().getPackageManager()
                    .getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        // The up arrow reaches onBackPressed through onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_consol_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Creates the adapter, list and views that the response listener later uses, so it runs
        // before any download.
        loadFields();

        // As on WavesMembersListLevel, the data is pulled from the server on open
        // only when the signed-in user's level is the level shown.
        if (user_level.equals(userLevel)) {
            // The empty type sends the table's last update time, so only newer rows are requested.
            refreshData("");
        }
    }

    /**
     * A swipe asks for every row with "FULL". The swipe spinner stops at once while the dialog
     * covers the download.
     */
    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        refreshData("FULL");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * If building the descriptor throws, the error is printed and nothing is sent.
     */
    private void refreshData(String type) {
        try {
            getWisdomWavesTableDataFromServer(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, creates the adapter over the shared list, attaches it, then fills the rows
     * and headings from local tables before any download.
     */
    private void loadFields() {

        level_name_heading = (TextView) findViewById(R.id.level_name_heading);
        level_name = (TextView) findViewById(R.id.level_name);
        level_list_heading = (TextView) findViewById(R.id.level_list_heading);
        no_members_error = (TextView) findViewById(R.id.no_members_error);

        recycler_view_members_list = (RecyclerView) findViewById(R.id.recycler_view_members_list);

        wavesSummeryLevelItems = new ArrayList<>();
        // The adapter gets the profile, the level and the "waves_summery_list" mode string.
        mAdapter_waves_summery = new AdapterCommon(getApplicationContext(), my_details, userLevel, "waves_summery_list");
        mAdapter_waves_summery.setWavesSummeryLevelItems(wavesSummeryLevelItems);

        loadSummeryList(mAdapter_waves_summery, recycler_view_members_list, wavesSummeryLevelItems);
        fetchWavesSummeryLevelItems(mAdapter_waves_summery, wavesSummeryLevelItems, userLevel, districtId, zoneId, unitId);
        loadSummerySection();
    }

    /**
     * Only the headings and the area name are set; this screen shows no total.
     */
    private void loadSummerySection() {

        // Level 1 shows fixed headings and no area name.
        if (userLevel.equals("1")) {
            level_name_heading.setText("സംസ്ഥാനം");
            level_name.setText("");
            level_list_heading.setText("ജില്ലകൾ");
        }

        if (userLevel.equals("2")) {
            level_name_heading.setText("ജില്ല");
            // The district name is looked up by id in the local districts table. For example, id 7
            // becomes the condition id='7'.
            level_name.setText(dbController.getTableDataSingleField("districts", "name", "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(districtId))));
            level_list_heading.setText("മണ്ഡലങ്ങൾ");
        }

        if (userLevel.equals("3")) {
            level_name_heading.setText("മണ്ഡലം");
            level_name.setText(dbController.getTableDataSingleField("zones", "name", "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(zoneId))));
            level_list_heading.setText("ശാഖകൾ");
        }
    }

    /**
     * Configures the list and its row taps once; a repeat call would add a second divider and
     * touch listener.
     */
    private void loadSummeryList(AdapterCommon mAdapter, RecyclerView recycler_view_list,
                                 final List<WavesSummeryLevelItem> wavesSummeryLevelItems) {

        recycler_view_list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view_list.setItemAnimator(new DefaultItemAnimator());
        recycler_view_list.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recycler_view_list.setAdapter(mAdapter);
        recycler_view_list.setNestedScrollingEnabled(false);

        // Only taps act; long presses and swipes log the position and nothing else.
        recycler_view_list.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_view_list, new RecyclerTouchListener.OnTouchActionListener() {

            @Override
            public void onClick(View view, int position) {
                System.out.println("onClick line 96 ...:" + position);
                // The position indexes the shared list, which the adapter shows row for row.
                if (position >= 0) {
                    WavesSummeryLevelItem item = wavesSummeryLevelItems.get(position);
                    System.out.println(" item.getLevelName() : " + item.getLevelName());
                    // Only the id is handed on, and the next screen recomputes names and counts
                    // locally.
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
     * A district row opens the zone summary of that district, a zone row the unit summary of that
     * zone, and a unit row WavesMembersListLevel for that unit. Each is started with NO_HISTORY,
     * like the forward moves of the list screens.
     */
    private void openNextLevel(String id) {
        Intent intent;
        // Level 3 rows are units, so a tap opens the member list for that unit with the current
        // zone and district.
        if (userLevel.equals("3")) {
            intent = new Intent(getApplicationContext(), WavesMembersListLevel.class);
            intent.putExtra("unitId", id);
            intent.putExtra("zoneId", zoneId);
            intent.putExtra("districtId", districtId);
        } else {
            // Levels 1 and 2 open this activity one level deeper with an empty unit id.
            intent = new Intent(getApplicationContext(), WavesSummeryListCommon.class);
            intent.putExtra("unitId", "");
            // The tapped id is the zone at level 2 and the district at level 1, where the zone is
            // emptied.
            if (userLevel.equals("2")) {
                intent.putExtra("zoneId", id);
                intent.putExtra("districtId", districtId);
            } else {
                intent.putExtra("zoneId", "");
                intent.putExtra("districtId", id);
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // For example, level "1" sends "2". Only the level and ids travel; this screen passes no
        // control value.
        intent.putExtra("userLevel", String.valueOf(Integer.parseInt(userLevel) + 1));
        startActivity(intent);
    }

    /**
     * Reads the child areas of the shown level from local tables and counts members for each. It
     * then replaces the shared list's contents and notifies the adapter. Any level other than 1 to
     * 3 yields no rows and shows the empty message.
     */
    private void fetchWavesSummeryLevelItems(AdapterCommon mAdapter, List<WavesSummeryLevelItem> list, String userLevel,
                                             String districtId, String zoneId, String unitId) {
        ArrayList<WavesSummeryLevelItem> wordList = new ArrayList<>();
        try {
            if (userLevel.equals("1")) {
                // Districts come from a helper that is also given the profile row.
                ArrayList<District> districts = dbController.getDistrictsListAsObjFromTable("", my_details);
                for (District district : districts) {
                    wordList.add(getWavesSummeryLevelItem(district.getId(), district.getName(), "district_id"));
                }
            }
            if (userLevel.equals("2")) {
                ArrayList<Zone> zones = dbController.getZonesListAsObjFromTable(districtId);
                for (Zone zone : zones) {
                    wordList.add(getWavesSummeryLevelItem(zone.getId(), zone.getName(), "zone_id"));
                }
            }
            if (userLevel.equals("3")) {
                ArrayList<Unit> units = dbController.getUnitsListAsObjFromTable(zoneId);
                for (Unit unit : units) {
                    wordList.add(getWavesSummeryLevelItem(unit.getId(), unit.getName(), "unit_id"));
                }
            }

            // A JSONException skips the visibility update below, but the rows gathered before it
            // still replace the list.
            System.out.println("wordList size: " + wordList.size());
            if (wordList.size() > 0) {
                no_members_error.setVisibility(View.GONE);
            } else {
                no_members_error.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The list is refilled rather than replaced, so the adapter and the click listener share
        // it.
        list.clear();
        list.addAll(wordList);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * The count is the number of members with at least one broadcast list in the row's district,
     * zone or unit, the same people WavesMembersListLevel lists.
     */
    private WavesSummeryLevelItem getWavesSummeryLevelItem(String id, String levelName, String levelColumn) {
        // Counts distinct member ids, so a member with three lists in one unit adds one, not
        // three. For example, unit 12 gives delFlag ='N' and unit_id='12'.
        String registration_count = dbController.getTableDataSingleField("wisdom_waves_broad_lists", "count(distinct member_id)",
                "delFlag ='N' and " + levelColumn + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(id)));
        // Only the id, name, level and count are filled; the item's other text fields are empty
        // strings.
        return new WavesSummeryLevelItem(id, levelName, "", "", "", "", userLevel, registration_count, "", "");
    }

    private JSONObject getTableDetailsForDataFetch(String tableName, String refreshType) throws JSONException {
        JSONObject reportData = new JSONObject();
        // Stays empty only for "FULL". Any other type, including the empty one used on open, sends
        // the table's last update time as recorded by DBController.
        String lastModTime = "";
        // A full refresh asks for all rows regardless of the last update time
        if (!refreshType.equals("FULL"))
            lastModTime = dbController.getLastTableUpdatedTime(tableName);

        // The descriptor names the table and carries the update time, an empty limit and the app
        // version.
        reportData.put("table", tableName);
        reportData.put("lastModTime", lastModTime);
        reportData.put("limit", "");
        reportData.put("app_version", app_version);

        return reportData;
    }

    /**
     * Shows a spinner and posts the descriptor with the user's mobile. When rows come back, it
     * stores them and rebuilds the list from the database. The listeners run on Volley's callback
     * after this method has returned.
     */
    private void getWisdomWavesTableDataFromServer(String type) throws JSONException {
        myCommand = new MyCommand<StringRequest>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the dialog stays up until the response or error listener dismisses
        // it.
        progressDialog.setCancelable(false);
        // The second style call replaces the first, so a spinner shows.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        // The base address is re-read from the parameters table on every download.
        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = url + "wisdom_waves/getWisdomWavesTablesData.php";
        System.out.println(" url: " + url);

        userData = new JSONArray();
        // Only the broadcast-list table is requested.
        userData.put(getTableDetailsForDataFetch("wisdom_waves_broad_lists", type));

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("getWisdomWavesTableDataFromServer response: " + response);
                        JSONObject oneObject;
                        try {
                            // A body that is not a JSON object closes the dialog, and nothing is
                            // stored.
                            oneObject = new JSONObject(response);
                            System.out.println("oneObject:" + oneObject);
                        } catch (JSONException err) {
                            err.printStackTrace();
                            progressDialog.dismiss();
                            return;
                        }

                        try {
                            // The status is the first object of the success array. A missing key
                            // jumps to the catch and stores nothing.
                            JSONObject obj = oneObject.getJSONArray("success").getJSONObject(0);
                            String success = obj.getString("success");
                            System.out.println("success: " + success);
                            // The insert goes through a second controller bound to the application
                            // context.
                            DBController dbController = new DBController(getApplicationContext());

                            if (success.equals("1")) {
                                System.out.println("Success Loading");
                                // An empty result array means no changes and no rebuild.
                                if (oneObject.getJSONArray("wisdom_waves_broad_lists").length() > 0) {
                                    System.out.println("json: count greater than zero:");
                                    dbController.insertTableDataFromServerNoSyncStatus("wisdom_waves_broad_lists",
                                            oneObject.getJSONArray("wisdom_waves_broad_lists"));

                                    // Only the list is rebuilt, because the headings come from the
                                    // area tables and not from the downloaded table.
                                    fetchWavesSummeryLevelItems(mAdapter_waves_summery, wavesSummeryLevelItems, userLevel,
                                            districtId, zoneId, unitId);
                                }
                            } else {
                                System.out.println("Not Loaded");
                                // Shown when success is anything other than "1".
                                Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                            }
                            System.out.println("after Data insertTableDataFromServer *************** ");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after normal handling and after a caught JSON error alike, so the
                        // dialog always closes here.
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog closes before the error is examined.
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" + error);

                        NetworkResponse response = error.networkResponse;
                        // Only server errors with a response have their body decoded, and it is
                        // only printed.
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:" + res);
                                JSONObject obj = new JSONObject(res);

                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            }
                        }
                        // The same message is shown for every kind of failure.
                        Toast.makeText(getApplicationContext(),
                                "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)", Toast.LENGTH_LONG).show();
                    }
                }
        ) {

            // Volley calls this while building the form body, sending userData as JSON text
            // together with mobile.
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                System.out.println("getWisdomWavesTableDataFromServer userData:" + userData.toString());
                params.put("userData", userData.toString());
                params.put("mobile", mobile);
                return params;
            }
        };
        // Each attempt may take up to 500000 ms, that is 500 seconds, using Volley's default
        // retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request goes to MyCommand, and execute sends it.
        myCommand.add(stringRequest);
        myCommand.execute();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only logs the capture change.
        System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);
    }

    /**
     * The toolbar up arrow acts as back; other items fall through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The summary of the user's own level closes; a deeper one opens the summary one level up,
     * as WavesMembersListLevel does.
     */
    @Override
    public void onBackPressed() {
        System.out.println("onBackPressed WavesSummeryListCommon");
        // Closes at level 1 or on the user's own level. Otherwise, for example, a level-1 user on
        // level 3 is sent to level 2 with the same ids.
        if (user_level.equals(userLevel) || userLevel.equals("1"))
            finish();
        else {
            Intent intent = new Intent(getApplicationContext(), WavesSummeryListCommon.class);
            // Started with NO_HISTORY, so the reopened level leaves the back stack once the user
            // moves on.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("userLevel", String.valueOf(Integer.parseInt(userLevel) - 1));
            intent.putExtra("unitId", unitId);
            intent.putExtra("zoneId", zoneId);
            intent.putExtra("districtId", districtId);
            startActivity(intent);
        }
    }

    /**
     * No items are added; returning true keeps the empty menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
