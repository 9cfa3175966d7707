package com.zenretia.meetings;

import android.Manifest;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.zenretia.AdapterCommon;
import com.zenretia.CommonFunctions;
import com.zenretia.Config;
import com.zenretia.DBController;
import com.zenretia.DividerItemDecoration;
import com.zenretia.GalleryAdapter;
import com.zenretia.Image;
import com.zenretia.Member;
import com.zenretia.MemberListSearchAdapter;
import com.zenretia.MyCommand;
import com.zenretia.NerpathamForm;
import com.zenretia.NerpathamSubscriber;
import com.zenretia.R;
import com.zenretia.RecyclerTouchListener;
import com.zenretia.bottomtab.MyProfile;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener, but onRefresh only stops the spinner, so
 * pulling the list down never reloads anything.
 */
public class SpecialMeetingParticipantListLevelGlide extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = SpecialMeetingParticipantListLevelGlide.class.getSimpleName();
    private static final String TAG1 = "CityList";
    private RecyclerView recyclerView;
    private static final String endpoint = "https://api.androidhive.info/json/glide.json";
    DBController dbController ;
    String institutions = "",palli_fecilities = "";
    SwipeRefreshLayout mSwipeRefreshLayout;
    DatePickerDialog dialog;
    String wing_selected="1",formGenerate="Y",id="",nerpatham_id="";
    String toolbarTittle = "Wisdom Guide";
    private ActionBar toolbar;
    CommonFunctions commonFunctions;
    /**
     * my_details is the signed-in user's profile row, read once in onCreate. It is passed to the
     * adapter and read again by getNerpathamDataForRenewFromServer and
     * fetchNerpathamSubscribersList. It stays null if the database lookup throws before returning.
     */
    JSONObject my_details = null,memberData = null;
    /**
     * Replaced in onCreate by the installed package's versionName and sent as app_version with
     * every request, so this literal is only used when the package lookup fails.
     */
    String app_version = "0.9.2";
    String errorCode = "" ,status = "",status_desc ="";
    String update_permission ="";
    /**
     * These are the scope of the screen: which level it shows and which district, zone, unit and
     * meeting it filters on. onCreate overwrites all five together whenever the intent carries any
     * extras, and getStringExtra gives null for a key that is absent.
     */
    String userLevel = "4",districtId = "9",zoneId = "119",unitId = "441",meetingId = "1";
    /**
     * These are the signed-in user's own profile values, separate from the screen scope above.
     * user_level is compared with userLevel to decide whether to download in onCreate, and it
     * decides how the back and home actions behave.
     */
    String userId,mobile,district_id,zone_id,unit_id,user_level,user_sublevel,url;
    String wing;
    Animation animSlideDown;
    Animation animSlideUp;
    TextView level_name_heading,level_name,level_list_heading,count_total,count_notRespond,count_present,count_absent;
    TextView add_exec_membre_heading,executive_zone_name_text,count_notRespond_heading;
    LinearLayout linear_add_member,reports_linear,election_details_filled;
    private LinearLayout executive_list_status_lin;
    LinearLayout linear_add_new,linear_renew,linear_add_images,presiding_officers_edit;
    RelativeLayout election_details_1,election_details_2;
    public ListView list;
    ImageView image_add_member,image_executive_position,image_executive_department,image_exec_unit_member_list,image_executive_save;
    ImageView image_add_executive,image_renew,image_add_new;
    TextView zonal_admin_name_recieved;
    TextView executive_unit_name,no_members_error;
    TextView executive_member_details,executive_member_position,executive_member_department,executive_wing;
    TextView new_count,renew_count,member_count;
    TextView exec_list_heading,nerpatham_total_members,nerpatham_total_amount,renew_member_details,renew_member_details_heading;
    TextView pres_student,pres_women,pres_youth;
    TextView send_time;
    TextView textview;
    CheckBox chkSign;
    CardView executive_unit_add_new_member;
    ScrollView main_scroll_view;
    LinearLayout.LayoutParams layoutparams,layoutparamsLinear,layoutparamsText;
    MemberListSearchAdapter dataAdapter;
    JSONArray wordList,wordListData;
    /**
     * Choices for the attendance dialog. markPreAttendancePopup depends on their order: index 0
     * submits P, index 1 submits A, index 2 places a call and index 3 only shows a toast.
     */
    String[] types = { "\u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d15\u0d4d\u0d15\u0d41\u0d02","പങ്കെടുക്കില്ല","Phone Call","Cancel"};
    /**
     * A row tap writes selectedParticipantId before opening the attendance dialog, and
     * markAttendanceToServer reads it to find the stored row, so that order has to hold.
     */
    String selectedParticipantId = "",present= "",processing ="";
    Uri selectedImageUri;
    AutoCompleteTextView pres_off_wisdom,pres_off_youth,pres_off_women,pres_off_students;
    TextView search_error ;
    EditText search_number;
    AlertDialog alertDialog;
    /**
     * member_details_renew holds the JSON text of a member to hand to NerpathamForm. A successful
     * lookup or a pick from the member list fills it. It is never cleared, so a value left by an
     * earlier lookup still lets the proceed button in the search dialog go through.
     */
    String search_number_text="",member_details_renew ="";
    TextView subscriber_details;
    private ArrayList<Image> images;
    Uri imageUri;
    /**
     * Choices for popUpshowEditDelete. Their indexes map to edit (0), delete confirmation (1),
     * call (2) and the address popup (3).
     */
    String[] types1 = { "Edit", "Delete", "Call", "Address"  };
    JSONObject nerpatham_member = null ;
    String nerpatham_member_details = "" ;
    String legal_flag ;
    long totalSize = 0;
    int PICK_IMAGE = 1,PICK_Camera_IMAGE = 2;
    MyCommand myCommand;
    ProgressDialog progressDialog;
    JSONArray userData;
    String memberId = "";
    private AdapterCommon mAdapter_special_meeting_summery;
    private RecyclerView recycler_view_special_meeting_level;
    /**
     * This is the backing list for the participant RecyclerView. The same object is handed to the
     * adapter and captured by the row touch listener. fetchSpecialMeetingsParticipants refreshes
     * it in place with clear and addAll, so every holder sees the new rows and the touch
     * listener's positions match what is shown.
     */
    private List<MeetingParticipant> meetingParticipantList;
    JSONArray tableRowData;
    String positionString = "",departmentsString = "";
    /**
     * popUpshow sets position as a 1-based index of the chosen item, so the first item gives 1.
     * Zero means nothing has been chosen yet.
     */
    int position = 0 ,department = 0;
    /**
     * Choices for popUpshowDeleteConform. Only index 0 goes on to saveMemberDetails with delFlag
     * Y; index 1 just closes the dialog.
     */
    String[] deleteTypes = { "ചെയ്യണം", "ചെയ്യണ്ട"};
    private EditText member_details= null;
    private GalleryAdapter mAdapter;
    Member member;
    Dialog listDialog;
    ArrayAdapter<String> adapter=null;
    ArrayList<Member> memberList=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_meeting_participant_list_level);
        Intent intent = getIntent();
        // When there are no extras the defaults declared above stay in place. When any extra is
        // present, all five scope values are taken from the intent.
        if (intent.getExtras() != null) {
            unitId = intent.getStringExtra("unitId");
            districtId = intent.getStringExtra("districtId");
            zoneId = intent.getStringExtra("zoneId");
            userLevel = intent.getStringExtra("userLevel");
            meetingId = intent.getStringExtra("meetingId");
        }
        System.out.println(" SpecialMeetingParticipantListLevelGlide user_level passed: "+userLevel );
        System.out.println("districtId passed: "+districtId );
        System.out.println("zoneId passed: "+zoneId );
        System.out.println("unitId passed: "+unitId );
        System.out.println("meetingId passed: "+meetingId );
        // The profile fields are reset before reading the database. If the row is empty or
        // getString throws part-way through, the fields not yet read keep these values, so
        // user_level stays "0" and the level-gated download below is skipped unless the screen
        // level is also "0".
        userId = "" ;legal_flag = "N" ;mobile = "" ;district_id = "0";zone_id="0";unit_id="0";user_level = "0" ;user_sublevel = "0" ;wing = "";
        dbController = new DBController(this);
        try {
            // The condition 1=1 matches every row, so the first row of my_details is taken. The
            // org.json getString throws on a missing key, which skips all the assignments after
            // that point.
            my_details =  dbController.getTableDataSingleRow("my_details","1=1");
            if(my_details.length() > 0){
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
        System.out.println("MyProfile user_level: "+user_level);
        System.out.println("MyProfile userId: "+userId);


        commonFunctions = new CommonFunctions(getApplicationContext());

        // The installed package's versionName replaces the literal default. If the package cannot
        // be found, the default set at the field stays.
        try {
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            app_version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The Malayalam title below replaces the English default of toolbarTittle before it is
        // applied to the action bar.
        toolbarTittle = "\u0d2f\u0d42\u0d24\u0d4d\u0d24\u0d4d \u0d15\u0d4b\u0d7a\u0d15\u0d4d\u0d32\u0d47\u0d35\u0d4d";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_consol_unit);
        // Registering this activity as the listener is what routes the pull gesture to onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Stores this activity in a static field of MyProfile.
        MyProfile.context = this;
        // loadFieldsGlide has to run before refreshData. The download's success handler writes
        // into the adapter, the list and the count views that loadFieldsGlide creates and binds.
        loadFieldsGlide();


        // The server download runs only when the signed-in user's level equals the screen level.
        // For example, a unit user (user_level "4") opening a level "4" screen downloads. A
        // district user (user_level "2") who drills into a level "4" screen sees only the local
        // rows loaded by loadFieldsGlide.
        if(user_level.equals(userLevel)){
            refreshData();
        }

        // Sets the shared Config flag to "Y" whenever it holds any other value.
        if(!Config.nerpatham_instruction_show.equals("Y")){
            Config.nerpatham_instruction_show = "Y" ;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 10000);

    }


    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Wraps getTableDataFromServer. A JSONException thrown while building the request body is only
     * printed, and no request is queued.
     */
    private void refreshData() {

        try {
            getTableDataFromServer();
        }  catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the summary views and creates the adapter in its "meetings_participants_pre" mode,
     * with the user's profile and the screen level. It then wires the RecyclerView, fills it from
     * the local database and computes the counts. Binding comes first because the fetch and
     * summary steps write into no_members_error and the count views.
     */
    private void loadFieldsGlide() {

        level_name_heading = (TextView) findViewById(R.id.level_name_heading);
        level_name = (TextView) findViewById(R.id.level_name);
        level_list_heading = (TextView) findViewById(R.id.level_list_heading);
        count_total = (TextView) findViewById(R.id.count_total);
        count_notRespond = (TextView) findViewById(R.id.count_notRespond);
        count_present = (TextView) findViewById(R.id.count_present);
        count_absent = (TextView) findViewById(R.id.count_absent);
        no_members_error = (TextView) findViewById(R.id.no_members_error);
        reports_linear = (LinearLayout) findViewById(R.id.reports_linear);

        recycler_view_special_meeting_level = (RecyclerView) findViewById(R.id.recycler_view_special_meeting_level);


        meetingParticipantList = new ArrayList<>();
        // The adapter is built with the application context, and it receives the screen level
        // rather than the user's own level.
        mAdapter_special_meeting_summery = new AdapterCommon(getApplicationContext(),my_details, userLevel,"meetings_participants_pre");
        // The same list object is later captured by the touch listener and refilled in place, so
        // the adapter and the click handling index the same rows.
        mAdapter_special_meeting_summery.setMeetingParticipantList(meetingParticipantList);

        // Setting up the RecyclerView before filling it means the first notifyDataSetChanged
        // reaches an attached adapter.
        loadSpecialMeetingsParticipants(mAdapter_special_meeting_summery,recycler_view_special_meeting_level,meetingParticipantList);
        fetchSpecialMeetingsParticipants(mAdapter_special_meeting_summery,meetingParticipantList,userLevel,districtId,zoneId,unitId);
        loadSummerySection();


        // The report menu opens only on unit-level screens ("4"). Taps on district or zone screens
        // do nothing.
        reports_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userLevel.equals("4")){
                    // The first two entries pick the summary text and the participant-list text,
                    // both shared through WhatsApp. The third entry is Cancel and reaches only the
                    // dismiss in popUpReports.
                    String[] types1 = {"\u0d15\u0d4b\u0d7a\u0d15\u0d4d\u0d32\u0d47\u0d35\u0d4d \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d1f\u0d4d\u0d30\u0d47\u0d37\u0d7b \u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d3e\u0d31\u0d4d\u0d31\u0d38\u0d4d (WhatsApp text)",
                            "\u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d (WhatsApp text)",
                            "Cancel"};
                    popUpReports(types1);
                }
            }
        });

    }

    /**
     * Fills the heading, the place name and four counts for the screen level. Each count is a
     * count(0) over meetings_participants, limited to rows with delFlag 'N' and this meeting_id.
     * For levels 2 and 3, the not-responded, present and absent counts also require user_level to
     * equal that level, but the total does not. For example, on a zone screen the total includes
     * unit-level rows while the three status counts include only user_level '3' rows, so they can
     * add up to less than the total. Other levels leave the views untouched.
     */
    private void loadSummerySection() {

        if(userLevel.equals("2")){

            level_name_heading.setText("\u0d1c\u0d3f\u0d32\u0d4d\u0d32");
            // The ids are concatenated unquoted into the where clause, so they must be numeric
            // text. Only meetingId is quoted.
            level_name.setText(dbController.getTableDataSingleField("districts","name","id="+districtId));

            // attendance_pre holds N, P or A, and each status count below selects one of them.
            count_total.setText(dbController.getTableDataSingleField("meetings_participants","count(0)","delFlag ='N' and meeting_id ='"+meetingId+"' and district_id="+districtId));

            count_notRespond.setText(dbController.getTableDataSingleField("meetings_participants","count(0)","delFlag ='N' and meeting_id ='"+meetingId+"' and attendance_pre = 'N' and user_level = '2' and district_id="+districtId));

            count_present.setText(dbController.getTableDataSingleField("meetings_participants","count(0)","delFlag ='N' and meeting_id ='"+meetingId+"' and attendance_pre = 'P' and user_level = '2' and district_id="+districtId));

            count_absent.setText(dbController.getTableDataSingleField("meetings_participants","count(0)","delFlag ='N' and meeting_id ='"+meetingId+"' and attendance_pre = 'A' and user_level = '2' and district_id="+districtId));

            level_list_heading.setText("\u0d1c\u0d3f\u0d32\u0d4d\u0d32 \u0d38\u0d46\u0d15\u0d4d\u0d30\u0d1f\u0d4d\u0d1f\u0d31\u0d3f\u0d2f\u0d47\u0d31\u0d4d\u0d31\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d35\u0d7c");
        }

        if(userLevel.equals("3")){
            level_name_heading.setText("\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02");
            level_name.setText(dbController.getTableDataSingleField("zones","name","id="+zoneId));

            count_total.setText(dbController.getTableDataSingleField("meetings_participants","count(0)","delFlag ='N' and meeting_id ='"+meetingId+"' and zone_id="+zoneId));

            count_notRespond.setText(dbController.getTableDataSingleField("meetings_participants","count(0)","delFlag ='N' and meeting_id ='"+meetingId+"' and attendance_pre = 'N' and user_level = '3' and zone_id="+zoneId));

            count_present.setText(dbController.getTableDataSingleField("meetings_participants","count(0)","delFlag ='N' and meeting_id ='"+meetingId+"' and attendance_pre = 'P' and user_level = '3' and zone_id="+zoneId));

            count_absent.setText(dbController.getTableDataSingleField("meetings_participants","count(0)","delFlag ='N' and meeting_id ='"+meetingId+"' and attendance_pre = 'A' and user_level = '3' and zone_id="+zoneId));
            level_list_heading.setText("\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d38\u0d46\u0d15\u0d4d\u0d30\u0d1f\u0d4d\u0d1f\u0d31\u0d3f\u0d2f\u0d47\u0d31\u0d4d\u0d31\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d35\u0d7c");
        }

        // At unit level none of the counts filter by user_level, so all participants of the unit's
        // meeting rows are counted alike.
        if(userLevel.equals("4")){
            level_name_heading.setText("\u0d36\u0d3e\u0d16");
            level_name.setText(dbController.getTableDataSingleField("units","name","id="+unitId));
            count_total.setText(dbController.getTableDataSingleField("meetings_participants","count(0)","delFlag ='N' and meeting_id ='"+meetingId+"' and unit_id="+unitId));

            count_notRespond.setText(dbController.getTableDataSingleField("meetings_participants","count(0)","delFlag ='N' and meeting_id ='"+meetingId+"' and attendance_pre = 'N' and unit_id="+unitId));

            count_present.setText(dbController.getTableDataSingleField("meetings_participants","count(0)","delFlag ='N' and meeting_id ='"+meetingId+"' and attendance_pre = 'P' and unit_id="+unitId));

            count_absent.setText(dbController.getTableDataSingleField("meetings_participants","count(0)","delFlag ='N' and meeting_id ='"+meetingId+"' and attendance_pre = 'A' and unit_id="+unitId));
            level_list_heading.setText("\u0d08 \u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d35\u0d7c");
        }
    }

    private void popUpReports(String[] types1) {
        System.out.println("popUpReports");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");
        builder.setItems(types1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected userLevel: "+userLevel);

                 String url = dbController.getTableDataSingleField("parameters","value"," name='URL' ");
                 TextView textview = (TextView) findViewById(R.id.textShatingView);
                String textForSend = "";
                if( which==0){
                try {
                    // The summary text is built for all four scope ids. It is the whole message,
                    // because textForSend starts empty.
                    textForSend = dbController.getSpecialMeetingsSummeryTextSharing(userLevel,districtId,zoneId,unitId);
                    Uri uri;
                    uri = Uri.parse("whatsapp://send?text="+textForSend);
                    Intent sendIntent =new Intent("android.intent.action.VIEW", uri);
                    startActivity(sendIntent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                }else if(which==1){
                    if(userLevel.equals("4")){
                        // The heading is passed into the database helper, which returns the full
                        // message body. If the helper throws, the intent still starts, with an
                        // empty text.
                        String headingForReport, contentForReport="";

                        try {
                            headingForReport = "\u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d24\u0d4d\u0d24\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d";
                            contentForReport = dbController.getSpecialMeetingsParticipantsTextForUnit(unitId,headingForReport);
                            textForSend=textForSend+contentForReport;


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Uri uri;
                        uri = Uri.parse("whatsapp://send?text="+textForSend);
                        Intent sendIntent =new Intent("android.intent.action.VIEW", uri);
                        startActivity(sendIntent);
                    }
                }

                // This dismiss runs for every choice, including Cancel and a choice at a level
                // that sends nothing.
                dialog.dismiss();

            }
        });
        builder.show();

    }

    /**
     * Sets up the participant RecyclerView with a vertical linear layout, default animations and
     * divider lines, then attaches a touch listener. The listener indexes the captured list by
     * adapter position. Click and long click both record the participant id and open the
     * attendance dialog with that participant's mobile number. The swipes only log.
     */
    private void loadSpecialMeetingsParticipants(AdapterCommon mAdapter_special_meeting_summery,RecyclerView recycler_view_special_meeting_level,final List<MeetingParticipant> meetingParticipants) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_special_meeting_level.setLayoutManager(mLayoutManager);
        recycler_view_special_meeting_level.setItemAnimator(new DefaultItemAnimator());
        recycler_view_special_meeting_level.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recycler_view_special_meeting_level.setAdapter(mAdapter_special_meeting_summery);
        // With nested scrolling off, the enclosing scrolling container moves the list together
        // with the summary section.
        recycler_view_special_meeting_level.setNestedScrollingEnabled(false);
        recycler_view_special_meeting_level.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_view_special_meeting_level, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int position) {
                System.out.println("onClick line 96 ...:" + position);
                // Only click and right swipe check that the position is non-negative before
                // indexing the list.
                if (position >= 0) {


                    MeetingParticipant meetingParticipant = meetingParticipants.get(position);
                    System.out.println(" member.getName() : " + meetingParticipant.getMember_name());

                    // This has to be set before the dialog opens, because markAttendanceToServer
                    // reads the field rather than taking a parameter.
                    selectedParticipantId = meetingParticipant.getId();

                    // The mobile number travels with the dialog so its call option can dial this
                    // participant directly.
                    markPreAttendancePopup("പങ്കെടുക്കുമോ എന്ന് രേഖപ്പെടുത്തുക",types,meetingParticipant.getMember_mobile());
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:" + position);
                    MeetingParticipant meetingParticipant = meetingParticipants.get(position);
                    System.out.println(" member.getName() : " + meetingParticipant.getMember_name());

                    selectedParticipantId = meetingParticipant.getId();

                    markPreAttendancePopup("പങ്കെടുക്കുമോ എന്ന് രേഖപ്പെടുത്തുക",types,meetingParticipant.getMember_mobile());
            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:" + position);
                if (position >= 0) {
                    MeetingParticipant meetingParticipant = meetingParticipants.get(position);
                    System.out.println(" meetingParticipant.getMember_name() : " + meetingParticipant.getMember_name());
                }
            }

            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:" + position);
            }
        }));
    }

    /**
     * Reloads participants from the local database for the given scope and fills the shared list
     * in place. Unit level queries by meeting and unit. Zone level adds the zone id and the clause
     * user_level '3'. District level adds the district id and user_level '2'. For any other level
     * the list stays empty and the empty-state text is shown.
     */
    private void fetchSpecialMeetingsParticipants(AdapterCommon mAdapter_special_meeting_summery,List<MeetingParticipant> meetingParticipantList, String userLevel, String districtId, String zoneId, String unitId) {

        // If the query throws, this empty list is what gets copied into the shared list. The
        // empty-state view then keeps whatever visibility it had.
        ArrayList<MeetingParticipant> meetingParticipants = new ArrayList<>();
        try {

            // The argument positions matter: third is meeting id, fourth district, fifth zone,
            // sixth unit, and seventh an extra where clause; empty strings fill the rest.
            if(userLevel.equals("4")){
                meetingParticipants = dbController.getMeetingParticipantsList("","",meetingId,"","",unitId,"");
            }
            if(userLevel.equals("3")){
                meetingParticipants = dbController.getMeetingParticipantsList("","",meetingId,"",zoneId,unitId," and user_level ='3' ");
            }
            if(userLevel.equals("2")){
                meetingParticipants = dbController.getMeetingParticipantsList("","",meetingId,districtId,"",unitId," and user_level ='2' ");
            }

            // Shows the empty-state text for zero rows and hides it again as soon as rows exist.
            if (meetingParticipants.size() <= 0) {
                System.out.println("Member list size is zero : ");
                no_members_error.setVisibility(View.VISIBLE);
            } else {
                no_members_error.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The list is replaced in place rather than reassigned, because the touch listener and the
        // adapter hold this exact object.
        meetingParticipantList.clear();
        meetingParticipantList.addAll(meetingParticipants);
        mAdapter_special_meeting_summery.notifyDataSetChanged();

    }

    /**
     * Handles one choice for the participant stored in selectedParticipantId. Index 0 submits
     * attendance P and index 1 submits A, each through markAttendanceToServer. Index 2 dials the
     * number given here, and index 3 shows a toast without any server call. The dialog closes
     * after every choice.
     */
    private void markPreAttendancePopup(String title, String[] types, final String mobileNumber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: "+types[which]);
                if( which==0){
                    present = "A";
                    try {
                        // The string passed here, not the present field, becomes attendance_pre in
                        // the row that is sent.
                        markAttendanceToServer("P");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if( which==1){
                    present = "P";
                    try {
                        markAttendanceToServer("A");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                 // Mobile 1234567890 becomes 911234567890, which gives the URI tel:+911234567890.
                 if( which==2){
                    final String mnumber;
                    String resid = "";
                    resid ="91";
                    mnumber = resid+mobileNumber;
                    System.out.println("mobileNumber: "+mnumber);
                    // From API 23 on, CALL_PHONE is a runtime permission. If it is missing, the
                    // permission is requested with request code 0 and no call is placed this time,
                    // so the option has to be chosen again once the permission is granted.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG","No Permission");
                            ActivityCompat.requestPermissions(SpecialMeetingParticipantListLevelGlide.this, new String[]{Manifest.permission.CALL_PHONE},0);
                        }else {
                            Log.v("TAG","Permission is granted");
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:+"+mnumber));
                            startActivity(callIntent);
                        }
                    }else {
                        Log.v("TAG","Permission is granted");
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:+"+mnumber));
                        startActivity(callIntent);
                    }
                }
                // Choosing this option records nothing locally or on the server; it only shows the
                // toast.
                if( which==3){
                    present = "L";
                    Toast.makeText(getApplicationContext(), "\u0d05\u0d31\u0d4d\u0d31\u0d7b\u0d21\u0d7b\u0d38\u0d4d \u0d2e\u0d3e\u0d7c\u0d15\u0d4d\u0d15\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();
                }

                dialog.dismiss();

            }
        });
        builder.show();
    }

    /**
     * Builds the sync descriptor for one table: its name, the last local update time from
     * getLastTableUpdatedTime, an empty limit and the app version. getTableDataFromServer sends
     * one descriptor per table.
     */
    private JSONObject getTableDetailsForDataFetch(String tableName) throws JSONException {
        JSONObject object = new JSONObject();
        String lastModTime = dbController.getLastTableUpdatedTime(tableName);
        object.put("table", tableName);
        object.put("lastModTime",lastModTime);
        object.put("limit","");
        object.put("app_version",app_version);
        return object;
    }

    /**
     * Downloads the five meeting tables. It shows a spinner the user cannot cancel, posts the five
     * descriptors with the user's mobile number, and on a success value of "1" writes every
     * returned array to the local database before reloading the list and counts. Every path
     * dismisses the spinner: a parse failure, the end of onResponse, or the error listener.
     * Because of that, setCancelable(false) does not leave the screen blocked after a reply.
     */
    private void getTableDataFromServer() throws JSONException {
        myCommand =  new MyCommand<Object>(SpecialMeetingParticipantListLevelGlide.this);
        progressDialog = new ProgressDialog(SpecialMeetingParticipantListLevelGlide.this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        // The later style call wins, so a spinner is shown and the max and progress values that
        // follow are not displayed.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        url = dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url = "http://192.168.43.233/wisdomOrg/apis/";
        url = "https://server.example/wisdomOrg/";

        // The endpoint path is appended to the base held in url.
        url += "meetings/getMeetingsTablesData.php";
        userData = new JSONArray();
        // The order of the descriptors matches the order in which the response arrays are read and
        // inserted below.
        userData.put(getTableDetailsForDataFetch("meetings_details"));
        userData.put(getTableDetailsForDataFetch("meetings_schedule"));
        userData.put(getTableDetailsForDataFetch("meetings_participants"));
        userData.put(getTableDetailsForDataFetch("meetings_agenda"));
        userData.put(getTableDetailsForDataFetch("meetings_minutes"));
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url ,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONObject oneObject;
                        System.out.println("getTableDataFromServer response: "+response);
                        try {
                            // Parsing json  response
                            oneObject = new JSONObject(response);
                            int total = 1 ;
                            System.out.println("total:" + total);
                            System.out.println("oneObject:" + oneObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            return;
                        }
                        try {

                            // The expected reply is an object whose "success" array holds an
                            // object with success "1", plus one array per table. A missing key
                            // throws and ends up in the toast at the bottom of this handler.
                            JSONArray success = oneObject.getJSONArray("success");
                            JSONObject second = success.getJSONObject(0);
                            String success1 = second.getString("success");
                            System.out.println("success: "+success1);
                            // The inserts use a fresh DBController on the application context,
                            // while the reads after them use the dbController field.
                            DBController db = new DBController(getApplicationContext());
                            if (success1.equals("1")) {
                                System.out.println("Success Loading");

                                JSONArray jsonArrayMeetingsDetails;
                                JSONArray jsonArrayMeetingsSchedule;
                                JSONArray jsonArrayMeetingsParticipants;
                                JSONArray jsonArrayMeetingsAgenda;
                                JSONArray jsonArrayMeetingsMinutes;



                                jsonArrayMeetingsDetails = oneObject.getJSONArray("meetings_details");
                                jsonArrayMeetingsSchedule = oneObject.getJSONArray("meetings_schedule");
                                jsonArrayMeetingsParticipants = oneObject.getJSONArray("meetings_participants");
                                jsonArrayMeetingsAgenda = oneObject.getJSONArray("meetings_agenda");
                                jsonArrayMeetingsMinutes = oneObject.getJSONArray("meetings_minutes");

                               // For example, arrays of length 0, 0, 3, 0 and 0 sum to 3, so all
                               // five inserts run, including the empty ones, and the screen
                               // reloads. A sum of 0 skips the inserts and the reload, and only
                               // the final dismiss runs.
                               int arrayCount = jsonArrayMeetingsDetails.length()+jsonArrayMeetingsSchedule.length()+jsonArrayMeetingsParticipants.length()+
                                                jsonArrayMeetingsAgenda.length()+jsonArrayMeetingsMinutes.length() ;

                                if(arrayCount > 0){
                                    System.out.println("json: count greater than zero:");

                                    // insert all newly downloaded data to database
                                    db.insertTableDataFromServer("meetings_details", jsonArrayMeetingsDetails);
                                    db.insertTableDataFromServer("meetings_schedule", jsonArrayMeetingsSchedule);
                                    db.insertTableDataFromServer("meetings_participants", jsonArrayMeetingsParticipants);
                                    db.insertTableDataFromServer("meetings_agenda", jsonArrayMeetingsAgenda);
                                    db.insertTableDataFromServer("meetings_minutes", jsonArrayMeetingsMinutes);

                                    // The list reload has to come after the inserts so that it
                                    // reads the rows just written.
                                    fetchSpecialMeetingsParticipants(mAdapter_special_meeting_summery,meetingParticipantList,userLevel,districtId,zoneId,unitId);
                                    progressDialog.dismiss();

                                    loadSummerySection();
                                    System.out.println("After Loading download_progress_bar");

                                }
                            } else {
                                System.out.println("Not Loaded");
                                Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                            }
                            System.out.println("after Data insertTableDataFromServer *************** ");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3e\u0d2f\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                        }


                        // This dismiss is reached after the success, not-success and JSON-failure
                        // paths, so the spinner closes whichever branch ran.
                        progressDialog.dismiss();

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                // A ServerError with a body has the body decoded with the header charset,
                // defaulting to utf-8, and parsed only for logging. The toast after it is shown
                // for every kind of error.
                NetworkResponse response = error.networkResponse;
                if(error instanceof ServerError && response != null){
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

                Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)", Toast.LENGTH_LONG).show();
            }
        }) {

            // Volley calls getParams when it builds the POST body, so the body carries whatever
            // userData holds at that moment.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("getTableDataFromServer userData:"+userData.toString());
                params.put("userData",userData.toString());
                params.put("mobile",mobile);
                return params;
            }

        };

        // 500000 ms is 500 s for the first attempt. DefaultRetryPolicy's default of one retry with
        // a backoff multiplier of 1 gives the retry 500000 + 500000 = 1000000 ms.
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        // Adding request to request queue
        myCommand.add(strReq);

        // Execute the command
        myCommand.execute();
    }

    /**
     * Builds the full stored row for the selected participant with attendance_pre replaced, and
     * submits it to the meetings_participants table. The row is looked up by id as the first query
     * argument, and get(0) needs at least one match. An empty result throws
     * IndexOutOfBoundsException, which the JSONException handlers of the callers do not catch.
     */
    private void markAttendanceToServer(String present) throws JSONException {

        // The parameter present hides the field of the same name, so the field's value never
        // reaches this row.
        System.out.println("attendance_pre: "+present);
        System.out.println("selectedParticipantId: "+selectedParticipantId);

        MeetingParticipant meetingParticipant;
        ArrayList<MeetingParticipant> meetingParticipants;
        meetingParticipants = dbController.getMeetingParticipantsList(selectedParticipantId,"","","","","","");
        meetingParticipant = meetingParticipants.get(0);

        JSONObject object = new JSONObject();
        object.put("id",selectedParticipantId);
        object.put("meeting_id", meetingParticipant.getMeeting_id());
        // Both timestamps are sent empty, delFlag is forced to N and syncStatus to Y. comments is
        // cleared. Every other column is copied unchanged from the stored row.
        object.put("modified_at", "");
        object.put("created_at", "");
        object.put("delFlag", "N");
        object.put("syncStatus", "Y");
        object.put("meeting_type", meetingParticipant.getMeeting_type());
        object.put("meeting_level", meetingParticipant.getMeeting_level());
        object.put("meeting_sublevel", meetingParticipant.getMeeting_sublevel());
        object.put("district_id", meetingParticipant.getDistrict_id());
        object.put("zone_id", meetingParticipant.getZone_id());
        object.put("unit_id", meetingParticipant.getUnit_id());
        object.put("wing", meetingParticipant.getWing());
        object.put("wing_desc", meetingParticipant.getWing_desc());
        object.put("user_level", meetingParticipant.getUser_level());
        object.put("user_sublevel", meetingParticipant.getUser_sublevel());
        object.put("user_sublevel_desc", meetingParticipant.getUser_sublevel_desc());
        object.put("meeting_name", meetingParticipant.getMeeting_name());
        object.put("meeting_name_mal", meetingParticipant.getMeeting_name_mal());
        object.put("member_id", meetingParticipant.getMember_id());
        object.put("member_name", meetingParticipant.getMember_name());
        object.put("member_mobile", meetingParticipant.getMember_mobile());
        object.put("participation_type", meetingParticipant.getParticipation_type());
        object.put("attendance_1", meetingParticipant.getAttendance_1());
        object.put("leave_reason", meetingParticipant.getLeave_reason());
        object.put("attendance_pre", present);
        object.put("leave_reason_pre", meetingParticipant.getLeave_reason_pre());
        object.put("notification_flag", meetingParticipant.getNotification_flag());
        object.put("notification_id", meetingParticipant.getNotification_id());
        object.put("comments", "");


        System.out.println("array_content1: "+object);
        // The table name passed here is also the key under which
        // submitCommonMeetingDetailsToServer expects the saved rows back in the reply.
        submitCommonMeetingDetailsToServer("meetings_participants", object,"N");
    }

    /**
     * Posts one row as a one-element newRowData array, wrapped with userId, mobile, table and app
     * version under userData. An empty reply object only dismisses the spinner. On success "1" it
     * shows a toast, stores any rows returned under the table's key, and reloads the list and
     * counts. Otherwise it shows the message mapped from errorCode. If the reply is missing a key,
     * the local list and counts are still reloaded.
     */
    private void submitCommonMeetingDetailsToServer(final String table, final JSONObject array_content, String operation) throws JSONException {
        System.out.println("submitCommonMeetingDetailsToServer table: "+table);
        System.out.println("operation: "+operation);
        myCommand =  new MyCommand<Object>(SpecialMeetingParticipantListLevelGlide.this);
        progressDialog = new ProgressDialog(SpecialMeetingParticipantListLevelGlide.this);
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Unlike the download spinner, this one can be cancelled by the user. Cancelling it does
        // not cancel the request.
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        url = dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url = "http://192.168.43.233/wisdomOrg/apis/";
        url = "https://server.example/wisdomOrg/";
        // The endpoint path is appended to the base held in url.
        url += "meetings/sendNewlyAddedRowMeetings.php";

        JSONArray tableRowData = new JSONArray();
        tableRowData.put(array_content);

        JSONObject object = new JSONObject();
        object.put("userId",userId);
        object.put("mobile",mobile);
        object.put("table",table);
        object.put("app_version",app_version);
        object.put("newRowData", tableRowData);
        userData = new JSONArray();
        userData.put(object);

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url ,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONObject oneObject,second;
                        JSONArray success ;
                        System.out.println("submitCommonMeetingDetailsToServer response from API:"+response);
                        try {
                            // Parsing json  response
                            oneObject = new JSONObject(response);
                            // An object with no keys counts as an empty reply and stops here
                            // without a toast.
                            int total = oneObject.length();
                            System.out.println("total:" + total);
                            if(oneObject.length() <= 0){
                                progressDialog.dismiss();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            return ;
                        }

                        try {
                            success = oneObject.getJSONArray("success");
                            second = success.getJSONObject(0);
                            String success1 = second.getString("success");
                            // errorCode and id must be present even on success. If either is
                            // missing, the handler skips the success toast and goes to the catch,
                            // which still reloads from the local database.
                            String errorCode = second.getString("errorCode");
                            String mobileNumber = second.getString("id");
                            System.out.println("success: "+success1);

                            if(success1.equals("1")){
                                Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u200c\u0d24\u0d41.", Toast.LENGTH_LONG).show();

                                // This replaces the dbController field, so later calls in the
                                // activity use the new instance.
                                dbController = new DBController(getApplicationContext());
                                // The saved rows come back under the table name. An empty array
                                // leaves the local table as it was, but the list is still
                                // reloaded.
                                JSONArray jsonArrayTableData = oneObject.getJSONArray(table);
                                if(jsonArrayTableData.length() > 0){
                                    System.out.println("json: jsonArrayTableData:"+jsonArrayTableData);
                                    dbController.insertTableDataFromServer(table, jsonArrayTableData);

                                 }

                                fetchSpecialMeetingsParticipants(mAdapter_special_meeting_summery,meetingParticipantList,userLevel,districtId,zoneId,unitId);
                                loadSummerySection();

                                progressDialog.dismiss();
                            }else{
                                System.out.println("Not Submitted");
                                String dialogMessage = dbController.getErrorMessageForErrorCodes(errorCode);
                                Toast.makeText(getApplicationContext(), dialogMessage, Toast.LENGTH_LONG).show();
                                progressDialog.dismiss();
                            }
                            System.out.println("after OTP ******************************************* 490*********** ");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            // The reload in this path keeps the screen in step with whatever the
                            // database held, even when the reply could not be read in full.
                            fetchSpecialMeetingsParticipants(mAdapter_special_meeting_summery,meetingParticipantList,userLevel,districtId,zoneId,unitId);
                            loadSummerySection();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse response = error.networkResponse;
                if(error instanceof ServerError && response != null){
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
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("submitCommonMeetingDetailsToServer userData:"+userData.toString());
                params.put("userData", userData.toString());
                return params;
            }

        };

        // As in the download, 500 s for the first attempt and 1000 s for the one default retry.
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        // Adding request to request queue
        myCommand.add(strReq);

        // Execute the command
        myCommand.execute();
    }

    /**
     * Builds the renewal search dialog with Search, Cancel and a hidden proceed button. Real click
     * listeners are attached in onShow, replacing the null ones, so a click runs the custom code
     * without the default auto-dismiss. That lets a failed search keep the dialog open with an
     * error.
     */
    private void popupSearchRenewNumber() {

        System.out.println("popupSearchRenewNumber ");
        LayoutInflater mInflater = LayoutInflater.from(SpecialMeetingParticipantListLevelGlide.this);
        View dialogLayout = mInflater.inflate(R.layout.search_data_nerpatham_prompt, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(SpecialMeetingParticipantListLevelGlide.this);
        builder.setView(dialogLayout);

        // These views are stored in fields, because getNerpathamDataForRenewFromServer updates
        // them when its reply arrives.
        search_number = (EditText) dialogLayout.findViewById(R.id.search_number);
        search_error = (TextView) dialogLayout.findViewById(R.id.search_error);
        renew_member_details = (TextView) dialogLayout.findViewById(R.id.renew_member_details);
        renew_member_details_heading = (TextView) dialogLayout.findViewById(R.id.renew_member_details_heading);
        search_error.setVisibility(View.GONE);
        renew_member_details.setVisibility(View.GONE);
        renew_member_details_heading.setVisibility(View.GONE);
        builder.setNeutralButton("\u0d2a\u0d41\u0d24\u0d41\u0d15\u0d4d\u0d15\u0d41\u0d15", null);

        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("Search", null);

        alertDialog = builder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {


                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // An empty entry shows the field's hint followed by a fixed suffix in
                        // search_error, and no request is sent.
                        if((search_number.getText().toString()).equals("")){
                            search_error.setVisibility(View.VISIBLE);
                            search_error.setText(search_number.getHint()+" എഴുതുക");
                        }else {
                            search_number_text = search_number.getText().toString();
                            try {
                                getNerpathamDataForRenewFromServer(search_number_text);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                Button n = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                n.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Proceeding needs member details. hide keeps the dialog instance alive
                        // while NerpathamForm opens in Ren mode with this unit and no subscriber
                        // id.
                        processing = "";
                        if(!member_details_renew.equals("")){
                            alertDialog.hide();
                            Intent intent = new Intent(getApplicationContext(), NerpathamForm.class);
                            // FLAG_ACTIVITY_NO_HISTORY keeps the form out of the back stack once
                            // the user leaves it.
                            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.putExtra("callFor","Ren");
                            intent.putExtra("unitId",unitId);
                            intent.putExtra("memberDetails",member_details_renew);
                            intent.putExtra("nerpatham_id","");
                            startActivity(intent);
                        }else{
                            search_error.setVisibility(View.VISIBLE);
                            search_error.setText("\u0d2a\u0d34\u0d2f \u0d38\u0d2c\u0d4d\u200c\u0d38\u0d4d\u200c\u0d15\u0d4d\u0d30\u0d3f\u0d2a\u0d4d\u200c\u0d37\u0d7b  \u0d24\u0d3f\u0d30\u0d2f\u0d41\u0d15 ");
                        }

                    }
                });
                Button c = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                c.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        processing = "";
                        alertDialog.cancel();
                    }
                });

            }
        });
        // The buttons exist only after show, so the colour and visibility calls below must come
        // after it.
        alertDialog.show();

        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.green1));
        // The proceed button stays hidden until a lookup succeeds. The success branch of
        // getNerpathamDataForRenewFromServer swaps it with Search.
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.GONE);

    }

    /**
     * Shows a subscriber's name, house, place, post with pincode, district and mobile, one per
     * line, in a dialog with a single OK button. The subscription number line is added only when
     * it is non-empty. The receipt number line is always added.
     */
    private void popupSubscriberDetails(NerpathamSubscriber member) {
        System.out.println("popupSubscriberDetails ");
        LayoutInflater mInflater = LayoutInflater.from(SpecialMeetingParticipantListLevelGlide.this);
        View dialogLayout = mInflater.inflate(R.layout.subscriber_details_prompt, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(SpecialMeetingParticipantListLevelGlide.this);
        builder.setView(dialogLayout);



        subscriber_details = (TextView) dialogLayout.findViewById(R.id.subscriber_details);

        builder.setNegativeButton("Ok", null);

        alertDialog = builder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button c = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                c.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        alertDialog.cancel();
                    }
                });

            }
        });
        // For example, name A, house B, place C, post D, pincode 1, district E and mobile 2 give
        // "A,\nB, C,\nD-1,\nE,\n2".
        String memDetails =  member.getMemberName() + ",\n" + member.getHouseName() + ", " + member.getMemberPlace() + ",\n" + member.getMemberPost() + "-" + member.getMemberPincode() + ",\n"+ member.getMemberDistrict() + ",\n" + member.getMemberMobile();
        if(!member.getSubscription_no().equals("")){
            memDetails += ",\nSubscription No:" + member.getSubscription_no() ;
        }
        memDetails += "\nReciept No:"+ member.getReceipt_no() ;
        subscriber_details.setText(memDetails);
        alertDialog.show();

    }

    /**
     * Looks up a subscriber for renewal by the entered text, scoped to this unit. It posts userId,
     * mobile, unitId, app version and the text under userData to a path appended to the URL
     * parameter from the local parameters table. The search dialog's views must already be bound,
     * because the reply handler writes into them.
     */
    private void getNerpathamDataForRenewFromServer(String search_number_text) throws JSONException {
        // This local userId is read from the profile's id key. It hides the userId field, which
        // onCreate read from the userId key.
        String userId = my_details.getString("id");
        System.out.println("userId: " + userId);
        System.out.println("search_number_text: " + search_number_text);
        myCommand =  new MyCommand<Object>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        String url = dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url += "getNerpathamDataForRenew.php";
        JSONObject object = new JSONObject();
        object.put("userId",userId);
        object.put("mobile",mobile);
        object.put("unitId",unitId);

        object.put("app_version",app_version);
        object.put("search_number_text",search_number_text);
        userData = new JSONArray();
        userData.put(object);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url ,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONObject oneObject;
                        System.out.println("getRenewNerpathamDataFromServer response: "+response);

                        try {
                            // Parsing json  response
                            oneObject = new JSONObject(response);
                            int total = 1 ;
                            System.out.println("total:" + total);
                            System.out.println("oneObject:" + oneObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            mSwipeRefreshLayout.setRefreshing(false);
                            progressDialog.dismiss();
                            return;
                        }
                        try {

                            String success1 = oneObject.getString("success");
                            System.out.println("success: "+success1);
                            DBController db = new DBController(getApplicationContext());
                            if (success1.equals("1")) {
                                System.out.println("Success Loading");

                                JSONObject jsonObject = null ;
                                // Only the first object of member_details is used. Its full JSON
                                // text is kept in member_details_renew, and that text is what the
                                // proceed button hands to NerpathamForm.
                                jsonObject =  oneObject.getJSONArray("member_details").getJSONObject(0);
                                member_details_renew = jsonObject.toString();
                                String memberName = jsonObject.getString("memberName");
                                String houseName = jsonObject.getString("houseName");
                                String memberPlace = jsonObject.getString("memberPlace");
                                String memberPost = jsonObject.getString("memberPost");
                                String memberPincode = jsonObject.getString("memberPincode");
                                String memberMobile = jsonObject.getString("memberMobile");
                                String memberDistrict = jsonObject.getString("memberDistrict");
                                String subscription_no = jsonObject.getString("subscription_no");

                                // A missing field in the member object throws before the dialog is
                                // updated. The empty catch below then leaves the dialog as it was,
                                // and the final dismiss closes only the spinner.
                                String memDetails =  memberName + ",\n" + houseName + ", " + memberPlace + ",\n"  + memberPost + "-" + memberPincode + ", "+memberDistrict + ", " + memberMobile + ",\n" + subscription_no ;
                                search_error.setVisibility(View.GONE);
                                search_error.setText("");
                                renew_member_details.setVisibility(View.VISIBLE);
                                renew_member_details_heading.setVisibility(View.VISIBLE);
                                renew_member_details.setText(memDetails);
                                // On a match, Search is hidden and proceed is shown, so the user
                                // can continue only with the member just found.
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.GONE);
                                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.VISIBLE);

                                progressDialog.dismiss();
                                System.out.println("After Loading download_progress_bar");

                            } else {
                                System.out.println("Not Loaded");
                                Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d7e \u0d28\u0d7d\u0d15\u0d3f\u0d2f \u0d28\u0d2e\u0d4d\u0d2a\u0d31\u0d3f\u0d7d \u0d38\u0d2c\u0d4d\u200c\u0d38\u0d4d\u200c\u0d15\u0d4d\u0d30\u0d3f\u0d2a\u0d4d\u200c\u0d37\u0d7b \u0d28\u0d3f\u0d32\u0d35\u0d3f\u0d7d \u0d07\u0d32\u0d4d\u0d32, \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15 ", Toast.LENGTH_LONG).show();
                                renew_member_details.setVisibility(View.GONE);
                                renew_member_details_heading.setVisibility(View.GONE);
                                renew_member_details.setText("");
                                // On no match the result views are cleared and Search comes back,
                                // but member_details_renew keeps any earlier value.
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
                                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.GONE);
                                search_error.setVisibility(View.VISIBLE);
                                search_error.setText("\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d7e \u0d28\u0d7d\u0d15\u0d3f\u0d2f \u0d28\u0d2e\u0d4d\u0d2a\u0d31\u0d3f\u0d7d \u0d38\u0d2c\u0d4d\u200c\u0d38\u0d4d\u200c\u0d15\u0d4d\u0d30\u0d3f\u0d2a\u0d4d\u200c\u0d37\u0d7b \u0d28\u0d3f\u0d32\u0d35\u0d3f\u0d7d \u0d07\u0d32\u0d4d\u0d32, \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15");
                            }
                            System.out.println("after Data getRenewNerpathamDataFromServer *************** ");
                        } catch (JSONException e) {
                        }
                        progressDialog.dismiss();


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse response = error.networkResponse;
                if(error instanceof ServerError && response != null){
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

                Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)", Toast.LENGTH_LONG).show();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("getRenewNerpathamDataFromServer userData:"+userData.toString());
                params.put("userData",userData.toString());
                return params;
            }

        };

        // 50000 ms is 50 s for the first attempt, and 100 s for the single default retry.
        int socketTimeout = 50000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        // Adding request to request queue
        myCommand.add(strReq);

        // Execute the command
        myCommand.execute();

    }

    /**
     * Wires a subscriber RecyclerView. Which action a click takes depends on the signed-in user's
     * own level. A click by a non-unit user shows the details popup, while a unit user ("4") gets
     * the edit and delete menu. A long click opens that menu for every level except "1". A right
     * swipe dials the subscriber.
     */
    private void loadNerpathamSubscribersList(AdapterCommon mAdapter_special_meeting_summery,RecyclerView recyclerView,final List<NerpathamSubscriber> main_members_new) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));

        recyclerView.setAdapter(mAdapter_special_meeting_summery);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int position) {
                System.out.println("onClick line 96 ...:" + position);
                if (position >= 0) {
                    if(!user_level.equals("4")){
                        NerpathamSubscriber nerpathamSubscriber = main_members_new.get(position);
                        popupSubscriberDetails(nerpathamSubscriber);
                    }else{
                        NerpathamSubscriber nerpathamSubscriber = main_members_new.get(position);
                        System.out.println(" member.getName() : " + nerpathamSubscriber.getMemberName());

                        // nerpatham_id must be set before the menu opens, because
                        // popUpshowEditDelete reloads the row by this id.
                        nerpatham_id = nerpathamSubscriber.getId();

                        popUpshowEditDelete();

                    }

                }
            }

            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:" + position);
                if(user_level.equals("1")){
                    return;
                }

                NerpathamSubscriber nerpathamSubscriber = main_members_new.get(position);
                System.out.println(" member.getName() : " + nerpathamSubscriber.getMemberMobile());

                nerpatham_id = nerpathamSubscriber.getId();

                popUpshowEditDelete();

            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:" + position);
                if (position >= 0) {

                    NerpathamSubscriber nerpathamSubscriber = main_members_new.get(position);
                    System.out.println(" member.getName() : " + nerpathamSubscriber.getMemberMobile());
                    final String mnumber;
                    String resid = "";
                    resid ="91";
                    // A prefix of 91 is added before the stored mobile number. The tel URI then
                    // adds the plus sign.
                    mnumber = resid+nerpathamSubscriber.getMemberMobile();
                    System.out.println("mobileNumber: "+mnumber);
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG","No Permission");
                            ActivityCompat.requestPermissions(SpecialMeetingParticipantListLevelGlide.this, new String[]{Manifest.permission.CALL_PHONE},0);
                        }else {
                            Log.v("TAG","Permission is granted");
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:+"+mnumber));
                            startActivity(callIntent);
                        }
                    }else {
                        Log.v("TAG","Permission is granted");
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:+"+mnumber));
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
     * For every choice, the selected subscriber row is first reloaded by nerpatham_id into
     * nerpatham_member and its JSON text. If that lookup throws, both keep their earlier values.
     * Edit opens NerpathamForm in New mode with the row and its id. Delete asks for confirmation.
     * Call dials the row's mobile number. Address reloads the subscriber by unit and id and shows
     * the details popup.
     */
    private void popUpshowEditDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Edit or Delete");
        builder.setItems(types1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: "+types1[which]);
                try {
                    nerpatham_member = dbController.getTableDataSingleRow("nerpatham_subscribers", "id=" + nerpatham_id);
                    nerpatham_member_details = nerpatham_member.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if( which==0){

                    // Edit goes ahead only when row text is present, so an empty string stops it
                    // silently.
                    if(!nerpatham_member_details.equals("")){
                        Intent intent = new Intent(getApplicationContext(), NerpathamForm.class);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.putExtra("callFor","New");
                        intent.putExtra("unitId",unitId);
                        intent.putExtra("memberDetails",nerpatham_member_details);
                        intent.putExtra("nerpatham_id",nerpatham_id);
                        startActivity(intent);
                    }

                }
                if( which==1){
                    popUpshowDeleteConform();
                }
                if( which==2){
                    String mobileNumber  ="";
                    try {
                        // If the mobile key is missing, the number stays empty and the call URI
                        // becomes just tel:+91.
                        mobileNumber = nerpatham_member.getString("memberMobile");
                        System.out.println("memberMobile:" + mobileNumber);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                if (android.os.Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG","No Permission");
                            ActivityCompat.requestPermissions(SpecialMeetingParticipantListLevelGlide.this, new String[]{Manifest.permission.CALL_PHONE},0);
                        }else {
                            Log.v("TAG","Permission is granted");
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            // Mobile 1234567890 gives tel:+911234567890. Here the prefix is
                            // written into the URI itself, not added to the number first.
                            callIntent.setData(Uri.parse("tel:+91"+mobileNumber));
                            startActivity(callIntent);
                        }
                    }else {
                        Log.v("TAG","Permission is granted");
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:+91"+mobileNumber));
                        startActivity(callIntent);
                    }
                }
                if( which==3){

                    try {
                        // get(0) needs the unit and id to match at least one stored subscriber.
                        NerpathamSubscriber member = dbController.getNerpathamSubscribersList(unitId,nerpatham_id).get(0);
                        popupSubscriberDetails(member);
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
     * Copies every column of the loaded subscriber row into a new object, with delFlag replaced
     * and the id taken from nerpatham_id, then sends it. The org.json getString throws on a
     * missing key, so a row lacking any listed column sends nothing. The delete confirmation calls
     * this with Y.
     */
    private void saveMemberDetails(String delFlag) throws JSONException {
        System.out.println("saveMemberDetails nerpatham_id: "+nerpatham_id);
        System.out.println("nerpatham_member: "+nerpatham_member.toString());
        JSONObject object = new JSONObject();

        object.put("memberName", nerpatham_member.getString("memberName"));
        object.put("houseName", nerpatham_member.getString("houseName"));
        object.put("memberPlace", nerpatham_member.getString("memberPlace"));
        object.put("memberPost", nerpatham_member.getString("memberPost"));
        object.put("memberPincode", nerpatham_member.getString("memberPincode"));
        object.put("memberDistrict", nerpatham_member.getString("memberDistrict"));
        object.put("memberMobile", nerpatham_member.getString("memberMobile"));
        object.put("district_id", nerpatham_member.getString("district_id"));
        object.put("zone_id", nerpatham_member.getString("zone_id"));
        object.put("unit_id", nerpatham_member.getString("unit_id"));
        object.put("districtName", nerpatham_member.getString("districtName"));
        object.put("zoneName", nerpatham_member.getString("zoneName"));
        object.put("unitName", nerpatham_member.getString("unitName"));
        object.put("delFlag", delFlag);
        object.put("subscription_no", nerpatham_member.getString("subscription_no"));
        object.put("ledger", nerpatham_member.getString("ledger"));
        object.put("entry_date", nerpatham_member.getString("entry_date"));
        object.put("member_id", nerpatham_member.getString("member_id"));
        object.put("freetext_1", nerpatham_member.getString("freetext_1"));
        object.put("old_member", nerpatham_member.getString("old_member"));
        object.put("id", nerpatham_id);

        sendSubscriptionDetailsToServer(object);

    }

    /**
     * Posts one subscriber row as the one-element lastRowInserted array, with mobile, app version,
     * added_by and the table name. On success "1" with a non-empty nerpatham_subscribers array, it
     * stores those rows and reloads the participant list. On failure it shows the message mapped
     * from errorCode, but only when errorCode is non-empty.
     */
    public void sendSubscriptionDetailsToServer(JSONObject array_content1) throws JSONException {
        System.out.println("sendSubscriptionDetailsToServer");
        System.out.println("userId: "+userId);
        myCommand = new MyCommand<>(getApplicationContext());
        progressDialog = new ProgressDialog(SpecialMeetingParticipantListLevelGlide.this);
        progressDialog.setTitle("\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41.");
        // set title
        progressDialog.setMessage("\u0d26\u0d2f\u0d35\u0d3e\u0d2f\u0d3f \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
        // set message
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        String url = dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url += "updateNerpathamSubscribers.php";

        // This reassigns the shared tableRowData field rather than using a local array.
        tableRowData = new JSONArray();
        tableRowData.put(array_content1);

        JSONObject object = new JSONObject();
        object.put("mobile",mobile);
        object.put("app_version",app_version);
        object.put("added_by", userId);
        object.put("table", "nerpatham_subscribers");
        object.put("lastRowInserted", tableRowData);
        userData = new JSONArray();
        userData.put(object);

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url ,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONObject oneObject,second;
                        JSONArray success ;
                        System.out.println("sendSubscriptionDetailsToServer response: "+response);

                        try {
                            // Parsing json  response
                            oneObject = new JSONObject(response);
                            int total = oneObject.length();
                            System.out.println("total:" + total);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            return ;
                        }

                        try {
                            success = oneObject.getJSONArray("success");
                            second = success.getJSONObject(0);
                            String success1 = second.getString("success");
                            // errorCode and id are read before the success check. If either is
                            // missing, the empty catch skips both branches, and only the spinner
                            // is dismissed.
                            String errorCode = second.getString("errorCode");
                            String spotId = second.getString("id");
                            System.out.println("success: "+success1);
                            System.out.println("id: "+spotId);
                            if(success1.equals("1")){
                                Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u200c\u0d24\u0d41.", Toast.LENGTH_LONG).show();

                                System.out.println("Success Updating");
                                dbController = new DBController(getApplicationContext());
                                JSONArray jsonArrayNerpatham = oneObject.getJSONArray("nerpatham_subscribers");
                                if(jsonArrayNerpatham.length() > 0)
                                {
                                    System.out.println("json: jsonArrayNerpatham:"+jsonArrayNerpatham);

                                    dbController.insertTableDataFromServer("nerpatham_subscribers", jsonArrayNerpatham);

                                    fetchSpecialMeetingsParticipants(mAdapter_special_meeting_summery,meetingParticipantList,userLevel,districtId,zoneId,unitId);

                                }

                            }else{
                                if(!errorCode.equals("")){
                                    System.out.println("Not Loaded");
                                    Toast.makeText(getApplicationContext(), dbController.getErrorMessageForErrorCodes(errorCode), Toast.LENGTH_LONG).show();
                                }
                            }
                            System.out.println("after Data insertTableDataFromServer *************** ");
                        } catch (JSONException e) {
                        }
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse response = error.networkResponse;
                if(error instanceof ServerError && response != null){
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

                Toast.makeText(getApplicationContext(), "Error in Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("sendSubscriptionDetailsToServer userData:"+userData.toString());
                params.put("userData",userData.toString());
                return params;
            }

        };

        // 50 s for the first attempt, and 100 s for the one default retry.
        int socketTimeout = 50000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        // Adding request to request queue
        myCommand.add(strReq);

        // Execute the command
        myCommand.execute();

    }

    /**
     * Loads the subscribers for the screen's unit into the given list in place and notifies the
     * adapter. The total count and the amount, 550 per subscriber, are written into two text
     * views. For example, 4 subscribers give "4 " and "2200 ". The empty-state text is shown when
     * the list is empty.
     */
    private void fetchNerpathamSubscribersList(AdapterCommon mAdapter_special_meeting_summery,List<NerpathamSubscriber> movieList) {

        ArrayList<NerpathamSubscriber> main_members_new = new ArrayList<>();
        String district_id = "", zone_id ="", unit_id="";
        try {
            district_id = my_details.getString("district_id");
            zone_id = my_details.getString("zone_id");
            unit_id = my_details.getString("unit_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("fetchNerpathamSubscribersList");

        System.out.println("district_id : " + district_id);
        System.out.println("zone_id : " + zone_id);
        System.out.println("unit_id : " + unit_id);
        try {
            // The query uses the screen's unitId with an empty id, so all subscribers of the unit
            // are returned.
            main_members_new = dbController.getNerpathamSubscribersList(unitId,"");
            nerpatham_total_members.setText(main_members_new.size() + " ");
            nerpatham_total_amount.setText((main_members_new.size()) * 550+ " ");

            if(main_members_new.size() <= 0)
            {
                no_members_error.setVisibility(View.VISIBLE);
            }

            if (main_members_new.size() <= 0) {
                System.out.println("Member list size is zero : ");
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        movieList.clear();
        movieList.addAll(main_members_new);
        mAdapter_special_meeting_summery.notifyDataSetChanged();
    }

    /**
     * Writes the chosen item into the given TextView and colours it green. Only the "position"
     * window also records the choice: picking the third item (which 2) stores its text and
     * position 3.
     */
    private void popUpshow(final String window, final TextView textView, String title,String[] types) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: "+types[which]);
                textView.setText(types[which]);
                textView.setTextColor(getResources().getColor(R.color.green1));
                if(window.equals("position")){
                    positionString = types[which];
                    position = which + 1;
                }
                dialog.dismiss();

            }
        });
        builder.show();

    }

    /**
     * Confirms deletion. Index 0 sends the loaded subscriber with delFlag Y through
     * saveMemberDetails, which relies on popUpshowEditDelete having just loaded nerpatham_member.
     * Any other index only closes the dialog.
     */
    private void popUpshowDeleteConform() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ഡിലീറ്റ് ചെയ്യണോ?");
        builder.setItems(deleteTypes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: "+deleteTypes[which]);

                if( which==0){
                    try {
                        saveMemberDetails("Y");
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
     * Opens a searchable member picker for this unit, with any wing. The filters and the loaded
     * list go into Config static fields, and the item click reads members from
     * Config.dataList_for_list by position. Picking a member builds its JSON with empty
     * subscription and receipt numbers, keeps it in member_details_renew, and opens NerpathamForm
     * in New mode with no subscriber id.
     */
    private void showMemberListDialog() {
        Config.wing_for_list = "";
        Config.unit_id_for_list = unitId;
        listDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.custom_layout, null, true);

        member_details = (EditText) promptView.findViewById(R.id.member_details);
        // The watcher is attached before adapter is assigned below. It fires only on typing, which
        // can start only after the dialog is shown.
        member_details.addTextChangedListener(filterTextWatcher);

        list = (ListView) promptView.findViewById(R.id.listview);
        memberList = new ArrayList<Member>();

        try {
            // If the query throws, memberList stays the new empty list and
            // Config.dataList_for_list keeps its previous value.
            memberList = dbController.getMembersListForWing("",Config.wing_for_list,Config.unit_id_for_list,"","");
            Config.dataList_for_list = memberList;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        adapter=new MemberListSearchAdapter(this,R.layout.member_searcher, memberList,"unit_exec");
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                System.out.println("OnItemClickListener position:"+position);
                System.out.println("OnItemClickListener id:"+id);
                // The member is taken from the Config list, not from the adapter, so the position
                // is counted against that list.
                member = Config.dataList_for_list.get(position);

                JSONObject object = new JSONObject();
                try {
                    object.put("memberName", member.getMemberName());
                    object.put("houseName", member.getHouseName());
                    object.put("memberPlace", member.getMemberPlace());
                    object.put("memberPost", member.getMemberPost());
                    object.put("memberPincode", member.getMemberPinCode());
                    object.put("memberMobile", member.getMemberMobile());
                    object.put("memberDistrict", member.getMemberDistrict());
                    object.put("subscription_no","");
                    object.put("receipt_no", "");
                    object.put("member_id", member.getId());


                } catch (JSONException e) {
                    e.printStackTrace();
                }


                member_details_renew = object.toString();


                Intent intent = new Intent(getApplicationContext(), NerpathamForm.class);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("callFor","New");
                intent.putExtra("unitId",unitId);
                intent.putExtra("memberDetails",member_details_renew);
                intent.putExtra("nerpatham_id","");
                startActivity(intent);
                // The picker is dismissed after the form starts, so the dialog stays on screen
                // until the item has been handled.
                listDialog.dismiss();
            }
        });

        listDialog.setContentView(promptView);
        listDialog.setCancelable(true);

        listDialog.show();
    }

    /**
     * Every text change is passed to the adapter's filter. adapter must already be set, which
     * showMemberListDialog does before the dialog appears.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            adapter.getFilter().filter(s);
        }
    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: "+hasCapture);
    }

    /**
     * Home is handled like back. A unit-level user ("4") just finishes. Any other user opens the
     * summary list one level up: the screen level minus one, with the same ids and meeting, so a
     * level "4" screen opens level "3". Integer.parseInt throws on a non-numeric screen level.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (item.getItemId()) {
            case android.R.id.home:
                if (user_level.equals("4")) {
                    finish();
                }else{
                    Intent intent = new Intent(getApplicationContext(), SpecialMeetingsSummeryListCommon.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // The target level comes from the screen level, while the branch above depends
                    // on the user's own level. A district user on a unit screen therefore goes to
                    // zone level.
                    intent.putExtra("userLevel", String.valueOf(Integer.parseInt(userLevel) -1));
                    intent.putExtra("unitId", unitId);
                    intent.putExtra("zoneId", zoneId);
                    intent.putExtra("districtId", districtId);
                    intent.putExtra("meetingId", meetingId);
                    startActivity(intent);
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the action bar shows no menu items and only
        // the home arrow reaches onOptionsItemSelected.
        return true;
    }

    /**
     * Shows fixed instruction text in a dialog that the user cannot cancel, with one OK button
     * that dismisses it.
     */
    private void popUpShowInstructions() {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this).create();


        alertDialog.setTitle("\u0d28\u0d3f\u0d7c\u0d26\u0d4d\u0d26\u0d47\u0d36\u0d19\u0d4d\u0d19\u0d7e");
        // Setting Dialog Message
        alertDialog.setMessage("\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d7d \u0d35\u0d30\u0d3f \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d06\u0d33\u0d41\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e  \u0d31\u0d46\u0d38\u0d40\u0d2a\u0d4d\u0d31\u0d4d\u0d31\u0d4d \u0d7d \u0d28\u0d4b\u0d15\u0d4d\u0d15\u0d3f \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d32\u0d47\u0d15\u0d4d\u0d15\u0d4d \u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d3e\u0d7d \u0d2e\u0d24\u0d3f.\n" +
                "\n" +
                "\u0d2a\u0d34\u0d2f \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d41\u0d1f\u0d46 \u0d38\u0d2c\u0d4d\u0d38\u0d4d\u0d15\u0d4d\u0d30\u0d3f\u0d2a\u0d4d\u0d37\u0d7b \u0d28\u0d2e\u0d4d\u0d2a\u0d7c, \u0d05\u0d32\u0d4d\u0d32\u0d46\u0d19\u0d4d\u0d15\u0d3f\u0d7d \u0d05\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d2e\u0d4a\u0d2c\u0d46\u0d2f\u0d3f\u0d7d \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d3e\u0d7d \u0d05\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d3e\u0d15\u0d41\u0d02, \u0d2a\u0d4d\u0d30\u0d24\u0d4d\u0d2f\u0d47\u0d15\u0d02 \u0d1f\u0d48\u0d2a\u0d4d\u0d2a\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3f\u0d32\u0d4d\u0d32. \u0d05\u0d24\u0d3f\u0d28\u0d3e\u0d2f\u0d3f \u0d2a\u0d34\u0d2f\u0d24\u0d4d \u0d2a\u0d41\u0d24\u0d41\u0d15\u0d4d\u0d15\u0d41\u0d15 \u0d08\u0d28\u0d4d\u0d28 \u0d13\u0d2a\u0d4d\u200c\u0d37\u0d7b  \u0d09\u0d2a\u0d2f\u0d4b\u0d17\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.\n" +
                "\n" +
                "\u0d2a\u0d34\u0d2f \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d41\u0d1f\u0d46 \u0d05\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d32\u0d3e\u0d38\u0d02 \u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d23\u0d2e\u0d46\u0d19\u0d4d\u0d15\u0d3f\u0d7d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d35\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d.\n" +
                "\n" +
                "\u0d2e\u0d41\u0d34\u0d41\u0d35\u0d7b \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d41\u0d1f\u0d46\u0d2f\u0d41\u0d02 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d28\u0d7d\u0d15\u0d3f\u0d2f \u0d36\u0d47\u0d37\u0d02 \u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d15\u0d2e\u0d4d\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d15\u0d57\u0d23\u0d4d\u0d1f\u0d7c \u0d2b\u0d4b\u0d2f\u0d3f\u0d32\u0d41\u0d02 \u0d15\u0d4d\u0d2f\u0d3e\u0d37\u0d41\u0d02 \u0d0f\u0d32\u0d4d\u0d2a\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d23\u0d4d. \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d15\u0d3e\u0d23\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d05\u0d24\u0d4d\u0d30\u0d2f\u0d41\u0d02 \u0d24\u0d41\u0d15 \u0d05\u0d1f\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d2f\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d02.\n" +
                "\n" +
                "\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d15\u0d2e\u0d4d\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d38\u0d2e\u0d7c\u0d2a\u0d4d\u0d2a\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d38\u0d2e\u0d2f\u0d24\u0d4d\u0d24\u0d41  \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d06\u0d30\u0d46\u0d2f\u0d41\u0d02 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d3e\u0d7b \u0d35\u0d3f\u0d1f\u0d4d\u0d1f\u0d41 \u0d2a\u0d4b\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32 \u0d0e\u0d28\u0d4d\u0d28\u0d4d \u0d09\u0d31\u0d2a\u0d4d\u0d2a\u0d3e\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d23\u0d4d.");



        alertDialog.setCancelable(false);

        // Setting OK Button
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,"OK", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        alertDialog.show();

    }

    @Override
    public void onBackPressed() {
        System.out.println("onBackPressed SpecialMeetingsSummeryListCommon");
        if (user_level.equals("4")) {
            finish();
        }else{
            Intent intent = new Intent(getApplicationContext(), SpecialMeetingsSummeryListCommon.class);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            // As with home, a screen level of "4" opens the summary at "3", and a non-numeric
            // level throws NumberFormatException.
            intent.putExtra("userLevel", String.valueOf(Integer.parseInt(userLevel) -1));
            intent.putExtra("unitId", unitId);
            intent.putExtra("zoneId", zoneId);
            intent.putExtra("districtId", districtId);
            intent.putExtra("meetingId", meetingId);
            startActivity(intent);
        }
    }

}
