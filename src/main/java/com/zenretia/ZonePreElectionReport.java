/*
 * Loads one zone's pre-election report from a server, shows it as either editable or read-only
 * sections, and lets a permitted user check and send the form back to the same server script.
 * onCreate reads the user's profile from the local my_details table and the app version, binds and
 * hides every section in loadFields, and then calls loadFieldData, which posts a GET request
 * through getPreElectionReport. The response decides between a first-time empty form and an
 * existing report, and populateFieldValues picks edit or view mode from user_level and the report
 * status. The send icon runs a chain of checks and then calls sendPreElectionReport, which posts a
 * SEND request holding the form values and repaints the screen from the status the server returns.
 * Both requests share the wordList, myCommand and progressDialog fields, and each request replaces
 * them.
 */
package com.zenretia;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnRefreshListener makes the swipe gesture call onRefresh, which only clears the
 * spinner and starts no reload.
 */
public class ZonePreElectionReport extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = ZonePreElectionReport.class.getSimpleName();
    private static final String TAG1 = CityList.class.getSimpleName();
    String institutions="",palli_fecilities = "";
    /**
     * "150" survives only when the launching intent has no extras bundle at all; if a bundle
     * exists but has no zoneId extra, getStringExtra returns null and null is what gets logged and
     * sent.
     */
    String zoneId = "150";
    String  userId_added = "1",memberId = "",save = "",formGenerate = "Y",id = "";
    DBController dbController;
    private ActionBar toolbar;
    MyCommand myCommand;
    SwipeRefreshLayout mSwipeRefreshLayout;
    String toolbarTittle = "Wisdom Guide";
    /**
     * my_details holds the single row read from the local my_details table in onCreate; memberData
     * is not assigned anywhere in this class.
     */
    JSONObject my_details = null,memberData = null;
    /**
     * Fallback sent as app_version if the package manager cannot report this package's
     * versionName.
     */
    String app_version_value = "0.7.0";
    ProgressDialog progressDialog;
    /**
     * Profile fields read from my_details; onCreate resets them to defaults before the read, so
     * each one keeps a defined value when the table is empty.
     */
    String errorCode = "",mobile,district_id,unit_id,zone_id,user_level,user_sublevel,wing,legal_flag,userId;
    Animation animSlideDown,animSlideUp;
    EditText election_date,election_time,election_place;
    private EditText member_details = null;
    TextView pres_wisdom, pres_youth, pres_student, pres_women,state_wisdom, state_youth, state_student, state_women,it_wisdom, it_youth, it_student, it_women;
    private LinearLayout bar_explode_1;
    LinearLayout presiding_officers_edit,presiding_officers_view, state_delegates_edit,state_delegates_view, it_admins_edit,it_admins_view,election_details_filled;
    LinearLayout state_delegates_heading, it_admins_heading,error_linear,summery_linear,presiding_officers_heading;
    CardView presiding_officers ,state_delegates, it_admins,election_details_card;
    AutoCompleteTextView pres_off_wisdom, pres_off_youth, pres_off_students, pres_off_women, state_delegate_wisdom,  state_delegate_youth, state_delegate_students, state_delegate_women, it_admin_wisdom, it_admin_youth,it_admin_students, it_admin_women;
    TextView election_date_filled,election_time_filled,election_place_filled, consoli_status,zonal_admin_name_recieved;
    CheckBox chkSign;
    ArrayAdapter<String> adapter = null;
    MemberListSearchAdapter dataAdapter;
    ArrayList<Member> memberList = null;
    public ListView list;
    RelativeLayout election_details_submit,election_details_edit ;
    LinearLayout.LayoutParams layoutparams,layoutparamsLinear,layoutparamsText;
    ImageView image_pres_wisdom, image_pres_youth, image_pres_women, image_pres_students, image_edit_data,timer_icon,send_icon_district,send_icon_zone,calender_icon;
    /**
     * Each id is set when a member is picked for the matching wing in showMemberListDialog, next
     * to the text written into the visible field.
     */
    String pres_off_wisdom_id = "", pres_off_youth_id = "",pres_off_students_id = "",pres_off_women_id = "";
    /**
     * wordList is a one-element array around the request payload; getParams reads this field
     * itself and has no captured copy, so it serialises whatever array the field holds when Volley
     * builds the request body.
     */
    JSONArray wordList,wordListData;
    TextView errorMessegeTextView;
    Dialog listDialog;
    TextView textview;
    TextView send_time;


    /**
     * Sends every keystroke in the member search box to the list adapter's filter, so the dialog's
     * rows narrow as the user types.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // adapter is assigned in showMemberListDialog before the dialog is shown, so it is set
            // by the time the user can type; ArrayAdapter filtering runs off the UI thread and
            // updates the list afterwards.
            adapter.getFilter().filter(s);
        }

    };

//  *********************************************for Date PIcker*******************************************************************

    int year,month,day;
    /**
     * Built in loadFields with today's date and opened by the calendar icon; its result arrives
     * through datePickerListener.
     */
    DatePickerDialog dialog;

    /**
     * Builds a picker from the year, month and day fields, which are 0 until onDateSet stores a
     * choice.
     */
    @Deprecated
    @Override
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, datePickerListener, year, month,day);
    }

    /**
     * Stores the chosen date in the fields and writes it to election_date as day-month-year with
     * no zero padding; the picker's month is zero-based, so selectedDay 5 and selectedMonth 2 give
     * text that starts "5-3-".
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // Saved so that a picker built later by onCreateDialog opens on the last date chosen.
            day = selectedDay;
            month = selectedMonth;
            year = selectedYear;

            // set selected date into text view

            election_date.setText( selectedDay+ "-" +
                    (selectedMonth + 1) + "-" + selectedYear);
        }
    };


    /**
     * Order matters here: the profile must be read before loadFieldData because the request sends
     * mobile, and loadFields must run first because the response handler writes into the views it
     * binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pre_election_report);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Only a non-null extras bundle lets the intent override the default zone id.
        if (bundle != null) {

            zoneId = intent.getStringExtra("zoneId");

        }
        System.out.println("zoneId passed: " + zoneId);

        // These defaults apply when my_details is empty; if a getString call throws on a missing
        // key, the keys read before it stay set and the rest keep these values.
        userId = "";
        legal_flag =  "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";

        dbController = new DBController(this);
        // get user data from my_details table
        try {
            my_details =  dbController.getTableDataSingleRow("my_details","1=1");
            // A row with no columns skips every read, so the defaults above stay in force.
            if(my_details.length() > 0) {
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
        System.out.println("unit_id: "+unit_id);
        try {
            // On NameNotFoundException the exception is printed and the fallback value stays.
            app_version_value = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The action bar title is a fixed Malayalam string that replaces the field's English
        // default.
        toolbarTittle =    "\u0d2a\u0d4d\u0d30\u0d40 \u0d07\u0d32\u0d15\u0d4d\u0d37\u0d7b \u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        // The up arrow this turns on is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Loading the Animations
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        // Both animations are loaded once here from the anim resources.
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // load field ids
        loadFields();
        // Starts the network load; the progress dialog stays up until the response or error
        // handler dismisses it.
        loadFieldData(zoneId);

        // The swipe container takes this activity as its refresh listener, and four colours are
        // given for its spinner.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_consol_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);



    }

    /**
     * Clears the pull-to-refresh indicator at once, so a swipe does not reload the report.
     */
    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Binds every view this activity uses, wires the calendar and send icons, creates the date
     * dialog and hides all sections until the server response chooses a mode.
     */
    private void loadFields() {
        consoli_status= (TextView) findViewById(R.id.consoli_status);
        zonal_admin_name_recieved= (TextView) findViewById(R.id.zonal_admin_name_recieved);
        send_icon_zone = (ImageView) findViewById(R.id.send_icon_zone);
        calender_icon = (ImageView) findViewById(R.id.calender_icon);
        election_date = (EditText) findViewById(R.id.election_date);
        election_time = (EditText) findViewById(R.id.election_time);
        election_place = (EditText) findViewById(R.id.election_place);
        chkSign = (CheckBox) findViewById(R.id.chkSign);

        election_date_filled = (TextView) findViewById(R.id.election_date_filled);
        election_time_filled = (TextView) findViewById(R.id.election_time_filled);
        election_place_filled = (TextView) findViewById(R.id.election_place_filled);

        pres_wisdom = (TextView) findViewById(R.id.pres_wisdom);
        pres_youth = (TextView) findViewById(R.id.pres_youth);
        pres_student = (TextView) findViewById(R.id.pres_student);
        pres_women = (TextView) findViewById(R.id.pres_women);

        state_wisdom = (TextView) findViewById(R.id.state_wisdom);
        state_youth = (TextView) findViewById(R.id.state_youth);
        state_student = (TextView) findViewById(R.id.state_student);
        state_women = (TextView) findViewById(R.id.state_women);

        it_wisdom = (TextView) findViewById(R.id.it_wisdom);
        it_youth = (TextView) findViewById(R.id.it_youth);
        it_student = (TextView) findViewById(R.id.it_student);
        it_women = (TextView) findViewById(R.id.it_women);

        errorMessegeTextView = (TextView) findViewById(R.id.errorMessege);

        pres_off_wisdom = (AutoCompleteTextView) findViewById(R.id.pres_off_wisdom);
        pres_off_youth = (AutoCompleteTextView) findViewById(R.id.pres_off_youth);
        pres_off_students = (AutoCompleteTextView) findViewById(R.id.pres_off_students);
        pres_off_women = (AutoCompleteTextView) findViewById(R.id.pres_off_women);
        state_delegate_wisdom = (AutoCompleteTextView) findViewById(R.id.state_delegate_wisdom);
        state_delegate_youth = (AutoCompleteTextView) findViewById(R.id.state_delegate_youth);
        state_delegate_students = (AutoCompleteTextView) findViewById(R.id.state_delegate_students);
        state_delegate_women = (AutoCompleteTextView) findViewById(R.id.state_delegate_women);
        it_admin_wisdom = (AutoCompleteTextView) findViewById(R.id.it_admin_wisdom);
        it_admin_youth = (AutoCompleteTextView) findViewById(R.id.it_admin_youth);
        it_admin_students = (AutoCompleteTextView) findViewById(R.id.it_admin_students);
        it_admin_women = (AutoCompleteTextView) findViewById(R.id.it_admin_women);

        // dialog is assigned further down in this method, but a click can only arrive after the
        // method returns, so dialog is set by then.
        calender_icon.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

        //*********************************************************for date picker***************************************************************

        // get current date time with Calendar()
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based like DatePickerDialog, so these three values go straight
        // into the picker with no adjustment.
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH);
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);

        dialog = new DatePickerDialog(this, datePickerListener,
                currentYear, currentMonth, currentDay);

        election_details_edit = (RelativeLayout) findViewById(R.id.election_details_edit);
        election_details_submit = (RelativeLayout) findViewById(R.id.election_details_submit);
        election_details_filled = (LinearLayout) findViewById(R.id.election_details_filled);
        presiding_officers_edit = (LinearLayout) findViewById(R.id.presiding_officers_edit);
        presiding_officers_view = (LinearLayout) findViewById(R.id.presiding_officers_view);
        state_delegates_edit = (LinearLayout) findViewById(R.id.state_delegates_edit);
        state_delegates_view = (LinearLayout) findViewById(R.id.state_delegates_view);
        it_admins_edit = (LinearLayout) findViewById(R.id.it_admins_edit);
        it_admins_view = (LinearLayout) findViewById(R.id.it_admins_view);

        error_linear = (LinearLayout) findViewById(R.id.error_linear);
        summery_linear = (LinearLayout) findViewById(R.id.summery_linear);

        presiding_officers_heading = (LinearLayout) findViewById(R.id.presiding_officers_heading);
        state_delegates_heading = (LinearLayout) findViewById(R.id.state_delegates_heading);
        it_admins_heading = (LinearLayout) findViewById(R.id.it_admins_heading);

        presiding_officers = (CardView) findViewById(R.id.presiding_officers);
        state_delegates = (CardView) findViewById(R.id.state_delegates);
        it_admins = (CardView) findViewById(R.id.it_admins);
        election_details_card = (CardView) findViewById(R.id.election_details_card);

        // hide all sections until the report data is loaded;
        // edit or view mode is chosen later from user level and status

        election_details_edit.setVisibility(View.GONE);
        // Hiding everything first means no half-filled form shows while the report downloads;
        // populateFieldValues or the first-time branch makes the right sections visible again.
        election_details_submit.setVisibility(View.GONE);
        election_details_filled.setVisibility(View.GONE);
        presiding_officers_edit.setVisibility(View.GONE);
        presiding_officers_view.setVisibility(View.GONE);
        state_delegates_edit.setVisibility(View.GONE);
        state_delegates_view.setVisibility(View.GONE);
        it_admins_edit.setVisibility(View.GONE);
        it_admins_view.setVisibility(View.GONE);
        summery_linear.setVisibility(View.GONE);
        error_linear.setVisibility(View.GONE);
        presiding_officers_heading.setVisibility(View.GONE);
        state_delegates_heading.setVisibility(View.GONE);
        it_admins_heading.setVisibility(View.GONE);

        // All four cards take the same background colour resource.
        presiding_officers.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
        state_delegates.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
        it_admins.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
        election_details_card.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
        // validate the form and send the report to the state
        send_icon_zone.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                System.out.println("onClick snd ");
                // The field's hint is put in front of the message, so the toast names the empty
                // field.
                if (election_date.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(), election_date.getHint()+" \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                }else if (election_time.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(),  election_time.getHint()+" \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                }else if (election_place.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(), election_place.getHint()+" \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                }else if ((!pres_off_wisdom.getText().toString().equalsIgnoreCase("NIL") && pres_off_wisdom.getText().toString().length() < 13) ||
                        (!pres_off_youth.getText().toString().equalsIgnoreCase("NIL") && pres_off_youth.getText().toString().length() < 13) ||
                        (!pres_off_students.getText().toString().equalsIgnoreCase("NIL") && pres_off_students.getText().toString().length() < 13) ||
                        (!pres_off_women.getText().toString().equalsIgnoreCase("NIL") && pres_off_women.getText().toString().length() < 13)){
                    Toast.makeText(getApplicationContext(), "\u0d2a\u0d4d\u0d30\u0d40\u0d38\u0d48\u0d21\u0d3f\u0d19\u0d4d \u0d13\u0d2b\u0d3f\u0d38\u0d31\u0d41\u0d1f\u0d46 \u0d2a\u0d47\u0d30\u0d41\u0d02 \u0d2e\u0d4a\u0d2c\u0d2f\u0d3f\u0d7d \u0d28\u0d2e\u0d4d\u0d2a\u0d31\u0d41\u0d02 \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15. \u0d07\u0d32\u0d4d\u0d32\u0d46\u0d19\u0d4d\u0d15\u0d3f\u0d7d NIL \u0d0e\u0d28\u0d4d\u0d28\u0d4d \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                }else if (!state_delegate_wisdom.getText().toString().equalsIgnoreCase("NIL") && state_delegate_wisdom.getText().toString().length() < 13){
                    Toast.makeText(getApplicationContext(), "\u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d2a\u0d4d\u0d30\u0d24\u0d3f\u0d28\u0d3f\u0d27\u0d3f\u0d2f\u0d41\u0d1f\u0d46 \u0d2a\u0d47\u0d30\u0d41\u0d02 \u0d28\u0d2e\u0d4d\u0d2a\u0d31\u0d41\u0d02 \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15. \u0d07\u0d32\u0d4d\u0d32\u0d46\u0d19\u0d4d\u0d15\u0d3f\u0d7d NIL \u0d0e\u0d28\u0d4d\u0d28\u0d4d \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                }else if ((!it_admin_wisdom.getText().toString().equalsIgnoreCase("NIL") && it_admin_wisdom.getText().toString().length() < 13) ||
                        (!it_admin_youth.getText().toString().equalsIgnoreCase("NIL") && it_admin_youth.getText().toString().length() < 13) ||
                        (!it_admin_students.getText().toString().equalsIgnoreCase("NIL") && it_admin_students.getText().toString().length() < 13) ||
                        (!it_admin_women.getText().toString().equalsIgnoreCase("NIL") && it_admin_women.getText().toString().length() < 13)){
                    Toast.makeText(getApplicationContext(), "\u0d10.\u0d1f\u0d3f. \u0d05\u0d21\u0d4d\u0d2e\u0d3f\u0d28\u0d41\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d2a\u0d47\u0d30\u0d41\u0d02 \u0d2e\u0d4a\u0d2c\u0d2f\u0d3f\u0d7d \u0d28\u0d2e\u0d4d\u0d2a\u0d31\u0d41\u0d02 \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15. \u0d07\u0d32\u0d4d\u0d32\u0d46\u0d19\u0d4d\u0d15\u0d3f\u0d7d NIL \u0d0e\u0d28\u0d4d\u0d28\u0d4d \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                }else if (chkSign.isChecked() == false){
                        Toast.makeText(getApplicationContext(), "\u0d2e\u0d41\u0d15\u0d33\u0d3f\u0d7d \u0d09\u0d33\u0d4d\u0d33 \u0d2c\u0d4b\u0d15\u0d4d\u0d38\u0d3f\u0d7d \u0d36\u0d30\u0d3f \u0d05\u0d1f\u0d2f\u0d3e\u0d33\u0d2a\u0d4d\u0d2a\u0d1f\u0d41\u0d24\u0d4d\u0d24\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                }else {
                    try {
                        // A JSONException while building the payload is only printed, and the user
                        // sees no message.
                        sendPreElectionReport();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        });
    }

    /**
     * Fills one presiding officer field from a searchable list of local members of the given wing;
     * the zone and wing are written to Config static fields first, because the member list and the
     * click handler read them from there.
     */
    private void showMemberListDialog(final String wing) {
        // Create custom dialog object
        Config.zone_id_for_list = zone_id;
        Config.wing_for_list = wing;
        listDialog = new Dialog(this);
        // Inflate the custom_layout view
        LayoutInflater li=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v=li.inflate(R.layout.custom_layout,null,true);

        member_details = (EditText) v.findViewById(R.id.member_details);
        member_details.addTextChangedListener(filterTextWatcher);

        // Get the dialog list

        list = (ListView) v.findViewById(R.id.listview);


        memberList = new ArrayList<Member>();
        try {
            // If this lookup throws, memberList stays the empty list made just above and
            // Config.dataList_for_list keeps whatever value it had before.
            memberList = dbController.getMembersListForWing("", Config.wing_for_list,"" , Config.zone_id_for_list,"");
            Config.dataList_for_list = memberList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter gets the member_searcher row layout and the "unit_pres_office" argument, and
        // is kept in the field that filterTextWatcher filters.
        adapter = new MemberListSearchAdapter(this, R.layout.member_searcher, memberList,"unit_pres_office");
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("OnItemClickListener position:" + position);
                System.out.println("OnItemClickListener id:" + id);
                // position indexes Config.dataList_for_list, so a pick is correct only when that
                // list lines up with the rows the adapter is showing.
                Member member = Config.dataList_for_list.get(position);
                // Wings "1" to "4" map to the wisdom, youth, students and women fields; any other
                // wing value writes nothing and only closes the dialog.
                if (wing.equals("1")) {
                    // The text is the member's name, the mobile number in brackets, a line break,
                    // then the unit name looked up in the local units table by the member's unit
                    // id, followed by a fixed suffix.
                    pres_off_wisdom.setText(member.getMemberName() + " (" + member.getMemberMobile() + ") \n" + dbController.getTableDataSingleField("units", "name", "id='" + member.getUnit_id() + "'") + " \u0d36\u0d3e\u0d16 ");
                    pres_off_wisdom_id = member.getId();
                } else if (wing.equals("2")) {
                    pres_off_youth.setText(member.getMemberName() + " (" + member.getMemberMobile() + ") \n" + dbController.getTableDataSingleField("units", "name", "id='" + member.getUnit_id() + "'") + " \u0d36\u0d3e\u0d16 ");
                    pres_off_youth_id = member.getId();
                } else if (wing.equals("3")) {
                    pres_off_students.setText(member.getMemberName() + " (" + member.getMemberMobile() + ") \n" + dbController.getTableDataSingleField("units", "name", "id='" + member.getUnit_id() + "'") + " \u0d36\u0d3e\u0d16 ");
                    pres_off_students_id = member.getId();
                } else if (wing.equals("4")) {
                    pres_off_women.setText(member.getMemberName() + " (" + member.getMemberMobile() + ") \n" + dbController.getTableDataSingleField("units", "name", "id='" + member.getUnit_id() + "'") + " \u0d36\u0d3e\u0d16 ");
                    pres_off_women_id = member.getId();
                }
                // Closing the dialog after a pick brings the user back to the form with the field
                // filled.
                listDialog.dismiss();

            }
        });

        listDialog.setContentView(v);
        // Being cancelable lets back or an outside tap close the list without changing any field.
        listDialog.setCancelable(true);
        listDialog.show();


    }

/**
 * Only logs the pointer capture change.
 */
@Override
public void onPointerCaptureChanged(boolean hasCapture) {
    System.out.println("onPointerCaptureChanged hasCapture: "+hasCapture);
}

    /**
     * Wraps the request call so that a JSONException from building the payload is printed and does
     * not reach onCreate.
     */
    private void loadFieldData(String zoneId) {
        try {
            getPreElectionReport(zoneId, mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets section visibility and fills fields from a report status object; with firstTime "Y" the
     * status code is taken as "0" and status is never read, so null is allowed there.
     */
    private void populateFieldValues(JSONObject status,String firstTime){
        try {
            String statusCode = "0";
            if (firstTime.equals("Y")){
                statusCode = "0";
            }else{
                statusCode = status.getString("status");
            }
            // user level 2 with status below 2 can edit; everyone else only views
            if (user_level.equals("2") && Integer.parseInt(statusCode)<2) {
                election_details_edit.setVisibility(View.VISIBLE);
                election_details_submit.setVisibility(View.VISIBLE);
                election_details_filled.setVisibility(View.GONE);
                presiding_officers_edit.setVisibility(View.VISIBLE);
                presiding_officers_view.setVisibility(View.GONE);
                state_delegates_edit.setVisibility(View.VISIBLE);
                state_delegates_view.setVisibility(View.GONE);
                it_admins_edit.setVisibility(View.VISIBLE);
                it_admins_view.setVisibility(View.GONE);
                summery_linear.setVisibility(View.VISIBLE);
                error_linear.setVisibility(View.GONE);
                presiding_officers_heading.setVisibility(View.VISIBLE);
                state_delegates_heading.setVisibility(View.VISIBLE);
                it_admins_heading.setVisibility(View.VISIBLE);
            } else {
                election_details_edit.setVisibility(View.GONE);
                election_details_submit.setVisibility(View.GONE);
                election_details_filled.setVisibility(View.VISIBLE);
                presiding_officers_edit.setVisibility(View.GONE);
                presiding_officers_view.setVisibility(View.VISIBLE);
                state_delegates_edit.setVisibility(View.GONE);
                state_delegates_view.setVisibility(View.VISIBLE);
                it_admins_edit.setVisibility(View.GONE);
                it_admins_view.setVisibility(View.VISIBLE);
                summery_linear.setVisibility(View.VISIBLE);
                error_linear.setVisibility(View.GONE);
                presiding_officers_heading.setVisibility(View.VISIBLE);
                state_delegates_heading.setVisibility(View.VISIBLE);
                it_admins_heading.setVisibility(View.VISIBLE);
            }

            // The same server keys fill both the read-only text views and the editable inputs, so
            // both modes show the same values.
            if (!firstTime.equals("Y")){
                consoli_status.setText(status.getString("status_desc"));
                // The status text is red below 2 and green from 2 up, using the same cut-off as
                // edit mode.
                if (Integer.parseInt(statusCode)<2) {
                    consoli_status.setTextColor(getApplicationContext().getResources().getColor(R.color.red));
                }else{
                    consoli_status.setTextColor(getApplicationContext().getResources().getColor(R.color.green1));
                }
                // org.json returns the text "null" for a JSON null value, so this check keeps the
                // placeholder text in that case.
                if (!status.getString("state_admin_recieved").equals("null")){
                    zonal_admin_name_recieved.setText(status.getString("state_admin_recieved"));
                }


                election_date_filled.setText(status.getString("election_date"));
                election_time_filled.setText(status.getString("election_time"));
                election_place_filled.setText(status.getString("election_place"));

                pres_wisdom.setText(status.getString("pres_off_wisdom"));
                pres_youth.setText(status.getString("pres_off_youth"));
                pres_student.setText(status.getString("pres_off_students"));
                pres_women.setText(status.getString("pres_off_women"));

                it_wisdom.setText(status.getString("it_admin_wisdom"));
                it_youth.setText(status.getString("it_admin_youth"));
                it_student.setText(status.getString("it_admin_students"));
                it_women.setText(status.getString("it_admin_women"));

                // Of the four state delegate views, only the wisdom one is filled.
                state_wisdom.setText(status.getString("state_delegate_wisdom"));


                election_date.setText(status.getString("election_date"));
                election_time.setText(status.getString("election_time"));
                election_place.setText(status.getString("election_place"));

                pres_off_wisdom.setText(status.getString("pres_off_wisdom"));
                pres_off_youth.setText(status.getString("pres_off_youth"));
                pres_off_students.setText(status.getString("pres_off_students"));
                pres_off_women.setText(status.getString("pres_off_women"));

                it_admin_wisdom.setText(status.getString("it_admin_wisdom"));
                it_admin_youth.setText(status.getString("it_admin_youth"));
                it_admin_students.setText(status.getString("it_admin_students"));
                it_admin_women.setText(status.getString("it_admin_women"));

                state_delegate_wisdom.setText(status.getString("state_delegate_wisdom"));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Posts a GET-type request for the zone's report and shows the result; the payload and the
     * response layout match sendPreElectionReport, differing only in the getOrSend value and in
     * what the response carries.
     */
    private void getPreElectionReport(final String zoneId, final String mobile) throws JSONException {
        System.out.println("mobile: " + mobile);
        System.out.println("zoneId: " + zoneId);
        myCommand = new MyCommand(this);
        progressDialog = new ProgressDialog(this    );
        progressDialog.setTitle("Downloading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // The spinner style set last is the one used when the dialog shows; cancelable lets the
        // user close it while the request carries on.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // The script name is appended directly to the base stored under name URL in the parameters
        // table, so that base must already end with a path separator.
        final String  url = dbController.getTableDataSingleField("parameters","value"," name='URL' ")+"sendLoadPreElectionReportToState.php";
        JSONObject data = new JSONObject();
        data.put("mobile",mobile);
        data.put("zoneId",zoneId);
        data.put("app_version",app_version_value);
        data.put("getOrSend","GET");
        // The token is read again from the parameters table on each request and goes inside the
        // JSON payload.
        data.put("token",dbController.getTableDataSingleField("parameters","value"," name='token' "));
        wordList=null;
        wordList = new JSONArray();
        wordList.put(data);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // array print response
                       System.out.println("getPreElectionReport response from API:" + response);
                        JSONArray jsonArray = null;

                        try {
                            // The response must be a JSON array: element 0 holds success,
                            // errorMessege, firstTime and errorCode, and element 1 holds the
                            // report status when it is not a first-time report.
                            jsonArray = new JSONArray(response);
                            int total = jsonArray.length();
                            System.out.println("total:" + total);
                            if (jsonArray.length() > 0) {

                                try {

                                    // A missing key in element 0 throws into the empty catch
                                    // below, and the only effect left is the dismissal at the end
                                    // of onResponse.
                                    JSONObject object = jsonArray.getJSONObject(0);

                                    final String success = object.getString("success");
                                    final String errorMessege = object.getString("errorMessege");
                                    final String firstTime = object.getString("firstTime");
                                    // errorCode is kept in the field and turned into a message
                                    // text through DBController when success is not "1".
                                    errorCode = object.getString("errorCode");
                                    System.out.println("success: "+success);
                                    // The controller is rebuilt from the application context
                                    // before the error message lookup below.
                                    dbController = new DBController(getApplicationContext());
                                    if (success.equals("1")) {

                                        // For a first-time report these sections are opened for
                                        // editing, but populateFieldValues(null, "Y") then applies
                                        // the user-level rule with status 0, so only user level
                                        // "2" stays in edit mode.
                                        if (firstTime.equals("Y")){
                                            election_details_edit.setVisibility(View.VISIBLE);
                                            election_details_submit.setVisibility(View.VISIBLE);
                                            election_details_filled.setVisibility(View.GONE);
                                            presiding_officers_edit.setVisibility(View.VISIBLE);
                                            presiding_officers_view.setVisibility(View.GONE);
                                            state_delegates_edit.setVisibility(View.VISIBLE);
                                            state_delegates_view.setVisibility(View.GONE);
                                            it_admins_edit.setVisibility(View.VISIBLE);
                                            it_admins_view.setVisibility(View.GONE);
                                            summery_linear.setVisibility(View.VISIBLE);
                                            error_linear.setVisibility(View.GONE);
                                            presiding_officers_heading.setVisibility(View.VISIBLE);
                                            state_delegates_heading.setVisibility(View.VISIBLE);
                                            it_admins_heading.setVisibility(View.VISIBLE);
                                            consoli_status.setText("\u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d15\u0d2e\u0d4d\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d38\u0d2e\u0d7c\u0d2a\u0d4d\u0d2a\u0d3f\u0d1a\u0d4d\u0d1a\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32.");
                                            consoli_status.setTextColor(getApplicationContext().getResources().getColor(R.color.red));
                                            populateFieldValues(null,firstTime);
                                        }else{
                                            // An existing report's status object is the array's
                                            // second element; if it is absent, the JSONException
                                            // goes to the empty catch.
                                            JSONObject status = jsonArray.getJSONObject(1);
                                            populateFieldValues(status,firstTime);

                                        }

                                        // The progress dialog is also dismissed after the try
                                        // block, so it closes on failure paths too.
                                        progressDialog.dismiss();

                                    } else {
                                        System.out.println("Not Verified");
                                        // The toast shows the local text for the server's
                                        // errorCode, and the error panel appears only when the
                                        // server also sent a non-empty errorMessege.
                                        Toast.makeText(getApplicationContext(), dbController.getErrorMessageForErrorCodes(errorCode), Toast.LENGTH_LONG).show();
                                        if (!errorMessege.equals("")){
                                            error_linear.setVisibility(View.VISIBLE);

                                            errorMessegeTextView.setText(errorMessege);
                                        }

                                    }
                                    System.out.println("after OTP ******************************************* 490*********** ");

                                } catch (JSONException e1) {
                                }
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
                        System.out.println("in login line 538..in if..error:" + error);

                        NetworkResponse response = error.networkResponse;
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:"+res);
                                JSONObject obj = new JSONObject(res);
                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            }
                        }

                        Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(7)", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("getPreElectionReport userData:"+ wordList.toString());
                params.put("userData", wordList.toString());

                return params;
            }
        };

        // Each attempt may run for 500000 ms with one retry; with DEFAULT_BACKOFF_MULT of 1 the
        // retry's timeout doubles to 1000000 ms, so one failing call can take over 25 minutes
        // before onErrorResponse.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new MyCommand is created for each request and execute() is called once the request is
        // added.
        myCommand.add(postRequest);
        myCommand.execute();

    }

//******************************************************** Send Pre Election Report   **********************************************************
    private void sendPreElectionReport() throws JSONException {
        System.out.println("mobile: " + mobile);
        System.out.println("zoneId: " + zoneId);
        myCommand = new MyCommand(this);
        progressDialog = new ProgressDialog(this    );
        progressDialog.setTitle("Downloading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        final String  url = dbController.getTableDataSingleField("parameters","value"," name='URL' ")+"sendLoadPreElectionReportToState.php";
        JSONObject data = new JSONObject();
        data.put("mobile",mobile);
        data.put("zoneId",zoneId);
        data.put("app_version",app_version_value);
        data.put("getOrSend","SEND");
        data.put("token",dbController.getTableDataSingleField("parameters","value"," name='token' "));

        // Values go out exactly as typed or picked, so "NIL" entries and the display text of
        // picked members are sent as they are; the date is in the picker's day-month-year form.
        data.put("election_date",election_date.getText().toString());
        data.put("election_time",election_time.getText().toString());
        data.put("election_place",election_place.getText().toString());

        data.put("pres_off_wisdom",pres_off_wisdom.getText().toString());
        data.put("pres_off_youth",pres_off_youth.getText().toString());
        data.put("pres_off_students",pres_off_students.getText().toString());
        data.put("pres_off_women",pres_off_women.getText().toString());

        // Only the wisdom state delegate is part of the payload.
        data.put("state_delegate_wisdom",state_delegate_wisdom.getText().toString());

        data.put("it_admin_wisdom",it_admin_wisdom.getText().toString());
        data.put("it_admin_youth",it_admin_youth.getText().toString());
        data.put("it_admin_students",it_admin_students.getText().toString());
        data.put("it_admin_women",it_admin_women.getText().toString());

        wordList=null;
        wordList = new JSONArray();
        wordList.put(data);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // array print response
                        System.out.println("sendPreElectionReport response from API:" + response);
                        JSONArray jsonArray = null;

                        try {
                            jsonArray = new JSONArray(response);
                            int total = jsonArray.length();
                            System.out.println("total:" + total);
                            if (jsonArray.length() > 0) {

                                try {

                                    JSONObject object = jsonArray.getJSONObject(0);

                                    final String success = object.getString("success");

                                    errorCode = object.getString("errorCode");
                                    System.out.println("success: "+success);
                                    dbController = new DBController(getApplicationContext());
                                    // Unlike the GET handler, a failure here shows only the
                                    // error-code toast, and the error panel stays as it was.
                                    if (success.equals("1")) {

                                        // Success also needs element 1; without it the
                                        // JSONException goes to the empty catch, no success toast
                                        // shows, and the dialog is closed at the end of
                                        // onResponse.
                                        JSONObject status = jsonArray.getJSONObject(1);
                                        Toast.makeText(getApplicationContext(), "\u0d2a\u0d4d\u0d30\u0d40 \u0d07\u0d32\u0d15\u0d4d\u0d37\u0d7b \u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d \u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d15\u0d2e\u0d4d\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d38\u0d2e\u0d7c\u0d2a\u0d4d\u0d2a\u0d3f\u0d1a\u0d4d\u0d1a\u0d41.", Toast.LENGTH_LONG).show();
                                        // Passing "N" makes populateFieldValues read the returned
                                        // status for both the mode choice and the field values.
                                        populateFieldValues(status,"N");
                                        progressDialog.dismiss();

                                    } else {
                                        System.out.println("Not Verified");
                                        Toast.makeText(getApplicationContext(), dbController.getErrorMessageForErrorCodes(errorCode), Toast.LENGTH_LONG).show();

                                    }
                                    System.out.println("after OTP ******************************************* 490*********** ");

                                } catch (JSONException e1) {
                                }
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
                        System.out.println("in login line 538..in if..error:" + error);

                        NetworkResponse response = error.networkResponse;
                        if (error instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:"+res);
                                JSONObject obj = new JSONObject(res);
                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            }
                        }

                        Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(7)", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("sendPreElectionReport userData:"+ wordList.toString());
                params.put("userData", wordList.toString());

                return params;
            }
        };

        // The same 500000 ms timeout with one retry as the GET request.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myCommand.add(postRequest);
        myCommand.execute();

    }



    /**
     * The action bar up arrow (android.R.id.home) closes this activity; any other item goes to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
            default:

        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Back closes the activity through finish() in place of the default back handling.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, PrimaryListPage.class);
        finish();
    }

    /**
     * Replaces the content of frame_container with the given fragment and adds the change to the
     * back stack, so back undoes the replacement.
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Returning true with no items added keeps the options menu empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
