/*
 * Implements a report screen where the user narrows a report by district, zone, unit, wing and a
 * split mode, then requests the report from a server and shows, shares or copies the returned
 * text. onCreate reads the caller's extras and the locally stored my_details row, and loadFields
 * binds the views and hides filter rows according to userLevel. onCreate then starts a background
 * sync that stores the districts, zones and units tables locally; the district, zone and unit
 * pickers read those tables. The chosen ids live in the sel* fields, which popUpshow writes and
 * getQHLSReportFromServer reads, and choosing a higher level clears the lower ones. Swipe-refresh
 * and the clear button both restart the activity with the same extras, which drops every selection
 * and any shown report.
 */
package com.zenretia.qhls;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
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
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.zenretia.AdapterCommon;
import com.zenretia.AdminSpinner;
import com.zenretia.AdminSpinnerAdapter;
import com.zenretia.DBController;
import com.zenretia.District;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.Unit;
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

/**
 * The activity is its own swipe-refresh listener, so pulling down calls onRefresh below, which
 * restarts the page instead of reloading data in place.
 */
public class QhlsReportMainPage extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener  {

    private RecyclerView recyclerView;
    private AdapterCommon mAdapter;
    DBController dbController;
    /**
     * Filled from the local my_details table in onCreate and later passed unchanged to the
     * district query in the district picker.
     */
    JSONObject my_details = null;
    /**
     * Most of these are overwritten in onCreate, either with fixed defaults or with values from
     * my_details; toolbarTittle is replaced before it is shown, and app_version keeps its initial
     * value only if the package lookup fails.
     */
    String userId,toolbarTittle = "Wisdom Guide",legal_flag,mobile,app_version = "1.5.4",unit_id,zone_id,district_id,user_sublevel,user_level,wing;
    /**
     * Parallel to wingsIdList: the same index gives a label and its id. Index 0 pairs the ALL
     * label with an empty id, so picking it sends no wing filter.
     */
    final String[] wingsNameList = {"ALL", "\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02" ,"\u0d2f\u0d42\u0d24\u0d4d\u0d24\u0d4d" ,"\u0d35\u0d3f\u0d26\u0d4d\u0d2f\u0d3e\u0d7c\u0d24\u0d4d\u0d25\u0d3f" ,"\u0d35\u0d28\u0d3f\u0d24" };
    String[] wingsIdList = {"", "1" ,"2" ,"3" ,"4" };
    private List<Zone> zoneList;
    private ActionBar toolbar;
    /**
     * For selZone, selUnit and selDistrict, an empty string means nothing has been picked yet,
     * while "0" comes from the ALL entry the pickers add at index 0. The zone and unit pickers
     * only check for the empty string.
     */
    String url, selZone = "";
    String selUnit = "";
    ArrayList<Zone> wordList;
    String selDistrict = "";
    String selWing = "";
    /**
     * Starts at "1", the first entry of wingsSplitIdList, so a report requested without touching
     * the split picker still sends a split value.
     */
    String selWingSplit = "1";
    String[] wingsSplitNameList = {"\u0d0e\u0d32\u0d4d\u0d32\u0d3e \u0d35\u0d3f\u0d19\u0d4d\u0d19\u0d41\u0d02 \u0d12\u0d30\u0d41\u0d2e\u0d3f\u0d1a\u0d4d\u0d1a\u0d41", "\u0d35\u0d3f\u0d19\u0d4d\u0d19\u0d41\u0d15\u0d7e \u0d2a\u0d4d\u0d30\u0d24\u0d4d\u0d2f\u0d47\u0d15\u0d2e\u0d3e\u0d2f\u0d3f"};
    String[] wingsSplitIdList = {"1", "2"};
    SwipeRefreshLayout mSwipeRefreshLayout;
    ProgressDialog progressDialog;
    AlertDialog alertDialog,alertDialogEdit;
    JSONArray tableInfo,tableRowData,wordListData,userData;
    String[] districtNameList,districtIdList,unitNameList,unitIdList,zoneNameList,zoneIdList;
    ArrayAdapter<String> dataAdapter1;
    MyCommand myCommand;
    Spinner admin_list,wingSpinner;
    ImageView wing_image,district_image,zone_image,unit_image,wing_split_image,period_type_image,department_image;
    /**
     * Holds the text from the most recent report response. The share and copy buttons read it, and
     * the response handler rewrites it.
     */
    public String report_string = "";
    public String report_period = "";
    AdminSpinnerAdapter adminSpinnerAdapter;
    AdminSpinner selAdmin;
    EditText adminMobile,adminName,edit_adminMobile,edit_adminName;
    TextView wing_split_text,period_type_text,wing_text,district_text,zone_text,unit_text,report_heading,report_text,department_text;
    LinearLayout district_lin,wing_split_lin,period_type_lin,zone_lin,unit_lin,wing_lin,get_report_lin,share_lin,copy_lin,clear_fields_lin,department_lin;
    CardView election_card,state_councilors_card,meetings_district,reports_card;
    FloatingActionButton add_btn_district;
    /**
     * These come from the launching intent and are kept separate from district_id, zone_id,
     * unit_id and user_level, which come from the local my_details row.
     */
    String districtId,zoneId,unitId,userLevel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qhls_report_main_page);
        Intent intent = getIntent();
        // Without extras, userLevel stays null, and loadFields calls equals on it.
        if (intent.getExtras() != null)
        {/* Read the values passed by the caller */
            userLevel = intent.getStringExtra("userLevel");
            districtId = intent.getStringExtra("districtId");
            zoneId = intent.getStringExtra("zoneId");
            unitId = intent.getStringExtra("unitId");
        }
        System.out.println("QhlsReportMainPage userLevel passed: " + userLevel);
        System.out.println("districtId passed: " + districtId);
        System.out.println("zoneId passed: " + zoneId);


        // Defaults used when my_details has no columns, so later requests still carry a value for
        // each field.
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
        try
        {
            // The "1=1" condition places no filter on the query; the method returns a single row
            // as one JSON object.
            my_details =  dbController.getTableDataSingleRow("my_details" , "1=1");
            // length() counts the keys in the object, so an empty result skips every read and
            // keeps the defaults above. A missing key throws JSONException, which stops the
            // remaining reads.
            if(my_details.length() > 0){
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
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        System.out.println("user_level: "+user_level);
        try
        {
            // The installed version name replaces the initial value and is sent with every table
            // request built in getTableDetailsForDataFetch.
            app_version = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        toolbarTittle = "QHLS Report";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        // Views must be bound here before anything else runs, because popUpshow and both response
        // handlers write to the TextViews that loadFields assigns.
        loadFields();
        // Swipe refresh layout Defined here.......
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_district);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // post runs the block after the view is attached. getTableDataFromServer only queues a
        // request and returns, so setRefreshing(false) runs almost at once, and the modal progress
        // dialog is what covers the actual download.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                // load data from server here

                System.out.println("inside run ");
                try {
                    getTableDataFromServer("");
                    mSwipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Instead of reloading in place, this starts a new instance with the same four extras and
     * finishes the current one. Any selections and the shown report are therefore lost.
     */
    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        Intent intent = new Intent(getApplicationContext(), QhlsReportMainPage.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps the new instance off the back stack once the user leaves
        // it.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("userLevel", userLevel);
        intent.putExtra("districtId", districtId);
        intent.putExtra("zoneId", zoneId);
        intent.putExtra("unitId", unitId);
        startActivity(intent);
        finish();
    }

    /**
     * Binds the views, sets the rows each user level may use, and attaches all the click handlers.
     * It expects userLevel to be non-null.
     */
    private void loadFields() {

        meetings_district = (CardView) findViewById(R.id.meetings_district);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_zoneslist);

        zone_text = (TextView) findViewById(R.id.zone_text );
        unit_text = (TextView) findViewById(R.id.unit_text );
        district_text = (TextView) findViewById(R.id.district_text );
        wing_text = (TextView) findViewById(R.id.wing_text );
        wing_split_text = (TextView) findViewById(R.id.wing_split_text );
        report_heading = (TextView) findViewById(R.id.report_heading );
        report_text = (TextView) findViewById(R.id.report_text );

        zone_lin = (LinearLayout) findViewById(R.id.zone_lin );
        unit_lin = (LinearLayout) findViewById(R.id.unit_lin );
        district_lin = (LinearLayout) findViewById(R.id.district_lin );
        wing_lin = (LinearLayout) findViewById(R.id.wing_lin );
        wing_split_lin = (LinearLayout) findViewById(R.id.wing_split_lin );
        get_report_lin = (LinearLayout) findViewById(R.id.get_report_lin );
        share_lin = (LinearLayout) findViewById(R.id.share_lin );
        copy_lin = (LinearLayout) findViewById(R.id.copy_lin );
        clear_fields_lin = (LinearLayout) findViewById(R.id.clear_fields_lin );

        district_image = (ImageView) findViewById(R.id.district_image );
        zone_image = (ImageView) findViewById(R.id.zone_image );
        unit_image = (ImageView) findViewById(R.id.unit_image );
        wing_image = (ImageView) findViewById(R.id.wing_image );
        wing_split_image = (ImageView) findViewById(R.id.wing_split_image );
        // Row visibility by level: "1" shows district, zone and unit; "2" fixes the district and
        // shows zone and unit; "3" fixes the zone and shows only unit; "4" hides all three. Any
        // other value leaves the layout's own visibility, and level 4 leaves every selection id
        // empty in the request.
        if(userLevel.equals("1"))
        {
            district_lin.setVisibility(View.VISIBLE);
            zone_lin.setVisibility(View.VISIBLE);
            unit_lin.setVisibility(View.VISIBLE);
        }
        else if(userLevel.equals("2"))
        {
            // Presetting the district lets the zone picker pass its empty-district check even
            // though the district row is hidden.
            selDistrict = districtId;
            district_lin.setVisibility(View.GONE);
            zone_lin.setVisibility(View.VISIBLE);
            unit_lin.setVisibility(View.VISIBLE);

        }
        else if(userLevel.equals("3"))
        {
            // Presetting the zone lets the unit picker open at once. selDistrict stays empty, and
            // the zone row is hidden for this level.
            selZone = zoneId;
            district_lin.setVisibility(View.GONE);
            zone_lin.setVisibility(View.GONE);
            unit_lin.setVisibility(View.VISIBLE);

        }
        else if(userLevel.equals("4"))
        {
            district_lin.setVisibility(View.GONE);
            zone_lin.setVisibility(View.GONE);
            unit_lin.setVisibility(View.GONE);

        }

        district_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The query result is copied into two parallel arrays with an extra leading ALL
                // entry whose id is "0". For example, 3 districts give arrays of length 4, and the
                // district at list index i lands at array index i+1.
                ArrayList<District> districtList = new ArrayList<>();
                try {
                    districtList = dbController.getDistrictsListAsObjFromTable("" , my_details);
                    districtNameList = new String[districtList.size()+1];
                    districtIdList = new String[districtList.size()+1];
                    System.out.println("district list size : "+districtList.size());
                    districtNameList[0]= "ALL DISTRICT";
                    districtIdList[0] = "0";
                    for(int i=0;i<districtList.size();i++){
                        District getUnit = districtList.get(i);
                        districtNameList[i+1] = getUnit.getName();
                        districtIdList[i+1] = getUnit.getId();
                        System.out.println("district: "+getUnit.getName());

                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

                // popUpshow receives these arrays and writes the picked id into selDistrict
                // through its "selDistrict" branch.
                popUpshow("selDistrict",district_text,"\u0d1c\u0d3f\u0d32\u0d4d\u0d32", districtNameList , districtIdList  );
            }
        });

        zone_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty selDistrict is blocked. Picking the ALL DISTRICT entry stores "0",
                // which passes this check, so zones are then queried for district "0".
                if(selDistrict.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "\u0d1c\u0d3f\u0d32\u0d4d\u0d32 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15.", Toast.LENGTH_LONG ).show();
                }
                else {
                    ArrayList<Zone> zoneList = new ArrayList<>();
                    try {
                        // Zones come from the local table that the startup sync fills, so they
                        // reflect whatever the last successful sync stored.
                        zoneList = dbController.getZonesListAsObjFromTable(selDistrict);
                        zoneNameList = new String[zoneList.size() + 1];
                        zoneIdList = new String[zoneList.size() + 1];
                        System.out.println("zones list size : " + zoneList.size());
                        zoneNameList[0] = "ALL ZONES";
                        zoneIdList[0] = "0";
                        for (int i = 0; i < zoneList.size(); i++) {
                            Zone getUnit = zoneList.get(i);
                            zoneNameList[i + 1] = getUnit.getName();
                            zoneIdList[i + 1] = getUnit.getId();
                            System.out.println("zone: " + getUnit.getName());

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    popUpshow("selZone", zone_text, "\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02", zoneNameList, zoneIdList);
                }
            }
        });

        unit_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as the zone picker: only an empty selZone is blocked, so the ALL ZONES
                // id "0" passes and units are queried for zone "0".
                if(selZone.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15.", Toast.LENGTH_LONG ).show();
                }
                else {
                    ArrayList<Unit> unitList = new ArrayList<>();
                    try {
                        // Units are read from the local units table for the chosen zone; the array
                        // is built the same way as the district one, with ALL at index 0.
                        unitList = dbController.getUnitsListAsObjFromTable(selZone);
                        unitNameList = new String[unitList.size() + 1];
                        unitIdList = new String[unitList.size() + 1];
                        System.out.println("units list size : " + unitList.size());
                        unitNameList[0] = "ALL UNITS";
                        unitIdList[0] = "0";
                        for (int i = 0; i < unitList.size(); i++) {
                            Unit getUnit = unitList.get(i);
                            unitNameList[i + 1] = getUnit.getName();
                            unitIdList[i + 1] = getUnit.getId();
                            System.out.println("unit: " + getUnit.getName());

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    popUpshow("selUnit", unit_text, "UNIT", unitNameList, unitIdList);
                }
            }
        });


        wing_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The wing choices are the fixed arrays declared above, so this picker never
                // touches the database.
                popUpshow("selWing", wing_text, "WING", wingsNameList, wingsIdList);
            }
        });
        wing_split_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Writes selWingSplit from the fixed two-entry id list, replacing its initial "1".
                popUpshow("selWingSplit", wing_split_text, "SUMMERY", wingsSplitNameList, wingsSplitIdList);
            }
        });




        // Clearing uses the same restart as onRefresh, so every sel* field returns to its initial
        // value: empty strings, plus "1" for the split.
        clear_fields_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), QhlsReportMainPage.class);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("userLevel", userLevel);
                intent.putExtra("districtId", districtId);
                intent.putExtra("zoneId", zoneId);
                intent.putExtra("unitId", unitId);
                startActivity(intent);
                finish();
            }
        });
        // The request is built from whatever the sel* fields hold at the moment of the click; a
        // JSONException while building the body is only printed.
        get_report_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    getQHLSReportFromServer();
                }
                catch ( JSONException e ) {
                    e.printStackTrace();
                }
            }
        });
        share_lin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Converts ~ to newlines in the stored text. After a successful response that has
                // already been done, so this only changes text that has not yet been converted.
                // The * characters stay in the shared text even though the screen hides them.
                report_string = report_string.replace("~","\n");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // setPackage restricts the send to one app package. If that package is missing,
                // startActivity throws ActivityNotFoundException, which the catch below turns into
                // a toast.
                sendIntent.setPackage("com.whatsapp");        //Added this for directly open whatsapp
                sendIntent.putExtra(Intent.EXTRA_TEXT, report_string);
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });

        copy_lin.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Copies report_string exactly as stored, including any * characters that
                        // are hidden in the on-screen text.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", report_string );
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getApplicationContext(), "QHLS \u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d \u0d15\u0d4b\u0d2a\u0d4d\u0d2a\u0d3f \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41.",Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * A shared chooser for every filter row. types and typesIds must be parallel arrays, because
     * the tapped index picks both the label shown in textView and the id stored in the sel* field
     * named by field.
     */
    private void popUpshow(final String field, final TextView  textView , String title, final String[] types, final String[] typesIds) {
        AlertDialog.Builder builder = new AlertDialog.Builder(QhlsReportMainPage.this);
        builder.setTitle(title);

        builder.setItems(types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                System.out.println("Selected Item: " + types[item]);
                // The chosen label is upper-cased and drawn bold in green, so a chosen row looks
                // different from one still showing its layout text.
                textView.setText(types[item].toUpperCase());
                textView.setTextColor(getResources().getColor(R.color.green1));
                textView.setTypeface(textView.getTypeface() , Typeface.BOLD);

                // Picking a district clears the zone and unit ids, and picking a zone clears the
                // unit id, so a lower filter never outlives its parent. Only the zone label is
                // reset here; unit_text keeps its previous text.
                if(field.equals("selDistrict"))
                {
                    selDistrict = typesIds[item];
                    selZone = "";
                    selUnit = "";

                    zone_text.setText("ALL ZONES");
                } else if (field.equals("selZone"))
                {
                    selZone = typesIds[item];
                    selUnit = "";
                } else if (field.equals("selUnit"))
                {
                    selUnit = typesIds[item];
                } else if (field.equals("selWing"))
                {
                    selWing = typesIds[item];
                } else if (field.equals("selWingSplit"))
                {
                    selWingSplit = typesIds[item];
                }
                System.out.println("Selected selDistrict: " + selDistrict);
                System.out.println("Selected selWing: " + selWing);
                System.out.println("Selected selZone: " + selZone);
                dialog.dismiss();

            }

        });
        builder.show();
    }
    /**
     * Builds the descriptor for one table in the sync request. A fullSync of "Y" sends an empty
     * lastModTime, and any other value sends the table's last local update time; onCreate passes
     * "", so the startup sync uses the stored time. districtId comes from the intent extras, and
     * the zone, unit and meeting_level keys are always sent empty.
     */
    private JSONObject getTableDetailsForDataFetch(String fullSync, String tableName) throws JSONException {
        JSONObject tableDetails = new JSONObject();
        String lastModTime ;
        // The stored time is read even for a full sync, where it is then ignored.
        String lastTableUpdatedTime = dbController.getLastTableUpdatedTime(tableName);
        tableDetails.put("table",tableName);
        if(fullSync.equals("Y")) {
            lastModTime = "";

        }
        else
        {
            lastModTime = lastTableUpdatedTime;
        }
        tableDetails.put("lastModTime",lastModTime);
        tableDetails.put("limit","");
        tableDetails.put("app_version",app_version);
        tableDetails.put("districtId",districtId);
        tableDetails.put("zoneId","");
        tableDetails.put("unitId","");
        tableDetails.put("meeting_level","");

        return tableDetails;
    }
    /**
     * Shows a modal progress dialog, builds a one-element userData array from the user's local
     * details and the current sel* filters, and posts it. The response callbacks fill the heading
     * and report views or report an error.
     */
    private void getQHLSReportFromServer() throws JSONException {

        myCommand = new MyCommand(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
        // The second setProgressStyle call replaces this one, so a spinner is shown.
        // setCancelable(false) means only the request callbacks dismiss the dialog.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        url= dbController.getTableDataSingleField("parameters", "value" , " name='URL' ");
        url = "http://192.168.43.233/orgPortal/apis/";
        url = "http://web.orgportal.example/apis/";
        url = "https://apis.orgportal.example/";
        // The report path is appended to the base address assigned just above.
        url += "qhls/getQHLSReport.php";

        // userLevel here is user_level from the local table, not the userLevel extra that controls
        // which rows are shown. The filter ids are sent as they are, so an empty string means not
        // chosen and "0" means the ALL entry.
        JSONObject oneObject = new JSONObject();
        oneObject.put("userLevel", user_level);
        oneObject.put("userId", userId);
        oneObject.put("mobile", mobile);
        oneObject.put("wing", selWing);
        oneObject.put("wingSplit", selWingSplit);
        oneObject.put("districtId", selDistrict);
        oneObject.put("zoneId", selZone);
        oneObject.put("unitId", selUnit);

        System.out.println("selDistrict: " + districtId);
        System.out.println("selWing: " + wing);

        userData = new JSONArray();
        userData.put(oneObject);

        // Volley calls getParams to form-encode the POST body and delivers the response or the
        // error on the main thread, where the views below are updated.
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println("getQHLSReportFromServer meeting response: " + response);
                        try {
                            // The response must be a JSON object with success, errorCode,
                            // report_string and report_heading. If any is missing, the inner catch
                            // is reached and the report views stay unchanged.
                            JSONObject jsonObj = new JSONObject(response);
                            int total = 1;
                            System.out.println("total:"+total);
                                System.out.println("oneObject:"+jsonObj);
                                try {
                                    String success = jsonObj.getString("success");
                                    String errorCode = jsonObj.getString("errorCode");
                                    // report_string is overwritten before success is checked, so
                                    // after a failure, share and copy send whatever text the
                                    // server returned in that field.
                                    report_string = jsonObj.getString("report_string");
                                    String report_heading_string = jsonObj.getString("report_heading");
                                    System.out.println("success: "+success);
                                    System.out.println("report_string: "+report_string);
                                    DBController dbController = new DBController(getApplicationContext());
                                    // On success the heading is shown in green. ~ is turned into
                                    // newlines in the stored text, and * is removed only from what
                                    // is displayed.
                                    if(success.equals("1"))
                                    {
                                        System.out.println("Success Loading");
                                        progressDialog.dismiss();

                                        System.out.println("After Loading download_progress_bar");
                                        report_heading.setText(report_heading_string.toString());
                                        report_heading.setTextColor(getResources().getColor(R.color.green1));
                                        report_string = report_string.replace("~","\n");
                                        report_text.setText(report_string.replace("*",""));
                                        report_text.setVisibility(View.VISIBLE);
                                    }
                                    else{
                                        System.out.println("Not Loaded");
                                        Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                                        // On failure the errorCode is turned into a message
                                        // through DBController and shown in place of a report.
                                        report_text.setText(dbController.getErrorMessageForErrorCodes(errorCode));
                                        report_text.setVisibility(View.VISIBLE);
                                    }
                                    System.out.println("after Data insertTableDataFromServer *************** ");
                                } catch (JSONException e) {
                                    System.out.println("exception:  "+e.getMessage());
                                    System.out.println("exception:  "+e.getStackTrace());
                                }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This final dismiss runs for every parse outcome, including both
                        // JSONException paths, so the modal dialog is closed even when success is
                        // missing.
                        progressDialog.dismiss();

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String resp = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + resp);
                        new JSONObject(resp);

                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }


                }
                Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // the POST parameters:
                System.out.println("getQHLSReportFromServer userData:"+userData.toString());
                params.put("userData", userData.toString());
                params.put("mobile", mobile);
                return params;

            }

        };
        // Volley's DefaultRetryPolicy takes the initial timeout in milliseconds, the retry count
        // and the backoff multiplier. That gives a first attempt of 500,000 ms and one retry at
        // 500,000 + 500,000 × 1.0 = 1,000,000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        // A new MyCommand is created for each request; add must come before execute so that the
        // request is included.
        myCommand.add(stringRequest);
        myCommand.execute();

    }
    /**
     * Syncs the districts, zones and units tables, requested in that order as three descriptors
     * from getTableDetailsForDataFetch. If any table has rows, all three returned arrays are
     * stored locally for the pickers.
     */
    private void getTableDataFromServer(String fullSync) throws JSONException {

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


        url= dbController.getTableDataSingleField("parameters", "value" , " name='URL' ");
        url = "https://apis.orgportal.example/";
        // The base-tables path is appended to the base address assigned just above.
        url += "base_tables/getBaseTablesData_1.php";
        userData = new JSONArray();
        userData.put(getTableDetailsForDataFetch(fullSync, "districts"));
        userData.put(getTableDetailsForDataFetch(fullSync, "zones"));
        userData.put(getTableDetailsForDataFetch(fullSync, "units"));

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println("getTableDataFromServer response: " + response);
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            int total = 1;
                            System.out.println("total:" + total);

                            System.out.println("oneObject:" + jsonObj);
                            try {
                                // success arrives as an array, and its first object carries the
                                // success flag. An empty array throws JSONException, which the
                                // inner catch handles.
                                JSONArray jsonArrayLoginDetails = jsonObj.getJSONArray("success");
                                JSONObject oneObjSucc = jsonArrayLoginDetails.getJSONObject(0);
                                String success = oneObjSucc.getString("success");
                                System.out.println("success: " + success);
                                DBController dbController = new DBController(getApplicationContext());
                                if (success.equals("1")) {
                                    System.out.println("Success Loading");
                                    // All three arrays must be present or JSONException skips the
                                    // insert. Storing happens only when their combined length is
                                    // above zero: counts 0+0+0 store nothing, while 2+0+0 passes
                                    // all three arrays, the two empty ones included.
                                    int districtCount = jsonObj.getJSONArray("districts").length();
                                    int zoneCount = jsonObj.getJSONArray("zones").length();
                                    int unitCount = jsonObj.getJSONArray("units").length();
                                    int totalCount = districtCount+zoneCount+unitCount;

                                    if(totalCount>0)
                                    {
                                        System.out.println("json: count greater than zero:" );

                                        // The three tables are handed to DBController one after
                                        // another; these are the tables the district, zone and
                                        // unit pickers later query.
                                        dbController.insertTableDataFromServerNoSyncStatus("districts", jsonObj.getJSONArray("districts"));
                                        dbController.insertTableDataFromServerNoSyncStatus("zones", jsonObj.getJSONArray("zones"));
                                        dbController.insertTableDataFromServerNoSyncStatus("units", jsonObj.getJSONArray("units"));

                                        progressDialog.dismiss();

                                        System.out.println("After Loading download_progress_bar");
                                    }
                                } else {
                                    System.out.println("Not Loaded");
                                    Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                                }
                                System.out.println("after Data insertTableDataFromServer *************** ");
                            } catch (JSONException e) {
                                System.out.println("Error in Json ");
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            System.out.println("Error in Json 111 ");
                            e.printStackTrace();
                        }
                        // As in the report handler, this dismiss covers the paths above that do
                        // not close the dialog themselves, such as a total count of zero or a
                        // parse failure.
                        progressDialog.dismiss();

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String resp = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + resp);
                        new JSONObject(resp);

                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }


                }
                Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // the POST parameters:
                System.out.println("getTableDataFromServer userData:" + userData.toString());
                System.out.println("getTableDataFromServer mobile:" + mobile);
                params.put("userData", userData.toString());
                params.put("mobile", mobile);
                return params;

            }

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        myCommand.add(stringRequest);
        myCommand.execute();

    }
    /**
     * Reloads zones for the given district from the local table into zoneList and tells mAdapter
     * to redraw. If the query throws, wordList keeps its previous contents, and those are copied
     * instead.
     */
    private void fetchZonesList(String selDistrict) {
        System.out.println("districtId : " + selDistrict);
        System.out.println("zone_id : " + zone_id);
        try {
            wordList = dbController.getZonesListAsObjFromTable(selDistrict);
            if (wordList.size() <= 0 ) {
                System.out.println("Zone size is zero : " );
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // clear then addAll replaces the contents of the list in place, so the adapter sees the
        // new rows when notifyDataSetChanged is called.
        zoneList.clear();
        zoneList.addAll(wordList);
        mAdapter.notifyDataSetChanged();
        int storesCount = zoneList.size();
    }


    /**
     * The action-bar up arrow, enabled in onCreate, finishes this activity and returns to whatever
     * screen is below it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }



        return super.onOptionsItemSelected(item);

    }

    /**
     * Returns true without inflating a menu resource, so the bar shows no menu items of its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    /**
     * Back closes the page through finish() without calling the superclass method.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, PrimaryListPage.class);
        finish();

    }
}
