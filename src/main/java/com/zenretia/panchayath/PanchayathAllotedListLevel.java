/*
 * Shows the panchayaths allotted to one district, zone or unit, picked by the level and ids in the
 * launching intent, and lets the user add or remove allotments. onCreate loads the signed-in
 * user's my_details row from the local database. loadFieldsGlide then fills the RecyclerView from
 * local tables before any network reply arrives, and Volley requests pull changed allotment, main
 * spot, member and executive rows from the server into the local tables. Tapping a row opens a
 * menu for main spots or deletion, while the add buttons open a searchable picker. Both paths
 * build a row in allocateOrDeletePanchayathToUnit and post it through
 * submitAllocatePanchayathDetailsToServer, which stores the echoed rows and redraws the list.
 * Several requests reuse the progressDialog, userData and url fields, so each new request
 * overwrites what the previous one left there.
 */
package com.zenretia.panchayath;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.zenretia.AdapterCommon;
import com.zenretia.CommonFunctions;
import com.zenretia.Config;
import com.zenretia.DBController;
import com.zenretia.DividerItemDecoration;
import com.zenretia.Loading;
import com.zenretia.MemberListSearchAdapter;
import com.zenretia.MyCommand;
import com.zenretia.Panchayath;
import com.zenretia.R;
import com.zenretia.RecyclerTouchListener;
import com.zenretia.bottomtab.HomeActivity;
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
 * Implements OnRefreshListener so a pull-down on the swipe container calls onRefresh. Implements
 * LoadingTaskFinishedListener so the Loading task started by getTableDataFromServer reports back
 * through onTaskFinished.
 */
public class PanchayathAllotedListLevel extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,Loading.LoadingTaskFinishedListener {

    //region Variable
    private static final String TAG = "PanchayathAllotedListLevel";
    private static final String TAG1 = "CityList";
    private ActionBar toolbar;
    MyCommand myCommand;
    CommonFunctions commonFunctions;

    /**
     * These fields and the ones below hold the signed-in user's own profile, read from my_details
     * in onCreate. user_level here is the user's level and is separate from userLevel further
     * down, which is the level being viewed.
     */
    String userId,legal_flag,mobile;
    String zone_id;
    String unit_id;
    String user_level;
    String user_sublevel;
    String wing;
    String district_id;
    String institutions = "";
    String palli_fecilities = "";
    JSONArray jsonArrayMembers,jsonArrayUnitSur,jsonArrayUsers,jsonArrayDistrict,jsonArrayZones,jsonArrayUnits;
    JSONArray userData;
    JSONArray jsonArrayLiterals;
    JSONArray wordList, wordList1, wordListData;
    String wing_selected = "1";
    String formGenerate = "Y";
    String id = "";
    String nerpatham_id = "";

    TextView renew_count;
    TextView count_total;
    TextView count_absent;
    TextView count_present;
    TextView count_notRespond_heading;

    TextView count_notRespond;
    TextView send_time;
    TextView textview;
    TextView add_exec_membre_heading;
    TextView exec_list_heading;
    DBController dbController;
    String toolbarTittle = "Wisdom Guide";
    private LinearLayout executive_list_status_lin;
    JSONArray tableRowData;
    String app_version = "1.1.2";
    LinearLayout reports_linear;

    SwipeRefreshLayout mSwipeRefreshLayout;
    ScrollView main_scroll_view;
    private RecyclerView recycler_view_participants_list;
    private List<PanchayathAllotedUnit> panchayathAllotedUnitList;
    private AdapterCommon mAdapter_panchayath_list;
    public ListView list;

    /**
     * Level and ids of the district, zone or unit on screen. onCreate overwrites all four from the
     * intent whenever it carries any extras, so these literals apply only to an intent with no
     * extras.
     */
    String userLevel = "4";
    String districtId = "9";
    String zoneId = "119";
    String unitId = "441";

    LinearLayout.LayoutParams layoutparams;
    LinearLayout.LayoutParams layoutparamsText;
    LinearLayout.LayoutParams layoutparamsLinear;
    Animation animSlideDown;
    ImageView image_add_new;
    LinearLayout linear_add_new;
    LinearLayout linear_add_images;
    ImageView image_add_member;
    LinearLayout linear_add_member;
    FloatingActionButton add_btn_new;

    ProgressDialog progressDialog;
    TextView zonal_admin_name_recieved;
    TextView new_count;
    CardView executive_unit_add_new_member;
    TextView executive_unit_name;
    TextView executive_zone_name_text;
    TextView executive_member_details;
    TextView executive_member_position;
    TextView executive_member_department;
    TextView executive_wing;
    ImageView image_executive_position,image_executive_department;
    ImageView image_executive_save,image_add_executive;
    ImageView image_exec_unit_member_list;
    LinearLayout linear_renew;
    String url;

    JSONObject my_details = null;
    TextView level_list_heading;
    TextView level_name;
    TextView level_name_heading;

    /**
     * Set to this activity in loadFieldsGlide and passed to each Loading task, so the task's
     * completion arrives in onTaskFinished.
     */
    Loading.LoadingTaskFinishedListener loadingTaskFinishedListener;
    ProgressBar download_progress_bar;
    TextView download_progress_text;

    TextView no_members_error;
    JSONObject memberData = null;

    String errorCode = "";
    String status = "";
    String status_desc = "";
    String update_permission = "";

    /**
     * Row menu: index 0 opens the main spots screen, index 1 asks for delete confirmation, and the
     * last entry only closes the menu.
     */
    String[] types = {"പ്രധാന സ്ഥലങ്ങൾ ചേർക്കുക/കാണുക", "Delete പഞ്ചായത്ത്", "Cancel"};
    String panchayath_unit_link_id = "";
    String present = "";

    /**
     * Delete confirmation: only index 0 deletes; index 1 just dismisses.
     */
    String[] deleteTypes = {"ചെയ്യണം", "ചെയ്യണ്ട"};
    String member_details_renew = "";

    private EditText panchayath_details = null;
    ArrayAdapter<String> adapter = null;
    MemberListSearchAdapter dataAdapter;
    ArrayList<Panchayath> panchayathArrayList = null;
    Panchayath panchayath;
    TextView pres_women, pres_youth, pres_student;
    CheckBox chkSign;
    AutoCompleteTextView pres_off_wisdom, pres_off_women, pres_off_youth, pres_off_students;
    RelativeLayout election_details_1;
    RelativeLayout election_details_2;
    LinearLayout presiding_officers_edit;
    LinearLayout election_details_filled;
    TextView nerpatham_total_amount;
    /**
     * Picker confirmation: only index 0 sends the new allotment; the other two entries only
     * dismiss.
     */
    final String[] yesOrNo = {"നൽകാം", "നൽകേണ്ടതില്ല", "Cancel"};
    TextView nerpatham_total_members;
    TextView member_count;
    Dialog listDialog;
    CheckBox chkMydistrictOnly;

