/*
 * Shows the Wisdom Waves member list for one level, unit "4", zone "3" or district "2", picked by
 * the userLevel and id extras, and lets a row open that member's broadcast lists. onCreate reads
 * the signed-in profile from my_details and fills the shared wavesMembers list behind an
 * AdapterCommon from DBController. When the user's own level matches the viewed one, it also pulls
 * new wisdom_waves_broad_lists rows with a Volley request through MyCommand, stores them and
 * re-reads the list. Swipe-to-refresh repeats the pull in FULL mode. Another flow posts a profcon
 * student row for memberId with a delete flag and reopens this screen.
 */
package com.zenretia.waves;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.zenretia.profcon.ProfconStudent;
import com.zenretia.profcon.ProfconStudentConfirmation;
import com.zenretia.profcon.StudentForm;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WavesMembersListLevel extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = WavesMembersListLevel.class.getSimpleName();
    private static final String TAG1 = "CityList";

    CheckBox chkSign;
    LinearLayout.LayoutParams layoutparams, layoutparamsText;
    DBController dbController;
    MyCommand<StringRequest> myCommand;
    LinearLayout.LayoutParams layoutparamsLinear;
    ProgressDialog progressDialog;

    ScrollView main_scroll_view;

    DatePickerDialog dialog;

    /**
     * Endpoint of the table fetch, rebuilt on every call of getWisdomWavesTableDataFromServer;
     * sendStudentDetailsToServer builds its own local url instead of using this field.
     */
    String url;
    /**
     * userData holds the payload of the request being prepared. Each send method replaces it just
     * before queuing, and the request's getParams serialises it only when Volley actually sends.
     * Building a second request before the first is sent would therefore change what the first one
     * posts.
     */
    JSONArray wordListData, wordList, tableRowData, userData;
    String userId;
    /**
     * Signed-in user's own profile, read from the single my_details row in onCreate. user_level is
     * compared with the viewed userLevel to decide on server fetches and back navigation, and
     * mobile is posted with the table fetch.
     */
    String legal_flag, mobile, district_id, zone_id, unit_id, user_level, user_sublevel, wing;
    String nerpatham_id = "";
    String toolbarTittle = "Wisdom Guide";
    private ActionBar toolbar;
    JSONObject my_details = null;
    JSONObject memberData = null;
    CommonFunctions commonFunctions;

    String wing_selected = "1";

    String id = "";

    /**
     * Fallback version string; onCreate replaces it with the installed package's versionName, and
     * it is sent in every request payload.
     */
    String app_version = "1.3.0";

    String errorCode = "";
    String status = "";
    String status_desc = "";
    String update_permission = "";

    /**
     * Level and ids of the list being shown. These defaults apply only when the activity starts
     * with no extras. If extras exist, each field is replaced by getStringExtra, which gives null
     * for a key the caller did not pass, so callers should pass all four.
     */
    String userLevel = "4";
    String districtId = "9";
    String zoneId = "56";
    String unitId = "441";


    private RecyclerView recycler_view_members_list;
    /**
     * Backing list shared by the adapter and the touch listener. It is assigned once in loadFields
     * and afterwards only cleared and refilled in place, so both keep seeing the same rows.
     */
    private List<WavesMember> wavesMembers;

    private AdapterCommon mAdapter_special_meeting_summery;
    // ------- Animation ----------------- //
    Animation animSlideDown, animSlideUp;


    //----------- RelativeLayout ------------//
    RelativeLayout election_details_1, election_details_2;


    //----------  Swipe ---------------//
    SwipeRefreshLayout mSwipeRefreshLayout;

    FloatingActionButton add_btn_primary;

    //----------  clickable labels --------------//
    ImageView image_exec_unit_member_list, image_add_new, image_add_member, image_executive_position, image_executive_department;
    ImageView image_renew;
    ImageView image_add_executive, image_executive_save;

    //  ------------------- Executive CardViews -------------------- //
    CardView executive_unit_add_new_member;
    //----------  TextViews ---------------//

    TextView no_members_error, exec_list_heading, add_exec_membre_heading, level_name_heading, level_name, level_list_heading;
    TextView executive_member_details, executive_unit_name, executive_member_position, executive_wing, executive_member_department;
    TextView count_total, count_present, count_absent, count_notRespond, count_notRespond_heading, member_count;
    TextView textview, executive_zone_name_text;

    //--------- AutoCompleteTextView -------------- //
    AutoCompleteTextView pres_off_students, pres_off_wisdom, pres_off_youth, pres_off_women;
    TextView pres_student, pres_youth, pres_women;


    //-------- LinearLayout ----------- //
    LinearLayout linear_add_new, linear_add_member, linear_add_images, presiding_officers_edit;
    LinearLayout  linear_renew, election_details_filled;
    LinearLayout reports_linear;

    //-------- Dialog ---------------- //
    Dialog listDialog;

    //--------TextWatcher ---------
    private EditText member_details = null;
    ArrayAdapter<String> adapter = null;

    //--------ListView ---------
    public ListView list;

    Member member;
    ArrayList<Member> memberList = null;

    //--------MemberSearchAdapter ---------
    MemberListSearchAdapter dataAdapter;

    TextView nerpatham_total_amount, nerpatham_total_members, new_count, renew_count;
    private LinearLayout executive_list_status_lin;
    /**
     * Forwards every edit of the member search box to the filter of adapter. adapter is assigned
     * in showMemberListDialog right after this watcher is attached and before the dialog is shown,
     * so it is set by the time the user can type.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            adapter.getFilter().filter(s);
        }

    };
    String institutions = "";
    String palli_fecilities = "";
    String formGenerate = "Y";

    TextView zonal_admin_name_recieved, send_time;
    /**
     * Id of the member last tapped or long-pressed in the list. The confirmation and edit intents
     * and saveMemberDetails read this field rather than a parameter, so a row must be touched
     * before those flows run.
     */
    String memberId ="";
    String present ="";

    String member_details_renew = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waves_members_list_level);

         // Caller-supplied level and ids override the field defaults; with no extras at all, the
         // declared defaults stay in use.
         Intent intent = getIntent();
        if (intent.getExtras() != null) {
            unitId = intent.getStringExtra("unitId");
            districtId = intent.getStringExtra("districtId");
            zoneId = intent.getStringExtra("zoneId");
            userLevel = intent.getStringExtra("userLevel");
        }
        System.out.println(" WavesMembersListLevel user_level passed: " + userLevel);
        System.out.println("districtId passed: " + districtId);
        System.out.println("zoneId passed: " + zoneId);
        System.out.println("unitId passed: " + unitId);

        // Profile fields get neutral defaults first. An empty my_details row, or a JSONException
        // part way through reading it, then leaves every unread field with a usable value rather
        // than null.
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

            // Reads the single my_details row with the condition 1=1. A zero-length object means
            // no profile is stored, and the defaults set above remain.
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
        System.out.println("unit_id: " + unit_id);
        System.out.println("MyProfile user_level: " + user_level);
        System.out.println("MyProfile userId: " + userId);



        commonFunctions = new CommonFunctions(getApplicationContext());
        try {
            // versionName of the installed package is sent as app_version; if the lookup fails,
            // the fallback from the field declaration remains.
            app_version = getApplicationContext().getPackageManager()
                    .getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        toolbarTittle = "Wisdom Waves";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);


        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_consol_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Publishes this activity through the static MyProfile.context; onDestroy clears it only
        // while it still points at this instance.
        MyProfile.context = this;

        // Local data is shown first; the server fetch below can only update it later, through its
        // response callback.
        loadFields();

        // Server sync runs only when the signed-in user's own level equals the viewed level. For
        // example, a unit user (user_level "4") opening a unit list (userLevel "4") triggers a
        // fetch, while a district user ("2") drilling into the same unit list sees only rows
        // already stored locally. The empty type means not FULL, so the request carries the stored
        // last update time.
        if (user_level.equals(userLevel)) {
            refreshData("");
        }

    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        // FULL makes getTableDetailsForDataFetch send an empty lastModTime instead of the stored
        // update time.
        refreshData("FULL");
        // The spinner is stopped at once because the request is asynchronous; the progress dialog
        // opened by the fetch shows the wait instead.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Wraps the fetch so that a JSONException thrown while building the payload is only logged; in
     * that case no request is queued.
     */
    private void refreshData(String type) {
        try {
            getWisdomWavesTableDataFromServer(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);
    }

    /**
     * Binds the summary views, attaches the adapter to the RecyclerView, fills it from the local
     * database and writes the level heading. The order matters: fetchWavesMembersList touches
     * no_members_error and loadSummerySection writes to the views found here, so both must run
     * after the lookups.
     */
    private void loadFields() {

        level_name_heading = (TextView) findViewById(R.id.level_name_heading);
        level_name = (TextView) findViewById(R.id.level_name);
        level_list_heading = (TextView) findViewById(R.id.level_list_heading);
        count_total = (TextView) findViewById(R.id.count_total);
        count_notRespond = (TextView) findViewById(R.id.count_notRespond);
        count_present = (TextView) findViewById(R.id.count_present);
        count_absent = (TextView) findViewById(R.id.count_absent);

        no_members_error = (TextView) findViewById(R.id.no_members_error);


        reports_linear = (LinearLayout) findViewById(R.id.reports_linear);


        recycler_view_members_list = (RecyclerView) findViewById(R.id.recycler_view_members_list);

        wavesMembers = new ArrayList<>();

        mAdapter_special_meeting_summery = new AdapterCommon(getApplicationContext(), my_details, userLevel, "waves_members_list");
        // The adapter is given the same list object that fetchWavesMembersList later clears and
        // refills, so notifyDataSetChanged there is enough to redraw.
        mAdapter_special_meeting_summery.setWavesMembers(wavesMembers);

        loadBroadcastsList(mAdapter_special_meeting_summery, recycler_view_members_list, wavesMembers);
        fetchWavesMembersList(mAdapter_special_meeting_summery, wavesMembers, userLevel, districtId, zoneId, unitId);
        loadSummerySection();

        reports_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Report sharing is offered only for a unit-level list; at zone or district level
                // a tap on the reports area does nothing. The third entry, Cancel, is index 2 in
                // popUpReports and only closes the dialog.
                if (userLevel.equals("4")) {
                    String []  reports = {"\u0d15\u0d4b\u0d7a\u0d15\u0d4d\u0d32\u0d47\u0d35\u0d4d \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d1f\u0d4d\u0d30\u0d47\u0d37\u0d7b \u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d3e\u0d31\u0d4d\u0d31\u0d38\u0d4d (WhatsApp text)",
                            "\u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d (WhatsApp text)",
                            "Cancel"};
                        popUpReports(reports);
                }
            }
        });


    }

    /**
     * Fills the heading block for the viewed level by looking the name up by id in districts,
     * zones or units. DatabaseUtils.sqlEscapeString quotes the id, so districtId "9" becomes the
     * condition id='9'. A level other than 2, 3 or 4 leaves the headings as the layout defines
     * them.
     */
    private void loadSummerySection() {

        if (userLevel.equals("2")) {
            level_name_heading.setText("ജില്ല");
            level_name.setText(dbController.getTableDataSingleField("districts", "name", "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(districtId))));
            level_list_heading.setText("സബ്മിറ്റ് ചെയ്തവർ ");
        }

        if (userLevel.equals("3")) {
            level_name_heading.setText("മണ്ഡലം");
            level_name.setText(dbController.getTableDataSingleField("zones", "name", "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(zoneId))));
            level_list_heading.setText("സബ്മിറ്റ് ചെയ്തവർ");
        }

        if (userLevel.equals("4")) {
            level_name_heading.setText("ശാഖ");
            level_name.setText(dbController.getTableDataSingleField("units", "name", "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(unitId))));
            level_list_heading.setText("സബ്മിറ്റ് ചെയ്തവർ");
        }

    }


    /**
     * Shows the report choices as a list dialog. which is the index of the tapped entry and is
     * matched against 0 and 1 below; every choice ends by dismissing the dialog.
     */
    private void popUpReports(String [] reports) {

        System.out.println("popUpReports");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("\u0d31\u0d3f\u0d2a\u0d4d\u0d2a\u0d4b\u0d7c\u0d1f\u0d4d\u0d1f\u0d4d \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");


        builder.setItems(reports, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected userLevel: " + userLevel);
                String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
                TextView textShatingView = (TextView) findViewById(R.id.textShatingView);


                if (which == 0) {
                    try {

                        String txtData = "";
                        txtData =   dbController.getSpecialMeetingsSummeryTextSharing(userLevel, districtId, zoneId, unitId);

                        Uri uri;
                        uri = Uri.parse("whatsapp://send?text=" + txtData);

                        Intent sendIntent = new Intent(Intent.ACTION_VIEW,uri);

                        startActivity(sendIntent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }


                // Second entry, unit level only: shares the unit's participant list text the same
                // way. If building the text throws, the empty string is shared instead.
                if (which == 1) {
                    if (userLevel.equals("4")) {

                        String txtData = "";
                        try {
                            txtData = dbController.getSpecialMeetingsParticipantsTextForUnit(unitId, "\u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d4d");
                            txtData= txtData+"";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Uri uri;
                        uri = Uri.parse("whatsapp://send?text=" + txtData);
                        android.content.Intent sendIntent = new android.content.Intent(android.content.Intent.ACTION_VIEW,uri);
                        startActivity(sendIntent);
                    }

                }

                dialog.dismiss();
            }


        });

        builder.show();



    }

    /**
     * Configures the RecyclerView once: a vertical linear layout, dividers, nested scrolling
     * turned off and a touch listener that maps positions back into the shared wavesMembers list.
     */
    private void loadBroadcastsList(AdapterCommon mAdapter, RecyclerView recycler_view_list,
                                    final List<WavesMember> wavesMembers) {

        recycler_view_list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view_list.setItemAnimator(new DefaultItemAnimator());
        recycler_view_list.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recycler_view_list.setAdapter(mAdapter);
        recycler_view_list.setNestedScrollingEnabled(false);

        recycler_view_list.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_view_list, new RecyclerTouchListener.OnTouchActionListener() {

            @Override
            public void onClick(View view, int position) {
                System.out.println("onClick line 96 ...:" + position);
                // Only non-negative positions index the list. A tap opens
                // WavesMemberBroadcastLists for the member, passing level "4" plus the current ids
                // and the member's name and mobile. FLAG_ACTIVITY_NO_HISTORY keeps that screen off
                // the back stack once the user leaves it.
                if (position >= 0) {
                    WavesMember member = wavesMembers.get(position);
                    System.out.println(" member.getName() : " + member.getMemberName());
                    memberId = member.getMember_id();

                    Intent intent = new Intent(getApplicationContext(), WavesMemberBroadcastLists.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.putExtra("userLevel", "4");
                    intent.putExtra("memberId", memberId);
                    intent.putExtra("unitId", unitId);
                    intent.putExtra("zoneId", zoneId);
                    intent.putExtra("districtId", districtId);
                    intent.putExtra("memberName", member.getMemberName());
                    intent.putExtra("memberMobile", member.getMemberMobile());
                    startActivity(intent);


                }
            }

            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:" + position);
                // A long press only records memberId, which the confirmation, edit and delete
                // flows read later.
                WavesMember member = wavesMembers.get(position);
                System.out.println(" member.getName() : " + member.getMemberName());
                memberId = member.getMember_id();
            }

            @Override
            public void onRightSwipe(View view, int position) {
                // Swipes in either direction only log and change no data.
                System.out.println("onRightSwipe line 102 ...:" + position);
                if (position >= 0) {
                    WavesMember member = wavesMembers.get(position);
                    System.out.println(" meetingParticipant.getMember_name() : " + member.getMemberName());

                }
            }

            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:" + position);

            }

        }));
    }

    /**
     * Reloads the list from the local database, putting the filter in the slot for the viewed
     * level: unitId in the fifth argument for level 4, zoneId in the fourth for 3 and districtId
     * in the third for 2. Any other level, or a JSONException, leaves wordList empty, so the shown
     * list is cleared. The list object is emptied and refilled in place, and then the adapter is
     * told to redraw.
     */
    private void fetchWavesMembersList(AdapterCommon mAdapter_special_meeting_summery, List<WavesMember> list, String user_level,
                                       String districtId, String zoneId, String unitId) {
        ArrayList<WavesMember> wordList = new ArrayList<>();
        try {
            if (user_level.equals("4")) {
                wordList = dbController.getWavesMembersList("", "", "", "", unitId, "");
            }
            if (user_level.equals("3")) {
                wordList = dbController.getWavesMembersList("", "", "", zoneId, "", " ");
            }

            if (user_level.equals("2")) {
                wordList = dbController.getWavesMembersList("", "", districtId, "", "", " ");
            }

            System.out.println("wordList size: " + wordList.size());
            // A non-empty result hides the no-members message; an empty result leaves its
            // visibility unchanged.
            if (wordList.size() > 0) {
                System.out.println("WavesMember list size is zero : ");
                no_members_error.setVisibility(View.GONE);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        list.clear();
        list.addAll(wordList);

        mAdapter_special_meeting_summery.notifyDataSetChanged();

    }

    /**
     * Choice order matters. updateParticipantDetailsPopup maps index 0 to confirmation, 1 to edit,
     * 2 to a phone call and 3 to the delete prompt; index 4, Cancel, only dismisses.
     */
    String[] types = {"Confirmation", "Edit", "Phone Call", "Delete", "Cancel"};
    /**
     * Builds the per-member action dialog. The confirmation and edit screens receive the memberId
     * field, not memberName, so memberId must already hold the chosen member.
     */
    private void updateParticipantDetailsPopup(String memberName, final String[] types, final String mobileNumber) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(memberName);


        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + types[which] );
                if (which == 0) {
                    Intent intent = new Intent(getApplicationContext(), ProfconStudentConfirmation.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.putExtra("userLevel", "4");
                    intent.putExtra("unitId", unitId);
                    intent.putExtra("zoneId", zoneId);
                    intent.putExtra("districtId", districtId);
                    intent.putExtra("memberId", memberId);
                    startActivity(intent);
                }

                if (which == 1) {
                    Intent intent = new Intent(getApplicationContext(), StudentForm.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.putExtra("userLevel", "4");
                    intent.putExtra("unitId", unitId);
                    intent.putExtra("zoneId", zoneId);
                    intent.putExtra("districtId", districtId);
                    intent.putExtra("memberId", memberId);
                    startActivity(intent);
                }

                if (which == 2) {
                    // The number gets a 91 prefix and a plus sign in the tel URI, so mobileNumber
                    // "9876543210" becomes tel:+919876543210. ACTION_CALL dials directly and needs
                    // CALL_PHONE. On API 23 and up the runtime grant is checked first; when it is
                    // missing, this branch only requests it and places no call, so the user must
                    // choose Phone Call again after granting. Below API 23 the install-time
                    // permission applies and the call starts at once.
                    String callNumber = "91"+mobileNumber;
                    System.out.println("mobileNumber: " + callNumber);
                    if(Build.VERSION.SDK_INT>=23) {
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG","No Permission");
                            ActivityCompat.requestPermissions(WavesMembersListLevel.this, new String[] {android.Manifest.permission.CALL_PHONE}, 0);

                        } else {
                            Log.v("TAG","Permission is granted");
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:+" + callNumber));
                            startActivity(callIntent);
                        }
                    }
                    else {
                        Log.v("TAG","Permission is granted");
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:+" + callNumber));
                        startActivity(callIntent);
                    }
                }


                if (which == 3) {
                    popUpshowDeleteConform();
                }



                dialog.dismiss();
            }


        });

        builder.show();
    }


    /**
     * Index 0 confirms the deletion and index 1 declines; popUpshowDeleteConform depends on this
     * order.
     */
    String[] deleteTypes = {"ചെയ്യണം", "ചെയ്യണ്ട"};

    private void popUpshowDeleteConform() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("ഡിലീറ്റ് ചെയ്യണോ?");
        builder.setItems(deleteTypes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + deleteTypes[which] );
                // Only the first choice sends the row with delete flag "Y"; the second choice just
                // closes the dialog.
                if (which == 0) {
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
     * Builds one table descriptor for the fetch payload. For an incremental refresh, lastModTime
     * is the stored last update time of the table; for FULL it stays empty. limit is always sent
     * empty and app_version carries the installed version. For example, refreshType "" for
     * wisdom_waves_broad_lists gives table, the stored time, an empty limit and the version.
     */
    private JSONObject getTableDetailsForDataFetch(String tableName, String refreshType) throws JSONException {
        JSONObject reportData = new JSONObject();
        String lastModTime = "";
        // A full refresh asks for all rows regardless of the last update time
        if (!refreshType.equals("FULL"))
            lastModTime = dbController.getLastTableUpdatedTime(tableName);

        reportData.put("table", tableName);
        reportData.put("lastModTime", lastModTime);
        reportData.put("limit", "");
        reportData.put("app_version", app_version);


        return reportData;

    }


    /**
     * Downloads wisdom_waves_broad_lists rows and refreshes the list. A progress dialog that
     * cannot be cancelled blocks the screen until a response or error arrives, and the later
     * setProgressStyle call leaves it as a spinner. The type argument passes through to
     * getTableDetailsForDataFetch, so "FULL" sends no last update time.
     */
    private void getWisdomWavesTableDataFromServer(String type) throws JSONException {
        myCommand = new MyCommand<StringRequest>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        // The last assignment overrides the configured URL
        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = "http://192.168.43.233/portal/apis/";
        url = "http://192.168.1.106/portal/apis/";
        url = "https://services.portal.example/";
        // The endpoint path is appended to whichever base value the field holds after the last
        // assignment.
        url = url + "wisdom_waves/getWisdomWavesTablesData.php";
        System.out.println(" url: " + url);

        // userData is a one-element array holding the descriptor of the single table fetched.
        userData = new JSONArray();
        userData.put(getTableDetailsForDataFetch("wisdom_waves_broad_lists", type));


        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("getWisdomWavesTableDataFromServer response: " + response);
                        JSONObject oneObject;
                        try {
                            // A body that cannot be parsed is logged and closes the dialog, with
                            // no message to the user.
                            oneObject = new JSONObject(response);
                            int total = 1;
                            System.out.println("total:" + total);
                            System.out.println("oneObject:" + oneObject);

                        } catch (JSONException err) {
                            err.printStackTrace();
                            progressDialog.dismiss();
                            return;
                        }

                        try {
                            // The reply must carry a success array whose first object has a
                            // success field; "1" means rows may follow under the table's own key.
                            // A missing key at any step throws and shows the generic load error.
                            JSONObject obj = oneObject.getJSONArray("success").getJSONObject(0);
                            String success = obj.getString("success");
                            System.out.println("success: " + success);
                            DBController dbController = new DBController(getApplicationContext());

                            if (success.equals("1")) {

                                System.out.println("Success Loading");

                                // Rows are stored and the list is re-read from the database only
                                // when the array is non-empty. With zero rows the list stays as it
                                // was, and the dialog is closed at the end of onResponse.
                                if (oneObject.getJSONArray("wisdom_waves_broad_lists").length() > 0) {
                                    System.out.println("json: count greater than zero:");


                                    // Rows are written through a fresh DBController on the
                                    // application context, and fetchWavesMembersList then reads
                                    // them back into the shared list.
                                    dbController.insertTableDataFromServerNoSyncStatus("wisdom_waves_broad_lists",
                                            oneObject.getJSONArray("wisdom_waves_broad_lists"));

                                    fetchWavesMembersList(mAdapter_special_meeting_summery, wavesMembers, userLevel,
                                            districtId, zoneId, unitId );

                                    progressDialog.dismiss();
                                    System.out.println("After Loading download_progress_bar");
                                }
                            } else {
                                System.out.println("Not Loaded");
                                Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                            }
                            System.out.println("after Data insertTableDataFromServer *************** ");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Details could not be loaded.", Toast.LENGTH_LONG).show();
                        }
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is closed first so that every failure path releases the
                        // screen. A ServerError body is decoded with the charset from the response
                        // headers, defaulting to UTF-8, and is parsed only to be logged. A toast
                        // follows on every error, whether or not a body was present.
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
                        Toast.makeText(getApplicationContext(),
                                "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)", Toast.LENGTH_LONG).show();
                    }
                }
        ) {

            // Volley sends these as form fields: the userData array as JSON text and the signed-in
            // user's mobile.
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<>();
                System.out.println("getWisdomWavesTableDataFromServer userData:" + userData.toString());
                System.out.println("districtId :" + districtId);
                System.out.println("zoneId :" + zoneId);
                System.out.println("unitId :" + unitId);

                params.put("userData", userData.toString());
                params.put("mobile", mobile);
                return params;
            }
        };
        // Each attempt may wait 500000 ms, that is 500 seconds, before timing out, with Volley's
        // default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request is added to the fresh MyCommand built at the top of the method and executed
        // immediately.
        myCommand.add(stringRequest);
        myCommand.execute();
    }

    /**
     * Builds the upload row for memberId from local profcon_students data and sends it. The first
     * match from getProfconStudentsList supplies every field. delFlag is written into the row, so
     * "Y" from the delete prompt marks it for deletion, and comments and remarks are sent blank.
     * If there is no match, a toast is shown and the method returns before any request.
     */
    private void saveMemberDetails(String delFlag) throws JSONException {
        System.out.println("memberId: " + memberId);
        JSONObject profconStudentsObject = new JSONObject();
        try {

            ArrayList<ProfconStudent> wordList = dbController.getProfconStudentsList(memberId, "", "", "", "", "");
                if (wordList.size() > 0) {

                    ProfconStudent profconStudent = wordList.get(0);

                    profconStudentsObject.put("id", profconStudent.getId());
                    profconStudentsObject.put("created_at", profconStudent.getCreated_at());
                    profconStudentsObject.put("name", profconStudent.getName());
                    profconStudentsObject.put("age", profconStudent.getAge());
                    profconStudentsObject.put("gender", profconStudent.getGender());
                    profconStudentsObject.put("address", profconStudent.getAddress());
                    profconStudentsObject.put("place", profconStudent.getPlace());
                    profconStudentsObject.put("post_office", profconStudent.getPost_office());
                    profconStudentsObject.put("pincode", profconStudent.getPincode());
                    profconStudentsObject.put("district", profconStudent.getDistrict());
                    profconStudentsObject.put("phone", profconStudent.getPhone());
                    profconStudentsObject.put("phone_self", profconStudent.getPhone_self());
                    profconStudentsObject.put("email", profconStudent.getEmail());
                    profconStudentsObject.put("fee", profconStudent.getFee());
                    profconStudentsObject.put("transportation", profconStudent.getTransportation());
                    profconStudentsObject.put("campus_district", profconStudent.getCampus_district());
                    profconStudentsObject.put("campus_id", profconStudent.getCampus_id());
                    profconStudentsObject.put("campus", profconStudent.getCampus());
                    profconStudentsObject.put("campus_location", profconStudent.getCampus_location());
                    profconStudentsObject.put("course", profconStudent.getCourse());
                    profconStudentsObject.put("year_start", profconStudent.getYear_start());
                    profconStudentsObject.put("year_end\t", profconStudent.getYear_end());
                    profconStudentsObject.put("district_id", profconStudent.getDistrict_id());
                    profconStudentsObject.put("unit_id", profconStudent.getUnit_id());
                    profconStudentsObject.put("zone_id", profconStudent.getZone_id());
                    profconStudentsObject.put("delFlag", delFlag);
                    profconStudentsObject.put("created_by", profconStudent.getCreated_by());
                    profconStudentsObject.put("from_device", profconStudent.getFrom_device());
                    profconStudentsObject.put("modified_at", profconStudent.getModified_at());
                    profconStudentsObject.put("present", profconStudent.getPresent());
                    profconStudentsObject.put("comments", "");
                    profconStudentsObject.put("remarks", "");

                    System.out.println("array_content1: " + profconStudentsObject);

                } else {
                    System.out.println("Member Data is null: " + memberId);
                    Toast.makeText(getApplicationContext(), "Details are not available for this Student.", Toast.LENGTH_LONG).show();
                    return;
                }


        } catch (JSONException e) {
            // A JSONException while copying fields is only logged; the upload still goes ahead
            // with the fields already put.
            e.printStackTrace();
        }

        String tableName = "profcon_students";
        sendStudentDetailsToServer(tableName, profconStudentsObject, delFlag);
    }


    /**
     * Posts one row to the row upload endpoint and, on success, stores the server's copy and
     * reopens this screen. The payload is userData = [{userId, mobile, table, app_version,
     * newRowData: [row]}]. Unlike the download, its progress dialog can be cancelled by the user.
     */
    private void sendStudentDetailsToServer(final String tableName, JSONObject jsObject, String delFlag) throws JSONException {
        System.out.println("sendStudentDetailsToServer table: " + tableName);
        System.out.println("operation: " + delFlag);
        myCommand = new MyCommand<StringRequest>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();


        String URL = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        String url = "https://services.portal.example/" + "profcon/sendNewlyAddedRowProfcon_1.php";

        JSONArray jsonArray = new JSONArray();
        jsonArray.put(jsObject);
        JSONObject finalData = new JSONObject();
        finalData.put("userId", userId);
        finalData.put("mobile", mobile);
        finalData.put("table", tableName);
        finalData.put("app_version", app_version);
        finalData.put("newRowData", jsonArray);

        userData = new JSONArray();
        userData.put(finalData);


        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("sendStudentDetailsToServer response from API:" + response);
                        JSONObject oneObject;
                        try {
                            oneObject = new JSONObject(response);
                            int total = 1;
                            total = oneObject.length();
                            System.out.println("total:" + total);
                            // An empty JSON object counts as a failed upload.
                            if (oneObject.length() <= 0) {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Upload failed. Please try again.", Toast.LENGTH_LONG).show();
                                return;
                            }

                        } catch (JSONException err) {
                            err.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Upload failed. Please try again.", Toast.LENGTH_LONG).show();
                            return;
                        }

                        try {
                            // success, errorCode and id are all read before success is tested, so
                            // the reply must contain all three even on success. If any one is
                            // missing, control lands in the catch below and the upload is reported
                            // as failed.
                            JSONObject obj = oneObject.getJSONArray("success").getJSONObject(0);
                            String success = obj.getString("success");
                            String errorCode = obj.getString("errorCode");
                            String id = obj.getString("id");

                            System.out.println("success: " + success);
                            if (success.equals("1")) {
                                Toast.makeText(getApplicationContext(), "വിവരങ്ങൾ സേവ് ചെയ്‌തു.", Toast.LENGTH_LONG).show();
                                dbController = new DBController(getApplicationContext());
                                // On success the reply must also carry an array under the table's
                                // name; its rows, if any, are stored without a sync status.
                                JSONArray jsonArrayTableData = oneObject.getJSONArray(tableName);

                                if (jsonArrayTableData.length() > 0) {
                                    System.out.println("json: jsonArrayTableData:" + jsonArrayTableData);

                                    dbController.insertTableDataFromServerNoSyncStatus(tableName, jsonArrayTableData);
                                }
                                progressDialog.dismiss();

                                // Reopens this screen at unit level with the same ids so the list
                                // is rebuilt from the updated database; NO_HISTORY keeps that new
                                // instance off the back stack once it is left.
                                Intent intent = new Intent(getApplicationContext(), WavesMembersListLevel.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.putExtra("userLevel", "4");
                                intent.putExtra("districtId", districtId);
                                intent.putExtra("zoneId", zoneId);
                                intent.putExtra("unitId", unitId);
                                startActivity(intent);
                            } else {
                                System.out.println("Not Submitted");
                                // On failure, the errorCode is turned into a user message by a
                                // lookup in DBController.
                                String errorMessage = dbController.getErrorMessageForErrorCodes(errorCode);
                                Toast.makeText(getApplicationContext(), errorMessage,Toast.LENGTH_LONG).show();
                                progressDialog.dismiss();
                            }
                            System.out.println("after OTP ******************************************* 490*********** ");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Upload failed. Please try again.", Toast.LENGTH_LONG).show();
                        }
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
                        Toast.makeText(getApplicationContext(),
                                "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(7)", Toast.LENGTH_LONG).show();
                    }
                }
        ) {

            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                System.out.println("sendStudentDetailsToServer userData:" + userData.toString());
                params.put("userData", userData.toString());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        myCommand.add(stringRequest);
        myCommand.execute();
    }


    /**
     * Opens a searchable member picker for the current unit. Config.unit_id_for_list and an empty
     * Config.wing_for_list are set before the query, and the result is kept in
     * Config.dataList_for_list, which the click handler indexes by the tapped position. If the
     * query fails, memberList stays as the new empty list.
     */
    private void showMemberListDialog() {
        Config.wing_for_list = "";
        Config.unit_id_for_list = unitId;
        listDialog = new Dialog(this);
        LayoutInflater li = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View listView = li.inflate(
                R.layout.custom_layout, null, true);

        member_details = (EditText) listView.findViewById(R.id.member_details);
        member_details.addTextChangedListener(filterTextWatcher);
        list = (ListView) listView.findViewById(R.id.listview);
        memberList = new ArrayList<Member>();

        try {

            memberList = dbController.getMembersListForWing("", Config.wing_for_list, Config.unit_id_for_list, "", "");
            Config.dataList_for_list = memberList;


        } catch (JSONException e) {
            e.printStackTrace();
        }

        adapter = new MemberListSearchAdapter(this,
                R.layout.member_searcher, memberList, "unit_exec");
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parentView, View itemView,
                                    int position, long itemId) {

                System.out.println("OnItemClickListener position:" + position);
                System.out.println("OnItemClickListener id:" + itemId);

                // The tapped member's contact fields become a JSON string with blank subscription
                // and receipt numbers. NerpathamForm is opened with callFor "New", this unit and
                // nerpatham_id, which stays empty here, and then the picker is closed.
                member = Config.dataList_for_list.get(position);

                JSONObject member_details_JSONArray = new JSONObject();

                try {
                    member_details_JSONArray.put("memberName", member.getMemberName());
                    member_details_JSONArray.put("houseName", member.getHouseName());
                    member_details_JSONArray.put("memberPlace", member.getMemberPlace());
                    member_details_JSONArray.put("memberPost", member.getMemberPost());
                    member_details_JSONArray.put("memberPincode", member.getMemberPinCode());
                    member_details_JSONArray.put("memberMobile", member.getMemberMobile());
                    member_details_JSONArray.put("memberDistrict", member.getMemberDistrict());
                    member_details_JSONArray.put("subscription_no", "");
                    member_details_JSONArray.put("receipt_no", "");
                    member_details_JSONArray.put("member_id", member.getId());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                member_details_renew = member_details_JSONArray.toString();
                Intent intent = new Intent(getApplicationContext(), NerpathamForm.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("callFor", "New");
                intent.putExtra("unitId", unitId);
                intent.putExtra("memberDetails", member_details_renew);
                intent.putExtra("nerpatham_id", nerpatham_id);
                startActivity(intent);

                listDialog.dismiss();

            }
        });

        listDialog.setContentView(listView);

        listDialog.setCancelable(true);

        listDialog.show();
    }



    /**
     * Up navigation follows the same rule as onBackPressed. A signed-in unit-level user simply
     * finishes; anyone else goes to WavesSummeryListCommon one level above the viewed list, so
     * viewed userLevel "4" gives "3". userLevel must be a numeric string for parseInt.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            if (user_level.equals("4"))
                finish();
            else {
                Intent intent = new Intent(getApplicationContext(), WavesSummeryListCommon.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("userLevel", String.valueOf(Integer.parseInt(userLevel) - 1));
                intent.putExtra("unitId", unitId);
                intent.putExtra("zoneId", zoneId);
                intent.putExtra("districtId", districtId);
                startActivity(intent);
            }
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows fixed instructions in a dialog that cannot be dismissed by back or outside taps; only
     * the neutral OK button closes it.
     */
    private void popUpShowInstructions() {
        AlertDialog alertDialog = new AlertDialog.Builder(WavesMembersListLevel.this).create();
        alertDialog.setTitle("നിർദ്ദേശങ്ങൾ");

        alertDialog.setMessage("\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d7d \u0d35\u0d30\u0d3f \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d06\u0d33\u0d41\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e  \u0d31\u0d46\u0d38\u0d40\u0d2a\u0d4d\u0d31\u0d4d\u0d31\u0d4d \u0d7d \u0d28\u0d4b\u0d15\u0d4d\u0d15\u0d3f \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d32\u0d47\u0d15\u0d4d\u0d15\u0d4d \u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d3e\u0d7d \u0d2e\u0d24\u0d3f.\n\n" +
                "\u0d2a\u0d34\u0d2f \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d41\u0d1f\u0d46 \u0d38\u0d2c\u0d4d\u0d38\u0d4d\u0d15\u0d4d\u0d30\u0d3f\u0d2a\u0d4d\u0d37\u0d7b \u0d28\u0d2e\u0d4d\u0d2a\u0d7c, \u0d05\u0d32\u0d4d\u0d32\u0d46\u0d19\u0d4d\u0d15\u0d3f\u0d7d \u0d05\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d2e\u0d4a\u0d2c\u0d46\u0d2f\u0d3f\u0d7d \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d3e\u0d7d \u0d05\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d3e\u0d15\u0d41\u0d02, \u0d2a\u0d4d\u0d30\u0d24\u0d4d\u0d2f\u0d47\u0d15\u0d02 \u0d1f\u0d48\u0d2a\u0d4d\u0d2a\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3f\u0d32\u0d4d\u0d32. \u0d05\u0d24\u0d3f\u0d28\u0d3e\u0d2f\u0d3f \u0d2a\u0d34\u0d2f\u0d24\u0d4d \u0d2a\u0d41\u0d24\u0d41\u0d15\u0d4d\u0d15\u0d41\u0d15 \u0d08\u0d28\u0d4d\u0d28 \u0d13\u0d2a\u0d4d\u200c\u0d37\u0d7b  \u0d09\u0d2a\u0d2f\u0d4b\u0d17\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.\n\n" +
                "\u0d2a\u0d34\u0d2f \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d41\u0d1f\u0d46 \u0d05\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d32\u0d3e\u0d38\u0d02 \u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d23\u0d2e\u0d46\u0d19\u0d4d\u0d15\u0d3f\u0d7d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d35\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d.\n\n" +
                "\u0d2e\u0d41\u0d34\u0d41\u0d35\u0d7b \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d41\u0d1f\u0d46\u0d2f\u0d41\u0d02 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d28\u0d7d\u0d15\u0d3f\u0d2f \u0d36\u0d47\u0d37\u0d02 \u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d15\u0d2e\u0d4d\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d15\u0d57\u0d23\u0d4d\u0d1f\u0d7c \u0d2b\u0d4b\u0d2f\u0d3f\u0d32\u0d41\u0d02 \u0d15\u0d4d\u0d2f\u0d3e\u0d37\u0d41\u0d02 \u0d0f\u0d32\u0d4d\u0d2a\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d23\u0d4d. \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d15\u0d3e\u0d23\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d05\u0d24\u0d4d\u0d30\u0d2f\u0d41\u0d02 \u0d24\u0d41\u0d15 \u0d05\u0d1f\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d2f\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d02.\n\n" +
                "\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d15\u0d2e\u0d4d\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d38\u0d2e\u0d7c\u0d2a\u0d4d\u0d2a\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d38\u0d2e\u0d2f\u0d24\u0d4d\u0d24\u0d41  \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d06\u0d30\u0d46\u0d2f\u0d41\u0d02 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d3e\u0d7b \u0d35\u0d3f\u0d1f\u0d4d\u0d1f\u0d41 \u0d2a\u0d4b\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32 \u0d0e\u0d28\u0d4d\u0d28\u0d4d \u0d09\u0d31\u0d2a\u0d4d\u0d2a\u0d3e\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d23\u0d4d.");
        alertDialog.setCancelable(false);

        //Setting OK Button
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Back uses the signed-in user's level, not the viewed one: a unit user leaves, and others are
     * sent to the summary one level up. super is not called, so the else branch opens the summary
     * without finishing this screen.
     */
    @Override
    public void onBackPressed() {
        System.out.println("onBackPressed WavesMembersListLevel");
        if (user_level.equals("4"))
            finish();
        else {
            Intent intent = new Intent(getApplicationContext(), WavesSummeryListCommon.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("userLevel", String.valueOf(Integer.parseInt(userLevel) - 1));
            intent.putExtra("unitId", unitId);
            intent.putExtra("zoneId", zoneId);
            intent.putExtra("districtId", districtId);
            startActivity(intent);
        }
    }

    /**
     * The static reference is cleared only if it still points at this instance, so a newer
     * instance that has already replaced it keeps its own.
     */
    @Override
    protected void onDestroy() {
        if (MyProfile.context == this) {
            MyProfile.context = null;
        }
        super.onDestroy();
    }

    /**
     * Returns true without inflating any items, so the action bar has no menu entries; the up
     * arrow enabled in onCreate still reaches onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
