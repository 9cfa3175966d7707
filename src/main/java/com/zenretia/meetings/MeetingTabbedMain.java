/*
 * Shows the user's meetings in three swipeable tabs and refreshes the local meeting tables from
 * the server. onCreate takes district, zone, unit and level filters from the launching intent (or
 * keeps the defaults) and reads the stored user row. It then builds the pager from local data and
 * posts one sync request. A successful response with rows is written into five local tables, and
 * the pager is rebuilt so the fragments see the new data. The filter fields, userData and
 * progressDialog are shared between onCreate, the pager setup and the Volley callbacks, and both
 * back and up lead to HomeActivity.
 */
package com.zenretia.meetings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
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
import com.zenretia.DBController;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.bottomtab.HomeActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingTabbedMain extends AppCompatActivity {
    SwipeRefreshLayout mSwipeRefreshLayout;
    ProgressDialog progressDialog;
    /**
     * Holds the single stored row of my_details. userId, mobile, the user's own ids and the level
     * fields are copied from it in onCreate only when it has at least one key.
     */
    JSONObject my_details=null;
    String userId,user_level,user_sublevel,mobile,id="",meetingId="";
    /**
     * userData is built in getTableDataFromServer before the request is queued, and Volley reads
     * it later in getParams. Replacing it in between changes what is posted.
     */
    JSONArray userData,tableRowData;

    private ActionBar toolbar;


    String memberId = "";
    /**
     * Only a fallback, because onCreate always overwrites it before setting the action bar title.
     */
    String toolbarTittle="Wisdom Guide";
    private ViewPager viewPager;
    String home_tab_selected="";
    /**
     * Fallback sent to the server if the installed package's versionName cannot be looked up in
     * onCreate.
     */
    String app_version="0.9.2";

    private TabLayout tabLayout;
    /**
     * Icons are matched by index to the tabs added in setupViewPager: home, upcoming, history.
     */
    private int[] tabIcons = {
            R.drawable.ic_home_white,
            R.drawable.ic_view_list_white,
            R.drawable.ic_history_white
    };

    /**
     * These filter defaults are used only when the activity starts with no extras. With extras,
     * all four are replaced, even by null when a key is absent.
     */
    String districtId="9",zoneId="56",unitId="441",userLevel="1",wing,legal_flag,district_id,zone_id,unit_id,url;
    MyCommand myCommand;
    DBController dbController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_tabbed_main);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            unitId = intent.getStringExtra("unitId");
            districtId = intent.getStringExtra("districtId");
            zoneId = intent.getStringExtra("zoneId");
            userLevel = intent.getStringExtra("userLevel");
            home_tab_selected = intent.getStringExtra("home_tab_selected");
        }

        dbController = new DBController(this);
        try {
            my_details = dbController.getTableDataSingleRow("my_details","1=1");
            if(my_details.length()>0) {
                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");
                district_id = my_details.getString("district_id");
                zone_id = my_details.getString("zone_id");
                unit_id = my_details.getString("unit_id");
                user_level = my_details.getString("user_level");
                // The stored user level is used only when the launch brought no extras. An
                // explicit userLevel extra takes priority over the saved one.
                if (intent.getExtras() == null) {
                    userLevel = user_level;
                }
                user_sublevel = my_details.getString("user_sublevel");
                wing = my_details.getString("wing");
                memberId = my_details.getString("remarks");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        toolbarTittle="\u0d0e\u0d7b\u0d4d\u0d31\u0d46 \u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d02\u0d17\u0d41\u0d15\u0d7e";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        // Shows the up arrow; its press is handled in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //version for force update
        try {
            // Replaces the fallback with the real versionName, which every table descriptor then
            // carries in app_version.
            app_version = getApplicationContext().getPackageManager()
                    .getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The pager is built from whatever is already stored locally, so tabs show before the
        // network call returns. The fetch rebuilds it afterwards.
        setupViewPager();
        try {
            // An empty reloadFlag (not "Y") makes each table descriptor send its last local update
            // time.
            getTableDataFromServer("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //For view pager
    private void setupTabIcons() {
        // Assumes the adapter has already produced exactly three tabs. Indices 0 to 2 follow the
        // order of the addFrag calls.
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
    }
    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        // Tabs are generated from the adapter's page titles once an adapter is set, which is why
        // icons are applied only after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tapping a tab moves the pager to that position, while the page-change listener above
        // moves the tab indicator when the user swipes.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Every call creates fresh fragments and a fresh adapter, so a rebuild after a sync makes
        // each tab load again with the current filter values.
        MeetingTabHome h = new MeetingTabHome();
        MeetingTabUpcoming u = new MeetingTabUpcoming();
        MeetingTabHistory o = new MeetingTabHistory();
        h.setDistrictId(districtId);
        h.setUserLevel(userLevel);
        h.setZoneId(zoneId);
        h.setUnitId(unitId);
        u.setDistrictId(districtId);
        u.setUserLevel(userLevel);
        u.setZoneId(zoneId);
        u.setUnitId(unitId);
        o.setDistrictId(districtId);
        o.setUserLevel(userLevel);
        o.setZoneId(zoneId);
        o.setUnitId(unitId);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(h, "HOME");
        adapter.addFrag(u, "UPCOMING");
        adapter.addFrag(o, "OLD");
        viewPager.setAdapter(adapter);
        // Picks the starting tab from the launch extra; any value other than "upcoming" or
        // "history" falls back to tab 0.
        if(home_tab_selected.equals("home")){
            tabLayout.getTabAt(0).select();
        }else if(home_tab_selected.equals("upcoming")){
            tabLayout.getTabAt(1).select();
        } else if(home_tab_selected.equals("history")){
            tabLayout.getTabAt(2).select();
        } else{
            tabLayout.getTabAt(0).select();
        }
        setupTabIcons();

    }
    /**
     * Keeps fragments and their titles in two parallel lists. addFrag appends to both together, so
     * index i in one always matches index i in the other.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    //For view pager end
    //For update local data
    private JSONObject getTableDetailsForDataFetch(String tableName,String reloadFlag) throws JSONException {
        String lastModTime="";
        JSONObject tableInfo = new JSONObject();
        if(reloadFlag.equals("Y")==false){
            lastModTime=dbController.getLastTableUpdatedTime(tableName);
        }
        tableInfo.put("table",tableName);
        tableInfo.put("lastModTime",lastModTime);
        tableInfo.put("limit","");
        tableInfo.put("app_version",app_version);
        return tableInfo;
    }
    /**
     * Shows a non-cancelable progress dialog, asks the server for the five meeting tables, and
     * stores what comes back. The dialog is dismissed on every response path and in the error
     * listener.
     */
    private void getTableDataFromServer(final String reloadFlag) throws JSONException {
        myCommand = new MyCommand(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = "http://192.168.43.233/wisdomOrg/apis/";
        url = "http://portal.example/apis/";
        url = "https://api.portal.example/";
        url = url+"meetings/getMeetingsTablesData.php";

        // The five descriptors are added in a fixed order and sent together as one JSON array
        // under the userData parameter.
        userData = new JSONArray();
        userData.put(getTableDetailsForDataFetch("meetings_details",reloadFlag));
        userData.put(getTableDetailsForDataFetch("meetings_schedule",reloadFlag));
        userData.put(getTableDetailsForDataFetch("meetings_participants",reloadFlag));
        userData.put(getTableDetailsForDataFetch("meetings_agenda",reloadFlag));
        userData.put(getTableDetailsForDataFetch("meetings_minutes",reloadFlag));
        StringRequest getTableDataRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("getTableDataFromServer response: "+response);
                JSONObject oneObject = null;
                try {
                    oneObject = new JSONObject(response);
                    int total = 1;
                    System.out.println("total:" + total);
                    System.out.println("oneObject:" + oneObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    // A body that is not JSON ends here without rebuilding the pager, so the tabs
                    // keep showing the data built in onCreate.
                    return;

                }
                try {
                    String success ="0";
                    // The status is read from the first object of the "success" array. A missing
                    // key throws and is handled by the catch below, which rebuilds the pager.
                    success = oneObject.getJSONArray("success").getJSONObject(0).getString("success");
                    System.out.println("success: "+success);
                    DBController dbController = new DBController(getApplicationContext());
                    if(success.equals("1")) {
                        System.out.println("Success Loading");

                        int contentCount=0;
                        // Adds up the row counts of the five arrays. For example, 2, 1, 0, 0 and 0
                        // gives 3, so all five tables are inserted, including the empty ones.
                        contentCount=oneObject.getJSONArray("meetings_details").length()+
                                oneObject.getJSONArray("meetings_schedule").length()+
                                oneObject.getJSONArray("meetings_participants").length()+
                                oneObject.getJSONArray("meetings_agenda").length()+
                                oneObject.getJSONArray("meetings_minutes").length()
                        ;
                        // When every array is empty, nothing is written and the pager is not
                        // rebuilt. The dialog is still dismissed after the if/else.
                        if(contentCount>0) {
                            System.out.println("json: count greater than zero:");
                            dbController.insertTableDataFromServer("meetings_details", oneObject.getJSONArray("meetings_details"));
                            dbController.insertTableDataFromServer("meetings_schedule", oneObject.getJSONArray("meetings_schedule"));
                            dbController.insertTableDataFromServer("meetings_participants", oneObject.getJSONArray("meetings_participants"));
                            dbController.insertTableDataFromServer("meetings_agenda", oneObject.getJSONArray("meetings_agenda"));
                            dbController.insertTableDataFromServer("meetings_minutes", oneObject.getJSONArray("meetings_minutes"));
                            // The pager is rebuilt only after all five inserts, so the new
                            // fragments read the updated tables.
                            setupViewPager();

                            progressDialog.dismiss();
                            System.out.println("After Loading download_progress_bar");
                        }
                    } else {
                        System.out.println("Not Loaded");
                        // A status other than "1" shows a fixed message and still rebuilds the
                        // pager from local data.
                        Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                        setupViewPager();
                    }
                    System.out.println("after Data insertTableDataFromServer *************** ");
                } catch (JSONException e) {
                    e.printStackTrace();
                    setupViewPager();
                }
                // Closes the dialog on each success, status-failure and parse-error path that
                // reaches here.
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed first, so a network failure never leaves the non-cancelable
                // dialog on screen.
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        // Decodes a server error body with the charset from its headers, falling
                        // back to utf-8, and logs it. The message shown below is the same for
                        // every error.
                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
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
                Toast.makeText(getApplicationContext(),"\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("getTableDataFromServer userData:"+userData.toString());
                params.put("userData",userData.toString());
                params.put("mobile", mobile);
                return params;
            }
        };
        // The socket timeout is 500000 ms (500 seconds), with Volley's default retry count and
        // backoff multiplier.
        getTableDataRequest.setRetryPolicy(new DefaultRetryPolicy(500000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myCommand.add(getTableDataRequest);
        myCommand.execute();
    }
    //For update local data end



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow starts HomeActivity with an empty target extra instead of navigating up
        // normally. This activity is not finished here.
        if (id == android.R.id.home) {

            Intent intent= new Intent(MeetingTabbedMain.this, HomeActivity.class);
            intent.putExtra("target","");
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        Intent intent= new Intent(MeetingTabbedMain.this, HomeActivity.class);
        intent.putExtra("target","");
        startActivity(intent);
    }
}
