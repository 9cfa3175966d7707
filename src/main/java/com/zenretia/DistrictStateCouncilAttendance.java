/*
 * Shows a district or state council member list split by wing (1, 2 and 3), lets the user mark a
 * member Absent, Present or Leave, and shows per-wing and total attendance counts. onCreate reads
 * the launching Intent and the local my_details row, builds one RecyclerView and adapter for each
 * wing that is shown, then posts a download of executive_members rows from the server;
 * swipe-to-refresh repeats the download as a full load. Each successful download or attendance
 * mark writes the returned rows through DBController and then calls fetchCouncilListForwings,
 * which refills the lists and recounts attendance from the local table. The wing lists are created
 * once and refilled in place, so the adapters and touch listeners keep pointing at the same List
 * objects.
 */
package com.zenretia;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.net.Uri;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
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

public class DistrictStateCouncilAttendance extends AppCompatActivity  implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Defaults are set in onCreate and replaced from the my_details row when it has fields. In
     * district mode, user_level decides whether a tap on a row opens the marking dialog.
     */
    String userId,mobile,legal_flag,district_id,zone_id,unit_id,user_level, user_sublevel, wing;
    /**
     * Local row of the signed-in user. It is read once in onCreate, passed to every adapter and to
     * fetchMembersList, and its id key becomes the userId sent by getTableDataFromServer.
     */
    JSONObject my_details = null;
    DBController dbController;
    String toolbarTittle = "Wisdom Guide";
    private ActionBar toolbar;

    /**
     * Fallback sent as app_version when the package lookup in onCreate fails; otherwise onCreate
     * replaces it with the installed versionName.
     */
    String app_version_value = "0.9.3";
    CommonFunctions commonFunctions;
    MyCommand myCommand;
    ProgressDialog progressDialog;
    JSONArray tableInfo, tableRowData;
    JSONArray userData;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Default district for the count queries and the server requests. onCreate overwrites it from
     * the districtId extra whenever the Intent carries extras.
     */
    String districtId = "1"; //district ID

    CardView youthCard, studentsCard, womenCard, wisdomCard, exec_attendance_summery, exec_form_unit;
    FloatingActionButton add_btn_unit;
    TextView wisdom_count, youth_count, students_count, women_count, balavedi_count,
            consol_wisdom_count, consol_youth_count, consol_students_count, consol_women_count, consol_balavedi_count,
            consol_total_count,
            exec_wisdom_count,exec_youth_count,exec_students_count,exec_total_count,
            exec_wisdom_pres_count, exec_youth_pres_count, exec_students_pres_count, exec_total_pres_count,
            exec_wisdom_abs_count, exec_youth_abs_count, exec_students_abs_count, exec_total_abs_count,
            exec_wisdom_leave_count, exec_youth_leave_count, exec_students_leave_count, exec_total_leave_count,
            exec_balavedi_count;

    LinearLayout unit_exec_linear, view_survey_linear, list_heading, list_heading_1, list_heading_2,list_heading_3, fill_consol_form_linear, studentCardSpacing,wisdomCardSpacing,womenCardSpacing,youthCardSpacing,memberList_heading;

    EditText adminMobile, adminName, districtName, edit_adminMobile, edit_adminName;

    ImageView sync_status_student, sync_status_wisdom, sync_status_women, sync_status_youth;

    Spinner wingSpinner;
    Spinner admin_list;
    TextView view_survey_text,exec_attendance_instruction;
    TextView no_members_error;


    AlertDialog alertDialog, alertDialogEdit;

    AdminSpinner selAdmin;
    AdminSpinnerAdapter adminSpinnerAdapter;
    ArrayAdapter<String> dataAdapter1;

    private List<Member> membersList;
    ArrayList<Member> wordList;

    /**
     * The same List instance is given to the adapter and to the row touch listener.
     * fetchMembersList refills it in place, so both see the new rows; the youth and wisdom lists
     * work the same way.
     */
    private List<UnitExecutiveMember> membersList_students;
    private AdapterCommon mAdapter_students;
    private RecyclerView recyclerView, recycler_view_studentslist, recycler_view_wisdomlist,recycler_view_womenlist, recycler_view_balavedilist;

    private List<UnitExecutiveMember> membersList_youth;
    private AdapterCommon mAdapter_youth;
    private RecyclerView recycler_view_youthlist;

    private List<UnitExecutiveMember> membersList_wisdom;
    private AdapterCommon mAdapter_wisdom;
    private AdapterCommon mAdapter_balavedi;


    private AdapterCommon mAdapter;

    private AdapterCommon mAdapter_women;
    private List<UnitExecutiveMember> membersList_women;

    TextView councilors_list_heading;
    LinearLayout summery_wisdom_lin, summery_youth_lin, summery_students_lin;


    ProgressBar unit_survey_progress_bar;

    CardView unitSurvey;

    /**
     * Empty means all three wings; a "0" from the Intent is turned into empty. "1", "2" or "3"
     * limits the lists, counts and queries to that one wing.
     */
    String wing_selected = "";
    /**
     * "1" selects state council mode: user_level 1 rows, the attendance_1 column and no district
     * filter. Any other value selects district mode: user_level 2, attendance_2 and this district.
     */
    String user_level_selected = "";
    /**
     * The order matters: markAttendancePopup maps position 0 to flag A, 1 to P and 2 to L, and
     * treats position 3 as cancel with no server call.
     */
    String[] types = {"Absent", "Present", "Leave", "Cancel"};
    /**
     * Set by a tap on a list row just before the marking dialog opens. The dialog callback sends
     * whichever id this field holds when an option is picked.
     */
    String selectedExec_id = "";
    String present = "";

    String errorCode = "", adminMobileOldValue = "", adminNameOldValue = "", modifiedatOldValue = "", callFrom = "";

    String processing = "";

    String unitId;

    /**
     * Filled from the first element of the success array when a download reply reports success
     * "1".
     */
    String update_permission = "", status_desc = "", status = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.district_council_attendance);

        // Extras are read only when present. Without them, the field defaults stay in force:
        // district "1", all wings and district mode.
        Intent i = getIntent();
        if(i.getExtras()!=null){
            districtId = i.getStringExtra("districtId").toString();
            wing_selected = i.getStringExtra("wing_selected").toString();
            user_level_selected = i.getStringExtra("user_level_selected").toString();

            if(wing_selected.equals("0")){
                wing_selected = "";
            }
        }
        // These fields are reset before the database read, so each one has a value even when the
        // my_details row is empty or lacks keys.
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";
        commonFunctions =  new CommonFunctions(getApplicationContext());
        PackageInfo pInfo = null;
        // The package's versionName replaces the hard-coded version. On NameNotFoundException the
        // field keeps its initial value.
        try {
            pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            String version = pInfo.versionName;
            app_version_value = version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        dbController = new DBController(this);

        try {
            my_details = dbController
                    .getTableDataSingleRow("my_details", "1=1");
            // An empty row (length 0) skips the copy. A row missing one of the listed keys throws
            // at that key, so only the fields read before it are replaced and the rest keep their
            // defaults.
            if (my_details.length() > 0) {
                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");
                district_id = my_details.getString("district_id");
                zone_id = my_details.getString("zone_id");
                unit_id = my_details.getString("unit_id");
                user_level = my_details.getString("user_level");
                user_sublevel = my_details.getString("user_sublevel");
                wing =my_details.getString("wing");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("selected districtId: "+districtId);
        System.out.println("selected user_level_selected: "+user_level_selected);

        // The title joins a fixed Malayalam prefix with the wing description that CommonFunctions
        // returns for wing_selected.
        toolbarTittle = "അറ്റൻഡൻസ് " + commonFunctions.getWingDescription(wing_selected);
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        // Enables the Up arrow, which onOptionsItemSelected handles as android.R.id.home by
        // finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        wisdomCardSpacing  =  (LinearLayout)findViewById(R.id.wisdomCardSpacing);

        no_members_error = (TextView) findViewById(R.id.no_members_error);
        exec_attendance_instruction = (TextView) findViewById(R.id.exec_attendance_instruction);
        // Hides the instruction text 10000 ms (10 seconds) after creation. The no-argument Handler
        // binds to the main thread's Looper here, so the Runnable can touch the view.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        exec_attendance_instruction.setVisibility(View.GONE);
                    }
                },
                10000);

        // The count views and the per-wing lists must be bound before any download callback
        // reaches fetchCouncilListForwings, which writes into both.
        loadCountFields();

        loadRecyclerViewMember();

        exec_attendance_summery = (CardView) findViewById(R.id.exec_attendance_summery);
        // The summary card stays hidden until a download reply arrives. Both the success and the
        // no-data branch of that reply make it visible.
        exec_attendance_summery.setVisibility(View.GONE);


        // The refresh indicator cycles through these colors, and this activity's onRefresh handles
        // the pull gesture.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posted to the layout's queue, so the spinner and the first download start on the main
        // thread after the current layout work rather than inside onCreate.
        mSwipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(true);
                        System.out.println("inside run ");
                        try {
                            String DISTRICT_COUNCIL_LOAD = "Y";
                            // The stored DISTRICT_COUNCIL_LOAD parameter picks the load type. "Y"
                            // passes an empty load type, so the request carries the last local
                            // update time; any other value asks for a FULL load with an empty
                            // timestamp.
                            DISTRICT_COUNCIL_LOAD = dbController.firstTimeCheckForParameters("DISTRICT_COUNCIL_LOAD", "Y");

                            if(DISTRICT_COUNCIL_LOAD.equals("Y")) {
                                getTableDataFromServer("");
                            }else{
                                getTableDataFromServer("FULL");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );

    }


    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {

            getTableDataFromServer("FULL");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //============= Start markAttendancePopup() ==========
    private void markAttendancePopup(String header,String[] types) {
        // Builds a list dialog from the given labels. The types parameter shadows the field of the
        // same name, and it is this array that the click callback indexes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(header);
        builder.setItems(types,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        System.out.println("Selected Item: "+types[item]);
                        // Indexes follow the types array: 0 sends A, 1 sends P and 2 sends L. Each
                        // is sent for the id that the row tap saved in selectedExec_id.
                        if (item == 0) {
                            present = "A";

                            try {
                                // A JSONException while building the request body is only logged.
                                // No dialog or request is left open, because the progress dialog
                                // is shown before the body is built and only a queued request
                                // dismisses it.
                                markAttendanceToServer(selectedExec_id,present);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        if (item == 1) {
                            present = "P";

                            try {
                                markAttendanceToServer(selectedExec_id,present);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        if (item == 2) {
                            present = "L";

                            try {
                                markAttendanceToServer(selectedExec_id,present);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // Cancel only shows a toast and makes no server call, so local data and
                        // counts stay as they were.
                        if (item == 3) {
                            present = "L";
                            Toast.makeText(getApplicationContext(), "അറ്റൻഡൻസ് മാർക്ക് ചെയ്തില്ല.",
                                    Toast.LENGTH_LONG).show();
                        }

                        // The dialog is dismissed after every choice, including cancel, so each
                        // tap opens a fresh dialog.
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Binds the 16 summary TextViews: count, present, absent and leave for each of the three wings
     * plus the totals. They must exist before fetchCouncilListForwings sets their text.
     */
    private void loadCountFields() {
        exec_wisdom_count= (TextView)findViewById(R.id.exec_wisdom_count);
        exec_youth_count= (TextView)findViewById(R.id.exec_youth_count);
        exec_students_count= (TextView)findViewById(R.id.exec_students_count);
        exec_total_count= (TextView)findViewById(R.id.exec_total_count);
        exec_wisdom_pres_count= (TextView)findViewById(R.id.exec_wisdom_pres_count);
        exec_youth_pres_count= (TextView)findViewById(R.id.exec_youth_pres_count);
        exec_students_pres_count= (TextView)findViewById(R.id.exec_students_pres_count);
        exec_total_pres_count= (TextView)findViewById(R.id.exec_total_pres_count);
        exec_wisdom_abs_count= (TextView)findViewById(R.id.exec_wisdom_abs_count);
        exec_youth_abs_count= (TextView)findViewById(R.id.exec_youth_abs_count);
        exec_students_abs_count= (TextView)findViewById(R.id.exec_students_abs_count);
        exec_total_abs_count= (TextView)findViewById(R.id.exec_total_abs_count);
        exec_wisdom_leave_count= (TextView)findViewById(R.id.exec_wisdom_leave_count);
        exec_youth_leave_count= (TextView)findViewById(R.id.exec_youth_leave_count);
        exec_students_leave_count= (TextView)findViewById(R.id.exec_students_leave_count);
        exec_total_leave_count= (TextView)findViewById(R.id.exec_total_leave_count);
    }



    /**
     * Hides every wing's list, heading and summary row, then shows and wires only the wings that
     * wing_selected allows. The fetch methods use the same wing conditions, so the list and
     * adapter fields they read are always created here first.
     */
    private void loadRecyclerViewMember() {


        recycler_view_wisdomlist = (RecyclerView) findViewById(R.id.recycler_view_wisdomlist);
        recycler_view_studentslist = (RecyclerView) findViewById(R.id.recycler_view_studentslist);
        recycler_view_youthlist = (RecyclerView) findViewById(R.id.recycler_view_youthlist);

        list_heading_1 = (LinearLayout) findViewById(R.id.list_heading_1);
        list_heading_2 = (LinearLayout) findViewById(R.id.list_heading_2);
        list_heading_3 = (LinearLayout) findViewById(R.id.list_heading_3);

        summery_wisdom_lin = (LinearLayout) findViewById(R.id.summery_wisdom_lin);
        summery_youth_lin = (LinearLayout) findViewById(R.id.summery_youth_lin);
        summery_students_lin = (LinearLayout) findViewById(R.id.summery_students_lin);

        wisdom_count =(TextView)findViewById(R.id.wisdom_count);
        youth_count =(TextView)findViewById(R.id.youth_count);
        students_count =(TextView)findViewById(R.id.students_count);

        councilors_list_heading =(TextView)findViewById(R.id.councilors_list_heading);

        recycler_view_wisdomlist.setVisibility(View.GONE);
        recycler_view_studentslist.setVisibility(View.GONE);
        recycler_view_youthlist.setVisibility(View.GONE);

        summery_wisdom_lin.setVisibility(View.GONE);
        summery_youth_lin.setVisibility(View.GONE);
        summery_students_lin.setVisibility(View.GONE);

        list_heading_1.setVisibility(View.GONE);
        list_heading_2.setVisibility(View.GONE);
        list_heading_3.setVisibility(View.GONE);
        // Passed to every adapter as its mode. State mode switches it to state_council_attendance
        // and also changes the list heading.
        String call_from = "district_council_attendance";

        if (user_level_selected.equals("1")) {
            councilors_list_heading.setText("സംസ്ഥാന ജനറൽ കൗൺസിൽ ലിസ്റ്റ്");
            call_from = "state_council_attendance";
        }


        // Wing 1 gets a new empty list and adapter. The list stays empty until fetchMembersList
        // fills it after a download.
        if(wing_selected.equals("1") || wing_selected.equals("") ) {
            recycler_view_wisdomlist.setVisibility(View.VISIBLE);
            summery_wisdom_lin.setVisibility(View.VISIBLE);
            membersList_wisdom = new ArrayList<>();
            mAdapter_wisdom = new AdapterCommon(getApplicationContext(), my_details, user_level, call_from);
            mAdapter_wisdom.setUnitExecutiveMembers(membersList_wisdom);
            // The final copies are handed to loadZonalExecMembersList, whose touch listener reads
            // row positions from this same list.
            final List<UnitExecutiveMember> finalList = membersList_wisdom;
            final RecyclerView finalrecycler = recycler_view_wisdomlist;

            loadZonalExecMembersList(mAdapter_wisdom, finalrecycler, finalList);
        }

        if(wing_selected.equals("2")  || wing_selected.equals("") ) {
            recycler_view_youthlist.setVisibility(View.VISIBLE);
            summery_youth_lin.setVisibility(View.VISIBLE);
            membersList_youth = new ArrayList<>();
            mAdapter_youth = new AdapterCommon(getApplicationContext(), my_details, user_level, call_from);
            mAdapter_youth.setUnitExecutiveMembers(membersList_youth);
            final List<UnitExecutiveMember> finalList = membersList_youth;
            final RecyclerView finalrecycler = recycler_view_youthlist;
            loadZonalExecMembersList(mAdapter_youth, finalrecycler, finalList);
        }

        if(wing_selected.equals("3")  || wing_selected.equals("") ) {
            recycler_view_studentslist.setVisibility(View.VISIBLE);
            summery_students_lin.setVisibility(View.VISIBLE);
            membersList_students = new ArrayList<>();
            mAdapter_students = new AdapterCommon(getApplicationContext(), my_details, user_level, call_from);
            mAdapter_students.setUnitExecutiveMembers(membersList_students);
            final List<UnitExecutiveMember> finalList = membersList_students;
            final RecyclerView finalrecycler = recycler_view_studentslist;
            loadZonalExecMembersList(mAdapter_students, finalrecycler, finalList);
        }
    }

    /**
     * Sets up one wing's RecyclerView with a vertical layout, a divider, the adapter and a touch
     * listener. The listener indexes finalList, so finalList must be the list the adapter
     * displays, or positions point at the wrong member.
     */
    private void loadZonalExecMembersList(AdapterCommon mAdapter, RecyclerView finalrecycler, final List<UnitExecutiveMember> finalList) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        finalrecycler.setLayoutManager(mLayoutManager);
        finalrecycler.setItemAnimator(new DefaultItemAnimator());
        finalrecycler.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        finalrecycler.setAdapter(mAdapter);

        // Nested scrolling is turned off, so the list does not scroll on its own inside the
        // enclosing scrolling page.
        finalrecycler.setNestedScrollingEnabled(false);
        finalrecycler.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), finalrecycler, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, final int position) {
            System.out.println("onClick line 96 ...:"+position);

            if(position >= 0) {
                // The position is looked up in the same list the adapter shows, so the index maps
                // straight to the tapped member and its id.
                final UnitExecutiveMember selectedExec = finalList.get(position);
                System.out.println(" member.getName() : " + selectedExec.getName());
                selectedExec_id = selectedExec.getId();

                // In state mode every user gets the marking dialog. In district mode only users
                // whose own level is 3 or 2 get it; a tap by any other level does nothing.
                if (user_level_selected.equals("1")) {
                    String headingText = "അറ്റൻഡൻസ് മാർക്ക് ചെയ്യുക";
                    markAttendancePopup(headingText, types);

                } else {
                    if (user_level.equals("3")) {

                        String headingText = "അറ്റൻഡൻസ് മാർക്ക് ചെയ്യുക";
                        markAttendancePopup(headingText, types);
                    } else if (user_level.equals("2")) {

                        String headingText = "അറ്റൻഡൻസ് മാർക്ക് ചെയ്യുക";
                        markAttendancePopup(headingText, types);
                    }
                }
            }
        }

        @Override
        public void onLongClick(View view, int position) {
            System.out.println("onLongClick line 96 ...:"+position);
        }


            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:"+position);

                if(position >= 0) {
                    final UnitExecutiveMember selectedExec = finalList.get(position);
                    System.out.println(" member.getName() : " + selectedExec.getName());
                    String countryCode = selectedExec.getCountry_code();
                    String mobile = selectedExec.getMobile();
                    String mobileNumber = countryCode + mobile;
                    System.out.println("mobileNumber: " + mobileNumber);
                    int accessPhoneCallPermission = 0;
                    int REQUEST_ID_PHONE_CALL = 0;
                    // From API 23 the CALL_PHONE permission is checked at run time. If it is
                    // missing, it is requested with request code 0 and no call is placed on this
                    // swipe, so the user must swipe again after granting. Below API 23 there is no
                    // run-time check and the call starts at once.
                    if (Build.VERSION.SDK_INT >= 23) {
                        accessPhoneCallPermission = ActivityCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.CALL_PHONE);
                        if (accessPhoneCallPermission != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG", "No Permission");
                            ActivityCompat.requestPermissions(DistrictStateCouncilAttendance.this, new String[]{Manifest.permission.CALL_PHONE},
                                    REQUEST_ID_PHONE_CALL);
                        } else {
                            Log.v("TAG", "Permission is granted");
                            final Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + "+" + mobileNumber));
                            startActivity(intent);
                        }
                    } else {
                        Log.v("TAG", "Permission is granted");
                        final Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + "+" + mobileNumber));
                        startActivity(intent);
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
     * Chooses the counting method by mode: state when user_level_selected is "1", district
     * otherwise. It runs after every successful download reply and after every successful
     * attendance mark.
     */
    private void fetchCouncilListForwings() {

        if(user_level_selected.equals("1")) {

            fetchStateCouncilListForwings();

        } else {
            fetchDistrictCouncilListForwings();
        }
    }
    //============  fetchDistrictCouncilListForwings() ==================
    private void fetchDistrictCouncilListForwings() {
        // Running sum of the shown wings' list sizes. For example, 5 wisdom, 3 youth and 2 student
        // members give 10; exec_total_count shows 5, then 8, then 10 as each wing is added.
        int total_count = 0;
        // sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so "1"
        // becomes '1' in the WHERE clauses below.
        String districtIdLiteral = DatabaseUtils.sqlEscapeString(districtId);
        // The loading text stays visible while the lists fill. The end of the method either
        // replaces it with the no-members message or hides it.
        no_members_error.setText("Please wait... List is loading..");
        no_members_error.setVisibility(View.VISIBLE);
        if(wing_selected.equals("1")  || wing_selected.equals("") ) {
            //-------------- Fetch wisdom members--------------
            fetchMembersList(my_details, "S", list_heading_1, membersList_wisdom, mAdapter_wisdom, "1");

            // District counts filter on user_level 2, the attendance_2 column and this district.
            // Each query returns a single count as text, which is shown directly.
            exec_wisdom_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='2' and attendance_2 ='P' and district_id=" + districtIdLiteral + " and wing='1' "));
            exec_wisdom_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='2' and attendance_2 ='A' and district_id=" + districtIdLiteral + " and wing='1' "));
            exec_wisdom_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='2' and attendance_2 ='L' and district_id=" + districtIdLiteral + " and wing='1' "));

            System.out.println("membersList_wisdom size " + membersList_wisdom.size());

            // The total present, absent and leave views are overwritten per wing. With one wing
            // selected, they equal that wing's counts; with all wings shown, the block after the
            // three wings replaces them.
            exec_total_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='2' and attendance_2 ='P' and district_id=" + districtIdLiteral + " and wing='1'  "));
            exec_total_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='2' and attendance_2 ='A' and district_id=" + districtIdLiteral + " and wing='1'  "));
            exec_total_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='2' and attendance_2 ='L' and district_id=" + districtIdLiteral + " and wing='1' "));


            total_count = total_count + membersList_wisdom.size();
            exec_wisdom_count.setText(String.valueOf(membersList_wisdom.size()));
            wisdom_count.setText(String.valueOf(membersList_wisdom.size()));
            exec_total_count.setText(String.valueOf(total_count));
        }

        if(wing_selected.equals("2")  || wing_selected.equals("") ) {
            fetchMembersList(my_details,"L", list_heading_2, membersList_youth, mAdapter_youth, "2");

            exec_youth_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='2' and attendance_2 ='P' and district_id="+districtIdLiteral+" and wing='2' "));
            exec_youth_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='2' and attendance_2 ='A' and district_id="+districtIdLiteral+" and wing='2' "));
            exec_youth_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='2' and attendance_2 ='L' and district_id="+districtIdLiteral+" and wing='2' "));


            System.out.println("membersList_youth size "+membersList_youth.size());

            exec_total_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='2' and attendance_2 ='P' and district_id="+districtIdLiteral+" and wing='2'  "));
            exec_total_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='2' and attendance_2 ='A' and district_id="+districtIdLiteral+" and wing='2'  "));
            exec_total_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='2' and attendance_2 ='L' and district_id="+districtIdLiteral+" and wing='2' "));

            total_count = total_count+membersList_youth.size();
            exec_youth_count.setText(String.valueOf(membersList_youth.size()));
            youth_count.setText(String.valueOf(membersList_youth.size()));
            exec_total_count.setText(String.valueOf(total_count));

        }

        if(wing_selected.equals("3")  || wing_selected.equals("") ) {
            fetchMembersList(my_details,"L", list_heading_3, membersList_students, mAdapter_students, "3");

            exec_students_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='2' and attendance_2 ='P' and district_id="+districtIdLiteral+" and wing='3' "));
            exec_students_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='2' and attendance_2 ='A' and district_id="+districtIdLiteral+" and wing='3' "));
            exec_students_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='2' and attendance_2 ='L' and district_id="+districtIdLiteral+" and wing='3' "));


            System.out.println("membersList_students size "+membersList_students.size());

            exec_total_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='2' and attendance_2 ='P' and district_id="+districtIdLiteral+" and wing='3'  "));
            exec_total_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='2' and attendance_2 ='A' and district_id="+districtIdLiteral+" and wing='3'  "));
            exec_total_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='2' and attendance_2 ='L' and district_id="+districtIdLiteral+" and wing='3' "));

            total_count = total_count+membersList_students.size();
            exec_students_count.setText(String.valueOf(membersList_students.size()));
            students_count.setText(String.valueOf(membersList_students.size()));
            exec_total_count.setText(String.valueOf(total_count));

        }


        // When all wings are shown, the totals are recounted with one query per status over every
        // wing except 4 and 5. The member total is formatted through formatSrlNum instead of shown
        // raw.
        if (wing_selected.equals("")) {
            exec_total_count.setText(commonFunctions.formatSrlNum(String.valueOf(total_count)));
            exec_total_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='2' and attendance_2 ='P' and district_id="+districtIdLiteral+" and wing!='5' and wing!='4' "));
            exec_total_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='2' and attendance_2 ='A' and district_id="+districtIdLiteral+" and wing!='5' and wing!='4' "));
            exec_total_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='2' and attendance_2 ='L' and district_id="+districtIdLiteral+" and wing!='5' and wing!='4' "));
        }


        // Zero only when every shown wing's list is empty; the loading text then becomes the
        // no-members message.
        if(total_count == 0){
            no_members_error.setText("അംഗങ്ങളെ ഒന്നും ഇത് വരെ ചേർത്തിട്ടില്ല.");
            no_members_error.setVisibility(View.VISIBLE);
        }else{
            no_members_error.setVisibility(View.GONE);
        }

    }
    //============  fetchStateCouncilListForwings() ==================
    private void fetchStateCouncilListForwings() {
        // Mirrors the district method but counts user_level 1 rows by the attendance_1 column with
        // no district filter. Every state councillor row in the local table is therefore counted,
        // whatever districtId holds.
        int total_count = 0;
        no_members_error.setText("Please wait... List is loading..");
        no_members_error.setVisibility(View.VISIBLE);
        if(wing_selected.equals("1")  || wing_selected.equals("") ) {
            //-------------- Fetch wisdom members--------------
            fetchMembersList(my_details, "S", list_heading_1, membersList_wisdom, mAdapter_wisdom, "1");

            exec_wisdom_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='1' and attendance_1 ='P'  and wing='1' "));
            exec_wisdom_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='1' and attendance_1 ='A'  and wing='1' "));
            exec_wisdom_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='1' and attendance_1 ='L'  and wing='1' "));

            System.out.println("membersList_wisdom size " + membersList_wisdom.size());

            exec_total_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='1' and attendance_1 ='P'  and wing='1'  "));
            exec_total_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='1' and attendance_1 ='A'  and wing='1'  "));
            exec_total_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='1' and attendance_1 ='L'  and wing='1' "));


            total_count = total_count + membersList_wisdom.size();
            exec_wisdom_count.setText(String.valueOf(membersList_wisdom.size()));
            wisdom_count.setText(String.valueOf(membersList_wisdom.size()));
            exec_total_count.setText(String.valueOf(total_count));
        }

        if(wing_selected.equals("2")  || wing_selected.equals("") ) {
            fetchMembersList(my_details,"L", list_heading_2, membersList_youth, mAdapter_youth, "2");

            exec_youth_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='1' and attendance_1 ='P'  and wing='2' "));
            exec_youth_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='1' and attendance_1 ='A'  and wing='2' "));
            exec_youth_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='1' and attendance_1 ='L'  and wing='2' "));


            System.out.println("membersList_youth size "+membersList_youth.size());

            exec_total_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='1' and attendance_1 ='P'  and wing='2'  "));
            exec_total_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='1' and attendance_1 ='A'  and wing='2'  "));
            exec_total_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='1' and attendance_1 ='L'  and wing='2' "));


            total_count = total_count+membersList_youth.size();
            exec_youth_count.setText(String.valueOf(membersList_youth.size()));
            youth_count.setText(String.valueOf(membersList_youth.size()));
            exec_total_count.setText(String.valueOf(total_count));

        }

        if(wing_selected.equals("3")  || wing_selected.equals("") ) {
            fetchMembersList(my_details,"L", list_heading_3, membersList_students, mAdapter_students, "3");

            exec_students_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='1' and attendance_1 ='P'  and wing='3' "));
            exec_students_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='1' and attendance_1 ='A'  and wing='3' "));
            exec_students_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='1' and attendance_1 ='L'  and wing='3' "));


            System.out.println("membersList_students size "+membersList_students.size());

            exec_total_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='1' and attendance_1 ='P'  and wing='3'  "));
            exec_total_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='1' and attendance_1 ='A'  and wing='3'  "));
            exec_total_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='1' and attendance_1 ='L'  and wing='3' "));


            total_count = total_count+membersList_students.size();
            exec_students_count.setText(String.valueOf(membersList_students.size()));
            students_count.setText(String.valueOf(membersList_students.size()));
            exec_total_count.setText(String.valueOf(total_count));

        }


        // The same all-wing recount as in district mode, over user_level 1 and attendance_1,
        // leaving out wings 4 and 5.
        if (wing_selected.equals("")) {
            exec_total_count.setText(commonFunctions.formatSrlNum(String.valueOf(total_count)));
            exec_total_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='1' and attendance_1 ='P'  and wing!='5' and wing!='4' "));
            exec_total_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='1' and attendance_1 ='A'  and wing!='5' and wing!='4' "));
            exec_total_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)","delFlag ='N' and user_level ='1' and attendance_1 ='L'  and wing!='5' and wing!='4' "));

        }


        // With rows present the message is hidden; otherwise the loading text is replaced by the
        // no-members text.
        if(total_count == 0){
            no_members_error.setText("അംഗങ്ങളെ ഒന്നും ഇത് വരെ ചേർത്തിട്ടില്ല.");
            no_members_error.setVisibility(View.VISIBLE);
        }else{
            no_members_error.setVisibility(View.GONE);
        }

    }


    //============  fetchMembersList() ==================
    private void fetchMembersList(JSONObject my_details,String call_from, LinearLayout list_heading, List<UnitExecutiveMember> membersList, AdapterCommon mAdapter, String wing_id) {

        // These locals shadow the fields and are only logged. The query below uses the activity's
        // districtId field through this.districtId, together with the selected level and the wing
        // id.
        String districtId = "";
        String zoneId = "";
        String unitId = "";

        // Starts empty, so a failed query still clears the wing's list further down instead of
        // leaving old rows on screen.
        ArrayList<UnitExecutiveMember> sateCouncilList = new ArrayList<>();

        try {
            districtId = my_details.getString("district_id");
            zoneId = my_details.getString("zone_id");
            unitId = my_details.getString("unit_id");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("fetchMembersList");
        System.out.println("district_id : " + districtId);
        System.out.println("zone_id : " + zoneId);
        System.out.println("unit_id : " + unitId);

        try {

            // Reads council members for the level, district and wing from the local table. If it
            // throws JSONException, the list stays empty.
            sateCouncilList = dbController.getDistrictStateCouncilorsAsObjFromTable(user_level_selected,this.districtId,wing_id);

            // The wing's heading is shown only when the wing has at least one row.
            if (sateCouncilList.size() <= 0) {
                list_heading.setVisibility(View.GONE);
            } else {
                list_heading.setVisibility(View.VISIBLE);
            }
            // The refresh spinner is stopped here only for calls that pass "L" and return rows.
            // Wisdom passes "S", so its list never stops the spinner; the download callback does.
            if (sateCouncilList.size() > 0 && !call_from.equals("S")) {
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                System.out.println("Member list size is zero : ");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // clear and addAll refill the list the adapter already holds instead of replacing it. The
        // adapter and the touch listener therefore keep reading the same object, and
        // notifyDataSetChanged redraws every row.
        membersList.clear();
        membersList.addAll(sateCouncilList);
        // refreshing recycler view
        mAdapter.notifyDataSetChanged();
    }

    //============= Start markAttendanceToServer() ==========
    private void markAttendanceToServer(String selectedExec_id, String presentFlag) throws JSONException {

        // flag is one of A, P or L from markAttendancePopup, and selectedExec_id is the member id
        // taken from the tapped row.
        System.out.println("markAttendanceToServer selectedExec_id: "+selectedExec_id);
        System.out.println("presentFlag: "+presentFlag);

        // A new MyCommand and progress dialog are made for each call. The progressDialog field is
        // shared with getTableDataFromServer, so each callback dismisses whichever dialog the
        // field holds at that moment.
        myCommand = new MyCommand<String>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Marking Attendance");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // The second setProgressStyle call wins, so a spinner is shown. Unlike the download
        // dialog, the user can cancel this one.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // The server base comes from the value column of the parameters row named URL. The script
        // name is appended directly, so any separator must already be part of the stored value.
        String url = dbController.getTableDataSingleField(
                "parameters", "value", " name='URL' ")
                + "markDistrictStateCouncilAttendance.php";
        System.out.println("sendUnitExecutiveDetailsToServer url:" + url);
        tableRowData = new JSONArray();
        // A single JSON object holds the sender, the target member id, the flag and the mode. It
        // is wrapped in a one-element array and sent as the userData form field by getParams.
        JSONObject tableDet = new JSONObject();
        tableDet.put("added_by", userId);
        tableDet.put("mobile", mobile);
        tableDet.put("table", "executive_members");
        tableDet.put("app_version", app_version_value);
        tableDet.put("selectedExec_id", selectedExec_id);
        tableDet.put("presentFlag", presentFlag);
        // user_level carries the screen mode from the Intent, not the signed-in user's own level.
        tableDet.put("user_level", user_level_selected);

        userData = new JSONArray();
        userData.put(tableDet);


        // The reply must be a JSON object with a success array whose first element holds success
        // and errorCode. On success, an executive_members array of changed rows is read as well.
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        System.out.println("markAttendanceToServer response from API:" + response);
                        JSONObject oneObject = null;
                        try {
                            oneObject = new JSONObject(response);
                            int total = oneObject.length();
                            System.out.println("total:" + total);
                            if (oneObject.length() > 0) {

                                try {

                                    JSONArray successObj = oneObject.getJSONArray("success");
                                    JSONObject success1 = successObj.getJSONObject(0);
                                    String success = success1.getString("success");
                                    String errorCode = success1.getString("errorCode");

                                    System.out.println("success: " + success);
                                    // On success, a toast names the flag, the returned rows are
                                    // stored locally, and the lists and counts are rebuilt from
                                    // the table, so the change shows without another download.
                                    if (success.equals("1")) {
                                        if (presentFlag.equals("P")){
                                            Toast.makeText(getApplicationContext(), "Present മാർക്ക് ചെയ്തു.",
                                                    Toast.LENGTH_LONG).show();
                                        }else if (presentFlag.equals("A")){
                                            Toast.makeText(getApplicationContext(), "Absent മാർക്ക് ചെയ്തു.",
                                                    Toast.LENGTH_LONG).show();
                                        }else if (presentFlag.equals("L")){
                                            Toast.makeText(getApplicationContext(), "Leave മാർക്ക് ചെയ്തു.",
                                                    Toast.LENGTH_LONG).show();
                                        }

                                        // A new DBController on the application context replaces
                                        // the field before the insert. Later reads in this
                                        // activity use this instance.
                                        dbController = new DBController(getApplicationContext());

                                        JSONArray jsonArrayExecMembers = oneObject.getJSONArray("executive_members");
                                        // An empty array skips the insert, but the screen is still
                                        // rebuilt from whatever the table holds.
                                        if (jsonArrayExecMembers.length() > 0) {
                                            System.out.println("json: jsonArrayExecMembers:" + jsonArrayExecMembers);
                                            dbController.insertExecutiveDataFromServer("executive_members", jsonArrayExecMembers);
                                        }


                                        fetchCouncilListForwings();

                                         // The dialog is closed only after the lists and counts
                                         // have been rebuilt.
                                         progressDialog.dismiss();
                                    } else {
                                        // Any other success value looks up a message for the
                                        // returned errorCode and shows it. Local data is not
                                        // changed.
                                        System.out.println("Not Verified");
                                        String errorMessage = dbController.getErrorMessageForErrorCodes(errorCode);
                                        Toast.makeText(getApplicationContext(), errorMessage,
                                                Toast.LENGTH_LONG).show();
                                        progressDialog.dismiss();
                                    }

                                    System.out.println("after OTP ******************************************* 490*********** ");


                                } catch (JSONException e) {
                                    // A missing key in the reply closes the dialog and shows a
                                    // read-error toast.
                                    e.printStackTrace();
                                    progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Could not read the server reply.",
                                            Toast.LENGTH_LONG).show();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request closes the dialog first. For a ServerError with a body,
                        // the body is decoded with its declared charset, or UTF-8 if none is
                        // declared, and parsed only for logging. The user always gets the
                        // connection toast tagged (7), which marks this request.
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
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        }
                        Toast.makeText(getApplicationContext(),
                                "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)", Toast.LENGTH_LONG)
                                .show();


                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it sends the request, so the body is whatever the
                // userData field holds at that moment.
                Map<String, String> params = new HashMap();
                String tableDetNew = userData.toString();
                System.out.println("markAttendanceToServer userData:"
                        + tableDetNew);
                params.put("userData", userData.toString());

                return params;
            }
        };

        // 500000 ms gives each attempt a 500-second timeout, with Volley's default retry count and
        // backoff multiplier.
        postRequest
                .setRetryPolicy(new DefaultRetryPolicy(500000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        myCommand.add(postRequest);
        myCommand.execute();

    }


    //============= Start getTableDataFromServer() ==========
    private void getTableDataFromServer(String load_type) throws JSONException {

        // Sent as lastModTimeUnitExec and left empty for a FULL load. The userId below comes from
        // the id key of my_details, not from the userId field, and a missing key throws to the
        // caller before any dialog opens.
        String lastModTimeUnitExec = "";

        //------- get details ---------------
        String userId = my_details.getString("id");

        // Any load type other than FULL sends the last update time that DBController records for
        // executive_members.
        if (!load_type.equals("FULL")) {
            lastModTimeUnitExec = dbController.getLastTableUpdatedTime("executive_members");
        }

        System.out.println("userId: " + userId);
        System.out.println("lastModTimeUnitExec: " + lastModTimeUnitExec);


        myCommand = new MyCommand<String>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be cancelled, so the screen stays blocked until a callback dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        String url = dbController.getTableDataSingleField(
                "parameters", "value", " name='URL' ")
                + "getDistrictStateCouncilTableData.php";
        // unitId and limit are sent empty. districtId and user_level follow the Intent, so state
        // mode still sends a district id.
        JSONObject tableDet = new JSONObject();
        tableDet.put("userId", userId);
        tableDet.put("mobile", mobile);
        tableDet.put("unitId", "");
        tableDet.put("districtId", districtId);
        tableDet.put("limit", "");
        tableDet.put("user_level", user_level_selected);

        tableDet.put("app_version", app_version_value);
        tableDet.put("lastModTimeUnitExec", lastModTimeUnitExec);

        userData = new JSONArray();
        userData.put(tableDet);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println("getTableDataFromServer response: " + response);
                        JSONObject oneObject = null;
                        // A body that is not a JSON object ends handling here: the spinner and
                        // dialog are stopped and nothing is written locally.
                        try {
                            oneObject = new JSONObject(response);
                            int total = 1;
                            System.out.println("total:" + total);
                            System.out.println("oneObject:" + oneObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mSwipeRefreshLayout.setRefreshing(false);
                            progressDialog.dismiss();
                            return;
                        }

                        try {
                            // The reply's success array holds one object with success and, when it
                            // is "1", status_desc, status and update_permission. The top-level
                            // executive_members array holds the rows to store.
                            JSONArray successObj = oneObject.getJSONArray("success");
                            JSONObject success1 = successObj.getJSONObject(0);
                            String success = success1.getString("success");
                            System.out.println("success: " + success);
                            DBController controller = new DBController(getApplicationContext());

                            // On success "1", the status fields are stored, the summary card is
                            // shown, any returned rows are inserted through a separate
                            // DBController on the application context, and the lists and counts
                            // are rebuilt.
                            if (success.equals("1")) {

                                System.out.println("Success Loading");
                                status_desc = success1.getString("status_desc");
                                status = success1.getString("status");
                                update_permission = success1.getString("update_permission");
                                System.out.println("update_permission:" + update_permission);

                                exec_attendance_summery.setVisibility(View.VISIBLE);

                                JSONArray jsonArrayZoneExec = oneObject.getJSONArray("executive_members");
                                if (jsonArrayZoneExec.length() > 0) {
                                    System.out.println("json: jsonArrayZoneExec:" + jsonArrayZoneExec);
                                    controller.insertExecutiveDataFromServer("executive_members", jsonArrayZoneExec);
                                }

                                // Runs even when no rows came back, so after a successful reply
                                // the lists and counts always match the local table.
                                fetchCouncilListForwings();

                                mSwipeRefreshLayout.setRefreshing(false);
                                progressDialog.dismiss();
                                System.out.println("After Loading download_progress_bar");

                            } else {
                                // Any other success value still shows the summary card with counts
                                // from the last local rebuild, shows a no-new-data toast and stops
                                // the spinner.
                                exec_attendance_summery.setVisibility(View.VISIBLE);
                                System.out.println("Not Loaded");

                                Toast toast = Toast.makeText(getApplicationContext(),
                                        "പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല", Toast.LENGTH_LONG);
                                toast.show();
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            System.out.println("after Data insertTableDataFromServer *************** ");
                        } catch (JSONException e) {
                            // A missing key in the reply stops the spinner and shows a read-error
                            // toast.
                            e.printStackTrace();
                            mSwipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(getApplicationContext(), "Could not read the server reply.",
                                    Toast.LENGTH_LONG).show();
                        }
                        // Runs on every path that reaches it, including a parse error caught
                        // above. Dismissing a dialog that is already closed has no effect.
                        progressDialog.dismiss();
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Handles errors the same way as the attendance request, but the
                        // connection toast is tagged (8) and the refresh spinner is stopped as
                        // well.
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
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        }

                        Toast.makeText(getApplicationContext(),
                                "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)", Toast.LENGTH_LONG)
                                .show();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap();
                String tableDetNew = userData.toString();
                System.out.println("getTableDataFromServer tableDet:"
                        + tableDetNew);
                params.put("userData", userData.toString());
                return params;
            }
        };
        // Uses the same 500-second timeout policy as the attendance request.
        postRequest
                .setRetryPolicy(new DefaultRetryPolicy(500000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myCommand.add(postRequest);
        myCommand.execute();
    }


    /**
     * Shows an error dialog with the message stored for code 024. The OK button dismisses it and
     * finishes this activity.
     */
    private void popUpshowPreElectionReportError() {
        String errorCodeMessage = dbController.getErrorMessageForErrorCodes("024");
        // An empty lookup result falls back to the built-in escaped text below.
        if(errorCodeMessage.equals("")){
            errorCodeMessage ="\u0d08 \u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d24\u0d4d\u0d24\u0d3f\u0d32\u0d46 \u0d2a\u0d4d\u0d30\u0d40 \u0d07\u0d32\u0d15\u0d4d\u0d37\u0d7b \u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d \u0d38\u0d2c\u0d4d\u200c\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d3e \u0d05\u0d21\u0d4d\u0d2e\u0d3f\u0d28\u0d41\u0d2e\u0d3e\u0d2f\u0d3f \u0d2c\u0d28\u0d4d\u0d27\u0d2a\u0d4d\u0d2a\u0d46\u0d1f\u0d41\u0d15. \u0d2a\u0d4d\u0d30\u0d40 \u0d07\u0d32\u0d15\u0d4d\u0d37\u0d7b \u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d \u0d38\u0d2c\u0d4d\u200c\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d24\u0d3f\u0d28\u0d41 \u0d36\u0d47\u0d37\u0d02 \u0d2e\u0d3e\u0d24\u0d4d\u0d30\u0d2e\u0d47 \u0d07\u0d32\u0d15\u0d4d\u0d37\u0d7b \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d28\u0d7d\u0d15\u0d3e\u0d7b \u0d15\u0d34\u0d3f\u0d2f\u0d42.";
        }
        // Not cancellable, so the OK button is the only way out of the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(DistrictStateCouncilAttendance.this).create();
        alertDialog.setTitle("Error");

        alertDialog.setMessage(errorCodeMessage);

        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent i = new Intent(getApplicationContext(),
                                Unitpage.class);
                        i.putExtra("unitId", unitId);
                        finish();

                    }
                });

        alertDialog.show();
    }



    //===============  onOptionsItemSelected() ==========================
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id belongs to the Up arrow enabled in onCreate. It finishes this screen, which
        // returns to the activity below it in the back stack.
        int id = item.getItemId();
        if (id == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Back closes this screen with finish() in place of the default handling, and super is not
        // called.
        Intent i = new Intent(this, PrimaryListPage.class);
        //initialization of new Intent
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No option items are added, so the action bar holds only the Up button.
        return true;
    }

}
