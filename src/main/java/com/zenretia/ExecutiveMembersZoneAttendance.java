/*
 * Shows the executive members of one zone in four wing lists and lets users of level 2 or 3 mark
 * each member absent, present or on leave. onCreate takes the zone from the intent, loads the
 * user's profile row from the local my_details table, binds the count views and wing lists, and
 * then starts a download of that zone's executive_members rows. Each successful download or
 * attendance post stores the returned rows locally and calls fetchZonalExecMembersListForwings.
 * That method refills the four lists from the local table and recomputes the totals and the
 * present, absent and leave counts with count queries. The two requests share progressDialog,
 * userData and myCommand, and each request overwrites them; both read zoneId and my_details as set
 * in onCreate. The views must be bound before any reply arrives, because the reply handlers write
 * to them.
 */
package com.zenretia;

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
import android.os.Handler;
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
 * Activity that lists zone executive members for attendance. It is its own swipe refresh listener,
 * so pulling down the screen calls onRefresh, which asks for a full download.
 */
public class ExecutiveMembersZoneAttendance extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ActionBar toolbar;
    private RecyclerView recyclerView;
    /**
     * Filled in onCreate from the local my_details table. The list adapters, fetchMembersList and
     * getTableDataFromServer all read from this object.
     */
    JSONObject my_details = null;
    DBController dbController;
    String toolbarTittle = "Wisdom Guide";
    FloatingActionButton add_btn_unit;
    CardView unitSurvey;
    EditText districtName;
    EditText adminMobile, adminName, edit_adminMobile, edit_adminName;
    String district_id, unit_id;
    String userId, legal_flag, mobile, zone_id, user_level, user_sublevel, wing, unitId;
    Spinner admin_list, wingSpinner;
    AdminSpinner selAdmin;
    AdminSpinnerAdapter adminSpinnerAdapter;
    ArrayAdapter<String> dataAdapter1;
    AlertDialog alertDialog, alertDialogEdit;
    CommonFunctions commonFunctions;
    /**
     * Sent as app_version with each request. onCreate replaces it with the installed package's
     * versionName, so this literal is used only if the package lookup throws.
     */
    String app_version_value = "0.8.3";
    TextView no_members_error, exec_wisdom_count, exec_youth_count, exec_students_count, exec_women_count, exec_total_count,exec_balavedi_count, wisdom_count, youth_count, students_count, women_count, balavedi_count;
    private List<Member> membersList;
    private AdapterCommon mAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ProgressDialog progressDialog;
    JSONArray userData, tableRowData, tableInfo;
    private List<UnitExecutiveMember> membersList_youth, membersList_wisdom, membersList_students, membersList_women;
    private AdapterCommon mAdapter_wisdom, mAdapter_youth, mAdapter_students, mAdapter_women, mAdapter_balavedi;
    LinearLayout list_heading, list_heading_1, list_heading_2, list_heading_3, list_heading_4, list_heading_5, memberList_heading
            , unit_exec_linear, view_survey_linear, fill_consol_form_linear;
    TextView edit_admin_error;
    private RecyclerView recycler_view_wisdomlist, recycler_view_youthlist, recycler_view_studentslist, recycler_view_womenlist, recycler_view_balavedilist;
    LinearLayout wisdomCardSpacing, youthCardSpacing, studentCardSpacing, womenCardSpacing ;
    CardView wisdomCard, youthCard, studentsCard, womenCard;
    ImageView sync_status_wisdom, sync_status_youth, sync_status_student, sync_status_women;
    ArrayList<Member> wordList;
    ProgressBar unit_survey_progress_bar;
    TextView view_survey_text, exec_attendance_instruction;
    MyCommand myCommand;
    /**
     * Zone whose executives are shown and counted. onCreate overwrites the default with the
     * intent's zoneId extra. The value is sent as zoneId in the download and is used in every
     * count query.
     */
    String zoneId = "150";

    /**
     * Choice labels for the attendance popup. markAttendancePopup maps each index to a flag: 0 to
     * A, 1 to P, 2 to L, and 3 sends nothing.
     */
    String[] types = {"Absent", "Present", "Leave","Cancel"};
    /**
     * Id of the member tapped most recently. The list click handler sets it just before the popup
     * opens, and the popup reads it when a choice is made, so it refers to the latest tap.
     */
    String selectedExec_id = "";
    /**
     * Flag chosen last in the popup. markAttendanceToServer receives the flag as a parameter
     * rather than reading this field.
     */
    String present = "";
    TextView exec_total_pres_count, exec_total_abs_count, exec_total_leave_count,
            exec_wisdom_pres_count, exec_wisdom_abs_count, exec_wisdom_leave_count,
            exec_youth_pres_count, exec_youth_abs_count, exec_youth_leave_count,
            exec_students_pres_count, exec_students_abs_count, exec_students_leave_count,
            exec_women_pres_count, exec_women_abs_count, exec_women_leave_count;

    String errorCode = "";

    /**
     * status_desc, status and update_permission are filled from each successful download reply.
     * status must parse as an integer there, because it decides whether the summary card is shown.
     */
    String adminMobileOldValue = "", adminNameOldValue = "", modifiedatOldValue = "", callFrom = "", processing = "", update_permission = "", status_desc = "", status = "";
    TextView consol_wisdom_count, consol_youth_count, consol_students_count, consol_women_count, consol_balavedi_count,  consol_total_count;

    CardView exec_form_unit, exec_attendance_summery;

    /**
     * Builds the screen in a fixed order: profile and identity first, then views and list
     * adapters, then the refresh control, and last a posted call that starts the first download.
     * The download must come after the adapters exist, because its reply fills their lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.executive_members_zone_attendance);
        Intent callingIntent = getIntent();
        // When the intent carries no extras, the default zone stays in place.
        if (callingIntent.getExtras() != null) {
            zoneId = callingIntent.getStringExtra("zoneId").toString();


        }
        // These defaults stay if the profile row is empty. If a key is missing, getString throws
        // and every field after that key keeps its default too.
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";
        commonFunctions = new CommonFunctions(getApplicationContext());
        try {
            // Reads the versionName of this app's own package; flag 0 asks for no extra package
            // details.
            PackageInfo pinfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            app_version_value = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // This controller serves every local query in the class until a successful attendance
        // reply replaces it.
        dbController = new DBController(this);
        try {
            // The where clause 1=1 matches every row, so this takes whichever single row the local
            // my_details table returns.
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
        System.out.println("selected zoneId: " + zoneId);

        // Replaces the English default title before it is set on the action bar.
        toolbarTittle = "അറ്റൻഡൻസ്";

        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        // The up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home and
        // closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wisdomCardSpacing = findViewById(R.id.wisdomCardSpacing);
        no_members_error = findViewById(R.id.no_members_error);



        exec_attendance_instruction = findViewById(R.id.exec_attendance_instruction);


        // Hides the instruction text ten seconds after the screen is created. postDelayed takes
        // milliseconds, so 10 * 1000 gives 10000 ms.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                exec_attendance_instruction.setVisibility(View.GONE);
            }
        };
        // The handler is created on the main thread in onCreate, so the runnable also runs on that
        // thread and may change views.
        final Handler mHandler = new Handler();
        mHandler.postDelayed(runnable, 10 * 1000);

        //call the functions defined below
        loadCountFields();
        // This call and loadCountFields above bind the views and adapters that the download reply
        // later writes to. Both must run before that request starts.
        loadRecyclerViewMember();


        // The summary card stays hidden until a download reply makes it visible: either success 1
        // with a status of at least 2, or any success value other than 1.
        exec_attendance_summery = findViewById(R.id.exec_attendance_summery);
        exec_attendance_summery.setVisibility(View.GONE);



        //refresh
        mSwipeRefreshLayout = findViewById(R.id.swipe_container_unit);
        // This activity implements the listener, so a pull on the layout calls onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The refresh spinner cycles through these four colors while it is showing.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Posting defers the first download until the layout is attached, so setRefreshing(true)
        // shows the spinner. An empty modifyParam asks only for rows changed since the stored
        // update time.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                System.out.println("inside run ");
                try {
                      getTableDataFromServer("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Pull-to-refresh handler. Passing FULL skips the stored update time, so lastModTimeUnitExec
     * is sent empty instead of the time kept locally.
     */
    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {
            getTableDataFromServer("FULL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a list dialog of the given choices. Choices 0, 1 and 2 send A, P or L for
     * selectedExec_id to the server, and choice 3 only shows a toast. The parameter types shadows
     * the field, so the caller supplies the labels, but the flag for each index is fixed here.
     */
    private void markAttendancePopup(String heading, String[] types) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(heading);
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + types[which]);
                if (which == 0) {
                    present = "A";
                    try {
                        markAttendanceToServer(selectedExec_id, present);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (which == 1) {
                    present = "P";
                    try {
                        markAttendanceToServer(selectedExec_id, present);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (which == 2) {
                    present = "L";
                    try {
                        markAttendanceToServer(selectedExec_id, present);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (which == 3) {
                    //cancel: nothing is sent to the server
                    present = "L";
                    Toast.makeText(getApplicationContext(), "അറ്റൻഡൻസ് മാർക്ക് ചെയ്തില്ല.", Toast.LENGTH_LONG).show();
                }

                // The dialog closes after any choice. Dismissing a dialog that is already closing
                // has no effect.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //called in onCreate
    private void loadCountFields() {

        // Binds the per-wing and total text views for the member, present, absent and leave
        // counts. fetchZonalExecMembersListForwings fills these views, so this method must run
        // first or those setText calls would reach null fields.
        exec_wisdom_count = findViewById(R.id.exec_wisdom_count);
        exec_youth_count = findViewById(R.id.exec_youth_count);
        exec_students_count = findViewById(R.id.exec_students_count);
        exec_women_count = findViewById(R.id.exec_women_count);
        exec_total_count = findViewById(R.id.exec_total_count);

        exec_wisdom_pres_count = findViewById(R.id.exec_wisdom_pres_count);
        exec_youth_pres_count = findViewById(R.id.exec_youth_pres_count);
        exec_students_pres_count = findViewById(R.id.exec_students_pres_count);
        exec_women_pres_count = findViewById(R.id.exec_women_pres_count);
        exec_total_pres_count = findViewById(R.id.exec_total_pres_count);

        exec_wisdom_abs_count = findViewById(R.id.exec_wisdom_abs_count);
        exec_youth_abs_count = findViewById(R.id.exec_youth_abs_count);
        exec_students_abs_count = findViewById(R.id.exec_students_abs_count);
        exec_women_abs_count = findViewById(R.id.exec_women_abs_count);
        exec_total_abs_count = findViewById(R.id.exec_total_abs_count);

        exec_wisdom_leave_count = findViewById(R.id.exec_wisdom_leave_count);
        exec_youth_leave_count = findViewById(R.id.exec_youth_leave_count);
        exec_students_leave_count = findViewById(R.id.exec_students_leave_count);
        exec_women_leave_count = findViewById(R.id.exec_women_leave_count);
        exec_total_leave_count = findViewById(R.id.exec_total_leave_count);


    }

    /**
     * Binds the four wing lists, their headings and their count labels, then gives each list its
     * own empty backing list and adapter. fetchMembersList later clears and refills these same
     * list objects and notifies the matching adapter. The click handlers also read from these
     * lists by position.
     */
    private void loadRecyclerViewMember() {

        recycler_view_wisdomlist = findViewById(R.id.recycler_view_wisdomlist);
        recycler_view_studentslist = findViewById(R.id.recycler_view_studentslist);
        recycler_view_youthlist = findViewById(R.id.recycler_view_youthlist);
        recycler_view_womenlist = findViewById(R.id.recycler_view_womenlist);


        list_heading_1 = findViewById(R.id.list_heading_1);
        list_heading_2 = findViewById(R.id.list_heading_2);
        list_heading_3 = findViewById(R.id.list_heading_3);
        list_heading_4 = findViewById(R.id.list_heading_4);


        wisdom_count = findViewById(R.id.wisdom_count);
        youth_count = findViewById(R.id.youth_count);
        students_count = findViewById(R.id.students_count);
        women_count = findViewById(R.id.women_count);

        //headings stay hidden until their lists have members; the lists are shown again
        recycler_view_wisdomlist.setVisibility(View.GONE);
        recycler_view_studentslist.setVisibility(View.GONE);
        recycler_view_youthlist.setVisibility(View.GONE);
        recycler_view_womenlist.setVisibility(View.GONE);
        list_heading_1.setVisibility(View.GONE);
        list_heading_2.setVisibility(View.GONE);
        list_heading_3.setVisibility(View.GONE);
        list_heading_4.setVisibility(View.GONE);
        recycler_view_wisdomlist.setVisibility(View.VISIBLE);
        recycler_view_studentslist.setVisibility(View.VISIBLE);
        recycler_view_youthlist.setVisibility(View.VISIBLE);
        recycler_view_womenlist.setVisibility(View.VISIBLE);



        // Each list, adapter and view paired here must match the wing id given for it in
        // fetchZonalExecMembersListForwings; for example, the youth list goes with wing 2.
        membersList_youth = new ArrayList<>();
        // The last argument is a screen key passed to the shared adapter. my_details and
        // user_level are read at this point, after onCreate has set them.
        mAdapter_youth = new AdapterCommon(getApplicationContext(), my_details, user_level, "executive_members_zone_attendance");
        mAdapter_youth.setUnitExecutiveMembers(membersList_youth);
        loadZonalExecMembersList(mAdapter_youth, recycler_view_youthlist, membersList_youth);

        membersList_wisdom = new ArrayList<>();
        mAdapter_wisdom = new AdapterCommon(getApplicationContext(), my_details, user_level,"executive_members_zone_attendance");
        mAdapter_wisdom.setUnitExecutiveMembers(membersList_wisdom);
        loadZonalExecMembersList(mAdapter_wisdom, recycler_view_wisdomlist, membersList_wisdom);

        membersList_students = new ArrayList<>();
        mAdapter_students = new AdapterCommon(getApplicationContext(), my_details, user_level,"executive_members_zone_attendance");
        mAdapter_students.setUnitExecutiveMembers(membersList_students);
        loadZonalExecMembersList(mAdapter_students, recycler_view_studentslist, membersList_students);


        membersList_women = new ArrayList<>();
        mAdapter_women = new AdapterCommon(getApplicationContext(), my_details, user_level,"executive_members_zone_attendance");
        mAdapter_women.setUnitExecutiveMembers(membersList_women);
        loadZonalExecMembersList(mAdapter_women, recycler_view_womenlist, membersList_women);

    }

    /**
     * Wires one wing list: a vertical layout, dividers, the given adapter, and a touch listener
     * whose positions index into memberList. A tap opens the attendance popup for users of level 2
     * or 3, and a right swipe phones the member. A long press or a left swipe only logs.
     */
    private void loadZonalExecMembersList(AdapterCommon mAdapter_common, RecyclerView recycler_view_list, final List<UnitExecutiveMember> memberList) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_list.setLayoutManager(mLayoutManager);
        recycler_view_list.setItemAnimator(new DefaultItemAnimator());
        recycler_view_list.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recycler_view_list.setAdapter(mAdapter_common);
        // With nested scrolling off, the list does not take part in nested scrolling with its
        // parent layout.
        recycler_view_list.setNestedScrollingEnabled(false);



        recycler_view_list.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_view_list, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int position) {
                System.out.println("onClick line 96 ...:" + position);
                // Negative positions are skipped before memberList is indexed.
                if (position >= 0) {
                    UnitExecutiveMember member = memberList.get(position);
                    System.out.println(" member.getName() : " + member.getName());
                    // Stored before the popup opens, because the popup's choice handler reads this
                    // field instead of receiving the id.
                    selectedExec_id = member.getId();

                    // Only user levels 3 and 2 get the popup; for any other level a tap does
                    // nothing beyond the logs.
                    if (user_level.equals("3") || user_level.equals("2")){
                        markAttendancePopup("അറ്റൻഡൻസ് മാർക്ക് ചെയ്യുക", types);
                    }

                }
            }

            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:" + position);

            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:" + position);
                if (position >= 0) {
                    UnitExecutiveMember member = memberList.get(position);

                    System.out.println(" member.getName() : " + member.getName());
                    // Country code and number are joined with no separator, so for example 91 and
                    // 12345 give 9112345. The tel URI below adds the leading plus.
                    String mobileNumber = member.getCountry_code() + member.getMobile();
                    System.out.println("mobileNumber: " + mobileNumber);
                    // From API 23 the call permission is granted at run time, so it is checked
                    // first. If it is missing, it is requested and this swipe places no call; the
                    // user must swipe again after granting it.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG", "No Permission");
                            ActivityCompat.requestPermissions(ExecutiveMembersZoneAttendance.this, new String[]{android.Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            Log.v("TAG", "Permission is granted");
                            // ACTION_CALL dials directly instead of opening the dialer, and it
                            // needs the CALL_PHONE permission checked above.
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:+" + mobileNumber));
                            startActivity(callIntent);

                        }
                    } else { //permission is automatically granted on sdk<23 upon installation
                        Log.v("TAG", "Permission is granted");
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:+" + mobileNumber));
                        startActivity(callIntent);
                    }

                }
            }

            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:" + position);

            }
        }));

    }


    /**
     * Reloads all four wing lists from the local executive_members table for the selected zone. It
     * then writes the member counts from the list sizes and the present, absent and leave counts
     * from separate count queries. The reply handlers of both requests call it after the new rows
     * are stored.
     */
    private void fetchZonalExecMembersListForwings() {
        // Loading text shown first. The end of this method either hides it or replaces it with the
        // empty-zone message.
        no_members_error.setText("Please wait... List is loading..");
        no_members_error.setVisibility(View.VISIBLE);

        // Only the wisdom call passes S, which makes fetchMembersList leave the refresh spinner
        // running. The other three calls stop the spinner when their wing has members.
        fetchMembersList(my_details, "S", list_heading_1, membersList_wisdom, mAdapter_wisdom, "1"); //wingid 1
        fetchMembersList(my_details, "L", list_heading_2, membersList_youth, mAdapter_youth, "2"); //wingid 2
        fetchMembersList(my_details, "L", list_heading_3, membersList_students, mAdapter_students, "3");
        fetchMembersList(my_details, "L", list_heading_4, membersList_women, mAdapter_women, "4");

        // Counts come from the list sizes that were just refilled, so the four fetch calls must
        // come first. Each size goes through commonFunctions.formatSrlNum before display.
        exec_wisdom_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_wisdom.size())));
        exec_youth_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_youth.size())));
        exec_students_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_students.size())));
        exec_women_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_women.size())));
        // The total is the sum of the four wing sizes; for example, 3 + 5 + 0 + 2 gives 10.
        exec_total_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_wisdom.size()+membersList_youth.size()+ membersList_students.size() + membersList_women.size())));

        wisdom_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_wisdom.size())));
        youth_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_youth.size())));
        students_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_students.size())));
        women_count.setText(commonFunctions.formatSrlNum(String.valueOf(membersList_women.size())));

        // sqlEscapeString wraps the zone id in single quotes and doubles any quote inside it, so
        // 150 becomes '150'. A null zone is sent as ''.
        String zoneIdLiteral = DatabaseUtils.sqlEscapeString(zoneId == null ? "" : zoneId);

        // Every count query keeps only rows with delFlag N, user_level 4 and the selected zone.
        // The per-wing queries add one wing value, while the totals use wing != '5'. A total
        // therefore equals the sum of its four wing lines only when no matching row has a wing
        // value other than 1 to 5.
        exec_wisdom_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='4' and attendance_1 ='P' and zone_id=" + zoneIdLiteral + " and wing='1' "));
        exec_youth_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='4' and attendance_1 ='P' and zone_id=" + zoneIdLiteral + " and wing='2' "));
        exec_students_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='4' and attendance_1 ='P' and zone_id=" + zoneIdLiteral + " and wing='3' "));
        exec_women_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='4' and attendance_1 ='P' and zone_id=" + zoneIdLiteral + " and wing='4' "));

        exec_total_pres_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='4' and attendance_1 ='P' and zone_id=" + zoneIdLiteral + " and wing!='5' "));

        exec_wisdom_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='4' and attendance_1 ='A' and zone_id=" + zoneIdLiteral + " and wing='1' "));
        exec_youth_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='4' and attendance_1 ='A' and zone_id=" + zoneIdLiteral + " and wing='2' "));
        exec_students_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='4' and attendance_1 ='A' and zone_id=" + zoneIdLiteral + " and wing='3' "));
        exec_women_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='4' and attendance_1 ='A' and zone_id=" + zoneIdLiteral + " and wing='4' "));

        exec_total_abs_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='4' and attendance_1 ='A' and zone_id=" + zoneIdLiteral + " and wing!='5' "));

        exec_wisdom_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='4' and attendance_1 ='L' and zone_id=" + zoneIdLiteral + " and wing='1' "));
        exec_youth_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='4' and attendance_1 ='L' and zone_id=" + zoneIdLiteral + " and wing='2' "));
        exec_students_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='4' and attendance_1 ='L' and zone_id=" + zoneIdLiteral + " and wing='3' "));
        exec_women_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='4' and attendance_1 ='L' and zone_id=" + zoneIdLiteral + " and wing='4' "));

        exec_total_leave_count.setText(dbController.getTableDataSingleField("executive_members", "count(0)", "delFlag ='N' and user_level ='4' and attendance_1 ='L' and zone_id=" + zoneIdLiteral + " and wing!='5' "));

        System.out.println("membersList_wisdom size " + membersList_wisdom.size());
        System.out.println("membersList_youth size " + membersList_youth.size());
        System.out.println("membersList_students size " + membersList_students.size());

        // With no members in any wing, the loading text from the start of this method is replaced
        // by a no-members message; otherwise the label is hidden.
        if (membersList_wisdom.size() + membersList_youth.size() + membersList_students.size() + membersList_women.size() == 0) {
            no_members_error.setText("അംഗങ്ങളെ ഒന്നും ഇത് വരെ ചേർത്തിട്ടില്ല.");
            no_members_error.setVisibility(View.VISIBLE);
        } else {
            no_members_error.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the level 4 members of one wing in this.zoneId from the local table and shows or hides
     * that wing's heading. It then replaces the contents of memberList_wing in place and notifies
     * the wing's adapter. The local zoneId read from my_details shadows the field, so the query
     * names this.zoneId to use the selected zone.
     */
    private void fetchMembersList(JSONObject my_details, String type, LinearLayout list_heading_wing, List<UnitExecutiveMember> memberList_wing, AdapterCommon mAdapter_wing, String wingId) {
        String districtId = "", zoneId = "", unitId = "";
        // Starts empty, so a failed query leaves the wing empty instead of showing stale rows.
        ArrayList<UnitExecutiveMember> memberList = new ArrayList<>();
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
            //the list is loaded for the selected zone, not the user's own zone
            memberList = dbController.getExecutivesListForZoneAsObjFromTable("4", this.zoneId, wingId);
            if (memberList.size() > 0) {
                list_heading_wing.setVisibility(View.VISIBLE);
            } else {
                list_heading_wing.setVisibility(View.GONE);
            }
            // Type S never stops the refresh spinner. Any other type stops it only when its wing
            // has members, so when all wings are empty, stopping is left to the reply handlers.
            if (memberList.size() > 0 && !type.equals("S")) {
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                System.out.println("Member list size is zero : ");
            }
        } catch (JSONException e) {
            // If the query throws, memberList stays the empty list made at the top, and the wing
            // is cleared below.
            e.printStackTrace();
        }
        // Clearing and refilling, instead of assigning a new list, keeps the same list object that
        // the click handler captured in loadZonalExecMembersList, so positions still index the
        // rows shown.
        memberList_wing.clear();
        memberList_wing.addAll(memberList);
        // The adapter is notified after the refill so the RecyclerView redraws the wing.
        mAdapter_wing.notifyDataSetChanged();

    }

    /**
     * Posts one attendance flag for one member. On a success reply it stores the returned
     * executive_members rows locally and reloads the lists and counts. The request body is a
     * single userData JSON array holding one object. The progress dialog is cancelable, so the
     * user can close it while the request continues.
     */
    private void markAttendanceToServer(String selectedExec_id, final String presentFlag) throws JSONException {
        System.out.println("markAttendanceToServer selectedExec_id: " + selectedExec_id);
        System.out.println("presentFlag: " + presentFlag);

        myCommand = new MyCommand<>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Marking Attendance");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        // Shown before the request is queued; every reply and error path below dismisses it.
        progressDialog.show();
        // The base URL comes from the URL row of the local parameters table, and the script name
        // is appended directly. The stored value must therefore end with a slash or another
        // separator.
        String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ") + "markExecutiveMembersAttendance.php";
        System.out.println("sendUnitExecutiveDetailsToServer url:" + url);

        tableRowData = new JSONArray();

        JSONObject objValues = new JSONObject();
        // added_by carries the userId read from my_details in onCreate, and mobile carries the
        // stored mobile number.
        objValues.put("added_by", userId);
        objValues.put("mobile", mobile);
        objValues.put("table", "executive_members");
        objValues.put("app_version", app_version_value);
        objValues.put("selectedExec_id", selectedExec_id);
        objValues.put("presentFlag", presentFlag);

        // getParams reads this field, not a local copy, when it builds the request body.
        userData = new JSONArray();
        userData.put(objValues);

        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strResponse) {
                        System.out.println("markAttendanceToServer response from API:" + strResponse);
                        JSONObject json;
                        try {
                            // The reply must be a JSON object holding a success array whose first
                            // element has both success and errorCode. errorCode is read even on
                            // success, so a reply that lacks it lands in the inner catch and shows
                            // the invalid-response toast.
                            json = new JSONObject(strResponse);
                            int total = json.length();
                            System.out.println("total:" + total);

                            if (json.length() > 0) {
                                try {

                                    JSONArray jsonArraySuccess = json.getJSONArray("success");
                                    JSONObject obj_ = jsonArraySuccess.getJSONObject(0);
                                    String success = obj_.getString("success");
                                    String errorCode = obj_.getString("errorCode");

                                    System.out.println("success: "+success);

                                    // Success 1 is the only accepted value. For any other value,
                                    // errorCode is looked up in the local error message table to
                                    // build the toast.
                                    if (success.equals("1")) {


                                        // The cancel choice never reaches this method, so only P,
                                        // A and L are matched, each with its own toast.
                                        if (presentFlag.equals("P")){
                                            Toast.makeText(getApplicationContext(), "Present മാർക്ക് ചെയ്തു.", Toast.LENGTH_LONG).show();
                                        } else if (presentFlag.equals("A")){
                                            Toast.makeText(getApplicationContext(), "Absent മാർക്ക് ചെയ്തു.", Toast.LENGTH_LONG).show();

                                        } else if (presentFlag.equals("L")){
                                            Toast.makeText(getApplicationContext(), "Leave മാർക്ക് ചെയ്തു.", Toast.LENGTH_LONG).show();
                                        }

                                        // A new controller on the application context replaces the
                                        // field before the rows are stored. Later uses of
                                        // dbController in this activity go through this new
                                        // instance.
                                        dbController = new DBController(getApplicationContext());
                                        JSONArray jsonArrayExecMembers = json.getJSONArray("executive_members");
                                        if (jsonArrayExecMembers.length() > 0) {
                                            System.out.println("json: jsonArrayExecMembers:" + jsonArrayExecMembers);
                                            // Rows are stored only when the array is non-empty,
                                            // but the lists are reloaded either way. They read the
                                            // local table, so the new flag appears only if the
                                            // stored rows carry it.
                                            dbController.insertExecutiveDataFromServer("executive_members", jsonArrayExecMembers);
                                        }


                                        fetchZonalExecMembersListForwings();

                                        progressDialog.dismiss();


                                    } else {// request not accepted by the server
                                        System.out.println("Not Verified");
                                        String errorMessage = dbController.getErrorMessageForErrorCodes(errorCode);
                                        //toast to indicate error
                                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                                        progressDialog.dismiss();
                                    }
                                    System.out.println("after OTP ******************************************* 490*********** ");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" + error);

                        NetworkResponse response = error.networkResponse;

                        // Only a server error that carries a response body is decoded and logged,
                        // using the charset from its headers with utf-8 as the fallback. Every
                        // error then shows the same network toast, numbered 7 here and 8 in the
                        // download handler.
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
                        Toast.makeText(getApplicationContext(), "തങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)",
                                Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            // Sends the whole request as one form field, userData, which holds the JSON array as
            // text.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                System.out.println("markAttendanceToServer userData:" + userData.toString());
                params.put("userData", userData.toString());
                return params;
            }
        };

        // DefaultRetryPolicy takes a timeout in milliseconds, a retry count and a backoff
        // multiplier. The first try waits 500000 ms, about 8.3 minutes. The single retry waits
        // 500000 + 500000 × 1.0 = 1000000 ms.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        myCommand.add(strRequest);

        // The request is queued through MyCommand and sent by execute. This method returns at
        // once, and the handlers above run when the reply or error arrives.
        myCommand.execute();
    }


    /**
     * Downloads the executive member rows for the selected zone, stores them locally, and reloads
     * the lists. An empty modifyParam sends the last stored update time so that only newer rows
     * need to come back; FULL sends it empty. The dialog is not cancelable, so the screen stays
     * blocked until a reply or an error closes it.
     */
    private void getTableDataFromServer(String modifyParam) throws JSONException {
        // This local userId comes from the id key of my_details, not the userId key read in
        // onCreate, and it shadows that field.
        String userId = my_details.getString("id");
        String limit = "";
        String lastModTimeUnitExec = "";
        if (!modifyParam.equals("FULL")) { //only rows changed since the last update
            lastModTimeUnitExec = dbController.getLastTableUpdatedTime("executive_members");
        }
        System.out.println("userId: " + userId);
        System.out.println("lastModTimeUnitExec: " + lastModTimeUnitExec);
        myCommand = new MyCommand<>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // Uses the same base URL source as markAttendanceToServer, with the download script
        // appended.
        String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ") + "getZoneExecutiveTableData.php";

        JSONObject objValues = new JSONObject();
        objValues.put("userId", userId);
        objValues.put("mobile", mobile);
        // unitId is always sent empty; zoneId carries the selected zone.
        objValues.put("unitId", "");
        objValues.put("zoneId", zoneId);
        objValues.put("limit", limit);
        objValues.put("app_version", app_version_value);
        objValues.put("lastModTimeUnitExec", lastModTimeUnitExec);

        userData = new JSONArray();
        userData.put(objValues);

        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strResponse) {
                        System.out.println("getTableDataFromServer response: " + strResponse);
                        JSONObject json = null;

                        try {
                            // A reply that cannot be parsed stops the spinner, closes the dialog
                            // and returns without a toast.
                            json = new JSONObject(strResponse);
                            System.out.println("total:" + 1);
                            System.out.println("oneObject:" + json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mSwipeRefreshLayout.setRefreshing(false);
                            progressDialog.dismiss();
                            return;
                        }
                        // An empty object skips all handling and falls through to the dismiss at
                        // the end; the swipe spinner is left as it was.
                        if (json.length() > 0) {
                            try {
                                JSONArray jsonArraySuccess = json.getJSONArray("success");
                                JSONObject obj_ = jsonArraySuccess.getJSONObject(0); //obj_= object
                                String success = obj_.getString("success");

                                System.out.println("success: " + success);
                                // A second controller on the application context handles the
                                // insert; the dbController field is left as it was.
                                DBController dbController2nd = new DBController(getApplicationContext());
                                if (success.equals("1")) {
                                    System.out.println("Success Loading");

                                    status_desc = obj_.getString("status_desc");
                                    status = obj_.getString("status");
                                    update_permission = obj_.getString("update_permission");
                                    System.out.println("update_permission:" + update_permission);

                                    // status must parse as an integer. Any value below 2 stops
                                    // here with a blocking dialog that closes the screen, so
                                    // status 1, for example, never shows the summary.
                                    if(Integer.parseInt(status) < 2){
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        progressDialog.dismiss();
                                        popUpshowPreElectionReportError();
                                        return;
                                    } else {
                                        exec_attendance_summery.setVisibility(View.VISIBLE);

                                        // From status 2 upward, the executive_members array is
                                        // required. If the key is missing, control goes to the
                                        // empty catch below, with no toast.
                                        JSONArray jsonArrayZoneExec = json.getJSONArray("executive_members");

                                        if (jsonArrayZoneExec.length() > 0) {
                                            System.out.println("json: jsonArrayZoneExec:" + jsonArrayZoneExec);
                                            //insert json members details to db
                                            dbController2nd.insertExecutiveDataFromServer("executive_members", jsonArrayZoneExec);
                                        }

                                        // Called even when the array is empty, so after a success
                                        // the lists and counts always reflect the local table.
                                        fetchZonalExecMembersListForwings();

                                        // Stopping the spinner here also covers any wing that left
                                        // it running in fetchMembersList, such as the wisdom wing
                                        // with type S.
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        progressDialog.dismiss();
                                        System.out.println("After Loading download_progress_bar");
                                    }
                                } else {
                                    // A success value other than 1 still reveals the summary card
                                    // with its current values and shows a toast.
                                    exec_attendance_summery.setVisibility(View.VISIBLE);

                                    //toast to indicate error
                                    System.out.println("Not Loaded");
                                    Toast.makeText(getApplicationContext(), "പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല", Toast.LENGTH_LONG).show();
                                    mSwipeRefreshLayout.setRefreshing(false);

                                }
                                System.out.println("after Data insertTableDataFromServer *************** ");
                            } catch (JSONException e) {
                            }
                        }
                        // Runs after every parsed reply except a status below 2, which closes the
                        // dialog before returning. Some paths here already closed the
                        // dialog. Dismissing a dialog that is no longer showing has no effect.
                        progressDialog.dismiss();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closes the non-cancelable download dialog, which would otherwise keep
                        // the screen blocked.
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
                        Toast.makeText(getApplicationContext(), "തങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)",
                                Toast.LENGTH_LONG).show();
                        // Also stops the swipe spinner started by onCreate or by a pull.
                        mSwipeRefreshLayout.setRefreshing(false);

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                System.out.println("getTableDataFromServer tableDet:" + userData.toString());
                params.put("userData", userData.toString());
                return params;
            }
        };

        // Same timeout and retry settings as the attendance post.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        myCommand.add(strRequest);

        myCommand.execute();


    }

    /**
     * Shows a non-cancelable error dialog whose text is the local message for code 024, or the
     * fixed text below when that lookup returns an empty string. Pressing OK closes this activity.
     */
    private void popUpshowPreElectionReportError() {
        String errorMessage = dbController.getErrorMessageForErrorCodes("024");
        if(errorMessage.equals("")){
            errorMessage = "ഈ മണ്ഡലത്തിലെ പ്രീ ഇലക്ഷൻ റിപ്പോർട്ട് സബ്‌മിറ്റ് ചെയ്തിട്ടില്ല. ജില്ലാ അഡ്മിനുമായി ബന്ധപ്പെടുക. പ്രീ ഇലക്ഷൻ റിപ്പോർട്ട് സബ്‌മിറ്റ് ചെയ്തതിനു ശേഷം മാത്രമേ ഇലക്ഷൻ വിവരങ്ങൾ നൽകാൻ കഴിയൂ.";
        }

        AlertDialog alertDialog = new AlertDialog.Builder(ExecutiveMembersZoneAttendance.this).create();
        alertDialog.setTitle("Error");
        alertDialog.setMessage(errorMessage);
        alertDialog.setCancelable(false);
        // This is the only button. With setCancelable(false), back cannot dismiss the dialog, so
        // OK is the only way out.
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent callingIntent = new Intent(getApplicationContext(), Unitpage.class);
                        callingIntent.putExtra("unitId", unitId);
                        finish();
                    }
                });
        alertDialog.show();
    }

    /**
     * Returning true without inflating anything shows an options menu with no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the up arrow enabled in onCreate; like back, it closes the screen.
        if (id == android.R.id.home) {

            finish();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back closes this activity with finish, without calling super.
     */
    @Override
    public void onBackPressed() {
        Intent create_unit = new Intent(this, PrimaryListPage.class);

        finish();
    }

}
