/*
 * Shows one district's page: its name, zone count, the admin list for the signed-in user's wing,
 * and the district's zones, all read from the local database through DBController. The user's
 * profile row from my_details decides what is shown; district-level users ("1") also get election,
 * report and admin-editing actions. Adding, updating or deleting an admin writes the local row
 * first, then posts that row to the server in sendAdminDetailsToServer. The reply either records
 * the server's id and srlNo or rolls the local change back. The fields callFrom ("A", "U" or "D")
 * and processing ("Y" while a request is in flight) carry state between the dialog buttons, the
 * upload, the response handler and handleUploadFailure.
 */
package com.zenretia;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
 * Implements OnRefreshListener so the swipe container registered in onCreate calls onRefresh on a
 * pull-down gesture.
 */
public class DistrictPage extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{
    private RecyclerView recyclerView;
    /**
     * Backing list shared with mAdapter; fetchZonesList clears and refills this same object so the
     * adapter keeps pointing at it, and the item click handler indexes it by adapter position.
     */
    private List<Zone> zoneList;
    /**
     * Holds the zones read from the database; fetchZonesList copies its contents into zoneList.
     */
    ArrayList<Zone> wordList;

    private AdapterCommon mAdapter;

    FloatingActionButton add_btn_district;
    CardView  wisdomCard,youthCard,studentsCard,reports_card,pre_election_report_card,election_card,
            state_councilors_card;


    DBController dbController;
    ProgressDialog progressDialog;
    /**
     * Single profile row of the local my_details table, read once in onCreate; saveAdminDetails
     * reads userId, wing and wing_desc from it again at save time.
     */
    JSONObject my_details=null;
    private ActionBar toolbar;
    String toolbarTittle="Wisdom Guide";
    /**
     * Fallback version string, replaced in onCreate by the installed versionName and sent to the
     * server with every admin upload.
     */
    String app_version="0.9.0";
    /**
     * Rebuilt by each upload and read later by the request's getParams when Volley builds the
     * body, so a newer upload replaces what an older queued request would send.
     */
    JSONArray tableInfo,tableRowData;
    MyCommand myCommand;

    TextView districtNameText,zoneCount,no_zones_error,wisdomAdminList,youthAdminList,studentsAdminList,
             edit_admin_error, add_admin_error, heading_add_admin, wisdomCardSpacing, youthCardSpacing;
    AlertDialog alertDialog,alertDialogEdit;
    SwipeRefreshLayout mSwipeRefreshLayout;
    EditText adminName,adminMobile,edit_adminName,edit_adminMobile;
    /**
     * Profile values used for visibility and permission checks; onCreate sets defaults first so
     * the equals calls below work even when the profile row is empty.
     */
    String district_id,legal_flag,mobile,zone_id,unit_id,wing,user_level,user_sublevel,userId,districtId;
    ImageView sync_status_wisdom,sync_status_youth,sync_status_student,load_pre_election_report,
            image_reports_list;

    AdminSpinnerAdapter adminSpinnerAdapter;
    /**
     * Error code returned by the server for a rejected admin row, mapped to a message through
     * getErrorMessageForErrorCodes.
     */
    String errorCode="";
    /**
     * Captured when an admin is picked in the edit dialog; written back with RE_UPDATE when the
     * server rejects a change or a delete upload fails.
     */
    String adminMobileOldValue="",adminNameOldValue="",modifiedatOldValue="";
    /**
     * callFrom records which action started the upload ("A" add, "U" update, "D" delete);
     * processing is "Y" while that action's request is pending, and the dialog buttons ignore taps
     * until it is cleared.
     */
    String callFrom = "",processing="";

    LinearLayout election_attendance,election_exec;
    TextView pre_election_report_heading,election_card_heading;
    Spinner    wingSpinner;
    AdminSpinner selAdmin;
    ArrayAdapter<String> dataAdapter1;
    Spinner admin_list;

    /**
     * Four wing labels; the tapped index, 0 to 3, is sent unchanged as the wing value to the state
     * councilor and council attendance screens.
     */
    final String[] wingsDisCouncil = {
            "\u0d2e\u0d41\u0d34\u0d41\u0d35\u0d7b", "വിസ്‌ഡം", "യൂത്ത് വിഭാഗം", "വിദ്യാർത്ഥി വിഭാഗം"};
    /**
     * Three wing labels for the executive list; the index is shifted by one before it is sent, so
     * these map to codes 1 to 3.
     */
    final String[] wingsDisExec = {
            "വിസ്‌ഡം", "യൂത്ത് വിഭാഗം", "വിദ്യാർത്ഥി വിഭാഗം"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.district_page);
        // The district to display comes from the launching intent's "districtId" extra and is used
        // in every database query and report URL below.
        districtId=getIntent().getStringExtra("districtId").toString();
        // Defaults used when the profile row is missing or unreadable: no user, level and wing
        // "0"/empty, legal_flag "N".
        userId="";
        legal_flag="N";
        mobile="";
        district_id="0";
        zone_id="0";
        unit_id="0";
        user_level="0";
        user_sublevel="0";
        wing="";


