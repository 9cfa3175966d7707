/*
 * Shows the registered participants of one program for a unit, zone or district as two lists, male
 * and female, read from the local database. onCreate combines the launching intent's level, ids
 * and program settings with the signed-in user's row from my_details. It then binds both
 * RecyclerViews, fills them through DBController and, when the viewed level equals the user's own
 * level, pulls changed rows from the server. Server rows are written into local tables before both
 * lists are queried again, so the lists show what the local database holds. Tapping a participant
 * stores its id in studentsId and opens an action menu for confirmation, edit, a phone call or
 * deletion; a successful delete posts the row with delFlag Y and reopens this screen.
 */
package com.zenretia.profcon;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.zenretia.DividerItemDecoration;
import com.zenretia.Member;
import com.zenretia.MemberListSearchAdapter;
import com.zenretia.MyCommand;
import com.zenretia.NerpathamForm;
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
 * Keeps two scopes side by side. The viewed scope is userLevel, districtId, zoneId, unitId and the
 * program fields, taken from the intent and later from the server. The signed-in user's scope is
 * user_level, district_id, zone_id, unit_id, userId and mobile, taken from my_details. Many
 * decisions compare these or pick between them, so confusing the camel-case names with the
 * underscore names changes which unit a student is added to or which screen Back opens.
 */
