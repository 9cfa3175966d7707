/*
 * Shows the meetings of one organisational level, read from the local database and filtered by the
 * district, zone or unit id passed in the launching intent, and lets the user open a meeting's
 * data page. onCreate reads the intent extras and the user's saved profile, sets the action bar
 * title from meeting_level, then calls loadFields to build the adapter, attach touch handling and
 * fill the list. A swipe-to-refresh posts sync headers for the meeting tables to the server with
 * Volley, stores the returned tables locally and calls loadFields again. Shared fields such as
 * meeting_level, wing, userLevel and the ids must be set in onCreate before loadFields first runs,
 * because both the query and the click handler read them.
 */
package com.zenretia.meetings;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.zenretia.CommonFunctions;
import com.zenretia.Config;
import com.zenretia.DBController;
import com.zenretia.Member;
import com.zenretia.MemberListSearchAdapter;
import com.zenretia.MyCommand;
import com.zenretia.NerpathamForm;
import com.zenretia.R;
import com.zenretia.RecyclerTouchListener;
import com.zenretia.bottomtab.HomeActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnRefreshListener lets the swipe container call onRefresh directly on this
 * activity.
 */
public class MeetingReportMeetingsList extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = MeetingReportMeetingsList.class.getSimpleName();
    private static final String TAG1 = "CityList";
    LinearLayout.LayoutParams layoutparams, layoutparamsLinear, layoutparamsText;
    TextView level_name, level_name_heading,send_time,summery_list_heading,textview;
    TextView new_count, renew_count, member_count ,search_error;
    EditText search_number;
    TextView nerpatham_total_amount,nerpatham_total_members,nerpatham_total_amount_heading,no_members_error,renew_member_details,renew_member_details_heading,executive_member_details,executive_member_position,executive_member_department,executive_wing,exec_list_heading,add_exec_membre_heading,pres_student,pres_youth,pres_women,zonal_admin_name_recieved;
    AutoCompleteTextView pres_off_wisdom,pres_off_students,pres_off_youth,pres_off_women;
    CheckBox chkSign;
    LinearLayout linear_renew,linear_add_new,presiding_officers_edit,linear_add_member;
    RelativeLayout election_details_1,election_details_2;
    LinearLayout election_details_filled;
    ScrollView main_scroll_view;
    Animation animSlideDown, animSlideUp;
    CommonFunctions commonFunctions;
    String app_version = "0.9.2";
    /**
     * meeting_level starts as "", so when the intent has no extras no level branch matches: the
     * title stays at its default and fetchMeetingList finds no rows.
     */
    String zone_id,district_id,unit_id,user_level,user_sublevel,wing,legal_flag,errorCode = "", status = "", meeting_level = "", districtId = "",processing = "",search_number_text = "";
    /**
     * zoneId and userLevel are fallbacks for an intent with no extras; userLevel is replaced by
     * the profile value whenever a profile row is read.
     */
    String institutions = "", palli_fecilities = "", zoneId = "150", userLevel = "1", meetingId = "";
    ProgressDialog progressDialog;
    JSONObject my_details = null;    JSONObject memberData = null;
    public ListView list;
    Dialog listDialog;
    Member member;
    String member_details_renew = "",mobile;
    AlertDialog alertDialog;
    DBController dbController;
    MyCommand myCommand;
    Uri imageUri,selectedImageUri;

    ImageView image_add_new,image_renew,image_add_member,image_executive_save,image_executive_position,image_executive_department,image_add_executive,image_exec_unit_member_list;
    CardView executive_unit_add_new_member;
    /**
     * unitId is the fallback unit used when the intent has no extras; it is forwarded to the data
     * page and the member form.
     */
    String unitId = "332",memberId = "";
    String userId, formGenerate = "Y", url,id = "",toolbarTittle = "Wisdom Guide";
    String[] types = {"Edit", "Delete", "Call"};
    JSONArray wordList, wordListData,tableRowData,userData;
    JSONObject nerpatham_member = null;
    String nerpatham_member_details = "";

    long totalSize = 0;

    int PICK_IMAGE = 1;
    int PICK_Camera_IMAGE = 2;
    DatePickerDialog dialog;
    private RecyclerView recycler_view_meetings;
    private RecyclerTouchListener meetingTouchListener;

    SwipeRefreshLayout mSwipeRefreshLayout;
    private AdapterCommon mAdapter_meetings;
    private LinearLayout executive_list_status_lin;
    /**
     * The meetings currently displayed; click handlers index into this list by adapter position,
     * so it must stay in the same order as the adapter.
     */
    private List<MeetingDetails> meetingsList;
    private ActionBar toolbar;
    MemberListSearchAdapter dataAdapter;
    String positionString = "",departmentsString = "";
    int position = 0, department = 0;
    private EditText member_details = null;
    ArrayAdapter<String> adapter = null;
    ArrayList<Member> memberList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are applied first and the profile second, so profile-wide fields never
        // overwrite the ids chosen by the caller.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meetings_report_meetings_list);
        Intent intent = getIntent();
        // When any extras exist all four keys are read, and getStringExtra gives null for a key
        // that is absent, replacing that field's default.
        if (intent.getExtras() != null) {
            unitId = intent.getStringExtra("unitId");
            districtId = intent.getStringExtra("districtId");
            zoneId = intent.getStringExtra("zoneId");
            meeting_level = intent.getStringExtra("meeting_level");
        }
        System.out.println("meeting_level passed: " + meeting_level);
        System.out.println("districtId passed: " + districtId);
        System.out.println("zoneId passed: " + zoneId);
        System.out.println("unitId passed: " + unitId);
        System.out.println("MeetingReportMeetingsList ");
        // Known fallback values are set before the profile read, so an empty profile table or a
        // missing key still leaves every field defined.
        userId = "";        legal_flag = "N";        mobile = "";    district_id = "0";    zone_id = "0";    unit_id = "0";    user_level = "0";    user_sublevel = "0";    wing = "";
        dbController = new DBController(this);
        try {
            // The condition "1=1" matches every row, so the first stored profile row is used; if
            // one getString throws, fields read before it keep their new values and the rest keep
            // the fallbacks.
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            if (my_details.length() > 0) {
                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");
                district_id = my_details.getString("district_id");
                zone_id = my_details.getString("zone_id");
                unit_id = my_details.getString("unit_id");
                user_level = my_details.getString("user_level");
                // userLevel mirrors the profile level; the adapter and the click guard read it,
                // while the long-press handler reads user_level, which holds the same value.
                userLevel = user_level;
                user_sublevel = my_details.getString("user_sublevel");
                wing = my_details.getString("wing");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("unit_id: " + unit_id);

        System.out.println("MeetingsList user_level: " + user_level);
        System.out.println("MeetingsList userId: " + userId);

        if ( userLevel == null ) {
            unitId = unit_id;
            zoneId = zone_id;
            districtId = district_id;
            userLevel = user_level;
        }

        commonFunctions = new CommonFunctions(getApplicationContext());

        // The installed versionName replaces the built-in version string; it is sent with each
        // table header, and the default is kept if the package lookup fails.
        try {
            PackageManager manager = this.getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getApplicationContext().getPackageName(), 0);
            app_version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each level "1" to "4" picks its own title; any other value keeps the default
        // toolbarTittle.
        if (meeting_level.equals("1")) {
            toolbarTittle = "സംസ്ഥാന മീറ്റിംഗുകൾ";
        }
        if (meeting_level.equals("2")) {
            toolbarTittle = "ജില്ലാ മീറ്റിംഗുകൾ";
        }
        if (meeting_level.equals("3")) {
            toolbarTittle = "മണ്ഡലം മീറ്റിംഗുകൾ";
        }
        if (meeting_level.equals("4")) {
            toolbarTittle = "ശാഖാ മീറ്റിംഗുകൾ";
        }

        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // loadFields reads meeting_level, wing, userLevel and the ids, so it must run after all of
        // them are set above.
        loadFields();
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_meeting_list);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner cycles through the primary colour and three holo colours while refreshing.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // The posted runnable only logs, so nothing is downloaded on open: the list shows local
        // data until the user swipes.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                System.out.println("inside run ");
            }
        });
    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {
            // The swipe spinner is hidden at once because getTableDataFromServer shows its own
            // blocking progress dialog.
            mSwipeRefreshLayout.setRefreshing(false);
            // "Y" makes every table header send an empty lastModTime instead of the locally stored
            // update time.
            getTableDataFromServer("Y");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Search Engine
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            adapter.getFilter().filter(s);
        }
    };

    /**
     * Each call builds a new list and a new adapter and installs them on the RecyclerView, so a
     * refresh replaces the adapter rather than updating the old one.
     */
    private void loadFields() {
        no_members_error                = (TextView) findViewById(R.id.no_members_error);

        recycler_view_meetings = (RecyclerView) findViewById(R.id.recycler_view_meetings);

        meetingsList = new ArrayList<>();
        // The adapter receives the profile, the level and the mode key "meetings_list", which
        // selects how it renders rows.
        mAdapter_meetings = new AdapterCommon(getApplicationContext(), my_details, userLevel, "meetings_list");
        mAdapter_meetings.setMeetingDetailsList(meetingsList);
        loadMeetingList(mAdapter_meetings, recycler_view_meetings, meetingsList);
        // The parameters here are the caller-chosen ids, not the profile ids, so the list follows
        // the level the user navigated to.
        fetchMeetingList(mAdapter_meetings, meetingsList, userLevel, districtId, zoneId, unitId);

    }

    /**
     * Sets up the RecyclerView and routes taps on a row to the meeting data page; it runs again on
     * every reload.
     */
    private void loadMeetingList(AdapterCommon mAdapter_meetings, RecyclerView recycler_view, List<MeetingDetails> list) {
        recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(mAdapter_meetings);
        recycler_view.setNestedScrollingEnabled(false);
        // loadFields runs again after each refresh, so the earlier touch listener is removed
        // first; without this, listeners would pile up and one tap would open the data page
        // several times.
        if (meetingTouchListener != null) {
            recycler_view.removeOnItemTouchListener(meetingTouchListener);
        }
        meetingTouchListener = new RecyclerTouchListener(getApplicationContext(), recycler_view, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, final int position) {
                System.out.println("onClick line 96 ...:" + position);
                // Negative positions are ignored so meetingsList.get is only called with a real
                // index.
                if (position >= 0) {
                    MeetingDetails member = meetingsList.get(position);
                    System.out.println(" member.getName() : " + member.getMeeting_name());
                    meetingId = member.getId();

                    // Users at level "0" can view the list, but a tap opens nothing.
                    if (! userLevel.equals("0")) {
                        Intent intent = new Intent(getApplicationContext(), MeetingReportMeetingsDataPage.class);
                        // With NO_HISTORY the data page is not kept in the back stack once the
                        // user leaves it.
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.putExtra("unitId", unitId);
                        intent.putExtra("zoneId", zoneId);
                        intent.putExtra("districtId", districtId);
                        intent.putExtra("meeting_level", meeting_level);
                        intent.putExtra("wing_selected", wing);
                        intent.putExtra("selectedTab", "0");
                        // The data page gets the same level and ids used to build this list, plus
                        // the tapped meeting's id.
                        intent.putExtra("meetingId", meetingId);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:" + position);

                // A level "1" user's long press does nothing; other levels only record the pressed
                // meeting's id.
                if (user_level.equals("1")) {
                } else {
                    MeetingDetails member = meetingsList.get(position);
                    System.out.println(" member.getName() : " + member.getId());
                    meetingId = member.getId();
                }
            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:" + position);
                if (position >= 0) {
                    MeetingDetails member = meetingsList.get(position);
                    System.out.println(" member.getName() : " + member.getMeeting_name());
                }
            }

            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:" + position);
            }

        });
        recycler_view.addOnItemTouchListener(meetingTouchListener);

    }

    /**
     * Reads the meetings for the current level from the database and puts them into the list the
     * adapter shows. The level check uses the meeting_level field, while the ids come from the
     * parameters, which shadow the fields of the same names.
     */
    private void fetchMeetingList(AdapterCommon mAdapter_executives_list, List<MeetingDetails> meetingsList, String user_level, String district_id, String zone_id, String unit_id) {
        System.out.println("fetchMeetingList: ");
        ArrayList<MeetingDetails> wordListMember1 = new ArrayList<>();
        try {
            // Level 1 reads the state meetings; levels 2, 3 and 4 are each filtered by exactly one
            // id: district, zone or unit. Any other level leaves the list empty and shows the
            // no-records message.
            if (meeting_level.equals("1")) {
                // For example, meeting_level "3" with zone_id "150" queries with "150" as the zone
                // and "" for district and unit; level "1" passes no id at all.
                wordListMember1 = dbController.getMeetingReportDataList(meeting_level, "", wing, "", "", "");
            }
            if (meeting_level.equals("2")) {
                wordListMember1 = dbController.getMeetingReportDataList(meeting_level, "", wing, district_id, "", "");
            }
            if (meeting_level.equals("3")) {
                wordListMember1 = dbController.getMeetingReportDataList(meeting_level, "", wing, "", zone_id, "");
            }
            if (meeting_level.equals("4")) {
                wordListMember1 = dbController.getMeetingReportDataList(meeting_level, "", wing, "", "", unit_id);
            }

            // The no-records message is shown for an empty result and hidden otherwise; if the
            // query throws, the visibility is left as it was.
            if (wordListMember1.size() <= 0) {
                no_members_error.setVisibility(View.VISIBLE);
                System.out.println("Member list size is zero : ");
            } else {
                no_members_error.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("fetchMeetingList: " + "wordListMember1 size : " + wordListMember1.size());
        // The given list is cleared and refilled in place, then the adapter is notified; after a
        // query exception it is refilled with whatever was read before the error, possibly
        // nothing.
        meetingsList.clear();
        meetingsList.addAll(wordListMember1);
        mAdapter_executives_list.notifyDataSetChanged();
    }

    /**
     * Shows a pick-one dialog, writes the chosen item into textView in green and dismisses. Only
     * the "position" window also stores the text and a 1-based index: choosing the third item
     * (which = 2) sets position to 3.
     */
    private void popUpshow(final String window, final TextView textView,String title, final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MeetingReportMeetingsList.this);
        builder
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.out.println("Selected Item: " + items[which]);
                        textView.setText(items[which]);
                        textView.setTextColor(getResources().getColor(R.color.green1));
                        if (window.equals("position")) {
                            positionString = items[which];
                            position = which + 1;
                        }
                        dialog.dismiss();
                    }
                });
        builder.show();
    }


    /**
     * Opens a searchable member dialog for unitId; picking a member starts NerpathamForm in "New"
     * mode prefilled with that member's details.
     */
    private void showMemberListDialog() {

        // The Config fields are shared statics and are set before the adapter is built, so the
        // search reads this unit and an empty wing filter.
        Config.wing_for_list = "";
        Config.unit_id_for_list = unitId;

        listDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_layout, null, true);
        member_details = (EditText) layout.findViewById(R.id.member_details);
        member_details.addTextChangedListener(filterTextWatcher);
        list = (ListView) layout.findViewById(R.id.listview);
        memberList = new ArrayList<Member>();
        adapter = new MemberListSearchAdapter(this, R.layout.member_searcher, memberList, "unit_exec");
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                System.out.println("OnItemClickListener position:" + position);
                System.out.println("OnItemClickListener id:" + id);
                // The row is looked up in Config.dataList_for_list, not in memberList, so that
                // shared list must hold the rows in the same order the list view shows.
                member = Config.dataList_for_list.get(position);
                JSONObject nerpatham_member_renew = new JSONObject();
                try {
                    nerpatham_member_renew.put("memberName", member.getMemberName());
                    nerpatham_member_renew.put("houseName", member.getHouseName());
                    nerpatham_member_renew.put("memberPlace", member.getMemberPlace());
                    nerpatham_member_renew.put("memberPost", member.getMemberPost());
                    nerpatham_member_renew.put("memberPincode", member.getMemberPinCode());
                    nerpatham_member_renew.put("memberMobile", member.getMemberMobile());
                    nerpatham_member_renew.put("memberDistrict", member.getMemberDistrict());
                    // Subscription and receipt numbers are sent empty, so the form starts a new
                    // subscription with only the member's identity filled in.
                    nerpatham_member_renew.put("subscription_no", "");
                    nerpatham_member_renew.put("receipt_no", "");
                    nerpatham_member_renew.put("member_id", member.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                member_details_renew = nerpatham_member_renew.toString();

                Intent intent = new Intent(getApplicationContext(), NerpathamForm.class);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("callFor", "New");
                intent.putExtra("unitId", unitId);
                intent.putExtra("memberDetails", member_details_renew);
                intent.putExtra("meetingId", "");
                startActivity(intent);
                listDialog.dismiss();
            }
        });
        listDialog.setContentView(layout);
        listDialog.setCancelable(true);
        listDialog.show();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);
    }

    /**
     * Builds one table header for the sync request. With refreshFlag "Y", lastModTime is empty;
     * otherwise it is the locally stored update time of that table. Only districtId carries a
     * value: zone, unit, meeting level and limit are always sent empty.
     */
    private JSONObject getTableDetailsForDataFetch(String tableName, String refreshFlag) throws JSONException {
        JSONObject elementData = new JSONObject();
        elementData.put("table", tableName);
        if (refreshFlag.equals("Y")) {
            elementData.put("lastModTime", "");
        } else {
            elementData.put("lastModTime", dbController.getLastTableUpdatedTime(tableName));
        }
        elementData.put("limit", "");
        elementData.put("app_version", app_version);
        elementData.put("districtId", districtId);
        elementData.put("zoneId", "");
        elementData.put("unitId", "");
        elementData.put("meeting_level", "");
        return elementData;
    }

    /**
     * Shows a blocking progress dialog, builds headers for four meeting tables, posts them with
     * the user's mobile number and stores the response tables locally before reloading the list.
     */
    private void getTableDataFromServer(String first_time) throws JSONException {
        myCommand = new MyCommand<>(this);
        progressDialog = new ProgressDialog(MeetingReportMeetingsList.this);
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        // The second setProgressStyle call replaces the first, so the dialog shows a spinner, not
        // a bar.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");

        // The stored address is overridden by the fixed server address below
        url = "https://203.0.113.10/orgapp/apis/";
        url = "https://portal.example/apis/";
        url = "https://api.portal.example/";
        // The endpoint path is appended to whichever base address was assigned last.
        url = url + "meetings/getMeetingsTablesDataReport.php";

        // Header for the sent data
        userData = new JSONArray();

        // The headers go out in the order details, schedule, agenda, minutes; each one gets the
        // same refresh flag.
        userData.put(getTableDetailsForDataFetch("meetings_details", first_time));

        userData.put(getTableDetailsForDataFetch("meetings_schedule", first_time));

        userData.put(getTableDetailsForDataFetch("meetings_agenda", first_time));

        userData.put(getTableDetailsForDataFetch("meetings_minutes", first_time));

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                System.out.println("getTableDataFromServer response: " + result);
                JSONObject jsonObject;
                try {
                    // If the body is not JSON, the dialog is closed and the method returns without
                    // reloading the list.
                    jsonObject = new JSONObject(result);
                    int total = 1;
                    System.out.println("total:" + total);
                    System.out.println("oneObject:" + jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    return;
                }
                try {
                    // The response must carry a "success" array whose first object has a "success"
                    // string; a missing key throws and is handled by the catch below.
                    JSONArray successArr = jsonObject.getJSONArray("success");

                        JSONObject successObj = successArr.getJSONObject(0);
                        String success = successObj.getString("success");
                        System.out.println("success: " + success);

                        DBController controller = new DBController(getApplicationContext());

                        // On "1" the five returned arrays are counted, and every array must be
                        // present or getJSONArray throws into the catch below.
                        if (success.equals("1")) {
                            System.out.println("Success Loading");
                            int count =     jsonObject.getJSONArray("meetings_details").length()
                                    +       jsonObject.getJSONArray("meetings_schedule").length()
                                    + jsonObject.getJSONArray("meetings_participants").length()
                                    +       jsonObject.getJSONArray("meetings_agenda").length()
                                    +       jsonObject.getJSONArray("meetings_minutes").length();
                            // For example, 3 details and 0 of everything else gives count 3, so
                            // all five tables are written and the list is rebuilt; with count 0
                            // nothing is written and the list is not rebuilt.
                            if (count > 0) {
                                    System.out.println("json: count greater than zero:");
                                //All Table Data retrieved and added to local database
                                    controller.insertTableDataFromServer("meetings_details", jsonObject.getJSONArray("meetings_details"));
                                    controller.insertTableDataFromServer("meetings_schedule", jsonObject.getJSONArray("meetings_schedule"));
                                    controller.insertTableDataFromServer("meetings_participants", jsonObject.getJSONArray("meetings_participants"));
                                    controller.insertTableDataFromServer("meetings_agenda", jsonObject.getJSONArray("meetings_agenda"));
                                    controller.insertTableDataFromServer("meetings_minutes", jsonObject.getJSONArray("meetings_minutes"));

                                loadFields();

                                progressDialog.dismiss();
                                System.out.println("After Loading download_progress_bar");
                            }

                        } else {
                            System.out.println("Not Loaded");
                            Toast.makeText(getApplicationContext(), "പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല", Toast.LENGTH_LONG).show();
                            loadFields();
                        }
                        System.out.println("after Data insertTableDataFromServer *************** ");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Could not read the downloaded data.", Toast.LENGTH_LONG).show();
                    loadFields();
                }
                // The dialog is dismissed after every path that reaches this point, including
                // those that already dismissed it.
                progressDialog.dismiss();
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // For a server error with a body, the body is decoded using the charset
                        // from the response headers, with utf-8 as the default, and parsed only
                        // for logging. The same connection toast is shown for every error kind.
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" + error);
                        NetworkResponse networkResponse = error.networkResponse;
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data,
                                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                System.out.println("onErrorResponse line 548 resp:" + res);
                                JSONObject obj = new JSONObject(res);
                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                                // returned data is not JSONObject?
                            }
                        }
                        Toast.makeText(getApplicationContext(),
                                "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)",
                                Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                System.out.println("getTableDataFromServer userData:" + userData.toString());

                params.put("userData", userData.toString());
                params.put("mobile", mobile);
                return params;
            }
        };
        // Timeout of 500000 ms, one retry, backoff multiplier 1.0, so a slow sync is not cut off
        // early.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        // The request is handed to MyCommand, and execute is called right after.
        myCommand.add(stringRequest);
        myCommand.execute();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back closes this screen with finish() and does not call the superclass handler.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("target", "");
        finish();
    }

    /**
     * Returning true with nothing inflated shows the menu, but the action bar gets no items
     * besides the up arrow.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
