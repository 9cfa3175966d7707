/*
 * Loads a unit's consolidation sheet from the server, shows its member and cash totals, and lets
 * the user send the sheet to the zone level (with election date, time and place) or to the
 * district level (with four presiding officers). onCreate reads intent extras and the signed-in
 * user's local my_details row, binds views and listeners in loadFields, then starts the first
 * fetch through loadFieldData and getConsolidationForm. All three network methods build a
 * one-element JSON array, post it as the userData form field to a script under the base URL stored
 * in the local parameters table, and share the progressDialog, myCommand, wordList and errorCode
 * fields. A reply whose first element has success "1" is shown through populateFieldValues, which
 * fills every view and shows or hides sections by status and user_level. loadFields must run
 * before any reply arrives, because populateFieldValues writes into the view fields it assigns.
 */
package com.zenretia;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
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
import android.widget.TimePicker;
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

public class ConsolidatedFormUnit extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Replaced by a new MyCommand in each request method; the request is added to it and then
     * execute is called on it.
     */
    MyCommand myCommand;
    /**
     * wordList is rebuilt for every request and holds exactly one userData object; each request
     * method takes its text form right after building it.
     */
    JSONArray wordList, wordListData;
    /**
     * Each request method assigns a new dialog here, and its response and error listeners dismiss
     * the dialog through this field.
     */
    ProgressDialog progressDialog;
    /**
     * The signed-in user's own unit, read from my_details; it is separate from unitId, the unit
     * whose sheet is shown and sent.
     */
    String unit_id;
    LinearLayout.LayoutParams layoutparams;
    LinearLayout.LayoutParams layoutparamsText;
    LinearLayout.LayoutParams layoutparamsLinear;
    String institutions = "";
    String palli_fecilities = "";
    /**
     * Unit whose sheet is fetched and sent; the default is replaced when the activity starts with
     * intent extras.
     */
    String unitId = "332";
    String userId_added = "1";
    String memberId = "";
    String save = "";
    /**
     * Sent with the form fetch and the zone send; stays "Y" unless the launching intent supplies
     * another value.
     */
    String formGenerate = "Y";
    String id = "";
    String toolbarTittle = "Wisdom Guide";
    /**
     * my_details holds the single local row describing the signed-in user, read once in onCreate.
     */
    JSONObject my_details = null, memberData = null;
    DBController dbController;
    /**
     * Fallback version string sent as app_version when the package version lookup in onCreate
     * fails.
     */
    String app_version_value = "0.7.0";
    /**
     * Error code from the first element of the latest reply; it is turned into a user message
     * through dbController.getErrorMessageForErrorCodes.
     */
    String errorCode = "";

    public ListView list;
    private EditText member_details = null;
    MemberListSearchAdapter dataAdapter;
    ArrayAdapter<String> adapter = null;
    ArrayList<Member> memberList = null;
    private static final String TAG = "ConsolidatedFormUnit";
    private static final String TAG1 = "CityList";
    private LinearLayout bar_explode_1;
    /**
     * Profile values of the signed-in user; onCreate gives each a default first, and
     * populateFieldValues compares user_level with "3" and "4" to decide which sections can be
     * edited.
     */
    String userId, legal_flag, mobile, district_id, zone_id, user_level, user_sublevel, wing;
    private ActionBar toolbar;
    Animation animSlideDown, animSlideUp;
    /**
     * Each of these labels is filled in populateFieldValues from the reply key with the same name,
     * except that the four pres_ labels take the pres_off_ keys and consoli_status takes
     * status_desc.
     */
    TextView consoli_status, zonal_admin_name_recieved, wisdom_members_total, wisdom_cash_total, youth_members_18,
            youth_cash_18, youth_members_total, youth_cash_total, youth_members, youth_cash, students_members_18,
            students_cash_18, students_members_total, students_cash_total, students_members, students_cash,
            women_members_18, women_cash_18, women_members_total, women_cash_total, women_members, women_cash,
            balavedi_members_total, balavedi_cash_total, total_members, total_cash,
            pres_wisdom, pres_youth, pres_student, pres_women, send_time;
    /**
     * The two send icons start the zone and district uploads, image_edit_data reopens the election
     * inputs, and the timer and calendar icons open the pickers.
     */
    ImageView send_icon_zone, send_icon_district, image_edit_data, timer_icon, calender_icon;

    /**
     * Editable election inputs; the zone send checks each of them for an empty value and posts
     * their text as typed.
     */
    EditText election_date, election_time, election_place;
    CheckBox chkSign;
    /**
     * Last date chosen in the date picker, with month zero-based as in Calendar; read back by
     * onCreateDialog.
     */
    int day,month,year;
    /**
     * Built once in loadFields, opening on the date of that moment, and shown again on each
     * calendar icon click.
     */
    DatePickerDialog dialog;

    /**
     * The two editable election sections and the read-only filled summary are shown alternately:
     * one side is visible while the other is gone.
     */
    RelativeLayout election_details_1, election_details_2;
    LinearLayout election_details_filled;
    TextView election_date_filled, election_time_filled, election_place_filled;
    ImageView image_pres_wisdom, image_pres_youth, image_pres_students, image_pres_women;
    /**
     * Presiding officer inputs; their text is filled either by a pick in the member list dialog or
     * from the server reply.
     */
    AutoCompleteTextView pres_off_wisdom, pres_off_youth, pres_off_students, pres_off_women;
    /**
     * populateFieldValues shows either the officer editor or the read-only officer view, depending
     * on user level and status.
     */
    LinearLayout presiding_officers_edit, presiding_officers_view;
    /**
     * Member ids of the chosen officers, posted to the district script next to the display texts;
     * they change only on a list pick or a server reply.
     */
    String pres_off_wisdom_id = "", pres_off_youth_id = "", pres_off_students_id = "", pres_off_women_id = "";

    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Pull-to-refresh reruns the sheet fetch for the current unitId.
     */
    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        loadFieldData(unitId);
        // The swipe spinner is stopped right after the request is started, so the progress dialog
        // is what covers the wait for the reply.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Only logs the capture change; nothing else in the activity reacts to it.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);
    }

    /**
     * Order matters here: profile values are read before the first fetch because the request uses
     * mobile, and views are bound before the fetch because its reply writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consolidated_form_unit);

        // Extras replace unitId, userId_added and formGenerate only when the launching intent
        // carries a bundle; otherwise the field defaults stay.
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            unitId = intent.getStringExtra("unitId");
            userId_added = intent.getStringExtra("userId_added");
            formGenerate = intent.getStringExtra("formGenerate");
        }
        System.out.println("unitId passed: " + unitId);

        // Defaults are set before the local row is read, so an empty row or a read that fails
        // partway leaves the remaining fields at these values.
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";

        dbController = new DBController(ConsolidatedFormUnit.this);
        try {
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            // Keys are read in order and a JSONException ends the block; for example, a row
            // without zone_id keeps the read district_id but leaves zone_id at "0" and every later
            // field at its default.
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

        try {
            // The installed version name replaces the hard-coded fallback and is sent as
            // app_version with every request.
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            app_version_value = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        toolbarTittle = "\u0d15\u0d7a\u0d38\u0d4b\u0d33\u0d3f\u0d21\u0d47\u0d37\u0d7b \u0d37\u0d40\u0d31\u0d4d\u0d31\u0d4d";
        // The title comes from the escaped string above, and the up arrow is enabled so
        // onOptionsItemSelected receives the home item.
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        // loadFields must come first: the fetch reply is handled by populateFieldValues, which
        // writes into the view fields assigned there.
        loadFields();
        loadFieldData(unitId);

        // The swipe layout is wired after the first fetch has been started; each later pull calls
        // onRefresh.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_consol_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
    }

    /**
     * Binds every view used by the activity and attaches all click listeners; the date dialog is
     * created here too.
     */
    private void loadFields() {
        consoli_status = findViewById(R.id.consoli_status);
        zonal_admin_name_recieved = findViewById(R.id.zonal_admin_name_recieved);
        wisdom_members_total = findViewById(R.id.wisdom_members_total);
        wisdom_cash_total = findViewById(R.id.wisdom_cash_total);
        youth_members_18 = findViewById(R.id.youth_members_18);
        youth_cash_18 = findViewById(R.id.youth_cash_18);
        youth_members_total = findViewById(R.id.youth_members_total);
        youth_cash_total = findViewById(R.id.youth_cash_total);
        youth_members = findViewById(R.id.youth_members);
        youth_cash = findViewById(R.id.youth_cash);
        students_members_18 = findViewById(R.id.students_members_18);
        students_cash_18 = findViewById(R.id.students_cash_18);
        students_members_total = findViewById(R.id.students_members_total);
        students_cash_total = findViewById(R.id.students_cash_total);
        students_members = findViewById(R.id.students_members);
        students_cash = findViewById(R.id.students_cash);
        women_members_18 = findViewById(R.id.women_members_18);
        women_cash_18 = findViewById(R.id.women_cash_18);
        women_members_total = findViewById(R.id.women_members_total);
        women_cash_total = findViewById(R.id.women_cash_total);
        women_members = findViewById(R.id.women_members);
        women_cash = findViewById(R.id.women_cash);
        balavedi_members_total = findViewById(R.id.balavedi_members_total);
        balavedi_cash_total = findViewById(R.id.balavedi_cash_total);
        total_members = findViewById(R.id.total_members);
        total_cash = findViewById(R.id.total_cash);
        total_cash = findViewById(R.id.total_cash);

        pres_wisdom = findViewById(R.id.pres_wisdom);
        pres_youth = findViewById(R.id.pres_youth);
        pres_student = findViewById(R.id.pres_student);
        pres_women = findViewById(R.id.pres_women);

        send_icon_zone = findViewById(R.id.send_icon_zone);
        send_icon_district = findViewById(R.id.send_icon_district);
        image_edit_data =findViewById(R.id.image_edit_data);
        timer_icon = findViewById(R.id.timer_icon);
        calender_icon = findViewById(R.id.calender_icon);
        election_date = findViewById(R.id.election_date);
        election_time = findViewById(R.id.election_time);
        election_place = findViewById(R.id.election_place);
        chkSign = findViewById(R.id.chkSign);
        image_pres_wisdom = findViewById(R.id.image_pres_wisdom);
        image_pres_youth = findViewById(R.id.image_pres_youth);
        image_pres_students = findViewById(R.id.image_pres_students);
        image_pres_women = findViewById(R.id.image_pres_women);
        pres_off_wisdom = findViewById(R.id.pres_off_wisdom);
        pres_off_youth = findViewById(R.id.pres_off_youth);
        pres_off_students = findViewById(R.id.pres_off_students);
        pres_off_women = findViewById(R.id.pres_off_women);

        // The click handler reads the dialog field when clicked, and the dialog is assigned a few
        // lines below, before any click can be handled.
        calender_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

        // These locals hide the fields with the same names, so the dialog opens on the date when
        // the views were bound, not on the last picked date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        dialog = new DatePickerDialog(this, datePickerListener, year,month, day);

        election_details_1 = findViewById(R.id.election_details_1);
        election_details_2 = findViewById(R.id.election_details_2);
        election_details_filled = findViewById(R.id.election_details_filled);
        election_date_filled = findViewById(R.id.election_date_filled);
        election_time_filled = findViewById(R.id.election_time_filled);
        election_place_filled = findViewById(R.id.election_place_filled);
        presiding_officers_edit = findViewById(R.id.presiding_officers_edit);
        presiding_officers_view = findViewById(R.id.presiding_officers_view);

        // Each click builds a new time picker that starts at the current hour and minute in
        // 24-hour mode.
        timer_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(ConsolidatedFormUnit.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Hour and minute are joined without zero padding, so picking 9 and 5
                        // writes "9:5" into the field.
                        election_time.setText(selectedHour + ":" + selectedMinute);
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });

        // Zone send checks run in a fixed order: incomplete members of the unit, then empty date,
        // time and place, then the confirmation checkbox; the first failed check shows a toast and
        // nothing is sent.
        send_icon_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("onClick snd ");
                // Counts members of unitId whose delflag is 'N' and whose fill_status is not
                // '100'; the count comes back as text, so "2" is parsed to 2 and blocks the send.
                String unitsList = dbController.getTableDataSingleField("members", "count(0)",
                        " delflag ='N' and unit_id ='" + unitId + "' and fill_status != '100' ");
                //you can not send bcz non of the uint members withot 100% complts

                if (Integer.parseInt(unitsList) > 0) {
                    Toast.makeText(getApplicationContext(), "\u0d2e\u0d41\u0d34\u0d41\u0d35\u0d7b \u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d30\u0d4d\u0d2e\u0d3e\u0d30\u0d41\u0d1f\u0d46\u0d2f\u0d41\u0d02 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e 100 % \u0d2a\u0d42\u0d30\u0d3f\u0d2a\u0d4d\u0d2a\u0d3f\u0d1a\u0d4d\u0d1a\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();
                } else if (election_date.getText().toString().equals("")) {
                    // The message is the input's hint followed by a fixed suffix, so the hint text
                    // names the missing value.
                    Toast.makeText(getApplicationContext(), election_date.getHint() + " \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                } else if (election_time.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), election_time.getHint() + " \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                } else if (election_place.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), election_place.getHint() + " \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                } else if (!chkSign.isChecked()) {
                    Toast.makeText(getApplicationContext(), "\u0d2e\u0d41\u0d15\u0d33\u0d3f\u0d7d \u0d09\u0d33\u0d4d\u0d33 \u0d2c\u0d4b\u0d15\u0d4d\u0d38\u0d3f\u0d7d \u0d36\u0d30\u0d3f \u0d05\u0d1f\u0d2f\u0d3e\u0d33\u0d2a\u0d4d\u0d2a\u0d1f\u0d41\u0d24\u0d4d\u0d24\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                } else {
                    // Only reached when every check passed; a JSONException while building the
                    // request body is printed and nothing is sent.
                    try {
                        sendConsolidationSheetToZoneToServer();               //to zone office, clicking button
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // District send requires all four officer inputs to have text, checked as wisdom, youth,
        // students, women; only the visible text is checked, not the stored ids.
        send_icon_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("onClick snd ");
                if (pres_off_wisdom.getText().toString().equals("")) {
                    // The toast starts with the view's tag followed by a fixed suffix, so each
                    // officer input needs a tag to name its wing.
                    Toast.makeText(getApplicationContext(),  pres_off_wisdom.getTag()+" \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02 \u0d2a\u0d4d\u0d30\u0d3f\u0d38\u0d48\u0d21\u0d3f\u0d19\u0d4d \u0d13\u0d2b\u0d40\u0d38\u0d31\u0d46 \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                } else if (pres_off_youth.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(),  pres_off_youth.getTag()+" \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02 \u0d2a\u0d4d\u0d30\u0d3f\u0d38\u0d48\u0d21\u0d3f\u0d19\u0d4d \u0d13\u0d2b\u0d40\u0d38\u0d31\u0d46 \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                } else if (pres_off_students.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(),  pres_off_students.getTag()+" \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02 \u0d2a\u0d4d\u0d30\u0d3f\u0d38\u0d48\u0d21\u0d3f\u0d19\u0d4d \u0d13\u0d2b\u0d40\u0d38\u0d31\u0d46 \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                } else if (pres_off_women.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(),  pres_off_women.getTag()+" \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02 \u0d2a\u0d4d\u0d30\u0d3f\u0d38\u0d48\u0d21\u0d3f\u0d19\u0d4d \u0d13\u0d2b\u0d40\u0d38\u0d31\u0d46 \u0d0e\u0d34\u0d41\u0d24\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // A JSONException while building the request body is printed and the
                        // upload is not started.
                        sendConsolidationSheetToDistrictServer();               //to district office, clicking button
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Reopens the editable election sections and hides the filled summary; the next reply
        // handled by populateFieldValues can switch them back.
        image_edit_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                election_details_1.setVisibility(View.VISIBLE);
                election_details_2.setVisibility(View.VISIBLE);
                election_details_filled.setVisibility(View.GONE);

            }
        });

        // Wing codes map to officer inputs as "1" wisdom, "2" youth, "3" students and "4" women;
        // showMemberListDialog uses the same codes when a member is picked.
        image_pres_wisdom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberListDialog("1"); //fetch member list of zone presinding officers
            }
        });

        image_pres_youth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberListDialog("2"); //fetch member list of zone presinding officers
            }
        });

        image_pres_students.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberListDialog("3"); //fetch member list of zone presinding officers
            }
        });

        image_pres_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberListDialog("4"); //fetch member list of zone presinding officers
            }
        });
    }

    /**
     * Kept as a field so the item click listener can dismiss it; a new dialog is assigned on each
     * call of showMemberListDialog.
     */
    Dialog listDialog;
    /**
     * Opens a searchable list of members of the user's zone for one wing, read from the local
     * database; picking a member writes a display text into that wing's officer input and stores
     * the member id in the matching field.
     */
    private void showMemberListDialog(String wingArg) {
        // The zone and wing are stored in the static Config fields before the query, and the
        // loaded list goes to Config.dataList_for_list, which the click handler reads.
        Config.zone_id_for_list = zone_id;
        Config.wing_for_list = wingArg;

        listDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = (View) inflater.inflate(R.layout.custom_layout, null, true);
        member_details = convertView.findViewById(R.id.member_details);
        // Typing in the search box filters the list through filterTextWatcher, which works on the
        // adapter field assigned below.
        member_details.addTextChangedListener(filterTextWatcher);
        list = convertView.findViewById(R.id.listview);

        // An empty list is assigned first so the adapter still gets a list if the database read
        // throws a JSONException.
        memberList = new ArrayList<Member>();
        try {
            memberList = dbController.getMembersListForWing("", Config.wing_for_list, "", Config.zone_id_for_list, "");
            Config.dataList_for_list = memberList;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Stored in the adapter field so filterTextWatcher filters this list; each new dialog
        // replaces it.
        adapter = new MemberListSearchAdapter(ConsolidatedFormUnit.this, R.layout.member_searcher, memberList, "unit_pres_office");
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                System.out.println("OnItemClickListener position:" + position);
                System.out.println("OnItemClickListener id:" + id);

                // The picked member is read from Config.dataList_for_list at the clicked position.
                final Member memberObj = Config.dataList_for_list.get(position);

                // The display text is name, mobile in brackets, a line break, then the unit name
                // looked up in the local units table and a fixed suffix; a member named Asha with
                // mobile 98 gives "Asha (98) " followed by a new line and the unit name.
                if(wingArg.equals("1")){
                    pres_off_wisdom.setText(memberObj.getMemberName() + " (" + memberObj.getMemberMobile() + ") \n"
                            +dbController.getTableDataSingleField("units", "name", "id='" + memberObj.getUnit_id() + "'")
                            + " \u0d36\u0d3e\u0d16 ");
                    pres_off_wisdom_id = memberObj.getId();
                }else if(wingArg.equals("2")){
                    pres_off_youth.setText(memberObj.getMemberName() + " (" + memberObj.getMemberMobile() + ") \n"
                            +dbController.getTableDataSingleField("units", "name", "id='" + memberObj.getUnit_id() + "'")
                            + " \u0d36\u0d3e\u0d16 ");
                    pres_off_youth_id = memberObj.getId();
                }else if(wingArg.equals("3")){
                    pres_off_students.setText(memberObj.getMemberName() + " (" + memberObj.getMemberMobile() + ") \n"
                            +dbController.getTableDataSingleField("units", "name", "id='" + memberObj.getUnit_id() + "'")
                            + " \u0d36\u0d3e\u0d16 ");
                    pres_off_students_id = memberObj.getId();
                }else if(wingArg.equals("4")){
                    pres_off_women.setText(memberObj.getMemberName() + " (" + memberObj.getMemberMobile() + ") \n"
                            +dbController.getTableDataSingleField("units", "name", "id='" + memberObj.getUnit_id() + "'")
                            + " \u0d36\u0d3e\u0d16 ");
                    pres_off_women_id = memberObj.getId();
                }

                // The dialog closes after any click, including a wing code other than "1" to "4",
                // which changes nothing.
                listDialog.dismiss();
            }
        });
        listDialog.setContentView(convertView);
        listDialog.setCancelable(true);
        listDialog.show();

    }


    /**
     * Stores the chosen date in the day, month and year fields and writes it into the date input
     * as day-month-year.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {
            // The qualified names are needed because the parameters hide the fields with the same
            // names.
            ConsolidatedFormUnit.this.day=day;
            ConsolidatedFormUnit.this.month=month;
            ConsolidatedFormUnit.this.year=year;
            // set selected date into textview
            election_date.setText(day + "-" + (month + 1)
                    + "-" + year);
        }
    };
    /**
     * Legacy dialog callback that builds a date dialog from the stored day, month and year fields,
     * which stay 0 until a date is picked.
     */
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, datePickerListener, year,month, day);
    }


    /**
     * Fetches the sheet for the given unit with the user's mobile; a JSONException while building
     * the request is only printed.
     */
    private void loadFieldData(String unitIdArg) {
        try {
            getConsolidationForm(unitIdArg, mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows a reply record: status "1" with user_level "4" opens the editable election sections,
     * and any other combination shows the filled summary instead. For user_level "3", the officer
     * editor is shown only when status is "2", and the edit icon whenever status is not "1"; other
     * levels get the read-only officer view and no edit icon.
     */
    private void populateFieldValues(JSONObject memberDetails) {
        try {
            String status = memberDetails.getString("status");
            if( ! status.equals("1")){
                election_details_1.setVisibility(View.GONE);
                election_details_2.setVisibility(View.GONE);
                election_details_filled.setVisibility(View.VISIBLE);
            }else{
                if(user_level.equals("4")) {
                    election_details_1.setVisibility(View.VISIBLE);
                    election_details_2.setVisibility(View.VISIBLE);
                    election_details_filled.setVisibility(View.GONE);
                }else {
                    election_details_1.setVisibility(View.GONE);
                    election_details_2.setVisibility(View.GONE);
                    election_details_filled.setVisibility(View.VISIBLE);
                }
            }

            if(user_level.equals("3")) {
                if(status.equals("2")) {
                    presiding_officers_edit.setVisibility(View.VISIBLE);
                    presiding_officers_view.setVisibility(View.GONE);
                }else{
                    presiding_officers_edit.setVisibility(View.GONE);
                    presiding_officers_view.setVisibility(View.VISIBLE);
                }
                if( ! status.equals("1")) {
                    image_edit_data.setVisibility(View.VISIBLE);
                }else{
                    image_edit_data.setVisibility(View.GONE);
                }
            }else{
                presiding_officers_edit.setVisibility(View.GONE);
                image_edit_data.setVisibility(View.GONE);
                presiding_officers_view.setVisibility(View.VISIBLE);
            }

            // status_desc is shown as the status text, in red for status "1" and in green1 for any
            // other status.
            consoli_status.setText(memberDetails.getString("status_desc"));
            if(status.equals("1")){
                consoli_status.setTextColor(getApplicationContext().getResources().getColor(R.color.red));
            }else{
                consoli_status.setTextColor(getApplicationContext().getResources().getColor(R.color.green1));
            }
            // A reply can carry the literal text "null" for this name; in that case the label
            // keeps its previous text.
            if(!memberDetails.getString("zonal_admin_name_recieved").equals("null")) {
                zonal_admin_name_recieved.setText(memberDetails.getString("zonal_admin_name_recieved"));
            }
            // getString throws on a missing key, and the catch at the end then skips every later
            // assignment, so those views keep their earlier values.
            wisdom_members_total.setText(memberDetails.getString("wisdom_members_total"));
            wisdom_cash_total.setText(memberDetails.getString("wisdom_cash_total"));
            youth_members_18.setText(memberDetails.getString("youth_members_18"));
            youth_cash_18.setText(memberDetails.getString("youth_cash_18"));
            youth_members_total.setText(memberDetails.getString("youth_members_total"));
            youth_cash_total.setText(memberDetails.getString("youth_cash_total"));
            youth_members.setText(memberDetails.getString("youth_members"));
            youth_cash.setText(memberDetails.getString("youth_cash"));
            students_members_18.setText(memberDetails.getString("students_members_18"));
            students_cash_18.setText(memberDetails.getString("students_cash_18"));
            students_members_total.setText(memberDetails.getString("students_members_total"));
            students_cash_total.setText(memberDetails.getString("students_cash_total"));
            students_members.setText(memberDetails.getString("students_members"));
            students_cash.setText(memberDetails.getString("students_cash"));
            women_members_18.setText(memberDetails.getString("women_members_18"));
            women_cash_18.setText(memberDetails.getString("women_cash_18"));
            women_members_total.setText(memberDetails.getString("women_members_total"));
            women_cash_total.setText(memberDetails.getString("women_cash_total"));
            women_members.setText(memberDetails.getString("women_members"));
            women_cash.setText(memberDetails.getString("women_cash"));
            balavedi_members_total.setText(memberDetails.getString("balavedi_members_total"));
            balavedi_cash_total.setText(memberDetails.getString("balavedi_cash_total"));
            total_members.setText(memberDetails.getString("total_members"));
            total_cash.setText(memberDetails.getString("total_cash"));

            // The election inputs are filled from the reply whatever the status, so reopening them
            // with the edit icon shows the stored values.
            election_date.setText(memberDetails.getString("election_date"));
            election_time.setText(memberDetails.getString("election_time"));
            election_place.setText(memberDetails.getString("election_place"));

            // The same officer texts fill both the read-only labels and the editable inputs, so
            // the editor starts from the stored choice.
            pres_wisdom.setText(memberDetails.getString("pres_off_wisdom"));
            pres_youth.setText(memberDetails.getString("pres_off_youth"));
            pres_student.setText(memberDetails.getString("pres_off_students"));
            pres_women.setText(memberDetails.getString("pres_off_women"));
            pres_off_wisdom.setText(memberDetails.getString("pres_off_wisdom"));
            pres_off_youth.setText(memberDetails.getString("pres_off_youth"));
            pres_off_students.setText(memberDetails.getString("pres_off_students"));
            pres_off_women.setText(memberDetails.getString("pres_off_women"));

            // The stored ids replace any earlier list picks, so after each reply the district
            // upload sends the server's ids until a new pick is made.
            pres_off_wisdom_id = memberDetails.getString("pres_off_wisdom_id");
            pres_off_youth_id = memberDetails.getString("pres_off_youth_id");
            pres_off_students_id = memberDetails.getString("pres_off_students_id");
            pres_off_women_id = memberDetails.getString("pres_off_women_id");


            // When status is not "1" the summary shows the real election values; for status "1"
            // all three labels show status_desc at text size 12.
            if( !status.equals("1")){
                election_date_filled.setText(memberDetails.getString("election_date"));
                election_time_filled.setText(memberDetails.getString("election_time"));
                election_place_filled.setText(memberDetails.getString("election_place"));
            }else{
                election_date_filled.setText(memberDetails.getString("status_desc"));
                election_date_filled.setTextSize(12);
                election_time_filled.setText(memberDetails.getString("status_desc"));
                election_time_filled.setTextSize(12);
                election_place_filled.setText(memberDetails.getString("status_desc"));
                election_place_filled.setTextSize(12);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the user's mobile, the unit id, app version, formGenerate and the stored token to
     * getConsolidationForm.php; the reply is read by the listener below.
     */
    private void getConsolidationForm(final String unitIdArg, final String mobileArg) throws JSONException {
        System.out.println("mobile: " + mobileArg);
        System.out.println("unitId: " + unitIdArg);

        // A new MyCommand is made for each request, and the shared progressDialog is replaced with
        // a new dialog.
        myCommand = new MyCommand(ConsolidatedFormUnit.this);
        progressDialog = new ProgressDialog(this);
        // Progress dialog properties
        progressDialog.setTitle("Downloading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // The later style call wins, so a spinner is shown; max and progress have no visible
        // effect on a spinner.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        String extrUrlName = "getConsolidationForm.php";
        // The base URL is read from the local parameters table and the script name is appended
        // with nothing in between, so the stored value must already end where the script name
        // begins.
        String baseUrl = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");

        String url = baseUrl + extrUrlName;

        //userData details
        JSONObject userData = new JSONObject();
        userData.put("mobile", mobileArg);
        userData.put("unitId", unitIdArg);
        userData.put("app_version", app_version_value);

        userData.put("formGenerate", formGenerate);//auto will be Y

        // The token is read from the parameters table on every request, so a newly stored token is
        // used on the next call.
        userData.put("token", dbController.getTableDataSingleField("parameters", "value", " name='token' "));

        // The array holds one object; its text is taken at once into a final local for getParams.
        wordList = null;
        wordList = new JSONArray();
        wordList.put(userData);
        final String wordListString = wordList.toString();

        // The reply must be a JSON array. Element 0 carries success and errorCode, and when
        // success is "1", element 1 carries the form record. A reply that is not a JSON array is
        // only logged, and an empty array does nothing. The progress dialog is dismissed as soon
        // as any reply arrives here, and in the error listener.
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("getConsolidationForm response from API:" + response);
                progressDialog.dismiss();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                    int total = jsonArray.length();
                    System.out.println("total:" + total);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                if (jsonArray.length() > 0) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String success = jsonObject.getString("success");
                        // errorCode is stored in the field for the message lookup below; a reply
                        // without success or errorCode throws, and that exception is caught and
                        // ignored.
                        errorCode = jsonObject.getString("errorCode");
                        System.out.println("success: " + success);
                        dbController = new DBController(getApplicationContext());
                        if (success.equals("1")) {
                            // On success the record must be element 1; if it is missing the
                            // exception is swallowed and neither the toast nor the form update
                            // happens.
                            JSONObject memberDetails = jsonArray.getJSONObject(1);
                            Toast.makeText(getApplicationContext(),
                                    "Consolidation Sheet Loaded Successfully", Toast.LENGTH_LONG).show();
                            populateFieldValues(memberDetails);
                            progressDialog.dismiss();
                        }  else {
                            System.out.println("Not Verified");
                            // The message shown comes from a local lookup of the returned code,
                            // not from the reply text.
                            Toast.makeText(getApplicationContext(),
                                    dbController.getErrorMessageForErrorCodes(errorCode), Toast.LENGTH_LONG).show();
                        }

                        System.out.println("after OTP ******************************************* 490*********** ");

                    } catch (JSONException e) {
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                // For a ServerError that carries a body, the body is decoded with the charset from
                // its headers, falling back to utf-8, and printed; every error then ends with the
                // same fixed toast.
                NetworkResponse errorRes = error.networkResponse;
                String stringData = "";
                if (error instanceof ServerError && errorRes != null) {
                    try {
                        stringData = new String(errorRes.data, HttpHeaderParser.parseCharset(errorRes.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + stringData);
                        JSONObject errObj = new JSONObject(stringData);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(7)", Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls getParams when it builds the request body, not here. It sends the
            // wordList text copied when this request was made, so another call replacing wordList
            // does not change it. The server receives one form field, userData, holding
            // a JSON array with a single object.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("getConsolidationForm wordList:" + wordListString);
                params.put("userData", wordListString);
                return params;
            }
        };
        // Each attempt may take up to 500000 ms, about eight minutes, with Volley's default retry
        // count and backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request is given to myCommand, and execute is called after it has been added.
        myCommand.add(strReq);
        myCommand.execute();
    }

    /**
     * Posts the election date, time and place with the user and unit fields to
     * sendConsolidationFormToZone.php; it is only called from the zone send button after all its
     * checks pass.
     */
    private void sendConsolidationSheetToZoneToServer() throws JSONException {
        System.out.println("mobile: " + mobile);
        System.out.println("unitId: " + unitId);

        myCommand = new MyCommand(ConsolidatedFormUnit.this);
        progressDialog = new ProgressDialog(this);
        // Progress dialog properties
        progressDialog.setTitle("Downloading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        // Uses the same base URL lookup as the fetch, with the zone script appended.
        String extrUrlName = "sendConsolidationFormToZone.php";
        String baseUrl = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");

        String url = baseUrl + extrUrlName;

        //userData details
        JSONObject userData = new JSONObject();
        userData.put("mobile", mobile);
        userData.put("unitId", unitId);
        userData.put("app_version", app_version_value);
        userData.put("formGenerate", formGenerate);
        // Values are posted exactly as they appear in the inputs, such as "5-3-" plus the year
        // from the date picker or "9:5" from the time picker, or whatever was typed by hand.
        userData.put("election_date", election_date.getText().toString() );
        userData.put("election_time", election_time.getText().toString());
        userData.put("election_place", election_place.getText().toString());
        userData.put("token", dbController.getTableDataSingleField("parameters", "value", " name='token' "));

        // The text snapshot taken below is what getParams sends, even if another request later
        // replaces wordList.
        wordList = null;
        wordList = new JSONArray();
        wordList.put(userData);
        final String wordListString = wordList.toString();

        // The reply follows the same layout as the fetch reply: element 0 holds success and
        // errorCode, and on success element 1 holds the updated record.
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("sendConsolidationSheetToZoneToServer response from API:" + response);
                progressDialog.dismiss();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                    int total = jsonArray.length();
                    System.out.println("total:" + total);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                if (jsonArray.length() > 0) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String success = jsonObject.getString("success");
                        errorCode = jsonObject.getString("errorCode");
                        System.out.println("success: " + success);
                        dbController = new DBController(getApplicationContext());
                        if (success.equals("1")) {
                            JSONObject memberDetails = jsonArray.getJSONObject(1);
                            Toast.makeText(getApplicationContext(),
                                    "\u0d15\u0d7a\u0d38\u0d4b\u0d33\u0d3f\u0d21\u0d47\u0d37\u0d7b \u0d37\u0d40\u0d31\u0d4d\u0d31\u0d4d \u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d24\u0d4d\u0d24\u0d3f\u0d32\u0d47\u0d15\u0d4d\u0d15\u0d4d \u0d05\u0d2f\u0d1a\u0d4d\u0d1a\u0d41.", Toast.LENGTH_LONG).show();
                            // The returned record is shown at once, so its new status decides
                            // which sections stay editable after the send.
                            populateFieldValues(memberDetails);
                            progressDialog.dismiss();
                        }  else {
                            System.out.println("Not Verified");
                            Toast.makeText(getApplicationContext(),
                                    dbController.getErrorMessageForErrorCodes(errorCode), Toast.LENGTH_LONG).show();
                        }

                        System.out.println("after OTP ******************************************* 490*********** ");

                    } catch (JSONException e) {
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or server error dismisses the dialog and shows the same fixed toast
                // as the fetch.
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse errorRes = error.networkResponse;
                String stringData = "";
                if (error instanceof ServerError && errorRes != null) {
                    try {
                        stringData = new String(errorRes.data, HttpHeaderParser.parseCharset(errorRes.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + stringData);
                        JSONObject errObj = new JSONObject(stringData);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(7)", Toast.LENGTH_LONG).show();
            }
        }) {
            // Sends the snapshot taken when the request was built as the single userData form
            // field.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("sendConsolidationSheetToZoneToServer wordList:" + wordListString);
                params.put("userData", wordListString);
                return params;
            }
        };
        // Same long timeout and default retry settings as the fetch.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        myCommand.add(strReq);
        myCommand.execute();

    }

    /**
     * Posts the four officer display texts and their member ids with the user and unit fields to
     * sendConsolidationFormToDistrict.php; it is only called after the four officer inputs pass
     * the empty checks.
     */
    private void sendConsolidationSheetToDistrictServer() throws JSONException {
        System.out.println("mobile: " + mobile);
        System.out.println("unitId: " + unitId);

        myCommand = new MyCommand(ConsolidatedFormUnit.this);
        progressDialog = new ProgressDialog(this);
        // Progress dialog properties
        progressDialog.setTitle("Downloading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        String extrUrlName = "sendConsolidationFormToDistrict.php";
        String baseUrl = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");

        String url = baseUrl + extrUrlName;

        //userData details
        JSONObject userData = new JSONObject();
        userData.put("mobile", mobile);
        userData.put("unitId", unitId);
        userData.put("app_version", app_version_value);
        userData.put("pres_off_wisdom", pres_off_wisdom.getText().toString() );
        userData.put("pres_off_youth", pres_off_youth.getText().toString());
        userData.put("pres_off_students", pres_off_students.getText().toString());
        userData.put("pres_off_women", pres_off_women.getText().toString());
        // The ids come from the last list pick or the last server reply; typing into an officer
        // input by hand does not change them.
        userData.put("pres_off_wisdom_id", pres_off_wisdom_id);
        userData.put("pres_off_youth_id", pres_off_youth_id);
        userData.put("pres_off_students_id", pres_off_students_id);
        userData.put("pres_off_women_id", pres_off_women_id);
        userData.put("token", dbController.getTableDataSingleField("parameters", "value", " name='token' "));

        wordList = null;
        wordList = new JSONArray();
        wordList.put(userData);
        final String wordListString = wordList.toString();

        // The reply is handled as in the other two requests, and on success populateFieldValues
        // shows the returned record.
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("sendConsolidationSheetToDistrictServer response from API:" + response);
                progressDialog.dismiss();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                    int total = jsonArray.length();
                    System.out.println("total:" + total);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                if (jsonArray.length() > 0) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String success = jsonObject.getString("success");
                        errorCode = jsonObject.getString("errorCode");
                        System.out.println("success: " + success);
                        dbController = new DBController(getApplicationContext());
                        if (success.equals("1")) {
                            JSONObject memberDetails = jsonArray.getJSONObject(1);
                            Toast.makeText(getApplicationContext(),
                                    "\u0d15\u0d7a\u0d38\u0d4b\u0d33\u0d3f\u0d21\u0d47\u0d37\u0d7b \u0d37\u0d40\u0d31\u0d4d\u0d31\u0d4d \u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d2f\u0d3f\u0d32\u0d47\u0d15\u0d4d\u0d15\u0d4d \u0d05\u0d2f\u0d1a\u0d4d\u0d1a\u0d41.", Toast.LENGTH_LONG).show();
                            populateFieldValues(memberDetails);
                            progressDialog.dismiss();
                        }  else {
                            System.out.println("Not Verified");
                            Toast.makeText(getApplicationContext(),
                                    dbController.getErrorMessageForErrorCodes(errorCode), Toast.LENGTH_LONG).show();
                        }

                        System.out.println("after OTP ******************************************* 490*********** ");

                    } catch (JSONException e) {
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed first so it cannot stay open after a failed upload.
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse errorRes = error.networkResponse;
                String stringData = "";
                if (error instanceof ServerError && errorRes != null) {
                    try {
                        stringData = new String(errorRes.data, HttpHeaderParser.parseCharset(errorRes.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + stringData);
                        JSONObject errObj = new JSONObject(stringData);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(7)", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("sendConsolidationSheetToDistrictServer wordList:" + wordListString);
                params.put("userData", wordListString);
                return params;
            }
        };
        // Same timeout and retry settings as the other two requests.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Added and executed on the MyCommand made at the start of this method.
        myCommand.add(strReq);
        myCommand.execute();

    }

    /**
     * Filters the member list on each text change in the search box of the member dialog.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // The watcher only runs once the dialog is shown, and by then showMemberListDialog has
            // assigned the adapter for the current list.
            adapter.getFilter().filter(s);
        }

    };


    /**
     * The up arrow enabled in onCreate closes this activity; any other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true without inflating any items, so the options menu stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Back closes this activity through finish without calling the superclass handler.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, PrimaryListPage.class);
        finish();
    }

    /**
     * Replaces the content of frame_container with the given fragment and adds the change to the
     * back stack, so Back pops it.
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
