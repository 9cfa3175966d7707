/*
 * Shows a district's pre-election report: the date, time, place and hall capacity of the election,
 * the presiding officers, the state delegate and the IT admins. onCreate reads the signed-in
 * user's profile from the local my_details table, binds every view in loadFields, and then calls
 * getPreElectionReport, which posts a GET request to the server. populateFieldValues takes the
 * server's reply and either shows editable inputs or read-only text, depending on the user level
 * and the report status. The send icon checks the inputs in a fixed order and then calls
 * sendPreElectionReport, which posts the same endpoint with getOrSend set to SEND and redraws the
 * screen from the reply. Both requests share the progressDialog, myCommand and wordList fields, so
 * each call replaces the previous call's objects.
 */
package com.zenretia;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import com.android.volley.RetryPolicy;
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
 * Activity for one district's report; it also listens for pull-to-refresh through the
 * SwipeRefreshLayout registered in onCreate.
 */
public class DistrictPreElectionReport extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "DistrictPreElectionReport";
    private static final String TAG1 = "CityList";
    /**
     * Editable election details; sendPreElectionReport sends their text exactly as typed, and the
     * send icon requires all four to be non-empty.
     */
    EditText election_date, election_time, election_place, election_hall_capacity;
    TextView councilors_count;
    /**
     * Read-only views filled from the server's saved report in populateFieldValues; only
     * state_wisdom among the state_* views is ever given text here.
     */
    TextView pres_wisdom, pres_youth, pres_student, pres_women, state_wisdom, state_youth, state_student, state_women, it_wisdom, it_youth, it_student, it_women;
    /**
     * Editable person inputs; on send, each checked one must either equal NIL (case-insensitive)
     * or hold at least 13 characters, which leaves room for a name plus a mobile number.
     */
    AutoCompleteTextView pres_off_wisdom, pres_off_youth, pres_off_students, pres_off_women, state_delegate_wisdom, state_delegate_youth, state_delegate_students, state_delegate_women, it_admin_wisdom, it_admin_youth, it_admin_students, it_admin_women;
    TextView errorMessegeTextView, consoli_status;
    TextView zonal_admin_name_recieved;
    /**
     * Edit/view groups are toggled in pairs, so that exactly one of each pair is visible once a
     * server reply has arrived.
     */
    RelativeLayout election_details_edit, election_details_submit;
    LinearLayout election_details_filled, presiding_officers_edit, presiding_officers_view, state_delegates_edit, state_delegates_view, it_admins_edit, it_admins_view, summery_linear, error_linear;
    LinearLayout presiding_officers_heading, state_delegates_heading, it_admins_heading;
    TextView election_date_filled, election_time_filled, election_place_filled, election_hall_capacity_filled;
    MemberListSearchAdapter dataAdapter;
    Dialog listDialog;
    public ListView list;
    LinearLayout.LayoutParams layoutparams, layoutparamsText, layoutparamsLinear;
    DBController dbController;
    TextView textview;
    String institutions = "";
    String palli_fecilities = "";
    ProgressDialog progressDialog;
    MyCommand myCommand;
    /**
     * Default district, replaced in onCreate whenever the launching intent carries extras.
     */
    String districtId = "10";
    String userId_added = "1";
    String memberId = "";
    String save = "";
    String formGenerate = "Y";
    String id = "";
    /**
     * Request body for the current call, read later by getParams when Volley builds the POST body,
     * so it must not be replaced before that request has been sent.
     */
    JSONArray wordList;
    JSONArray wordListData;
    String toolbarTittle = "Wisdom Guide";
    /**
     * Profile of the signed-in user, given defaults in onCreate and then overwritten from the
     * my_details row; user_level "2" is the only level that can get the editable form.
     */
    String userId, zone_id, district_id, unit_id, legal_flag, mobile, user_level, user_sublevel, wing;
    JSONObject my_details = null, memberData = null;
    /**
     * Replaced by the installed package's versionName in onCreate and sent as app_version with
     * every request.
     */
    String app_version_value = "0.7.0";
    /**
     * Last error code from the server, turned into a toast message by
     * DBController.getErrorMessageForErrorCodes.
     */
    String errorCode = "";
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ActionBar toolbar;
    private EditText member_details = null;
    ArrayAdapter<String> adapter = null;
    ArrayList<Member> memberList = null;
    CheckBox chkSign;
    ImageView image_edit_data, image_pres_wisdom, image_pres_youth, image_pres_students, image_pres_women;
    CardView presiding_officers, state_delegates, it_admins, election_details_card;
    private LinearLayout bar_explode_1;
    Animation animSlideDown, animSlideUp;
    /**
     * Member ids recorded when a person is picked in showMemberListDialog, one per wing "1" to
     * "4".
     */
    String pres_off_wisdom_id = "", pres_off_youth_id = "", pres_off_students_id = "", pres_off_women_id = "";
    ImageView send_icon_zone, send_icon_district, calender_icon, timer_icon;
    DatePickerDialog dialog;
    /**
     * Date last chosen in the picker, stored by datePickerListener and read by onCreateDialog; it
     * stays 0 until a date is picked.
     */
    int year;
    int month;
    int day;

    /**
     * Narrows the member list dialog while the user types into its search box.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // Relies on adapter, which showMemberListDialog creates right after it attaches this
            // watcher and before the user can type.
            adapter.getFilter().filter(s);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.district_pre_election_report);
        Intent intent = getIntent();
        // An intent with any extras replaces the default district with the districtId extra.
        if (intent.getExtras() != null) {
            districtId = intent.getStringExtra("districtId");
        }
        System.out.println("districtId passed: " + districtId);
        // Defaults used when my_details is empty or a key is missing, such as user_level "0",
        // which never unlocks the edit form.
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
            // Reads the first row of my_details as a JSONObject; an empty object skips all the
            // reads and keeps the defaults.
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
            // A missing key stops the reads at that key, so the fields read before it keep their
            // new values and the later ones keep their defaults.
            e.printStackTrace();
        }
        System.out.println("unit_id: " + unit_id);
        Context context = getApplicationContext();
        PackageManager manager = context.getPackageManager();
        try {
            // Takes versionName from the package manager; if the package lookup fails, the default
            // version string stays.
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            app_version_value = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        toolbarTittle = "പ്രീ ഇലക്ഷൻ റിപ്പോർട്ട്";
        // Sets a fixed title and turns on the Up arrow, which onOptionsItemSelected handles by
        // finishing the activity.
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        // The views must be bound before the request starts, because its response handler changes
        // their visibility and text.
        loadFields();
        loadFieldData(districtId);

        // The refresh listener is registered after the request has started; onRefresh only clears
        // the spinner.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_consol_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads nothing; it only stops the refresh animation straight away.
        System.out.println("onRefresh ");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Binds every view, wires the date picker and the send icon, and hides every section until a
     * server reply decides between edit and view mode.
     */
    private void loadFields() {
        consoli_status = (TextView) findViewById(R.id.consoli_status);
        send_icon_zone = (ImageView) findViewById(R.id.send_icon_zone);
        calender_icon = (ImageView) findViewById(R.id.calender_icon);
        election_date = (EditText) findViewById(R.id.election_date);
        election_time = (EditText) findViewById(R.id.election_time);
        election_place = (EditText) findViewById(R.id.election_place);
        election_hall_capacity = (EditText) findViewById(R.id.election_hall_capacity);
        chkSign = (CheckBox) findViewById(R.id.chkSign);

        election_date_filled = (TextView) findViewById(R.id.election_date_filled);
        election_time_filled = (TextView) findViewById(R.id.election_time_filled);
        election_place_filled = (TextView) findViewById(R.id.election_place_filled);
        election_hall_capacity_filled = (TextView) findViewById(R.id.election_hall_capacity_filled);

        councilors_count = (TextView) findViewById(R.id.councilors_count);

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
        // The click only shows dialog; dialog is built a few lines below, and that happens before
        // any click can arrive.
        calender_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        // These locals shadow the year, month and day fields, so the picker opens on today's date
        // while the fields stay untouched.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        dialog = new DatePickerDialog(this, datePickerListener, year, month, day);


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

        // Starts with everything hidden, so neither the form nor the read-only view shows before
        // getPreElectionReport's response arrives.
        election_details_edit.setVisibility(View.GONE);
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

        // The four cards share the SpinnerBack colour from resources.
        presiding_officers.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
        state_delegates.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
        it_admins.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
        election_details_card.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));

        // Validation stops at the first failing rule and toasts a message; only when every rule
        // passes is the report sent.
        send_icon_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("onClick snd ");
                // For an empty detail field, the toast is built from that field's hint followed by
                // a fixed suffix.
                if (election_date.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "" + election_date.getHint() + " " + "എഴുതുക.", Toast.LENGTH_LONG).show();
                } else if (election_time.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "" + election_time.getHint() + " " + "എഴുതുക.", Toast.LENGTH_LONG).show();
                } else if (election_place.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "" + election_place.getHint() + " " + "എഴുതുക.", Toast.LENGTH_LONG).show();
                } else if (election_hall_capacity.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "" + election_hall_capacity.getHint() + " " + "എഴുതുക.", Toast.LENGTH_LONG).show();
                } else if ((!pres_off_wisdom.getText().toString().equalsIgnoreCase("NIL") && pres_off_wisdom.getText().toString().length() < 13)
                        || (!pres_off_youth.getText().toString().equalsIgnoreCase("NIL") && pres_off_youth.getText().toString().length() < 13)
                        || (!pres_off_students.getText().toString().equalsIgnoreCase("NIL") && pres_off_students.getText().toString().length() < 13)) {
                    Toast.makeText(getApplicationContext(), "പ്രീസൈഡിങ് ഓഫിസറുടെ പേരും മൊബയിൽ നമ്പറും എഴുതുക. ഇല്ലെങ്കിൽ NIL എന്ന് എഴുതുക.", Toast.LENGTH_LONG).show();
                } else if (!state_delegate_wisdom.getText().toString().equalsIgnoreCase("NIL") && state_delegate_wisdom.getText().toString().length() < 13) {
                    Toast.makeText(getApplicationContext(), "സംസ്ഥാന പ്രതിനിധിയുടെ പേരും നമ്പറും എഴുതുക. ഇല്ലെങ്കിൽ NIL എന്ന് എഴുതുക.", Toast.LENGTH_LONG).show();
                } else if ((!it_admin_wisdom.getText().toString().equalsIgnoreCase("NIL") && it_admin_wisdom.getText().toString().length() < 13)
                        || (!it_admin_youth.getText().toString().equalsIgnoreCase("NIL") && it_admin_youth.getText().toString().length() < 13)
                        || (!it_admin_students.getText().toString().equalsIgnoreCase("NIL") && it_admin_students.getText().toString().length() < 13)) {
                    Toast.makeText(getApplicationContext(), "ഐ.ടി. അഡ്മിനുകളുടെ പേരും മൊബയിൽ നമ്പറും എഴുതുക. ഇല്ലെങ്കിൽ NIL എന്ന് എഴുതുക.", Toast.LENGTH_LONG).show();
                } else if (!chkSign.isChecked()) {
                    Toast.makeText(getApplicationContext(), "മുകളിൽ ഉള്ള ബോക്സിൽ ശരി അടയാളപ്പെടുത്തുക.", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // A JSONException while building the request body is only printed, and
                        // nothing is sent.
                        sendPreElectionReport();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Opens a searchable dialog of members for one wing and fills the matching presiding-officer
     * input with the member that is tapped.
     */
    private void showMemberListDialog(final String wing) {
        // The zone and wing are stored in shared Config fields, next to the loaded list, so other
        // code can read the same selection context.
        Config.zone_id_for_list = zone_id;
        Config.wing_for_list = wing;
        listDialog = new Dialog(this);

        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.custom_layout, null, true);

        member_details = (EditText) v.findViewById(R.id.member_details);
        member_details.addTextChangedListener(filterTextWatcher);
        list = (ListView) v.findViewById(R.id.listview);
        memberList = new ArrayList<Member>();
        try {
            // Loads the members of this wing in the user's zone; if it throws, the empty list
            // created above is kept.
            memberList = dbController.getMembersListForWing("", Config.wing_for_list, "", Config.zone_id_for_list, "");
            Config.dataList_for_list = memberList;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the member_searcher row layout; filterTextWatcher filters this adapter.
        adapter = new MemberListSearchAdapter(
                this, R.layout.member_searcher, memberList, "unit_pres_office");

        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("OnItemClickListener position:" + position);
                System.out.println("OnItemClickListener id:" + id);

                // The tapped position indexes into Config.dataList_for_list, the list loaded
                // above, not into the adapter.
                Member member = Config.dataList_for_list.get(position);
                if (wing.equals("1")) {
                    // Shows "name (mobile)" and, on a second line, the unit name looked up from
                    // the units table by the member's unit_id, then stores the member id.
                    pres_off_wisdom.setText(member.getMemberName() + " (" + member.getMemberMobile() + ") \n" + dbController.getTableDataSingleField("units", "name", "id='" + member.getUnit_id() + "'") + " ശാഖ ");
                    pres_off_wisdom_id = member.getId();
                } else if (wing.equals("2")) {
                    pres_off_youth.setText(member.getMemberName() + " (" + member.getMemberMobile() + ") \n" + dbController.getTableDataSingleField("units", "name", "id='" + member.getUnit_id() + "'") + " ശാഖ ");
                    pres_off_youth_id = member.getId();
                } else if (wing.equals("3")) {
                    pres_off_students.setText(member.getMemberName() + " (" + member.getMemberMobile() + ") \n" + dbController.getTableDataSingleField("units", "name", "id='" + member.getUnit_id() + "'") + " ശാഖ ");
                    pres_off_students_id = member.getId();
                } else if (wing.equals("4")) {
                    pres_off_women.setText(member.getMemberName() + " (" + member.getMemberMobile() + ") \n" + dbController.getTableDataSingleField("units", "name", "id='" + member.getUnit_id() + "'") + " ശാഖ ");
                    pres_off_women_id = member.getId();
                }
                // The dialog closes after any tap, even when the wing matches none of "1" to "4"
                // and nothing is filled in.
                listDialog.dismiss();
            }
        });

        listDialog.setContentView(v);
        listDialog.setCancelable(true);
        listDialog.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only logs the pointer-capture change.
        System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);
    }

    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        // Builds a picker from the stored year, month and day fields with the same listener as the
        // calendar icon's dialog.
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {


        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // The date is stored, then written as day-month-year; DatePicker months start at 0, so
            // day 5 with month index 2 becomes "5-3-" followed by the year.
            day = selectedDay;
            month = selectedMonth;
            year = selectedYear;

            // Show selected date
            election_date.setText(new StringBuilder().append(day)
                    .append("-").append((month + 1)).append("-").append(year));

        }
    };

    /**
     * Wraps the initial load so that a JSONException while building the request is only printed.
     */
    private void loadFieldData(String districtId) {
        try {
            getPreElectionReport(districtId, mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses edit or view mode from user_level and the report status, then copies the saved
     * report into both the read-only views and the inputs; firstTime "Y" means no saved report
     * exists yet.
     */
    private void populateFieldValues(JSONObject object, String firstTime) {
        try {
            String consolidationStatus = "0";
            // With no saved report, status 0 is assumed and object is never read.
            if (firstTime.equals("Y")) {
                consolidationStatus = "0";
            } else {
                consolidationStatus = object.getString("status");
            }
            // Edit mode needs user_level "2" and a status below 2. For example, level "2" with
            // status "1" gets the form, while level "2" with status "2", or level "3" with any
            // status, gets the read-only view.
            if (user_level.equals("2") && Integer.parseInt(consolidationStatus) < 2) {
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

            // The early return is what allows getPreElectionReport to pass a null object when
            // firstTime is "Y".
            if (firstTime.equals("Y")) return;

            // The status text comes from the server; its colour depends on the numeric status
            // below.
            consoli_status.setText(object.getString("status_desc"));

            councilors_count.setText(object.getString("councilors_count"));

            // A status below 2 is shown in red and 2 or above in green, the same threshold that
            // locks editing.
            if (Integer.parseInt(consolidationStatus) < 2) {
                consoli_status.setTextColor(getApplicationContext().getResources().getColor(R.color.red));
            } else {
                consoli_status.setTextColor(getApplicationContext().getResources().getColor(R.color.green1));
            }
            String state_admin_recieved = "";
            if (!object.getString("state_admin_recieved").equals("null"))
                state_admin_recieved = object.getString("state_admin_recieved");

            // Read-only views and inputs receive the same values, so the edit form opens prefilled
            // with the saved report.
            election_date_filled.setText(object.getString("election_date"));
            election_time_filled.setText(object.getString("election_time"));
            election_place_filled.setText(object.getString("election_place"));
            election_hall_capacity_filled.setText(object.getString("election_hall_capacity"));

            pres_wisdom.setText(object.getString("pres_off_wisdom"));
            pres_youth.setText(object.getString("pres_off_youth"));
            pres_student.setText(object.getString("pres_off_students"));
            pres_women.setText(object.getString("pres_off_women"));

            it_wisdom.setText(object.getString("it_admin_wisdom"));
            it_youth.setText(object.getString("it_admin_youth"));
            it_student.setText(object.getString("it_admin_students"));
            it_women.setText(object.getString("it_admin_women"));

            state_wisdom.setText(object.getString("state_delegate_wisdom"));

            election_date.setText(object.getString("election_date"));
            election_time.setText(object.getString("election_time"));
            election_place.setText(object.getString("election_place"));
            election_hall_capacity.setText(object.getString("election_hall_capacity"));

            pres_off_wisdom.setText(object.getString("pres_off_wisdom"));
            pres_off_youth.setText(object.getString("pres_off_youth"));
            pres_off_students.setText(object.getString("pres_off_students"));
            pres_off_women.setText(object.getString("pres_off_women"));

            it_admin_wisdom.setText(object.getString("it_admin_wisdom"));
            it_admin_youth.setText(object.getString("it_admin_youth"));
            it_admin_students.setText(object.getString("it_admin_students"));
            it_admin_women.setText(object.getString("it_admin_women"));

            state_delegate_wisdom.setText(object.getString("state_delegate_wisdom"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts a GET-type request for the district's saved report and hands the reply to
     * populateFieldValues; a spinner dialog is shown until a reply or an error arrives.
     */
    private void getPreElectionReport(final String districtId, final String mobile) throws JSONException {
        System.out.println("mobile: " + mobile);
        System.out.println("districtId: " + districtId);

        myCommand = new MyCommand(this);
        // A new dialog replaces the previous one in the field, and the listeners below dismiss
        // whichever dialog the field holds when they run.
        progressDialog = new ProgressDialog(this);

        // Setting Title
        progressDialog.setTitle("വിവരങ്ങൾ ചെക്ക് ചെയ്യുന്നു");

        progressDialog.setMessage("കാത്തു നിൽക്കുക...");

        // The later setProgressStyle call wins, so a spinner is shown, not a bar.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        // The base URL comes from the parameters table row named URL, and the script name is
        // appended to it.
        String registrationUrl = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        registrationUrl = registrationUrl + "sendLoadDistrictPreElectionReportToState.php";

        // The payload identifies the user by mobile and the token from the parameters table;
        // getOrSend "GET" asks for data without saving anything.
        JSONObject jobject = new JSONObject();

        jobject.put("mobile", mobile);
        jobject.put("districtId", districtId);
        jobject.put("app_version", app_version_value);
        jobject.put("getOrSend", "GET");
        jobject.put("token", dbController.getTableDataSingleField("parameters", "value", " name='token' "));

        // The body is a JSON array holding this one object, sent as a single form field by
        // getParams.
        wordList = null;
        wordList = new JSONArray();
        wordList.put(jobject);

        // Volley POST; onResponse receives the raw text, and onErrorResponse handles transport and
        // HTTP errors.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                registrationUrl,
                new Response.Listener<String>() { // Response Listener
                    @Override
                    public void onResponse(String response) {
                        System.out.println("getPreElectionReport response from API:" + response);
                        JSONArray ja = null;
                        try {
                            // Expected reply: a JSON array whose element 0 carries success,
                            // errorMessege, firstTime and errorCode, and whose element 1 carries
                            // the saved report.
                            ja = new JSONArray(response);

                            int total = ja.length();
                            System.out.println("total:" + total);
                            if (ja.length() > 0) {

                                JSONObject jObject = null;
                                try {
                                    jObject = ja.getJSONObject(0);
                                    // If any of these keys is missing, getString throws, the inner
                                    // catch swallows the exception, and the screen is left
                                    // unchanged.
                                    String success = jObject.getString("success");
                                    String errorMessege = jObject.getString("errorMessege");
                                    String firstTime = jObject.getString("firstTime");

                                    errorCode = jObject.getString("errorCode");
                                    System.out.println("success: " + success);

                                    dbController = new DBController(getApplicationContext());

                                    // success "1" means the server accepted the request; any other
                                    // value takes the error branch.
                                    if (success.equals("1")) {

                                        // With no saved report, the form is shown and the status
                                        // is set to a fixed red message; populateFieldValues then
                                        // applies the user_level check, so users other than level
                                        // "2" are switched back to the read-only view.
                                        if (firstTime.equals("Y")) {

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

                                            consoli_status.setText("സംസ്ഥാന കമ്മിറ്റിക്ക് സമർപ്പിച്ചിട്ടില്ല.");

                                            consoli_status.setTextColor(getApplicationContext().getResources().getColor(R.color.red));

                                            populateFieldValues(null, firstTime);
                                        } else {

                                            // An existing report is read from element 1 of the
                                            // reply array.
                                            jObject = ja.getJSONObject(1);

                                            populateFieldValues(jObject, firstTime);
                                        }
                                        // The dialog is dismissed again after the try blocks;
                                        // dismissing a dialog that is already closed has no
                                        // effect.
                                        progressDialog.dismiss();
                                    } else {
                                        System.out.println("Not Verified");
                                        // Shows the message mapped from errorCode, and
                                        // additionally the server's own text in error_linear when
                                        // that text is non-empty.
                                        Toast.makeText(getApplicationContext(), dbController.getErrorMessageForErrorCodes(errorCode), Toast.LENGTH_LONG).show();
                                        if (!errorMessege.equals("")) {
                                            error_linear.setVisibility(View.VISIBLE);
                                            errorMessegeTextView.setText("" + errorMessege);

                                        }
                                    }

                                    System.out.println("after OTP ******************************************* 490*********** ");


                                } catch (JSONException e) {

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //Dismiss the progress dialog
                        progressDialog.dismiss();

                    }
                },
                new Response.ErrorListener() { // Error Listener
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Any Volley error closes the spinner first, so the screen is not blocked.
                        progressDialog.dismiss();

                        System.out.println("in login line 538..in if..error:" + error);

                        NetworkResponse networkResponse = error.networkResponse;

                        // For an HTTP error that has a body, the body is decoded with the charset
                        // from the response headers (UTF-8 by default) and logged.
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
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

                        // The same connection-problem toast is shown for every error type.
                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)", Toast.LENGTH_LONG).show();

                    }
                }) {

            /** Passing the request body parameters */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Called by Volley when it builds the body, so it sends whatever wordList holds at
                // that moment.
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("getPreElectionReport userData prepared");
                params.put("userData", wordList.toString());
                return params;
            }
        };

        // 500000 ms, which is 500 seconds per attempt, with Volley's default retry count and
        // backoff multiplier.
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // The request is queued on MyCommand and started by execute.
        myCommand.add(stringRequest);
        myCommand.execute();
    }

    /**
     * Sends the typed report with getOrSend "SEND" and, on success, redraws the screen from the
     * report the server returns.
     */
    private void sendPreElectionReport() throws JSONException {
        System.out.println("mobile: " + mobile);
        System.out.println("districtId: " + districtId);


        myCommand = new MyCommand(this);
        progressDialog = new ProgressDialog(this);

        // Setting Title
        progressDialog.setTitle("വിവരങ്ങൾ അയക്കുന്നു");

        progressDialog.setMessage("കാത്തു നിൽക്കുക...");

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        String registrationUrl = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        registrationUrl = registrationUrl + "sendLoadDistrictPreElectionReportToState.php";

        JSONObject jobject = new JSONObject();

        jobject.put("mobile", mobile);
        jobject.put("districtId", districtId);
        jobject.put("app_version", app_version_value);
        jobject.put("getOrSend", "SEND");
        jobject.put("token", dbController.getTableDataSingleField("parameters", "value", " name='token' "));

        // Every value is sent as raw input text; the member ids picked in the dialog are not part
        // of this payload.
        jobject.put("election_date", election_date.getText().toString());
        jobject.put("election_time", election_time.getText().toString());
        jobject.put("election_place", election_place.getText().toString());
        jobject.put("election_hall_capacity", election_hall_capacity.getText().toString());

        jobject.put("pres_off_wisdom", pres_off_wisdom.getText().toString());
        jobject.put("pres_off_youth", pres_off_youth.getText().toString());
        jobject.put("pres_off_students", pres_off_students.getText().toString());
        jobject.put("pres_off_women", pres_off_women.getText().toString());

        // Of the four state delegate inputs, only the wisdom one is sent.
        jobject.put("state_delegate_wisdom", state_delegate_wisdom.getText().toString());

        jobject.put("it_admin_wisdom", it_admin_wisdom.getText().toString());
        jobject.put("it_admin_youth", it_admin_youth.getText().toString());
        jobject.put("it_admin_students", it_admin_students.getText().toString());
        jobject.put("it_admin_women", it_admin_women.getText().toString());

        wordList = null;
        wordList = new JSONArray();
        wordList.put(jobject);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, registrationUrl,
                new Response.Listener<String>() { // Response Listener
                    @Override
                    public void onResponse(String response) {
                        System.out.println("sendPreElectionReport response from API:" + response);
                        JSONArray ja = null;
                        try {
                            ja = new JSONArray(response);

                            int total = ja.length();
                            System.out.println("total:" + total);
                            if (ja.length() > 0) {

                                JSONObject jObject = null;
                                try {
                                    jObject = ja.getJSONObject(0);
                                    String success = jObject.getString("success");
                                    errorCode = jObject.getString("errorCode");
                                    System.out.println("success: " + success);

                                    dbController = new DBController(getApplicationContext());
                                    // Only success "1" counts as saved; element 1 must then hold
                                    // the updated report.
                                    if (success.equals("1")) {

                                        jObject = ja.getJSONObject(1);
                                        Toast.makeText(getApplicationContext(), "പ്രീ ഇലക്ഷൻ റിപ്പോർട്ട് സംസ്ഥാന കമ്മിറ്റിക്ക് സമർപ്പിച്ചു.", Toast.LENGTH_LONG).show();
                                        // Passing "N" makes populateFieldValues use the returned
                                        // status, so a status of 2 or more locks the form and
                                        // turns the status green.
                                        populateFieldValues(jObject, "N");
                                        progressDialog.dismiss();

                                    } else {
                                        System.out.println("Not Verified");
                                        // On failure the inputs stay as typed, and the toast shows
                                        // the message mapped from errorCode.
                                        Toast.makeText(getApplicationContext(), dbController.getErrorMessageForErrorCodes(errorCode), Toast.LENGTH_LONG).show();
                                        progressDialog.dismiss();
                                    }

                                    System.out.println("after OTP ******************************************* 490*********** ");


                                } catch (JSONException e) {

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() { // Error Listener
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Same error handling as in getPreElectionReport: close the spinner, log
                        // any HTTP error body, and show the connection toast.
                        progressDialog.dismiss();

                        System.out.println("in login line 538..in if..error:" + error);

                        NetworkResponse networkResponse = error.networkResponse;

                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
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

                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)", Toast.LENGTH_LONG).show();

                    }
                }) {

            /** Passing the request body parameters */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Like the GET request, the JSON array travels as one form field named userData.
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("sendPreElectionReport userData prepared");
                params.put("userData", wordList.toString());
                return params;
            }
        };

        // Same 500-second timeout and default retries as the load request.
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        myCommand.add(stringRequest);
        myCommand.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without adding items leaves the options menu empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent mainActivity = new Intent(this, PrimaryListPage.class);

        // Back closes this activity; no other activity is started here.
        finish();
    }

    /**
     * Loads fragment into FrameLayout
     */
    private void loadFragment(Fragment fragment) {
        // loading fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces whatever is in frame_container and adds the transaction to the back stack, so
        // Back pops the fragment before it leaves the activity.
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
