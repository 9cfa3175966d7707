/*
 * Lists the main spots stored locally for one allotted panchayath and lets the user add or edit
 * them through a server round trip. onCreate reads the intent extras, the my_details row and the
 * allotment row, wires up the list and buttons, then calls fetchMainSpots, which refills from
 * SQLite the list shared with AdapterCommon. A tap or the + button opens spotDetailsPopup, which
 * builds a row from the dialog fields plus the allotment's location columns and passes it to
 * submitMainSpotToServer. That method posts the row with Volley, stores the row array the server
 * returns under the table name and re-runs fetchMainSpots, so a spot only appears once the
 * server's reply has been stored.
 */
package com.zenretia.panchayath;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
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
 * Main spots of one allotted panchayath (panchayath_main_spots rows of one
 * panchayath_unit_link_id). The + button adds a spot and a tap on a spot edits it; both go to the
 * server with panchayath_alloted/sendNewlyAddedRowPanchayathAlloted.php like the allotments of
 * PanchayathAllotedListLevel, and the saved row the server sends back is stored locally.
 */
public class PanchayathAllotedMainSpots extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ActionBar toolbar;
    String toolbarTittle = "Wisdom Guide";
    DBController dbController;
    MyCommand myCommand;
    ProgressDialog progressDialog;
    /**
     * Both start as empty objects, so the length() checks in onCreate still have an object to test
     * if a lookup throws before assigning.
     */
    JSONObject my_details = new JSONObject();
    JSONObject panchayathAlloted = new JSONObject();
    /**
     * Set by each submit and read by getParams only when Volley builds the request body, so the
     * body holds whatever this field contains at send time.
     */
    JSONArray userData;
    String url = "", app_version = "";
    /**
     * user_level stays "0" and userId and mobile stay empty when my_details has no row; the empty
     * userId then goes out as added_by and in the request.
     */
    String userId = "", mobile = "", user_level = "0";
    /**
     * Filled from the intent extras in onCreate; any of them is null if the caller did not pass
     * that extra.
     */
    String userLevel = "", unitId = "", zoneId = "", districtId = "", panchayath_unit_link_id = "";

    TextView spots_panchayath_name, no_spots_error;
    RecyclerView recycler_view_spots;
    FloatingActionButton add_btn_spot;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private AdapterCommon mAdapter_spots;
    private List<PanchayathMainSpot> panchayathMainSpotList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panchayath_alloted_main_spots);

        userLevel = getIntent().getStringExtra("userLevel");
        unitId = getIntent().getStringExtra("unitId");
        zoneId = getIntent().getStringExtra("zoneId");
        districtId = getIntent().getStringExtra("districtId");
        panchayath_unit_link_id = getIntent().getStringExtra("panchayath_unit_link_id");
        System.out.println("panchayath_unit_link_id passed: " + panchayath_unit_link_id);

        dbController = new DBController(this);
        try {
            // "1=1" puts no filter on the query, and a single row is taken, so the first matching
            // my_details row is used.
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            if (my_details.length() > 0) {
                userId = my_details.getString("userId");
                mobile = my_details.getString("mobile");
                user_level = my_details.getString("user_level");
            }
            // sqlEscapeString quotes the id and doubles inner quotes, so 12 becomes '12' and a'b
            // becomes 'a''b' inside the WHERE clause.
            panchayathAlloted = dbController.getTableDataSingleRow("panchayath_units_alloted",
                    " id = " + DatabaseUtils.sqlEscapeString(panchayath_unit_link_id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The version name goes to the server as app_version with every submit.
            app_version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        toolbarTittle = "പ്രധാന സ്പോട്ടുകൾ";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spots_panchayath_name = (TextView) findViewById(R.id.spots_panchayath_name);
        no_spots_error = (TextView) findViewById(R.id.no_spots_error);
        // Stays hidden until fetchMainSpots finds no rows.
        no_spots_error.setVisibility(View.GONE);
        recycler_view_spots = (RecyclerView) findViewById(R.id.recycler_view_spots);
        add_btn_spot = (FloatingActionButton) findViewById(R.id.add_btn_spot);
        try {
            if (panchayathAlloted.length() > 0) {
                spots_panchayath_name.setText(panchayathAlloted.getString("panchayath_name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This one list object is handed to the adapter, and fetchMainSpots changes it in place;
        // assigning a new list here later would leave the adapter showing the old one.
        panchayathMainSpotList = new ArrayList<>();
        mAdapter_spots = new AdapterCommon(PanchayathAllotedMainSpots.this, my_details, userLevel, "panchayath_spots_list");
        mAdapter_spots.setPanchayathMainSpotList(panchayathMainSpotList);
        recycler_view_spots.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view_spots.setItemAnimator(new DefaultItemAnimator());
        recycler_view_spots.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recycler_view_spots.setAdapter(mAdapter_spots);
        recycler_view_spots.setNestedScrollingEnabled(false);
        recycler_view_spots.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_view_spots, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int position) {
                System.out.println("onClick line 96 ...:" + position);
                // Negative positions are ignored. A valid tap opens the dialog in edit mode for
                // the spot at that index of the shared list.
                if (position >= 0) {
                    spotDetailsPopup(panchayathMainSpotList.get(position));
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }

            @Override
            public void onRightSwipe(View view, int position) {
            }

            @Override
            public void onLeftSwipe(View view, int position) {
            }
        }));

        add_btn_spot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null puts the dialog in add mode, which sends id "0".
                spotDetailsPopup(null);
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_spots);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The first load reads only the local table; new rows reach it only through the server
        // reply in submitMainSpotToServer.
        fetchMainSpots();
    }

    @Override
    public void onRefresh() {
        // The reload is a synchronous local query, so the spinner can be stopped straight away; a
        // pull does not fetch anything from the server.
        fetchMainSpots();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Spots of this allotment, oldest first, read from the local table.
     */
    private void fetchMainSpots() {
        ArrayList<PanchayathMainSpot> spots = new ArrayList<>();
        SQLiteDatabase database = dbController.getReadableDatabase();
        // The link id is bound as a parameter. ifnull makes a NULL delFlag count as 'N', so rows
        // never flagged still show and only rows flagged 'Y' are hidden.
        Cursor c = database.rawQuery("SELECT * FROM panchayath_main_spots WHERE panchayath_unit_link_id = ? AND ifnull(delFlag,'N') != 'Y' ORDER BY id",
                new String[]{panchayath_unit_link_id});
        // Every column of the row is copied through s(), so no field of a listed spot is null.
        while (c.moveToNext()) {
            PanchayathMainSpot spot = new PanchayathMainSpot();
            spot.setId(s(c, "id"));
            spot.setModified_at(s(c, "modified_at"));
            spot.setCreated_at(s(c, "created_at"));
            spot.setDistrict_id(s(c, "district_id"));
            spot.setZone_id(s(c, "zone_id"));
            spot.setUnit_id(s(c, "unit_id"));
            spot.setLocal_body_type(s(c, "local_body_type"));
            spot.setPanchayath_id(s(c, "panchayath_id"));
            spot.setWard(s(c, "ward"));
            spot.setPanchayath_name(s(c, "panchayath_name"));
            spot.setPanchayath_district_id(s(c, "panchayath_district_id"));
            spot.setPanchayath_district_name(s(c, "panchayath_district_name"));
            spot.setPanchayath_unit_link_id(s(c, "panchayath_unit_link_id"));
            spot.setSpot_type(s(c, "spot_type"));
            spot.setSpot_name(s(c, "spot_name"));
            spot.setSpot_location(s(c, "spot_location"));
            spot.setSpot_owner_name(s(c, "spot_owner_name"));
            spot.setSpot_owner_mobile(s(c, "spot_owner_mobile"));
            spot.setSpot_owner_member_id(s(c, "spot_owner_member_id"));
            spot.setSpot_material_needed(s(c, "spot_material_needed"));
            spot.setSpot_material_distributed(s(c, "spot_material_distributed"));
            spot.setSpot_image(s(c, "spot_image"));
            spot.setAdded_by(s(c, "added_by"));
            spot.setDelFlag(s(c, "delFlag"));
            spot.setComments(s(c, "comments"));
            spot.setRemarks(s(c, "remarks"));
            spots.add(spot);
        }
        c.close();
        System.out.println("fetchMainSpots size: " + spots.size());

        // The shared list is cleared and refilled in place, then the adapter is notified, so the
        // adapter's reference stays valid.
        panchayathMainSpotList.clear();
        panchayathMainSpotList.addAll(spots);
        mAdapter_spots.notifyDataSetChanged();
        // With zero rows the empty-state text replaces the list; any row hides it again.
        if (panchayathMainSpotList.size() == 0) {
            no_spots_error.setText("സ്പോട്ടുകൾ ഒന്നും ഇത് വരെ ചേർത്തിട്ടില്ല.");
            no_spots_error.setVisibility(View.VISIBLE);
        } else {
            no_spots_error.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the named column of the cursor's current row by name, so the query must select that
     * column, which SELECT * does.
     */
    private static String s(Cursor c, String column) {
        String value = c.getString(c.getColumnIndex(column));
        // Columns the server left empty read as "" for the adapter's equals checks.
        return value == null ? "" : value;
    }

    /**
     * Add (spot null) or edit one spot. The dialog stays open until the spot name is given.
     */
    private void spotDetailsPopup(final PanchayathMainSpot spot) {
        final View subView = LayoutInflater.from(PanchayathAllotedMainSpots.this).inflate(R.layout.activity_panchayath_alloted_main_spots_prompt, null);
        final EditText spot_name = (EditText) subView.findViewById(R.id.spot_name_edit);
        final EditText spot_type = (EditText) subView.findViewById(R.id.spot_type_edit);
        final EditText spot_owner_name = (EditText) subView.findViewById(R.id.spot_owner_name_edit);
        final EditText spot_owner_mobile = (EditText) subView.findViewById(R.id.spot_owner_mobile_edit);
        final EditText spot_material_needed = (EditText) subView.findViewById(R.id.spot_material_needed_edit);
        final TextView spot_error = (TextView) subView.findViewById(R.id.spot_error);
        spot_error.setVisibility(View.GONE);
        // In edit mode the five editable fields are prefilled; other columns of the spot, such as
        // location or image, are not shown and are not sent back.
        if (spot != null) {
            spot_name.setText(spot.getSpot_name());
            spot_type.setText(spot.getSpot_type());
            spot_owner_name.setText(spot.getSpot_owner_name());
            spot_owner_mobile.setText(spot.getSpot_owner_mobile());
            spot_material_needed.setText(spot.getSpot_material_needed());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(spot == null ? "സ്പോട്ട് ചേർക്കുക" : "സ്പോട്ട് വിവരങ്ങൾ മാറ്റുക");
        builder.setView(subView);
        // No listeners are set here. SAVE gets its own listener in onShow, which stops a click
        // from closing the dialog, so it stays open on a validation error or a failed save. CANCEL
        // closes it as usual.
        builder.setPositiveButton("SAVE", null);
        builder.setNegativeButton("CANCEL", null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button buttonOk = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the spot name is required, and the text is not trimmed, so a name
                        // made only of spaces passes. The error text is the field's hint followed
                        // by the Malayalam word for "write".
                        if (spot_name.getText().toString().equals("")) {
                            spot_error.setVisibility(View.VISIBLE);
                            spot_error.setText(spot_name.getHint() + " എഴുതുക");
                            return;
                        }
                        try {
                            JSONObject row = new JSONObject();
                            // "0" marks a new spot; an edit sends the spot's existing id.
                            row.put("id", spot == null ? "0" : spot.getId());
                            // Location columns are copied from the allotment row. If that row was
                            // not found or lacks a key, getString throws, the catch below only
                            // logs it, and the dialog stays open with nothing sent.
                            row.put("district_id", panchayathAlloted.getString("district_id"));
                            row.put("zone_id", panchayathAlloted.getString("zone_id"));
                            row.put("unit_id", panchayathAlloted.getString("unit_id"));
                            row.put("local_body_type", panchayathAlloted.getString("local_body_type"));
                            row.put("panchayath_id", panchayathAlloted.getString("panchayath_id"));
                            row.put("ward", panchayathAlloted.getString("ward"));
                            row.put("panchayath_name", panchayathAlloted.getString("panchayath_name"));
                            row.put("panchayath_district_id", panchayathAlloted.getString("panchayath_district_id"));
                            row.put("panchayath_district_name", panchayathAlloted.getString("panchayath_district_name"));
                            row.put("panchayath_unit_link_id", panchayath_unit_link_id);
                            row.put("spot_type", spot_type.getText().toString());
                            row.put("spot_name", spot_name.getText().toString());
                            row.put("spot_owner_name", spot_owner_name.getText().toString());
                            row.put("spot_owner_mobile", spot_owner_mobile.getText().toString());
                            row.put("spot_material_needed", spot_material_needed.getText().toString());
                            row.put("added_by", userId);
                            // delFlag "N" keeps the saved row inside fetchMainSpots' filter.
                            row.put("delFlag", "N");
                            // The dialog is passed along so that it is closed only after a
                            // successful save.
                            submitMainSpotToServer("panchayath_main_spots", row, alertDialog);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        alertDialog.show();
    }

    /**
     * Posts one spot row as newRowData and, on success, stores the row the server sends back under
     * the table name and reloads the list.
     */
    private void submitMainSpotToServer(final String table, JSONObject row, final AlertDialog alertDialog) throws JSONException {
        // Each submit makes a new MyCommand and progress dialog and replaces the fields that held
        // the previous ones.
        myCommand = new MyCommand<StringRequest>(PanchayathAllotedMainSpots.this);
        progressDialog = new ProgressDialog(PanchayathAllotedMainSpots.this);
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("In Progress...");
        // Cancelling the progress dialog only hides it. The request keeps running, and its reply
        // is still handled.
        progressDialog.setCancelable(true);
        progressDialog.show();
        // The URL value from the parameters table is used as a prefix, and the script path is
        // appended directly with no separator added.
        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = url + "panchayath_alloted/sendNewlyAddedRowPanchayathAlloted.php";

        // Body shape: userData = [{userId, mobile, table, app_version, newRowData: [row]}], sent
        // as the single form field userData by getParams.
        JSONArray wordList = new JSONArray();
        wordList.put(row);

        JSONObject dataTableRow = new JSONObject();
        dataTableRow.put("userId", userId);
        dataTableRow.put("mobile", mobile);
        dataTableRow.put("table", table);
        dataTableRow.put("app_version", app_version);
        dataTableRow.put("newRowData", wordList);

        userData = new JSONArray();
        userData.put(dataTableRow);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("submitMainSpotToServer response from API:" + response);
                progressDialog.dismiss();
                try {
                    // Expected reply: {"success":[{"success":"1","errorCode":…}],
                    // "panchayath_main_spots":[…rows]}. A missing key throws JSONException, and
                    // the user sees the save-failed toast.
                    JSONObject oneObject = new JSONObject(response);
                    JSONObject status = oneObject.getJSONArray("success").getJSONObject(0);
                    String success = status.getString("success");
                    String errorCode = status.getString("errorCode");
                    if (success.equals("1")) {
                        Toast.makeText(getApplicationContext(), "വിവരങ്ങൾ സേവ് ചെയ്‌തു.", Toast.LENGTH_LONG).show();
                        // The controller is rebuilt with the application context before the rows
                        // the server sent back are stored.
                        dbController = new DBController(getApplicationContext());
                        // The rows sent back under the table's name are stored, then the list is
                        // reloaded, so the saved spot shows as the server returned it.
                        dbController.insertTableDataFromServerNoSyncStatus(table, oneObject.getJSONArray(table));
                        fetchMainSpots();
                        alertDialog.dismiss();
                    } else {
                        // Any value other than "1" counts as a failure. errorCode is turned into a
                        // message, and the dialog stays open so the user can try again.
                        Toast.makeText(getApplicationContext(), dbController.getErrorMessageForErrorCodes(errorCode), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Could not save the spot. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        System.out.println("submitMainSpotToServer error:" + error);
                        NetworkResponse networkResponse = error.networkResponse;
                        // A server error body is only logged. Every Volley error, whatever its
                        // cause, shows the same connection message tagged (7).
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data,
                                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                System.out.println("onErrorResponse resp:" + res);
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            }
                        }
                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("userData", userData.toString());
                return MyData;
            }
        };
        // Timeout of 500000 ms with one retry. Volley's backoff adds timeout × multiplier, so the
        // retry waits 500000 + 500000 × 1.0 = 1000000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        // The request is queued on the command and then executed; the response and error listeners
        // above run once it finishes.
        myCommand.add(stringRequest);
        myCommand.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen the same way the up arrow does.
        finish();
    }
}