    DatePickerDialog dialog;
    /**
     * Sends each keystroke in the picker's search box to the filter of whatever adapter the
     * adapter field holds at that moment. The checkbox handler replaces that field, and this
     * watcher always reads the field, so it filters the adapter currently on screen.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            adapter.getFilter().filter(s);
        }

    };
    Animation animSlideUp;
    ImageView image_renew;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panchayath_alloted_list_level);

        // Each extra replaces its default. getStringExtra returns null for a key missing from
        // present extras, and the level checks later call equals on these values, so callers are
        // expected to pass all four keys.
        Intent intent1 = getIntent();
        if (intent1.getExtras() != null) {
            unitId = intent1.getStringExtra("unitId");
            districtId = intent1.getStringExtra("districtId");
            zoneId = intent1.getStringExtra("zoneId");
            userLevel = intent1.getStringExtra("userLevel");
        }
        System.out.println(" PanchayathAllotedListLevel user_level passed: "+userLevel);
        System.out.println("districtId passed: "+districtId);
        System.out.println("zoneId passed: "+zoneId);
        System.out.println("unitId passed: "+unitId);

        // Defaults for an empty my_details row. If a JSONException is thrown partway through, the
        // fields read before it keep their values and the rest keep these defaults.
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";
        // my_details has to be loaded before loadFieldsGlide, because the list adapter is built
        // with it and getTableDataFromServer reads its "id" key.
        dbController = new DBController(PanchayathAllotedListLevel.this);
        try {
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
        System.out.println("MyProfile user_level: "+user_level);
        System.out.println("MyProfile userId: "+userId);
        commonFunctions = new CommonFunctions(PanchayathAllotedListLevel.this.getApplicationContext());

        try {
            // Replaces the fallback app_version with the installed versionName; every request
            // payload below sends this value.
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            app_version = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        toolbarTittle = "ജനസമ്പർക്കം";

        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);

        // Pulling down on this container calls onRefresh; the colour list only styles the spinner.
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_container_consol_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // MyProfile.context is a static reference shared across screens; onDestroy clears it only
        // while it still points at this activity.
        MyProfile.context = PanchayathAllotedListLevel.this;
        loadFieldsGlide();

        // Syncs the allotment tables at start only when the signed-in level equals the viewed
        // level, for example a user_level "4" user on a unit screen ("4"). A higher-level user
        // browsing a lower level sees local data until a pull-to-refresh.
        if(user_level.equals(userLevel)) {
            refreshData("");
        }
        // The members and executive_members sync runs on every start whatever the level. When both
        // syncs start, the progressDialog field ends up pointing at this second request's dialog.
        try {
            getTableDataFromServer("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        // "FULL" makes getTableDetailsForDataFetch send empty lastModTime values, so the server is
        // asked for every allotment and main spot row. The swipe spinner is stopped at once
        // because the progress dialog shows the request instead.
        refreshData("FULL");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Swallows a JSONException from building the request payload, so a refresh that fails there
     * changes nothing on screen.
     */
    private void refreshData(String type) {
        try {
            getPanchayathAllotedTableDataFromServer(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the views and draws the list from local data before any server reply, so the screen is
     * filled even without a network. It also wires the add, report and progress views.
     */
    private void loadFieldsGlide() {

        level_name_heading = (TextView)findViewById(R.id.level_name_heading);
        level_name = (TextView)findViewById(R.id.level_name);
        level_list_heading = (TextView)findViewById(R.id.level_list_heading);
        count_total = (TextView)findViewById(R.id.count_total);
        count_notRespond = (TextView)findViewById(R.id.count_notRespond);
        count_present = (TextView)findViewById(R.id.count_present);
        count_absent = (TextView)findViewById(R.id.count_absent);
        no_members_error = (TextView)findViewById(R.id.no_members_error);
        reports_linear = (LinearLayout)findViewById(R.id.reports_linear);
        recycler_view_participants_list = (RecyclerView)findViewById(R.id.recycler_view_participants_list);
        // The adapter and this activity share this single list instance.
        // fetchPanchayathListAllocated clears and refills it in place and then notifies the
        // adapter, so replacing it with a new list would disconnect the adapter.
        panchayathAllotedUnitList = new ArrayList<>();

        mAdapter_panchayath_list = new AdapterCommon(getApplicationContext(),my_details,userLevel,"panchayath_list");
        mAdapter_panchayath_list.setPanchayathAllotedUnitList(panchayathAllotedUnitList);
        // Must run before fetchPanchayathListAllocated so the RecyclerView already has its adapter
        // when the data change is announced.
        loadPanchayathList(mAdapter_panchayath_list,recycler_view_participants_list,panchayathAllotedUnitList);

        fetchPanchayathListAllocated(mAdapter_panchayath_list,panchayathAllotedUnitList,userLevel,districtId,zoneId,unitId);

        loadSummerySection();

        // The add row and the floating button open the same panchayath picker.
        linear_add_new = (LinearLayout)findViewById(R.id.linear_add_new);
        linear_add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberListDialog();

            }
        });

        add_btn_new = (FloatingActionButton)findViewById(R.id.add_btn_new);
        add_btn_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberListDialog();
            }
        });

        reports_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports are offered only when a unit (level "4") is viewed; at any other level a
                // tap does nothing.
                if(userLevel.equals("4")) {
                    String[] types = {"\u0d15\u0d4b\u0d7a\u0d15\u0d4d\u0d32\u0d47\u0d35\u0d4d \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d1f\u0d4d\u0d30\u0d47\u0d37\u0d7b \u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d3e\u0d31\u0d4d\u0d31\u0d38\u0d4d (WhatsApp text)", "പങ്കെടുക്കേണ്ടവരുടെ ലിസ്റ്റ് (WhatsApp text)", "Cancel"};
                    popUpReports(types);
                }
            }
        });

        download_progress_bar = (ProgressBar)findViewById(R.id.download_progress_bar);
        download_progress_text = (TextView)findViewById(R.id.download_progress_text);
        loadingTaskFinishedListener = this;

        // The inline progress views stay hidden until getTableDataFromServer's success path shows
        // them, and onTaskFinished hides them again.
        download_progress_bar.setVisibility(View.GONE);
        download_progress_text.setText("");
        download_progress_text.setVisibility(View.GONE);

    }



    /**
     * Sets the heading, name and list title for level "2", "3" or "4". It reads the name from the
     * local districts, zones or units table by the matching id. Any other level leaves the
     * layout's own text in place.
     */
    private void loadSummerySection() {

        if(userLevel.equals("2")) {
            level_name_heading.setText("ജില്ല");
            // sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so
            // districtId "9" builds the clause id='9'.
            level_name.setText(dbController.getTableDataSingleField("districts", "name", "id="+DatabaseUtils.sqlEscapeString(String.valueOf(districtId))));
            level_list_heading.setText("\u0d1c\u0d3f\u0d32\u0d4d\u0d32 \u0d38\u0d46\u0d15\u0d4d\u0d30\u0d1f\u0d4d\u0d1f\u0d31\u0d3f\u0d2f\u0d47\u0d31\u0d4d\u0d31\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d35\u0d7c");
        }
        if(userLevel.equals("3")) {
            level_name_heading.setText("മണ്ഡലം");
            level_name.setText(dbController.getTableDataSingleField("zones", "name", "id="+DatabaseUtils.sqlEscapeString(String.valueOf(zoneId))));
            level_list_heading.setText("\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d38\u0d46\u0d15\u0d4d\u0d30\u0d1f\u0d4d\u0d1f\u0d31\u0d3f\u0d2f\u0d47\u0d31\u0d4d\u0d31\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d2a\u0d19\u0d4d\u0d15\u0d46\u0d1f\u0d41\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d35\u0d7c");
        }
        if(userLevel.equals("4")) {
            level_name_heading.setText("ശാഖ");
            level_name.setText(dbController.getTableDataSingleField("units", "name", "id="+DatabaseUtils.sqlEscapeString(String.valueOf(unitId))));
            level_list_heading.setText("\u0d07\u0d24\u0d41\u0d35\u0d30\u0d46 \u0d1a\u0d47\u0d7c\u0d24\u0d4d\u0d24 \u0d2a\u0d1e\u0d4d\u0d1a\u0d3e\u0d2f\u0d24\u0d4d\u0d24\u0d41\u0d15\u0d7e");
        }

    }

    private void popUpReports(String[] types) {
        System.out.println("popUpReports");
        AlertDialog.Builder builder = new AlertDialog.Builder(PanchayathAllotedListLevel.this);
        builder.setTitle("റിപ്പോർട്ട് സെലക്ട് ചെയ്യുക");
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {

                System.out.println("Selected userLevel: " + userLevel);

                TextView textShatingView = (TextView) findViewById(R.id.textShatingView);
                String url  = dbController.getTableDataSingleField("parameters","value", " name='URL' ");
                // The summary text for the viewed level and ids is appended to the URI as
                // returned. A JSONException skips the share completely.
                if (which == 0) {
                    try {
                        Uri uri = Uri.parse("whatsapp://send?text=" + dbController.getSpecialMeetingsSummeryTextSharing(userLevel,districtId,zoneId,unitId));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (which == 1) {
                    // The participant list is built only at unit level. If it throws, str stays
                    // empty and WhatsApp still opens, with no text.
                    if(userLevel.equals("4")) {
                        String str = "";
                        try {
                            str = dbController.getSpecialMeetingsParticipantsTextForUnit(unitId,"ശാഖയിൽ നിന്നും പങ്കെടുക്കേണ്ടവരുടെ ലിസ്റ്റ്");
                            str = str + "";
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Uri uri = Uri.parse("whatsapp://send?text=" + str);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
                // Runs for every choice, including Cancel, so the dialog always closes after a
                // tap.
                dialog.dismiss();
            }
        });
        android.app.AlertDialog alert = builder.create();
        alert.show();

    }


    /**
     * Sets up the list with a vertical layout, dividers and the shared adapter. Nested scrolling
     * is turned off so the list moves with the enclosing layout. RecyclerTouchListener translates
     * taps, long presses and swipes into the callbacks below.
     */
    private void loadPanchayathList(final AdapterCommon mAdapter_panchayath_list, RecyclerView recycler_view_participants_list, final List<PanchayathAllotedUnit> panchayathAllotedUnitList) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_participants_list.setLayoutManager(mLayoutManager);
        recycler_view_participants_list.setItemAnimator(new DefaultItemAnimator());
        recycler_view_participants_list.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recycler_view_participants_list.setAdapter(mAdapter_panchayath_list);
        recycler_view_participants_list.setNestedScrollingEnabled(false);

        recycler_view_participants_list.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_view_participants_list, new RecyclerTouchListener.OnTouchActionListener() {

            @Override
            public void onClick(View view, final int position) {

                System.out.println("onClick line 96 ...:" + position);
                // Only non-negative positions are looked up, since List.get throws on a negative
                // index.
                if(position >= 0) {
                    PanchayathAllotedUnit panchayathAllotedUnit = panchayathAllotedUnitList.get(position);
                    System.out.println(" panchayathAllotedUnit.getPanchayath_name() : "+panchayathAllotedUnit.getPanchayath_name());
                    // The tapped row's id goes into the panchayath_unit_link_id field because the
                    // menu callbacks read it later, after this handler has returned.
                    panchayath_unit_link_id = panchayathAllotedUnit.getId();
                    updateParticipantDetailsPopup("പഞ്ചായത്ത് വിവരങ്ങൾ", types,"");
                }
            }

            @Override
            public void onLongClick(View view, int position) {

                System.out.println("onLongClick line 96 ...:" + position);
                PanchayathAllotedUnit panchayathAllotedUnit = panchayathAllotedUnitList.get(position);
                System.out.println(" panchayathAllotedUnit.getPanchayath_name() : "+panchayathAllotedUnit.getPanchayath_name());
                panchayath_unit_link_id = panchayathAllotedUnit.getId();
                updateParticipantDetailsPopup("പഞ്ചായത്ത് വിവരങ്ങൾ", types,"");

            }

            // Swipes only log; neither direction changes data.
            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:" + position);
                if(position >= 0) {
                    PanchayathAllotedUnit meetingParticipant = panchayathAllotedUnitList.get(position);
                    System.out.println(" meetingParticipant.getMember_name() : "+meetingParticipant.getPanchayath_name());
                }
            }

            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:" + position);

            }
        }));

    }

    /**
     * Reads the allotments for the viewed level from the local database and refills the shared
     * list in place. The argument position selects the filter: unitId in fifth place, zoneId in
     * fourth, districtId in third. allocateOrDeletePanchayathToUnit uses the first place to look
     * up a single allotment id.
     */
    private void fetchPanchayathListAllocated(AdapterCommon mAdapter_participants_list, List<PanchayathAllotedUnit> panchayathAllotedUnitList,String userLevel, String districtId, String zoneId, String unitId) {
        ArrayList<PanchayathAllotedUnit> panchayathAllotedUnits = new ArrayList<>();
        try {

            // A level other than "2", "3" or "4" matches no branch, so the list stays empty and
            // the no-rows message is shown.
            if(userLevel.equals("4")) {
                panchayathAllotedUnits = dbController.getPanchayathListAllocated("","","","",unitId,"");
            }
            if(userLevel.equals("3")) {
                panchayathAllotedUnits = dbController.getPanchayathListAllocated("","","",zoneId,"","");
            }
            if(userLevel.equals("2")) {
                panchayathAllotedUnits = dbController.getPanchayathListAllocated("","",districtId,"","","");
            }
            System.out.println("wordList size: " + panchayathAllotedUnits.size());
            // The no-rows message follows the result size; for example 0 rows shows it and 3 rows
            // hides it.
            if(panchayathAllotedUnits.size() <= 0) {
                System.out.println("Member list size is zero : " );
                no_members_error.setVisibility(View.VISIBLE);
            } else {
                no_members_error.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The list is cleared and refilled even after a JSONException. panchayathAllotedUnits then
        // still holds its initial empty list, so a failed read empties the screen rather than
        // leaving old rows.
        panchayathAllotedUnitList.clear();
        panchayathAllotedUnitList.addAll(panchayathAllotedUnits);
        mAdapter_participants_list.notifyDataSetChanged();

    }


    /**
     * Shows the row menu with the given title and options. Every choice works on the row whose id
     * loadPanchayathList stored in panchayath_unit_link_id.
     */
    private void updateParticipantDetailsPopup(String title, String[] types, String meetingParticipantCadre) {

        AlertDialog.Builder builder = new AlertDialog.Builder(PanchayathAllotedListLevel.this);
        builder.setTitle(title);
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                System.out.println("Selected Item: " + types[which]);

                if (which == 0) {
                    Intent moveToAllocatePanchayath = new Intent(getApplicationContext(), PanchayathAllotedMainSpots.class);
                    // The main spots screen always receives level "4" plus the current ids and the
                    // tapped row's link id. FLAG_ACTIVITY_NO_HISTORY keeps that screen off the
                    // back stack once the user leaves it.
                    moveToAllocatePanchayath.setFlags(moveToAllocatePanchayath.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    moveToAllocatePanchayath.putExtra("userLevel","4");
                    moveToAllocatePanchayath.putExtra("unitId",unitId);
                    moveToAllocatePanchayath.putExtra("zoneId",zoneId);
                    moveToAllocatePanchayath.putExtra("districtId",districtId);
                    moveToAllocatePanchayath.putExtra("panchayath_unit_link_id",panchayath_unit_link_id);
                    startActivity(moveToAllocatePanchayath);
                }
                // Deletion is not immediate; it goes through a second confirmation dialog.
                if (which == 1) {
                    popUpshowDeleteConform();
                }
                dialog.dismiss();
            }
        });

        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    private void popUpshowDeleteConform() {

        AlertDialog.Builder builder = new AlertDialog.Builder(PanchayathAllotedListLevel.this);
        builder.setTitle("ഡിലീറ്റ് ചെയ്യണോ?");
        builder.setItems(deleteTypes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                System.out.println("Selected Item: " + deleteTypes[which]);
                if (which == 0) {
                    try {
                        // A null Panchayath with a non-empty link id selects the delete branch of
                        // allocateOrDeletePanchayathToUnit, which never reads the Panchayath.
                        allocateOrDeletePanchayathToUnit(null,panchayath_unit_link_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });

        android.app.AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Builds one table descriptor for the allotment sync: the table name, lastModTime, an empty
     * limit and app_version.
     */
    private JSONObject getTableDetailsForDataFetch(String table, String type) throws JSONException {
        JSONObject tableDetails = new JSONObject();
        // a full refresh asks the server for every row
        String lastModTime = "";
        // For any type other than "FULL" it sends the newest stored modification time of that
        // local table, so the server can return only rows changed after it.
        if(!type.equals("FULL")) {
            lastModTime = dbController.getLastTableUpdatedTime(table);
        }
        tableDetails.put("table", table);
        tableDetails.put("lastModTime", lastModTime);
        tableDetails.put("limit", "");
        tableDetails.put("app_version", app_version);
        return tableDetails;
    }

    /**
     * Posts descriptors for panchayath_units_alloted and panchayath_main_spots, stores any
     * returned rows locally and redraws the list. Every response path closes this request's own
     * dialog through loadingDialog.
     */
    private void getPanchayathAllotedTableDataFromServer(String type) throws JSONException {
        myCommand = new MyCommand<StringRequest>(PanchayathAllotedListLevel.this);
        progressDialog = new ProgressDialog(PanchayathAllotedListLevel.this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The user can cancel the dialog, and every response path below also dismisses it: a
        // parse failure, the end of onResponse (even after a swallowed JSONException), and
        // onErrorResponse.
        progressDialog.setCancelable(true);
        // The second setProgressStyle call wins, so the dialog shows a spinner, and setMax and
        // setProgress have no bar to drive.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // this request's own dialog; progressDialog may be replaced by another load meanwhile
        final ProgressDialog loadingDialog = progressDialog;
        // Only the last base assigned before the path is appended reaches the request; the value
        // read from the parameters table is overwritten.
        url = dbController.getTableDataSingleField("parameters","value", " name='URL' ");
        url = "http://192.168.43.233/wisdomOrg/apis/";
        url = "https://api.example/wisdomOrg/";
        url = url + "panchayath_alloted/getPanchayathAllotedTablesData.php";
        System.out.println(" url: " + url);

        // userData is a field, and getParams reads it when Volley builds the body at send time. A
        // submit that reassigns userData before this request goes out changes what this request
        // posts.
        userData = new JSONArray();
        userData.put(getTableDetailsForDataFetch("panchayath_units_alloted", type));
        userData.put(getTableDetailsForDataFetch("panchayath_main_spots", type));

        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                System.out.println("getPanchayathAllotedTableDataFromServer response: " + response);
                JSONObject oneObject;
                try {
                    oneObject = new JSONObject(response);
                    System.out.println("total:" + 1);
                    System.out.println("oneObject:" + oneObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    return;
                }

                try {
                    // The response must carry a "success" array whose first object has a "success"
                    // string. A missing key throws into the catch below, and the dialog is still
                    // dismissed after it.
                    String success = oneObject.getJSONArray("success").getJSONObject(0).getString("success");
                    System.out.println("success: " + success);

                    DBController db = new DBController(getApplicationContext());
                    if(success.equals("1"))
                    {
                        System.out.println("Success Loading");
                        // Rows are stored and the list redrawn only if the two tables together
                        // returned at least one row. With 0 allotments and 2 main spots the sum is
                        // 2 and both inserts run, the empty one adding nothing; with 0 and 0 the
                        // local data and list stay as they are.
                        if (oneObject.getJSONArray("panchayath_units_alloted").length()
                                + oneObject.getJSONArray("panchayath_main_spots").length() > 0) {
                            System.out.println("json: count greater than zero:");
                            db.insertTableDataFromServerNoSyncStatus("panchayath_units_alloted", oneObject.getJSONArray("panchayath_units_alloted"));
                            db.insertTableDataFromServerNoSyncStatus("panchayath_main_spots", oneObject.getJSONArray("panchayath_main_spots"));
                            // The list is read back from the local tables just written, so the
                            // screen shows stored data rather than the raw response.
                            fetchPanchayathListAllocated(mAdapter_panchayath_list,panchayathAllotedUnitList, userLevel, districtId, zoneId, unitId);
                            System.out.println("After Loading download_progress_bar");
                        }
                    }
                    else
                    {
                        System.out.println("Not Loaded");
                        // Any success value other than "1" shows a toast and changes nothing
                        // locally.
                        Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                    }

                    System.out.println("after Data insertTableDataFromServer *************** ");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadingDialog.dismiss();
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error body of a ServerError is decoded with the response charset,
                        // falling back to utf-8, and parsed only so it can be logged. Every error,
                        // of any kind, ends in the same toast.
                        loadingDialog.dismiss();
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
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            }
                        }
                        // Each of the three requests in this class has its own bracketed suffix in
                        // this otherwise identical message.
                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> MyData = new HashMap<String, String>();
                System.out.println("getPanchayathAllotedTableDataFromServer userData:" + userData.toString());
                System.out.println("districtId :" + districtId);
                System.out.println("zoneId :" + zoneId);
                System.out.println("unitId :" + unitId);
                // The body carries the two table descriptors as one JSON string plus the signed-in
                // mobile number.
                MyData.put("userData", userData.toString());
                MyData.put("mobile", mobile);
                return MyData;
            }
        };
        // 500000 ms first timeout and one retry. With backoff multiplier 1.0, Volley adds 500000 ×
        // 1.0 to the timeout, so the retry waits up to 1000000 ms.
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        myCommand.add(MyStringRequest);
        myCommand.execute();
    }


    /**
     * Requests the viewed unit's members and executive_members rows. On success it passes the
     * whole response to a Loading task, which saves it and then calls onTaskFinished.
     */
    private void getTableDataFromServer(String type)throws JSONException
    {
        // This local userId shadows the field and comes from my_details "id", not the "userId"
        // column read in onCreate. A missing "id" key throws here, before any dialog is shown.
        String userId = my_details.getString("id");

        String lastModTimeMem = "";
        String lastModTimeUnitExec = "";

        // Any type other than "R" sends the newest stored modification times of the unit's members
        // and executive_members, so only newer rows come back; "R" sends empty values. onCreate
        // passes "", so the start-up call is incremental.
        if(!type.equals("R")) {
            lastModTimeMem = dbController.getLastTableUpdatedTimeForLevels("members", unitId, "", "");
            lastModTimeUnitExec = dbController.getLastTableUpdatedTimeForLevels("executive_members", unitId, "", "");

        }
        System.out.println("callMode: " + type);
        System.out.println("userId: " + userId);
        System.out.println("lastModTimeMem: " + lastModTimeMem);
        System.out.println("lastModTimeUnitExec: " + lastModTimeUnitExec);

        myCommand = new MyCommand<StringRequest>(PanchayathAllotedListLevel.this);
        progressDialog = new ProgressDialog(PanchayathAllotedListLevel.this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");  // Setting Message
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // Here the base URL is a local variable read from the parameters table and is used as is.
        String url  = dbController.getTableDataSingleField("parameters","value", " name='URL' ");

        String urlNote =  url + "getRequiredTableData.php";
        System.out.println("c:" + urlNote);

        // A single object in a one-element array. Zone and district are blank, so the request is
        // scoped by unitId alone.
        JSONObject dataTableRow_2 = new JSONObject();
        dataTableRow_2.put("userId", userId);
        dataTableRow_2.put("mobile", mobile);
        dataTableRow_2.put("unitId", unitId);
        dataTableRow_2.put("zoneId", "");
        dataTableRow_2.put("districtId", "");
        dataTableRow_2.put("limit", "");
        dataTableRow_2.put("app_version", app_version);
        dataTableRow_2.put("lastModTimeMem", lastModTimeMem);
        dataTableRow_2.put("lastModTimeUnitExec", lastModTimeUnitExec);

        wordList1 = new JSONArray();
        wordList1.put(dataTableRow_2);

        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, urlNote, new com.android.volley.Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                System.out.println("getTableDataFromServer response: " + response);
                JSONObject oneObject;
                try {
                    oneObject = new JSONObject(response);
                    int total = oneObject.length();
                    System.out.println("total:" + total);
                    System.out.println("oneObject:" + oneObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                //get the success value
                try {
                    String success = oneObject.getJSONArray("success").getJSONObject(0).getString("success");

                    System.out.println("success: " + success);

                    DBController db = new DBController(getApplicationContext());
                    // On success the dialog closes at once and the inline progress bar takes over
                    // while the Loading task saves the data.
                    if(success.equals("1"))
                    {
                        System.out.println("Success Loading");
                        progressDialog.dismiss();
                        mSwipeRefreshLayout.setRefreshing(false);

                        download_progress_bar.setVisibility(View.VISIBLE);
                        download_progress_text.setVisibility(View.VISIBLE);
                        download_progress_text.setText("വിവരങ്ങൾ സേവ് ചെയ്യുന്നു. ദയവായി കാത്തു നിൽക്കുക.");

                        Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d21\u0d4c\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41 \u0d15\u0d34\u0d3f\u0d1e\u0d4d\u0d1e\u0d41. \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d4d \u0d35\u0d30\u0d46 \u0d26\u0d2f\u0d35\u0d3e\u0d2f\u0d3f \u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.", Toast.LENGTH_LONG).show();

                        jsonArrayMembers = oneObject.getJSONArray("members");
                        jsonArrayUnitSur = oneObject.getJSONArray("executive_members");
                        // Config.data_saving is static; this class only sets it, to "Y", just
                        // before the save starts.
                        Config.data_saving = "Y";
                        // The task receives the progress bar to drive, this activity as its finish
                        // listener, and the full response object to save.
                        Loading loadingTask =  new Loading(download_progress_bar,loadingTaskFinishedListener,getApplicationContext(),oneObject);
                        // perform the doInBackground method
                        loadingTask.execute("");
                        System.out.println("After Loading download_progress_bar");
                    }
                    else
                    {
                        System.out.println("Not Loaded");
                    }

                    System.out.println("after Data insertTableDataFromServer *************** ");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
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
                                    // returned data is not JSONObject?
                                    e2.printStackTrace();
                                }
                            }
                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(10)", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> MyData = new HashMap<String, String>();
                System.out.println("getTableDataFromServer tableDet:" + wordList1.toString());
                // tableDet is read from the wordList1 field when the request is sent.
                MyData.put("tableDet", wordList1.toString());
                return MyData;
            }
        };
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        myCommand.add(MyStringRequest);
        myCommand.execute();

    }


    @Override
    public void onTaskFinished() {
        System.out.println("onTaskFinished ");
        // Dismisses whichever dialog the progressDialog field refers to at this moment, then hides
        // the inline progress views.
        progressDialog.dismiss();

        download_progress_bar.setVisibility(View.GONE);
        download_progress_text.setText("");
        download_progress_text.setVisibility(View.GONE);

    }

    /**
     * Builds a search dialog over every panchayath, or only those in the viewed district when the
     * checkbox is ticked. Each query result is also stored in the static
     * Config.dataList_for_panchayath, which the item click reads.
     */
    private void showMemberListDialog() {

        listDialog = new Dialog(PanchayathAllotedListLevel.this);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.panchayath_searcher_layout, null, true);

        panchayath_details = (EditText) v.findViewById(R.id.panchayath_details);
        // The watcher is attached before the adapter is set. It fires only on typing, which can
        // happen only once the dialog is shown with the adapter in place.
        panchayath_details.addTextChangedListener(filterTextWatcher);
        list = (ListView)v.findViewById(R.id.listview);
        chkMydistrictOnly = (CheckBox)v.findViewById(R.id.chkMydistrictOnly);
        // Config.district_id_for_list is static and so outlives the dialog. It is reset here from
        // the checkbox's initial state each time the dialog opens.
        if(chkMydistrictOnly.isChecked()) {
            Config.district_id_for_list = districtId;
        } else {
            Config.district_id_for_list = "";
        }

        // Toggling re-queries the database and installs a new adapter. Text already in the search
        // box is not applied to the new adapter until the next keystroke.
        chkMydistrictOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chkMydistrictOnly.isChecked()) {
                    Config.district_id_for_list = districtId;
                } else {
                    Config.district_id_for_list = "";

                }

                try {
                    panchayathArrayList = dbController.getPanchayathListForSearcher("",Config.district_id_for_list);
                    Config.dataList_for_panchayath = panchayathArrayList;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                adapter = new PanchayathListSearchAdapter(getApplicationContext(),
                        R.layout.panchayath_searcher,
                        panchayathArrayList, "panchayath_list");
                list.setAdapter(adapter);
            }
        });
        panchayathArrayList = new ArrayList<>();
        try {
            panchayathArrayList = dbController.getPanchayathListForSearcher("",Config.district_id_for_list);
            Config.dataList_for_panchayath = panchayathArrayList;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        adapter = new PanchayathListSearchAdapter(PanchayathAllotedListLevel.this,
                R.layout.panchayath_searcher,
                panchayathArrayList, "panchayath_list");
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int pos,
                                    long id) {
                System.out.println("OnItemClickListener position:"+pos);
                System.out.println("OnItemClickListener id:"+id);
                // pos indexes Config.dataList_for_panchayath, so that static list must hold rows
                // in the same order the adapter shows them.
                panchayath = Config.dataList_for_panchayath.get(pos);
                popUpshowConfirmationForSelectPanchayath(panchayath);
                listDialog.dismiss();
            }

        });

        // The inflated view becomes the dialog content only after all its listeners are wired; the
        // dialog is cancelable by back or outside touch.
        listDialog.setContentView(v);
        listDialog.setCancelable(true);
        listDialog.show();

    }


    /**
     * Asks whether to give the chosen panchayath to the unit, with the panchayath's name in a
     * custom title view. Only index 0 sends the allotment.
     */
    private void popUpshowConfirmationForSelectPanchayath(final Panchayath panchayath ) {

        System.out.println("popUpshowConfirmationForSelectPanchayath");

        AlertDialog.Builder builder = new AlertDialog.Builder(PanchayathAllotedListLevel.this);
        View view = LayoutInflater.from(builder.getContext()).inflate(R.layout.alert_heading_view, null);
        // set the custom layout
        TextView title_text = (TextView)view.findViewById(R.id.title_text);
        title_text.setText("താങ്കൾ സെലക്ട് ചെയ്ത "+panchayath.getName()+" \u0d0e\u0d28\u0d4d\u0d28 \u0d2a\u0d1e\u0d4d\u0d1a\u0d3e\u0d2f\u0d24\u0d4d\u0d24\u0d4d \u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d36\u0d3e\u0d16\u0d15\u0d4d\u0d15\u0d4d \u0d28\u0d7d\u0d15\u0d1f\u0d4d\u0d1f\u0d46 ?");
        builder.setCustomTitle(view);

        builder.setItems(yesOrNo, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, final int which) {


                System.out.println("Selected : " + which);

                if (which == 0) {

                    String selectedPanchayathId = panchayath.getId();
                    System.out.println("selectedPanchayathId: "+selectedPanchayathId);

                    try {
                        // An empty link id selects the insert branch of
                        // allocateOrDeletePanchayathToUnit.
                        allocateOrDeletePanchayathToUnit(panchayath, "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                dialog.dismiss();
            }
        });

        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds one panchayath_units_alloted row and submits it. An empty link id makes a new row
     * from the chosen panchayath; any other id copies the stored row and marks it deleted.
     */
    private void allocateOrDeletePanchayathToUnit(Panchayath panchayath, String panchayath_unit_link_id) throws JSONException {

        JSONObject array_content1 = new JSONObject();

        // The insert branch calls methods on panchayath, so it must be non-null here; only the
        // delete path passes null.
        if(panchayath_unit_link_id.equals("")) {
            System.out.println("allocateOrDeletePanchayathToUnit panchayath id: "+panchayath.getId());
            System.out.println("panchayath: "+panchayath.getName());
            System.out.println("unitId: "+unitId);


            // A new row goes out with id "0" and blank timestamps. It takes district, zone and
            // unit from the viewed ids and added_by from the signed-in userId field.
            array_content1.put("id", "0");
            array_content1.put("modified_at","");
            array_content1.put("created_at","");
            array_content1.put("district_id",districtId);
            array_content1.put("zone_id",zoneId);
            array_content1.put("unit_id",unitId);
            array_content1.put("local_body_type",panchayath.getLocalBodyType());
            array_content1.put("panchayath_id",panchayath.getId());
            array_content1.put("ward","");
            array_content1.put("panchayath_name", panchayath.getName());
            // The Panchayath carries only its district's name, so the district id is resolved from
            // that name through the local database.
            array_content1.put("panchayath_district_id", dbController.getDistrictIdFromName(panchayath.getDistrict()));
            array_content1.put("panchayath_district_name", panchayath.getDistrict());
            array_content1.put("added_by", userId);
            array_content1.put("delFlag", "N");
            array_content1.put("comments", "");
            array_content1.put("remarks", "");
        } else {
            // The first argument looks up one stored allotment by id. If nothing is found,
            // array_content1 stays empty and an empty object is still submitted.
            ArrayList<PanchayathAllotedUnit> panchayathAllotedUnits = dbController.getPanchayathListAllocated(panchayath_unit_link_id, "","","","","");
            if(panchayathAllotedUnits.size() > 0 ) {
                PanchayathAllotedUnit panchayathAllotedUnit = panchayathAllotedUnits.get(0);

                array_content1.put("id", panchayath_unit_link_id);
                array_content1.put("modified_at","");
                array_content1.put("created_at","");
                array_content1.put("district_id", panchayathAllotedUnit.getDistrict_id());
                array_content1.put("zone_id", panchayathAllotedUnit.getZone_id());
                array_content1.put("unit_id", panchayathAllotedUnit.getUnit_id());
                array_content1.put("local_body_type",panchayathAllotedUnit.getLocal_body_type());
                array_content1.put("panchayath_id",panchayathAllotedUnit.getPanchayath_id());
                array_content1.put("ward",panchayathAllotedUnit.getWard());
                array_content1.put("panchayath_name",panchayathAllotedUnit.getPanchayath_name());
                array_content1.put("panchayath_district_id",panchayathAllotedUnit.getPanchayath_district_id());
                array_content1.put("panchayath_district_name",panchayathAllotedUnit.getPanchayath_district_name());
                array_content1.put("added_by",panchayathAllotedUnit.getAdded_by());
                // A deletion sends the stored row with its original id, ward and added_by,
                // changing only delFlag to "Y".
                array_content1.put("delFlag", "Y");
                array_content1.put("comments", "");
                array_content1.put("remarks", "");
            }

        }
        System.out.println("array_content1: "+array_content1);

        String table = "panchayath_units_alloted";
        // operation is only logged by the submit method; the insert and delete rows differ in
        // their id and delFlag.
        String operation = "N";
        submitAllocatePanchayathDetailsToServer(table,array_content1,operation);

    }

    /**
     * Posts one row for the given table and, on success, stores the rows the server returns and
     * redraws the list and summary. On a failure code it shows the locally mapped error text
     * instead.
     */
    private void submitAllocatePanchayathDetailsToServer(final String table,final JSONObject array_content1, final String operation)
            throws JSONException
    {
        System.out.println("submitAllocatePanchayathDetailsToServer table: "+table);
        System.out.println("operation: "+operation);

        myCommand = new MyCommand<StringRequest>(PanchayathAllotedListLevel.this);
        progressDialog = new ProgressDialog(PanchayathAllotedListLevel.this);
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // As in the allotment sync, only the last base assigned before the path reaches the
        // request.
        url  = dbController.getTableDataSingleField("parameters","value", " name='URL' ");
        url = "http://192.168.43.233/wisdomOrg/apis/";
        url = "https://api.example/wisdomOrg/";
        url = url + "panchayath_alloted/sendNewlyAddedRowPanchayathAlloted.php";

        // The body is shaped as userData = [{userId, mobile, table, app_version, newRowData:
        // [row]}].
        JSONArray wordList = new JSONArray();
        wordList.put(array_content1);

        JSONObject dataTableRow = new JSONObject();
        dataTableRow.put("userId", userId);
        dataTableRow.put("mobile", mobile);
        dataTableRow.put("table", table);
        dataTableRow.put("app_version", app_version);
        dataTableRow.put("newRowData", wordList);

        // Reassigns the shared userData field, replacing the allotment sync's payload if that
        // request has not been sent yet.
        userData = new JSONArray();
        userData.put(dataTableRow);

        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                JSONObject oneObject;
                System.out.println("submitAllocatePanchayathDetailsToServer response from API:" + response);
                try {
                    oneObject = new JSONObject(response);
                    int total = oneObject.length();
                    System.out.println("total:" + total);
                    // An empty JSON object ends the handler at this point.
                    if(oneObject.length() <= 0) {
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // The status object must carry "success", "errorCode" and "id". If any is
                    // missing, the catch below closes the progress dialog and shows a message.
                    JSONObject status = oneObject.getJSONArray("success").getJSONObject(0);
                    String success = status.getString("success");
                    String errorCode = status.getString("errorCode");
                    String id = status.getString("id");

                    System.out.println("success: " + success);

                    if(success.equals("1"))
                    {
                        Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u200c\u0d24\u0d41.",
                                Toast.LENGTH_LONG).show();

                        dbController = new DBController(getApplicationContext());

                        // The response must carry an array under the table name, for example
                        // "panchayath_units_alloted"; a missing key throws into the catch below.
                        JSONArray jsonArrayTableData = oneObject.getJSONArray(table);
                        if (jsonArrayTableData.length() > 0) {
                            System.out.println("json: jsonArrayTableData:"+jsonArrayTableData);
                            dbController.insertTableDataFromServerNoSyncStatus(table, jsonArrayTableData);
                        }
                        // The list and headings are rebuilt from local data after the returned
                        // rows are stored, so the new or deleted allotment shows without a server
                        // resync.
                        fetchPanchayathListAllocated(mAdapter_panchayath_list,panchayathAllotedUnitList, userLevel, districtId, zoneId,  unitId);
                        loadSummerySection();
                        progressDialog.dismiss();
                    }
                    else {
                        System.out.println("Not Submitted");

                        // The failure errorCode is turned into display text by a lookup in the
                        // local database.
                        String errorMessage = dbController.getErrorMessageForErrorCodes(errorCode);
                        Toast.makeText(getApplicationContext(), errorMessage,
                                Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                    System.out.println("after OTP ******************************************* 490*********** " );
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Could not read the server response.", Toast.LENGTH_LONG).show();
                }

            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closes the upload dialog first, then logs any server error body and
                        // shows the connection toast.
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
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            }
                        }

                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> MyData = new HashMap<String, String>();
                System.out.println("submitAllocatePanchayathDetailsToServer userData:" + userData.toString());
                // Only userData is posted; the mobile and table also travel inside that JSON.
                MyData.put("userData", userData.toString());

                return MyData;
            }
        };
        // Same policy as the other requests: 500000 ms, then up to 1000000 ms on the single retry.
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        myCommand.add(MyStringRequest);
        myCommand.execute();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated; the only item handled is the up button in
        // onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            // A signed-in level "4" user closes this screen. Anyone else goes to the summary list
            // one level above the viewed level.
            if(user_level.equals("4") ) {
                finish();
            } else {
                Intent summery_page = new Intent(getApplicationContext(), PanchayathAllotedSummeryListCommon.class);
                summery_page.setFlags(summery_page.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                // The viewed level minus one, for example "4" gives "3" and "3" gives "2".
                // Integer.parseInt throws on a non-numeric userLevel.
                summery_page.putExtra("userLevel", String.valueOf(Integer.parseInt(userLevel) - 1));
                summery_page.putExtra("unitId", unitId);
                summery_page.putExtra("zoneId", zoneId);
                summery_page.putExtra("districtId", districtId);
                startActivity(summery_page);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a non-cancelable instruction dialog that only its OK button closes.
     */
    private void popUpShowInstructions() {

        AlertDialog alertDialog = new AlertDialog.Builder(PanchayathAllotedListLevel.this).create();
        alertDialog.setTitle("നിർദ്ദേശങ്ങൾ");
        String content = "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d7d \u0d35\u0d30\u0d3f \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d06\u0d33\u0d41\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e  \u0d31\u0d46\u0d38\u0d40\u0d2a\u0d4d\u0d31\u0d4d\u0d31\u0d4d \u0d7d \u0d28\u0d4b\u0d15\u0d4d\u0d15\u0d3f \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d32\u0d47\u0d15\u0d4d\u0d15\u0d4d \u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d3e\u0d7d \u0d2e\u0d24\u0d3f.\n\n" +
                "\u0d2a\u0d34\u0d2f \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d41\u0d1f\u0d46 \u0d38\u0d2c\u0d4d\u0d38\u0d4d\u0d15\u0d4d\u0d30\u0d3f\u0d2a\u0d4d\u0d37\u0d7b \u0d28\u0d2e\u0d4d\u0d2a\u0d7c, \u0d05\u0d32\u0d4d\u0d32\u0d46\u0d19\u0d4d\u0d15\u0d3f\u0d7d \u0d05\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d2e\u0d4a\u0d2c\u0d46\u0d2f\u0d3f\u0d7d \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d3e\u0d7d \u0d05\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d3e\u0d15\u0d41\u0d02, \u0d2a\u0d4d\u0d30\u0d24\u0d4d\u0d2f\u0d47\u0d15\u0d02 \u0d1f\u0d48\u0d2a\u0d4d\u0d2a\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3f\u0d32\u0d4d\u0d32. \u0d05\u0d24\u0d3f\u0d28\u0d3e\u0d2f\u0d3f \u0d2a\u0d34\u0d2f\u0d24\u0d4d \u0d2a\u0d41\u0d24\u0d41\u0d15\u0d4d\u0d15\u0d41\u0d15 \u0d08\u0d28\u0d4d\u0d28 \u0d13\u0d2a\u0d4d\u200c\u0d37\u0d7b  \u0d09\u0d2a\u0d2f\u0d4b\u0d17\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.\n\n" +
                "\u0d2a\u0d34\u0d2f \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d41\u0d1f\u0d46 \u0d05\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d32\u0d3e\u0d38\u0d02 \u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d23\u0d2e\u0d46\u0d19\u0d4d\u0d15\u0d3f\u0d7d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d35\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d.\n\n" +
                "\u0d2e\u0d41\u0d34\u0d41\u0d35\u0d7b \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d41\u0d1f\u0d46\u0d2f\u0d41\u0d02 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d28\u0d7d\u0d15\u0d3f\u0d2f \u0d36\u0d47\u0d37\u0d02 \u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d15\u0d2e\u0d4d\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d15\u0d57\u0d23\u0d4d\u0d1f\u0d7c \u0d2b\u0d4b\u0d2f\u0d3f\u0d32\u0d41\u0d02 \u0d15\u0d4d\u0d2f\u0d3e\u0d37\u0d41\u0d02 \u0d0f\u0d32\u0d4d\u0d2a\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d23\u0d4d. \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d15\u0d3e\u0d23\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d05\u0d24\u0d4d\u0d30\u0d2f\u0d41\u0d02 \u0d24\u0d41\u0d15 \u0d05\u0d1f\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d2f\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d02.\n\n" +
                "\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d15\u0d2e\u0d4d\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d38\u0d2e\u0d7c\u0d2a\u0d4d\u0d2a\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d38\u0d2e\u0d2f\u0d24\u0d4d\u0d24\u0d41  \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d06\u0d30\u0d46\u0d2f\u0d41\u0d02 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d3e\u0d7b \u0d35\u0d3f\u0d1f\u0d4d\u0d1f\u0d41 \u0d2a\u0d4b\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32 \u0d0e\u0d28\u0d4d\u0d28\u0d4d \u0d09\u0d31\u0d2a\u0d4d\u0d2a\u0d3e\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d23\u0d4d.";

        alertDialog.setMessage(content);
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,"OK",
                new DialogInterface.OnClickListener()
                { public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
                } );

        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static reference only if no newer screen has replaced it, so another
        // activity's registration is not wiped.
        if (MyProfile.context == PanchayathAllotedListLevel.this) {
            MyProfile.context = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        System.out.println("onBackPressed ProfconSummeryListLevel");
        // A level "4" user simply finishes this screen; super.onBackPressed is never called on
        // either branch.
        if(user_level.equals("4") ) {
            Intent homeScreen = new Intent(getApplicationContext(), HomeActivity.class);
            homeScreen.putExtra("target", "primary");
            finish();
        } else {
            // Same navigation as the up button. This activity is not finished here, so it stays
            // below the summary screen.
            Intent summery_page = new Intent(getApplicationContext(), PanchayathAllotedSummeryListCommon.class);
            summery_page.setFlags(summery_page.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            summery_page.putExtra("userLevel", String.valueOf(Integer.parseInt(userLevel) - 1));
            summery_page.putExtra("unitId", unitId);
            summery_page.putExtra("zoneId", zoneId);
            summery_page.putExtra("districtId", districtId);
            startActivity(summery_page);
        }

    }
}
