/*
 * Shows the state-level meeting report screen: a card that opens the state meetings list, and a
 * list of districts read from the local database. The user's stored details row is read once in
 * onCreate and shared by the adapter, the district query and the request parameters. On first
 * display, a state user (user_level "1") downloads meeting details from the server with a POST,
 * stores them and then builds the list, while any other level builds it straight from local data.
 * A swipe refresh repeats the download with an empty last-modified time. Tapping a district opens
 * the district page at meeting level "2".
 */
package com.zenretia.meetings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.zenretia.DBController;
import com.zenretia.District;
import com.zenretia.DividerItemDecoration;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.RecyclerTouchListener;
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
 * Implements the refresh listener so that a swipe on the container calls onRefresh.
 */
public class MeetingReportStatePage extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{
    LinearLayout election_attendance, election_exec;
    private ActionBar toolbar;
    /**
     * Stays null until onCreate reads the local details row, and is later handed to the adapter
     * and to the district query.
     */
    JSONObject my_details = null;
    String toolbarTittle = "Meeting Reports";
    DBController dbController;
    CardView election_card,state_councilors_card,meetings_district;
    CardView meetings_state;
    TextView  zoneCount, no_zones_error, election_card_heading, youthAdminList, studentsAdminList, wisdomAdminList;
    ImageView image_reports_list;
    MyCommand myCommand;
    private RecyclerView recyclerView;
    TextView  heading_add_admin, districtNameText;
    TextView  youthCardSpacing, wisdomCardSpacing;
    private List<District> districtList;
    private AdapterCommon mAdapter;
    ArrayList<District> wordList;
    AlertDialog alertDialog, alertDialogEdit;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ProgressDialog progressDialog;
    String userId;
    String legal_flag;
    String mobile;
    JSONArray userData;
    CardView studentsCard, youthCard, reports_card;
    JSONArray tableInfo;
    JSONArray tableRowData;
    /**
     * Fallback version string, kept only when the package lookup in onCreate fails, and sent with
     * every table request.
     */
    String app_version = "0.9.0";
    String user_level;
    EditText adminName, adminMobile, edit_adminName, edit_adminMobile;
    FloatingActionButton add_btn_district;
    ImageView load_pre_election_report;
    TextView pre_election_report_heading;
    ImageView sync_status_student, sync_status_wisdom, sync_status_youth;
    TextView add_admin_error, edit_admin_error;
    AdminSpinner selAdmin;
    Spinner admin_list;
    AdminSpinnerAdapter adminSpinnerAdapter;
    String url;
    ArrayAdapter<String> dataAdapter1;
    String unit_id;
    String zone_id;
    String district_id;
    String districtId = "";
    String user_sublevel;
    Spinner wingSpinner;
    String wing;
    // divider and touch listener are attached to the recycler view only once
    private boolean recyclerListenersAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meetings_report_state_page);
        getIntent();
        userId = "";
        legal_flag = "N";
        mobile = "";
        // These defaults stay in effect when the details table has no row, so the user is then
        // treated as level "0" and never triggers a server download.
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel="0";
        wing = "";
        dbController = new DBController(this);
        try {
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            // Fields are read in order, so a missing key throws partway through, leaving the
            // earlier fields set and the later ones at their defaults.
            if (my_details.length() > 0) {
                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");
                district_id = my_details.getString("district_id");
                zone_id = my_details.getString("zone_id");
                unit_id = my_details.getString("unit_id");
                user_level =  my_details.getString("user_level");
                user_sublevel =  my_details.getString("user_sublevel");
                wing =  my_details.getString("wing");
            }
        }  catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("user_level: "+user_level);
        try {
            // The installed versionName replaces the default and is sent as app_version in the
            // request body.
            app_version = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        toolbarTittle = "സംസ്ഥാന റിപ്പോർട്ട്";

        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        no_zones_error = (TextView) findViewById(R.id.no_zones_error);
        // Kept hidden until fetchZonesList finds no districts.
        no_zones_error.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_zoneslist);

        meetings_state = (CardView) findViewById(R.id.meetings_state);
        // The state card opens the meetings list at level "1", with empty zone, unit and district
        // ids because no narrower filter applies at this level.
        meetings_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MeetingReportMeetingsList.class);
                intent.putExtra("meeting_level", "1");
                intent.putExtra("zoneId", "");
                intent.putExtra("unitId", "");
                intent.putExtra("districtId", "");
                startActivity(intent);
            }
        });

        mSwipeRefreshLayout =  findViewById(R.id.swipe_container_district);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // Posting defers the first load until the layout is attached. The state user syncs the
        // meetings from the server first; any other level reads only the local database.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // The spinner is turned off again as soon as the call below returns, so the
                // progress dialog, not the swipe indicator, shows the download.
                mSwipeRefreshLayout.setRefreshing(true);
                try {
                    if (user_level.equals("1")){
                        getTableDataFromServer("");
                    }else {
                        loadRecyclerView();
                    }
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
            getTableDataFromServer("Y");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The swipe indicator is cleared at once, and the progress dialog opened by the download
        // stands in for it.
        mSwipeRefreshLayout.setRefreshing(false);
    }
    /**
     * Builds a fresh adapter and district list on every call, which happens after each server
     * response and on non-state first loads. The divider and touch listener go on only once,
     * because RecyclerView keeps each added decoration and listener, so repeat calls would stack
     * dividers and fire each click several times.
     */
    private void loadRecyclerView()
    {
        districtList = new ArrayList<>();
        // The "districts_meetings" mode and the user's level and details are passed to the shared
        // adapter.
        mAdapter = new AdapterCommon(this,  my_details ,user_level,"districts_meetings");
        mAdapter.setDistrictList(districtList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (!recyclerListenersAdded) {
            recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Fills districtList only after the adapter is attached, so the notify inside
        // fetchZonesList redraws the new adapter.
        fetchZonesList();

        // On later calls the listener from the first call is kept. It reads the districtList
        // field, so it sees the list built by the latest call.
        if (recyclerListenersAdded) {
            return;
        }
        recyclerListenersAdded = true;
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, final int position) {
                //Values are passing to activity & to fragment as well
                System.out.println("onClick line 96 ...:" + position);
                // A negative position is ignored, so only taps on an item open a page.
                if (position >= 0) {
                    District district = districtList.get(position);
                    System.out.println(" district.getName() : " +  district.getName());
                    Intent intent = new Intent(getApplicationContext(), MeetingReportDistrictPage.class);
                    intent.putExtra("meeting_level", "2");
                    intent.putExtra("zoneId", "");
                    intent.putExtra("unitId", "");
                    // The tapped district's id narrows the next page, while zone and unit stay
                    // empty at meeting level "2".
                    intent.putExtra("districtId", district.getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:"+position);
            }

            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:"+position);
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }
    /**
     * Builds the request descriptor for one table. For example, with isSwiped "Y" lastModTime is
     * "", and with "" it is the time the local table was last updated, as returned by
     * getLastTableUpdatedTime. The district, zone, unit and level filters are always empty for the
     * state report.
     */
    private JSONObject getTableDetailsForDataFetch(String isSwiped,String tableName) throws JSONException {
        JSONObject singleTableDataJSON = new JSONObject();
        String lastModTime = dbController.getLastTableUpdatedTime(tableName);
        singleTableDataJSON.put("table", tableName);
        singleTableDataJSON.put("lastModTime",  (isSwiped.equals("Y")) ? "" : lastModTime );
        singleTableDataJSON.put("limit", "");
        singleTableDataJSON.put("app_version", app_version);
        singleTableDataJSON.put("districtId",  "");
        singleTableDataJSON.put("zoneId",  "");
        singleTableDataJSON.put("unitId",  "");
        singleTableDataJSON.put("meeting_level",  "");
        return singleTableDataJSON;
    }
    /**
     * Shows a modal progress dialog, posts the meetings_details descriptor to the report endpoint,
     * stores any rows returned and then rebuilds the list from the local database. Each response
     * branch calls loadRecyclerView except an unparsable body, and the error listener shows only a
     * toast.
     */
    private void getTableDataFromServer(String isSwiped) throws JSONException {
        myCommand = new MyCommand(this);

//		Create a progress bar
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the user cannot dismiss it while the request is pending.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        // The base address comes from the parameters row named URL, and the default is used only
        // when that value is null or empty.
        url = dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        if (url == null || url.isEmpty()) {
            url = "https://api.reports-host.example/";
        }
        // Appended directly, so a stored base must end with "/", as the default does.
        url += "meetings/getMeetingsTablesDataReport.php";

        // Held in a field because getParams runs later, when the request is sent, and reads it
        // from there.
        userData = new JSONArray();
        userData.put(getTableDetailsForDataFetch(isSwiped,"meetings_details"));

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("getTableDataFromServer meeting response: " + response);
                        JSONObject oneObject = null;
                        int total = 0;
                        try {
                            // A body that is not a JSON object only closes the dialog and returns,
                            // so the list is not rebuilt on this path.
                            oneObject = new JSONObject(response);
                            total = 1;
                            System.out.println("total:" + total);
                            System.out.println("oneObject:" + oneObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            return;
                        }

                        try {
                            JSONArray tempUserData1;
                            // The status is the "success" string of the first object in the
                            // "success" array, and "1" is the only value treated as success.
                            tempUserData1 = oneObject.getJSONArray("success");
                            String success = tempUserData1.getJSONObject(0).getString("success");
                            System.out.println("success: " + success);
                              // A separate controller bound to the application context is used for
                              // the insert. It shadows the activity's field inside this block.
                              DBController dbController = new DBController(getApplicationContext());
                            if (success.equals("1")) {
                                System.out.println("Success Loading");
                                // Only a non-empty "meetings_details" array is stored. If the key
                                // is absent, a JSONException skips storing and the catch reloads
                                // the list from the local database.
                                if(oneObject.getJSONArray("meetings_details").length() >0) {
                                    System.out.println("json: count greater than zero:");
                                    dbController.insertTableDataFromServer("meetings_details", oneObject.getJSONArray("meetings_details"));
                                    loadRecyclerView();
                                    progressDialog.dismiss();
                                    System.out.println("After Loading download_progress_bar");
                                } else {
                                    // An empty array means nothing to store, so the existing local
                                    // rows are shown.
                                    loadRecyclerView();
                                }
                            } else {
                                System.out.println("Not Loaded");
                                // Any status other than "1" shows a "no new updates" toast and
                                // still shows the local data.
                                Toast.makeText(getApplicationContext(), "പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല", Toast.LENGTH_LONG).show();
                                loadRecyclerView();
                            }
                            System.out.println("after Data insertTableDataFromServer *************** ");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A missing key or malformed part of the response falls back to the
                            // local data.
                            loadRecyclerView();
                        }
                        // Dismissed on every parsed path, including the success branch that has
                        // already dismissed it.
                        progressDialog.dismiss();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse response = error.networkResponse;
                // A server error body is decoded with the charset from its headers, falling back
                // to UTF-8, and parsed only to log it. The JSON object is not used.
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + res);
                        new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
                // The same internet-connection toast is shown for every kind of Volley error.
                Toast.makeText(getApplicationContext(),
                        "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("getTableDataFromServer userData:" + userData.toString());
                // The form body carries the descriptor array as a JSON string, together with the
                // user's mobile number.
                params.put("userData", userData.toString());
                params.put("mobile", mobile);
                return params;
            }
        };
        // Timeout of 500000 ms, one retry, and a backoff multiplier of 1.0, so the retry waits the
        // same length of time.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        // Add the request to the RequestQueue.
        myCommand.add(stringRequest);
        myCommand.execute();
    }

    /**
     * prepares district data and pass it to adapter
     */
    private void fetchZonesList() {
        //json parsing from local db & set objects to be passed to adapter
        try {
            // Builds District objects from the local table with an empty first argument and the
            // user's details.
            wordList = dbController.getDistrictsListAsObjFromTable("", my_details);

            if(wordList.size() <= 0 ) {
                System.out.println("Zone size is zero : ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a query error the list from the previous call is reused, or an empty one on the
            // first call, so the display below still runs.
            if (wordList == null) {
                wordList = new ArrayList<>();
            }
        }

        // districtList is refilled in place rather than replaced, so the same list instance given
        // to the adapter and read by the click listener is updated.
        districtList.clear();
        districtList.addAll(wordList);
        mAdapter.notifyDataSetChanged();

        // With no districts, a "no constituencies added yet" message replaces the empty list.
        if (districtList.size() == 0) {
            no_zones_error.setText("മണ്ഡലങ്ങളെ ഒന്നും ഇത് വരെ ചേർത്തിട്ടില്ല.");
            no_zones_error.setVisibility(View.VISIBLE);
        } else {
            no_zones_error.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar's up arrow, enabled in onCreate, just closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back finishes this activity without calling super.
        Intent intent = new Intent(this, PrimaryListPage.class);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the options menu has no entries.
        return true;
    }

}
