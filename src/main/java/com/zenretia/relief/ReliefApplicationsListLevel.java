/*
 * Lists the relief applications stored locally for one unit, refreshes them from the server and
 * routes each row to the application form. onCreate reads the passed control, ids and level, loads
 * the signed-in user's record from the local my_details table, then builds the list from the local
 * database. The server download stores the returned rows locally and then rebuilds the list from
 * that store, so the list is always filled from the database and never straight from a response.
 * Tapping a row saves its id in applicationId before the action dialog uses it, and back
 * navigation depends on control and the signed-in user's level.
 */
package com.zenretia.relief;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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
import com.zenretia.DividerItemDecoration;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.RecyclerTouchListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relief (kit) applications of one unit. A row opens WebViewWisdomReliefApplicationForm to view,
 * edit or delete the application, and the add button opens it for a new one. The form comes back
 * here with the same control and ids.
 */
public class ReliefApplicationsListLevel extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = ReliefApplicationsListLevel.class.getSimpleName();

    /**
     * Created in onCreate before loadFields runs, because loadFields reads the list and the unit
     * name through it. The download callback makes its own instance for the insert.
     */
    DBController dbController;
    /**
     * Both are created afresh by each download call, and the response and error handlers dismiss
     * whichever dialog the field then holds.
     */
    MyCommand<StringRequest> myCommand;
    ProgressDialog progressDialog;

    String url;
    JSONArray userData;
    String userId;
    String legal_flag, mobile, district_id, zone_id, unit_id, user_level, user_sublevel, wing;
    String toolbarTittle = "Wisdom Relief";
    private ActionBar toolbar;
    JSONObject my_details = null;

    /**
     * Fallback version sent to the server if the installed versionName cannot be read.
     */
    String app_version = "1.3.0";

    /**
     * These hold the level and ids of the unit being shown. They are taken from the launching
     * intent and handed on unchanged to the form and to the summary. The defaults apply only when
     * the intent carries no extras.
     */
    String userLevel = "4";
    String districtId = "";
    String zoneId = "";
    String unitId = "";
    String control = "";

    /**
     * Holds the id of the last tapped row. It is set by the row click handler and read when a
     * dialog choice is made, because the dialog itself does not carry the id.
     */
    String applicationId = "";
    /**
     * Dialog choices: positions 0 to 2 map to the view, edit and delete modes in
     * updateApplicationPopup, and Cancel at 3 only dismisses.
     */
    String[] types = {"View", "Edit", "Delete", "Cancel"};

    private RecyclerView recycler_view_relief_applications;
    /**
     * One list object is passed to the adapter, the touch listener and every refill. Each refill
     * clears and refills it in place.
     */
    private List<ReliefApplication> reliefApplications;
    private AdapterCommon mAdapter_relief_applications;

    SwipeRefreshLayout mSwipeRefreshLayout;
    FloatingActionButton add_btn_primary;

    TextView no_members_error, level_name_heading, level_name, level_list_heading, count_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relief_applications_list_level);

        Intent intent = getIntent();
        // With extras present, each key overwrites its default, and a missing key leaves null; for
        // example, a null unitId later reaches the unit-name lookup as the text "null".
        if (intent.getExtras() != null) {
            control = intent.getStringExtra("control");
            unitId = intent.getStringExtra("unitId");
            districtId = intent.getStringExtra("districtId");
            zoneId = intent.getStringExtra("zoneId");
            userLevel = intent.getStringExtra("userLevel");
        }
        System.out.println(" ReliefApplicationsListLevel user_level passed: " + userLevel);
        System.out.println("control passed: " + control);
        System.out.println("districtId passed: " + districtId);
        System.out.println("zoneId passed: " + zoneId);
        System.out.println("unitId passed: " + unitId);

        // These defaults cover a my_details table with no row. If a key is missing, getString
        // throws, so the fields read before it keep their values and the rest stay at these
        // defaults.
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
        System.out.println("unit_id: " + unit_id);
        System.out.println("MyProfile user_level: " + user_level);
        System.out.println("MyProfile userId: " + userId);

        try {
            // versionName is sent in every download request; if the package lookup fails, the
            // initial value stays.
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

        // loadFields must run after dbController and my_details are set, because it hands
        // my_details to the adapter and reads from the database. It shows the stored applications
        // before any download.
        loadFields();

        // The applications are pulled from the server on open only when the signed-in user's
        // level is the level shown, as on the other list screens.
        if (user_level.equals(userLevel)) {
            refreshData();
        }
    }

    /**
     * Swipe-to-refresh starts the same download as onCreate but skips the level check, so any user
     * can pull the list from the server here.
     */
    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        refreshData();
        // The swipe indicator stops as soon as the download call returns; after that, progress is
        // shown only by the download's own dialog.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Wraps the download so callers need not handle the JSONException it declares; on that
     * exception the error is printed and nothing is retried.
     */
    private void refreshData() {
        try {
            getWisdomReliefTableDataFromServer();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, wires the adapter to the list, fills the list from local storage, then sets
     * the headings and the add button. The order matters: fetchReliefApplicationsList writes to
     * count_total and no_members_error, so those views must be found first.
     */
    private void loadFields() {

        level_name_heading = (TextView) findViewById(R.id.level_name_heading);
        level_name = (TextView) findViewById(R.id.level_name);
        level_list_heading = (TextView) findViewById(R.id.level_list_heading);
        count_total = (TextView) findViewById(R.id.count_total);
        no_members_error = (TextView) findViewById(R.id.no_members_error);

        recycler_view_relief_applications = (RecyclerView) findViewById(R.id.recycler_view_relief_applications);

        reliefApplications = new ArrayList<>();
        // The adapter is given the shown level (userLevel), not the signed-in user's level, plus
        // the "relief_applications_list" key.
        mAdapter_relief_applications = new AdapterCommon(getApplicationContext(), my_details, userLevel, "relief_applications_list");
        mAdapter_relief_applications.setReliefApplications(reliefApplications);

        loadReliefApplicationsList(mAdapter_relief_applications, recycler_view_relief_applications, reliefApplications);
        fetchReliefApplicationsList(mAdapter_relief_applications, reliefApplications, unitId);

        level_name_heading.setText("ശാഖ");
        // sqlEscapeString quotes the unit id before it goes into the where clause. String.valueOf
        // turns a null unitId into the quoted text 'null' instead of throwing.
        level_name.setText(dbController.getTableDataSingleField("units", "name", "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(unitId))));
        level_list_heading.setText("അപേക്ഷകൾ");

        add_btn_primary = (FloatingActionButton) findViewById(R.id.add_btn_primary);
        add_btn_primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id with view "N" and delFlag "N" opens the form for a new application.
                openApplicationForm("", "N", "N");
            }
        });
    }

    private void loadReliefApplicationsList(AdapterCommon mAdapter, RecyclerView recycler_view_list,
                                            final List<ReliefApplication> reliefApplications) {

        recycler_view_list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view_list.setItemAnimator(new DefaultItemAnimator());
        recycler_view_list.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recycler_view_list.setAdapter(mAdapter);
        recycler_view_list.setNestedScrollingEnabled(false);

        // The listener reads from the list passed in, which is the same object each refill
        // updates, so a position indexes the row currently shown.
        recycler_view_list.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_view_list, new RecyclerTouchListener.OnTouchActionListener() {

            @Override
            public void onClick(View view, int position) {
                System.out.println("onClick line 96 ...:" + position);
                // Negative positions are ignored.
                if (position >= 0) {
                    ReliefApplication reliefApplication = reliefApplications.get(position);
                    System.out.println(" reliefApplication.getFamily_head_name() : " + reliefApplication.getFamily_head_name());
                    // The id is kept in a field because the dialog's click handler, not this one,
                    // opens the form.
                    applicationId = reliefApplication.getId();
                    updateApplicationPopup(reliefApplication.getFamily_head_name(), types);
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
     * Reloads the unit's applications from the local database into the shared list, then updates
     * the count, the empty message and the adapter. On a JSONException, wordList stays the empty
     * list made first: the count shows 0 and the list is cleared, while the empty message keeps
     * its previous visibility.
     */
    private void fetchReliefApplicationsList(AdapterCommon mAdapter, List<ReliefApplication> list, String unitId) {
        ArrayList<ReliefApplication> wordList = new ArrayList<>();
        try {
            wordList = dbController.getReliefApplicationsList(unitId);

            System.out.println("wordList size: " + wordList.size());
            if (wordList.size() > 0) {
                no_members_error.setVisibility(View.GONE);
            } else {
                no_members_error.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        count_total.setText(String.valueOf(wordList.size()));
        // The list is cleared and refilled in place rather than replaced, because the adapter and
        // the touch listener hold this same object.
        list.clear();
        list.addAll(wordList);

        mAdapter.notifyDataSetChanged();
    }

    private void updateApplicationPopup(String familyHeadName, final String[] types) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(familyHeadName);
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + types[which]);
                if (which == 0) {
                    openApplicationForm(applicationId, "Y", "N");
                }
                if (which == 1) {
                    openApplicationForm(applicationId, "N", "N");
                }
                if (which == 2) {
                    openApplicationForm(applicationId, "N", "Y");
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The form returns to this list with the control, ids and level it was given, so all of them
     * are passed on. An empty application_id is a new application.
     */
    private void openApplicationForm(String application_id, String view, String delFlag) {
        Intent intent = new Intent(getApplicationContext(), WebViewWisdomReliefApplicationForm.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps the form off the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("application_id", application_id);
        intent.putExtra("view", view);
        intent.putExtra("delFlag", delFlag);
        intent.putExtra("control", control);
        intent.putExtra("unitId", unitId);
        intent.putExtra("zoneId", zoneId);
        intent.putExtra("districtId", districtId);
        intent.putExtra("userLevel", userLevel);
        startActivity(intent);
    }

    /**
     * Builds one table entry of the userData array: the table name, an empty lastModTime and
     * limit, and the app version.
     */
    private JSONObject getTableDetailsForDataFetch(String tableName) throws JSONException {
        JSONObject reportData = new JSONObject();
        // The relief table keeps updated_at instead of modified_at, so there is no last update
        // time to send: every load asks for all rows, and they are stored again by id.
        reportData.put("table", tableName);
        reportData.put("lastModTime", "");
        reportData.put("limit", "");
        reportData.put("app_version", app_version);

        return reportData;
    }

    /**
     * Shows a progress dialog and posts the table request with the user's mobile. On success it
     * stores the returned rows locally and reloads the list from the database. The response and
     * error handlers dismiss the dialog on each of their paths.
     */
    private void getWisdomReliefTableDataFromServer() throws JSONException {
        myCommand = new MyCommand<StringRequest>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        // The script path is appended directly to the base URL from the local parameters table, so
        // the stored base must end with a slash.
        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = url + "wisdom_relief/getWisdomReliefTablesData.php";
        System.out.println(" url: " + url);

        userData = new JSONArray();
        // Only one table is requested, sent as a one-element array of table entries.
        userData.put(getTableDetailsForDataFetch("wisdom_relief_personal_data"));

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("getWisdomReliefTableDataFromServer response: " + response);
                        JSONObject oneObject;
                        try {
                            oneObject = new JSONObject(response);
                            System.out.println("oneObject:" + oneObject);
                        } catch (JSONException err) {
                            err.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Could not load the applications.", Toast.LENGTH_LONG).show();
                            return;
                        }

                        try {
                            // The status is read from the first element of a "success" array, as
                            // in {"success":[{"success":"1"}], ...}. A missing key throws and
                            // lands in the catch below.
                            JSONObject obj = oneObject.getJSONArray("success").getJSONObject(0);
                            String success = obj.getString("success");
                            System.out.println("success: " + success);
                            DBController dbController = new DBController(getApplicationContext());

                            if (success.equals("1")) {
                                System.out.println("Success Loading");
                                // When the returned array is empty, nothing is stored and the list
                                // is not reloaded.
                                if (oneObject.getJSONArray("wisdom_relief_personal_data").length() > 0) {
                                    System.out.println("json: count greater than zero:");
                                    dbController.insertTableDataFromServerNoSyncStatus("wisdom_relief_personal_data",
                                            oneObject.getJSONArray("wisdom_relief_personal_data"));

                                    // The list is rebuilt from the database after the insert, not
                                    // from the response, so it shows what was stored.
                                    fetchReliefApplicationsList(mAdapter_relief_applications, reliefApplications, unitId);
                                }
                            } else {
                                System.out.println("Not Loaded");
                                // Any success value other than "1" shows a fixed message and
                                // stores nothing.
                                Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                            }
                            System.out.println("after Data insertTableDataFromServer *************** ");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Could not load the applications.", Toast.LENGTH_LONG).show();
                        }
                        // Reached after both the normal path and the caught exception, so the
                        // dialog closes either way; the earlier parse failure dismisses the dialog
                        // and returns on its own.
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every error closes the dialog first. For a ServerError with a body, the
                        // body is decoded with the charset from the response headers (utf-8 if
                        // none), then printed and parsed. Nothing from that body changes the fixed
                        // message shown afterwards.
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" + error);

                        NetworkResponse response = error.networkResponse;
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
                        Toast.makeText(getApplicationContext(),
                                "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)", Toast.LENGTH_LONG).show();
                    }
                }
        ) {

            // Sent as form fields: userData is the JSON array text, and mobile comes from
            // my_details (empty if there was no row).
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                System.out.println("getWisdomReliefTableDataFromServer userData:" + userData.toString());
                params.put("userData", userData.toString());
                params.put("mobile", mobile);
                return params;
            }
        };
        // Each attempt may wait up to 500000 ms (500 s), using Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        myCommand.add(stringRequest);
        myCommand.execute();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate follows the same route as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The user's own unit ("myunit" from the home tile, or a unit or member user) closes; a unit
     * opened from the summary goes back to the summary one level up.
     */
    @Override
    public void onBackPressed() {
        System.out.println("onBackPressed ReliefApplicationsListLevel");
        if ("myunit".equals(control) || user_level.equals("4") || user_level.equals("5"))
            finish();
        else {
            Intent intent = new Intent(getApplicationContext(), ReliefSummeryListCommon.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("control", control);
            // The summary opens one level above the shown one; for example, userLevel "4" becomes
            // "3". parseInt throws NumberFormatException if userLevel is null or not a number.
            intent.putExtra("userLevel", String.valueOf(Integer.parseInt(userLevel) - 1));
            intent.putExtra("unitId", unitId);
            intent.putExtra("zoneId", zoneId);
            intent.putExtra("districtId", districtId);
            startActivity(intent);
        }
    }

    /**
     * Returns true without inflating anything, so the options menu has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
