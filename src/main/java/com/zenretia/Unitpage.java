/*
 * Shows one unit's page: its name and member count, the unit admins for the signed-in user's wing,
 * executive-member counts per wing, survey progress, and five per-wing member lists, all read from
 * the local database through DBController. The signed-in user's row from my_details, loaded first
 * in onCreate, decides which admin cards appear, which add-admin fields show and whether tapping a
 * member opens the edit menu or the view-only menu. Adding, editing or deleting an admin writes
 * the local table first and then posts the changed row with Volley; the reply either records the
 * server id or rolls the local change back. Member verification and registration post straight to
 * the server and refresh the lists when they succeed. A swipe refresh, or an empty local member
 * table, downloads the unit's data; a Loading task stores it and calls onTaskFinished, which
 * reloads the lists.
 */
package com.zenretia;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import android.widget.ProgressBar;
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
 * Implements the swipe listener so a pull calls onRefresh, and the Loading callback so
 * onTaskFinished runs once downloaded server data has been written locally; loadFields stores this
 * activity as the listener that Loading is built with.
 */
public class Unitpage extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,Loading.LoadingTaskFinishedListener {


    TextView unitNameText, membersCount, wisdomAdminList, youthAdminList, studentsAdminList,womenAdminList;
    CardView wisdomCard, youthCard, studentsCard, womenCard;

    EditText adminName, adminMobile, edit_adminName, edit_adminMobile;

    CommonFunctions commonFunctions;
    /**
     * Row of the my_details table for the signed-in user; it stays null until onCreate assigns it,
     * and the adapters, saveAdminDetails and getTableDataFromServer all read from it.
     */
    JSONObject my_details=null;
    /**
     * The user's own ids and levels come from my_details, while unitId is the unit being shown,
     * taken from the intent; the two differ when a user at a higher level opens another unit, and
     * the member-tap handler compares unitId with unit_id to choose the menu.
     */
    String mobile, userId,legal_flag, district_id, zone_id, unit_id, unitId, user_level,user_sublevel, wing;
    Spinner wingSpinner, admin_wing;
    /**
     * Labels of the five wings in wing-id order: position 0 is wing 1 and position 4 is wing 5,
     * which is why popUpWings sends which+1 as the selected wing.
     */
    final String[] wings = { "\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02","\u0d2f\u0d42\u0d24\u0d4d\u0d24\u0d4d \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02","\u0d35\u0d3f\u0d26\u0d4d\u0d2f\u0d3e\u0d7c\u0d24\u0d4d\u0d25\u0d3f \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02","\u0d35\u0d28\u0d3f\u0d24\u0d3e \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02","\u0d2c\u0d3e\u0d32\u0d35\u0d47\u0d26\u0d3f" };
    Spinner admin_list;
    /**
     * Last errorCode read from a server reply; it is shared by every request in this activity, so
     * each response overwrites it before it is read.
     */
    String errorCode = "";
    TextView add_admin_error, edit_admin_error, no_members_error,unit_survey_progress_text,view_survey_text,heading_add_admin;
    /**
     * Admin chosen in the edit dialog; its srlNo, added_by and id decide which local row is
     * updated or deleted and which row is then sent to the server.
     */
    AdminSpinner selAdmin;

    AlertDialog alertDialog,alertDialogEdit;
    LinearLayout studentCardSpacing,wisdomCardSpacing,fill_consol_form_linear,memberList_heading, youthCardSpacing, womenCardSpacing,pdf_consol_form_linear,unit_exec_linear,list_heading,list_heading_1,list_heading_2,list_heading_3,list_heading_4,list_heading_5,view_survey_linear;
    DBController dbController;
    MyCommand myCommand;
    ProgressBar download_progress_bar, unit_survey_progress_bar;

    /**
     * adminName, adminMobile and modified-at values captured when an admin is chosen for editing,
     * kept so a failed or offline change can be written back with RE_UPDATE; callFrom is "A", "U"
     * or "D" and tells sendAdminDetailsToServer which dialog and which rollback apply.
     */
    String adminMobileOldValue="", adminNameOldValue="", modifiedatOldValue="",callFrom="";
    /**
     * processing is "Y" while an admin save, update or delete is in flight; the dialog buttons
     * skip their action while it is "Y", and every response, error, offline path and cancel sets
     * it back to "".
     */
    String processing="",url="";

    TextView exec_wisdom_count,exec_youth_count,exec_students_count,exec_women_count,exec_balavedi_count,exec_total_count;
    TextView wisdom_count,youth_count,students_count,women_count,balavedi_count,consol_wisdom_count,consol_youth_count,consol_total_count;
    TextView consol_students_count,consol_women_count,consol_balavedi_count;

    ArrayList<Member> wordList;

    FloatingActionButton add_btn_unit;
    CardView unitSurvey, consolidate_form_unit, exec_form_unit;

    JSONArray wordList1;
    /**
     * Hold the members and executive_members arrays from the last successful download, set just
     * before the Loading task is started with the whole response.
     */
    JSONArray jsonArrayMembers, jsonArrayUnitSur;

