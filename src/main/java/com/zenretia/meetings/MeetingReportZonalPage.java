/*
 * Shows the list of units in one zone and keeps the local meeting tables in step with the server.
 * onCreate reads the zone from the launching intent and the signed-in user's row from the local
 * my_details table. For user level "3" it first asks the server for changed rows, and for other
 * levels it goes straight to loadRecyclerView. getTableDataFromServer posts one request covering
 * five meeting tables, stores any returned rows through DBController and then rebuilds the list,
 * which loadRecyclerView fills from the local units table. Tapping a unit opens its meeting list,
 * and swipe-to-refresh repeats the sync with every table's last sync time cleared.
 */
package com.zenretia.meetings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.zenretia.AdminSpinner;
import com.zenretia.AdminSpinnerAdapter;
import com.zenretia.CommonFunctions;
import com.zenretia.DBController;
import com.zenretia.DividerItemDecoration;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.RecyclerTouchListener;
import com.zenretia.Unit;
import com.zenretia.bottomtab.PrimaryListPage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the swipe container calls onRefresh on this activity when the
 * user pulls down.
 */
public class MeetingReportZonalPage extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Stays null until onCreate reads the local my_details row, and is then handed to each
     * AdapterCommon that loadRecyclerView builds.
     */
    JSONObject my_details = null;
    /**
     * zoneId is the zone chosen by the caller and drives both the unit list and the sync request,
     * while zone_id is the user's own zone read from my_details.
     */
    String unit_id, user_level, wing, zoneId, zone_id, user_sublevel, district_id, legal_flag, toolbarTittle = "Wisdom Guide";
    private ActionBar toolbar;
     TextView zoneNameText, state_councilors_heading, wisdomCardSpacing, studentCardSpacing, youthCardSpacing, unitsCount;
     SwipeRefreshLayout mSwipeRefreshLayout;
     ImageView image_reports_list, load_pre_election_report;
     CardView state_councilors_card, womenCard, youthCard, studentsCard, wisdomCard;
    /**
     * Fallback sent to the server as app_version if the installed package's versionName cannot be
     * read in onCreate.
     */
    String app_version="0.3.8";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meetings_report_zonal_page);
        // The launching intent must carry a "zoneId" extra, because the chained toString() would
        // fail on a missing one.
        zoneId=getIntent().getStringExtra("zoneId").toString();
        // Defaults are set before reading my_details so every field has a value even when the
        // table has no row or a key is missing.
        userId=""; legal_flag="N"; mobile=""; district_id="0"; zone_id="0"; unit_id="0"; user_level="0"; user_sublevel="0"; wing="";
        commonFunctions = new CommonFunctions(getApplicationContext());
        dbController = new DBController(this);
        try {
            // The "1=1" condition matches any row, so the first stored user row is taken.
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            // JSONObject.getString throws on a missing key, so the fields assigned before that key
            // keep their values and the rest keep the defaults above.
            if( my_details.length() > 0 ) {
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
        System.out.println("user_level: "+user_level);
        System.out.println("zoneId selected: "+zoneId);

        try {
            // Reads versionName from the installed package so the server receives the real app
            // version rather than the default.
            PackageManager manager = getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
            app_version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The action bar title is a fixed Unicode string set here, replacing the field's initial
        // value.
        toolbarTittle = "\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d";

        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        // The up arrow shown here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recycler_view_unitslist);
        no_units_error = (TextView) findViewById(R.id.no_units_error);
        // Kept hidden until fetchUnitsList finds the zone has no units.
        no_units_error.setVisibility(View.GONE);

        load_pre_election_report = findViewById(R.id.load_pre_election_report);
        // Opens the zone-level meeting list: meeting_level "3" with this zone's id, and empty unit
        // and district ids.
        load_pre_election_report.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent= new Intent(getApplicationContext(), MeetingReportMeetingsList.class);
                intent.putExtra("meeting_level","3");
                intent.putExtra("zoneId",zoneId);
                intent.putExtra("unitId","");
                intent.putExtra("districtId","");
                startActivity(intent);
            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_zone);
        // Registering this activity means a pull-down gesture calls onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // Posting to the layout's queue runs this after onCreate returns, once the view can show
        // the refresh indicator.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                System.out.println("inside run ");
                try {
                    // Only level "3" users sync with the server before the list is built; every
                    // other level reads the local tables only.
                    if( user_level.equals("3")) {
                        getTableDataFromServer("");
                    } else {
                        loadRecyclerView();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {
            // Passing "Y" sends an empty lastModTime for every table, asking the server for all
            // rows instead of only rows changed since the last sync.
            getTableDataFromServer("Y");
            mSwipeRefreshLayout.setRefreshing(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadRecyclerView() {
        // unitList is null only before the first call, so its null state marks the first load.
        boolean firstLoad = unitList == null;
        unitList = new ArrayList<>();
        // A new adapter and list are built on every call, including each reload after a server
        // sync.
        mAdapter = new AdapterCommon(this, my_details, user_level, "units_meetings");
        mAdapter.setUnitList(unitList);
        final LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(MeetingReportZonalPage.this);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The divider and the touch listener are added on the first load only; adding them again
        // on each reload would stack dividers and fire each tap more than once.
        if (firstLoad) recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Fills unitList from the local database for the zone passed in by the caller, not the
        // user's own zone.
        fetchUnitsList(zoneId);

        if (firstLoad) recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:" + position);
            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:" + position);
            }

            @Override
            public void onClick(View view, int position) {
                System.out.println("onClick line 96 ...:" + position);
                // A negative position means the touch did not land on a row, so nothing is opened.
                if( position >= 0 ) {
                    // wordList holds the same rows, in the same order, that fetchUnitsList copied
                    // into the adapter's list, so the position maps to the tapped unit.
                    Unit unit = wordList.get(position);
                    System.out.println(" district.getName() : " + unit.getName());
					Intent intent= new Intent(getApplicationContext(), MeetingReportMeetingsList.class);
					// Level "4" opens the meetings of the tapped unit, so the zone and district
					// ids are left empty.
					intent.putExtra("meeting_level","4");
					intent.putExtra("unitId",unit.getId());
					intent.putExtra("zoneId","");
					intent.putExtra("districtId","");
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    private void fetchUnitsList(String zone_id) {
        System.out.println("zoneId : "+zone_id);
        try {
            // Rows come from the local units table filtered by the given zone id.
            wordList = dbController.getUnitsListAsObjFromTable(zone_id);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a read failure, the previous list is kept if there is one; otherwise an empty
            // list is used so the copy below adds no rows.
            if (wordList == null) {
                wordList = new ArrayList<>();
            }
        }
        // The adapter keeps a reference to unitList, so the list is refilled in place and the
        // adapter is notified, not replaced.
        unitList.clear();
        unitList.addAll(wordList);
        mAdapter.notifyDataSetChanged();
        // An empty result shows a fixed message in place of the list.
        if (unitList.size() == 0) {
            no_units_error.setText("\u0d36\u0d3e\u0d16\u0d15\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d07\u0d24\u0d41\u0d35\u0d30\u0d46 \u0d1a\u0d47\u0d7c\u0d24\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32.");
            no_units_error.setVisibility(View.VISIBLE);
        } else {
            no_units_error.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one table's entry for the sync request, combining the stored last update time with
     * the selected zone and the installed app version.
     */
    private JSONObject getTableDetailsForDataFetch(String forceSync, String tableName) throws JSONException {
        JSONObject object = new JSONObject();
        String lastModTime = dbController.getLastTableUpdatedTime(tableName);
        object.put("table", tableName);
        // With forceSync "Y" lastModTime is sent empty; with "" (the onCreate path) it is the
        // value DBController stored for that table.
        object.put("lastModTime", !forceSync.equals("Y") ? lastModTime : "");
        object.put("limit", "");
        object.put("app_version", app_version);
        object.put("districtId", "");
        // Only the zone id is filled, so the server scopes the report to the selected zone; the
        // unit, district and meeting_level keys are sent empty.
        object.put("zoneId", zoneId);
        object.put("unitId", "");
        object.put("meeting_level", "");
        return object;
    }
    private void getTableDataFromServer(final String forceSync) throws JSONException {
        myCommand = new MyCommand(MeetingReportZonalPage.this);
        progressDialog = new ProgressDialog(MeetingReportZonalPage.this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be dismissed by the user, so it stays up until the response or error
        // handler dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
		progressDialog.show();

        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url="http://192.168.43.233/wisdomOrg/apis/";
        url="http://portal.example/apis/";
        url="https://backend.example/";
        // The report endpoint path is appended to the base address held in url.
        url = url+"meetings/getMeetingsTablesDataReport.php";

        // One entry per table, in this order: details, schedule, participants, agenda, minutes.
        userData = new JSONArray();
        userData.put(getTableDetailsForDataFetch(forceSync, "meetings_details"));
        userData.put(getTableDetailsForDataFetch(forceSync, "meetings_schedule"));
        userData.put(getTableDetailsForDataFetch(forceSync, "meetings_participants"));
        userData.put(getTableDetailsForDataFetch(forceSync, "meetings_agenda"));
        userData.put(getTableDetailsForDataFetch(forceSync, "meetings_minutes"));
        // Volley delivers onResponse or onErrorResponse later, so the code after this call runs
        // before any rows arrive.
        StringRequest jsObjRequest = new StringRequest
                (Request.Method.POST, url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println("getTableDataFromServer response: " + response);
                        JSONObject json;
                        try {
                            // A body that is not a JSON object closes the dialog and returns
                            // without rebuilding the list.
                            json = new JSONObject(response);
                            int total=1;
                            System.out.println("total:"+total);
                            System.out.println("oneObject:"+json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            return;
                        }
                        try {
                            // The server reports its outcome as the "success" field of the first
                            // object in the "success" array, and only "1" counts as success.
                            String success = json.getJSONArray("success").getJSONObject(0).getString("success");
                            System.out.println("success: "+success);
                            DBController dbController = new DBController(getApplicationContext());
                            if(success.equals("1")) {
                                System.out.println("Success Loading");

                                    // Rows are stored only when at least one table returned data;
                                    // for example, array lengths 0, 2, 0, 0, 0 add up to 2, so all
                                    // five tables go through insertTableDataFromServer.
                                    if( json.getJSONArray("meetings_details").length()+json.getJSONArray("meetings_schedule").length()+json.getJSONArray("meetings_participants").length()+json.getJSONArray("meetings_agenda").length()+json.getJSONArray("meetings_minutes").length()  > 0) {
                                        System.out.println("json: count greater than zero:");
                                        dbController.insertTableDataFromServer("meetings_details", json.getJSONArray("meetings_details"));
                                        dbController.insertTableDataFromServer("meetings_schedule", json.getJSONArray("meetings_schedule"));
                                        dbController.insertTableDataFromServer("meetings_participants", json.getJSONArray("meetings_participants"));
                                        dbController.insertTableDataFromServer("meetings_agenda", json.getJSONArray("meetings_agenda"));
                                        dbController.insertTableDataFromServer("meetings_minutes", json.getJSONArray("meetings_minutes"));
                                        loadRecyclerView();
                                        progressDialog.dismiss();
                                        System.out.println("After Loading download_progress_bar");
                                    } else {
                                        // With nothing new, the list is still rebuilt from what is
                                        // already stored locally.
                                        loadRecyclerView();
                                    }
                            } else {
                                System.out.println("Not Loaded");
                                Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                                // A failure result shows a fixed message and still shows the
                                // locally stored units.
                                loadRecyclerView();
                            }
                            System.out.println("after Data insertTableDataFromServer *************** ");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                            loadRecyclerView();
                        }
                        // Closes the dialog on every path that reaches here, including the
                        // branches that did not dismiss it above.
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is closed first so the page is usable whatever kind of error
                        // arrived.
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" + error);
                        NetworkResponse response = error.networkResponse;
                        // Only server errors that carry a response body are decoded, and the body
                        // is only printed and parsed, not acted on.
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res=null;
                                // Uses the charset from the response headers, or UTF-8 when none
                                // is given.
                                res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:"+res);
                                JSONObject obj = new JSONObject(res);
                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            }
                        }
                        // A fixed message is shown for every error, after any body decoding above.
                        Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)", Toast.LENGTH_LONG).show();
                    }
                }
                ) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        //Add the data you required to send to server.
                        System.out.println("getTableDataFromServer userData:" + userData.toString());
                        // userData is read from the field when Volley builds the body, so the
                        // request carries the table list built in the latest
                        // getTableDataFromServer call.
                        params.put("userData", userData.toString());
                        params.put("mobile", mobile);
                        return params;
                    }
                };
        // A 500 × 1000 = 500,000 ms (500 second) timeout gives large syncs time to finish; retry
        // count and backoff stay at Volley's defaults.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(500*1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is passed to MyCommand, and execute() is what sends it.
        myCommand.add(jsObjRequest);
        myCommand.execute();
    }

    ArrayAdapter<String> dataAdapter1=null;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes this page.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, PrimaryListPage.class);
        // Finishing returns to whichever activity is below this one in the task.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so no items are added to the action bar.
        return true;
    }

    ImageView sync_status_wisdom, sync_status_women, sync_status_youth, sync_status_student;

    TextView wisdomAdminList, womenAdminList, youthAdminList, studentsAdminList;
    TextView add_admin_error, edit_admin_error;

    private RecyclerView recyclerView;
    /**
     * Owned by the current adapter; it is replaced in each loadRecyclerView call and refilled by
     * fetchUnitsList.
     */
    private List<Unit> unitList;
    private AdapterCommon mAdapter;
    TextView no_units_error;
    DBController dbController;
    String mobile;
    CommonFunctions commonFunctions;
    ProgressDialog progressDialog;
    /**
     * userData is rebuilt in each getTableDataFromServer call and sent as one string parameter.
     */
    JSONArray userData, tableInfo, tableRowData;
    MyCommand myCommand;
    String url, userId;
    /**
     * Rows read from the local units table; the click handler indexes into it to find the tapped
     * unit.
     */
    ArrayList<Unit> wordList;
    Spinner admin_list;
    AdminSpinnerAdapter adminSpinnerAdapter;
    AdminSpinner selAdmin;
    EditText districtName;

    //Add Admin
    EditText adminMobile,  adminName;
    Spinner wingSpinner;
    TextView heading_add_admin;
    AlertDialog alertDialog;
    AlertDialog alertDialogEdit;
    EditText edit_adminMobile,  edit_adminName;

    FloatingActionButton add_btn_zone;
    LinearLayout zonal_election_attendance, zonal_election_exec;
}
