/*
 * Shows the signed-in user's meetings, read from the local database and kept current from a
 * server. onCreate reads the stored profile row and any Intent extras, then loadFields builds a
 * fresh list and adapter and fills them from the database through fetchMeetingList. Once the
 * layout is attached, a posted runnable calls getTableDataFromServer, which POSTs one descriptor
 * for each of five meetings tables, writes the returned rows into the database and calls
 * loadFields again so the list shows them. Swipe-to-refresh repeats the download with every
 * table's last-modified time blanked. Tapping a row opens MeetingsDataPage for that meeting; back
 * and the home arrow both open HomeActivity.
 */
package com.zenretia.meetings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.ServerError;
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
 * Implements OnRefreshListener so the swipe container can call onRefresh, which starts a full
 * download instead of an incremental one.
 */
public class MeetingsList extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = MeetingsList.class.getSimpleName();
    private static final String TAG1 = "CityList";
    private ActionBar toolbar;
    /**
     * Profile values copied from the my_details row in onCreate; they keep the defaults set there
     * when the row is empty or a key is missing.
     */
    String unit_id,district_id,zone_id, userId, legal_flag, mobile,user_level,user_sublevel,wing;
    DBController dbController;
    TextView level_name;
    TextView no_members_error, zonal_admin_name_recieved;
    TextView member_count, renew_count,new_count;
    ImageView image_add_member,image_renew, image_add_new;
    public ListView list;
    MemberListSearchAdapter dataAdapter;
    TextView  nerpatham_total_amount_heading, renew_member_details_heading;
    TextView nerpatham_total_amount, nerpatham_total_members, exec_list_heading;
    TextView renew_member_details,send_time, textview, pres_women,pres_student,pres_youth;
    CommonFunctions commonFunctions;
    private RecyclerView recycler_view_meetings;
    MyCommand myCommand;
    ProgressDialog progressDialog;
    /**
     * Backing list for the meetings adapter. loadFields replaces it with a new list on each call,
     * and fetchMeetingList then fills that list in place; the touch callbacks read this field by
     * index.
     */
    private List<MeetingDetails> meetingsList;
    AlertDialog alertDialog;
    Animation animSlideDown,animSlideUp;
    String institutions = "";
    String palli_fecilities = "";
    /**
     * zoneId, unitId and userLevel start with these defaults and are replaced by Intent extras
     * only when the Intent carries any extras at all.
     */
    String zoneId = "150";
    String unitId = "332";
    String userLevel = "1";
    String formGenerate = "Y";
    String id ="";
    String meetingId ="";
    String toolbarTittle = "Wisdom Guide";
    /**
     * Profile row from the local my_details table; it is also handed to each new AdapterCommon in
     * loadFields.
     */
    JSONObject my_details= null;
    /**
     * Replaced in onCreate with the installed package's versionName; the value is sent in every
     * table descriptor.
     */
    String app_version = "0.9.2";
    String errorCode = "";
    String status = "";
    String status_desc = "";
    String districtId = "";
    String processing="";
    String search_number_text = "";
    String member_details_renew = "";
    /**
     * Filled from the profile's "remarks" column. While it is empty, fetchMeetingList skips the
     * database query and shows a message instead.
     */
    String memberId="";
    String url,positionString="",departmentsString="";
    int position =0, department = 0;
    private AdapterCommon mAdapter_meetings;
    JSONArray tableRowData, wordList,wordListData, userData;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set once the item touch listener is attached, so the repeated loadFields calls after each
     * download do not stack a second listener on the RecyclerView.
     */
    private boolean touchListenerAdded = false;
    Dialog listDialog;
    private EditText member_details=null;
    ArrayAdapter<String> adapter = null;
    EditText search_number;
    TextView search_error;
    Member member;
    ArrayList<Member> memberList=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meetings_list);
        Intent intent =getIntent();
        // A missing key still gives null here, so an Intent with some extras but no "userLevel"
        // leaves userLevel null, which the check after the profile read handles.
        if (intent.getExtras()!=null) {
            unitId = intent.getStringExtra("unitId");
            districtId = intent.getStringExtra("districtId");
            zoneId = intent.getStringExtra("zoneId");
            userLevel = intent.getStringExtra("userLevel");
        }
        System.out.println("user_level passed: "+userLevel);
        System.out.println("districtId passed: "+districtId);
        System.out.println("unitId passed: "+unitId);
        System.out.println("MeetingsList ");
        userId = "";
        legal_flag = "N";
        mobile = "";
        // Fallback profile values. They stay in place if the profile row is empty, or, for the
        // keys after it, if getString throws on a missing key.
        district_id ="0";zone_id="0"; unit_id="0";user_level="0"; user_sublevel ="0";wing="";
        dbController = new DBController(MeetingsList.this);

        try {
            // The "1=1" condition matches any row, so the single row returned is taken as the
            // current user's profile.
            my_details = dbController.getTableDataSingleRow("my_details","1=1");
            if (my_details.length() > 0){
                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");
                district_id = my_details.getString("district_id");
                zone_id = my_details.getString("zone_id");
                unit_id = my_details.getString("unit_id");
                user_level = my_details.getString("user_level");
                user_sublevel = my_details.getString("user_sublevel");
                wing = my_details.getString("wing");
                memberId = my_details.getString("remarks");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("unit_id: "+unit_id);
        System.out.println("MeetingsList user_level: "+user_level);
        System.out.println("MeetingsList userId: "+userId);
        System.out.println("MeetingsList memberId: "+memberId);
        // Only a null userLevel triggers this fallback to the profile's own unit, zone, district
        // and level. With no extras at all, userLevel is still "1", so the field defaults stay.
        if (userLevel == null){
            unitId = unit_id;
            zoneId = zone_id;
            districtId = district_id;
            userLevel = user_level;
        }
        commonFunctions = new CommonFunctions(getApplicationContext());
        try {
            // If the package lookup fails, app_version keeps its default string.
            app_version = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        toolbarTittle = "എൻ്റെ മീറ്റിംഗുകൾ";
            toolbar =  getSupportActionBar();
            toolbar.setTitle(toolbarTittle);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The list is first drawn from local data before any download, so stored meetings show
        // even when offline.
        loadFields();
        animSlideDown  = AnimationUtils.loadAnimation(
                getApplicationContext(),R.anim.slide_down);
        animSlideUp  = AnimationUtils.loadAnimation(
                getApplicationContext(),R.anim.slide_up);
        mSwipeRefreshLayout = (SwipeRefreshLayout)
                findViewById(R.id.swipe_container_meeting_list);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
                    // Posting defers the first download until the swipe container is attached. An
                    // empty refresh flag makes it an incremental fetch based on each table's
                    // stored last-modified time.
                    mSwipeRefreshLayout.post(new Runnable() {
                                                 @Override public void run() {
                                                                                      System.out.println("inside run ");
                                                                                 try {
                                                                                    getTableDataFromServer("");
                                                                                 } catch (JSONException e) {
                                                                                    e.printStackTrace();
                                                                                 }
                                                                             }
                    });
    }
    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {
            // The swipe spinner is hidden at once because getTableDataFromServer shows its own
            // blocking ProgressDialog. Passing "Y" sends empty lastModTime values, asking for
            // every table in full.
            mSwipeRefreshLayout.setRefreshing(false);
            getTableDataFromServer("Y");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Called from onCreate and after every server response. It creates a new list and a new
     * adapter each time, binds them to the RecyclerView and loads rows from the database.
     */
    private  void loadFields(){
        no_members_error = (TextView) findViewById(R.id.no_members_error);
        recycler_view_meetings = (RecyclerView) findViewById(R.id.recycler_view_meetings);
        meetingsList = new ArrayList<>();
        // The adapter is built with the current userLevel and the "meetings_list" mode string, so
        // a change to userLevel only takes effect on the next loadFields call.
        mAdapter_meetings = new AdapterCommon(getApplicationContext(),my_details ,userLevel,"meetings_list" );
        mAdapter_meetings.setMeetingDetailsList(meetingsList);
        loadMeetingList( mAdapter_meetings,  recycler_view_meetings,  meetingsList);
        fetchMeetingList(mAdapter_meetings, meetingsList,userLevel,districtId,zoneId,unitId);
    }
    /**
     * The parameters shadow the fields of the same names; the touch callbacks below still read the
     * field meetingsList through MeetingsList.this, so they see whichever list loadFields built
     * most recently.
     */
    private void loadMeetingList(final AdapterCommon mAdapter_meetings, final RecyclerView recycler_view_meetings, final List<MeetingDetails> meetingsList) {
        recycler_view_meetings.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view_meetings.setItemAnimator(new DefaultItemAnimator());
        recycler_view_meetings.setAdapter(mAdapter_meetings);
        // The layout, animator and adapter are reapplied on every call, because each loadFields
        // call passes in a new adapter.
        recycler_view_meetings.setNestedScrollingEnabled(false);
        // The early return comes only after the new adapter is attached, so a reload swaps the
        // adapter but keeps the single existing touch listener.
        if (touchListenerAdded) return;
        touchListenerAdded = true;
        recycler_view_meetings.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_view_meetings, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int index) {
                System.out.println("onClick line 96 ...:"+index);
                // Negative indexes are ignored, so only touches that resolve to a row open a
                // meeting.
                if (index >= 0) {
                    MeetingDetails member = MeetingsList.this.meetingsList.get(index);
                    System.out.println(" member.getName() : " + member.getMeeting_name());
                    meetingId = member.getId();
                    Intent intent = new Intent(getApplicationContext(), MeetingsDataPage.class);
                    intent.putExtra("districtId",districtId);
                    intent.putExtra("meetingId",meetingId);
                    intent.putExtra("selectedTab","0");
                    // For any level other than "0", the intent is rebuilt with blank unitId and
                    // zoneId and the NO_HISTORY flag, so the data page is not kept on the back
                    // stack. Level "0" gets neither extra and a normal history entry.
                    if(!userLevel.equals("0")){
                        intent = new Intent(getApplicationContext(), MeetingsDataPage.class);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.putExtra("unitId","");
                        intent.putExtra("zoneId","");
                        intent.putExtra("districtId",districtId);
                        intent.putExtra("selectedTab","0");
                        intent.putExtra("meetingId",meetingId);
                    }
                    startActivity(intent);

                }
            }
            @Override
            public void onLongClick(View view, int index) {
                System.out.println("onLongClick line 96 ...:"+index);
                // This check uses user_level from the stored profile, not the passed userLevel.
                // Level "1" ignores long presses; any other level only records the pressed
                // meeting's id in meetingId.
                if (user_level.equals("1")){
                    return;
                }
                // Unlike onClick and onRightSwipe, there is no check for a negative index before
                // the list lookup.
                MeetingDetails member = MeetingsList.this.meetingsList.get(index);
                System.out.println(" member.getName() : " + member.getId());
                meetingId = member.getId();
            }

            @Override
            public void onRightSwipe(View view, int index) {
                // Right swipes only log the meeting name, and left swipes only log the index.
                System.out.println("onRightSwipe line 102 ...:"+index);
                if (index >= 0) {
                    MeetingDetails member = MeetingsList.this.meetingsList.get(index);
                    System.out.println(" member.getName() : " + member.getMeeting_name());
                }
            }

            @Override
            public void onLeftSwipe(View view, int index) {
                System.out.println("onLeftSwipe line 107 ...:"+index);
            }

        }));
    }
    /**
     * The local meetings query is filtered by the district, zone and unit passed in and by the
     * field memberId. The result replaces the contents of the given list.
     */
    private void fetchMeetingList(final AdapterCommon mAdapter_meetings,List<MeetingDetails> meetingsList, String user_level, String districtId, String zoneId, String unitId){
        System.out.println("fetchMeetingList memberId: "+memberId);
        ArrayList<MeetingDetails> wordListMember = new ArrayList<MeetingDetails>();
        try {
            // With an empty memberId no query runs and wordListMember stays empty, so the branch
            // below always shows the error view with the explanatory text set here.
            if (!memberId.equals("")) {
                wordListMember = dbController.getMeetingDataList("", "", districtId, zoneId, unitId, memberId,"","","");
            }else{
                no_members_error.setText("താങ്കളുടെ മെമ്പർഷിപ് വിവരങ്ങൾ പൂർണ്ണമായി ആപ്പിൽ ലോഡ് ആയിട്ടില്ല, അതിനാൽ മീറ്റിങ്ങുകൾ ലഭ്യമല്ല.\n" +
                        "എൻ്റെ വിവരങ്ങൾ എന്ന പേജ് റിഫ്രഷ് ചെയ്തതിനു ശേഷം ഒന്ന് കൂടി ശ്രമിക്കുക.");
            }
            // The "no meetings" text replaces the earlier message only when memberId is set, so an
            // empty list is told apart from missing membership data.
            if (wordListMember.size()<=0){
                no_members_error.setVisibility(View.VISIBLE);
                if (!memberId.equals("")) no_members_error.setText("താങ്കൾക്ക് മീറ്റിങ്ങുകൾ ഒന്നും ഇല്ല.");
                System.out.println("Meeting list size is zero : ");
            }else{
                no_members_error.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("fetchMeetingList: wordListMember1 size : "+wordListMember.size());

        // Clearing and refilling in place keeps the list the adapter received through
        // setMeetingDetailsList. If the query throws, the list is still cleared, and it stays
        // empty.
        meetingsList.clear();
        meetingsList.addAll(wordListMember);
        // refreshing recycler view
        mAdapter_meetings.notifyDataSetChanged();
    }
    /**
     * Shows a single-choice list and writes the chosen label into textView in green. Only dataFor
     * "position" also stores the choice, as a 1-based number: picking the third entry (item 2)
     * sets position to 3.
     */
    private void popUpshow(final String dataFor, final TextView textView, String title,final String[] types){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(types, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {
                System.out.println("Selected Item: "+types[item]);
                textView.setText(types[item]);
                textView.setTextColor(getResources().getColor(R.color.green1));
                if (dataFor.equals("position")){
                    positionString = types[item];
                    position = item+1;
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }
    /**
     * Builds a searchable member picker dialog. Config.wing_for_list and Config.unit_id_for_list
     * are set to a blank wing and this screen's unitId before the adapter is created.
     */
    private void showMemberListDialog(){
        Config.wing_for_list = "";
        Config.unit_id_for_list=unitId;
            listDialog = new Dialog(MeetingsList.this);
            LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewDialog = inflater.inflate(R.layout.custom_layout, null, true);
            member_details = (EditText)viewDialog.findViewById(R.id.member_details);
            // The watcher calls adapter.getFilter(), so it must only fire after the adapter below
            // is assigned. That holds here because the text box starts empty.
            member_details.addTextChangedListener(filterTextWatcher);
            list=(ListView)viewDialog.findViewById(R.id.listview);
            memberList = new ArrayList<>();
            adapter = new MemberListSearchAdapter(MeetingsList.this,R.layout.member_searcher,memberList,"unit_exec");
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println("OnItemClickListener position:"+position);
                    System.out.println("OnItemClickListener id:"+id);
                    // The member is read from the shared Config.dataList_for_list at the clicked
                    // position, not from memberList, so that list must line up with the rows the
                    // adapter shows.
                    member = Config.dataList_for_list.get(position);
                    JSONObject cardDetailsJsonObj = new JSONObject();
                    try {
                        cardDetailsJsonObj.put("memberName", member.getMemberName());
                        cardDetailsJsonObj.put("houseName", member.getHouseName());
                        cardDetailsJsonObj.put("memberPlace", member.getMemberPlace());
                        cardDetailsJsonObj.put("memberPost", member.getMemberPost());
                        cardDetailsJsonObj.put("memberPincode", member.getMemberPinCode());
                        cardDetailsJsonObj.put("memberMobile", member.getMemberMobile());
                        cardDetailsJsonObj.put("memberDistrict", member.getMemberDistrict());
                        // Subscription and receipt numbers are sent blank, and the form is opened
                        // with callFor "New" and an empty meetingId.
                        cardDetailsJsonObj.put("subscription_no", "");
                        cardDetailsJsonObj.put("receipt_no", "");
                        cardDetailsJsonObj.put("member_id", member.getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    member_details_renew = cardDetailsJsonObj.toString();
                    Intent intent = new Intent(getApplicationContext(), NerpathamForm.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.putExtra("callFor", "New");
                    intent.putExtra("unitId", unitId);
                    intent.putExtra("memberDetails", member_details_renew);
                    intent.putExtra("meetingId", "");
                    startActivity(intent);
                    // The picker closes only after the form is started; cancelling it through
                    // setCancelable(true) starts nothing.
                    listDialog.dismiss();
                }
            });
            listDialog.setContentView(viewDialog);
            listDialog.setCancelable(true);
            listDialog.show();
    }
    /**
     * Each text change re-filters the member adapter with the full current text; the other two
     * callbacks do nothing.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            adapter.getFilter().filter(s);
        }
    };
    /**
     * Only logs the capture state.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: "+hasCapture);
    }

    /**
     * Builds the descriptor the server receives for one table. A refresh of "Y" sends an empty
     * lastModTime. Any other value sends the table's stored last update time, so for example
     * refresh "" with a stored time T sends lastModTime T and only newer rows are expected back.
     */
    private JSONObject getTableDetailsForDataFetch(String table_name, String resfreshData) throws JSONException {
        JSONObject  tableJsonObj = new JSONObject();
        String lastModeTime = "";
        if (!resfreshData.equals("Y")){
           lastModeTime = dbController.getLastTableUpdatedTime(table_name);
        }
        tableJsonObj.put("table", table_name);
        tableJsonObj.put("lastModTime", lastModeTime);
        tableJsonObj.put("limit", "");
        tableJsonObj.put("app_version", app_version);
        return tableJsonObj;
    }
    /**
     * Runs one POST for all five meetings tables and blocks the screen with a ProgressDialog until
     * a response or error arrives. refresh is passed to each descriptor to choose between a full
     * and an incremental fetch.
     */
    private void getTableDataFromServer(final String refresh) throws JSONException {
        myCommand = new MyCommand<>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancellable, so the user waits until one of the response handlers dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // Each assignment to url overwrites the one before, so only the last base value, with the
        // script path appended, is requested.
        url =   dbController.getTableDataSingleField("parameters", "value"," name='URL' ");
        url= "http://192.168.43.233/wisdomOrg/apis/"; // My local URL
        url= "http://service.example/apis/"; // Server URL
        url= "https://backend.service.example/"; // Server URL
        url=url+"meetings/getMeetingsTablesData.php";
       // Adding bulk data input
        userData = new JSONArray();
        userData.put(getTableDetailsForDataFetch("meetings_details", refresh));
        userData.put(getTableDetailsForDataFetch("meetings_schedule", refresh));
        userData.put(getTableDetailsForDataFetch("meetings_participants", refresh));
        userData.put(getTableDetailsForDataFetch("meetings_agenda", refresh));
        userData.put(getTableDetailsForDataFetch("meetings_minutes", refresh));
        StringRequest strReq = new StringRequest(Request.Method.POST,  url, new com.android.volley.Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                System.out.println("getTableDataFromServer response: " + response);
                JSONObject responseObj;
                try {
                    // A body that is not JSON only dismisses the dialog and returns, with no
                    // reload and no message.
                    responseObj = new JSONObject(response);
                    int total = 1;
                    System.out.println("total:"+total);
                    System.out.println("oneObject:"+responseObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    return;
                }
                try {
                    // The success flag is the "success" string in the first object of the
                    // "success" array; anything other than "1" counts as nothing to update.
                    String checkSuccess = responseObj.getJSONArray("success").getJSONObject(0).getString("success");
                    System.out.println("success: "+checkSuccess);
                    DBController controller = new DBController(getApplicationContext());
                    if (checkSuccess.equals("1")){
                        System.out.println("Success Loading");
                        // Rows are counted across all five arrays, for example 3+0+5+0+0 = 8. Any
                        // total above zero inserts all five arrays, empty ones included. A total
                        // of zero inserts nothing and skips the reload, leaving the list as drawn.
                        int data_count = responseObj.getJSONArray("meetings_details").length()+
                                            responseObj.getJSONArray("meetings_schedule").length()+
                                            responseObj.getJSONArray("meetings_participants").length()+
                                            responseObj.getJSONArray("meetings_agenda").length()+
                                            responseObj.getJSONArray("meetings_minutes").length()
                                ;
                        if (data_count>0) {
                            System.out.println("json: count greater than zero:");
                            controller.insertTableDataFromServer("meetings_details", responseObj.getJSONArray("meetings_details"));
                            controller.insertTableDataFromServer("meetings_schedule", responseObj.getJSONArray("meetings_schedule"));
                            controller.insertTableDataFromServer("meetings_participants", responseObj.getJSONArray("meetings_participants"));
                            controller.insertTableDataFromServer("meetings_agenda", responseObj.getJSONArray("meetings_agenda"));
                            controller.insertTableDataFromServer("meetings_minutes", responseObj.getJSONArray("meetings_minutes"));
                            // The list is rebuilt from the database only after all five inserts,
                            // so it reflects the newly stored rows.
                            loadFields();
                            progressDialog.dismiss();
                            System.out.println("After Loading download_progress_bar");
                        }
                    }else{
                        System.out.println("Not Loaded");
                        Toast.makeText(getApplicationContext(), "പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല", Toast.LENGTH_LONG).show();
                        // When the server reports nothing to update, a toast is shown and the list
                        // is redrawn from local data.
                        loadFields();
                    }
                    System.out.println("after Data insertTableDataFromServer *************** ");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Could not read the server response.", Toast.LENGTH_LONG).show();
                    loadFields();
                }
                // This final dismiss covers every path that reaches it, including the zero-count
                // case, which does not dismiss inside its branch.
                progressDialog.dismiss();
            }
        },
        new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // The dialog is dismissed before anything else, so no error path leaves the screen
                // blocked.
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:"+error);
                NetworkResponse networkResponse = error.networkResponse;
                // The body of a server error is decoded with the charset from the response
                // headers, falling back to UTF-8, and is only logged; the same connection toast is
                // shown for every error.
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data,
                                HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:"+res);
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)" ,Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("getTableDataFromServer userData:"+userData.toString());
                params.put("userData",userData.toString());
                params.put("mobile",mobile);
                return params;
            }
        };
        // A 500000 ms timeout, with Volley's default retry count and backoff.
        strReq.setRetryPolicy(new DefaultRetryPolicy(500000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,  DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is added to MyCommand, which is then told to run it.
        myCommand.add(strReq);
        myCommand.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // The up arrow opens HomeActivity with an empty "target" extra and reports the item as
        // handled; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("target","");
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Shows a fixed instruction text in a dialog that can only be closed with its OK button.
     */
    private void popUpShowInstructions(){
        AlertDialog alertDialog1 = new AlertDialog.Builder(
                MeetingsList.this).create();
        alertDialog1.setTitle("നിർദ്ദേശങ്ങൾ");
        String instructions = "താങ്കളുടെ ശാഖയിൽ വരി ചേർക്കുന്ന ആളുകളുടെ വിവരങ്ങൾ  റെസീപ്റ്റ് ൽ നോക്കി ആപ്പിലേക്ക് നൽകിയാൽ മതി.\n\nപഴയ വരിക്കാരുടെ സബ്സ്ക്രിപ്ഷൻ നമ്പർ, അല്ലെങ്കിൽ അവരുടെ മൊബെയിൽ നമ്പർ നൽകിയാൽ അവരുടെ വിവരങ്ങൾ ആപ്പിൽ ലഭ്യമാകും, പ്രത്യേകം ടൈപ്പ് ചെയ്യേണ്ടതില്ല. അതിനായി പഴയത് പുതുക്കുക ഈന്ന ഓപ്\u200cഷൻ  ഉപയോഗിക്കുക.\n\nപഴയ വരിക്കാരുടെ അവരുടെ വിലാസം മാറ്റണമെങ്കിൽ ചെയ്യാവുന്നതാണ്.\n\nമുഴുവൻ വരിക്കാരുടെയും വിവരങ്ങൾ നൽകിയ ശേഷം മണ്ഡലം കമ്മിറ്റിക്ക് കൗണ്ടർ ഫോയിലും ക്യാഷും ഏല്പിക്കേണ്ടതാണ്. ആപ്പിൽ കാണിക്കുന്ന അത്രയും തുക അടക്കേണ്ടതായിരിക്കും.\n\nമണ്ഡലം കമ്മിറ്റിക്ക് സമർപ്പിക്കുന്ന സമയത്തു  ആപ്പിൽ ആരെയും ചേർക്കാൻ വിട്ടു പോയിട്ടില്ല എന്ന് ഉറപ്പാക്കേണ്ടതാണ്.";
        alertDialog1.setMessage(instructions);
        alertDialog1.setCancelable(false);
        alertDialog1.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog1.show();
    }
    /**
     * The superclass is not called, so back does not finish this activity. It starts HomeActivity
     * with an empty "target" extra instead.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("target","");
        startActivity(intent);
    }
    /**
     * Returns true without inflating a menu, so the toolbar has no menu items; the up arrow is
     * still handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
