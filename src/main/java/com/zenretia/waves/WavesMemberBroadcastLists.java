/*
 * Shows one member's broadcast lists from the local database and lets the user choose a list,
 * enter its member count and upload that row to the server. onCreate reads the launching intent
 * and the single stored my_details row before calling loadFields, because the list adapter and the
 * database queries use those ids. The save button builds a row in saveMemberDetails, and
 * sendBroadcastlistDetailsToServer posts it. On success, the returned rows go into the local table
 * and the screen relaunches itself so both lists reload. The processing flag, memberId and
 * selBroadList are shared between the click handlers and the network callbacks.
 */
package com.zenretia.waves;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.zenretia.AdapterCommon;
import com.zenretia.CommonFunctions;
import com.zenretia.DBController;
import com.zenretia.DividerItemDecoration;
import com.zenretia.MemberListSearchAdapter;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.RecyclerTouchListener;
import com.zenretia.bottomtab.MyProfile;
import com.zenretia.profcon.Institution;
import com.zenretia.profcon.ProfconStudentsListLevel;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WavesMemberBroadcastLists extends AppCompatActivity {

    RecyclerView recycler_view_broadcast_lists;
    private List<WavesBroadcastListItem> wavesBroadcastListItems;
    private AdapterCommon mAdapter_broadcast_list;
    private MenuItem item_action_save;
    private ActionBar toolbar;
    private ImageView image_year, btn_explode_1, btn_explode_2, btn_explode_3, btn_explode_4, profile_pic, image_campus, image_district, image_campus_district, image_course;
    private LinearLayout bar_explode_1, bar_explode_2, bar_explode_3, bar_explode_4;
    private LinearLayout layout_section_1, layout_section_2, layout_section_3, layout_blank_3, layout_section_4, layout_section_5;

    EditText year_end;
    EditText place, pincode, name, age, phone, email, post_office, member_count;
    EditText address, district, campus, courseOther, campus_district, campusOther;
    EditText workAreaOthers, strengthAreaOthers, educationOthers;
    EditText jobOthers, jobCountry, jobDescription, jobState;
    EditText course;
    TextView memberName, memberMobile;
    TextView member_name;
    Spinner memberWing, memberMunicipality, memberThalook, broad_lists;
    RadioGroup gender = null;
    RadioGroup transportation = null;
    RadioGroup fee;
    RelativeLayout profile_pic_layout;
    ProgressDialog progressDialog;
    TextView institution_name, institution_district, institution_place, searcher_subheading;
    TextView no_members_error;
    LinearLayout executive_save_lin;
    Dialog listDialog;
    public ListView list;
    CheckBox chkEnglish = null;
    CheckBox chkTamil = null;
    CheckBox chkMalayalam = null;
    CheckBox chkHindi = null;
    CheckBox chkKannada = null;
    CheckBox chkUrudu = null;
    CheckBox chkArabic = null;
    CommonFunctions commonFunctions;
    MemberListSearchAdapter dataAdapter;
    ArrayAdapter<String> dataAdapterWing, dataAdapterJob, dataAdapterEducation, dataAdapterEduQual, dataAdapterBloodGroup, dataAdapterDistrict, dataAdapterTaluk, dataAdaptermemberCorporation, dataAdapterMunicipality;
    JSONArray tableRowData;
    JSONArray tableInfo, userData;
    DBController dbController;
    MyCommand myCommand;
    Animation animSlideUp, animSlideDown;
    BroadcastListSpinnerAdapter adminSpinnerAdapter;
    /**
     * memberId starts as the intent's memberId, but a tap or long press on a list row overwrites
     * it with that row's member id. Later spinner lookups and new-row saves then use that id.
     */
    String languages = "", strengthArea = "", workArea = "", memberId = "";
    String userId_added = "";
    String selDistrict  = "";
    String selThalook  = "";
    String selMunicipality  = "";
    String selmemberCorporation  = "";
String save = "";
String errorCode = "";
/**
 * Holds "Y" while an upload is in flight, so repeated taps on the save button send only one
 * request. The response and error listeners set it back to "".
 */
String processing = "";
String memberMobilePassed = "", memberNamePassed = "";
    String app_version="1.3.1";
    String legal_flag;
    String mobile;
    /**
     * These defaults apply only when the intent carries no extras. When extras exist, each id is
     * replaced by getStringExtra, which returns null for an absent key.
     */
    String districtId= "9";
    String zoneId= "119";
    String unitId= "441";
    /**
     * user_level comes from the stored my_details row and decides back navigation. The separate
     * userLevel field comes from the intent and decides which query fills the list.
     */
    String user_level= "";
    String user_sublevel= "";
    String wing= "";
    String userId= "";
    String toolbarTittle= "Wisdom Guide";
    String district_id, zone_id, unit_id;
    private static final String TAG1 = "CityList";
    private static final String TAG = "WavesMemberBroadcastLists";
    JSONObject my_details = null, memberData = null;
/**
 * Level passed in by the launching screen. fetchWavesMembersList branches on it, and it is
 * forwarded unchanged when navigating back.
 */
String userLevel = "4";
    String transportationValue = "";
    String genderValue = "";
    private EditText member_details = null;
    ArrayAdapter<String> adapter = null;
    ArrayList<Institution> institutions = null;
    Institution institution;
    Institution institutionSelected;
    /**
     * Set by the spinner listener to the database row for the chosen list. saveMemberDetails reads
     * its id and blist fields, so a list must have been selected before a save.
     */
    WavesBroadcastListItem selBroadList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.waves_member_broad_lists);
        Intent intent = getIntent();
        // The extras are read only when a bundle exists. With no bundle, the hard-coded ids and
        // userLevel "4" stay in place.
        if (intent.getExtras() != null) {
            unitId = intent.getStringExtra("unitId");
            districtId = intent.getStringExtra("districtId");
            zoneId = intent.getStringExtra("zoneId");
            userLevel = intent.getStringExtra("userLevel");
            memberId = intent.getStringExtra("memberId");
            memberMobilePassed = intent.getStringExtra("memberMobile");
            memberNamePassed = intent.getStringExtra("memberName");
        }
        System.out.println(" WavesMemberBroadcastLists user_level passed: "+userLevel);
        System.out.println("districtId passed: "+districtId);
        System.out.println("zoneId passed: "+zoneId);
        System.out.println("unitId passed: "+unitId);
        System.out.println("memberId passed: "+memberId);

        // These values are reset before the database read, so a missing or empty my_details row
        // leaves every id as "0" and legal_flag as "N".
        userId= ""; legal_flag= "N"; mobile= ""; district_id= "0"; zone_id= "0"; unit_id= "0"; user_level= "0"; user_sublevel= "0"; wing= "";
        commonFunctions = new CommonFunctions(getApplicationContext());
        dbController = new DBController(this);
        try {
            // The "1=1" condition takes whatever single row the table holds. If a key is absent,
            // getString throws and the remaining fields keep their reset values.
            my_details = dbController.getTableDataSingleRow( "my_details","1=1");
            if(my_details.length() >0 ) {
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

        //Setting the toolbar with Title
        toolbarTittle = "Broadcast Lists";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Application Version
        try{
            // The installed package's versionName replaces the fallback "1.3.1" and is sent with
            // every upload.
            PackageInfo pinfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            app_version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //Application Version Codes ends here
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // Publishes this activity through a static field. onDestroy clears it only while it still
        // points here.
        MyProfile.context = this;
        // Must run after my_details is loaded, because the list adapter is built with that row.
        loadFields();

        executive_save_lin = (LinearLayout) findViewById(R.id.executive_save_lin);
        executive_save_lin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    // A save is refused if the selected spinner label equals the fixed text
                    // checked here, or if the count field is empty. A toast explains which one.
                    String broad_listsLabel = broad_lists.getSelectedItem().toString();
                    if(broad_listsLabel.equals("-ലിസ്റ്റ്-")){
                        Toast.makeText(getApplicationContext(), "ലിസ്റ്റ് സെലക്ട് ചെയ്യുക.", Toast.LENGTH_LONG).show();
                    }else if(member_count.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(), "മെമ്പർമാരുടെ എണ്ണവും എഴുതുക.", Toast.LENGTH_LONG).show();
                    }else {
                        // The processing guard stops a second upload while the first is still
                        // pending. saveMemberDetails is passed "N", which becomes the row's
                        // delFlag.
                        if (!processing.equals("Y")) {
                            processing = "Y";
                            saveMemberDetails("N");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void loadFields() {

        member_count = (EditText) findViewById(R.id.member_count);
        broad_lists = (Spinner) findViewById(R.id.broad_lists);
        no_members_error = (TextView) findViewById(R.id.no_members_error);
        memberMobile = (TextView) findViewById(R.id.memberMobile);
        memberName = (TextView) findViewById(R.id.memberName);
        memberName.setText(memberNamePassed);
        memberMobile.setText(memberMobilePassed);

        //broadcast Lists

        recycler_view_broadcast_lists = (RecyclerView) findViewById(R.id.recycler_view_broadcast_lists);
        wavesBroadcastListItems = new ArrayList<WavesBroadcastListItem>();
        // The adapter runs in its "waves_broadcast_list" mode and is given the same list object
        // that the touch listener indexes and that fetchWavesMembersList refills in place.
        mAdapter_broadcast_list = new AdapterCommon(getApplicationContext(), my_details, userLevel,"waves_broadcast_list");
        mAdapter_broadcast_list.setWavesBroadcastListItems(wavesBroadcastListItems);
        loadBroadcastsList(mAdapter_broadcast_list, recycler_view_broadcast_lists, wavesBroadcastListItems);
        // The list is filled using userLevel from the intent, not user_level from my_details.
        fetchWavesMembersList( mAdapter_broadcast_list, wavesBroadcastListItems,userLevel,districtId,zoneId,unitId);

        // broadcastlist spinner
        ArrayList<WavesBroadcastListItem> spinnerList = new ArrayList<WavesBroadcastListItem>();
        try {
            // The spinner entries are the stored broadcast lists for memberId. On a JSONException
            // the empty list created above is used.
            spinnerList = dbController.getBroadcastListForSpinner(memberId,"","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adminSpinnerAdapter = new BroadcastListSpinnerAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, spinnerList);
        adminSpinnerAdapter.setDropDownViewResource(R.layout.spinner_layout);
        broad_lists.setAdapter(adminSpinnerAdapter);
        // Spinner reports its initial selection through this callback as well, so selBroadList
        // gets a value once the adapter has at least one entry.
        broad_lists.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selBroadList = adminSpinnerAdapter.getItem(position);
                String bloc_id = selBroadList.getId();
                String admin_student_main_id = selBroadList.getBlist_id();
                System.out.println("in adapter : position:" + position + "id: " + id);
                System.out.println("Selected broad_id :" + bloc_id + "blist_id: " + admin_student_main_id);

                System.out.println("Name: " + selBroadList.getBlist_name());
                ArrayList<WavesBroadcastListItem> spinnerList = new ArrayList<WavesBroadcastListItem>();
                try {
                    // The chosen entry is looked up again by memberId, blist_id and id. This loads
                    // its stored member count, which is copied into the count field so an unedited
                    // save sends the existing value back.
                    selBroadList= dbController.getBroadcastListForAlistId(memberId,admin_student_main_id,bloc_id);
                    member_count.setText(selBroadList.getBlist_members_count());
                    System.out.println("Selected member_count:" + selBroadList.getBlist_members_count());
                    System.out.println("getBlist_name:" + selBroadList.getBlist_name());
                    System.out.println("member_count:" + selBroadList.getBlist_name());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        //broadcastlist spinner ends here
    } //Load fields finish

    private void loadBroadcastsList(AdapterCommon mAdapter, RecyclerView recyclerView, List<WavesBroadcastListItem> wavesBroadcastListItems) {

        //Broadcasts List
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // The touch listener maps gestures to adapter positions. Only tap and long press change
        // state; the swipes only log.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.OnTouchActionListener() {

            @Override
            public void onClick(View view, final int position) {
                System.out.println("onClick line 96 ...:" + position);
                // A negative position means the touch did not land on a row, so nothing is opened.
                if(position >= 0) {
                    WavesBroadcastListItem member = wavesBroadcastListItems.get(position);
                    System.out.println(" member.getName() : "+ member.getMemberName());
                    // The tapped row's member id replaces memberId before it is forwarded. The
                    // name and mobile sent along are still the ones this screen received, not the
                    // tapped row's.
                    memberId = member.getMember_id();
                    Intent intent = new Intent(getApplicationContext(), BroadcastUnitMemberPage.class);
                    // CLEAR_TOP is added to the existing flags so any activities above an earlier
                    // BroadcastUnitMemberPage are removed. The level is fixed at "4" whatever
                    // level this screen had.
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("userLevel","4");
                    intent.putExtra("memberId",memberId);
                    intent.putExtra("unitId",unitId);
                    intent.putExtra("zoneId",zoneId);
                    intent.putExtra("districtId",districtId);
                    intent.putExtra("memberName",memberNamePassed);
                    intent.putExtra("memberMobile",memberMobilePassed);
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:" + position);
                    // A long press only changes memberId, which later spinner lookups and new-row
                    // saves use for member_id. There is no position check here, unlike in onClick.
                    WavesBroadcastListItem member = wavesBroadcastListItems.get(position);
                    System.out.println(" member.getName() : "+ member.getMemberName());
                    memberId = member.getMember_id();
            }

            @Override
            public void onRightSwipe(View view, int position) {

                System.out.println("onRightSwipe line 102 ...:" + position);
                if(position >= 0) {
                    // A right swipe reads the row and logs its name; it changes no state.
                    WavesBroadcastListItem meetingParticipant = wavesBroadcastListItems.get(position);
                    System.out.println(" meetingParticipant.getMember_name() : " + meetingParticipant.getMemberName());

                }
            }

            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:" + position);
            }
        }));

    }

    /**
     * The user_level parameter hides the field of the same name. The caller passes the intent's
     * userLevel, and the other ids are also the intent values.
     */
    private void fetchWavesMembersList(AdapterCommon mAdapter, List<WavesBroadcastListItem> wavesBroadcastListItems, String user_level,String district_id,String zone_id,String unit_id) {

        ArrayList<WavesBroadcastListItem> wordList = new ArrayList<WavesBroadcastListItem>();

        try {
            // Levels "5" and "4" filter by unit id, "3" by zone id and "2" by district id. Any
            // other level leaves wordList empty. For example, level "3" with zone "12" calls the
            // query with ("", "", "12", "", " "). Levels 3 and 2 pass a single space as the last
            // argument, while 4 and 5 pass an empty string.
            if (user_level.equals("5")) {
                wordList = dbController.getWavesBroadcastsLists( memberId, "", "", "", unit_id,"");
            }
            if (user_level.equals("4")) {
                wordList = dbController.getWavesBroadcastsLists(memberId, "", "","" ,unit_id,"");
            }
            if (user_level.equals("3")) {
                wordList = dbController.getWavesBroadcastsLists( memberId, "", "",zone_id,"", " ");
            }
            if (user_level.equals("2")) {
                wordList = dbController.getWavesBroadcastsLists( memberId, "", district_id,"","", " ");
            }
            System.out.println("wordList size: " +  wordList.size());
            // The no-members text is only ever hidden here, and only when rows were found.
            if( wordList.size() > 0 ) {
                System.out.println("WavesMember list size is zero : " );
                no_members_error.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The shared list is cleared and refilled in place rather than replaced, because the
        // adapter and the touch handlers hold this same object. This also runs after an exception,
        // so a failed query shows an empty list.
        wavesBroadcastListItems.clear();
        wavesBroadcastListItems.addAll(wordList);
        mAdapter.notifyDataSetChanged();
    }

    // ********** Submit Member Details *****************************

    private void saveMemberDetails(String delFlag) throws JSONException {
        // Builds one row for the wisdom_waves_broad_lists table and hands it to the upload.
        // delFlag is copied into the row as given.
        String memberCountInList = "", broad_id = "";
        memberCountInList = member_count.getText().toString();
        broad_id = selBroadList.getId();
        System.out.println("saveMemberDetails member_count_inlist: "+memberCountInList);
        System.out.println("broad_id: "+broad_id);
        JSONObject o = new JSONObject();

        // An empty id marks a list with no stored row yet. It is sent with id "0" and the screen's
        // own district, unit, zone and member ids. Otherwise the stored row's id and its own
        // location and member ids are sent, for example id "27" with that row's district.
        if (broad_id.equals("")) {
            o.put("id", "0");
            o.put("district_id", districtId);
            o.put("unit_id", unitId);
            o.put("zone_id", zoneId);
            o.put("member_id", memberId);
        } else {
            o.put("id", broad_id);
            try{
                o.put("district_id", selBroadList.getDistrict_id());
                o.put("unit_id", selBroadList.getUnit_id());
                o.put("zone_id", selBroadList.getZone_id());
                o.put("member_id", selBroadList.getMember_id());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        o.put("delFlag", delFlag);
        // created_at is the device's local time when the row was built, formatted by getDateTime.
        o.put("created_at", getDateTime());

        o.put("blist_id", selBroadList.getBlist_id());
        o.put("blist_name", selBroadList.getBlist_name());
        o.put("blist_description", selBroadList.getBlist_description());
        // The count is sent exactly as typed. The click handler only checks that it is not empty.
        o.put("blist_members_count",memberCountInList);

        sendBroadcastlistDetailsToServer("wisdom_waves_broad_lists", o, "N");
    }

    private void sendBroadcastlistDetailsToServer(final String table, final JSONObject newRowData, final String operation) throws JSONException {
        System.out.println("sendBroadcastlistDetailsToServer table: " + table);
        System.out.println("operation: " + operation);
        // A new MyCommand and a new progress dialog are created on each call. The dialog can be
        // cancelled by the user while the request is still running.
        myCommand = new MyCommand<Object>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // This second style call is the one in effect, so the dialog shows a spinner and the max
        // and progress values are not displayed.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        dbController.getTableDataSingleField( "parameters", "value", " name='URL' ");
        final String URL = "https://api.example/"+"wisdom_waves/sendNewlyAddedRowWisdomWaves.php";
        JSONArray newRowArray = new JSONArray();

        newRowArray.put(newRowData);
        // The payload is one JSON array holding one object with the user's id, mobile, table name
        // and app version. The new row is wrapped in its own one-element array under newRowData.
        JSONObject userDataObject = new JSONObject();
        userDataObject.put("userId", userId);
        userDataObject.put("mobile", mobile);
        userDataObject.put("table", table);
        userDataObject.put("app_version", app_version);
        userDataObject.put("newRowData", newRowArray);
        // Kept in a field because getParams is called later by the request, when it builds the
        // POST body.
        userData = new JSONArray();
        userData.put(userDataObject);

        StringRequest strRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("sendBroadcastlistDetailsToServer response from API:" + response);
                        JSONObject json;
                        try {
                            json = new JSONObject(response);
                            // An empty JSON object skips all handling; only the dialog is
                            // dismissed and processing cleared.
                            final int total = json.length();
                            System.out.println("total:" + total);
                            if (json.length()  > 0) {
                                try {
                                    // The expected shape is a "success" array whose first object
                                    // has success, errorCode and id. A missing key throws into the
                                    // inner catch, which clears processing and dismisses the dialog.
                                    JSONArray jsonArraySuccess = json.getJSONArray("success");
                                    JSONObject jsonSuccess = jsonArraySuccess.getJSONObject(0);
                                    String successFlag = jsonSuccess.getString("success");
                                    String errorCode = jsonSuccess.getString("errorCode");
                                    jsonSuccess.getString("id");
                                    System.out.println("success: " + successFlag);
// Cleared before the success check, so the user can retry after a rejection as well as after a
// success.
processing = "";
                                    if (successFlag.equals("1") ) {
                                        Toast.makeText(getApplicationContext(), "വിവരങ്ങൾ സേവ് ചെയ്\u200cതു.", Toast.LENGTH_LONG).show();
                                        // A new controller on the application context writes the
                                        // rows the server sends back under the table's name. If
                                        // that key is missing, getJSONArray throws into the inner
                                        // catch and the relaunch below is skipped.
                                        dbController = new DBController(getApplicationContext());
                                        //get the updated data from server response
                                        JSONArray jsonArrayTableData = json.getJSONArray(table);
                                        if (jsonArrayTableData.length() > 0) {
                                            System.out.println("json: jsonArrayTableData:" + jsonArrayTableData);
                                            dbController.insertTableDataFromServerNoSyncStatus(table, jsonArrayTableData);
                                        }

                                        progressDialog.dismiss();
                                        // The screen relaunches with the same ids, name and
                                        // mobile, and userLevel fixed at "4", so both lists reload
                                        // from the updated local table.
                                        Intent intent = new Intent(getApplicationContext(), WavesMemberBroadcastLists.class);
                                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("userLevel","4");
                                        intent.putExtra("memberId",memberId);
                                        intent.putExtra("districtId",districtId);
                                        intent.putExtra("zoneId",zoneId);
                                        intent.putExtra("unitId",unitId);
                                        intent.putExtra("memberName",memberNamePassed);
                                        intent.putExtra("memberMobile",memberMobilePassed);
                                        startActivity(intent);
                                    }else {
                                        System.out.println("Not Submitted");
                                        // A rejection's errorCode is turned into a user message
                                        // through a lookup in the local database, and that message
                                        // is shown as a toast.
                                        String errorMessageForErrorCodes = dbController.getErrorMessageForErrorCodes(errorCode);
                                        Toast.makeText(getApplicationContext(), errorMessageForErrorCodes, Toast.LENGTH_LONG).show();
                                        progressDialog.dismiss();
                                    }
                                    System.out.println("after OTP ******************************************* 490*********** ");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    processing = "";
                                    progressDialog.dismiss();
                                }
                            } else {
                                processing = "";
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure dismisses the dialog and clears processing, which allows
                // another tap to retry.
                progressDialog.dismiss();
                processing = "";
                System.out.println("in login line 538..in if..error:" + error);
                //here if there is a server error
                NetworkResponse networkResponse = error.networkResponse;
                // For a server error with a body, the body is decoded using the charset from the
                // response headers, falling back to UTF-8. It is parsed as JSON only to log it.
                // The same connection toast follows for every error type.
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + res);
                        new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("sendBroadcastlistDetailsToServer userData:" + userData.toString());
                // The whole payload travels as one form field named userData holding the
                // serialized JSON array.
                params.put("userData", userData.toString());
                return params;
            }
        };
        // Each attempt may wait 500000 ms, which is 500 seconds, using Volley's default retry
        // count and backoff multiplier.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued on MyCommand first and then execute is called.
        myCommand.add(strRequest);
        myCommand.execute();
    }

    private String getDateTime() {
        // Produces text in the pattern yyyy-MM-dd HH:mm:ss on a 24-hour clock, using the device's
        // default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Shows the items as a dialog list and writes the chosen string into the given field. which is
     * the index of the tapped entry in items.
     */
    private void popUpshow(final EditText et, String stringTitle, final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(stringTitle);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedItem = items[which];
                System.out.println("Selected Item: " + selectedItem);
                et.setText(selectedItem);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent profconStudent = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);
            // At level "5" in the stored profile the screen just closes. Otherwise it opens the
            // level list screen with the intent-provided level and ids, and CLEAR_TOP removes
            // screens stacked above it.
            if (user_level.equals("5")) { finish(); }else {
                Intent intent = new Intent(getApplicationContext(), WavesMembersListLevel.class);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("userLevel", userLevel);
                intent.putExtra("unitId", unitId);
                intent.putExtra("zoneId", zoneId);
                intent.putExtra("districtId", districtId);
                startActivity(intent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        Intent profconStudent = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);
        // Repeats the Up-button routing. super is not called, so the default back action never
        // runs on its own here.
        if (user_level.equals("5")) { finish(); }else {
            Intent intent = new Intent(getApplicationContext(), WavesMembersListLevel.class);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("userLevel", userLevel);
            intent.putExtra("unitId", unitId);
            intent.putExtra("zoneId", zoneId);
            intent.putExtra("districtId", districtId);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points here, so a newer instance that
        // set it, for example after a relaunch, keeps its value.
        if (MyProfile.context == this) {
            MyProfile.context = null;
        }
        super.onDestroy();
    }
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces the contents of frame_container and records the change on the back stack, with
        // no name.
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