@SuppressWarnings("ALL")
public class ProfconStudentsListLevel extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Backing lists for the two RecyclerViews. They are assigned only in loadFieldsGlide and
     * afterwards only refilled in place, because the adapters and the touch listeners are given
     * these exact objects.
     */
    private List<ProfconStudent> profconStudents_boys;
    private List<ProfconStudent> profconStudents_girls;
    FloatingActionButton add_btn_primary;
    private static final String TAG = ProfconStudentsListLevel.class.getSimpleName();
    private static final String TAG1 = "CityList";
    TextView
            level_name,level_name_heading,level_list_heading,
            count_total,count_notRespond,count_present,count_absent,
            count_notRespond_heading
            ;
    TextView new_count,renew_count,member_count,send_time,no_members_error,no_members_error_female;

    String
            institutions="",palli_fecilities="",
            wing_selected = "1", formGenerate = "Y", id="", nerpatham_id = "", toolbarTittle = "Wisdom Guide",
            user_level,user_sublevel,district_id,userId,wing,zone_id,unit_id,legal_flag,mobile
            ;
    /**
     * Signed-in user's profile row from the local my_details table. It is also passed to both
     * adapters, so onCreate loads it before loadFieldsGlide builds them.
     */
    JSONObject my_details = null;
    JSONObject memberData = null;
    JSONArray tableRowData,userData,wordList,wordListData;
    /**
     * Default viewed scope and program settings, used only when the activity starts with no
     * extras. app_version is replaced by the package versionName in onCreate unless that lookup
     * fails.
     */
    String app_version="1.6.5",   errorCode="", status="", status_desc="", update_permission="",districtId="9",zoneId="119",unitId="441",userLevel="4",
            program_type="", program_tittle="", confirmation_required="", fee_required="";
    String[] registrationTypes= {
            "Non-Member Registration","Member Registration"
    };

    String tittle1="Select Type";

    /**
     * typesFinal is typesInitial with Confirmation put first. Adding 1 to a typesInitial index
     * therefore gives the matching typesFinal index, and updateParticipantDetailsPopup relies on
     * that. Keep both arrays in this order when adding entries.
     */
    String[] typesInitial = {"Edit", "Phone Call", "Delete", "Cancel"};
    String[] typesFinal = {"Confirmation", "Edit", "Phone Call", "Delete", "Cancel"};
    /**
     * Menu offered when a row is tapped. It is chosen from confirmation_required in
     * loadProfconParticipantsList and again after each successful fetch, and the touch listener
     * reads it at click time rather than capturing it.
     */
    String[] types;
    /**
     * Id of the participant tapped most recently. The menu, the delete prompt and
     * saveMemberDetails all read this field, so every later step acts on the last row tapped.
     */
    String studentsId="";
    String present="";
    /**
     * Choices for the delete prompt. Only index 0 acts, in popUpshowDeleteConform.
     */
    String[] deleteTypes = {"\u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d02", "\u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4d\u0d1f"};



    MyCommand myCommand;
    public ListView list;
    DatePickerDialog dialog;
    Dialog listDialog;
    LinearLayout.LayoutParams layoutparams, layoutparamsLinear,layoutparamsText;
    DBController dbController;
    CommonFunctions commonFunctions;
    CheckBox  chkSign;
    String member_details_renew = "";
     /**
      * Shared by both server calls. Each call replaces it, and its callbacks dismiss whatever the
      * field holds when they run, so only one request should be in flight at a time.
      */
     ProgressDialog progressDialog;
    String url ;
    AutoCompleteTextView pres_off_wisdom, pres_off_women, pres_off_youth, pres_off_students;
    TextView pres_student, pres_women, pres_youth ;
    TextView nerpatham_total_amount, nerpatham_total_members;

    ScrollView main_scroll_view;

    private LinearLayout executive_list_status_lin;
    LinearLayout election_details_filled,reports_linear;RelativeLayout election_details_1,election_details_2;
    LinearLayout linear_add_images,linear_add_new,linear_add_member,linear_renew;
    LinearLayout presiding_officers_edit;
    CardView executive_unit_add_new_member;
    TextView executive_unit_name, executive_wing, executive_zone_name_text;
    TextView executive_member_details,executive_member_position,executive_member_department,add_exec_membre_heading;
    ImageView image_add_executive,image_executive_position,image_executive_department,image_exec_unit_member_list
            ,image_add_new,image_renew,image_add_member;
    ImageView image_executive_save;
    TextView zonal_admin_name_recieved,textview;

    MemberListSearchAdapter dataAdapter;
    Member member;

    ArrayAdapter<String> adapter= null;
    ArrayList<Member> memberList=null;
    private EditText member_details=null;
    /**
     * One adapter per gender, both created with the same my_details row, the viewed level and the
     * same list kind.
     */
    private AdapterCommon mAdapter_special_meeting_summery_boys,mAdapter_special_meeting_summery_girls;

    Animation animSlideUp,animSlideDown;


    private ActionBar toolbar;


    SwipeRefreshLayout mSwipeRefreshLayout;

    private RecyclerView recycler_view_participants_list_boys,recycler_view_participants_list_girls;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profcon_students_list_level);
        Intent i = getIntent();
        // When any extra is present, all eight viewed-scope and program fields are taken from the
        // intent. getStringExtra yields null for a missing key, and later equals calls on
        // confirmation_required and userLevel depend on non-null values, so launching screens
        // supply every key.
        if(i.getExtras() !=null){
            unitId = i.getStringExtra("unitId");
            districtId = i.getStringExtra("districtId");
            zoneId = i.getStringExtra("zoneId");
            userLevel = i.getStringExtra("userLevel");
            program_type = i.getStringExtra("program_type");
            program_tittle = i.getStringExtra("program_tittle");
            confirmation_required = i.getStringExtra("confirmation_required");
            fee_required = i.getStringExtra("fee_required");
            System.out.println("values passed available confirmation_required: "+confirmation_required);
        }else{
            System.out.println("values passed NOT available confirmation_required: "+confirmation_required);
        }
        System.out.println(" ProfconStudentsListLevel user_level passed: "+userLevel);
        System.out.println("districtId passed: "+districtId);
        System.out.println("zoneId passed: "+zoneId);
        System.out.println("unitId passed: "+unitId);
        System.out.println("program_type passed: "+program_type);
        System.out.println("program_tittle passed: "+program_tittle);
        System.out.println("confirmation_required passed: "+confirmation_required);
        System.out.println("fee_required passed: "+fee_required);
        // Signed-in defaults, kept when my_details is empty. Level "0" matches none of the level
        // checks, so the add button uses the viewed ids and Back opens the summary screen.
        userId="" ; legal_flag = "N"; mobile = "";district_id = "0"; zone_id = "0"; unit_id = "0";user_level = "0";user_sublevel = "0";wing = "";
        dbController = new DBController(this);
        try {
            // Reads the single stored profile row. Every key is read with getString, so a row
            // missing one throws JSONException part way and leaves the fields after it at their
            // defaults.
            my_details =  dbController.getTableDataSingleRow("my_details","1=1");
            if(my_details.length()>0){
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
        try {
            // Sent as app_version with every server request. The field's initial value is kept
            // only if the package lookup fails.
            app_version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The title is the program name from the intent until a successful fetch sets it again
        // from the server's program_details.
        toolbarTittle = program_tittle;
        toolbar = getSupportActionBar();

        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        animSlideDown =
                AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_down);

        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);

        // Pull-to-refresh calls onRefresh on this activity, which requests full tables instead of
        // incremental changes.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_consol_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark
        );

        // Publishes this activity through a static field on MyProfile. onDestroy clears it only
        // while it still points here, so a newer screen that replaced it keeps its reference.
        MyProfile.context = this;

        // Must run before the fetch below, because the fetch's response handler refills the lists
        // and adapters that this call creates.
        loadFieldsGlide();


        // At start-up the screen contacts the server only when it is viewing the user's own level.
        // For example, a zone user (user_level 3) who opens a unit (userLevel 4) sees local data
        // until a swipe refresh. The empty flag makes each table request incremental by its
        // last-updated time.
        if(user_level.equals(userLevel)){
            refreshData("");
        }

    }

    @Override
    protected void onDestroy() {
        if (MyProfile.context == this) {
            MyProfile.context = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        // A swipe asks for full tables rather than only changes since the last sync.
        refreshData("FULL");
        // The spinner stops at once because the request is asynchronous. The progress dialog
        // created by the fetch shows that the request is still running.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Lets callers skip handling JSONException. An exception while the request descriptors are
     * built is printed, and no request is queued.
     */
    private void refreshData(String flag) {
        try {
            getProfconTableDataFromServer(flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * Binds the header and list views, then builds one list and adapter per gender and fills both
     * from the local database before any server call. It also wires the add button and the reports
     * panel. Each adapter receives its list through setProfconStudents before the first fill.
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
        no_members_error_female = (TextView) findViewById(R.id.no_members_error_female);

        reports_linear = (LinearLayout)findViewById(R.id.reports_linear);

        recycler_view_participants_list_boys = (RecyclerView) findViewById(R.id.recycler_view_participants_list);
        recycler_view_participants_list_girls = (RecyclerView) findViewById(R.id.recycler_view_participants_list_girls);

        profconStudents_boys = new ArrayList<>();
        mAdapter_special_meeting_summery_boys = new AdapterCommon(getApplicationContext(), my_details, userLevel,"profcon_participants_list");
        mAdapter_special_meeting_summery_boys.setProfconStudents(profconStudents_boys);
         loadProfconParticipantsList(mAdapter_special_meeting_summery_boys, recycler_view_participants_list_boys, profconStudents_boys);

        // Male rows go to the first list and Female rows to the second.
        // fetchProfconParticipantsList matches these exact strings both in its query clause and in
        // its empty-label checks.
        fetchProfconParticipantsList("Male",mAdapter_special_meeting_summery_boys, profconStudents_boys, userLevel, districtId, zoneId, unitId);
        profconStudents_girls = new ArrayList<>();
        mAdapter_special_meeting_summery_girls = new AdapterCommon(getApplicationContext(), my_details, userLevel,"profcon_participants_list");
        mAdapter_special_meeting_summery_girls.setProfconStudents(profconStudents_girls);
        loadProfconParticipantsList(mAdapter_special_meeting_summery_girls, recycler_view_participants_list_girls, profconStudents_girls);
        fetchProfconParticipantsList("Female",mAdapter_special_meeting_summery_girls, profconStudents_girls, userLevel, districtId, zoneId, unitId);


        loadSummerySection();


        add_btn_primary = (FloatingActionButton) findViewById(R.id.add_btn_primary);
        add_btn_primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), StudentForm.class);
                i.putExtra("userLevel", "4");
                i.putExtra("studentsId", "");
                // A unit-level user always adds into their own unit from my_details, and any other
                // user adds into the unit being viewed. In both cases the form is opened at level
                // 4 with a blank studentsId.
                if(user_level.equals("4")){
                    i.putExtra("unitId",unit_id);
                    i.putExtra("zoneId",zone_id);
                    i.putExtra("districtId",district_id);
                }else{
                    i.putExtra("unitId",unitId);
                    i.putExtra("zoneId",zoneId);
                    i.putExtra("districtId",districtId);
                }
                i.putExtra("program_type",program_type);
                i.putExtra("program_tittle",program_tittle);
                i.putExtra("confirmation_required",confirmation_required);
                i.putExtra("fee_required",fee_required);
                startActivity(i);

            }
        });
        // Report sharing works only on the unit-level screen; at other levels a click does
        // nothing. The three labels become indices 0, 1 and 2 in popUpReports, and index 2 only
        // dismisses.
        reports_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userLevel.equals("4")){
                    String[] types = {"\u0d15\u0d4b\u0d7a\u0d15\u0d4d\u0d32\u0d47\u0d35\u0d4d \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d1f\u0d4d\u0d30\u0d47\u0d37\u0d7b \u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d3e\u0d31\u0d4d\u0d31\u0d38\u0d4d (WhatsApp text)","\u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d (WhatsApp text)","Cancel"};
                    popUpReports(types);
                }

            }
        });

    }

    /**
     * Registration chooser. Only the first entry acts: it opens StudentForm for a new student and
     * picks the unit the same way the add button does. The second entry closes the dialog and does
     * nothing else.
     */
    private void popUpshowRegistrationTypes() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ProfconStudentsListLevel.this);
        builder.setTitle(tittle1);
        builder.setItems(registrationTypes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                System.out.println("Selected Item: "+registrationTypes[item]);

                if(item==0){
                    Intent i = new Intent(getApplicationContext(), StudentForm.class);
                    i.putExtra("userLevel", "4");
                    i.putExtra("studentsId", "");
                    if(user_level.equals("4")){
                        i.putExtra("unitId",unit_id); i.putExtra("zoneId",zone_id); i.putExtra("districtId",district_id);
                    }else{
                        i.putExtra("unitId",unitId); i.putExtra("zoneId",zoneId); i.putExtra("districtId",districtId);
                    }
                    i.putExtra("program_type",program_type); i.putExtra("program_tittle",program_tittle);
                    i.putExtra("confirmation_required",confirmation_required); i.putExtra("fee_required",fee_required);
                    startActivity(i);
                }

            }
        });
        builder.show();

    }

    /**
     * Fills the header for the viewed level. Levels 2, 3 and 4 each look up the name of the
     * district, zone or unit whose id was passed in. Any other level leaves the layout's own
     * texts.
     */
    private void loadSummerySection() {

        if(userLevel.equals("2")){
            level_name_heading.setText("\u0d1c\u0d3f\u0d32\u0d4d\u0d32");
            level_name.setText(dbController.getTableDataSingleField("districts","name","id="+districtId));
            level_list_heading.setText("\u0d06\u0d7a \u0d15\u0d41\u0d1f\u0d4d\u0d1f\u0d3f\u0d15\u0d7e");

        }

        if(userLevel.equals("3")){
            level_name_heading.setText("\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02");
            level_name.setText(dbController.getTableDataSingleField("zones","name","id="+zoneId));
            level_list_heading.setText("\u0d06\u0d7a \u0d15\u0d41\u0d1f\u0d4d\u0d1f\u0d3f\u0d15\u0d7e");
        }

        if(userLevel.equals("4")){
            level_name_heading.setText("\u0d36\u0d3e\u0d16");
            level_name.setText(dbController.getTableDataSingleField("units","name","id="+unitId));
            level_list_heading.setText("\u0d06\u0d7a \u0d15\u0d41\u0d1f\u0d4d\u0d1f\u0d3f\u0d15\u0d7e");
        }
    }


    /**
     * Shares text built by DBController through WhatsApp. Entry 0 shares the summary for the
     * viewed scope, and entry 1, only at unit level, shares the participant list for unitId. Any
     * other index falls through to the dismiss.
     */
    private void popUpReports(String[] types) {
        System.out.println("popUpReports");
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ProfconStudentsListLevel.this);
        builder.setTitle("\u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");
        builder.setItems(types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                TextView textview;
                System.out.println("Selected userLevel: "+userLevel);
                dbController.getTableDataSingleField("parameters", "value", " name='URL' ");

                textview = (TextView) findViewById(R.id.textShatingView);

                if(item==0){
                    try{
                        // The summary text is appended to a whatsapp send URI and opened with
                        // ACTION_VIEW. A JSONException while the text is built skips the share
                        // entirely.
                        Uri uri = Uri.parse("whatsapp://send?text=" + dbController.getSpecialMeetingsSummeryTextSharing(userLevel, districtId, zoneId, unitId));
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(sendIntent);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
                else if(item==1 && userLevel.equals("4")){
                    // Starts empty, so a JSONException from the lookup still opens WhatsApp, but
                    // with no message text.
                    String responseParticipants="";
                    try{
                        responseParticipants = dbController.getSpecialMeetingsParticipantsTextForUnit(unitId,"\u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d");
                        responseParticipants = responseParticipants + "";
                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                    Uri uri = Uri.parse("whatsapp://send?text=" + responseParticipants);
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(sendIntent);
                }

                // Dismissed explicitly after every entry, including those that did nothing.
                dialog.dismiss();
            }
        });

        builder.show();

    }

    /**
     * Sets up one RecyclerView and attaches a touch listener bound to the given list, so the
     * positions it receives index the same rows the adapter was given. It is called once per
     * gender; each call adds a divider and a listener, so calling it again on the same view would
     * add a second of each.
     */
    private void loadProfconParticipantsList(AdapterCommon mAdapter, RecyclerView recyclerview, final List<ProfconStudent> profconStudents) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));


        recyclerview.setAdapter(mAdapter);
        // Nested scrolling is off so both lists move with their scrolling parent instead of
        // scrolling separately.
        recyclerview.setNestedScrollingEnabled(false);
        // types is a single field shared by both lists, so the second call sets it again to the
        // same menu.
        if(confirmation_required.equals("Y")){
            types = typesFinal;
        }else{
            types = typesInitial;
        }

        recyclerview.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerview, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int position) {
                System.out.println("onClick line 96 ...:"+position);
                // Skips negative positions such as RecyclerView.NO_POSITION (-1) before indexing
                // the list.
                if(position >= 0){
                    ProfconStudent profconStudent = profconStudents.get(position);
                    System.out.println(" member.getName() : "+profconStudent.getName());
                    // The id is stored in the field before the popup opens, because the popup's
                    // callbacks read studentsId instead of receiving the row.
                    studentsId = profconStudent.getId();

                    // The row's own phone number is passed for the Phone Call entry. It is
                    // separate from the signed-in user's mobile field.
                    updateParticipantDetailsPopup("Edit/Confirmation", types, profconStudent.getPhone());
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:"+position);

                // A long press opens the same menu as a tap, but here the list is indexed without
                // first checking the position.
                ProfconStudent profconStudent = profconStudents.get(position);
                System.out.println(" member.getName() : "+profconStudent.getName());
                studentsId = profconStudent.getId();
                updateParticipantDetailsPopup("Edit/Confirmation",types, profconStudent.getPhone());

            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:"+position);
                if(position >= 0){
                    ProfconStudent profconStudent = profconStudents.get(position);
                    System.out.println(" meetingParticipant.getMember_name() : "+profconStudent.getName());
                }

            }

            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:"+position);
            }
        }));
    }




    /**
     * Replaces the contents of profconStudents with the local rows of one gender in the viewed
     * scope, then notifies the adapter. The user_level parameter receives the viewed level (every
     * caller passes userLevel) and chooses the id filter: 4 by unit, 3 by zone, 2 by district. Any
     * other level, or a JSONException, leaves the list empty; for example, userLevel "1" clears
     * both lists.
     */
    private void fetchProfconParticipantsList(String gender,AdapterCommon mAdapter,List<ProfconStudent> profconStudents, String user_level, String districtId, String zoneId, String unitId) {

        ArrayList<ProfconStudent> profconStudentArrayList = new ArrayList<ProfconStudent>();
        try{
            if(user_level.equals("4")){
                profconStudentArrayList = dbController.getProfconStudentsList("", "", "", "", unitId, " and gender ='"+gender+"' ");
            }
            if(user_level.equals("3")){
                profconStudentArrayList = dbController.getProfconStudentsList("", "", "", zoneId, "", " and gender ='"+gender+"' ");
            }
            if(user_level.equals("2")){
                profconStudentArrayList = dbController.getProfconStudentsList("", "", districtId, "", "", " and gender ='"+gender+"' ");
            }

            System.out.println("wordList size: "+profconStudentArrayList.size());
            // A non-empty result hides the no-members label for that gender. The label is picked
            // by the exact strings Male and Female.
            if(profconStudentArrayList.size() > 0) {
                System.out.println("Member list size is zero : ");
                if(gender.equals("Male"))no_members_error.setVisibility(View.GONE);
                if(gender.equals("Female"))no_members_error_female.setVisibility(View.GONE);


            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        // Cleared and refilled rather than replaced. The touch listener captured this list object
        // and the adapter was given it through setProfconStudents, so a new list object would
        // leave both on the old rows.
        profconStudents.clear();
        profconStudents.addAll(profconStudentArrayList);

        mAdapter.notifyDataSetChanged();



    }

    /**
     * Participant action menu. Indices are first brought into the typesFinal layout, then
     * dispatched: 0 opens confirmation, 1 the edit form, 2 a phone call, 3 the delete prompt, and
     * 4 only dismisses. The mobile parameter is the participant's phone and shadows the user's
     * mobile field.
     */
    private void updateParticipantDetailsPopup( String tittle1, final String[] types, final String mobile) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ProfconStudentsListLevel.this);
        builder.setTitle(tittle1);
        builder.setItems(types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                System.out.println("Selected Item: "+types[item]);
                // without the Confirmation entry the list starts at Edit
                if(!confirmation_required.equals("Y")){
                    // For example, with typesInitial, Phone Call is index 1 and becomes 2, and
                    // Cancel is 3 and becomes 4, which no branch handles. This works only because
                    // types and confirmation_required are always set together, in
                    // loadProfconParticipantsList and in the fetch response.
                    item=item+1;
                }

                if(item==0){
                    // Confirmation and edit both open their screens at level 4 with the viewed
                    // ids, not the user's own, and pass studentsId to select the row.
                    Intent i = new Intent(getApplicationContext(), ProfconStudentConfirmation.class);
                    i.putExtra("userLevel", "4");

                    i.putExtra("unitId",unitId);
                    i.putExtra("zoneId",zoneId);
                    i.putExtra("districtId",districtId);

                    i.putExtra("studentsId", studentsId);
                    i.putExtra("program_type",program_type);
                    i.putExtra("program_tittle",program_tittle);
                    i.putExtra("confirmation_required",confirmation_required);
                    i.putExtra("fee_required",fee_required);
                    startActivity(i);
                }


                if(item == 1){
                    Intent i = new Intent(getApplicationContext(), StudentForm.class);
                    i.putExtra("userLevel", "4");
                    i.putExtra("unitId",unitId);
                    i.putExtra("zoneId",zoneId);
                    i.putExtra("districtId",districtId);

                    i.putExtra("studentsId", studentsId);

                    i.putExtra("program_type",program_type);
                    i.putExtra("program_tittle",program_tittle);
                    i.putExtra("confirmation_required",confirmation_required);
                    i.putExtra("fee_required",fee_required);
                    startActivity(i);

                }
                if(item == 2){

                    // Adds the country prefix 91 and a plus sign: phone 9876543210 becomes
                    // tel:+919876543210.
                    String mobileNumber = "91"+mobile;
                    System.out.println("mobileNumber: "+mobileNumber);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        // From API 23 on, CALL_PHONE is a runtime permission. Without it the
                        // permission request is shown and no call is placed this time, so the user
                        // picks Phone Call again after granting it.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG","No Permission");
                            ActivityCompat.requestPermissions(ProfconStudentsListLevel.this, new String[]{Manifest.permission.CALL_PHONE}, 0);

                        }else {
                            Log.v("TAG","Permission is granted");
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:"+"+"+mobileNumber));
                            startActivity(callIntent);
                        }
                    }else {
                        // Below API 23 the permission was granted at install time, so the call is
                        // started directly.
                        Log.v("TAG","Permission is granted");
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:"+"+"+mobileNumber));
                        startActivity(callIntent);


                    }

                }

                if(item == 3){
                    // Delete goes through a second prompt instead of acting immediately.
                    popUpshowDeleteConform();
                }

                dialog.dismiss();
            }
        });

        builder.show();

    }

    /**
     * Second step of deletion. The first entry of deleteTypes calls saveMemberDetails with delFlag
     * Y for the row in studentsId; the second only closes the dialog.
     */
    private void popUpshowDeleteConform() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ProfconStudentsListLevel.this);
        builder.setTitle("\u0d21\u0d3f\u0d32\u0d40\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4b?");
        builder.setItems(deleteTypes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                System.out.println("Selected Item: "+deleteTypes[item]);
                if(item == 0){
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
     * Builds one table entry for the fetch request: the table name, a lastModTime from the local
     * table unless the flag is FULL, an empty limit and the app version.
     */
    private JSONObject getTableDetailsForDataFetch(String table,String flag) throws JSONException {
        JSONObject object = new JSONObject();
        String lastModTime ="";
        //flag is full then get full records. dont get last modified time
        if(!flag.equals("FULL")){
            lastModTime = dbController.getLastTableUpdatedTime(table);
        }

        object.put("table", table);
        object.put("lastModTime", lastModTime);
        object.put("limit","");
        object.put("app_version",app_version);

        return object;
    }
    /**
     * Posts entries for three tables along with the user's mobile. On success it stores the
     * returned rows locally, refreshes the program settings, tap menu and title, and refills both
     * gender lists. The progress dialog is dismissed on every response path and on network errors.
     */
    private void getProfconTableDataFromServer(String flag) throws JSONException {
        myCommand = new MyCommand<>(this);
        progressDialog = new ProgressDialog(ProfconStudentsListLevel.this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // The second setProgressStyle call takes effect, so a spinner is shown and the max and
        // progress values are not displayed.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = "http://192.168.43.233/wisdomOrg/apis/";
        url = "https://apis.profcon-portal.example/";
        url = url+ "profcon/getProfconTablesData_1.php";
        System.out.println(" url: "+url);

        // getParams reads this field when Volley builds the request body.
        // sendStudentDetailsToServer reassigns the same field, so the field should not change
        // until this request has been sent.
        userData = new JSONArray();

        // The three table names here match the three arrays read from a success response. Each
        // array must be present there, or getJSONArray throws.
        userData.put(getTableDetailsForDataFetch("profcon_districts",flag));
        userData.put(getTableDetailsForDataFetch("profcon_institutionlist",flag));
        userData.put(getTableDetailsForDataFetch("profcon_students",flag));

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("getProfconTableDataFromServer response: " + response);

                JSONObject total;
                try {
                    // Parsed in a separate try so an unreadable body dismisses the dialog and
                    // returns before any status checks.
                    total = new JSONObject(response);

                    JSONObject oneObject = total;
                    System.out.println("total:" + 1);
                    System.out.println("oneObject:" + oneObject);
                } catch (JSONException e) {

                    e.printStackTrace();
                    progressDialog.dismiss();
                    return;
                }
                try {
                    // Status comes from the first object of the success array, and only the string
                    // "1" counts as success; any other value shows a toast and leaves the lists
                    // unchanged.
                    JSONArray jsArray = total.getJSONArray("success");
                    JSONObject jsonObjectSuccess=jsArray.getJSONObject(0);
                    String success = jsonObjectSuccess.getString("success");

                    System.out.println("success: "+success);
                    // A new DBController on the application context is used inside the callback,
                    // shadowing the field.
                    DBController dbController = new DBController(getApplicationContext());

                    if(success.equals("1")) {
                        System.out.println("Success Loading");
                        // Program settings from the server replace those from the intent. types is
                        // recomputed from the new confirmation_required so the tap menu matches
                        // the indices updateParticipantDetailsPopup expects.
                        JSONArray jsProgramDetails = total.getJSONArray("program_details");
                        JSONObject jsonObjProgramDetails = jsProgramDetails.getJSONObject(0);
                        program_type = jsonObjProgramDetails.getString("program_type");
                        program_tittle = jsonObjProgramDetails.getString("program_tittle");
                        confirmation_required = jsonObjProgramDetails.getString("confirmation_required");
                        fee_required = jsonObjProgramDetails.getString("fee_required");
                        System.out.println("program_type: "+program_type);
                        System.out.println("program_tittle: "+program_tittle);
                        System.out.println("confirmation_required: "+confirmation_required);
                        System.out.println("fee_required: "+fee_required);

                        if(confirmation_required.equals("Y")){
                            types = typesFinal;
                        }else{
                            types = typesInitial;
                        }
                        toolbar.setTitle(program_tittle);

                        // Rows are inserted only when at least one of the three arrays has rows.
                        // For example, 0 districts, 0 institutions and 3 students give 3, so all
                        // three inserts run, including the two empty ones. Both branches then
                        // refill the gender lists from the local database.
                        int totalSize = total.getJSONArray("profcon_districts").length()+
                                            total.getJSONArray("profcon_institutionlist").length()+
                                                total.getJSONArray("profcon_students").length();
                        if(totalSize >0){
                            System.out.println("json: count greater than zero:");
                            dbController.insertTableDataFromServerNoSyncStatus("profcon_districts",total.getJSONArray("profcon_districts"));
                            dbController.insertTableDataFromServerNoSyncStatus("profcon_institutionlist",total.getJSONArray("profcon_institutionlist"));
                            dbController.insertTableDataFromServerNoSyncStatus("profcon_students",total.getJSONArray("profcon_students"));

                            fetchProfconParticipantsList("Male",mAdapter_special_meeting_summery_boys, profconStudents_boys, userLevel, districtId, zoneId, unitId);
                            fetchProfconParticipantsList("Female",mAdapter_special_meeting_summery_girls, profconStudents_girls, userLevel, districtId, zoneId, unitId);

                        }else{
                            fetchProfconParticipantsList("Male",mAdapter_special_meeting_summery_boys, profconStudents_boys, userLevel, districtId, zoneId, unitId);
                            fetchProfconParticipantsList("Female",mAdapter_special_meeting_summery_girls, profconStudents_girls, userLevel, districtId, zoneId, unitId);
                        }

                    }else{
                        System.out.println("Not Loaded");
                        Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                    }
                    System.out.println("after Data insertTableDataFromServer *************** ");

                } catch (JSONException e) {
                    e.printStackTrace();

                }

                progressDialog.dismiss();



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);

                // For a ServerError with a body, the body is decoded with the charset from the
                // response headers, falling back to UTF-8, and parsed only so it can be logged.
                // The user sees the same connection toast for every error.
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:"+res);
                        new JSONObject(res);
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




            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("getProfconTableDataFromServer userData:" + userData.toString());

                System.out.println("districtId :" + districtId);
                System.out.println("zoneId :" + zoneId);
                System.out.println("unitId :" + unitId);
                // Only two form fields are sent: the serialized table entries and the signed-in
                // user's mobile. The viewed ids printed above are not part of the request.
                params.put("userData", userData.toString());
                params.put("mobile", mobile);
                return params;
            }

        };

        // DefaultRetryPolicy takes the timeout, the number of retries and the backoff multiplier.
        // The first attempt waits 500000 ms and there is one retry. Volley adds timeout times
        // multiplier to the timeout before retrying, so the retry waits up to 1000000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1));
        // A new MyCommand is created for each request; it receives the request through add and is
        // started with execute.
        myCommand.add(stringRequest);
        myCommand.execute();
    }

    /**
     * Looks up the local row for studentsId, passed as the first filter argument, and copies its
     * columns into one JSON object with the given delFlag. comments and remarks are sent empty.
     * The object is passed on even when no row matched, and in that case it has no keys.
     */
    private void saveMemberDetails(String delFlag) throws JSONException {
        System.out.println("studentsId: "+studentsId);


        JSONObject array_content1 = new JSONObject();

        try {
            ArrayList<ProfconStudent> profconStudentsArrayList = dbController.getProfconStudentsList(studentsId,"","","","","");
            if(profconStudentsArrayList.size() > 0) {
                ProfconStudent profconStudent = profconStudentsArrayList.get(0);
                array_content1.put("id", profconStudent.getId());
                array_content1.put("created_at", profconStudent.getCreated_at());
                array_content1.put("name", profconStudent.getName());
                array_content1.put("age", profconStudent.getAge());
                array_content1.put("gender", profconStudent.getGender());
                array_content1.put("address", profconStudent.getAddress());
                array_content1.put("place", profconStudent.getPlace());
                array_content1.put("post_office", profconStudent.getPost_office());
                array_content1.put("pincode", profconStudent.getPincode());
                array_content1.put("district", profconStudent.getDistrict());
                array_content1.put("phone", profconStudent.getPhone());
                array_content1.put("phone_self", profconStudent.getPhone_self());
                array_content1.put("email", profconStudent.getEmail());
                array_content1.put("fee", profconStudent.getFee());
                array_content1.put("transportation", profconStudent.getTransportation());
                array_content1.put("campus_district", profconStudent.getCampus_district());
                array_content1.put("campus_id", profconStudent.getCampus_id());
                array_content1.put("campus", profconStudent.getCampus());
                array_content1.put("campus_location", profconStudent.getCampus_location());
                array_content1.put("course", profconStudent.getCourse());
                array_content1.put("year_start", profconStudent.getYear_start());
                array_content1.put("year_end\t", profconStudent.getYear_end());
                array_content1.put("district_id", profconStudent.getDistrict_id());
                array_content1.put("unit_id", profconStudent.getUnit_id());
                array_content1.put("zone_id", profconStudent.getZone_id());

                // This class passes only Y, and only from the delete prompt.
                array_content1.put("delFlag", delFlag);
                array_content1.put("created_by", profconStudent.getCreated_by());
                array_content1.put("from_device", profconStudent.getFrom_device());
                array_content1.put("modified_at", profconStudent.getModified_at());
                array_content1.put("present", profconStudent.getPresent());
                array_content1.put("comments", "");
                array_content1.put("remarks", "");

                System.out.println("array_content1: " + array_content1);
            }else{
                System.out.println("Member Data is null: "+studentsId);
                Toast.makeText(getApplicationContext(), "Details are not available for this Student.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String operation = "profcon_students";
        sendStudentDetailsToServer(operation,array_content1,delFlag);
    }

    /**
     * Posts one row for the named table, wrapped with userId, mobile and app version in a
     * one-element userData array. On success it stores the rows the server returns for that table
     * and starts a new instance of this screen at unit level with the current ids, so the lists
     * show the change. On failure it shows the message DBController maps to the returned
     * errorCode.
     */
    private void sendStudentDetailsToServer(final String table, JSONObject newRowData, final String delFlag) throws JSONException {
        System.out.println("sendStudentDetailsToServer table: "+table);
        System.out.println("operation: "+delFlag);


        myCommand = new MyCommand<>(this);
        progressDialog = new ProgressDialog(ProfconStudentsListLevel.this);
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = "";
        url = "https://apis.profcon-portal.example/";
        url = url+ "profcon/sendNewlyAddedRowProfcon_1.php";
        JSONArray jsonArrayTableData = new JSONArray();
        jsonArrayTableData.put(newRowData);
        JSONObject userDataObj = new JSONObject();
        userDataObj.put("userId",userId);
        userDataObj.put("mobile",mobile);
        userDataObj.put("table",table);
        userDataObj.put("app_version",app_version);
        userDataObj.put("newRowData", jsonArrayTableData);
        userData = new JSONArray();
        userData.put(userDataObj);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("sendStudentDetailsToServer response from API:" + response);


                JSONObject total;
                try {
                    total = new JSONObject(response);
                    int totalCount = total.length();
                    System.out.println("total:" + totalCount);
                    // An empty JSON object ends handling here, with no message shown.
                    if(total.length() <= 0){
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    JSONArray jsArray = total.getJSONArray("success");//success result
                    JSONObject jsonObjectSuccess=jsArray.getJSONObject(0);
                    String success = jsonObjectSuccess.getString("success");
                    // errorCode and id are read before success is tested. A response that lacks
                    // either key therefore goes to the catch below even when success is "1"; id is
                    // read only for that check.
                    String errorCode = jsonObjectSuccess.getString("errorCode");
                    jsonObjectSuccess.getString("id");
                    System.out.println("success: "+success);
                    if(success.equals("1")){
                        Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u200c\u0d24\u0d41.", Toast.LENGTH_LONG).show();

                        dbController = new DBController(getApplicationContext());
                        // save details to DB
                        JSONArray jsonArrayTableData = total.getJSONArray(table);
                        if(jsonArrayTableData.length()>0){
                            System.out.println("json: jsonArrayTableData:" + jsonArrayTableData);
                            dbController.insertTableDataFromServerNoSyncStatus(table,jsonArrayTableData);
                        }

                        progressDialog.dismiss();
                        // FLAG_ACTIVITY_NO_HISTORY keeps the new instance out of the back stack
                        // once the user leaves it; the current instance is not finished here.
                        // userLevel is fixed at 4 whatever level was being viewed.
                        Intent i = new Intent(getApplicationContext(), ProfconStudentsListLevel.class);
                        i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        i.putExtra("userLevel", "4");
                        i.putExtra("districtId",districtId);
                        i.putExtra("zoneId",zoneId);
                        i.putExtra("unitId",unitId);

                        i.putExtra("program_type",program_type);
                        i.putExtra("program_tittle",program_tittle);
                        i.putExtra("confirmation_required",confirmation_required);
                        i.putExtra("fee_required",fee_required);
                        startActivity(i);
                    }else{
                        System.out.println("Not Submitted");
                        // Turns the server's errorCode into a message through DBController before
                        // showing it.
                        String errorMessage = dbController.getErrorMessageForErrorCodes(errorCode);
                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                    System.out.println("after OTP ******************************************* 490*********** " );

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Could not read the server response.", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);

                // Same error handling as in the fetch; only the toast text differs.
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:"+res);
                        new JSONObject(res);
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
                System.out.println("sendStudentDetailsToServer userData:" + userData.toString());

                // Only userData is posted; the user's id and mobile travel inside it.
                params.put("userData", userData.toString());
                return params;
            }

        };

        // Same retry settings as the fetch: 500000 ms, one retry, and the timeout doubles for that
        // retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                1));
        myCommand.add(stringRequest);
        myCommand.execute();
    }





    /**
     * Searchable member picker for the viewed unit. It sets the Config list statics, loads members
     * with an empty wing filter for unitId and, when a member is picked, opens NerpathamForm in
     * New mode with that member's contact details packed as JSON. The dialog is dismissed after
     * the form starts.
     */
    private void showMemberListDialog() {
        // These Config statics are set before the query. The click handler reads the list back
        // from Config.dataList_for_list, not from memberList.
        Config.wing_for_list = "";
        Config.unit_id_for_list = unitId;
        listDialog = new Dialog(ProfconStudentsListLevel.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.custom_layout, null, true);
        member_details = (EditText) convertView.findViewById(R.id.member_details);
        member_details.addTextChangedListener(filterTextWatcher);
        list = (ListView) convertView.findViewById(R.id.listview);

        memberList = new ArrayList<Member>();
        try {
            memberList = dbController.getMembersListForWing("", Config.wing_for_list, Config.unit_id_for_list, "","");
            Config.dataList_for_list = memberList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new MemberListSearchAdapter(ProfconStudentsListLevel.this, R.layout.member_searcher,   memberList,    "unit_exec");

        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                System.out.println("OnItemClickListener position:"+pos);
                System.out.println("OnItemClickListener id:"+id);
                // Positions are looked up in Config.dataList_for_list, which was set to memberList
                // above.
                member = Config.dataList_for_list.get(pos);

                JSONObject disable_member_edit_details = new JSONObject();
                try {
                    disable_member_edit_details.put("memberName",member.getMemberName());
                    disable_member_edit_details.put("houseName",member.getHouseName());
                    disable_member_edit_details.put("memberPlace",member.getMemberPlace());
                    disable_member_edit_details.put("memberPost",member.getMemberPost());
                    disable_member_edit_details.put("memberPincode",member.getMemberPinCode());
                    disable_member_edit_details.put("memberMobile",member.getMemberMobile());
                    disable_member_edit_details.put("memberDistrict",member.getMemberDistrict());
                    // subscription_no and receipt_no are sent empty, and member_id carries the
                    // picked member's id.
                    disable_member_edit_details.put("subscription_no","");
                    disable_member_edit_details.put("receipt_no","");
                    disable_member_edit_details.put("member_id",member.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Stored in member_details_renew and also sent as the memberDetails extra.
                member_details_renew = disable_member_edit_details.toString();
                Intent i2 = new Intent(getApplicationContext(), NerpathamForm.class);
                i2.setFlags(i2.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                i2.putExtra("callFor","New");
                i2.putExtra("unitId",unitId);
                i2.putExtra("memberDetails", member_details_renew);
                i2.putExtra("nerpatham_id", "");
                startActivity(i2);
                listDialog.dismiss();
            }
        });
        listDialog.setContentView(convertView);
        listDialog.setCancelable(true);
        listDialog.show();
    }


    /**
     * Passes the whole text to the adapter's filter on each change. showMemberListDialog assigns
     * adapter before it shows the dialog, so adapter is set by the time the user types.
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


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: "+hasCapture);
    }

    /**
     * Returns true without inflating anything, so the action bar shows only the Up arrow enabled
     * in onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    /**
     * Up behaves like onBackPressed. A unit-level user just finishes; anyone else is taken to
     * ProfconSummeryListCommon one level above the viewed level, carrying the current ids and
     * program settings.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            System.out.println("home button pressed user_level:"+user_level);
            // The test uses the signed-in user's level, while the level passed on is derived from
            // the viewed level.
            if(user_level.equals("4")){
                this.finish();
            }else{
                Intent i5 = new Intent(getApplicationContext(), ProfconSummeryListCommon.class);
                i5.setFlags(i5.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                // For example, a district user viewing a unit (userLevel "4") lands on the zone
                // summary with userLevel "3". userLevel must parse as an integer here, or parseInt
                // throws.
                i5.putExtra("userLevel",String.valueOf(Integer.parseInt(userLevel)-1));
                i5.putExtra("unitId",unitId);
                i5.putExtra("zoneId",zoneId);
                i5.putExtra("districtId",districtId);

                i5.putExtra("program_type",program_type);
                i5.putExtra("program_tittle",program_tittle);
                i5.putExtra("confirmation_required",confirmation_required);
                i5.putExtra("fee_required",fee_required);
                startActivity(i5);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fixed instructions dialog. setCancelable(false) stops back and outside touches from closing
     * it, so only the OK button dismisses it.
     */
    private void popUpShowInstructions(){
        final AlertDialog alertDialog = new AlertDialog.Builder(ProfconStudentsListLevel.this).create();
        alertDialog.setTitle("\u0d28\u0d3f\u0d7c\u0d26\u0d4d\u0d26\u0d47\u0d36\u0d19\u0d4d\u0d19\u0d7e");
        alertDialog.setMessage("\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d7d \u0d35\u0d30\u0d3f \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d06\u0d33\u0d41\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e  \u0d31\u0d46\u0d38\u0d40\u0d2a\u0d4d\u0d31\u0d4d\u0d31\u0d4d \u0d7d \u0d28\u0d4b\u0d15\u0d4d\u0d15\u0d3f \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d32\u0d47\u0d15\u0d4d\u0d15\u0d4d \u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d3e\u0d7d \u0d2e\u0d24\u0d3f.\n\n\u0d2a\u0d34\u0d2f \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d41\u0d1f\u0d46 \u0d38\u0d2c\u0d4d\u0d38\u0d4d\u0d15\u0d4d\u0d30\u0d3f\u0d2a\u0d4d\u0d37\u0d7b \u0d28\u0d2e\u0d4d\u0d2a\u0d7c, \u0d05\u0d32\u0d4d\u0d32\u0d46\u0d19\u0d4d\u0d15\u0d3f\u0d7d \u0d05\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d2e\u0d4a\u0d2c\u0d46\u0d2f\u0d3f\u0d7d \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d3e\u0d7d \u0d05\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d3e\u0d15\u0d41\u0d02, \u0d2a\u0d4d\u0d30\u0d24\u0d4d\u0d2f\u0d47\u0d15\u0d02 \u0d1f\u0d48\u0d2a\u0d4d\u0d2a\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3f\u0d32\u0d4d\u0d32. \u0d05\u0d24\u0d3f\u0d28\u0d3e\u0d2f\u0d3f \u0d2a\u0d34\u0d2f\u0d24\u0d4d \u0d2a\u0d41\u0d24\u0d41\u0d15\u0d4d\u0d15\u0d41\u0d15 \u0d08\u0d28\u0d4d\u0d28 \u0d13\u0d2a\u0d4d\u200c\u0d37\u0d7b  \u0d09\u0d2a\u0d2f\u0d4b\u0d17\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.\n\n\u0d2a\u0d34\u0d2f \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d41\u0d1f\u0d46 \u0d05\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d32\u0d3e\u0d38\u0d02 \u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d23\u0d2e\u0d46\u0d19\u0d4d\u0d15\u0d3f\u0d7d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d35\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d.\n\n\u0d2e\u0d41\u0d34\u0d41\u0d35\u0d7b \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d41\u0d1f\u0d46\u0d2f\u0d41\u0d02 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d28\u0d7d\u0d15\u0d3f\u0d2f \u0d36\u0d47\u0d37\u0d02 \u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d15\u0d2e\u0d4d\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d15\u0d57\u0d23\u0d4d\u0d1f\u0d7c \u0d2b\u0d4b\u0d2f\u0d3f\u0d32\u0d41\u0d02 \u0d15\u0d4d\u0d2f\u0d3e\u0d37\u0d41\u0d02 \u0d0f\u0d32\u0d4d\u0d2a\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d23\u0d4d. \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d15\u0d3e\u0d23\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d05\u0d24\u0d4d\u0d30\u0d2f\u0d41\u0d02 \u0d24\u0d41\u0d15 \u0d05\u0d1f\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d2f\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d02.\n\n\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d15\u0d2e\u0d4d\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d38\u0d2e\u0d7c\u0d2a\u0d4d\u0d2a\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d38\u0d2e\u0d2f\u0d24\u0d4d\u0d24\u0d41  \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d06\u0d30\u0d46\u0d2f\u0d41\u0d02 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d3e\u0d7b \u0d35\u0d3f\u0d1f\u0d4d\u0d1f\u0d41 \u0d2a\u0d4b\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32 \u0d0e\u0d28\u0d4d\u0d28\u0d4d \u0d09\u0d31\u0d2a\u0d4d\u0d2a\u0d3e\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d23\u0d4d.");
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Does not call super, so Back makes the same choice as Up: unit-level users finish, and
     * others go to the summary one level above the viewed level, for example from a unit (4) to
     * its zone (3).
     */
    @Override
    public void onBackPressed() {

        System.out.println("onBackPressed ProfconSummeryListLevel user_level:"+user_level);
        if(user_level.equals("4")){
            this.finish();
        }else{
            Intent i5 = new Intent(getApplicationContext(), ProfconSummeryListCommon.class);
            i5.setFlags(i5.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            i5.putExtra("userLevel",String.valueOf(Integer.parseInt(userLevel)-1));
            i5.putExtra("unitId",unitId);
            i5.putExtra("zoneId",zoneId);
            i5.putExtra("districtId",districtId);

            i5.putExtra("program_type",program_type);
            i5.putExtra("program_tittle",program_tittle);
            i5.putExtra("confirmation_required",confirmation_required);
            i5.putExtra("fee_required",fee_required);
            startActivity(i5);
        }
    }
}
