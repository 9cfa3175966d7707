/*
 * Shows the zones of one district, chosen by the "districtId" extra of the starting intent, and
 * links from it to meeting reports at district and zone level. onCreate reads the signed-in user's
 * profile from the local "my_details" row, then posts a first load. For user_level "2", that load
 * asks the server for four meeting tables, stores them through DBController and then builds the
 * list; for other levels it builds the list from the local database only. A swipe-to-refresh
 * always asks the server again, sending an empty lastModTime for every table. loadRecyclerView can
 * run many times, so the listenersAdded flag keeps the divider and touch listener from being
 * attached more than once.
 */
package com.zenretia.meetings;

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
import android.widget.ImageView;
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
import com.zenretia.AdminSpinnerAdapter;
import com.zenretia.DBController;
import com.zenretia.DividerItemDecoration;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.RecyclerTouchListener;
import com.zenretia.Zone;
import com.zenretia.bottomtab.PrimaryListPage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingReportDistrictPage extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    ProgressDialog progressDialog ;
    /**
     * Backing list that the adapter reads. It is replaced on every loadRecyclerView call and
     * refilled from wordList by fetchZonesList.
     */
    private List<Zone> zoneList;
    TextView no_zones_error ;
    private RecyclerView recyclerView;
    FloatingActionButton add_btn_district;
    /**
     * district_id comes from the user's own profile row, while districtId is the district being
     * viewed, taken from the intent; only districtId is sent to the server and used to query
     * zones.
     */
    String district_id,url,wing,unit_id,zone_id,user_level,user_sublevel,userId,
            mobile,districtId,legal_flag ;
    private AdapterCommon mAdapter;
    private ActionBar toolbar;
    ImageView image_reports_list;
    JSONObject my_details =null;
    DBController dbController ;
    String toolbarTittle = "Wisdom Guide";
    String app_version ="0.9.0";
    /**
     * The per-table request entries built by getTableDataFromServer; getParams reads this field
     * when the request body is built.
     */
    JSONArray userData ;

    MyCommand myCommand;
    JSONArray tableInfo;
    JSONArray tableRowData;
    AdminSpinnerAdapter adminSpinnerAdapter ;
    CardView meetings_district ;

    /**
     * Result of the latest zone query, copied into zoneList so that the adapter keeps the same
     * list object.
     */
    ArrayList<Zone> wordList;

    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set after the first loadRecyclerView attaches the divider decoration and touch listener, so
     * that reloads do not stack duplicates of either.
     */
    boolean listenersAdded = false;

    public  MeetingReportDistrictPage() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.meetings_report_district_page);
        Intent intent = getIntent();
        // The starting intent must carry this extra; calling toString on a missing extra would
        // throw here.
        districtId = intent.getStringExtra("districtId").toString();
        // These defaults stand when the profile row is empty; they make the first load below take
        // the local-only path, because user_level "0" is not "2".
        userId = "";
        legal_flag ="N";
        mobile="";
        district_id="0";
        zone_id="0";
        unit_id="0";
        user_level="0";
        user_sublevel="0";
        wing = "";
        dbController =new DBController(MeetingReportDistrictPage.this);

        try {
            my_details = dbController.getTableDataSingleRow("my_details","1=1");
            // getString throws when a key is absent, so the fields read before the missing key
            // keep their database values and the later ones keep the defaults above; if "mobile"
            // is missing, for example, userId and legal_flag are set but district_id through wing
            // stay at "0" or "".
            if (my_details.length()>0) {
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

        try {
            // The installed versionName replaces the "0.9.0" default and is sent with every table
            // request; if the lookup fails, the default is sent.
            PackageInfo pinfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            app_version = pinfo.versionName;
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        toolbarTittle = "\u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d3e \u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        no_zones_error = (TextView)findViewById(R.id.no_zones_error);
        no_zones_error.setVisibility(View.GONE);

        recyclerView = (RecyclerView)findViewById(R.id.recycler_view_zoneslist);

        meetings_district = (CardView)findViewById(R.id.meetings_district);
        // The district card opens the meetings list at meeting_level "2" with empty zone and unit
        // ids, so that list is scoped by districtId alone.
        meetings_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent to_meetings_list = new Intent(getApplicationContext(), MeetingReportMeetingsList.class);
                to_meetings_list.putExtra("meeting_level","2");
                to_meetings_list.putExtra("zoneId","");
                to_meetings_list.putExtra("unitId","");
                to_meetings_list.putExtra("districtId", districtId);
                startActivity(to_meetings_list);
            }
        });



        mSwipeRefreshLayout = findViewById(R.id.swipe_container_district);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posting defers the first load until the refresh layout is attached, after onCreate
        // returns, so the refresh indicator can be shown for it.
        mSwipeRefreshLayout.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         mSwipeRefreshLayout.setRefreshing(true);
                                         System.out.println("inside run ");
                                         try {
                                             // Only level "2" users download the meeting tables
                                             // when the page opens; all other levels see what is
                                             // already stored locally.
                                             if (user_level.equals("2")){
                                                 getTableDataFromServer("");
                                             }else {
                                                 loadRecyclerView();
                                             }

                                             // The server call only queues a request, so the
                                             // indicator is cleared right away; the progress
                                             // dialog covers the wait for the response.
                                             mSwipeRefreshLayout.setRefreshing(false);
                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                         }
                                         mSwipeRefreshLayout.setRefreshing(false);
                                     }
                                 }
        );




    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {
            // "Y" makes every table entry carry an empty lastModTime instead of the stored last
            // update time, for all user levels.
            getTableDataFromServer("Y");
            mSwipeRefreshLayout.setRefreshing(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the adapter over a fresh empty zoneList, reattaches it, and then fills it through
     * fetchZonesList; it is called once at startup for local-only users and after every server
     * response that parses as JSON.
     */
    private void loadRecyclerView(){
        zoneList = new ArrayList<>();
        mAdapter = new AdapterCommon(this, my_details, user_level,"zones_meetings");
        mAdapter.setZoneList(zoneList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The decoration is added only on the first build; item decorations accumulate on a
        // RecyclerView, so repeating this would draw extra dividers.
        if (!listenersAdded) {
            recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter must already be set on the view before this call, because fetchZonesList
        // fills zoneList and then notifies mAdapter.
        fetchZonesList(districtId);

        // The touch listener reads the zoneList field when a tap happens rather than capturing a
        // list, so it stays correct after later rebuilds replace zoneList.
        if (!listenersAdded) {
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, final int position) {
                System.out.println("onClick line 96 ...:"+position);
                // Negative positions are ignored so that no zone is looked up for them.
                if (position>=0){
                    Zone zone = zoneList.get(position);
                    System.out.println(" zone.getName() : "+ zone.getName());
                    // A zone tap opens the zonal page at meeting_level "3", with only zoneId set
                    // and districtId cleared.
                    Intent to_units = new Intent(getApplicationContext(), MeetingReportZonalPage.class);
                    to_units.putExtra("meeting_level","3");
                    to_units.putExtra("zoneId",zone.getId());
                    to_units.putExtra("unitId","");
                    to_units.putExtra("districtId","");
                    startActivity(to_units);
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
            listenersAdded = true;
        }

    }

    /**
     * Builds one entry of the userData array for the given table. With refresh "Y" the lastModTime
     * sent is "" whatever the database holds; with "" it is the value of getLastTableUpdatedTime
     * for that table. The zone, unit and meeting level fields are always sent empty, so each
     * request is scoped only by districtId.
     */
    private JSONObject getTableDetailsForDataFetch(String refresh, String tableName) throws JSONException {
        JSONObject tableDetails = new JSONObject();
        String lastModDateForGivenTable = "";

        lastModDateForGivenTable = dbController.getLastTableUpdatedTime(tableName) ;

        tableDetails.put("table",tableName);
        tableDetails.put("lastModTime", refresh.equals("Y")? "":lastModDateForGivenTable) ;
        tableDetails.put("limit","");
        tableDetails.put("app_version",app_version);
        tableDetails.put("districtId",districtId);
        tableDetails.put("zoneId","");
        tableDetails.put("unitId","");
        tableDetails.put("meeting_level","");


        return   tableDetails;
    }


    /**
     * Shows a blocking progress dialog, builds a four-table request and queues a POST through
     * MyCommand. The response handler stores the tables and rebuilds the list, and the error
     * handler only dismisses the dialog and shows a toast, so after a network error the list is
     * not rebuilt.
     */
    private void getTableDataFromServer(final String refresh) throws JSONException {
        myCommand = new MyCommand<String>(MeetingReportDistrictPage.this);
        progressDialog = new ProgressDialog(MeetingReportDistrictPage.this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the user cannot dismiss the dialog until a response or error arrives.
        progressDialog.setCancelable(false);
        // The later style call is the one that applies, so the dialog shows a spinner; the max and
        // progress values are not shown in that style.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);

        progressDialog.show();

        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = "http://192.168.43.233/wisdomOrg/apis/";
        url = "http://portal.example/apis/";
        url = "https://apis.portal.example/";
        url += "meetings/getMeetingsTablesDataReport.php" ;

        // Recreated on each call, so a new request never carries entries left over from an earlier
        // one.
        userData = new JSONArray();

        // The order of entries is the order the tables are listed in the request; the response is
        // read back by table name, not by position.
        userData.put( getTableDetailsForDataFetch(refresh,"meetings_details"));
        userData.put( getTableDetailsForDataFetch(refresh,"meetings_schedule"));
        userData.put( getTableDetailsForDataFetch(refresh,"meetings_agenda"));
        userData.put( getTableDetailsForDataFetch(refresh,"meetings_minutes"));

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("getTableDataFromServer meeting response: "+response);

                        JSONObject object = null;
                        int total = 1;
                        try {
                            // A body that is not a JSON object closes the dialog and returns
                            // without rebuilding the list.
                            object = new JSONObject(response);
                            System.out.println("total:" + total);
                            System.out.println("oneObject:" + object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            return;
                        }
                        try {


                            // The status is read from the first element of the "success" array; a
                            // missing key or an empty array throws and falls through to the catch
                            // below.
                            JSONArray success = object.getJSONArray("success");
                            JSONObject oneObject2 = success.getJSONObject(0);
                            String success_flag = oneObject2.getString("success");

                            System.out.println("success: " + success_flag);
                            DBController dbController = new DBController(getApplicationContext());
                            if (success_flag.equals("1")) {
                                System.out.println("Success Loading");
                                // Sums the row counts of the four arrays; for example 3 details
                                // and 0 rows in the other three gives 4 terms adding to 3, which
                                // is above zero, so all four arrays are inserted. Any missing
                                // array throws into the catch, and then nothing is inserted.
                                int count = 0;
                                count += object.getJSONArray("meetings_details").length();
                                count += object.getJSONArray("meetings_schedule").length();
                                count += object.getJSONArray("meetings_agenda").length();
                                count += object.getJSONArray("meetings_minutes").length();

                                // When all four arrays are empty, the inserts are skipped and the
                                // list is rebuilt from what is already stored.
                                if (count > 0) {
                                    System.out.println("json: count greater than zero:");
                                    dbController.insertTableDataFromServer("meetings_details", object.getJSONArray("meetings_details"));
                                    dbController.insertTableDataFromServer("meetings_schedule", object.getJSONArray("meetings_schedule"));
                                    dbController.insertTableDataFromServer("meetings_agenda", object.getJSONArray("meetings_agenda"));
                                    dbController.insertTableDataFromServer("meetings_minutes", object.getJSONArray("meetings_minutes"));

                                    loadRecyclerView();

                                    progressDialog.dismiss();
                                    System.out.println("After Loading download_progress_bar");
                                }else {
                                    loadRecyclerView();
                                }
                            } else {
                                System.out.println("Not Loaded");
                                // A status other than "1" shows a notice and still rebuilds the
                                // list from local data.
                                Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                                loadRecyclerView();
                            }



                            System.out.println("after Data insertTableDataFromServer *************** ");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                            loadRecyclerView();
                        }
                        // Runs after every path that got past JSON parsing, so the dialog is
                        // closed even when the branches above do not close it.
                        progressDialog.dismiss();


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse networkResponse = error.networkResponse;
                // Only server errors that carry a response body are decoded; the text is parsed
                // just to log a parse failure, and the result is not used.
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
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
                Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                System.out.println("getTableDataFromServer userData:" + userData.toString());
                params.put("userData", userData.toString());
                params.put("mobile", mobile);
                return  params;
            }
        };
        // DefaultRetryPolicy takes the initial timeout in milliseconds, so each attempt waits up
        // to 500 seconds; it keeps the default retry count and a backoff multiplier of 1, so the
        // timeout does not grow on retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES ,1f));
        myCommand.add(stringRequest);
        myCommand.execute();



    }


    /**
     * Queries the zones of the given district from the local database and copies them into
     * zoneList in place, then notifies the adapter and shows or hides the empty-list message.
     */
    private void fetchZonesList(String districtId) {

        System.out.println("districtId : "+ districtId);
        System.out.println("zone_id : "+ zone_id);
        try {
            wordList = dbController.getZonesListAsObjFromTable(districtId );

            if (wordList.size() <= 0 ) {
                System.out.println("Zone size is zero : "  );
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // If the query throws before wordList was ever set, an empty list is used, so the copy
            // below adds nothing and the empty message is shown; if it throws later, the previous
            // result is shown again.
            if (wordList == null) {
                wordList = new ArrayList<>();
            }
        }

        // Clearing and refilling keeps the same list object that the adapter was given through
        // setZoneList.
        zoneList.clear();
        zoneList.addAll(wordList);

        mAdapter.notifyDataSetChanged();


        // The message view is updated on every call, so it hides again once a later load finds
        // zones.
        if (zoneList.size() == 0) {
            no_zones_error.setText("\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d19\u0d4d\u0d19\u0d33\u0d46 \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d07\u0d24\u0d4d \u0d35\u0d30\u0d46 \u0d1a\u0d47\u0d7c\u0d24\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32." );
            no_zones_error.setVisibility(View.VISIBLE);
        }
        else {
            no_zones_error.setVisibility(View.GONE);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true still lets the action bar show the up button enabled
        // in onCreate.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // The up arrow closes this page and returns to whichever page is below it on the back
        // stack.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,PrimaryListPage.class);
        finish();
    }

}
