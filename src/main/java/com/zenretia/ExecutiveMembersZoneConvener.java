/*
 * Shows the zone-level executive (rows at user_level "3") for one zone and wing, read from the
 * local database, and lets users at level "2" or "3" add, edit or delete those rows or attach a
 * photo to the linked member. onCreate reads the intent extras and the my_details row, then
 * loadFields binds the views, fills the list through fetchCouncilorsList and wires every click
 * handler. The add/edit card shares its state through fields: memberId and member (the picked
 * member), exec_member_id (the row being edited), position and positionString, and
 * departmentsSelected and departmentsString. Saving checks these against local tables, then
 * saveExecutiveDetails builds one row and sendZonalExecutiveDetailsToServer posts it with Volley,
 * stores the rows the server returns and re-reads the list. The photo path sets static MyProfile
 * fields before a picker opens, and onActivityResult resizes the image and starts
 * MyProfile.UploadFileToServer.
 */
package com.zenretia;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import android.widget.ProgressBar;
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
import com.zenretia.bottomtab.MyProfile;
import com.zenretia.bottomtab.PrimaryListPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExecutiveMembersZoneConvener extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    TextView add_exec_membre_heading;
    TextView exec_list_heading;
    TextView executive_zone_name_text;
    TextView executive_unit_name,executive_wing, executive_member_details,executive_member_position, executive_member_department, pres_women, pres_youth, pres_student;
    CheckBox  chkSign;
    RelativeLayout election_details_1, election_details_2;
    LinearLayout election_details_filled, presiding_officers_edit, linear_add_executive, linear_submit_executive;
    TextView send_time, no_members_error;
    TextView textview, zonal_admin_name_recieved;
    ImageView image_add_executive, image_exec_unit_member_list, image_executive_position, image_executive_department,image_executive_save;
    private ActionBar toolbar;
    CardView executive_unit_add_new_member;
    LinearLayout executive_save_lin;

    Animation animSlideDown;
    Animation animSlideUp;

    LinearLayout.LayoutParams layoutparams;
    LinearLayout.LayoutParams layoutparamsLinear;
    LinearLayout.LayoutParams layoutparamsText;
    AutoCompleteTextView pres_off_women, pres_off_youth, pres_off_students, pres_off_wisdom;
    ScrollView main_scroll_view;
    /**
     * zoneId and wing_selected keep these defaults only when the intent carries no extras; every
     * local query and server call on this screen is scoped by them.
     */
    String institutions = "", palli_fecilities = "", zoneId = "119", unitId = "332", wing_selected = "1", formGenerate = "Y", id = "";
    /**
     * Primary key of the executive row under edit. "0" means a new row: it goes out as "id" in the
     * posted row and is excluded in both validation queries. It is set when a list row is tapped
     * and reset to "0" after a successful save.
     */
    String exec_member_id = "0";
    String wing;
    String toolbarTittle = "Wisdom Guide";
    /**
     * Copied from the my_details row in onCreate. user_level decides whether the add, save and
     * edit/delete controls work at all; only "2" and "3" get them.
     */
    String mobile, userId, legal_flag, unit_id,district_id,zone_id, user_level,user_sublevel;
    JSONObject my_details = null;
    JSONObject memberData = null;
    DBController dbController;
    CommonFunctions commonFunctions;
    /**
     * app_version_value is replaced by the package versionName in onCreate and sent with every
     * request. update_permission comes from the extras and is refreshed by getTableDataFromServer;
     * a value of exactly "N" blocks saveExecutiveDetails.
     */
    String app_version_value = "0.8.3", errorCode = "", status ="", status_desc = "",update_permission = "", wings_formed="";
    /**
     * popUpshowEditDelete branches on the index into this array: 0 opens the photo picker, 1 opens
     * the edit card, and any other index asks to confirm a delete. The entries must keep this
     * order.
     */
    String []types = { "Add Photo", "Edit", "Delete"};
    MyCommand myCommand;
    ProgressDialog progressDialog;//To Show Progress Bar
    String url;
    JSONArray userData;
    long totalSize = 0;
    SwipeRefreshLayout mSwipeRefreshLayout;
    Uri selectedImageUri;
    Uri imageUri ;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    int PICK_IMAGE = 1, PICK_Camera_IMAGE = 2;
    //member details
    String memberId = "";
    //position and department of the executive being edited
    String positionString = "", departmentsString = "";
    /**
     * position is the 1-based index of the chosen entry in positionItems, set by popUpshow as
     * item+1 or loaded from user_sublevel when editing. It is sent as user_sublevel, and 0 means
     * nothing has been chosen.
     */
    int position = 0, department = 0;
    /**
     * Order matters because a stored position is index+1 into this array. loadFields replaces the
     * array with positionItemsBalavedi when wing_selected is "5".
     */
    String [] positionItems = { "\u0d2a\u0d4d\u0d30\u0d38\u0d3f\u0d21\u0d23\u0d4d\u0d1f\u0d4d", "\u0d35\u0d48\u0d38\u0d4d \u0d2a\u0d4d\u0d30\u0d38\u0d3f\u0d21\u0d23\u0d4d\u0d1f\u0d4d", "സെക്രട്ടറി", "ജോ .സെക്രട്ടറി", "ട്രഷറർ", "പ്രവർത്തക സമിതി അംഗം"};
    String [] positionItemsBalavedi = { "ക്യാപ്റ്റൻ", "വൈസ് ക്യാപ്റ്റൻ"};
    /**
     * One department list per wing. Each list ends with the same entry, and validateDepartments
     * skips that entry when looking for conflicts. Selections are kept as indexes into the active
     * list and saved as names joined by "|", so renaming an entry breaks the match for rows
     * already saved.
     */
    String [] departmentItemsWisdom = { "ഓർഗനൈസേഷൻ", "റൂട്സ്", "ഫൈനാൻസ്", "നേർപഥം", "\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02 \u0d2c\u0d41\u0d15\u0d4d\u200c\u0d38\u0d4d", "സകാത്ത് & സാമൂഹ്യക്ഷേമം", "വിദ്യാഭ്യാസം", "പബ്ലിക് റിലേഷൻ", "ഹെൽത്ത് കെയർ", "\u0d10.\u0d1f\u0d3f & \u0d2e\u0d40\u0d21\u0d3f\u0d2f", "വകുപ്പ് ഇല്ല"};
    String [] departmentItemsYouth = { "ഓർഗനൈസേഷൻ", "ഫൈനാൻസ്", "റൂട്സ്", "ക്യു.എച്ച്.എൽ.എസ്", "വിജ്ഞാനവേദി", "സ്നേഹസ്പർശം", "\u0d10.\u0d1f\u0d3f & \u0d2e\u0d40\u0d21\u0d3f\u0d2f \u0d38\u0d4d\u200c\u0d15\u0d42\u0d7e", "കമ്മ്യൂണിക്കേഷൻ", "ഗൈഡൻസ്", "ഫോക്കസ്", "മീഡിയ & പബ്ലിക് റിലേഷൻ", "ഫാമിലി സെൽ", "\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02 \u0d2e\u0d4a\u0d2c\u0d2f\u0d3f\u0d7d", "\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02 \u0d0e\u0d7b\u0d35\u0d2f\u0d4b\u0d7a\u0d2e\u0d46\u0d28\u0d4d\u0d31\u0d4d \u0d15\u0d46\u0d2f\u0d7c", "\u0d0e\u0d02\u0d2a\u0d4d\u0d32\u0d4b\u0d2f\u0d40\u0d38\u0d4d & \u0d1f\u0d40\u0d1a\u0d4d\u0d1a\u0d47\u0d7c\u0d38\u0d4d","വകുപ്പ് ഇല്ല"};
    String [] departmentItemsStudents = { "ഓർഗനൈസേഷൻ", "ഫൈനാൻസ്", "റൂട്സ്", "\u0d38\u0d3f.\u0d06\u0d7c.\u0d07", "ബാലവേദി", "\u0d39\u0d48\u0d38\u0d4d\u200c\u0d15\u0d42\u0d7e \u0d35\u0d3f\u0d02\u0d17\u0d4d", "\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d41\u0d21\u0d28\u0d4d\u0d31\u0d38\u0d4d \u0d35\u0d46\u0d7d\u0d2b\u0d2f\u0d7c", "കാമ്പസ് വിംഗ്", "പബ്ലിക് റിലേഷൻ & മീഡിയ", "കോ-ഓർഡിനേഷൻ", "സന്ദേശം", "ഐ.ടി", "അക്കാഡമിക്", "\u0d2e\u0d40\u0d21\u0d3f\u0d2f \u0d38\u0d4d\u200c\u0d15\u0d42\u0d7e", "വകുപ്പ് ഇല്ല"};
    String [] departmentItemsWomen = { "റൂട്സ് (ഡോർ ടു ഡോർ)", "ക്യു.എച്ച്.എൽ.എസ്", "വനിത വിജ്ഞാനവേദി", "വകുപ്പ് ഇല്ല"};
    String [] departmentItemsBalavedi = { "വകുപ്പ് ഇല്ല"};
    /**
     * Raw list of Integer indexes into departmentItems. Entries are read back with toString() and
     * parseInt, and contains(j) works because the int argument is autoboxed to an Integer.
     */
    ArrayList departmentsSelected = new ArrayList<>();
    /**
     * Chosen in loadFields from wing_selected ("1" to "5"); for any other wing value it stays
     * null.
     */
    String[] departmentItems = null;
    /**
     * Starts at the length of the youth list, which is the longest list. popUpshowCheckboxes
     * reallocates it to departmentItems.length each time it opens.
     */
    boolean[] departmentsSelectedChecked = new boolean[departmentItemsYouth.length];
    /**
     * Only index 0 in the delete confirmation dialog leads to saveExecutiveDetails("Y").
     */
    String[] deleteTypes = { "ചെയ്യണം", "ചെയ്യണ്ട"};

    public ListView list;
    private EditText member_details = null;
    Member member;
    /**
     * Search-list state for showMemberListDialog; adapter stays null until that dialog is first
     * built.
     */
    ArrayAdapter<String> adapter = null;
    ArrayList<Member> memberList = null;
    Dialog listDialog;
    private static final String TAG1 = "CityList";
    private static final String TAG = ExecutiveMembersZoneConvener.class.getSimpleName();

    MemberListSearchAdapter dataAdapter;
    private AdapterCommon mAdapter_executive_unit;
    private List<UnitExecutiveMember> membersList;
    private RecyclerView recycler_view_executive_zone_convenor;
    JSONArray tableRowData;
    JSONArray wordList;
    JSONArray wordListData;
    DatePickerDialog dialog;
    private LinearLayout executive_list_status_lin;

    /**
     * Filters the member search list on every keystroke. It is attached only after
     * showMemberListDialog has assigned adapter, so adapter is never null when it runs.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            adapter.getFilter().filter(s);
        }
    };

    /**
     * Reads the caller's extras and the signed-in user's row, sets up the action bar and
     * pull-to-refresh, and then calls loadFields. loadFields must run last because it uses zoneId,
     * wing_selected, my_details and user_level.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.executive_members_zone_convener);
        Intent intent = getIntent();
        // When extras exist, every key is read, and a key the caller left out comes back as null,
        // replacing the default.
        if(intent.getExtras() != null) {
            zoneId = intent.getStringExtra("zoneId");
            wing_selected = intent.getStringExtra("wing_selected");
            status = intent.getStringExtra("status");
            status_desc = intent.getStringExtra("status_desc");
            update_permission = intent.getStringExtra("update_permission");
            wings_formed = intent.getStringExtra("wings_formed");
        }
        System.out.println("zoneId passed: "+zoneId);
        System.out.println("wing_selected passed: "+wing_selected);

        // Defaults are set first so that later equals() checks and the level test in loadFields
        // never see null when my_details has no rows.
        userId = mobile = wing = "";
        legal_flag = "N";
        district_id = zone_id = unit_id = user_level = user_sublevel = "0";

        dbController = new DBController(this);
        try {
            // getString throws when a key is absent. The fields already assigned keep their
            // values, and the fields after the missing key keep the defaults set above.
            my_details = dbController.getTableDataSingleRow("my_details","1=1");
            if(my_details.length()  > 0) {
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
        //app version name
        try {
            // On NameNotFoundException the field default stays as the version sent to the server.
            PackageManager manager = getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    getApplicationContext().getPackageName(), 0);
            app_version_value = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        toolbarTittle = "\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d24\u0d4d\u0d24\u0d3f\u0d32\u0d46 \u0d15\u0d7a\u0d35\u0d40\u0d28\u0d7c";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        // The listener is onRefresh below, which only stops the spinner.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_consol_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // Points the static MyProfile.context at this activity so that code in MyProfile sees this
        // screen during photo uploads started from here.
        MyProfile.context = this;

        loadFields();
    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Wraps getTableDataFromServer, which throws JSONException when my_details has no "id" key; in
     * that case the exception is only printed and no request is made.
     */
    private void refreshData() {
        try {
            getTableDataFromServer();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds views and hides the submit and status blocks. It sets up the list and fills it from
     * the local database, fills the zone and wing labels, chooses the department and position
     * lists for the wing, and attaches the add, pick-member, position, department and save
     * handlers. Last, it hides the add and save controls for users outside levels 2 and 3.
     */
    private void loadFields() {

        main_scroll_view = (ScrollView) findViewById(R.id.main_scroll_view);
        exec_list_heading = (TextView) findViewById(R.id.exec_list_heading);
        executive_unit_name = (TextView) findViewById(R.id.executive_unit_name);
        executive_wing = (TextView) findViewById(R.id.executive_wing);
        executive_member_details =  (TextView) findViewById(R.id.executive_member_details);
        executive_member_position =  (TextView) findViewById(R.id.executive_member_position);
        executive_member_department =  (TextView) findViewById(R.id.executive_member_department);
        pres_women =   (TextView) findViewById(R.id.pres_women);

        add_exec_membre_heading =   (TextView) findViewById(R.id.add_exec_membre_heading);
        executive_zone_name_text =   (TextView) findViewById(R.id.executive_zone_name_text);
        no_members_error =   (TextView) findViewById(R.id.no_members_error);

        image_add_executive =  (ImageView) findViewById(R.id.image_add_executive);
        image_exec_unit_member_list =  (ImageView) findViewById(R.id.image_exec_unit_member_list);
        image_executive_position =  (ImageView) findViewById(R.id.image_executive_position);
        image_executive_department =  (ImageView) findViewById(R.id.image_executive_department);
        image_executive_save =  (ImageView) findViewById(R.id.image_executive_save);
        executive_save_lin = (LinearLayout) findViewById(R.id.executive_save_lin);
        linear_add_executive = (LinearLayout) findViewById(R.id.linear_add_executive);
        linear_submit_executive = (LinearLayout) findViewById(R.id.linear_submit_executive);
        executive_list_status_lin = (LinearLayout) findViewById(R.id.executive_list_status_lin);
        linear_submit_executive.setVisibility(View.GONE);
        executive_list_status_lin.setVisibility(View.GONE);

        // recylerview start
        recycler_view_executive_zone_convenor = (RecyclerView) findViewById(R.id.recycler_view_executive_zone_convenor);
        membersList = new ArrayList<>();
        // membersList is the same list object given to the adapter, the touch listener and
        // fetchCouncilorsList. fetchCouncilorsList clears and refills it in place, so the field
        // must never be reassigned.
        mAdapter_executive_unit = new AdapterCommon(getApplicationContext(), my_details, "4", "executive_members_zone");
        mAdapter_executive_unit.setUnitExecutiveMembers(membersList);
        loadZonalExecutiveList(mAdapter_executive_unit, recycler_view_executive_zone_convenor, membersList);
        // The first fill uses only local rows; nothing is fetched from the server while the screen
        // opens.
        fetchCouncilorsList(mAdapter_executive_unit, membersList, zoneId, wing_selected);

        executive_unit_add_new_member = (CardView) findViewById(R.id.executive_unit_add_new_member);
        executive_unit_add_new_member.setVisibility(View.GONE);

        executive_zone_name_text.setText("മണ്ഡലം");
        // The zone's display name comes from the local zones table. The id is quoted with
        // sqlEscapeString, like every value spliced into a where clause on this screen except the
        // ids in popUpshowEditDelete.
        executive_unit_name.setText(dbController.getTableDataSingleField("zones", "name", " id = " + DatabaseUtils.sqlEscapeString(zoneId)));
        // wing_selected must be a numeric string here; Integer.parseInt throws on null or text.
        String wingDescription = commonFunctions.getWingDescription(Integer.parseInt(wing_selected));
        executive_wing.setText(wingDescription);
        exec_list_heading.setText("ഈ മണ്ഡലത്തിലെ കൺവീനർ ("+wingDescription+")");

        linear_add_executive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping while the card is open closes it and clears memberId, so a later save
                // without a new pick stops at the select-member check.
                if(executive_unit_add_new_member.getVisibility() == View.VISIBLE) {
                    executive_unit_add_new_member.setVisibility(View.GONE);
                    memberId = "";
                }else {
                    // Counts live rows in this zone and wing at user_level '4' and at '3'; each
                    // count comes back as a string. If the counts are equal, the card stays
                    // closed. Otherwise, 25 or more level-3 rows also keep it closed. Example: 5
                    // and 5 are refused by the first check; 30 and 25 are refused by the second;
                    // 10 and 3 open the card. With 25 and 25, the first message is shown.
                    String memberCount = dbController.getTableDataSingleField("executive_members", "count(0)", " user_level ='4' and delFlag ='N' and zone_id=" + DatabaseUtils.sqlEscapeString(zoneId) + " and wing="+DatabaseUtils.sqlEscapeString(wing_selected)+" ");
                    String execCount = dbController.getTableDataSingleField("executive_members", "count(0)", " user_level ='3' and delFlag ='N' and zone_id=" + DatabaseUtils.sqlEscapeString(zoneId) + " and wing="+DatabaseUtils.sqlEscapeString(wing_selected)+" ");
                    System.out.println("memberCount: " + memberCount);
                    System.out.println("execCount: " + execCount);

                    if(Integer.parseInt(memberCount) == Integer.parseInt(execCount)){
                        Toast.makeText(getApplicationContext(), "മണ്ഡലം പ്രവർത്തക സമിതി അംഗങ്ങളെക്കാൾ കൂടുതൽ പ്രവർത്തക സമിതി പാടില്ല.", Toast.LENGTH_LONG).show();
                    }else if(Integer.parseInt(execCount) >= 25){
                        Toast.makeText(getApplicationContext(), "25 ൽ കൂടുതൽ പ്രവർത്തക സമിതി പാടില്ല.", Toast.LENGTH_LONG).show();
                    }else {
                        executive_unit_add_new_member.setVisibility(View.VISIBLE);
                        executive_unit_add_new_member.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
                        add_exec_membre_heading.setText("പുതിയ അംഗത്തെ ചേർക്കുക");
                        executive_member_department.setText("അംഗത്തിന്റെ വകുപ്പ്");
                        executive_member_details.setText("\u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d46 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d7b \u0d07\u0d1f\u0d24\u0d41 \u0d35\u0d36\u0d24\u0d4d\u0d24\u0d41 \u0d15\u0d3e\u0d23\u0d41\u0d28\u0d4d\u0d28 \u0d10\u0d15\u0d4d\u0d15\u0d23\u0d3f\u0d7d \u0d15\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");
                        executive_member_position.setText("അംഗത്തിന്റെ പദവി");
                        executive_member_department.setTextColor(getResources().getColor(R.color.red));
                        executive_member_details.setTextColor(getResources().getColor(R.color.red));
                        executive_member_position.setTextColor(getResources().getColor(R.color.red));
                        // Clears the previous edit so a new row is posted: exec_member_id "0"
                        // makes the validation queries exclude no existing row, and position 0
                        // matches no limit in validatePosition.
                        memberId = "";
                        exec_member_id = "0";
                        member = null;
                        positionString = "";
                        position = 0;
                        departmentsSelected.clear();
                    }
                }
            }
        });

        // Must run before any position or department dialog opens; the listeners read
        // departmentItems and positionItems when clicked, not when attached.
        if(wing_selected.equals("1")) {
            departmentItems = departmentItemsWisdom;
        }else if(wing_selected.equals("2")) {
            departmentItems = departmentItemsYouth;
        }else if(wing_selected.equals("3")) {
            departmentItems = departmentItemsStudents;
        }else if(wing_selected.equals("4")) {
            departmentItems = departmentItemsWomen;
        }else if(wing_selected.equals("5")) {
            departmentItems = departmentItemsBalavedi;
            positionItems = positionItemsBalavedi;
        }

        image_exec_unit_member_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberListDialog();
            }
        });

        image_executive_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window tag "position" is what makes popUpshow store positionString and
                // position as well as the label.
                popUpshow("position", executive_member_position, "സ്ഥാനം", positionItems);
            }
        });

        image_executive_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpshowCheckboxes();
            }
        });

        executive_save_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("onClick Save ");
                System.out.println("departmentsSelected: "+departmentsSelected);
                System.out.println("departmentsString: "+departmentsString);
                // Both validations run before the checks that follow. They are harmless on an
                // empty form: validateDepartments returns "" for an empty selection, and
                // validatePosition returns "" for position 0.
                String departmentError = validateDepartments();
                String positionError = validatePosition();
                // Checks run in this order: member picked, position picked, position limit, at
                // least one department, department conflict. Only the first failure is shown, and
                // saving happens only when all pass.
                if(memberId.equals("")){
                    Toast.makeText(getApplicationContext(), "അംഗത്തെ സെലക്ട് ചെയ്യുക.", Toast.LENGTH_LONG).show();
                }else if(positionString.equals("")){
                    Toast.makeText(getApplicationContext(), "അംഗത്തിന്റെ പദവി സെലക്ട് ചെയ്യുക.", Toast.LENGTH_LONG).show();
                }else if(!positionError.equals("")){
                    Toast.makeText(getApplicationContext(), positionError+" പദവി മറ്റൊരാൾക്ക് ചേർത്തിട്ടുണ്ട്.", Toast.LENGTH_LONG).show();
                }else if(departmentsSelected.size() == 0){
                    Toast.makeText(getApplicationContext(), "അംഗത്തിന്റെ വകുപ്പ് സെലക്ട് ചെയ്യുക.", Toast.LENGTH_LONG).show();
                }else if(!departmentError.equals("")){
                    Toast.makeText(getApplicationContext(), departmentError+" വകുപ്പ് മറ്റൊരാൾക്ക്  ചേർത്തിട്ടുണ്ട്.", Toast.LENGTH_LONG).show();
                }else{
                    try {
                        saveExecutiveDetails("N");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // Only levels "2" and "3" keep these controls; the list's touch listener applies the same
        // test before opening edit or delete.
        if(!(user_level.equals("2") || user_level.equals("3"))){
            executive_save_lin.setVisibility(View.GONE);
            linear_add_executive.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first conflicting department is reported, so the user sees one name per save
     * attempt.
     */
    public String validateDepartments(){
        //-- returns the first selected department already held by another executive, except "no department"
        for(int i  =0;i < departmentsSelected.size();i++){
            // Each stored index is mapped to its name in the current wing's list, and the count
            // query is run on that name.
            int department_index = Integer.parseInt(departmentsSelected.get(i).toString());
            String department = departmentItems[department_index];
            System.out.println("validateDepartments department: "+department);
            // Looks for live level-3 rows in this zone and wing, in the executives_departments
            // table, that hold the department. It excludes rows whose executive_id is
            // exec_member_id, so an executive being edited does not conflict with its own
            // departments.
            String count =  dbController.getTableDataSingleField("executives_departments"," count(0) ","  user_level ='3' and delFlag ='N' and department = "+DatabaseUtils.sqlEscapeString(department)+" and zone_id="+DatabaseUtils.sqlEscapeString(zoneId)+" and wing = "+DatabaseUtils.sqlEscapeString(wing_selected)+" and executive_id !="+DatabaseUtils.sqlEscapeString(exec_member_id)+" ");
            System.out.println("validateDepartments count: "+count);
            if(Integer.parseInt(count) > 0 && department != "വകുപ്പ് ഇല്ല"){
                return department;
            }
        }
        return "";
    }
    /**
     * Counts the other live level-3 holders of the chosen position in this zone and wing,
     * excluding the row being edited.
     */
    public String validatePosition(){
        //-- returns the selected position if it is already filled up to its limit by other executives
        System.out.println("validatePosition position: "+position);
        System.out.println("validatePosition position: "+positionString);
        // position is an int here and is spliced in quotes; it is not escaped.
        String count =  dbController.getTableDataSingleField("executive_members"," count(0) ","  user_level ='3' and delFlag ='N' and user_sublevel = '"+position+"' and zone_id="+DatabaseUtils.sqlEscapeString(zoneId)+" and wing = "+DatabaseUtils.sqlEscapeString(wing_selected)+" and id !="+DatabaseUtils.sqlEscapeString(exec_member_id)+" ");
        System.out.println("validatePosition count: "+count);
        // Holder limits by position: 2 allows two holders, 4 allows three, and 1, 3 and 5 allow
        // one each; any other value has no limit. Example: position 4 with three other holders
        // returns positionString; with two it returns "". For the Balavedi list, 1 and 2 follow
        // the same rules.
        if(Integer.parseInt(count) >= 2  && position == 2){
            return positionString;
        }else if(Integer.parseInt(count) >= 3  && position == 4){
            return positionString;
        }else if(Integer.parseInt(count) > 0 &&  (position == 1 || position == 3 || position == 5)){
            return positionString;
        }
        return "";
    }

    /**
     * Sets up the executive list. A tap or long press stores the row's id in exec_member_id and
     * opens the edit/delete dialog for level 2 and 3 users. A right swipe places a call to the
     * row's number, and a left swipe only logs.
     */
    private void loadZonalExecutiveList(AdapterCommon mAdapter, RecyclerView recyclerView, List<UnitExecutiveMember> membersList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        //Add touch listener
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, final int position) {
                // Positions index into membersList, which fetchCouncilorsList keeps in step with
                // what the adapter shows.
                System.out.println("onClick line 96 ...:" + position);
                // Only levels 2 and 3 may open the edit and delete dialog here. Whether the save
                // control shows is decided at the end of loadFields.
                if(!(user_level.equals("2") || user_level.equals("3"))){
                    return;
                }
                // Negative positions are ignored, so no row is read and no dialog opens.
                if(position >= 0) {
                    final UnitExecutiveMember member = membersList.get(position);
                    System.out.println(" member.getName() : " + member.getName());
                    // popUpshowEditDelete has no parameter for the row; it reads the row id from
                    // exec_member_id, so this must be set first.
                    exec_member_id = member.getId();
                    popUpshowEditDelete();
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:" + position);
                if(!(user_level.equals("2") || user_level.equals("3"))){
                    return;
                }
                final UnitExecutiveMember member = membersList.get(position);
                System.out.println(" member.getName() : " + member.getName());
                exec_member_id = member.getId();
                popUpshowEditDelete();
            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:" + position);
                if(position >= 0) {
                    final UnitExecutiveMember member = membersList.get(position);
                    System.out.println(" member.getName() : " + member.getName());
                    // The number is the country code followed by the mobile number, and "tel:+" is
                    // added in front. Example: "91" and "12345" dial "tel:+9112345".
                    String mobileNumber = member.getCountry_code()+member.getMobile();
                    System.out.println("mobileNumber: "+mobileNumber);

                    // From API 23, CALL_PHONE is a runtime permission. When it is not yet held,
                    // this swipe only requests it and places no call.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG","No Permission");
                            ActivityCompat.requestPermissions(ExecutiveMembersZoneConvener.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            Log.v("TAG","Permission is granted");
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:+" + mobileNumber));
                            startActivity(callIntent);
                        }
                    }else {
                        Log.v("TAG","Permission is granted");
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:+"+mobileNumber));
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
     * Whichever item is chosen, the executive row for exec_member_id is loaded first. Its values
     * go into position, positionString, departmentsString and memberId, and the linked member is
     * then loaded into member. If the member row is gone, an error dialog is shown and no action
     * runs.
     */
    private void popUpshowEditDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ExecutiveMembersZoneConvener.this);
        builder.setTitle("Edit or Delete");
        builder.setItems(types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int item) {
                String memberMobile = "", memberName = "";
                System.out.println("Selected Item: " + types[item]);
                try {
                    // exec_member_id is spliced in unquoted; it always comes from a list row's id
                    // or from the "0" default.
                    JSONObject execData = dbController.getTableDataSingleRow("executive_members", "id=" + exec_member_id);
                    if (execData.length() > 0) {
                        // If the executive row is not found, these fields keep whatever the
                        // previous selection left in them.
                        position = execData.getInt("user_sublevel");
                        positionString = execData.getString("user_sublevel_desc");
                        departmentsString = execData.getString("departments");
                        memberName = execData.getString("name");
                        memberMobile = execData.getString("mobile");
                        memberId = execData.getString("member_id");
                    }
                    // member is replaced here even when memberId is stale, and the null check
                    // below depends on it.
                    member = dbController.getSingleMemberObjFromTable(" and id=" + memberId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(member == null){
                    commonFunctions.showError("Error", "ഈ അംഗത്തിൻെ വിവരങ്ങൾ ലഭ്യമല്ല. അംഗത്തെ ലിസ്റ്റിൽ നിന്നും ഡിലീറ്റ് ചെയ്തിരിക്കും. അഡ്മിനുമായി  ബന്ധപ്പെടുക.",ExecutiveMembersZoneConvener.this).show();
                    return;
                }
                if (item == 0) {
                    // These statics feed the upload. profile_pic_name also names the copied file:
                    // memberId "57" gives "img_m_57.jpg" in the profile picture folder.
                    MyProfile.profile_pic_name = "m_"+memberId;
                    MyProfile.memberId = memberId;
                    MyProfile.uploadUrl = com.zenretia.Config.URL;
                    MyProfile.static_user_type = "M";
                    profilePictureSelection();
                } else if (item == 1) {
                    // The card is filled from the stored row, and the labels turn green to show
                    // that every field already has a value.
                    executive_unit_add_new_member.setVisibility(View.VISIBLE);
                    executive_member_position.setText(positionString);
                    executive_member_department.setText(departmentsString);
                    executive_member_details.setText(memberName+"\n"+memberMobile);

                    executive_unit_add_new_member.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
                    add_exec_membre_heading.setText("അംഗത്തിന്റെ വിവരങ്ങൾ മാറ്റുക");
                    executive_member_department.setTextColor(getResources().getColor(R.color.green1));
                    executive_member_details.setTextColor(getResources().getColor(R.color.green1));
                    executive_member_position.setTextColor(getResources().getColor(R.color.green1));

                    //mark the saved departments as selected and scroll the page to the top
                    departmentsSelected.clear();
                    // Saved departments have the form "A|B|". split() drops the trailing empty
                    // piece, so "A|B|" gives ["A","B"]. A name missing from this wing's list is
                    // skipped.
                    String patternStr = "\\|";
                    String[] value_split = departmentsString.split(patternStr);
                    for (int i = 0; i < value_split.length; i++) {
                        System.out.println("value_split [i]: "+value_split[i]);
                        for (int j = 0; j < departmentItems.length; j++) {
                            // The inner loop stops at the first match, and the contains() test
                            // keeps one index per department.
                            if (value_split[i].equals(departmentItems[j]) && !departmentsSelected.contains(j)) {
                                departmentsSelected.add(j);
                                departmentsSelectedChecked[j] = true;
                                main_scroll_view.fullScroll(ScrollView.FOCUS_UP);
                                break;
                            }
                        }
                    }
                } else  {//Delete
                    // The delete confirmation reuses the state loaded above, so
                    // saveExecutiveDetails("Y") posts the stored row with delFlag "Y".
                    popUpshowDeleteConform();
                }
                // The dialog is closed after any branch.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Points the MyProfile progress bar and percentage text at this layout's views, then offers
     * camera, gallery or cancel. It returns at once when commonFunctions reports no storage
     * permission; the dialog is not shown in that case.
     */
    public void profilePictureSelection() {
        MyProfile.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        MyProfile.txtPercentage = (TextView) findViewById(R.id.txtPercentage);
        if (!commonFunctions.isStoragePermissionGranted(this, getApplicationContext())){
            System.out.println("No permission for WRITE_EXTERNAL_STORAGE "); return;}
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(ExecutiveMembersZoneConvener.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {

                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "Image captured by camera");
                    System.out.println("Take Photo values:" + values);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    imageUri = MyProfile.getOutputMediaFileUri(1);
                    System.out.println("after getOutputMediaFileUri imageUri:" + imageUri);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    // Every app that can handle the capture intent is granted read and write
                    // access to imageUri, so whichever camera app the user picks can write the
                    // photo there.
                    List resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (Object resInfo1 : resInfoList) {
                        ResolveInfo resInfo = (ResolveInfo) resInfo1;
                        String packageName = resInfo.activityInfo.packageName;
                        grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // The result arrives in onActivityResult with PICK_Camera_IMAGE.
                    startActivityForResult(intent, PICK_Camera_IMAGE);
                } else if (items[item].equals("Choose from Library")) {
                    try {
                        // ACTION_PICK on the external image store, wrapped in a chooser; any
                        // exception is shown in two toasts and logged.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");

                        Intent chooserIntent = Intent.createChooser(intent, "Select Image");
                        Intent[] intentArray = { intent };
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                        // The result arrives in onActivityResult with PICK_IMAGE.
                        startActivityForResult(chooserIntent, PICK_IMAGE);

                        if (Build.VERSION.SDK_INT <= 19){
                            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            i.setType("image/*");
                            i.setAction(Intent.ACTION_GET_CONTENT);
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error IN Image Loading", Toast.LENGTH_SHORT).show();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e(e.getClass().getName(), e.getMessage(), e);
                    }
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Handles both picker results. A gallery image is copied into the profile picture folder,
     * resized in place and uploaded. A camera image is resized in place at
     * MyProfile.profile_pic_img and uploaded. Both paths then re-read the list from the local
     * database.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        selectedImageUri = null;
        if (requestCode == PICK_IMAGE) {
            System.out.println("onActivityResult PICK_IMAGE PICK_IMAGE:" + PICK_IMAGE);
            if (resultCode == RESULT_OK) {
                System.out.println("onActivityResultdata.getData():" + data.getData());

                // MyProfile.getFilePath is tried first. Only when it returns null does the
                // RealPathUtil resolver for the running API level run.
                String selectedImagePath = MyProfile.getFilePath(data);
                System.out.println("Image Path : " + selectedImagePath);
                if (selectedImagePath == null) {
                    // Below 11, 11 to 18, and 19 and up each use their own resolver.
                    if (Build.VERSION.SDK_INT < 11)
                        selectedImagePath = RealPathUtil.getRealPathFromURI_BelowAPI11(getApplicationContext(), data.getData());
                        // SDK >= 11 && SDK < 19
                    else if (Build.VERSION.SDK_INT < 19)
                        selectedImagePath = RealPathUtil.getRealPathFromURI_API11to18(getApplicationContext(), data.getData());
                        // SDK >= 19 (Android 4.4)
                    else
                        selectedImagePath = RealPathUtil.getRealPathFromURI_API19(getApplicationContext(), data.getData());

                }

                System.out.println("Image Path : " + selectedImagePath);
                // With no path from either route, a toast is shown and nothing is copied or
                // uploaded.
                if(selectedImagePath==null){
                    Toast.makeText(getApplicationContext(), "Error IN Image Loading", Toast.LENGTH_SHORT).show();
                    return;
                }
                File photoFileNew = new File(selectedImagePath);
                System.out.println("mediaFile : " + photoFileNew);
                File photoFile = new File(selectedImagePath);
                System.out.println("photoFileSource : " + photoFile);
                // Creates the target folder when it is missing; a failure to create it is only
                // logged.
                File folder = new File (Environment.getExternalStorageDirectory() + com.zenretia.Config.IMAGE_PROFILE_PIC_DIRECTORY);
                if (!folder.exists()) {
                    if (!folder.mkdirs()) {
                        Log.d(TAG,"Oops! Failed create "+com.zenretia.Config.IMAGE_PROFILE_PIC_DIRECTORY+" directory");
                    }
                }
                // java.io.File collapses the doubled separator, so this names the same file as
                // filePath below. The resize therefore overwrites the copy in place.
                File photoFileTarget = new File( folder+ File.separator+"/img_"+MyProfile.profile_pic_name+".jpg");

                try {
                    // If the copy fails, the exception is printed, an error is shown and no
                    // upload starts.
                    MyProfile.copyFile(photoFile,  photoFileTarget);
                }catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error IN Image Loading", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Any failure while decoding, resizing or writing is only printed; the upload
                // below still runs with the file as it stands after the copy.
                try {
                    String filePath 			= folder+ File.separator+"/img_"+MyProfile.profile_pic_name+".jpg";
                    File file 					= new File(filePath);
                    Bitmap bitmap;
                    bitmap 						= MyProfile.decodeFile(photoFileTarget);
                    // The bitmap is scaled to Config.PROFILE_PIC_IMAGE_SIZE and written back as
                    // JPEG at quality 100.
                    Bitmap bitmapScaled 		= MyProfile.getResizedBitmap(bitmap, Config.PROFILE_PIC_IMAGE_SIZE);

                    OutputStream outStream 		= new FileOutputStream(file);
                    try {
                        bitmapScaled.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        outStream.flush();
                    } finally {
                        outStream.close();
                    }
                    bitmap = MyProfile.decodeFile(file);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // The upload reads its source path from this static field, so it must be set
                // before execute().
                MyProfile.filePathUpload = photoFileTarget.toString();

                // The list is re-read from the local database right after the upload is started.
                new MyProfile.UploadFileToServer().execute();
                fetchCouncilorsList(mAdapter_executive_unit, membersList, zoneId, wing_selected);
                // The toast shows the path of the source image, not the copy.
                Toast toast = Toast.makeText(getApplicationContext(), photoFileNew.toString(), Toast.LENGTH_SHORT);
                toast.show();
            }
        }
        // For the camera, the image at MyProfile.profile_pic_img is resized and overwritten in
        // place, and that same path is uploaded.
        if (requestCode == PICK_Camera_IMAGE) {
            System.out.println("onActivityResult PICK_Camera PICK_Camera_IMAGE:" + PICK_Camera_IMAGE);
            if (resultCode == RESULT_OK) {
                System.out.println("onActivityResult profile_pic_img:" + MyProfile.profile_pic_img);
                // The path is set before the resize because the output file is built from it.
                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                try {
                    Bitmap bitmap;
                    bitmap = MyProfile.decodeFile(MyProfile.profile_pic_img);
                    Bitmap bitmapScaled = MyProfile.getResizedBitmap(bitmap, Config.PROFILE_PIC_IMAGE_SIZE);

                    File file = new File(MyProfile.filePathUpload);
                    OutputStream outStream = new FileOutputStream(file);
                    try {
                        bitmapScaled.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        outStream.flush();
                    } finally {
                        outStream.close();
                    }
                    bitmap = MyProfile.decodeFile(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                new MyProfile.UploadFileToServer().execute();
                fetchCouncilorsList(mAdapter_executive_unit, membersList, zoneId, wing_selected);
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //Fetch the councilors of the given zone and wing from the local database
    private void fetchCouncilorsList(AdapterCommon mAdapter, List<UnitExecutiveMember> membersList, String zone, String wing) {
        // Its location variables shadow the fields with the same names and are only printed.
        String district_id ="",unit_id = "", zone_id = "";
        ArrayList<UnitExecutiveMember> memberArray = new ArrayList<>();
        try {
            district_id = my_details.getString("district_id");
            zone_id = my_details.getString("zone_id");
            unit_id = my_details.getString("unit_id");
        }catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("fetchCouncilorsList");
        System.out.println("district_id : "+district_id);
        System.out.println("zone_id : "+zone_id);
        System.out.println("unit_id : "+unit_id);
        try {
            // Asks DBController for level "3" rows of the given zone and wing. An empty result
            // shows the no-members message. A JSONException leaves memberArray empty, so the list
            // is cleared.
            memberArray = dbController.getStateCouncilorForAZone("3",zone, wing);
            if(memberArray.size() <= 0){
                no_members_error.setVisibility(View.VISIBLE);
            } else {
                no_members_error.setVisibility(View.GONE);
            }
            if(memberArray.size() <= 0){
                System.out.println("Member list size is zero : ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The shared list is refilled in place rather than replaced, and notifyDataSetChanged
        // makes the adapter redraw from it.
        membersList.clear();
        membersList.addAll(memberArray);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Single-choice dialog that writes the picked entry into textView and turns it green. Only the
     * window tag "position" also updates positionString and position, so other tags change only
     * the label.
     */
    private void popUpshow(String window, final TextView textView, String title, final String [] types) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ExecutiveMembersZoneConvener.this);
        builder.setTitle(title);
        builder.setItems(types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int item) {
                System.out.println("Selected Item: " + types[item]);
                textView.setText(types[item]);
                textView.setTextColor(getResources().getColor(R.color.green1));
                if(window.equals("position")){
                    positionString = types[item];
                    // Stored 1-based: the third entry gives position 3, which validatePosition
                    // treats as a single-holder post.
                    position = item+1;
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Confirms a delete; only item 0 posts the row with delFlag "Y", and either choice closes the
     * dialog.
     */
    private void popUpshowDeleteConform() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ExecutiveMembersZoneConvener.this);
        builder.setTitle("ഡിലീറ്റ് ചെയ്യണോ?");
        builder.setItems(deleteTypes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int item) {
                System.out.println("Selected Item: " + deleteTypes[item]);

                if (item == 0) {
                    try {
                        saveExecutiveDetails("Y");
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
     * Multi-select dialog for departments. Toggling updates departmentsSelected and the checked
     * array at once. "Done!" turns the selection into departmentsString, and "Cancel" rebuilds the
     * selection from departmentsString, undoing toggles since the last Done.
     */
    private void popUpshowCheckboxes() {
        // Rebuilt on every open so its length matches the current wing's list and its checks match
        // departmentsSelected.
        departmentsSelectedChecked = new boolean[departmentItems.length];

        for(int i=0;i<departmentsSelectedChecked.length;i++)
            departmentsSelectedChecked[i]=false;
        System.out.println("popUpshowCheckboxes departmentsSelected :"+departmentsSelected);
        if(departmentsSelected.size() > 0){
            for (int i = 0, l = departmentsSelected.size(); i < l; i++)
                departmentsSelectedChecked[Integer.parseInt(departmentsSelected.get(i).toString())] = true;
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(ExecutiveMembersZoneConvener.this);
        builder.setTitle("വകുപ്പ് സെലക്ട് ചെയ്യുക");
        // Not cancelable, so the dialog can only be left through Done or Cancel and one of the two
        // handlers below always runs.
        builder.setCancelable(false);

        // The same array is given to the dialog as its initial checked state and updated by the
        // handler.
        builder.setMultiChoiceItems(departmentItems, departmentsSelectedChecked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedItemId, boolean isSelected) {
                System.out.println("selectedItemId:"+selectedItemId);
                System.out.println("isSelected isSelected:"+isSelected);
                if (isSelected) {
                    if (!departmentsSelected.contains(selectedItemId)) {
                        departmentsSelected.add(selectedItemId);
                        departmentsSelectedChecked[selectedItemId] = true;
                    }
                } else if (departmentsSelected.contains(selectedItemId)) {
                    System.out.println("departmentsSelected :"+departmentsSelected);
                    // Removal is by the position found with indexOf. Calling
                    // remove(selectedItemId) with an int would remove by position and drop the
                    // wrong entry.
                    departmentsSelected.remove(departmentsSelected.indexOf(selectedItemId));
                    departmentsSelectedChecked[selectedItemId] = false;
                }
            }
        }).setPositiveButton("Done!", new DialogInterface.OnClickListener() {
            // Builds the text in selection order, with each name followed by "|". Example: picking
            // index 2 then 0 gives "C|A|" for a list starting A, B, C.
            @Override
            public void onClick(DialogInterface dialog, int id) {
                System.out.println("departmentsSelected :"+departmentsSelected);
                // departmentsString is rebuilt from scratch; with nothing selected it becomes ""
                // and the save check for an empty selection stops the save.
                departmentsString = "";
                for (int i = 0, l = departmentsSelected.size() ; i < l; i++){
                    System.out.println("departmentsSelected.indexOf "+i+": "+departmentsSelected.get(i));
                    departmentsString  = departmentsString + departmentItems[Integer.parseInt(departmentsSelected.get(i).toString())]+"|";
                }
                executive_member_department.setText(departmentsString);
                executive_member_department.setTextColor(getResources().getColor(R.color.green1));
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            // The Cancel handler is what lets a user undo toggles: it rebuilds departmentsSelected
            // from the last confirmed departmentsString.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //restore the selection from the last confirmed departments
                System.out.println("departmentsString: "+departmentsString);
                departmentsSelected.clear();
                String patternStr = "\\|";
                String[] value_split = departmentsString.split(patternStr);
                for (int i = 0; i < value_split.length; i++) {
                    System.out.println("value_split [i]: "+value_split[i]);
                    for (int j = 0; j < departmentItems.length; j++) {
                        if (value_split[i].equals(departmentItems[j]) && !departmentsSelected.contains(j)){
                            departmentsSelected.add(j);
                            departmentsSelectedChecked[j] = true;
                            break;
                        }
                    }
                }
            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();

    }

    /**
     * Opens a searchable list of members for this zone and wing. It also publishes zone, wing and
     * the loaded list in static Config fields used by the search adapter. A tap fills member,
     * memberId and the details label, then closes the dialog.
     */
    private void showMemberListDialog() {
        // These statics are set before the list is loaded, and the query below reads them.
        Config.wing_for_list = wing_selected;
        Config.zone_id_for_list = zoneId;
        listDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_layout, null, true);

        member_details = (EditText)view.findViewById(R.id.member_details);
        member_details.addTextChangedListener(filterTextWatcher);
        list = (ListView)view.findViewById(R.id.listview);
        memberList = new ArrayList<>();
        try {
            // On JSONException the list stays as the empty list created above, and
            // Config.dataList_for_list keeps its earlier value.
            memberList = dbController.getUnitExecutiveListForWing("", Config.wing_for_list, "", Config.zone_id_for_list, "");
            Config.dataList_for_list = memberList;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The adapter tag "zone_exec" is passed through unchanged to MemberListSearchAdapter.
        adapter = new MemberListSearchAdapter(this, R.layout.member_searcher, memberList, "zone_exec");
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                System.out.println("OnItemClickListener position:"+position);
                System.out.println("OnItemClickListener id:"+id);

                // The tapped position is looked up in the static Config.dataList_for_list, not in
                // memberList, so the member chosen is whatever that list holds at the time of the
                // tap.
                member = Config.dataList_for_list.get(position);

                executive_member_details.setText(member.getMemberName()+" ("+member.getMemberMobile()+") \n"+member.getUnitName()+" Unit");
                // memberId is what the save handler tests, while saveExecutiveDetails reads the
                // member object; both are set together here.
                memberId = member.getId();

                executive_member_details.setTextColor(getResources().getColor(R.color.green1));
                listDialog.dismiss();
            }
        });

        listDialog.setContentView(view);
        listDialog.setCancelable(true);
        listDialog.show();
    }

    /**
     * Only logs the pointer-capture change.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: "+hasCapture);
    }
    /**
     * Builds the single executive row to post. delFlag is "N" for save and "Y" for delete, and
     * member must be set because every member field is read from it.
     */
    private void saveExecutiveDetails(String delFlag) throws JSONException {
        // Only an explicit "N" from the server blocks; it comes with the summary page's extras.
        if(update_permission.equals("N")){
            // The toast is the only effect; nothing is posted when the permission is "N".
            Toast.makeText(getApplicationContext(), "\u0d2a\u0d4d\u0d30\u0d35\u0d7c\u0d24\u0d4d\u0d24\u0d15 \u0d38\u0d2e\u0d3f\u0d24\u0d3f  \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d02 \u0d35\u0d30\u0d41\u0d24\u0d4d\u0d24\u0d3e\u0d7b \u0d15\u0d34\u0d3f\u0d2f\u0d3f\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();
            return;
        }
        System.out.println("saveExecutiveDetails memberId: "+member.getId());
        System.out.println("zoneId: "+zoneId);
        System.out.println("unitId: "+unitId);

        JSONObject tableRowData = new JSONObject();
        tableRowData.put("id",exec_member_id);//primary key of the row to edit, "0" for a new row
        tableRowData.put("user_level","3");//exec
        // The integer position goes as user_sublevel and its label as user_sublevel_desc and
        // designation.
        tableRowData.put("user_sublevel",position);
        // Location ids come from the picked member's own row, not from zoneId, while wing comes
        // from this screen.
        tableRowData.put("district_id",member.getDistrict_id());
        tableRowData.put("zone_id",member.getZone_id());
        tableRowData.put("unit_id",member.getUnit_id());
        tableRowData.put("user_sublevel_desc",positionString);//exec - position
        tableRowData.put("departments",departmentsString);//exec - departments
        // member_id links the executive row to the member; name and name_mal both take the
        // member's name.
        tableRowData.put("member_id",member.getId());
        tableRowData.put("country_code",member.getCountry_code());
        tableRowData.put("mobile",member.getMemberMobile());
        tableRowData.put("name",member.getMemberName());
        tableRowData.put("name_mal",member.getMemberName());
        tableRowData.put("srlNo","0");
        tableRowData.put("verified","N");
        tableRowData.put("delFlag",delFlag);
        // These fixed values go out with every save, new or edited.
        tableRowData.put("syncStatus","Y");
        tableRowData.put("wing",wing_selected);
        tableRowData.put("wing_desc",commonFunctions.getWingDescription(Integer.parseInt(wing_selected)));
        tableRowData.put("added_by",userId);
        tableRowData.put("designation",positionString);
        tableRowData.put("pk_offset","0");

        // Posting is the only effect; the local table changes only when the server answers with
        // rows.
        sendZonalExecutiveDetailsToServer(delFlag, tableRowData);
    }
    /**
     * Posts one row to updateExecutiveMembers.php while a progress dialog shows. On success "1" it
     * stores the returned executive_members rows, re-reads the list and resets the card. Other
     * results show the message for the returned errorCode. Parse failures and network errors show
     * a toast, and every path closes the progress dialog.
     */
    private void sendZonalExecutiveDetailsToServer(String delFlag, JSONObject tableRowData) throws JSONException {

        System.out.println("sendZonalExecutiveDetailsToServer delFlag: "+delFlag);
        System.out.println("unitId: "+unitId);
        myCommand = new MyCommand(ExecutiveMembersZoneConvener.this); //Initialize MyCommand object
        progressDialog = new ProgressDialog(ExecutiveMembersZoneConvener.this );
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // The second setProgressStyle replaces the first, so the dialog shows a spinner.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// progress_bar_type
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // The base URL comes from the local parameters table, and the endpoint name is appended.
        url = dbController.getTableDataSingleField("parameters","value", " name='URL' ");
        url = url + "updateExecutiveMembers.php";
        System.out.println("sendZonalExecutiveDetailsToServer url:"+url);

        //Add Data into array
        this.tableRowData = new JSONArray();
        // this. is needed because the parameter has the same name as the field and hides it.
        this.tableRowData.put(tableRowData);

        // Wrapper object: sender id, mobile, table name, app version, and the one-row array under
        // lastRowInserted.
        JSONObject tableDet = new JSONObject();
        tableDet.put("added_by",userId);
        tableDet.put("mobile", mobile);
        tableDet.put("table","executive_members");
        tableDet.put("app_version", app_version_value);
        tableDet.put("lastRowInserted",this.tableRowData);

        // The body field userData is a JSON array holding that one wrapper object.
        userData = new JSONArray();
        userData.put(tableDet);
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println("sendZonalExecutiveDetailsToServer response from API:"+response);
                        JSONObject step1 = null;
                        try {
                            // Response must be a JSON object; an empty object or unparsable text
                            // shows the invalid-response toast and stops here.
                            step1 = new JSONObject(response);

                            int total = step1.length();
                            System.out.println("total:"+total);

                            // An empty JSON object also counts as invalid and stops before any key
                            // is read.
                            if(step1.length() <= 0) {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
                            return;
                        }
                        try {
                            // Expects success[0] with keys success, errorCode and id; a missing
                            // key throws and lands in the catch that shows the invalid-response
                            // toast.
                            JSONArray success = step1.getJSONArray("success");
                            JSONObject oneObject = success.getJSONObject(0);
                            String resultSuccess = oneObject.getString("success");
                            String errorCodeResult = oneObject.getString("errorCode");
                            String resultId = oneObject.getString("id");
                            System.out.println("success: "+resultSuccess);
                            // Only the exact string "1" counts as success.
                            if (resultSuccess.equals("1")) {
                                Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u200c\u0d24\u0d41.", Toast.LENGTH_LONG).show();
                                dbController = new DBController(getApplicationContext());

                                // Rows are stored only when the server returns at least one; the
                                // list is re-read from the local database either way.
                                JSONArray executive_members_ajsonArray = step1.getJSONArray("executive_members");
                                if (executive_members_ajsonArray.length() > 0) {
                                    System.out.println("json: jsonArrayExecMembers:" + executive_members_ajsonArray);
                                    dbController.insertExecutiveDataFromServer("executive_members", executive_members_ajsonArray);
                                    // exec_member_id is set to the returned id here, but the same
                                    // branch resets it to "0" after the form is cleared.
                                    exec_member_id = resultId;
                                }
                                progressDialog.dismiss();
                                fetchCouncilorsList(mAdapter_executive_unit, membersList, zoneId, wing_selected);
                                executive_member_department.setText("");
                                executive_member_details.setText("");
                                executive_member_position.setText("");
                                executive_unit_add_new_member.setVisibility(View.GONE);
                                // Resetting to "0" makes the next save a new row unless a list row
                                // is tapped again.
                                exec_member_id = "0";
                            } else {
                                System.out.println("Not Verified");

                                // The message text comes from the local table of error codes.
                                String errorMessage = dbController.getErrorMessageForErrorCodes(errorCodeResult);
                                // For errorCode "021" the chosen position's name is put in front
                                // of the message.
                                if(errorCodeResult.equals("021")){
                                    errorMessage = positionString+" "+errorMessage;
                                }
                                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                                progressDialog.dismiss();
                            }
                            System.out.println("after OTP ******************************************* 490*********** ");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            // Closes the progress dialog first. For a ServerError with a body, the body is decoded
            // with the response charset and parsed only for logging. The same connection toast is
            // shown in every error case.
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();

                System.out.println("in login line 538..in if..error:"+error);
                NetworkResponse response = error.networkResponse;
                if(error instanceof ServerError && response != null){
                    try{
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:"+res);
                        JSONObject obj = new JSONObject(res);
                    }catch(UnsupportedEncodingException e){
                        e.printStackTrace();
                    }catch (JSONException e2){
                        e2.printStackTrace();
                    }
                }
                Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(7)", Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls getParams when it builds the request body, so the userData field is
            // read at that time, not when the request is created.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                System.out.println("sendZonalExecutiveDetailsToServer userData:" + userData.toString());
                params.put("userData",userData.toString());
                return params;
            }
        };
        // 500000 ms timeout, one retry and a backoff multiplier of 1.0: at most two attempts, each
        // allowed 500 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        myCommand.add(stringRequest);  //Adding request to request queue
        myCommand.execute(); //execute all the requests in the queue
    }

    //Get Table Data from server
    private void getTableDataFromServer() throws JSONException {

        // This local userId is my_details "id" and hides the field userId (my_details "userId");
        // the request sends this one.
        String userId = my_details.getString("id");
        // The time of the last local update of executive_members is sent so the server can return
        // only newer rows.
        String lastModTimeUnitExec = dbController.getLastTableUpdatedTime("executive_members");
        System.out.println("userId: "+userId);
        System.out.println("lastModTimeUnitExec: "+lastModTimeUnitExec);

        // Fetches this zone's executive rows from getZoneExecutiveTableData.php behind a
        // non-cancelable progress dialog. It refreshes update_permission and stores any returned
        // rows before re-reading the list.
        myCommand = new MyCommand(ExecutiveMembersZoneConvener.this); //Initialize MyCommand object
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// progress_bar_type
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // Same base URL lookup as the save request.
        url = dbController.getTableDataSingleField("parameters","value", " name='URL' ");
        url = url + "getZoneExecutiveTableData.php";
        JSONObject memberDet = new JSONObject();
        memberDet.put("userId", userId);
        memberDet.put("mobile", mobile);
        // unitId and limit are sent empty; the zone alone scopes the request.
        memberDet.put("unitId", "");
        memberDet.put("zoneId", zoneId);
        memberDet.put("limit", "");
        memberDet.put("app_version", app_version_value);
        memberDet.put("lastModTimeUnitExec", lastModTimeUnitExec);

        userData = new JSONArray();
        userData.put(memberDet);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("getTableDataFromServer response: " + response);
                        JSONObject step1 = null;
                        try {
                            // Unparsable text stops the spinner and the progress dialog with no
                            // message.
                            step1 = new JSONObject(response);

                            int total = 1;
                            System.out.println("total:"+total);
                            System.out.println("oneObject:"+step1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mSwipeRefreshLayout.setRefreshing(false);
                            progressDialog.dismiss();
                            return;
                        }
                        try {
                            // Any missing key in this block throws into the empty catch below, so
                            // nothing is stored and no message appears; the progress dialog is
                            // still closed after the catch.
                            JSONArray success = step1.getJSONArray("success");
                            JSONObject oneObject = success.getJSONObject(0);
                            String resultSuccess = oneObject.getString("success");
                            System.out.println("success: "+resultSuccess);
                            DBController dbController1 = new DBController(getApplicationContext());
                            // Only the exact string "1" counts as success.
                            if(resultSuccess.equals("1")){
                                System.out.println("Success Loading");

                                String resultStatDesc = oneObject.getString("status_desc");
                                String resultStatus = oneObject.getString("status");
                                // A fresh update_permission from the server replaces the value
                                // from the extras, so a later save may be blocked or allowed.
                                update_permission = oneObject.getString("update_permission");

                                JSONArray json = step1.getJSONArray("executive_members");
                                // The list is re-read only when rows came back.
                                if (json.length() > 0) {
                                    System.out.println("json: jsonArrayUnitExec:" + json);
                                    dbController1.insertExecutiveDataFromServer("executive_members", json);
                                    fetchCouncilorsList(mAdapter_executive_unit, membersList, zoneId, wing_selected);

                                }

                                mSwipeRefreshLayout.setRefreshing(false);
                                progressDialog.dismiss();
                                System.out.println("After Loading download_progress_bar");
                            }
                            else{
                                // A non-"1" result shows the nothing-updated toast and stops the
                                // spinner; the progress dialog is closed below.
                                System.out.println("Not Loaded");
                                Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            System.out.println("after Data insertTableDataFromServer *************** ");
                        }
                        catch (JSONException e) {
                        }

                        // Reached after both branches and after the empty catch, so the progress
                        // dialog always closes once a parsable response arrives.
                        progressDialog.dismiss();

                    }
                }, new Response.ErrorListener() {
            // Same error handling as the save request, and it also stops the pull-to-refresh
            // spinner.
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
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e2) {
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
                System.out.println("getTableDataFromServer tableDet:" + userData.toString());
                params.put("userData", userData.toString());
                return params;
            }
        };
        // Same retry policy as the save request: two attempts of up to 500 seconds each.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        myCommand.add(stringRequest);  //Adding request to request queue
        myCommand.execute(); //execute all the requests in the queue
    }

    /**
     * The action bar's up arrow closes this activity; any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Back closes the screen with finish() and does not call super.onBackPressed().
     */
    @Override
    public void onBackPressed(){
        Intent intent_primary = new Intent(this, com.zenretia.bottomtab.PrimaryListPage.class);
        finish();
    }

    /**
     * Replaces whatever is in frame_container with the given fragment and adds the change to the
     * back stack, so Back restores the previous content.
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Returns true without inflating any items, so the options menu has no entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