        dbController = new DBController(this);
        try {
            // The "1=1" condition selects from my_details without filtering; the length check
            // below skips copying when the returned object has no keys.
            my_details=dbController.getTableDataSingleRow("my_details","1=1");
            if(my_details.length()>0){
               userId=my_details.getString("userId");
               legal_flag=my_details.getString("legal_flag");
               mobile=my_details.getString("mobile");
                district_id=my_details.getString("district_id");
                zone_id=my_details.getString("zone_id");
                unit_id=my_details.getString("unit_id");
                user_level=my_details.getString("user_level");
                user_sublevel=my_details.getString("user_sublevel");
                wing=my_details.getString("wing");
            }
        } catch (JSONException e) {
            // A missing key stops the copying at that key, so fields read before it keep profile
            // values and the rest keep the defaults set above.
            e.printStackTrace();
        }
        System.out.println("user_level: "+user_level);
        // Reads the installed versionName so uploads report the running build; on lookup failure
        // the field initialiser's value stays.
        PackageManager manager = this.getApplicationContext().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    this.getApplicationContext().getPackageName(), 0);
            app_version=info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        toolbarTittle="ജില്ലാ പേജ്";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        // The up arrow is handled in onOptionsItemSelected, which finishes this activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        recyclerView = (RecyclerView)findViewById(R.id.recycler_view_zoneslist);
        wisdomCard = (CardView) findViewById(R.id.wisdomCard);
        youthCard = (CardView) findViewById(R.id.youthCard);
        studentsCard = (CardView) findViewById(R.id.studentsCard);
        wisdomCardSpacing = (TextView) findViewById(R.id.wisdomCardSpacing);
        youthCardSpacing = (TextView) findViewById(R.id.youthCardSpacing);
        districtNameText = (TextView) findViewById(R.id.districtNameText);
        zoneCount = (TextView) findViewById(R.id.zoneCount);
        wisdomAdminList = (TextView) findViewById(R.id.wisdomAdminList);
        youthAdminList = (TextView) findViewById(R.id.youthAdminList);
        studentsAdminList = (TextView) findViewById(R.id.studentsAdminList);
        sync_status_wisdom = (ImageView) findViewById(R.id.sync_status_wisdom);
        sync_status_youth = (ImageView) findViewById(R.id.sync_status_youth);
        sync_status_student = (ImageView) findViewById(R.id.sync_status_student);
        no_zones_error = (TextView) findViewById(R.id.no_zones_error);
        // Hidden until fetchZonesList finds the zone list empty.
        no_zones_error.setVisibility(View.GONE);
        // Needs the card, text and sync icon views found above, so it has to run after these
        // findViewById calls.
        loadAdminCards();
        //===========================add Admin ===============================
        add_btn_district = (FloatingActionButton) findViewById(R.id.add_btn_district);
        // Each open resets processing, the error text and both inputs, so a previous attempt
        // leaves nothing behind; alertDialog itself is built by loadAddAdminWindow below, before
        // any tap can arrive.
        add_btn_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                processing="";
                add_admin_error.setVisibility(View.GONE);
                adminName.setText(""); adminMobile.setText("");
                alertDialog.show();
            }
        });

        // Also shows or hides add_btn_district by user level, so it must run after the button is
        // found.
        loadAddAdminWindow();
        editAdminWindow();
        loadElectionDetailsCards();
        //========================== swipeRefresh==================
        mSwipeRefreshLayout =(SwipeRefreshLayout)findViewById(R.id.swipe_container_district);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

         // Posting delays the zone load until the swipe container is attached; the spinner is
         // switched on and off within the same run because loadRecyclerView reads the local
         // database synchronously.
         mSwipeRefreshLayout.post(new Runnable() {
                                             @Override
                                             public void run() {
                                                 mSwipeRefreshLayout.setRefreshing(true);
                                                    System.out.println("inside run ");
                                                 loadRecyclerView();
                                                 mSwipeRefreshLayout.setRefreshing(false);

                                             }
                                         }
        );


    }//onCreate

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {
            getTableDataFromServer();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Finds the election and report views, shows the pre-election, reports and election cards only
     * for level "1", and wires their click handlers; each handler checks the level again before
     * acting.
     */
    public void loadElectionDetailsCards(){

        pre_election_report_card=(CardView) findViewById(R.id.pre_election_report_card);
        election_card=(CardView) findViewById(R.id.election_card);
        reports_card=(CardView) findViewById(R.id.reports_card);
        state_councilors_card=(CardView) findViewById(R.id.state_councilors_card);

        pre_election_report_card.setVisibility(View.GONE);
        reports_card.setVisibility(View.GONE);
        election_card.setVisibility(View.GONE);
        pre_election_report_heading=(TextView) findViewById(R.id.pre_election_report_heading);
        election_card_heading=(TextView) findViewById(R.id.election_card_heading);
        load_pre_election_report=(ImageView) findViewById(R.id.load_pre_election_report);
        election_attendance=(LinearLayout) findViewById(R.id.election_attendance);
        election_exec=(LinearLayout) findViewById(R.id.election_exec);

        image_reports_list=(ImageView) findViewById(R.id.image_reports_list);

        // Level "1" is the district level here; any other level keeps these three cards hidden,
        // while state_councilors_card stays visible for everyone.
        if((user_level.equals("1"))){
            pre_election_report_card.setVisibility(View.VISIBLE);
            reports_card.setVisibility(View.VISIBLE);
            election_card.setVisibility(View.VISIBLE);
        }

        if(user_level.equals("1")){
            pre_election_report_heading.setText("ജില്ലാ പ്രീ ഇലക്ഷൻ റിപ്പോർട്ട്");
            election_card_heading.setText("ജില്ലാ ഇലക്ഷൻ");
        }


        // Opens the district pre-election report for the shown district; taps from other levels do
        // nothing.
        load_pre_election_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(user_level.equals("1")){
                    Intent intent =new Intent(getApplicationContext(),DistrictPreElectionReport.class);
                    intent.putExtra("districtId",districtId);
                    startActivity(intent);
                }
            }
        });


        // Unlike the other handlers, this one has no level check; the wing picker decides which
        // extras are sent.
        state_councilors_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpWingsForStateCouncilorsPage();
            }
        });

        election_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(user_level.equals("1")){
                  popUpWingsForDistrictCouncilAttendance();
                }
            }
        });

        election_exec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(user_level.equals("1")){
                   popUpWingsForDistrictExecutive();
                }
            }
        });

        image_reports_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(user_level.equals("1")){
                    // The order of these four labels fixes the index that popUpReports maps to a
                    // report URL, so entries must stay aligned with its which branches.
                    final String[] myTaskList = new String[]{"മണ്ഡലം തിരിച്ചുള്ള ജില്ല കൗൺസിലർമാരുടെ ലിസ്റ്റ് (pdf)",
                            "വിഭാഗം തിരിച്ചുള്ള ജില്ല കൗൺസിലർമാരുടെ ലിസ്റ്റ് (pdf)",
                            "ജില്ലയിൽ നിന്നുള്ള സംസ്ഥാന കൗൺസിലർമാർ (pdf)",
                            "ജില്ലയിൽ നിന്നുള്ള സംസ്ഥാന കൗൺസിലർമാർ (excel)"};

                    popUpReports(myTaskList);
                }

            }
        });

    }//loadElectionDetailsCards

    /**
     * Lets the user pick a wing, then opens WebViewStateCouncilors with that wing's index as a
     * string ("0" to "3") and fixed request codes user_level_req "1" and list_req "2".
     */
    private void popUpWingsForStateCouncilorsPage() {
        System.out.println("popUpWingsForStateCouncilorsPage");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("വിഭാഗം സെലക്ട് ചെയ്യുക");
        builder.setItems(wingsDisCouncil, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected wing Name: "+wingsDisCouncil[which]);

                Intent intent;
                intent = new Intent(getApplicationContext(), WebViewStateCouncilors.class);
                // Levels "1", "2" and "3" put identical extras; any other level sends no zoneId or
                // districtId at all.
                if(user_level.equals("1")){
                    intent.putExtra("zoneId","");
                    intent.putExtra("districtId",districtId);
                }else if(user_level.equals("2")){
                    intent.putExtra("zoneId","");
                    intent.putExtra("districtId",districtId);
                }else if(user_level.equals("3")){
                    intent.putExtra("zoneId","");
                    intent.putExtra("districtId",districtId);
                }
                intent.putExtra("unitId","");
                intent.putExtra("wing",String.valueOf(which));
                intent.putExtra("mobile",mobile);
                intent.putExtra("user_level_req","1");
                intent.putExtra("list_req","2");
                startActivity(intent);
                dialog.dismiss();

            }
        });

        AlertDialog levelAlert = builder.create();
        levelAlert.show();

    }// popUpWingsForStateCouncilorsPage

    /**
     * Opens DistrictStateCouncilAttendance for the chosen wing index ("0" to "3") of this
     * district, always with user_level_selected "2".
     */
    private void popUpWingsForDistrictCouncilAttendance() {
        System.out.println("popUpWings");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("വിഭാഗം സെലക്ട് ചെയ്യുക");
        builder.setItems(wingsDisCouncil, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected wing Name: "+wingsDisCouncil[which]);

                    Intent intent;
                    intent = new Intent(getApplicationContext(), DistrictStateCouncilAttendance.class);
                    intent.putExtra("wing_selected",String.valueOf(which));
                    intent.putExtra("districtId",districtId);
                    intent.putExtra("user_level_selected","2");

                    startActivity(intent);


                dialog.dismiss();

            }
        });

        AlertDialog levelAlert = builder.create();
        levelAlert.show();

    }//popUpWingsForDistrictCouncilAttendance

    /**
     * Opens DistrictCouncilExecutiveMembers for this district with a wing code derived from the
     * tapped label.
     */
    private void popUpWingsForDistrictExecutive() {
        System.out.println("popUpWings");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("വിഭാഗം സെലക്ട് ചെയ്യുക");
        builder.setItems(wingsDisExec, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected wing Name: "+wingsDisExec[which]);
                    Intent intent;
                    // Tapping the first label (which 0) sends wing_selected "1"; the last (which
                    // 2) sends "3".
                    intent = new Intent(getApplicationContext(), DistrictCouncilExecutiveMembers.class);
                    // wing codes for the executive list start at 1
                    intent.putExtra("wing_selected",String.valueOf(which+1));
                    intent.putExtra("districtId",districtId);

                    startActivity(intent);
                dialog.dismiss();


            }
        });

        AlertDialog levelAlert = builder.create();
        levelAlert.show();

    }//popUpWingsForDistrictExecutive

    /**
     * Shows the report labels and turns the tapped index into a download: the base URL from the
     * parameters table plus a PDF or Excel endpoint, and a file name built from the district name.
     */
    private void popUpReports(final String[] myTaskList) {
        System.out.println("popUpReports");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");
        builder.setItems(myTaskList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Member Nme: "+myTaskList[which]);

                    String url="";
                    String url_path="";
                    String filename="";
                     // Base server URL stored as the parameter named URL; the same value is used
                     // for uploads in sendAdminDetailsToServer.
                     url_path = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");

                    // URL and file name are filled only for level "1"; for other levels both stay
                    // empty strings but the permission check and DownloadTask still run.
                    if(which==0) {
                        String districtName="";
                        if (user_level.equals("1")) {
                                districtName=dbController.getTableDataSingleField("districts","name","id="+districtId);
                            // For district 7 this becomes url_path +
                            // "pdf/printDistrictCouncilListDistrict.php?district_id=7&wing=ALL&mobile="
                            // followed by the user's mobile, saved as "DistrictCouncilors_" plus
                            // the district name plus ".pdf".
                            url = url_path + "pdf/printDistrictCouncilListDistrict.php?district_id="+districtId+"&wing=ALL&mobile="+mobile;
                            filename="DistrictCouncilors_"+districtName+".pdf";
                        }

                        // When permission is missing, the system request is shown and nothing is
                        // downloaded; the user has to pick the report again after granting it.
                        if (isStoragePermissionGranted()) {
                            new DownloadTask(DistrictPage.this, url, filename);
                        }

                    }else if(which==1) {
                        String districtName="";
                        if (user_level.equals("1")) {
                            districtName=dbController.getTableDataSingleField("districts","name","id="+districtId);
                            // Both s and e take the same districtId, so the list covers this
                            // district only; the file name matches the first report's.
                            url =url_path + "pdf/printStateDistrictCouncilList.php?s="+districtId+"&e="+districtId+"&wing=ALL&mobile="+mobile;
                            filename="DistrictCouncilors_"+districtName+".pdf";
                        }

                        if (isStoragePermissionGranted()) {
                            new DownloadTask(DistrictPage.this, url, filename);
                        }

                    }else if(which==2) {
                        String districtName="";
                        if (user_level.equals("1")) {
                            districtName=dbController.getTableDataSingleField("districts","name","id="+districtId);
                            // Same s and e pattern as above, saved under a StateCouncilors_
                            // prefix.
                            url = url_path + "pdf/printStateCouncilorsListDistrictLevel.php?s="+districtId+"&e="+districtId+"&wing=ALL&mobile="+mobile;
                            filename="StateCouncilors_"+districtName+".pdf";
                        }

                        if (isStoragePermissionGranted()) {
                            new DownloadTask(DistrictPage.this, url, filename);
                        }

                    }else if(which==3) {
                        String districtName="";
                        if (user_level.equals("1")) {
                            districtName=dbController.getTableDataSingleField("districts","name","id="+districtId);
                            // Excel variant of the previous report, saved with an .xls extension.
                            url = url_path + "excel/stateCouncilorsDistrictLevel.php?s="+districtId+"&e="+districtId+"&wing=ALL&mobile="+mobile;
                            filename="StateCouncilors_"+districtName+".xls";
                        }

                        if (isStoragePermissionGranted()) {
                            new DownloadTask(DistrictPage.this, url, filename);
                        }

                    }

                dialog.dismiss();

            }
        });

        AlertDialog levelAlert = builder.create();
        levelAlert.show();

    }// popUpReports

    /**
     * Returns true on API levels below 23, where install-time grants apply, or when external
     * storage writing is granted; otherwise asks for storage plus both location permissions with
     * request code 0 and returns false at once.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            System.out.println("isStoragePermissionGranted ");
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(AppSignatureHelper.TAG, "Permission is there");
                return true;
            } else {

                System.out.println("isStoragePermissionGranted : No per");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);

                Log.v(AppSignatureHelper.TAG, "No Permission");
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(AppSignatureHelper.TAG, "Permission is granted");
            System.out.println("isStoragePermissionGranted sdk<23");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("onRequestPermissionsResult ");
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            Log.v(AppSignatureHelper.TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);

        }
    }

    /**
     * Turns the swipe indicator off; nothing is fetched from the server here.
     */
    private void getTableDataFromServer() throws JSONException {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Creates a fresh list and adapter, attaches them, then fills the list from the database; the
     * divider and touch listener are added on every call, not replaced.
     */
    private void loadRecyclerView() {
        zoneList = new ArrayList<>();
        // The adapter receives the profile row and level along with the "zones" mode string.
        mAdapter = new AdapterCommon(DistrictPage.this,my_details,user_level,"zones");
        mAdapter.setZoneList(zoneList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DistrictPage.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(DistrictPage.this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Runs after setAdapter so notifyDataSetChanged inside fetchZonesList reaches the attached
        // adapter.
        fetchZonesList(districtId);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ..."+":"+position);
            }
            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ..."+":"+position);
            }
            @Override
            public void onClick(View view, final int position) {
                System.out.println("onClick line 96 ..."+":"+position);

                // Negative positions are ignored, so only a tap on a real zone row opens a page.
                if (position >= 0) {

                    Zone zone = zoneList.get(position);
                    System.out.println(" zone.getName() : " + zone.getName());

                    Intent intent;
                    intent = new Intent(getApplicationContext(), ZonalPage.class);
                    // ZonalPage receives the tapped zone's id; swipes and long presses only log or
                    // do nothing.
                    intent.putExtra("zoneId", zone.getId());
                    startActivity(intent);
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }


    /**
     * Builds the add-admin dialog once and reuses it on every FAB tap; the buttons get null
     * listeners here and real ones in onShow.
     */
    private void loadAddAdminWindow() {
        final View subView = LayoutInflater.from(DistrictPage.this).inflate(R.layout.add_admin_prompt, null);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        heading_add_admin=subView. findViewById(R.id.heading_add_admin);
        heading_add_admin.setText("ജില്ലാ അഡ്മിനെ ചേർക്കുക");
        builder1.setView(subView);

        adminName = subView.findViewById(R.id.adminName);
        adminMobile = subView.findViewById(R.id.adminMobile);
        add_admin_error = subView.findViewById(R.id.add_admin_error);
        builder1.setPositiveButton("ADD", null);
        builder1.setNegativeButton("CANCEL", null);
        alertDialog = builder1.create();
        // Replacing the positive button's click listener after show stops AlertDialog's default
        // dismiss, so the dialog stays open while validation errors are displayed.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button buttonOk = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            System.out.println("BUTTON_POSITIVE clicked");
                            // Spaces and plus signs are stripped before validation, so "98765
                            // 43210" becomes ten digits and passes, while "+91 9876543210" becomes
                            // twelve and fails the length check.
                            adminMobile.setText(adminMobile.getText().toString().replace(" ", ""));
                            adminMobile.setText(adminMobile.getText().toString().replace("+", ""));
                            if (adminName.getText().toString().equals("")) {
                                System.out.println("adminName is null");
                                add_admin_error.setVisibility(View.VISIBLE);
                                add_admin_error.setText(adminName.getHint() + " എഴുതുക");
                            } else if (adminMobile.getText().toString().equals("")) {
                                add_admin_error.setVisibility(View.VISIBLE);
                                add_admin_error.setText(adminMobile.getHint() + " എഴുതുക");
                            } else if (adminMobile.getText().toString().length()!=10) {
                                add_admin_error.setVisibility(View.VISIBLE);
                                add_admin_error.setText(adminMobile.getHint() + " 10 അക്കം എഴുതുക");
                            } else {
                                // The flag blocks a second save while the first upload is pending;
                                // it is cleared by the response handler, handleUploadFailure or
                                // Cancel.
                                if(!processing.equals("Y")) {
                                  processing="Y";
                                    saveAdminDetails();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                Button buttonCancel = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the flag on cancel lets the next opening of the dialog save
                        // again even if a reply never came.
                        processing="";
                        alertDialog.cancel();
                    }
                });

            }
        });

        // Only district-level users ("1") can add admins; the FAB is hidden for others.
        if(user_level.equals("1")){
            add_btn_district.show();
        }else {
            add_btn_district.hide();
        }

    }

    private void editAdminWindow() {
        if(user_level.equals("1")){
                    wisdomCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                youthCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                studentsCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        }



    }

    /**
     * Builds a new edit dialog for the given wing, listing that wing's level-"2" admins of this
     * district; the chosen admin fills the inputs and its current values are kept for rollback.
     */
    private void populateEditAdminBox(String wing) {
        System.out.println("populateEditAdminBox ");
        processing="";
        final View subView = LayoutInflater.from(DistrictPage.this).inflate(R.layout.edit_admin_prompt, null);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setView(subView);
        admin_list=subView.findViewById(R.id.admin_list);
        edit_adminName = subView.findViewById(R.id.edit_adminName);
        edit_adminMobile = subView.findViewById(R.id.edit_adminMobile);
        edit_admin_error = subView.findViewById(R.id.edit_admin_error);

        ArrayList<AdminSpinner> admins = new ArrayList<AdminSpinner>();
        try {
            // On a JSONException the list stays empty and the dialog is never shown.
            admins=dbController.getAdminListForSpinner(wing, "2",districtId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With two or more admins a spinner chooses one; with exactly one the spinner and its
        // heading are hidden and that admin is used directly.
        if (admins.size() > 1) {
            adminSpinnerAdapter = new AdminSpinnerAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, admins);

            adminSpinnerAdapter.setDropDownViewResource(R.layout.spinner_layout);
            admin_list.setAdapter(adminSpinnerAdapter);
            admin_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent,
                                           View view, int position, long id) {
                    selAdmin = adminSpinnerAdapter.getItem(position);
                    System.out.println("in login adapter : selDistrict position:" + position+"id: "+id);
                    System.out.println("Selected admin id:" + selAdmin.getSrlNo()+"Name: " + selAdmin.getName());
                    System.out.println("Selected added_by:" + selAdmin.getAdded_by());
                    edit_adminName.setText(selAdmin.getName());
                    edit_adminMobile.setText(selAdmin.getMobile());
                    // Saved before any edit so a rejected update or failed delete can restore them
                    // through RE_UPDATE.
                    adminMobileOldValue=selAdmin.getMobile();
                    adminNameOldValue=selAdmin.getName();
                    modifiedatOldValue=selAdmin.getModified_at();

                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                    return;
                }
            });
        } else if (admins.size() == 1) {
            selAdmin = admins.get(0);
            TextView admin_list_heading=subView.findViewById(R.id.admin_list_heading);
            admin_list_heading.setVisibility(View.GONE);
            admin_list.setVisibility(View.GONE);
            System.out.println("Selected admin id:" + selAdmin.getSrlNo()+"Name: " + selAdmin.getName());
            System.out.println("Selected added_by:" + selAdmin.getAdded_by());
            edit_adminName.setText(selAdmin.getName());
            edit_adminMobile.setText(selAdmin.getMobile());
            adminMobileOldValue=selAdmin.getMobile();
            adminNameOldValue=selAdmin.getName();
            modifiedatOldValue=selAdmin.getModified_at();

        }

        builder1.setPositiveButton("UPDATE", null);
        builder1.setNegativeButton("DELETE", null);
        builder1.setNeutralButton("CANCEL", null);
        alertDialogEdit = builder1.create();
        alertDialogEdit.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button buttonPositive = alertDialogEdit.getButton(AlertDialog.BUTTON_POSITIVE);
                buttonPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            try {
                                edit_adminMobile.setText(edit_adminMobile.getText().toString().replace(" ", ""));
                                edit_adminMobile.setText(edit_adminMobile.getText().toString().replace("+", ""));

                                // Update checks only for empty name and mobile; it has no
                                // ten-digit rule like the add dialog, though spaces and plus signs
                                // are stripped the same way.
                                if (edit_adminName.getText().toString().equals("")) {
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText(edit_adminName.getHint() + " എഴുതുക");
                                } else if (edit_adminMobile.getText().toString().equals("")) {
                                    edit_admin_error.setVisibility(View.VISIBLE);
                                    edit_admin_error.setText(edit_adminMobile.getHint() + " എഴുതുക");
                                } else {
                                    if(!processing.equals("Y")) {
                                      processing = "Y";
                                       // The selected admin's added_by and srlNo identify the
                                       // local row to change and upload.
                                       updateAdminDetails(edit_adminName.getText().toString(),edit_adminMobile.getText().toString(),selAdmin.getAdded_by(),selAdmin.getSrlNo());
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                    }
                });

                Button buttonNegative = alertDialogEdit.getButton(AlertDialog.BUTTON_NEGATIVE);
                buttonNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if(!processing.equals("Y")) {
                              processing = "Y";
                              // The admin's id decides in deleteAdminDetails whether the delete is
                              // local only or also sent to the server.
                              deleteAdminDetails(selAdmin.getId(),selAdmin.getAdded_by(),selAdmin.getSrlNo());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

                Button buttonNeutral = alertDialogEdit.getButton(AlertDialog.BUTTON_NEUTRAL);
                buttonNeutral.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        processing="";
                        alertDialogEdit.cancel();

                    }
                });

            }
        });
        // With no admins found the dialog is built but not shown.
        if (admins.size() > 0) {
            alertDialogEdit.show();
        }


    }//populateEditAdminBox

    /**
     * Inserts the new admin locally with this user's wing and the fixed designation "District
     * Admin", uploads that row, and refreshes the cards so the unsynced entry shows immediately.
     */
    private void saveAdminDetails() throws JSONException {
        System.out.println("saveAdminDetails adminName: "+adminName.getText().toString());
        System.out.println("adminMobile: "+adminMobile.getText().toString());
        System.out.println("districtId: "+districtId);
        callFrom="A";
        add_admin_error.setVisibility(View.VISIBLE);
        add_admin_error.setText("സേവ് ചെയ്യുന്നു, കാത്തു നിൽക്കുക.");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("adminName", adminName.getText().toString());
        params.put("adminMobile", adminMobile.getText().toString());
        params.put("districtId", districtId);
        params.put("added_by", my_details.getString("userId"));
        params.put("wing", my_details.getString("wing"));
        params.put("wing_desc", my_details.getString("wing_desc"));
        params.put("designation", "District Admin");

        // insertDistrictAdmin returns the local srlNo, which together with this user's id locates
        // the row that sendAdminDetailsToServer posts.
        String districtAdminSrlNo=dbController.insertDistrictAdmin(params);
        sendAdminDetailsToServer(districtAdminSrlNo,userId,"users");
        loadAdminCards();

    }//saveAdminDetails

    /**
     * Applies the edit to the local row first, then uploads the row under its original added_by
     * and srlNo.
     */
    private void updateAdminDetails(String updateName,String updateMobile,String added_by, String srlNo) throws JSONException {
        System.out.println("updateAdminDetails name: "+updateName);
        System.out.println("mobile: "+updateMobile);
        System.out.println("added_by: "+added_by);
        System.out.println("srlNo: "+srlNo);
        callFrom="U";
        edit_admin_error.setVisibility(View.VISIBLE);
        edit_admin_error.setText("സേവ് ചെയ്യുന്നു, കാത്തു നിൽക്കുക.");
        dbController.updateAdminDetails("UPDATE",updateName,updateMobile,"",added_by,srlNo);
        String districtAdminSrlNo=srlNo;
        sendAdminDetailsToServer(districtAdminSrlNo,added_by,"users");
        loadAdminCards();

    }//updateAdminDetails

    /**
     * Marks the admin as deleted and uploads that state, or removes a never-synced row outright.
     */
    private void deleteAdminDetails(String id,String added_by, String srlNo) throws JSONException {
        System.out.println("deleteAdminDetails added_by: "+added_by);
        System.out.println("srlNo: "+srlNo);
        callFrom="D";
        edit_admin_error.setVisibility(View.VISIBLE);
        edit_admin_error.setText("സേവ് ചെയ്യുന്നു, കാത്തു നിൽക്കുക.");
        // rows never synced to the server (id 0) are removed locally only
        if(id.equals("0")){
            System.out.println("REAL_DELETE: ");
            dbController.updateAdminDetails("REAL_DELETE","","","",added_by,srlNo);
            // No server reply follows a local-only delete, so the dialog is closed and the flag
            // cleared here.
            alertDialogEdit.cancel();
            processing="";
        }else {
            dbController.updateAdminDetails("DELETE", "", "", "", added_by, srlNo);
            String districtAdminSrlNo = srlNo;
            sendAdminDetailsToServer(districtAdminSrlNo, added_by, "users");
        }
        loadAdminCards();

    }//deleteAdminDetails

    /**
     * Posts one local row to sendNewlyAddedRow.php and reconciles the local database with the
     * reply; without a network it goes straight to handleUploadFailure and a toast.
     */
    private void sendAdminDetailsToServer(final String insertSrlNo, final String added_by, final String tableName) throws JSONException {
        System.out.println("sendAdminDetailsToServer");
        System.out.println("added_by: "+added_by);
        System.out.println("insertSrlNo: "+insertSrlNo);
        ConnectivityManager manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        CommonFunctions commonFunc = new CommonFunctions(this);
        boolean isAvailable = commonFunc.isNetworkAvailable(manager);
        if (!isAvailable) {
            handleUploadFailure(added_by, insertSrlNo);

            Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d05\u0d2a\u0d4d\u200c\u0d32\u0d4b\u0d21\u0d4d \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d07\u0d28\u0d4d\u0d31\u0d30\u0d4d\u200d\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d4d\u200d \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.", Toast.LENGTH_LONG).show();
        } else {
            myCommand = new MyCommand(getApplicationContext());
            String urlPath = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
            String url = urlPath+ "sendNewlyAddedRow.php";
            // The where clause is built by concatenation, so srlNo 12 and added_by 34 give
            // "srlNo=12 and added_by=34".
            JSONObject row1=dbController.getTableDataSingleRow(tableName,"srlNo="+insertSrlNo+" and added_by="+added_by);
            tableRowData = new JSONArray();
            tableRowData.put(row1);

            // The posted form field tableInfo is a one-element array holding added_by, table name,
            // app version and lastRowInserted, itself an array with the single row.
            JSONObject table1 = new JSONObject();
            table1.put("added_by", added_by);
            table1.put("table", tableName);
            table1.put("app_version", app_version);
            table1.put("lastRowInserted", tableRowData);

            tableInfo = new JSONArray();
            tableInfo.put(table1);

            StringRequest postrequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        JSONArray oneObject;
                        @Override
                        public void onResponse(String response) {
                            System.out.println("sendAdminDetailsToServer response: " + response);

                            try {
                                // A reply that is not a JSON array goes to the failure path and a
                                // "Not Uploaded" toast.
                                oneObject = new JSONArray(response);
                                int total=oneObject.length();
                                System.out.println("total:"+total);
                                System.out.println("oneObject:"+oneObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                try {
                                    handleUploadFailure(added_by, insertSrlNo);
                                    loadAdminCards();
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                }
                                Toast.makeText(getApplicationContext(), "Not Uploaded", Toast.LENGTH_LONG).show();
                                return;
                            }
                            try {
                                // Only the first object of the reply is read; it must carry
                                // success, srlNo, id, added_by and errorCode, and a missing key
                                // lands in the catch below.
                                JSONObject obj1 = oneObject.getJSONObject(0);
                                String success = obj1.getString("success");
                                String newlyInsertedSrlNo = obj1.getString("srlNo");
                                String newlyInsertedId = obj1.getString("id");
                                // This local added_by shadows the parameter inside the try block,
                                // so the database calls here use the server's value while the
                                // catch below uses the parameter.
                                String added_by = obj1.getString("added_by");
                                errorCode = obj1.getString("errorCode");
                                System.out.println("success: " + newlyInsertedId);
                                // Any parsed reply ends the in-flight state, whether it reports
                                // success or not.
                                processing="";
                                // On success the server's id and srlNo are written into the local
                                // row; an add clears and closes the add dialog, while update and
                                // delete both clear and close the edit dialog.
                                if (success.equals("1")) {
                                    if(callFrom.equals("A")){
                                        System.out.println("Success Updating After addition");
                                        dbController.updateSyncStatusInSingleRowInsert(tableName,added_by, newlyInsertedId, newlyInsertedSrlNo);

                                        Toast.makeText(getApplicationContext(), "വിവരങ്ങൾ അപ്‌ലോഡ് ചെയ്തു കഴിഞ്ഞു.", Toast.LENGTH_LONG).show();
                                        adminName.setText(""); adminMobile.setText("");
                                        alertDialog.cancel();

                                        loadAdminCards();
                                    }else {
                                        System.out.println("Success Updating after updating");
                                        dbController.updateSyncStatusInSingleRowInsert(tableName,added_by, newlyInsertedId, newlyInsertedSrlNo);

                                        Toast.makeText(getApplicationContext(), "വിവരങ്ങൾ അപ്‌ലോഡ് ചെയ്തു കഴിഞ്ഞു.", Toast.LENGTH_LONG).show();
                                        edit_adminName.setText(""); edit_adminMobile.setText("");
                                        alertDialogEdit.cancel();

                                        loadAdminCards();
                                    }
                                }else {
                                    System.out.println("Not Loaded");
                                    System.out.println("adminMobileOldValue: "+adminMobileOldValue);
                                    System.out.println("modifiedatOldValue: "+modifiedatOldValue);
                                    System.out.println("adminNameOldValue: "+adminNameOldValue);
                                    // A rejected row with an error code is undone: id "0" means a
                                    // new admin, whose local row is deleted; any other id restores
                                    // the saved name, mobile and modified time. The mapped message
                                    // is shown and the dialog stays open.
                                    if (!errorCode.equals("")) {
                                        if (newlyInsertedId.equals("0")) {
                                            System.out.println("New Admin addition");
                                            add_admin_error.setVisibility(View.VISIBLE);
                                            String errMessage = dbController.getErrorMessageForErrorCodes(errorCode);
                                            add_admin_error.setText(errMessage);
                                            dbController.updateAdminDetails("REAL_DELETE","","","",added_by,newlyInsertedSrlNo);
                                        } else {
                                            System.out.println("Existing admin modification");
                                            edit_admin_error.setVisibility(View.VISIBLE);
                                            String errMessage = dbController.getErrorMessageForErrorCodes(errorCode);
                                            edit_admin_error.setText(errMessage);
                                            dbController.updateAdminDetails("RE_UPDATE",adminNameOldValue,adminMobileOldValue,modifiedatOldValue,added_by,newlyInsertedSrlNo);
                                        }

                                    }else {
                                        // Without an error code only a generic message appears in
                                        // the add dialog and the local row is left as it is.
                                        add_admin_error.setVisibility(View.VISIBLE);
                                        add_admin_error.setText("User Not added");
                                    }
                                    loadAdminCards();

                                    Toast.makeText(getApplicationContext(), "Not Uploaded", Toast.LENGTH_LONG).show();
                                }
                                System.out.println("after Data insertTableDataFromServer *************** ");

                            } catch (JSONException e) {
                                e.printStackTrace();
                                try {
                                    handleUploadFailure(added_by, insertSrlNo);
                                    loadAdminCards();
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                }
                                Toast.makeText(getApplicationContext(), "Not Uploaded", Toast.LENGTH_LONG).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            System.out.println("in login line 538..in if..error:" + error);
                            NetworkResponse networkResponse = error.networkResponse;
                            // An HTTP error body is decoded with the response charset and parsed
                            // only for logging; every error then takes the same failure path and
                            // toast.
                            if (error instanceof ServerError && networkResponse != null) {
                                String resp = null;
                                try {
                                    resp = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                    System.out.println("onErrorResponse line 548 resp:" + resp);
                                    JSONObject jslts = new JSONObject(resp);
                                } catch (UnsupportedEncodingException e1) {
                                    e1.printStackTrace();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            try {
                                handleUploadFailure(added_by, insertSrlNo);
                                loadAdminCards();
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            Toast.makeText(getApplicationContext(), "\u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d33\u0d4d\u0d33\u0d24\u0d3f\u0d28\u0d3e\u0d7d \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d05\u0d2a\u0d4d\u200c\u0d32\u0d4b\u0d21\u0d4d \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();

                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    // Runs when Volley builds the request body, so it sends whatever tableInfo
                    // holds at that moment.
                    HashMap<String, String> params = new HashMap<String, String>();
                    System.out.println("sendAdminDetailsToServer tableInfo:" + tableInfo.toString());
                    params.put("tableInfo", tableInfo.toString());
                    return params;
                }

            };

            // The first argument is the socket timeout in milliseconds: 500000 ms is 500 seconds,
            // with Volley's default retry count and backoff multiplier.
            postrequest.setRetryPolicy(new DefaultRetryPolicy(
                    500000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request is handed to myCommand, and execute is called after add.
            myCommand.add(postrequest);
            myCommand.execute();


        }

    }//sendAdminDetailsToServer

    /**
     * Handles an upload that did not happen or did not complete: clears the processing flag and
     * closes the add or edit dialog.
     */
    private void handleUploadFailure(String added_by, String srlNo) throws JSONException {
        processing="";
        // An update ("U") takes the else branch too but has no RE_UPDATE step, so its locally
        // changed row stays as written and only the edit dialog closes.
        if(callFrom.equals("A")){
            alertDialog.cancel();
        }else {
            // A delete has already marked the local row before this upload is tried. When the
            // upload fails, the saved name, mobile and modified time are written back so the row
            // is restored. An add keeps its locally inserted row.
            if(callFrom.equals("D")){
                dbController.updateAdminDetails("RE_UPDATE",adminNameOldValue,adminMobileOldValue,modifiedatOldValue,added_by,srlNo);
            }
            alertDialogEdit.cancel();
        }
    }

    /**
     * Refreshes the district header and the admin card for the user's wing from the local
     * database; it is called after every add, update, delete and server reply.
     */
    private void loadAdminCards() {
        // Sync icons are hidden first so an icon from an earlier refresh disappears once the rows
        // are synced.
        sync_status_wisdom.setVisibility(View.GONE);
        sync_status_youth.setVisibility(View.GONE);
        sync_status_student.setVisibility(View.GONE);

        try {
           // The district row supplies both the title text and the zone count shown in the header.
           JSONObject districtObj=dbController.getTableDataSingleRow("districts"," id = "+districtId);
           districtNameText.setText(districtObj.getString("name")); zoneCount.setText(districtObj.getString("zones_count"));


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Wing "1", "2" or "3" keeps only its own card and hides both spacers; any other wing
        // value leaves all three cards visible with their layout text.
        if(wing.equals("1")){
            youthCard.setVisibility(View.GONE); studentsCard.setVisibility(View.GONE);
            wisdomCardSpacing.setVisibility(View.GONE); youthCardSpacing.setVisibility(View.GONE);
            try {
                // getAdminList returns the joined admin names and a syncStatus for this wing's
                // level-"2" admins of the district; an empty list shows a red prompt about the add
                // button.
                JSONObject adminList = dbController.getAdminList("1","2",districtId);
                String syncStatusAdmin = adminList.getString("syncStatus");
                String adminListStr = adminList.getString("adminList");
                if (adminListStr.equals("")) {
                    wisdomAdminList.setText("admin കളെ ഒന്നും ഇത് വരെ add ചെയ്തിട്ടില്ല. താഴെ ഉള്ള + ബട്ടൺ ഉപയോഗിച്ച് ഈ ജില്ലയിലേക്കുള്ള  അഡ്മിനുകളെ ചേർക്കാവുന്നതാണ്.");
                    wisdomAdminList.setTextColor(getResources().getColor(R.color.red));
                } else {
                    wisdomAdminList.setText(adminListStr);
                    wisdomAdminList.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                // Status "N" shows the sync icon, marking admins whose local changes are not
                // confirmed by the server.
                if (syncStatusAdmin.equals("N")) {
                    sync_status_wisdom.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if(wing.equals("2")){
          wisdomCard.setVisibility(View.GONE); studentsCard.setVisibility(View.GONE);
          wisdomCardSpacing.setVisibility(View.GONE); youthCardSpacing.setVisibility(View.GONE);
            try {
                JSONObject adminList = dbController.getAdminList( "2","2",districtId);
                String syncStatusAdmin = adminList.getString("syncStatus");
                String adminListStr = adminList.getString("adminList");
                if (adminListStr.equals("")) {
                    youthAdminList.setText("admin കളെ ഒന്നും ഇത് വരെ add ചെയ്തിട്ടില്ല. താഴെ ഉള്ള + ബട്ടൺ ഉപയോഗിച്ച് ഈ ജില്ലയിലേക്കുള്ള  അഡ്മിനുകളെ ചേർക്കാവുന്നതാണ്.");
                    youthAdminList.setTextColor(getResources().getColor(R.color.red));
                } else {
                    youthAdminList.setText(adminListStr);
                    youthAdminList.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                if (syncStatusAdmin.equals("N")) {
                    sync_status_youth.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if(wing.equals("3")){
          wisdomCard.setVisibility(View.GONE); youthCard.setVisibility(View.GONE);
          wisdomCardSpacing.setVisibility(View.GONE); youthCardSpacing.setVisibility(View.GONE);
            try {
                JSONObject adminList = dbController.getAdminList("3", "2",districtId);
                String syncStatusAdmin = adminList.getString("syncStatus");
                String adminListStr = adminList.getString("adminList");
                if (adminListStr.equals("")) {
                    studentsAdminList.setText("admin കളെ ഒന്നും ഇത് വരെ add ചെയ്തിട്ടില്ല. താഴെ ഉള്ള + ബട്ടൺ ഉപയോഗിച്ച് ഈ ജില്ലയിലേക്കുള്ള  അഡ്മിനുകളെ ചേർക്കാവുന്നതാണ്.");
                    studentsAdminList.setTextColor(getResources().getColor(R.color.red));
                } else {
                    studentsAdminList.setText(adminListStr);
                    studentsAdminList.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                if (syncStatusAdmin.equals("N")) {
                    sync_status_student.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Reads the district's zones from the local table and copies them into the adapter's list,
     * then shows or hides the empty-list message.
     */
    private void fetchZonesList(String districtId) {
        System.out.println("districtId : "+districtId);
        System.out.println("zone_id : "+zone_id);
        try {
            wordList=dbController.getZonesListAsObjFromTable(districtId);
            if (wordList.size() <= 0) {
                System.out.println("Zone size is zero : ");

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

        // Clearing and refilling the existing list keeps the adapter's reference valid before
        // notifyDataSetChanged.
        zoneList.clear();
        zoneList.addAll(wordList);
        mAdapter.notifyDataSetChanged();

        // An empty result shows a message in place of the zone list.
        if(zoneList.size()==0) {
            no_zones_error.setText("മണ്ഡലങ്ങളെ ഒന്നും ഇത് വരെ ചേർത്തിട്ടില്ല.");
            no_zones_error.setVisibility(View.VISIBLE);
        }else{
            no_zones_error.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar shows only the up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this page instead of navigating to a parent activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent call_page = new Intent(this, PrimaryListPage.class);
        finish();
    }
}