    private RecyclerView recyclerView,recycler_view_wisdomlist, recycler_view_youthlist,recycler_view_studentslist,recycler_view_womenlist,recycler_view_balavedilist;
    /**
     * One list per wing plus a combined list; each adapter is given its list once, and the fetch
     * methods clear and refill the same list object so the adapter keeps seeing the current data.
     */
    private List<Member> membersList,membersList_wisdom,membersList_youth,membersList_students,membersList_women,membersList_balavedi;
    private AdapterCommon mAdapter,mAdapter_wisdom,mAdapter_youth,mAdapter_students,mAdapter_women,mAdapter_balavedi;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ActionBar toolbar;
    String toolbarTittle="Wisdom Guide";
    /**
     * Fallback version string, replaced in onCreate by the installed package's versionName; if
     * that lookup fails, this default is what the sync and download requests report as
     * app_version.
     */
    String app_version="0.7.9";
    /**
     * Menu items for a member of the user's own unit, dispatched by index in
     * popUpshowEditAddPhoto: 0 to 3 are registration and verification actions, 4 edit, 5 call, 6
     * save to contacts and 7 cancel, so reordering the array changes what each tap does.
     */
    String[] types = {"QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15", "\u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d3e\u0d24\u0d46 \u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15","\u0d07\u0d2a\u0d4d\u0d2a\u0d4b\u0d7e \u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3f\u0d32\u0d4d\u0d32","\u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d02 \u0d35\u0d30\u0d41\u0d24\u0d4d\u0d24\u0d41\u0d15","Edit", "Phone Call","Save Contact to Phone","Cancel"};
    /**
     * Menu items for a member of another unit, dispatched by index in popUpshowViewCall: 0 view, 1
     * call, 2 save to contacts and 3 cancel.
     */
    String[] types1 = {"View", "Phone Call","Save Contact to Phone","Cancel"};
    EditText districtName;
    private int PERMISSION_REQUEST_CODE_READ_CONTACTS = 1;
    private int PERMISSION_REQUEST_CODE_WRITE_CONTACTS = 2;
    int progress = 0;
    /**
     * Builds the page in a fixed order: user details first, because the adapters, admin cards and
     * add-admin dialog read user_level and wing; then views are looked up before anything uses
     * them; the lists fill only once the swipe layout has been posted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unit_page);

        // The activity needs a unitId extra; if it is missing, getStringExtra returns null and
        // toString throws, so the page cannot open without one.
        unitId = getIntent().getStringExtra("unitId").toString();

        // Defaults used when my_details has no row, so later string comparisons such as
        // user_level.equals(...) never meet a null.
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id="0";
        user_level = "0";
        user_sublevel="0";
        wing = "";
        commonFunctions = new CommonFunctions(getApplicationContext());
        dbController = new DBController(this);

        try {
            //get my details
            String whereClause="1=1";
            // The condition "1=1" matches every row, so this takes the single row of my_details
            // that the rest of the page depends on.
            my_details=dbController.getTableDataSingleRow("my_details",whereClause);

            // An empty object keeps all defaults; if a key is absent, getString throws and the
            // fields after it keep their defaults while those before it are already set.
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
            e.printStackTrace();
        }

        System.out.println("unitId: "+unitId);

        // Replaces the default version with the installed versionName; a NameNotFoundException
        // only logs and leaves the default in place.
        try {app_version = getApplicationContext().getPackageManager().getPackageInfo( getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {e.printStackTrace(); }
        toolbarTittle="\u0d36\u0d3e\u0d16\u0d3e \u0d2a\u0d47\u0d1c\u0d4d";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before loadAdminCards and editAdminWindow, because it finds the card views and
        // sync icons those methods change and sets the Loading listener used after a download.
        loadFields();

        // Also finds the consolidated-form, executive and PDF rows whose click listeners are
        // attached further down, so it has to run before those setOnClickListener calls.
        loadRecyclerViewMember();

        // Finds unitSurvey, which gets its background colour below; calling it later would leave
        // that field null at that point.
        loadUnitSurveyProgressForUnitAdmins();

        loadExecutiveMemberSection();

        loadAdminCards();

        // Runs after loadFields because it attaches listeners to the four admin cards found there.
        editAdminWindow();

        // Creates alertDialog once; the floating add button only resets its fields and shows that
        // same dialog.
        loadAddAdminWindow();

        exec_form_unit = (CardView) findViewById(R.id.exec_form_unit);

        consolidate_form_unit = (CardView) findViewById(R.id.consolidate_form_unit);

        wisdomCard.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
        youthCard.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
        studentsCard.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
        womenCard.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
        consolidate_form_unit.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
        exec_form_unit.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
        unitSurvey.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));

        add_btn_unit = (FloatingActionButton) findViewById(R.id.add_btn_unit);

        // Clears the in-flight flag, hides any earlier error and empties both inputs so each add
        // starts from a blank form.
        add_btn_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                processing="";
                add_admin_error.setVisibility(View.GONE);
                adminName.setText("");
                adminMobile.setText("");

                alertDialog.show();
            }
        });

        pdf_consol_form_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The PDF address carries unitId and the user's mobile as query values, added as
                // they are without URL encoding, and is saved as MembersList.pdf by DownloadTask.
                String url="https://reports.example/org/pdf/printMembersListForUnit.php?unit_id="+unitId+"&mobile="+mobile;
                // When storage permission is missing, the check asks for it and returns false, so
                // nothing downloads; the user has to tap again after granting it.
                if(isStoragePermissionGranted()){
                    new DownloadTask(Unitpage.this, url,"MembersList.pdf");
                }
            }
        });

        fill_consol_form_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the consolidated form for the unit shown here, passing the signed-in
                // user's id as userId_added.
                Intent myIntent = new Intent(getApplicationContext(), ConsolidatedFormUnit.class);
                myIntent.putExtra("unitId", unitId);
                myIntent.putExtra("userId_added", userId);
                startActivity(myIntent);
            }
        });

        unit_exec_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpWings();
            }
        });

        // SWIPE TO REFRESH
        mSwipeRefreshLayout = findViewById(R.id.swipe_container_unit);
        // Pulling down calls onRefresh, which asks the server for this unit's data.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Posting defers the first list load until the layout is attached;
        // fetchMembersListForwings reads the local database on the main thread, so the indicator
        // set here is cleared again when the runnable ends, and the download it may start turns
        // the indicator off itself when its reply arrives.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                System.out.println("inside run ");

                fetchMembersListForwings();

                // stops the animation
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }


    /**
     * Uses call mode "R", which sends empty last-modified times, so the request never narrows by
     * what is already stored locally.
     */
    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {
            getTableDataFromServer("R");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Below API 23 storage access is granted at install time, so only newer versions check at run
     * time; when missing, it requests storage plus both location permissions with request code 0
     * and returns false right away without waiting for the answer.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            System.out.println("isStoragePermissionGranted ");
            if (ActivityCompat.checkSelfPermission( getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(AppSignatureHelper.TAG,"Permission is there");
                return true;
            } else {
                System.out.println("isStoragePermissionGranted : No per");
                ActivityCompat.requestPermissions(this, new String[] {
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},
                        0);
                Log.v(AppSignatureHelper.TAG, "No Permission");
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(AppSignatureHelper.TAG, "Permission is granted");
            System.out.println("isStoragePermissionGranted sdk<23");
            return true;
        }
    }
    /**
     * Logs the first permission's result only; it does not resume the download, call or contact
     * save that asked for the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("onRequestPermissionsResult ");
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(AppSignatureHelper.TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
    }

    /**
     * Looks up the shared header views and the download progress views, starts the progress bar
     * and text hidden, and records this activity as the listener that getTableDataFromServer later
     * hands to Loading.
     */
    public void loadFields(){

        recyclerView = findViewById(R.id.recycler_view_memberslist);

        wisdomCard = (CardView) findViewById(R.id.wisdomCard);
        youthCard = (CardView) findViewById(R.id.youthCard);
        studentsCard = (CardView) findViewById(R.id.studentsCard);
        womenCard = (CardView) findViewById(R.id.womenCard);

        wisdomCardSpacing = (LinearLayout) findViewById(R.id.wisdomCardSpacing);
        youthCardSpacing = (LinearLayout) findViewById(R.id.youthCardSpacing);
        studentCardSpacing = (LinearLayout) findViewById(R.id.studentCardSpacing);
        womenCardSpacing = (LinearLayout) findViewById(R.id.womenCardSpacing);

        unitNameText = (TextView) findViewById(R.id.unitNameText);
        membersCount = (TextView) findViewById(R.id.membersCount);
        wisdomAdminList = (TextView) findViewById(R.id.wisdomAdminList);
        youthAdminList = (TextView) findViewById(R.id.youthAdminList);
        studentsAdminList = (TextView) findViewById(R.id.studentsAdminList);
        womenAdminList = (TextView) findViewById(R.id.womenAdminList);

        sync_status_wisdom = (ImageView) findViewById(R.id.sync_status_wisdom);
        sync_status_youth = (ImageView) findViewById(R.id.sync_status_youth);
        sync_status_student = (ImageView) findViewById(R.id.sync_status_student);
        sync_status_women = (ImageView) findViewById(R.id.sync_status_women);

        no_members_error = (TextView) findViewById(R.id.no_members_error);
        no_members_error.setVisibility(View.GONE);


        download_progress_bar = (ProgressBar)findViewById(R.id.download_progress_bar);
        download_progress_text = (TextView)findViewById(R.id.download_progress_text);

        loadingTaskFinishedListener = this;
        download_progress_bar.setVisibility(View.GONE);
        download_progress_text.setText("");
        download_progress_text.setVisibility(View.GONE);



    }

    /**
     * Shows the five wing labels; picking position n opens ExecutiveMembersUnit with wing_selected
     * set to n+1, for example the third label sends "3", together with the unit being shown.
     */
    private void popUpWings(){
        System.out.println("popUpWings");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");
        builder.setItems(wings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Member Nme: " + wings[which]);
                Intent myIntent = new Intent(getApplicationContext(), ExecutiveMembersUnit.class);
                myIntent.putExtra("wing_selected", String.valueOf(which+1));
                myIntent.putExtra("unitId", unitId);
                startActivity(myIntent);


                dialog.dismiss();
            }
        });
        builder.show();

    }

    TextView download_progress_text;
    ProgressDialog progressDialog;
    Loading.LoadingTaskFinishedListener loadingTaskFinishedListener;
    /**
     * Shows the survey card and member-list heading with the unit's survey completion from the
     * unit_survey table; the views are hidden and then shown in the same call, so they end up
     * visible every time.
     */
    private void loadUnitSurveyProgressForUnitAdmins(){
        unitSurvey = (CardView) findViewById(R.id.unitSurvey);
        memberList_heading = (LinearLayout) findViewById(R.id.memberList_heading);

        unitSurvey.setVisibility(View.GONE);
        memberList_heading.setVisibility(View.GONE);

        unit_survey_progress_bar = (ProgressBar)findViewById(R.id.unit_survey_progress_bar);
        unit_survey_progress_text = (TextView) findViewById(R.id.unit_survey_progress_text);
        view_survey_linear = (LinearLayout) findViewById(R.id.view_survey_linear);
        view_survey_text = (TextView) findViewById(R.id.view_survey_text);

        unitSurvey.setVisibility(View.VISIBLE);
        memberList_heading.setVisibility(View.VISIBLE);

        int prog=0;
        // sqlEscapeString quotes the id and doubles any single quotes, so unitId "12" becomes '12'
        // in the condition.
        prog=dbController.getProgressForDataEntry("unit_survey"," unit_id="+DatabaseUtils.sqlEscapeString(unitId));
        unit_survey_progress_bar.setProgress(prog);
        unit_survey_progress_bar.setRotation(0);
        // A returned 45 shows as "45%" with " Done" on a second line; the bar uses the same
        // number, so it is read as a 0 to 100 percentage.
        unit_survey_progress_text.setText(Integer.toString(prog)+"%\n Done");// Display Progress Label
        unit_survey_progress_text.setTextSize(12f);
        if(prog>0){
            view_survey_text.setText("\u0d38\u0d7c\u0d35\u0d47 \u0d15\u0d3e\u0d23\u0d41\u0d15");
        }else { view_survey_text.setText("\u0d38\u0d7c\u0d35\u0d47 \u0d15\u0d3e\u0d23\u0d41\u0d15");}

        // Opens the read-only survey display for this unit, passing the signed-in user's id as the
        // user who added it.
        view_survey_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getApplicationContext(), UnitSurveyFormDisplay.class);
                myIntent.putExtra("unitId", unitId);
                myIntent.putExtra("userId_added", userId);
                startActivity(myIntent);
            }
        });
    }
    /**
     * Fills six counts of executive_members rows for this unit that have user_level '4' and are
     * not deleted: one per wing id 1 to 5 and a total. Each value is the text DBController returns
     * for count(0).
     */
    public void loadExecutiveMemberSection(){

        exec_wisdom_count = (TextView) findViewById(R.id.exec_wisdom_count);
        exec_youth_count = (TextView) findViewById(R.id.exec_youth_count);
        exec_students_count = (TextView) findViewById(R.id.exec_students_count);
        exec_women_count = (TextView) findViewById(R.id.exec_women_count);
        exec_balavedi_count = (TextView) findViewById(R.id.exec_balavedi_count);
        exec_total_count = (TextView) findViewById(R.id.exec_total_count);


        String unitIdLiteral = DatabaseUtils.sqlEscapeString(unitId);
        exec_wisdom_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", " user_level ='4' and delFlag ='N' and unit_id="+unitIdLiteral+" and wing='1' "));
        exec_youth_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", " user_level ='4' and delFlag ='N' and unit_id="+unitIdLiteral+" and wing='2' "));
        exec_students_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", " user_level ='4' and delFlag ='N' and unit_id="+unitIdLiteral+" and wing='3' "));
        exec_women_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", " user_level ='4' and delFlag ='N' and unit_id="+unitIdLiteral+" and wing='4' "));
        exec_balavedi_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", " user_level ='4' and delFlag ='N' and unit_id="+unitIdLiteral+" and wing='5' "));
        // The total has no wing condition, so rows with a wing outside 1 to 5 count here but in
        // none of the five wing boxes.
        exec_total_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", " user_level ='4' and delFlag ='N' and unit_id="+unitIdLiteral+" "));

    }
    ImageView sync_status_wisdom, sync_status_youth, sync_status_student, sync_status_women;
    /**
     * Redraws the unit header and the admin cards; it is called again after every admin add,
     * update, delete or server reply, so it first hides every card and sync icon and then shows
     * only those that apply.
     */
    private void loadAdminCards() {
        sync_status_wisdom.setVisibility(View.GONE);
        sync_status_youth.setVisibility(View.GONE);
        sync_status_student.setVisibility(View.GONE);
        sync_status_women.setVisibility(View.GONE);

        wisdomCard.setVisibility(View.GONE);
        youthCard.setVisibility(View.GONE);
        studentsCard.setVisibility(View.GONE);
        womenCard.setVisibility(View.GONE);

        // Reads the unit's row by id; if the row is missing or lacks name or members_count, the
        // JSONException skips the rest of the header update and the admin cards still load below.
        String whereClause=" id = "+DatabaseUtils.sqlEscapeString(unitId);
        JSONObject oneRow;
        try {
            oneRow=dbController.getTableDataSingleRow("units",whereClause);
            unitNameText.setText(oneRow.getString("name"));
            membersCount.setText(oneRow.getString("members_count"));

            //get from Members table
            String memberCount= dbController.getTableDataSingleField("members","count(0)"," unit_id="+DatabaseUtils.sqlEscapeString(unitId)+" and delflag ='N' ");
            System.out.println("memberCount: "+memberCount);
            // Shows the larger of the two counts: a unit row saying 40 with 42 local members shows
            // 42, and with 38 local members it keeps 40; a non-numeric value from either side
            // throws NumberFormatException, which this catch does not handle.
            if(Integer.parseInt(memberCount)>Integer.parseInt(oneRow.getString("members_count"))){
                membersCount.setText(memberCount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject onerow2;
        String syncStatus, adminList;
        // The user's wing picks the card: wing 1 shows the first card, 2 the second, 3 the third,
        // and the check below also shows the women card for wings 1 and 4; any other wing, such as
        // 5, shows none.
        if (wing.equals("1")) {
            wisdomCard.setVisibility(View.VISIBLE);
            wisdomCardSpacing.setVisibility(View.VISIBLE);

            //get admins list
            try {
                // Asks for wing 1 admins at level "4" of this unit; the reply carries adminList as
                // display text and syncStatus, where "N" shows the card's unsynced icon.
                onerow2 = dbController.getAdminList("1","4",unitId);
                syncStatus = onerow2.getString("syncStatus");
                adminList = onerow2.getString("adminList");
                // An empty admin list shows a red notice; users at level "3" get the longer
                // notice, and a non-empty list shows the names in the primary colour.
                if(adminList.equals("")) {
                    if(user_level.equals("3")){
                        wisdomAdminList.setText("admin \u0d15\u0d33\u0d46 \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d07\u0d24\u0d4d \u0d35\u0d30\u0d46 add \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d24\u0d3e\u0d34\u0d46 \u0d09\u0d33\u0d4d\u0d33 + \u0d2c\u0d1f\u0d4d\u0d1f\u0d7a \u0d09\u0d2a\u0d2f\u0d4b\u0d17\u0d3f\u0d1a\u0d4d\u0d1a\u0d4d \u0d08 \u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d32\u0d47\u0d15\u0d4d\u0d15\u0d41\u0d33\u0d4d\u0d33 \u0d05\u0d21\u0d4d\u0d2e\u0d3f\u0d28\u0d41\u0d15\u0d33\u0d46 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d3e\u0d35\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d.");
                        wisdomAdminList.setTextColor(getResources().getColor(R.color.red));
                    }else {
                        wisdomAdminList.setText("admin \u0d15\u0d33\u0d46 \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d07\u0d24\u0d4d \u0d35\u0d30\u0d46 add \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32.");
                        wisdomAdminList.setTextColor(getResources().getColor(R.color.red));
                    }
                }else {
                    wisdomAdminList.setText(adminList);
                    wisdomAdminList.setTextColor(getResources().getColor(R.color.colorPrimary));
                }

                if(syncStatus.equals("N")){
                    sync_status_wisdom.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(wing.equals("2")){
            youthCard.setVisibility(View.VISIBLE);
            youthCardSpacing.setVisibility(View.VISIBLE);
            //get admins list
            try {
                onerow2 = dbController.getAdminList("2","4",unitId);
                syncStatus = onerow2.getString("syncStatus");
                adminList = onerow2.getString("adminList");
                if(adminList.equals("")) {
                    if(user_level.equals("3")){
                        youthAdminList.setText("admin \u0d15\u0d33\u0d46 \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d07\u0d24\u0d4d \u0d35\u0d30\u0d46 add \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d24\u0d3e\u0d34\u0d46 \u0d09\u0d33\u0d4d\u0d33 + \u0d2c\u0d1f\u0d4d\u0d1f\u0d7a \u0d09\u0d2a\u0d2f\u0d4b\u0d17\u0d3f\u0d1a\u0d4d\u0d1a\u0d4d \u0d08 \u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d32\u0d47\u0d15\u0d4d\u0d15\u0d41\u0d33\u0d4d\u0d33 \u0d05\u0d21\u0d4d\u0d2e\u0d3f\u0d28\u0d41\u0d15\u0d33\u0d46 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d3e\u0d35\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d.");
                        youthAdminList.setTextColor(getResources().getColor(R.color.red));
                    }else {
                        youthAdminList.setText("admin \u0d15\u0d33\u0d46 \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d07\u0d24\u0d4d \u0d35\u0d30\u0d46 add \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32.");
                        youthAdminList.setTextColor(getResources().getColor(R.color.red));
                    }
                }else{
                    youthAdminList.setText(adminList);
                    youthAdminList.setTextColor(getResources().getColor(R.color.colorPrimary));
                }

                if(syncStatus.equals("N")){
                    sync_status_youth.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(wing.equals("3")){
            studentsCard.setVisibility(View.VISIBLE);
            studentCardSpacing.setVisibility(View.VISIBLE);
            //get admins list
            try {
                onerow2 = dbController.getAdminList("3","4",unitId);
                syncStatus = onerow2.getString("syncStatus");
                adminList = onerow2.getString("adminList");
                if(adminList.equals("")) {

                    if(user_level.equals("3")){
                        studentsAdminList.setText("admin \u0d15\u0d33\u0d46 \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d07\u0d24\u0d4d \u0d35\u0d30\u0d46 add \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d24\u0d3e\u0d34\u0d46 \u0d09\u0d33\u0d4d\u0d33 + \u0d2c\u0d1f\u0d4d\u0d1f\u0d7a \u0d09\u0d2a\u0d2f\u0d4b\u0d17\u0d3f\u0d1a\u0d4d\u0d1a\u0d4d \u0d08 \u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d32\u0d47\u0d15\u0d4d\u0d15\u0d41\u0d33\u0d4d\u0d33 \u0d05\u0d21\u0d4d\u0d2e\u0d3f\u0d28\u0d41\u0d15\u0d33\u0d46 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d3e\u0d35\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d.");
                        studentsAdminList.setTextColor(getResources().getColor(R.color.red));

                    } else {
                        studentsAdminList.setText("admin \u0d15\u0d33\u0d46 \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d07\u0d24\u0d4d \u0d35\u0d30\u0d46 add \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32.");
                        studentsAdminList.setTextColor(getResources().getColor(R.color.red));
                    }
                }else{
                    studentsAdminList.setText(adminList);
                    studentsAdminList.setTextColor(getResources().getColor(R.color.colorPrimary));
                }

                if(syncStatus.equals("N")){
                    sync_status_student.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Independent of the else-if chain above, so a wing 1 user sees both the first card and
        // the women card.
        if (wing.equals("1")||wing.equals("4")) {
            womenCard.setVisibility(View.VISIBLE);
            womenCardSpacing.setVisibility(View.VISIBLE);
            //get admins list
            try {
                onerow2 = dbController.getAdminList("4","4",unitId);
                syncStatus = onerow2.getString("syncStatus");
                adminList = onerow2.getString("adminList");
                if(adminList.equals("")) {
                    // For the women card the longer notice goes to level "2" users, unlike the
                    // other cards, which check level "3".
                    if(user_level.equals("2")){
                        womenAdminList.setText("admin \u0d15\u0d33\u0d46 \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d07\u0d24\u0d4d \u0d35\u0d30\u0d46 add \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d24\u0d3e\u0d34\u0d46 \u0d09\u0d33\u0d4d\u0d33 + \u0d2c\u0d1f\u0d4d\u0d1f\u0d7a \u0d09\u0d2a\u0d2f\u0d4b\u0d17\u0d3f\u0d1a\u0d4d\u0d1a\u0d4d \u0d08 \u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d32\u0d47\u0d15\u0d4d\u0d15\u0d41\u0d33\u0d4d\u0d33 \u0d05\u0d21\u0d4d\u0d2e\u0d3f\u0d28\u0d41\u0d15\u0d33\u0d46 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d3e\u0d35\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d.");
                        womenAdminList.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        womenAdminList.setText("admin \u0d15\u0d33\u0d46 \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d07\u0d24\u0d4d \u0d35\u0d30\u0d46 add \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32.");
                        womenAdminList.setTextColor(getResources().getColor(R.color.red));
                    }
                }else{
                    womenAdminList.setText(adminList);
                    womenAdminList.setTextColor(getResources().getColor(R.color.colorPrimary));
                }

                if(syncStatus.equals("N")){
                    sync_status_women.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    AdminSpinnerAdapter adminSpinnerAdapter;
    /**
     * Builds the add-admin dialog once from its layout; the wing picker shows only for wing 1
     * users, who may add an admin to wing 1 or wing 4, and the dialog is only shown later by the
     * floating add button.
     */
    private void loadAddAdminWindow(){
        View loginContainer = LayoutInflater.from(this).inflate(R.layout.add_admin_prompt, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        heading_add_admin= (TextView) loginContainer.findViewById(R.id.heading_add_admin);
            heading_add_admin.setText("\u0d36\u0d3e\u0d16\u0d3e \u0d05\u0d21\u0d4d\u0d2e\u0d3f\u0d28\u0d46 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d15");

        builder.setView(loginContainer);

        adminName = (EditText) loginContainer.findViewById(R.id.adminName);
        adminMobile = (EditText) loginContainer.findViewById(R.id.adminMobile);
        add_admin_error = (TextView) loginContainer.findViewById(R.id.add_admin_error);

        admin_wing = (Spinner) loginContainer.findViewById(R.id.admin_wing);
        admin_wing.setVisibility(View.GONE);
        // Spinner Drop down elements
        List<String> wingListArray = new ArrayList<String>();
        wingListArray.add("-\u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02-");
        wingListArray.add("\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02");
        wingListArray.add("\u0d35\u0d28\u0d3f\u0d24\u0d3e \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02");
        dataAdapterWing = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.spinner_layout, wingListArray);
        dataAdapterWing.setDropDownViewResource(R.layout.spinner_layout);
        admin_wing.setAdapter(dataAdapterWing);
        if(wing.equals("1")){admin_wing.setVisibility(View.VISIBLE);}

        // With no listener given here, the buttons are wired in onShow, so a failed check can
        // leave the dialog open instead of the builder's listener closing it automatically.
        builder.setPositiveButton("ADD",null);// dont specify listener here, we do that onShow
        builder.setNegativeButton("CANCEL",null);
        alertDialog = builder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            // Removes spaces and then plus signs before checking, so "+12 3456
                            // 7890" becomes "1234567890" and passes the ten-digit check, while a
                            // twelve-digit result is rejected.
                            adminMobile.setText(adminMobile.getText().toString().replace(" ", ""));
                            adminMobile.setText(adminMobile.getText().toString().replace("+", ""));

                            // Checks in order: name present, mobile present, exactly ten
                            // characters, and for wing 1 users a wing other than the placeholder;
                            // only the first failing check is shown.
                            if (adminName.getText().toString().equals("")) {
                                add_admin_error.setVisibility(View.VISIBLE);
                                add_admin_error.setText(adminName.getHint() + " \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15");
                            } else if (adminMobile.getText().toString().equals("")) {
                                add_admin_error.setVisibility(View.VISIBLE);
                                add_admin_error.setText(adminMobile.getHint() + " \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15");
                            } else if (adminMobile.getText().toString().length() != 10) {
                                add_admin_error.setVisibility(View.VISIBLE);
                                add_admin_error.setText(adminMobile.getHint() + " 10 \u0d05\u0d15\u0d4d\u0d15\u0d02 \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15");
                            } else if (wing.equals("1")&&admin_wing.getSelectedItemId()==0) {
                                add_admin_error.setVisibility(View.VISIBLE);
                                add_admin_error.setText("\u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");
                            } else {
                                // Setting processing before saving makes repeated taps during the
                                // same request do nothing until a response, error or offline path
                                // clears it.
                                if (!processing.equals("Y")) {processing="Y";
                                    saveAdminDetails();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Cancel clears processing so the next open of the dialog can save again.
                Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        processing="";
                        alertDialog.cancel();
                    }
                });
            }
        });
    }

    /**
     * Attaches click listeners with empty bodies to all four admin cards in both branches, so
     * tapping a card currently runs no code and the edit dialog is not opened from here.
     */
    private void editAdminWindow(){

        if(user_level.equals("3")){
            wisdomCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {}
            });
            youthCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {}
            });
            studentsCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {}
            });
            womenCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {}
            });
        }else {
            wisdomCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {}});
            youthCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {}});
            studentsCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {}
            });
            womenCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {}});
        }
    }
    /**
     * Builds a new edit dialog for the admins of one wing each time it is called: several admins
     * get a picker, one admin is filled in directly, and none means the dialog is not shown and
     * selAdmin keeps whatever it held before.
     */
    private void populateEditAdminBox(String wingId){
        System.out.println("populateEditAdminBox ");
        // Resets the in-flight flag so an earlier unfinished edit does not block this dialog's
        // buttons.
        processing="";
        View loginContainer = LayoutInflater.from(this).inflate(R.layout.edit_admin_prompt, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(loginContainer);

        admin_list = (Spinner)loginContainer.findViewById(R.id.admin_list);

        edit_adminName = (EditText) loginContainer.findViewById(R.id.edit_adminName);
        edit_adminMobile = (EditText) loginContainer.findViewById(R.id.edit_adminMobile);
        edit_admin_error = (TextView) loginContainer.findViewById(R.id.edit_admin_error);

        ArrayList<AdminSpinner> adminList=new ArrayList<>() ;
        try {
            // Asks for level "4" admins of the given wing in this unit; on a JSONException the
            // list stays empty and the dialog is not shown.
            adminList=dbController.getAdminListForSpinner(wingId,"4",unitId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(adminList.size()>1){
            adminSpinnerAdapter = new AdminSpinnerAdapter(getApplicationContext(),
                    android.R.layout.simple_spinner_item, adminList);
            adminSpinnerAdapter.setDropDownViewResource(R.layout.spinner_layout);
            admin_list.setAdapter(adminSpinnerAdapter);
            // Each pick copies the admin into the fields and records the old name, mobile and
            // modified time, which are what a failed update or delete writes back.
            admin_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selAdmin = adminSpinnerAdapter.getItem(position);
                    System.out.println("in login adapter : selDistrict position:"+position+"id: "+id);
                    System.out.println("Selected admin id:"+selAdmin.getSrlNo()+"Name: "+selAdmin.getName());
                    System.out.println("Selected added_by:"+selAdmin.getAdded_by());
                    edit_adminName.setText(selAdmin.getName());
                    edit_adminMobile.setText(selAdmin.getMobile());
                    adminMobileOldValue=selAdmin.getMobile();
                    adminNameOldValue=selAdmin.getName();
                    modifiedatOldValue=selAdmin.getModified_at();


                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }else if(adminList.size()==1){
            // With exactly one admin there is nothing to choose, so the heading and picker are
            // hidden and the old values are taken from that admin at once.
            selAdmin = adminList.get(0);
            TextView admin_list_heading = (TextView) loginContainer.findViewById(R.id.admin_list_heading);
            admin_list_heading.setVisibility(View.GONE);
            admin_list.setVisibility(View.GONE);
            System.out.println("Selected admin id:"+selAdmin.getSrlNo()+"Name: "+selAdmin.getName());
            System.out.println("Selected added_by:"+selAdmin.getAdded_by());
            edit_adminName.setText(selAdmin.getName());
            edit_adminMobile.setText(selAdmin.getMobile());
            adminMobileOldValue=selAdmin.getMobile();
            adminNameOldValue=selAdmin.getName();
            modifiedatOldValue=selAdmin.getModified_at();
        }
        // As in the add dialog, listeners are attached in onShow so a failed check does not close
        // the dialog; the three buttons are update, delete and cancel.
        builder.setPositiveButton("UPDATE",null);// dont specify listener here, we do that onShow
        builder.setNegativeButton("DELETE",null);
        builder.setNeutralButton("CANCEL",null);
        alertDialogEdit = builder.create();

        alertDialogEdit.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                Button btnPositive = alertDialogEdit.getButton(AlertDialog.BUTTON_POSITIVE);
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            edit_adminMobile.setText(edit_adminMobile.getText().toString().replace(" ", ""));
                            edit_adminMobile.setText(edit_adminMobile.getText().toString().replace("+", ""));

                            if (edit_adminName.getText().toString().equals("")) {
                                edit_admin_error.setVisibility(View.VISIBLE);
                                edit_admin_error.setText(edit_adminName.getHint() + " \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15");
                            } else if (edit_adminMobile.getText().toString().equals("")) {
                                edit_admin_error.setVisibility(View.VISIBLE);
                                edit_admin_error.setText(edit_adminMobile.getHint() + " \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15");
                            } else if (edit_adminMobile.getText().toString().length() != 10) {
                                edit_admin_error.setVisibility(View.VISIBLE);
                                edit_admin_error.setText(edit_adminMobile.getHint() + " 10 \u0d05\u0d15\u0d4d\u0d15\u0d02 \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15");
                            } else {
                                // Uses selAdmin's added_by and srlNo to name the local row, so the
                                // update goes to the admin last picked in the picker.
                                if (!processing.equals("Y")) {processing="Y";
                                    updateAdminDetails(edit_adminName.getText().toString(),edit_adminMobile.getText().toString(),selAdmin.getAdded_by(),selAdmin.getSrlNo());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                Button btnNegative = alertDialogEdit.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The in-flight flag also guards delete, so update and delete cannot
                            // both start before the first one gets a reply.
                            if (!processing.equals("Y")) {processing="Y";
                                deleteAdminDetails(selAdmin.getId(),selAdmin.getAdded_by(),selAdmin.getSrlNo());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
                // Cancel clears the in-flight flag, so the next dialog starts unblocked.
                Button btnNeutral = alertDialogEdit.getButton(AlertDialog.BUTTON_NEUTRAL);
                btnNeutral.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        processing="";
                        alertDialogEdit.cancel();
                    }
                });
            }
        });



        if(adminList.size()>0){
            alertDialogEdit.show();
        }
    }


    String app_version_value="";
    /**
     * Saves a new unit admin from the add dialog: it inserts the row locally, which returns the
     * new srlNo, then sends that row to the server; callFrom "A" makes the reply close the add
     * dialog and, on failure, remove the local row again.
     */
    private void saveAdminDetails() throws JSONException {
        System.out.println("saveAdminDetails adminName: "+adminName.getText().toString());
        System.out.println("adminMobile: "+adminMobile.getText().toString());
        System.out.println("districtId: "+my_details.getString("district_id"));
        System.out.println("zoneId: "+my_details.getString("zone_id"));
        System.out.println("unitId: "+unitId);

        callFrom="A";
        add_admin_error.setVisibility(View.VISIBLE);
        add_admin_error.setText("\u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41, \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");

        // District and zone come from the signed-in user's row, not from the unit shown, while
        // unitId is the unit shown; added_by is the user's userId and the designation is fixed.
        HashMap<String,String> nameValuePairs=new HashMap<String,String>();
        nameValuePairs.put("adminName",adminName.getText().toString());
        nameValuePairs.put("adminMobile",adminMobile.getText().toString());
        nameValuePairs.put("districtId",my_details.getString("district_id"));
        nameValuePairs.put("zoneId",my_details.getString("zone_id"));
        nameValuePairs.put("unitId",unitId);
        nameValuePairs.put("added_by",my_details.getString("userId"));
        nameValuePairs.put("designation","Unit Admin");

        // For wing 1 users the picker decides the wing: position 1 stores wing 1 and position 2
        // stores wing 4, each with its description from CommonFunctions; position 0 never reaches
        // here because validation rejects it.
        if(wing.equals("1")){
            if(admin_wing.getSelectedItemId()==1){
                nameValuePairs.put("wing","1");
                nameValuePairs.put("wing_desc",commonFunctions.getWingDescription(1L));
            }
            if(admin_wing.getSelectedItemId()==2){
                nameValuePairs.put("wing","4");
                nameValuePairs.put("wing_desc",commonFunctions.getWingDescription(4L));
            }
        }else {
            // Other users can only add admins to their own wing, copied from their my_details row.
            nameValuePairs.put("wing",my_details.getString("wing"));
            nameValuePairs.put("wing_desc",my_details.getString("wing_desc"));
        }


        //local
        String insertSrlNo=dbController.insertUnitAdmin(nameValuePairs);

        // mysql
        sendAdminDetailsToServer(insertSrlNo,userId,"users");
    }

    /**
     * Writes the edited name and mobile to the local row named by added_by and srlNo, then sends
     * that row; callFrom "U" makes a failed reply restore the old values captured when the admin
     * was picked.
     */
    private void updateAdminDetails(String adminName,String adminMobile,String userId,String srlNo) throws JSONException {
        System.out.println("updateAdminDetails name: "+adminName);
        System.out.println("mobile: "+adminMobile);
        System.out.println("added_by: "+userId);
        System.out.println("srlNo: "+srlNo);
        callFrom="U";
        edit_admin_error.setVisibility(View.VISIBLE);
        edit_admin_error.setText("\u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41, \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");

        //local
        dbController.updateAdminDetails("UPDATE",adminName,adminMobile, "",userId,srlNo);

        // mysql
       sendAdminDetailsToServer(srlNo,userId,"users");

    }

    /**
     * An admin with id "0" has no server id yet, so its local row is removed outright and nothing
     * is sent; any other id is marked deleted locally and sent, and callFrom "D" lets a failure
     * restore the old values.
     */
    private void deleteAdminDetails(String id,String userId,String srlNo) throws JSONException {
        System.out.println("deleteAdminDetails added_by: "+userId);
        System.out.println("srlNo: "+srlNo);
        callFrom="D";
        edit_admin_error.setVisibility(View.VISIBLE);
        edit_admin_error.setText("\u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41, \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");

        // The local-only branch closes the dialog and clears the in-flight flag itself, because no
        // server reply will do it.
        if(id.equals("0")){
            System.out.println("REAL_DELETE: ");
            dbController.updateAdminDetails("REAL_DELETE","","","",userId,srlNo);
            alertDialogEdit.cancel();
            processing="";
        }else {
            //local
            dbController.updateAdminDetails("DELETE","","","",userId,srlNo);

            // mysql
            sendAdminDetailsToServer(srlNo,userId,"users");
        }
        // Refresh the dashboard
        loadAdminCards();
    }

    /**
     * tableInfo is the body of the admin sync request and userData the body of the verification
     * and registration requests; both are fields, so each new request replaces the previous one.
     */
    JSONArray tableInfo,tableRowData;
    JSONArray userData;
    /**
     * Sends one row of the given table, found by srlNo and added_by, to the server's
     * sendNewlyAddedRow.php and applies the reply to the local row; callFrom decides which dialog
     * closes and which rollback runs on failure.
     */
    private void sendAdminDetailsToServer(final String insertSrlNo, final String userId2, final String tableName) throws JSONException {
        final String tableName2=tableName;
        System.out.println("sendAdminDetailsToServer");
        System.out.println("added_by: "+userId2);
        System.out.println("insertSrlNo: "+insertSrlNo);

        ConnectivityManager cm=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        CommonFunctions cFunctions =new CommonFunctions(this);
        // Offline, nothing is sent: an add closes its dialog and keeps the unsynced local row, a
        // delete first restores the old values, an update closes its dialog with the edited values
        // kept, and a toast is shown.
        if(cFunctions.isNetworkAvailable(cm)==false){
            processing="";
            if(callFrom.equals("A")){
                alertDialog.cancel();

            }else {
                if(callFrom.equals("D")){
                    //local re-update
                    dbController.updateAdminDetails("RE_UPDATE",adminNameOldValue,adminMobileOldValue,modifiedatOldValue,userId2,insertSrlNo);

                }
                alertDialogEdit.cancel();
            }

            Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d05\u0d2a\u0d4d\u200c\u0d32\u0d4b\u0d21\u0d4d \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d07\u0d28\u0d4d\u0d31\u0d30\u0d4d\u200d\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d4d\u200d \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.", Toast.LENGTH_LONG).show();
            return;
        }

        myCommand = new MyCommand(getApplicationContext());

        //mysql table Insert
        String table_name=tableName2;

        // The server base address is the URL value stored in the parameters table, with the script
        // name appended.
        String url = dbController.getTableDataSingleField("parameters","value"," name='URL' ")+"sendNewlyAddedRow.php";

        // The values are put into the condition unquoted, so srlNo and added_by must be plain
        // numbers for the lookup to match.
        String whereClause="srlNo="+insertSrlNo+" and added_by="+userId2;

        // Reads the row as it now stands locally, after the insert, update or soft delete, so the
        // server gets the changed state.
        JSONObject oneRow = dbController.getTableDataSingleRow(table_name,whereClause);

        tableRowData = new JSONArray();
        tableRowData.put(oneRow);


        //create the requesting object (tableInfo) which carries the newly inserted row
        JSONObject jobj=new JSONObject();
        // Request body: a one-element array whose object names the sender, table and app version
        // and carries the row in a one-element lastRowInserted array.
        jobj.put("added_by",userId2);
        jobj.put("table",tableName2);
        jobj.put("app_version",app_version);
        jobj.put("lastRowInserted",tableRowData);
        tableInfo = new JSONArray();
        tableInfo.put(jobj);


        // Volley delivers this listener on the main thread, so it can update the dialogs and views
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,url,new Response.Listener<String>(){
            @Override
            public void onResponse(String response){
                System.out.println("sendAdminDetailsToServer response: "+response);
                JSONArray one=null;
                try {
                    // A reply that is not a JSON array is logged and dropped, leaving processing
                    // at "Y" and the dialog open.
                    one=new JSONArray(response);
                    int total=one.length();
                    System.out.println("total:"+total);
                    System.out.println("oneObject:"+one);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    // Reads success, srlNo, id, added_by and errorCode from the first element; if
                    // any is missing the empty catch below ends the handler before processing is
                    // cleared.
                    JSONObject oneObject=one.getJSONObject(0);
                    String success = oneObject.getString("success");

                    String insertSrlNo2=oneObject.getString("srlNo");
                    String id=oneObject.getString("id");
                    String userId2=oneObject.getString("added_by");
                    errorCode=oneObject.getString("errorCode");
                    System.out.println("success: "+id);
                    processing="";

                    // On success the server id is written to the local row by table, added_by and
                    // srlNo, and the dialog that started the request is closed and the cards
                    // redrawn.
                    if (success.equals("1")) {// loading successfull..

                        if(callFrom.equals("A")){
                            System.out.println("Success Updating After addition");
                            dbController.updateSyncStatusInSingleRowInsert(tableName2,userId2,id,insertSrlNo2);
                            Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d05\u0d2a\u0d4d\u200c\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41 \u0d15\u0d34\u0d3f\u0d1e\u0d4d\u0d1e\u0d41.", Toast.LENGTH_LONG).show();
                            adminName.setText("");
                            adminMobile.setText("");
                            alertDialog.cancel();
                            loadAdminCards();

                        }else {
                            System.out.println("Success Updating after updating");
                            dbController.updateSyncStatusInSingleRowInsert(tableName2,userId2,id,insertSrlNo2);
                            Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d05\u0d2a\u0d4d\u200c\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41 \u0d15\u0d34\u0d3f\u0d1e\u0d4d\u0d1e\u0d41.", Toast.LENGTH_LONG).show();
                            edit_adminName.setText("");
                            edit_adminMobile.setText("");
                            alertDialogEdit.cancel();
                            loadAdminCards();
                        }

                    } else {
                        System.out.println("Not Loaded");
                        System.out.println("adminMobileOldValue: "+adminMobileOldValue);
                        System.out.println("modifiedatOldValue: "+modifiedatOldValue);
                        System.out.println("adminNameOldValue: "+adminNameOldValue);

                        // A non-empty errorCode is shown as the message DBController maps it to;
                        // id "0" in the reply means the new row was not created on the server.
                        if(!errorCode.equals("")){
                            // For a failed add the local row is removed with REAL_DELETE, so local
                            // data does not keep an admin the server refused.
                            if(id.equals("0")){
                                System.out.println("New Admin addition");
                                add_admin_error.setVisibility(View.VISIBLE);
                                add_admin_error.setText(dbController.getErrorMessageForErrorCodes(errorCode));
                                //real delete the row as it is new data at mobile and not properly added in server
                                dbController.updateAdminDetails("REAL_DELETE","","","",userId2,insertSrlNo2);

                            }else {
                                // For a failed update or delete the captured old name, mobile and
                                // modified time are written back with RE_UPDATE.
                                System.out.println("Existing admin modification");
                                edit_admin_error.setVisibility(View.VISIBLE);
                                edit_admin_error.setText(dbController.getErrorMessageForErrorCodes(errorCode));
                                //local re-update
                                dbController.updateAdminDetails("RE_UPDATE",adminNameOldValue,adminMobileOldValue,modifiedatOldValue,userId2,insertSrlNo2);
                            }

                        }else {
                            // Without an errorCode the generic failure text goes to the add
                            // dialog's error view, whichever dialog started the request.
                            add_admin_error.setVisibility(View.VISIBLE);
                            add_admin_error.setText("User Not added");
                        }

                        // Redraws the cards after any failure so the rollback is visible.
                        loadAdminCards();


                        Toast.makeText(getApplicationContext(), "Not Uploaded", Toast.LENGTH_LONG).show();
                    }
                    System.out.println("after Data insertTableDataFromServer *************** ");

                }catch (JSONException e) {

                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error processing is cleared and the dialog stays
                        // open, so the user can retry; the local change made before sending stays
                        // as written.
                        processing="";
                        System.out.println("in login line 538..in if..error:" +error);

                        NetworkResponse networkResponse = error.networkResponse;
                        // For a server error with a body, the body is decoded with the charset
                        // from its headers, defaulting to UTF-8, and logged; the parse result is
                        // not used.
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data,
                                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:"+res);
                                try {
                                    new JSONObject(res);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            }

                        }
                        Toast.makeText(getApplicationContext(), "\u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d33\u0d4d\u0d33\u0d24\u0d3f\u0d28\u0d3e\u0d7d \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d05\u0d2a\u0d4d\u200c\u0d32\u0d4b\u0d21\u0d4d \u0d06\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();
                    }
                }){
            // Volley calls this when it builds the POST body, so it sends whatever tableInfo holds
            // at that moment.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> hashMap = new HashMap<String, String>();
                System.out.println("sendAdminDetailsToServer tableInfo:" + tableInfo.toString());

                hashMap.put("tableInfo", tableInfo.toString());
                return hashMap;
            }

        };
        // 500000 ms timeout, one retry, backoff 1.0: Volley adds timeout times backoff after a
        // failure, so the retry waits up to 1000000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        myCommand.add(stringRequest);
        myCommand.execute();

    }

    ArrayAdapter<String> dataAdapterWing;
    /**
     * Finds the five per-wing lists, their headings and the count views, then gives each list its
     * own empty member list and adapter; the lists are filled later by fetchMembersListForwings.
     */
    private void loadRecyclerViewMember() {
        recycler_view_wisdomlist = (RecyclerView) findViewById(R.id.recycler_view_wisdomlist);
        recycler_view_studentslist = (RecyclerView) findViewById(R.id.recycler_view_studentslist);
        recycler_view_youthlist = (RecyclerView) findViewById(R.id.recycler_view_youthlist);
        recycler_view_womenlist = (RecyclerView) findViewById(R.id.recycler_view_womenlist);
        recycler_view_balavedilist = (RecyclerView) findViewById(R.id.recycler_view_balavedilist);

        list_heading_1 = (LinearLayout) findViewById(R.id.list_heading_1);
        list_heading_2 = (LinearLayout) findViewById(R.id.list_heading_2);
        list_heading_3 = (LinearLayout) findViewById(R.id.list_heading_3);
        list_heading_4 = (LinearLayout) findViewById(R.id.list_heading_4);
        list_heading_5 = (LinearLayout) findViewById(R.id.list_heading_5);

        wisdom_count = (TextView) findViewById(R.id.wisdom_count);
        youth_count = (TextView) findViewById(R.id.youth_count);
        students_count = (TextView) findViewById(R.id.students_count);
        women_count = (TextView) findViewById(R.id.women_count);
        balavedi_count = (TextView) findViewById(R.id.balavedi_count);

        consol_wisdom_count = (TextView) findViewById(R.id.consol_wisdom_count);
        consol_youth_count = (TextView) findViewById(R.id.consol_youth_count);
        consol_students_count = (TextView) findViewById(R.id.consol_students_count);
        consol_women_count = (TextView) findViewById(R.id.consol_women_count);
        consol_balavedi_count = (TextView) findViewById(R.id.consol_balavedi_count);
        consol_total_count = (TextView) findViewById(R.id.consol_total_count);

        fill_consol_form_linear = (LinearLayout) findViewById(R.id.fill_consol_form_linear);
        unit_exec_linear = (LinearLayout) findViewById(R.id.unit_exec_linear);
        pdf_consol_form_linear = (LinearLayout) findViewById(R.id.pdf_consol_form_linear);

        // The lists are hidden and then shown again, so they end up visible; the headings stay
        // hidden until fetchMembersList finds members for their wing.
        recycler_view_wisdomlist.setVisibility(View.GONE);
        recycler_view_studentslist.setVisibility(View.GONE);
        recycler_view_youthlist.setVisibility(View.GONE);
        recycler_view_womenlist.setVisibility(View.GONE);
        recycler_view_balavedilist.setVisibility(View.GONE);

        list_heading_1.setVisibility(View.GONE);
        list_heading_2.setVisibility(View.GONE);
        list_heading_3.setVisibility(View.GONE);
        list_heading_4.setVisibility(View.GONE);
        list_heading_5.setVisibility(View.GONE);

        recycler_view_wisdomlist.setVisibility(View.VISIBLE);
        recycler_view_studentslist.setVisibility(View.VISIBLE);
        recycler_view_youthlist.setVisibility(View.VISIBLE);
        recycler_view_womenlist.setVisibility(View.VISIBLE);
        recycler_view_balavedilist.setVisibility(View.VISIBLE);

        membersList_youth = new ArrayList<>();
        // Each adapter is given the signed-in user's row and level and the table name "members";
        // setMemberList is called before the adapter is attached, so later refills of that list
        // reach the view.
        mAdapter_youth = new AdapterCommon(getApplicationContext(), my_details, user_level, "" +"members");
        mAdapter_youth.setMemberList(membersList_youth);
        loadUnitMembersList(mAdapter_youth,recycler_view_youthlist,membersList_youth);

        membersList_wisdom = new ArrayList<>();
        mAdapter_wisdom = new AdapterCommon(getApplicationContext(), my_details, user_level, "" +"members");
        mAdapter_wisdom.setMemberList(membersList_wisdom);
        loadUnitMembersList(mAdapter_wisdom,recycler_view_wisdomlist,membersList_wisdom);

        membersList_students = new ArrayList<>();
        mAdapter_students = new AdapterCommon(getApplicationContext(), my_details, user_level, "" +"members");
        mAdapter_students.setMemberList(membersList_students);
        loadUnitMembersList(mAdapter_students,recycler_view_studentslist,membersList_students);

        membersList_women = new ArrayList<>();
        mAdapter_women = new AdapterCommon(getApplicationContext(), my_details, user_level, "" +"members");
        mAdapter_women.setMemberList(membersList_women);
        loadUnitMembersList(mAdapter_women,recycler_view_womenlist,membersList_women);

        membersList_balavedi = new ArrayList<>();
        mAdapter_balavedi = new AdapterCommon(getApplicationContext(), my_details, user_level, "" +"members");
        mAdapter_balavedi.setMemberList(membersList_balavedi);
        loadUnitMembersList(mAdapter_balavedi,recycler_view_balavedilist,membersList_balavedi);

    }

    /**
     * Sets up one wing's list and its touch handling; the member list is captured by the listener,
     * so taps read the same list that fetchMembersList clears and refills.
     */
    private void loadUnitMembersList(AdapterCommon mAdapter_consol, RecyclerView recyclerView, final List<Member> membersList_consol){
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter_consol);
        // Turning off nested scrolling makes the list scroll together with its scrolling parent
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);

        //------------Single Click on the row-----------------------

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),recyclerView, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, final int position) {
                System.out.println("onClick line 96 ...:"+position);
                // A negative position, when no row lies under the touch, is ignored.
                if(position>=0) {
                    final Member member = membersList_consol.get(position);
                    System.out.println(" member.getName() : " + member.getMemberName());
                    System.out.println(" unitId selected : " + unitId);
                    System.out.println(" unit_id admin : " + unit_id);
                    // Members of the user's own unit get the full edit and verify menu; members of
                    // any other unit get only view, call and save.
                    if(unitId.equals(unit_id)) {
                        popUpshowEditAddPhoto(member);
                    }else {
                        popUpshowViewCall(member);
                    }
                }

            }

            // Long press only logs and reads the member; it starts no action.
            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:"+position);
                final Member member = membersList_consol.get(position);

            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:"+position);
                if(position>=0) {
                    // Right Swipe
                    final Member member = membersList_consol.get(position);
                    System.out.println(" member.getName() : " + member.getMemberName());
                    // The dial string is the member's country code followed by the mobile with a
                    // plus in front, so code "12" and mobile "3456789012" dial
                    // "tel:+123456789012".
                    String mobileNumber=member.getCountry_code()+member.getMemberMobile();
                    System.out.println("mobileNumber: "+mobileNumber);
                    // calling from this activity/////////////////
                    if (Build.VERSION.SDK_INT >= 23) {
                        // ACTION_CALL dials directly and needs CALL_PHONE at run time from API 23;
                        // without it the permission is requested and the call is not placed until
                        // the user swipes again.
                        if (ActivityCompat.checkSelfPermission( getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG","Permission is granted");
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:+"+mobileNumber));
                            startActivity(callIntent);

                        } else {
                            Log.v("TAG", "No Permission");
                            ActivityCompat.requestPermissions(Unitpage.this, new String[] {
                                            Manifest.permission.CALL_PHONE},
                                    0);
                        }
                    } else { //permission is automatically granted on sdk<23 upon installation
                        Log.v("TAG", "Permission is granted");
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:+"+mobileNumber));
                        startActivity(callIntent);
                    }
                }

            }

            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:"+position);
            }
        }));
    }


    /**
     * Menu for a member of the user's own unit; the tapped index decides the action, so it must
     * stay in step with the order of the types array.
     */
    private void popUpshowEditAddPhoto(final Member member){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Edit or Verify");
        builder.setItems(types, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + types[which]);

                // Index 0 asks for confirmation before registering the member with the QHLS server
                // call.
                if (which == 0) {
                    final String[] myTypes2 = {"\u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d02", "\u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d47\u0d23\u0d4d\u0d1f"};
                    registerQhlsConfirmationPopup(myTypes2,member);
                } else if(which == 1){
                    final String[] myTypes3 = {"\u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d02", "\u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d47\u0d23\u0d4d\u0d1f"};
                    // Index 1 asks for confirmation and verifies with flag "Y"; only the first
                    // confirmation choice sends anything.
                    verifyMemberInServerConfirmationPopup("\u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4b ?",myTypes3,member,"Y");
                } else if(which == 2){
                    final String[] myTypes4 = {"\u0d35\u0d3f\u0d26\u0d47\u0d36\u0d24\u0d4d\u0d24\u0d4d \u0d06\u0d2f\u0d24\u0d3f\u0d28\u0d3e\u0d7d", "\u0d2b\u0d4b\u0d7a \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d15\u0d43\u0d24\u0d4d\u0d2f\u0d2e\u0d3e\u0d2f\u0d3f \u0d32\u0d2d\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d24\u0d3f\u0d28\u0d3e\u0d7d", "\u0d2a\u0d3f\u0d28\u0d4d\u0d28\u0d40\u0d1f\u0d4d  \u0d12\u0d34\u0d3f\u0d35\u0d3e\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3f\u0d28\u0d3e\u0d7d", "\u0d2e\u0d30\u0d23\u0d2a\u0d4d\u0d2a\u0d46\u0d1f\u0d4d\u0d1f\u0d24\u0d3f\u0d28\u0d3e\u0d7d"};
                    // Index 2 lists four reasons and sends flag "P"; whichever reason is tapped is
                    // sent, as its position plus one.
                    verifyMemberInServerConfirmationPopup("\u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d24\u0d46 \u0d07\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d28\u0d41\u0d33\u0d4d\u0d33 \u0d15\u0d3e\u0d30\u0d23\u0d02",myTypes4,member,"P");
                } else if(which == 3){

                    // Index 3 opens MemberVerification with the member's id and mobile.
                    Intent myIntent = new Intent(Unitpage.this, MemberVerification.class);
                    myIntent.putExtra("memberId", member.getId());
                    myIntent.putExtra("memberMobile", member.getMemberMobile());
                    startActivity(myIntent);


                }else if(which == 4){


                    // Index 4 opens MemberForm in edit mode with save "Y"; id, srlNo and added_by
                    // together name the member's row.
                    Intent myIntent = new Intent(Unitpage.this, MemberForm.class);
                    myIntent.putExtra("callFrom", "admin");
                    myIntent.putExtra("save", "Y");
                    myIntent.putExtra("id", member.getId());
                    myIntent.putExtra("memberId", member.getSrlNo());
                    myIntent.putExtra("userId_added", member.getAdded_by());
                    startActivity(myIntent);

                 } else if(which == 5){
                    // phone call start
                    String mobileNumber=member.getCountry_code()+member.getMemberMobile();
                    System.out.println("mobileNumber: "+mobileNumber);
                    // calling from this activity/////////////////
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission( getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG","Permission is granted");
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            // Same dialing rule as the swipe: plus, country code and mobile, with
                            // CALL_PHONE checked from API 23.
                            callIntent.setData(Uri.parse("tel:+"+mobileNumber));
                            startActivity(callIntent);

                        } else {
                            Log.v("TAG", "No Permission");
                            ActivityCompat.requestPermissions(Unitpage.this, new String[] {
                                            Manifest.permission.CALL_PHONE},
                                    0);
                        }
                    } else { //permission is automatically granted on sdk<23 upon installation
                        Log.v("TAG", "Permission is granted");
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:+"+mobileNumber));
                        startActivity(callIntent);
                    }
                } else if(which == 6){
                    String givenFirstName = member.getMemberName();
                    String givenNumber = member.getMemberMobile();
                    // Hands the name and bare mobile, without country code, to the contacts app's
                    // insert screen; request code 1 is not read back anywhere in this activity.
                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, givenFirstName)
                            .putExtra(ContactsContract.Intents.Insert.PHONE, givenNumber);
                    startActivityForResult(intent, 1);
                }else {
                    dialog.dismiss();
                }
                // Closes the menu after any choice; the cancel index reaches only this.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * View-only menu for members of other units: MemberFormDisplay with save "N", a call, or
     * saving to contacts, dispatched by index into types1.
     */
    private void popUpshowViewCall(final Member member){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Edit or Verify");
        builder.setItems(types1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + types1[which]);

                if (which == 0) {

                    Intent myIntent = new Intent(getApplicationContext(), MemberFormDisplay.class);
                    myIntent.putExtra("callFrom", "admin");
                    // save "N" together with callFrom "admin" is what the display screen receives,
                    // so it opens without saving.
                    myIntent.putExtra("save", "N");
                    myIntent.putExtra("id", member.getId());
                    myIntent.putExtra("memberId", member.getSrlNo());
                    myIntent.putExtra("userId_added", member.getAdded_by());
                    startActivity(myIntent);

                } else if(which == 1) {
                    // phone call start
                    String mobileNumber=member.getCountry_code()+member.getMemberMobile();
                    System.out.println("mobileNumber: "+mobileNumber);
                    // calling from this activity/////////////////
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission( getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG","Permission is granted");
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:+"+mobileNumber));
                            startActivity(callIntent);

                        } else {
                            Log.v("TAG", "No Permission");
                            ActivityCompat.requestPermissions(Unitpage.this, new String[] {
                                            Manifest.permission.CALL_PHONE},
                                    0);
                        }
                    } else { //permission is automatically granted on sdk<23 upon installation
                        Log.v("TAG", "Permission is granted");
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:+"+mobileNumber));
                        startActivity(callIntent);
                    }
                } else if(which == 2){
                    String givenFirstName = member.getMemberName();
                    String givenNumber = member.getMemberMobile();
                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, givenFirstName)
                            .putExtra(ContactsContract.Intents.Insert.PHONE, givenNumber);
                    startActivityForResult(intent, 1);
                }else {
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Confirms a registration; only the first choice calls the server, and any choice closes the
     * dialog.
     */
    private void registerQhlsConfirmationPopup(final String[] myTypes2, final Member member){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4b ?");
        builder.setItems(myTypes2, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + myTypes2[which]);

                if (which == 0) {
                    try {
                        registerMemberForQHLSInServer(member.getId(),member.getMemberMobile(),"REGISTER");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same pattern as the QHLS confirmation, for the members-meet registration call.
     */
    private void registerMembersMeetConfirmationPopup(final String[] myTypes2, final Member member){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d47\u0d34\u0d4d\u200c\u0d38\u0d4d \u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4b ?");
        builder.setItems(myTypes2, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + myTypes2[which]);

                if (which == 0) {
                    try {
                        registerMemberForMembersMeetServer(member.getId(),member.getMemberMobile(),"REGISTER");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * verifyFlag "Y" sends only when the first choice is tapped; "P" sends for any choice, with
     * its position plus one as the reason, so tapping the second of four reasons sends "2".
     */
    private void verifyMemberInServerConfirmationPopup(String title,final String[] myTypes2, final Member member,final String verifyFlag){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(myTypes2, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + myTypes2[which]);

                if(verifyFlag.equals("Y")){
                    if (which == 0) {
                        try {
                            verifyMemberInServer(member.getId(),member.getMemberMobile(),"VERIFY",verifyFlag,"");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    try {
                        verifyMemberInServer(member.getId(),member.getMemberMobile(),"VERIFY",verifyFlag,String.valueOf(which+1));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Posts a registration request for one member and, on success, records it locally and reloads
     * the wing lists; a progress dialog covers the request and every outcome closes it.
     */
    private void registerMemberForQHLSInServer(final String userMemberId, final String memberMobile,final String operation) throws JSONException {
        System.out.println("registerMemberForQHLSInServer userMemberId: "+userMemberId);
        System.out.println("memberMobile: "+memberMobile);
        System.out.println("user mobileNumber: "+mobile);

        // app version
        try {app_version_value = getApplicationContext().getPackageManager().getPackageInfo( getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {e.printStackTrace(); }
        // MyCommand takes the request through add and then execute, as in the other server calls
        // here.
        myCommand = new MyCommand(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41.");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // The parameters-table base address read here is replaced by the fixed host on the next
        // line, so this request always goes to that host.
        url=dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url="https://api.example/";
        url=url+"qhls/registerMemberForQhls.php";


        JSONObject jobj=new JSONObject();
        jobj.put("mobile",mobile);
        jobj.put("userId",userId);
        jobj.put("memberId",userMemberId);
        jobj.put("memberMobile",memberMobile);
        jobj.put("memberMobileNew","");
        jobj.put("user_level",user_level);

        jobj.put("app_version",app_version_value);
        jobj.put("operation",operation);
        // change_all_number "Y" and an empty memberMobileNew go with the member's current mobile;
        // the token comes from the parameters table.
        jobj.put("change_all_number","Y");
        jobj.put("token",dbController.getTableDataSingleField("parameters","value"," name='token' "));
        userData = new JSONArray();
        userData.put(jobj);
        // The body is captured in a final local string, so a later request that replaces userData
        // cannot change what this request sends.
        final String userDataString = userData.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,url,new Response.Listener<String>(){
            @Override
            public void onResponse(String response){
                System.out.println("registerMemberForQHLSInServer response:"+response);
                JSONArray one=null;JSONObject oneObject;
                try {
                    // The reply is a JSON array whose first object holds success and errorCode; a
                    // malformed reply is logged and only the progress dialog is closed.
                    one=new JSONArray(response);
                    int total=one.length();
                    System.out.println("total:"+total);
                    try {
                        oneObject=one.getJSONObject(0);
                        String success = oneObject.getString("success");
                        errorCode=oneObject.getString("errorCode");

                        System.out.println("success: "+success);
                        // Makes a new DBController from the application context before the local
                        // update below.
                        dbController = new DBController(getApplicationContext());

                        // On success the local members row is updated by mobile and id and all
                        // five lists are fetched again; otherwise the errorCode's mapped message
                        // is shown and nothing local changes.
                        if (success.equals("1")) {
                            System.out.println("Verified");
                            Toast.makeText(getApplicationContext(),"QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41.", Toast.LENGTH_LONG).show();

                            dbController.registerMemberForQhls("members",memberMobile,userMemberId,operation);
                            fetchMembersListForwings();
                            progressDialog.dismiss();
                        } else {
                            System.out.println("Not Verified");
                            Toast.makeText(getApplicationContext(),dbController.getErrorMessageForErrorCodes(errorCode), Toast.LENGTH_LONG).show();
                        }
                    }catch (JSONException e) {
                        System.out.println("inside catch (JSONException e) ");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                progressDialog.dismiss();
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error closes the progress dialog, logs a server body if one
                        // exists and shows a connection-error toast; nothing local changes.
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" +error);

                        NetworkResponse networkResponse = error.networkResponse;
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data,
                                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:"+res);
                                try {
                                    new JSONObject(res);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }

                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            }

                        }
                        Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(6)", Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> hashMap = new HashMap<String, String>();
                hashMap.put("userData",userDataString);

                return hashMap;
            }

        };
        // Same retry policy as the admin sync: 500000 ms, one retry, doubling to 1000000 ms for
        // the retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        myCommand.add(stringRequest);

        myCommand.execute();

    }

    /**
     * Same flow as the QHLS registration but posts to the members-meet script and updates the
     * local row through registerMemberForMembersMeet on success.
     */
    private void registerMemberForMembersMeetServer(final String userMemberId, final String memberMobile,final String operation) throws JSONException {
        System.out.println("registerMemberForMembersMeetServer userMemberId: "+userMemberId);
        System.out.println("memberMobile: "+memberMobile);
        System.out.println("user mobileNumber: "+mobile);

        // app version
        try {app_version_value = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {e.printStackTrace(); }
        myCommand = new MyCommand(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41.");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        url=dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url="https://api.example/";
        url=url+"member_verify/registerMemberForMembersMeet.php";


        JSONObject jobj=new JSONObject();
        jobj.put("mobile",mobile);
        jobj.put("userId",userId);
        jobj.put("memberId",userMemberId);
        jobj.put("memberMobile",memberMobile);
        jobj.put("user_level",user_level);

        jobj.put("app_version",app_version_value);
        jobj.put("operation",operation);
        jobj.put("token",dbController.getTableDataSingleField("parameters","value"," name='token' "));
        userData = new JSONArray();
        userData.put(jobj);

        StringRequest stringRequest = new StringRequest(Request.Method.POST,url,new Response.Listener<String>(){
            @Override
            public void onResponse(String response){
                System.out.println("registerMemberForMembersMeetServer response:"+response);
                JSONArray one=null;JSONObject oneObject;
                try {
                    one=new JSONArray(response);
                    int total=one.length();
                    System.out.println("total:"+total);
                    try {
                        oneObject=one.getJSONObject(0);
                        String success = oneObject.getString("success");
                        errorCode=oneObject.getString("errorCode");

                        System.out.println("success: "+success);
                        dbController = new DBController(getApplicationContext());

                        if (success.equals("1")) {
                            System.out.println("Verified");
                            Toast.makeText(getApplicationContext(),"\u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d47\u0d34\u0d4d\u200c\u0d38\u0d4d \u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41.", Toast.LENGTH_LONG).show();

                            dbController.registerMemberForMembersMeet("members",memberMobile,userMemberId,operation);
                            fetchMembersListForwings();
                            progressDialog.dismiss();
                        } else {
                            System.out.println("Not Verified");
                            Toast.makeText(getApplicationContext(),dbController.getErrorMessageForErrorCodes(errorCode), Toast.LENGTH_LONG).show();
                        }
                    }catch (JSONException e) {
                        System.out.println("inside catch (JSONException e) ");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                progressDialog.dismiss();
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" +error);

                        NetworkResponse networkResponse = error.networkResponse;
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data,
                                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:"+res);
                                try {
                                    new JSONObject(res);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }

                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            }

                        }
                        Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(6)", Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> hashMap = new HashMap<String, String>();
                // Unlike the other two member requests, this one reads the userData field when
                // Volley builds the body, so it sends whatever that field holds at that moment.
                hashMap.put("userData",userData.toString());

                return hashMap;
            }

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        myCommand.add(stringRequest);

        myCommand.execute();

    }

    /**
     * Posts a verification for one member with verifyFlag "Y" or "P" and a reason, "" for "Y" or
     * "1" to "4" for "P", and on success marks the member verified locally by mobile and reloads
     * the lists.
     */
    private void verifyMemberInServer(String userMemberId, final String memberMobile,final String operation, final String verifyFlag,String reason) throws JSONException {
        System.out.println("verifyMemberInServer userMemberId: "+userMemberId);
        System.out.println("memberMobile: "+memberMobile);
        System.out.println("verifyFlag: "+verifyFlag);


        // app version
        try {app_version_value = getApplicationContext().getPackageManager().getPackageInfo( getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {e.printStackTrace(); }
        myCommand = new MyCommand(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("\u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d7c\u0d37\u0d3f\u0d2a\u0d4d\u0d2a\u0d4d \u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41.");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        url=dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url="https://api.example/";
        url=url+"member_verify/submitMemberVerification.php";


        JSONObject jobj=new JSONObject();
        jobj.put("mobile",mobile);
        jobj.put("userId",userId);
        jobj.put("memberId",userMemberId);
        jobj.put("memberMobile",memberMobile);
        jobj.put("memberMobileNew","");
        jobj.put("user_level",user_level);

        jobj.put("app_version",app_version_value);
        jobj.put("operation",operation);
        jobj.put("verifyFlag",verifyFlag);
        // The reason is the position of the reason tapped plus one, never zero, so "" means a
        // plain verify.
        jobj.put("reason",reason);

        jobj.put("change_all_number","Y");
        jobj.put("token",dbController.getTableDataSingleField("parameters","value"," name='token' "));
        userData = new JSONArray();
        userData.put(jobj);
        final String userDataString = userData.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,url,new Response.Listener<String>(){
            @Override
            public void onResponse(String response){
                System.out.println("verifyMemberInServer response:"+response);
                JSONArray one=null;JSONObject oneObject;
                try {
                    one=new JSONArray(response);
                    int total=one.length();
                    System.out.println("total:"+total);
                    try {
                        oneObject=one.getJSONObject(0);
                        String success = oneObject.getString("success");
                        errorCode=oneObject.getString("errorCode");

                        System.out.println("success: "+success);
                        dbController = new DBController(getApplicationContext());

                        if (success.equals("1")) {
                            System.out.println("Verified");
                            Toast.makeText(getApplicationContext(),"\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d7c\u0d37\u0d3f\u0d2a\u0d4d \u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41.", Toast.LENGTH_LONG).show();

                            // Updates the local members row matched by mobile with the same flag
                            // and operation the server accepted, so the lists show the new state
                            // once fetched again.
                            dbController.verifyMember("members",verifyFlag,memberMobile,"","",operation,"Y");
                            fetchMembersListForwings();
                            progressDialog.dismiss();
                        } else {
                            System.out.println("Not Verified");
                            Toast.makeText(getApplicationContext(),dbController.getErrorMessageForErrorCodes(errorCode), Toast.LENGTH_LONG).show();
                        }
                        System.out.println("after verifyOtpInServer ******************** ");
                    }catch (JSONException e) {
                        System.out.println("inside catch (JSONException e) ");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                progressDialog.dismiss();
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" +error);

                        NetworkResponse networkResponse = error.networkResponse;
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data,
                                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:"+res);
                                try {
                                    new JSONObject(res);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }

                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            }

                        }
                        Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(6)", Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> hashMap = new HashMap<String, String>();
                hashMap.put("userData",userDataString);

                return hashMap;
            }

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        myCommand.add(stringRequest);

        myCommand.execute();

    }

    /**
     * Asks for a single permission with the caller's request code; onRequestPermissionsResult only
     * logs the outcome.
     */
    private void requestPermission(String permission, int perCode) {
        ActivityCompat.requestPermissions( this,new String[]{permission},perCode);
    }

    /**
     * Before API 23 permissions are granted at install, so true is returned without a check.
     */
    private boolean hasPhoneContactsPermission(String permission) {
        //check if read contact permission is granted or not
        //below API 23 the permission is granted at installation time
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission( getApplicationContext(),
                    permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }else { // if build version is less than 23 then
            return true;
        }
    }

    /**
     * Writes a contact directly through the contacts provider: an empty raw contact first, whose
     * new id the phone row then points to.
     */
    private void insertContactPhoneNumber(String phoneNumber, String name, String phoneNumberType){

        //*********************  Insert empty contact data ********************************

        ContentValues cv = new ContentValues();
        Uri rawContactUri = getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, cv);
        // parseId takes the numeric id from the end of the returned URI; if the insert returned
        // null, this throws.
        long rawContactId = ContentUris.parseId(rawContactUri);

        // Any type other than home, mobile or work, compared without case, stays as home, so
        // "Mobile" maps to the mobile type and "other" to home.
        int phoneType= ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
        if("home".equalsIgnoreCase(phoneNumberType)){
            phoneType =ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
        }else if("mobile".equalsIgnoreCase(phoneNumberType)){
            phoneType =ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
        }else if("work".equalsIgnoreCase(phoneNumberType)){
            phoneType =ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
        }

        // *********************  Insert mobile number data ********************************
        cv = new ContentValues();
        cv.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        cv.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        // DATA2 is the phone type column and DATA1 the number column of a phone data row.
        cv.put(ContactsContract.CommonDataKinds.Phone.DATA2, phoneType);
        cv.put(ContactsContract.CommonDataKinds.Phone.DATA1, phoneNumber );
        getContentResolver().insert(rawContactUri, cv);

    }

    /**
     * Refills all five wing lists from the local database and then writes their sizes to both sets
     * of count views; when every list is empty it shows the no-members notice and starts a full
     * download.
     */
    private void fetchMembersListForwings() {

        // wisdom
        fetchMembersList(my_details,"S",list_heading_1,membersList_wisdom,mAdapter_wisdom,"1");
        // youth
        fetchMembersList(my_details,"L",list_heading_2,membersList_youth,mAdapter_youth,"2");
        // students
        fetchMembersList(my_details,"L",list_heading_3,membersList_students,mAdapter_students,"3");
        //women
        fetchMembersList(my_details,"L",list_heading_4,membersList_women,mAdapter_women,"4");
        // The women count is written right after its own fetch, before the balavedi list is
        // loaded; the other counts follow once all five are loaded.
        women_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_women.size())));
        //balavedi
        fetchMembersList(my_details,"L",list_heading_5,membersList_balavedi,mAdapter_balavedi,"5");

        wisdom_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_wisdom.size())));
        youth_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_youth.size())));
        students_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_students.size())));
        balavedi_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_balavedi.size())));

        consol_wisdom_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_wisdom.size())));
        consol_youth_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_youth.size())));
        consol_students_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_students.size())));
        consol_women_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_women.size())));
        consol_balavedi_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_balavedi.size())));
        // Total of the five lists: sizes 3, 2, 0, 5 and 1 show 11 after formatSrlNum.
        consol_total_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_wisdom.size()+membersList_youth.size()+membersList_students.size()+membersList_women.size()+membersList_balavedi.size())));

        System.out.println("membersList_wisdom size "+membersList_wisdom.size());
        System.out.println("membersList_youth size "+membersList_youth.size());
        System.out.println("membersList_students size "+membersList_students.size());
        // A download that succeeds ends in onTaskFinished, which calls this method again; when
        // members arrive, that second pass takes the else branch and hides the notice.
        if((membersList_wisdom.size()+membersList_youth.size()+membersList_students.size()+membersList_women.size()+membersList_balavedi.size())==0){no_members_error.setText("\u0d05\u0d02\u0d17\u0d19\u0d4d\u0d19\u0d33\u0d46 \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d07\u0d24\u0d4d \u0d35\u0d30\u0d46 \u0d1a\u0d47\u0d7c\u0d24\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32.");no_members_error.setVisibility(View.VISIBLE);
            try {
                getTableDataFromServer("R");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            no_members_error.setVisibility(View.GONE);
        }


    }

    /**
     * Loads one wing's members of the shown unit into the given list and adapter; district, zone
     * and the user's unit id are read only for logging, and the local unit_id hides the field of
     * that name.
     */
    private void fetchMembersList(JSONObject my_details,final String callMode, LinearLayout list_heading, List<Member> membersList_consol, AdapterCommon mAdapter_consol,String wing){
        String district_id2 = "",zone_id2 = "",unit_id = "";
        ArrayList<Member> wordList=new ArrayList<Member>();
        try {
            district_id2 = my_details.getString("district_id");
            zone_id2 = my_details.getString("zone_id");
            unit_id = my_details.getString("unit_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("fetchMembersList");
        System.out.println("district_id : "+district_id2);
        System.out.println("zone_id : "+zone_id2);
        System.out.println("unit_id : "+unit_id);

        try {
            // Filters by unitId, the unit shown, and the given wing id, not by the user's own
            // unit.
            wordList = dbController.getMembersListAsObjFromTable(unitId,wing);
            // A wing with no members hides its heading; one with members shows it.
            if(wordList.size()<=0){list_heading.setVisibility(View.GONE);}else { list_heading.setVisibility(View.VISIBLE);}

            // Mode "S", used for the first wing, never stops the refresh indicator here; the other
            // wings stop it once they find members.
            if ((wordList.size() > 0)&&(callMode.equals("S")==false)) {
                mSwipeRefreshLayout.setRefreshing(false);
            }else {
                System.out.println("Member list size is zero : ");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Always clears and refills the list the adapter already holds, so after a JSONException
        // the list is left empty rather than stale.
        membersList_consol.clear();
        membersList_consol.addAll(wordList);
        mAdapter_consol.notifyDataSetChanged();
    }
    /**
     * Sets up the single combined member list on recyclerView with its own adapter and fills it
     * for the shown unit; a tap always opens MemberForm with save "N".
     */
    private void loadMembersListRecycler() {

        membersList = new ArrayList<>();
        mAdapter = new AdapterCommon(this, my_details, user_level, "" +"members");
        mAdapter.setMemberList(membersList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        fetchMembersList(unitId);

        //------------Single Click on the row-----------------------
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, final int position) {
                System.out.println("onClick line 96 ...:"+position);
                if(position>=0) {
                    final Member member = membersList.get(position);
                    System.out.println(" member.getName() : " + member.getMemberName());

                    Intent myIntent = new Intent(getApplicationContext(), MemberForm.class);
                    myIntent.putExtra("callFrom", "admin");
                    myIntent.putExtra("save", "N");
                    myIntent.putExtra("id", member.getId());
                    myIntent.putExtra("memberId", member.getSrlNo());
                    myIntent.putExtra("userId_added", member.getAdded_by());
                    startActivity(myIntent);
                }

            }


            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe position:"+position);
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
     * Loads every member of the unit, passing an empty wing, into the combined list and shows the
     * no-members notice when it is empty.
     */
    private void fetchMembersList(final String unitId) {

        System.out.println("unitId : "+unitId);


        try {
            // Assigns the wordList field, not a local, so on a JSONException the previous contents
            // are added again below; before any load, that field is still null.
            wordList = dbController.getMembersListAsObjFromTable(unitId,"");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        membersList.clear();
        membersList.addAll(wordList);
        mAdapter.notifyDataSetChanged();
        if(membersList.size()==0){no_members_error.setText("\u0d05\u0d02\u0d17\u0d19\u0d4d\u0d19\u0d33\u0d46 \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d07\u0d24\u0d4d \u0d35\u0d30\u0d46 \u0d1a\u0d47\u0d7c\u0d24\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32.");no_members_error.setVisibility(View.VISIBLE);
        }else {
            no_members_error.setVisibility(View.GONE);
        }
    }



    /**
     * Only some of these arrays are given values in this activity: the member and executive arrays
     * are set from the download reply.
     */
    JSONArray jsonArrayUsers,jsonArrayDistrict,jsonArrayZones,jsonArrayUnits,jsonArrayLiterals;

    /**
     * Asks the server for this unit's members and executive members and, on success, hands the
     * whole reply to Loading to store; onTaskFinished then reloads the page.
     */
    private void getTableDataFromServer(String callMode) throws JSONException {
        // Uses the "id" key of my_details, not the "userId" key read in onCreate; a missing key
        // throws before any request is made.
        String userId=my_details.getString("id");
        String lastModTimeMem="",lastModTimeUnitExec="";
        // Mode "R" sends both times empty; any other mode sends the latest stored modification
        // times of members and executive_members for this unit.
        if(!callMode.equals("R")){
            lastModTimeMem=dbController.getLastTableUpdatedTimeForLevels("members",unitId,"","");
            lastModTimeUnitExec=dbController.getLastTableUpdatedTimeForLevels("executive_members",unitId,"","");
        }
        System.out.println("callMode: "+callMode);
        System.out.println("userId: "+userId);
        System.out.println("lastModTimeMem: "+lastModTimeMem);
        System.out.println("lastModTimeUnitExec: "+lastModTimeUnitExec);

        myCommand = new MyCommand(this);
        // progressDialog is one field shared by all requests here; this dialog is later closed by
        // the reply handler or by onTaskFinished.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // The base address comes from the parameters table with getRequiredTableData.php appended;
        // zone, district and limit are sent empty.
        String url=dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url=url+"getRequiredTableData.php";
        System.out.println("c:"+url);

        JSONObject jobj=new JSONObject();
        jobj.put("userId",userId);
        jobj.put("mobile",mobile);
        jobj.put("unitId",unitId);
        jobj.put("zoneId","");
        jobj.put("districtId","");
        jobj.put("limit","");
        jobj.put("app_version",app_version);
        jobj.put("lastModTimeMem",lastModTimeMem);
        jobj.put("lastModTimeUnitExec",lastModTimeUnitExec);
        // wordList1 is read when Volley builds the body, so it must still hold this request's
        // object when the request is sent.
        wordList1 = new JSONArray();
        wordList1.put(jobj);

        StringRequest stringRequest = new StringRequest(Request.Method.POST,url,new Response.Listener<String>(){
            @Override
            public void onResponse(String response){
                JSONObject one=null;
                System.out.println("getTableDataFromServer response: "+response);
                try {
                    // The reply must be one JSON object; anything else is logged and dropped with
                    // the progress dialog still open.
                    one=new JSONObject(response);
                    int total=one.length();
                    System.out.println("total:"+total);
                    System.out.println("oneObject:"+one);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    // The status is the first element of the "success" array; a missing key is
                    // swallowed by the empty catch below, again leaving the dialog open.
                    JSONArray jsonArraySuccess = one.getJSONArray("success");
                    JSONObject jsonObject1 = jsonArraySuccess.getJSONObject(0);
                    String success = jsonObject1.getString("success");
                    System.out.println("success: "+success);

                    // Creates a DBController that is not kept, so the activity's own controller is
                    // left unchanged.
                    new DBController(getApplicationContext());
                    if (success.equals("1")) {// loading successfull..
                        System.out.println("Success Loading");
                        progressDialog.dismiss();

                            // Stops the refresh indicator and shows the download progress bar and
                            // text, which stay visible until onTaskFinished hides them.
                            mSwipeRefreshLayout.setRefreshing(false);
                            download_progress_bar.setVisibility(View.VISIBLE);
                            download_progress_text.setVisibility(View.VISIBLE);
                            download_progress_text.setText("\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41. \u0d26\u0d2f\u0d35\u0d3e\u0d2f\u0d3f \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
                            Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d21\u0d4c\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41 \u0d15\u0d34\u0d3f\u0d1e\u0d4d\u0d1e\u0d41. \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d4d \u0d35\u0d30\u0d46 \u0d26\u0d2f\u0d35\u0d3e\u0d2f\u0d3f \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.", Toast.LENGTH_LONG).show();

                            // Both arrays must be present in a success reply; if either is
                            // missing, the catch ends the handler before the Loading task is
                            // started.
                            jsonArrayMembers = one.getJSONArray("members");
                            jsonArrayUnitSur = one.getJSONArray("executive_members");

                            // The shared flag is set to "Y" before Loading starts, marking that
                            // downloaded data is being stored.
                            Config.data_saving="Y";
                            // Loading gets the progress bar, this activity as listener and the
                            // whole reply object, and reports through onTaskFinished when it is
                            // done.
                            new Loading(download_progress_bar,loadingTaskFinishedListener,getApplicationContext(),one).execute("");
                            System.out.println("After Loading download_progress_bar");

                    } else {
                        System.out.println("Not Loaded");
                        // A reply with success other than "1" only closes the dialog and stops the
                        // indicator; local data is left as it was.
                        progressDialog.dismiss();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    System.out.println("after Data insertTableDataFromServer *************** ");

                }catch (JSONException e) {

                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" +error);

                        NetworkResponse networkResponse = error.networkResponse;
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data,
                                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:"+res);
                                try {
                                    new JSONObject(res);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            }

                        }
                        // After a network error the indicator is stopped and a connection toast is
                        // shown; local data is unchanged.
                        mSwipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(10)", Toast.LENGTH_LONG).show();
                    }
                }){
            // Sends the request under the key tableDet, taken from the wordList1 field when the
            // body is built.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> hashMap = new HashMap<String, String>();
                System.out.println("getTableDataFromServer tableDet:"+wordList1.toString());

                hashMap.put("tableDet",wordList1.toString());
                return hashMap;
            }
        };
        // 500000 ms first timeout and one retry with backoff 1.0, so the retry may wait up to
        // 1000000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1.0f));
        myCommand.add(stringRequest);
        myCommand.execute();

    }


    /**
     * The toolbar's up arrow, enabled in onCreate, closes this page; other items go to the default
     * handling.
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
     * Called when Loading has stored the downloaded data: closes the shared progress dialog, hides
     * the progress views and reloads the wing lists and executive counts from the updated local
     * tables.
     */
    @Override
    public void onTaskFinished() {
        System.out.println("onTaskFinished ");
        progressDialog.dismiss();
        download_progress_bar.setVisibility(View.GONE);
        download_progress_text.setText("");
        download_progress_text.setVisibility(View.GONE);
        // Reloads the lists after the local write has finished, so the counts and headings match
        // the new data.
        fetchMembersListForwings();
        loadExecutiveMemberSection();
        Intent myIntent = new Intent(Unitpage.this, Unitpage.class);
        myIntent.putExtra("unitId", unitId);
    }
    /**
     * Closes the page with finish() without calling the default back handling; the intent built
     * here is not started.
     */
    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(this, PrimaryListPage.class);
        finish();
    }

    /**
     * Returns true without inflating a menu, so the toolbar shows only the up arrow.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
