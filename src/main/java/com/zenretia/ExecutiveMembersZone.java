/*
 * Shows and edits the executive committee of one zone for one wing. The list and all duplicate
 * checks read the local database through DBController, while adds, edits and deletes are posted to
 * the server and the rows it returns are written back locally before the list is reloaded. Tapping
 * a row stores its id in exec_member_id and opens an action dialog. The add/edit form collects a
 * member from a searchable dialog, a position and one or more departments into shared fields that
 * saveExecutiveDetails later reads. Photo changes pass through static fields of MyProfile, which
 * must be set before the picker or camera result reaches onActivityResult.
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
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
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

/**
 * Implements the swipe-to-refresh callback, so the layout's pull gesture lands in onRefresh below.
 */
public class ExecutiveMembersZone extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = "ExecutiveMembersZone";
    private static final String TAG1 = "CityList";
    Animation animSlideDown, animSlideUp;

    TextView zonal_admin_name_recieved, exec_list_heading;

    TextView executive_wing, executive_member_details, executive_member_position, executive_member_department;
    TextView executive_unit_name, executive_zone_name_text, no_members_error, add_exec_membre_heading;

    ImageView image_add_executive, image_executive_position, image_exec_unit_member_list, image_executive_department,
            image_executive_save;

    LinearLayout executive_save_lin, linear_add_executive, linear_submit_executive;
    private LinearLayout executive_list_status_lin;

    private RecyclerView recycler_view_executive_unit;
    private AdapterCommon mAdapter_executive_unit;

    /**
     * Backing list handed to the adapter once in loadFields; later reloads refill this same
     * instance so the adapter keeps seeing it.
     */
    private List<UnitExecutiveMember> membersList;

    LinearLayout.LayoutParams layoutparams = null;
    LinearLayout.LayoutParams layoutparamsText = null;
    LinearLayout.LayoutParams layoutparamsLinear = null;

    CardView executive_unit_add_new_member;

    MyCommand myCommand;
    ProgressDialog progressDialog;
    TextView send_time, textview, pres_women, pres_youth, pres_student;
    public ListView list;

    private ActionBar toolbar;
    SwipeRefreshLayout mSwipeRefreshLayout;

    String app_version_value = "0.8.3";
    String errorCode = "";
    String status = "";
    String status_desc = "";
    String update_permission = "";
    String wings_formed="";
    String mobile, userId, url, unit_id, zone_id, district_id, user_level, user_sublevel, wing, legal_flag;
    String wing_selected = "1";
    /**
     * The order of these labels is what popUpshowEditDelete branches on: index 0 photo, 1 edit, 2
     * delete, 3 call, 4 save contact.
     */
    String[] types = {"Add Photo", "Edit", "Delete", "Phone Call", "Save Contact to Phone"};
    CommonFunctions commonFunctions;
    DBController dbController;
    JSONObject my_details = null;
    JSONObject memberData = null;
    JSONArray tableRowData, userData, wordListData, wordList;
    CheckBox chkSign;
    long totalSize = 0;
    /**
     * Request codes matched in onActivityResult; request code 3, used for the contact insert, has
     * no branch there, so that result is ignored.
     */
    int PICK_IMAGE = 1, PICK_Camera_IMAGE = 2;
    Uri selectedImageUri, imageUri;

    LinearLayout election_details_filled;
    LinearLayout presiding_officers_edit;
    RelativeLayout election_details_1, election_details_2;
    Dialog listDialog;

    DatePickerDialog dialog;
    ScrollView main_scroll_view;

    /**
     * Defaults only; onCreate overwrites zoneId from the intent extras whenever any extras are
     * present.
     */
    String zoneId = "119";
    String unitId = "332";
    String formGenerate = "Y";
    String id = "";

    /**
     * Id of the executive row being edited or deleted; "0" marks a new entry, and the duplicate
     * checks exclude rows with this id so an edited row does not conflict with itself.
     */
    String exec_member_id = "0";

    String toolbarTittle = "Wisdom Guide";
    String institutions = "", palli_fecilities = "";

    Member member;
    AutoCompleteTextView pres_off_women, pres_off_wisdom, pres_off_youth, pres_off_students;

    MemberListSearchAdapter dataAdapter;

    /**
     * Selected member's id from the member table; an empty string means no member chosen, which
     * blocks saving.
     */
    String memberId = "";
    String positionString = "", departmentsString = "";
    /**
     * One-based position number: popUpshow stores the chosen label index plus one, so the first
     * label becomes 1.
     */
    int position = 0;
    int department = 0;
    /**
     * Six position labels, giving position numbers 1 to 6; loadFields replaces them with the two
     * Balavedi labels when wing 5 is selected.
     */
    String[] positionItems = {"പ്രസിഡണ്ട്", "വൈസ് പ്രസിഡണ്ട്", "സെക്രട്ടറി",
            "ജോ .സെക്രട്ടറി", "ട്രഷറർ", "പ്രവർത്തക സമിതി അംഗം"};
    String[] positionItemsBalavedi = {"ക്യാപ്റ്റൻ", "വൈസ് ക്യാപ്റ്റൻ"};
    String[] departmentItemsWisdom = {"ഓർഗനൈസേഷൻ", "റൂട്സ്", "ഫൈനാൻസ്", "നേർപഥം", "വിസ്\u200cഡം ബുക്\u200cസ്", "സകാത്ത് & സാമൂഹ്യക്ഷേമം", "വിദ്യാഭ്യാസം", "പബ്ലിക് റിലേഷൻ", "ഹെൽത്ത് കെയർ", "ഐ.ടി & മീഡിയ", "വകുപ്പ് ഇല്ല"};
    String[] departmentItemsYouth = {"ഓർഗനൈസേഷൻ", "ഫൈനാൻസ്", "റൂട്സ്", "ക്യു.എച്ച്.എൽ.എസ്","വിജ്ഞാനവേദി", "സ്നേഹസ്പർശം", "ഐ.ടി & മീഡിയ സ്\u200cകൂൾ", "കമ്മ്യൂണിക്കേഷൻ", "ഗൈഡൻസ്", "ഫോക്കസ്", "മീഡിയ & പബ്ലിക് റിലേഷൻ", "ഫാമിലി സെൽ", "വിസ്\u200cഡം മൊബയിൽ", "വിസ്\u200cഡം എൻവയോൺമെന്റ് കെയർ", "എംപ്ലോയീസ് & ടീച്ചേർസ്", "വകുപ്പ് ഇല്ല"};
    String[] departmentItemsStudents = {"ഓർഗനൈസേഷൻ","ഫൈനാൻസ്", "റൂട്സ്", "സി.ആർ.ഇ", "ബാലവേദി", "ഹൈസ്\u200cകൂൾ വിംഗ്","സ്റ്റുഡന്റസ് വെൽഫയർ","കാമ്പസ് വിംഗ്", "പബ്ലിക് റിലേഷൻ & മീഡിയ", "കോ-ഓർഡിനേഷൻ", "സന്ദേശം", "ഐ.ടി", "അക്കാഡമിക്", "മീഡിയ സ്\u200cകൂൾ","വകുപ്പ് ഇല്ല"};
    String[] departmentItemsWomen = {"റൂട്സ് (ഡോർ ടു ഡോർ)", "ക്യു.എച്ച്.എൽ.എസ്","വനിത വിജ്ഞാനവേദി","വകുപ്പ് ഇല്ല"};
    String[] departmentItemsBalavedi = {"വകുപ്പ് ഇല്ല"};
    /**
     * Holds Integer indexes into departmentItems, not the labels themselves; the labels are joined
     * into departmentsString only when the checkbox dialog is confirmed.
     */
    ArrayList departmentsSelected = new ArrayList();
    String[] departmentItems = null;
    /**
     * Sized for the youth list at construction time; popUpshowCheckboxes reallocates it to the
     * current departmentItems length before each use.
     */
    boolean[] departmentsSelectedChecked = new boolean[departmentItemsYouth.length];


    /**
     * Choices for the delete confirmation; only the first one (index 0) triggers the delete.
     */
    String[] deleteTypes = {"ചെയ്യണം", "ചെയ്യണ്ട"};
    private EditText member_details = null;
    ArrayAdapter<String> adapter = null;
    ArrayList<Member> memberList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.executive_members_unit);

        /*##### To pass data to this activity */
        Intent in = getIntent();
        // getStringExtra returns null for any key the caller did not put, so each of these fields
        // depends on the launching screen supplying every key.
        if (in.getExtras() != null) {
            zoneId = in.getStringExtra("zoneId");
            wing_selected = in.getStringExtra("wing_selected");
            status = in.getStringExtra("status");
            status_desc = in.getStringExtra("status_desc");
            update_permission = in.getStringExtra("update_permission");
            wings_formed = in.getStringExtra("wings_formed");
        }
        System.out.println("zoneId passed: " + zoneId);
        System.out.println("wing_selected passed: " + wing_selected);
        // Fallback identity values used when the local my_details table has no row.
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";

        dbController = new DBController(ExecutiveMembersZone.this);
        try {
            // Reads the single stored profile row; an empty JSONObject leaves the defaults above
            // in place.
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

        //To get App Version from system
        try {
            // Replaces the hard-coded version with the installed versionName; if the package
            // lookup fails, "0.8.3" is what gets sent to the server.
            app_version_value = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        toolbarTittle = "പ്രവർത്തക സമിതി";

        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_consol_unit);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // MyProfile's static upload helpers use this context, so it has to be set before any photo
        // upload starts.
        MyProfile.context = this;
        // Binds every view, loads the list from the local database and wires the listeners; it
        // must run after my_details is read, because the adapter receives it.
        loadFields();


    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");

        // Only stops the spinner; a pull does not re-download data here.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refreshData() {
        // Wraps the server download so the JSONException from reading my_details is caught and
        // logged.
        try {
            getTableDataFromServer();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadFields() {

        main_scroll_view = (ScrollView) findViewById(R.id.main_scroll_view);
        exec_list_heading = (TextView) findViewById(R.id.exec_list_heading);
        executive_unit_name = (TextView) findViewById(R.id.executive_unit_name);
        executive_wing = (TextView) findViewById(R.id.executive_wing);

        executive_member_details = (TextView) findViewById(R.id.executive_member_details);
        executive_member_position = (TextView) findViewById(R.id.executive_member_position);
        executive_member_department = (TextView) findViewById(R.id.executive_member_department);
        pres_women = (TextView) findViewById(R.id.pres_women);

        add_exec_membre_heading = (TextView) findViewById(R.id.add_exec_membre_heading);

        executive_zone_name_text = (TextView) findViewById(R.id.executive_zone_name_text);
        no_members_error = (TextView) findViewById(R.id.no_members_error);

        image_add_executive = (ImageView) findViewById(R.id.image_add_executive);
        image_exec_unit_member_list = (ImageView) findViewById(R.id.image_exec_unit_member_list);
        image_executive_position = (ImageView) findViewById(R.id.image_executive_position);
        image_executive_department = (ImageView) findViewById(R.id.image_executive_department);
        image_executive_save = (ImageView) findViewById(R.id.image_executive_save);

        executive_save_lin = (LinearLayout) findViewById(R.id.executive_save_lin);
        linear_add_executive = (LinearLayout) findViewById(R.id.linear_add_executive);
        linear_submit_executive = (LinearLayout) findViewById(R.id.linear_submit_executive);
        executive_list_status_lin = (LinearLayout) findViewById(R.id.executive_list_status_lin);
        // The submit row and status row start hidden on this screen.
        linear_submit_executive.setVisibility(View.GONE);
        executive_list_status_lin.setVisibility(View.GONE);

        recycler_view_executive_unit = (RecyclerView) findViewById(R.id.recycler_view_executive_unit);

        membersList = new ArrayList<>();
        // Level "4" and the "executive_members_zone" mode are passed to the shared adapter, which
        // chooses its row layout from them.
        mAdapter_executive_unit = new AdapterCommon(
                getApplicationContext(), my_details, "4", "executive_members_zone");
        mAdapter_executive_unit.setUnitExecutiveMembers(membersList);
        // Sets up the RecyclerView before the first fetch, so notifyDataSetChanged in
        // fetchExecutiveList reaches an attached adapter.
        loadZonalExecutiveList(mAdapter_executive_unit, recycler_view_executive_unit, membersList);
        fetchExecutiveList(mAdapter_executive_unit, membersList, zoneId, wing_selected);

        executive_unit_add_new_member = (CardView) findViewById(R.id.executive_unit_add_new_member);
        executive_unit_add_new_member.setVisibility(View.GONE);

        executive_zone_name_text.setText("മണ്ഡലം");
        // Looks up the zone's display name in the local zones table by zoneId.
        executive_unit_name.setText(dbController.getTableDataSingleField("zones", "name", " id = " + zoneId));
        // Integer.parseInt throws if wing_selected is null or not numeric, so the wing extra must
        // hold a digit string.
        String wingDescription = commonFunctions.getWingDescription(Integer.parseInt(wing_selected));
        executive_wing.setText(wingDescription);
        exec_list_heading.setText("ഈ മണ്ഡലത്തിലെ പ്രവർത്തക സമിതി ("+wingDescription+")");

        linear_add_executive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The add button toggles the form: a second tap hides it and clears the chosen
                // member.
                if (executive_unit_add_new_member.getVisibility() == View.VISIBLE) {
                    executive_unit_add_new_member.setVisibility(View.GONE);
                    memberId = "";

                } else {
                    // Compares zone members at level 4 with zone executives at level 3 for this
                    // wing. Equal counts block adding, for example 12 and 12. Separately, 25 or
                    // more executives block adding even when there are more members than that.
                    String memberCount = dbController.getTableDataSingleField("executive_members", "count(0)",
                            " user_level ='4' and delFlag ='N' and zone_id='" + zoneId + "' and wing='" + wing_selected + "' ");
                    String execCount = dbController.getTableDataSingleField("executive_members", "count(0)",
                            " user_level ='3' and delFlag ='N' and zone_id='" + zoneId + "' and wing='" + wing_selected + "' ");
                    System.out.println("memberCount: " + memberCount);
                    System.out.println("execCount: " + execCount);
                    if (Integer.parseInt(memberCount) == Integer.parseInt(execCount)) {
                        Toast.makeText(getApplicationContext(), "മണ്ഡലം പ്രവർത്തക സമിതി അംഗങ്ങളെക്കാൾ കൂടുതൽ പ്രവർത്തക സമിതി പാടില്ല."
                                , Toast.LENGTH_LONG).show();
                    } else if(Integer.parseInt(execCount) >= 25) {
                        Toast.makeText(getApplicationContext(), "25 ൽ കൂടുതൽ പ്രവർത്തക സമിതി പാടില്ല."
                                , Toast.LENGTH_LONG).show();
                    } else {
                        // Opens an empty form with red placeholder texts; the pickers later turn
                        // each field green once it is chosen.
                        executive_unit_add_new_member.setVisibility(View.VISIBLE);
                        executive_unit_add_new_member.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
                        add_exec_membre_heading.setText("പുതിയ അംഗത്തെ ചേർക്കുക");
                        executive_member_department.setText("അംഗത്തിന്റെ വകുപ്പ്");
                        executive_member_details.setText("അംഗത്തെ സെലക്ട് ചെയ്യാൻ ഇടതു വശത്തു കാണുന്ന ഐക്കണിൽ ക്ലിക്ക് ചെയ്യുക");
                        executive_member_position.setText("അംഗത്തിന്റെ പദവി");
                        executive_member_department.setTextColor(getResources().getColor(R.color.red));
                        executive_member_details.setTextColor(getResources().getColor(R.color.red));
                        executive_member_position.setTextColor(getResources().getColor(R.color.red));
                        // Resets all shared form state so a new entry saves with id "0" and
                        // carries nothing over from an earlier edit.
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


        // Picks the department list for the wing; wing 5 also swaps the position list. Any other
        // wing value leaves departmentItems null, and the department dialog and validation need it
        // set.
        if (wing_selected.equals("1")) {
            departmentItems = departmentItemsWisdom;
        } else if (wing_selected.equals("2")) {
            departmentItems = departmentItemsYouth;
        } else if (wing_selected.equals("3")) {
            departmentItems = departmentItemsStudents;
        } else if (wing_selected.equals("4")) {
            departmentItems = departmentItemsWomen;
        } else if (wing_selected.equals("5")) {
            departmentItems = departmentItemsBalavedi;
            positionItems = positionItemsBalavedi;
        }

        image_exec_unit_member_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the searchable member list; choosing an entry sets member and memberId.
                showMemberListDialog();
            }
        });

        image_executive_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "position" key makes popUpshow also store positionString and the one-based
                // position number.
                popUpshow("position", executive_member_position, "സ്ഥാനം", positionItems);
            }
        });

        image_executive_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpshowCheckboxes();
            }
        });

        executive_save_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("onClick Save ");
                System.out.println("departmentsSelected: " + departmentsSelected);
                System.out.println("departmentsString: " + departmentsString);
                String alreadyUsedDept = "";
                String alreadyPosName = "";
                // Both checks query the local database before the guards below run, so they run
                // even when a required field is still empty.
                alreadyUsedDept = validateDepartments();
                alreadyPosName = validatePosition();

                // Checks run in a fixed order: member, position, position conflict, department,
                // department conflict; only the first failing one is reported.
                if(memberId.equals("")) {
                    Toast.makeText(getApplicationContext(), "അംഗത്തെ സെലക്ട് ചെയ്യുക."
                            , Toast.LENGTH_LONG).show();
                } else if(positionString.equals("")){
                    Toast.makeText(getApplicationContext(), "അംഗത്തിന്റെ പദവി സെലക്ട് ചെയ്യുക."
                            , Toast.LENGTH_LONG).show();
                } else if(!alreadyPosName.equals("")) {
                    Toast.makeText(getApplicationContext(), alreadyPosName+" പദവി മറ്റൊരാൾക്ക് ചേർത്തിട്ടുണ്ട്."
                            , Toast.LENGTH_LONG).show();
                } else if(departmentsSelected.size()==0){
                    Toast.makeText(getApplicationContext(), "അംഗത്തിന്റെ വകുപ്പ് സെലക്ട് ചെയ്യുക."
                            , Toast.LENGTH_LONG).show();
                } else if(!alreadyUsedDept.equals("")) {
                    Toast.makeText(getApplicationContext(), alreadyUsedDept+" വകുപ്പ് മറ്റൊരാൾക്ക്  ചേർത്തിട്ടുണ്ട്."
                            , Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // "N" marks a live row; the delete path passes "Y" through the same save
                        // method.
                        saveExecutiveDetails("N");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Only user levels 2 and 3 keep the add and save controls; everyone else sees a read-only
        // list.
        if(user_level.equals("2") || user_level.equals("3")) {
        } else {
            executive_save_lin.setVisibility(View.GONE);
            linear_add_executive.setVisibility(View.GONE);
        }

    }

    // Returns the first selected department already assigned to another executive, or "" if none
    public String validateDepartments() {
        String department = "";
        String resp = "";
        String count = "";
        // Stops at the first department that is already taken. With an empty selection the loop
        // never runs and "" comes back, which the save handler reports separately as no department
        // chosen.
        for(int i=0; i<departmentsSelected.size();i++) {
            // Converts the stored index back to its label, because executives_departments is
            // queried by label text.
            department = departmentItems[Integer.parseInt(departmentsSelected.get(i).toString())];
            System.out.println("validateDepartments department: "+department);
            // Counts live level-3 department rows in this zone and wing that belong to other
            // executives; exec_member_id excludes the row being edited.
            count = dbController.getTableDataSingleField("executives_departments",
                    " count(0) " ,"  user_level ='3' and delFlag ='N' and department = '" + department + "' and zone_id='" + zoneId
                            +"' and wing = '"+wing_selected+"' and executive_id !='"+ exec_member_id + "' ");
            System.out.println("validateDepartments count: "+count);
            // A positive count reports the department, and the break keeps that label as the
            // result.
            if(Integer.parseInt(count)>0 && department != "വകുപ്പ് ഇല്ല") {
                resp = department;
                break;
            } else {
                resp = "";
            }
        }
        return resp;
    }

    /**
     * Returns positionString when the chosen position has reached its limit among other live zone
     * executives of this wing, otherwise "". Position 2 allows two holders, position 4 allows
     * three, positions 1, 3 and 5 allow one, and any higher number has no limit. For example, with
     * two others already at position 2, a third is rejected. For Balavedi only positions 1 and 2
     * exist.
     */
    public String validatePosition() {
        String resp = "";
        String count = "";
        System.out.println("validatePosition position: "+position);
        System.out.println("validatePosition position: "+positionString);

        // Counts by the numeric user_sublevel, not by label; the row being edited is excluded
        // through exec_member_id.
        count = dbController.getTableDataSingleField("executive_members",
                " count(0) " ,"  user_level ='3' and delFlag ='N' and user_sublevel = '" + position + "' and zone_id='" + zoneId + "' and wing = '"+wing_selected+"' and id !='"+ exec_member_id + "' ");
        System.out.println("validatePosition count: "+count);
        if(Integer.parseInt(count)>=2 && position == 2) {
            resp = positionString;
        } else if(Integer.parseInt(count)>=3 && position == 4) {
            resp = positionString;
        } else if(Integer.parseInt(count)>0 && (position == 1 || position == 3 || position == 5) ) {
            resp = positionString;
        } else {
            resp = "";
        }
        return resp;
    }

    /**
     * Wires the list: a tap or long press opens the action dialog for that row, and a right swipe
     * dials the member. Rows are read from the same membersList the adapter shows.
     */
    private void loadZonalExecutiveList(AdapterCommon mAdapter, RecyclerView recyclerView,
                                      final List<UnitExecutiveMember> membersList) {

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        /*##### implement click on item / long press on item*/
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, final int position) {
                System.out.println("onClick line 96 ...:" + position);
                // Level-1 users get no actions on tap or long press.
                if(user_level.equals("1")) {
                } else {
                    if (position >= 0) {
                        UnitExecutiveMember member = membersList.get(position);
                        System.out.println(" member.getName() : " + member.getName());
                        // The dialog's handlers look the row up again by this id, so it must be
                        // set before popUpshowEditDelete is called.
                        exec_member_id = member.getId();
                        popUpshowEditDelete();
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:" + position);
                if(user_level.equals("1")) {
                } else {
                    UnitExecutiveMember member = membersList.get(position);
                    System.out.println(" member.getName() : " + member.getName());
                    exec_member_id = member.getId();
                    popUpshowEditDelete();
                }
            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:" + position);
                if (position >= 0) {
                    UnitExecutiveMember member = membersList.get(position);
                    System.out.println(" member.getName() : " + member.getName());
                    // Country code and number are joined and dialled with a leading "+", for
                    // example "91" and "9876543210" become "tel:+919876543210".
                    String mobileNumber = member.getCountry_code() + member.getMobile();
                    System.out.println("mobileNumber: "+mobileNumber);

                    // From API 23 the CALL_PHONE permission is requested at runtime; when it is
                    // missing, this swipe only asks for it and does not call, so the user must
                    // swipe again after granting.
                    if(Build.VERSION.SDK_INT>=23) {
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG","No Permission");
                            ActivityCompat.requestPermissions(ExecutiveMembersZone.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            Log.v("TAG","Permission is granted");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:+" + mobileNumber));
                            startActivity(intent);
                        }
                    }else{
                        Log.v("TAG","Permission is granted");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:+" + mobileNumber));
                        startActivity(intent);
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
     * Builds the row action dialog. Each choice first reloads the executive row by exec_member_id
     * and refreshes position, positionString, departmentsString and memberId from it. It then
     * fetches the linked member record, which the save, delete and photo paths all need.
     */
    private void popUpshowEditDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Edit or Delete");
        builder.setItems(types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int selectedItemId) {
                System.out.println("Selected Item: " + types[selectedItemId]);
                String name = "", mobileNumber = "", country_code="";
                JSONObject memberRow = null;
                try {
                    // Works from the local copy; if no row matches, the fields keep their previous
                    // values.
                    memberRow = dbController.getTableDataSingleRow("executive_members", "id=" + exec_member_id);
                    if (memberRow.length() > 0) {
                        position = memberRow.getInt("user_sublevel");
                        positionString = memberRow.getString("user_sublevel_desc");
                        departmentsString = memberRow.getString("departments");
                        name = memberRow.getString("name");
                        country_code = memberRow.getString("country_code");
                        mobileNumber = memberRow.getString("mobile");
                        memberId = memberRow.getString("member_id");
                    }
                    // A missing member record leaves member null, and the branch below stops
                    // before any action.
                    member = dbController.getSingleMemberObjFromTable(" and id="+memberId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Every action is refused when the member record is gone, so a delete cannot
                // proceed without it.
                if(member == null) {
                    commonFunctions.showError("Error", "ഈ അംഗത്തിൻെ വിവരങ്ങൾ ലഭ്യമല്ല. അംഗത്തെ ലിസ്റ്റിൽ നിന്നും ഡിലീറ്റ് ചെയ്തിരിക്കും. അഡ്മിനുമായി  ബന്ധപ്പെടുക.",
                            ExecutiveMembersZone.this).show();
                    return;
                } else if (selectedItemId == 0) {
                    // The "m_" prefix plus memberId names the uploaded picture file, so memberId
                    // 57 gives m_57; MyProfile reads these statics during the upload.
                    MyProfile.profile_pic_name = "m_" + memberId;
                    MyProfile.uploadUrl = Config.URL;
                    MyProfile.static_user_type = "M";
                    profilePictureSelection();

                } else if (selectedItemId == 1 ) {
                    // Fills the shared form with the stored row. exec_member_id keeps the row id,
                    // so saving updates this row instead of adding one.
                    executive_unit_add_new_member.setVisibility(View.VISIBLE);
                    executive_member_position.setText(positionString);
                    executive_member_department.setText(departmentsString);
                    executive_member_details.setText(name + "\n" + mobileNumber);

                    executive_unit_add_new_member.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
                    add_exec_membre_heading.setText("അംഗത്തിന്റെ വിവരങ്ങൾ മാറ്റുക");
                    executive_member_department.setTextColor(getResources().getColor(R.color.green1));
                    executive_member_details.setTextColor(getResources().getColor(R.color.green1));
                    executive_member_position.setTextColor(getResources().getColor(R.color.green1));

                    // Rebuilds the index list from the stored pipe-joined labels; labels not in
                    // the current wing's list are dropped.
                    departmentsSelected.clear();
                    String values = departmentsString;
                    // split drops trailing empty strings, so "A|B|" gives two parts; an empty
                    // string gives one empty part, which matches no label.
                    String[] values_split = values.split("\\|");
                    for(int i=0; i<values_split.length; i++) {
                        System.out.println("value_split [i]: "+values_split[i]);
                        for(int j =0; j< departmentItems.length; j++){
                            if(values_split[i].equals(departmentItems[j])){
                                if(!departmentsSelected.contains(j)){
                                    departmentsSelected.add(j);
                                    departmentsSelectedChecked[j] = true;
                                    main_scroll_view.fullScroll(ScrollView.FOCUS_UP);
                                    break;
                                }
                            }
                        }
                    }

                } else if (selectedItemId == 2 ) {
                    popUpshowDeleteConform();
                } else if (selectedItemId == 3) {
                    // The call uses the full international number; the contact insert below uses
                    // the plain stored number.
                    mobileNumber = country_code + mobileNumber;
                    System.out.println("mobileNumber: " + mobileNumber);
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG", "No Permission");
                            ActivityCompat.requestPermissions(ExecutiveMembersZone.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            Log.v("TAG", "Permission is granted");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:+" + mobileNumber));
                            startActivity(intent);
                        }
                    } else {
                        Log.v("TAG", "Permission is granted");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:+" + mobileNumber));
                        startActivity(intent);
                    }
                } else if (selectedItemId == 4) {
                    // Opens the system contact editor prefilled with the name and number; nothing
                    // is saved unless the user confirms there.
                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
                            .putExtra(ContactsContract.Intents.Insert.PHONE, mobileNumber);
                    startActivityForResult(intent, 3);

                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Lets the user take or choose a picture for the member named in MyProfile.profile_pic_name;
     * the result is handled in onActivityResult. Without storage permission it returns before any
     * dialog opens.
     */
    public void profilePictureSelection() {
        // MyProfile's uploader reports progress through these static views, so they are bound from
        // this screen's layout first.
        MyProfile.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        MyProfile.txtPercentage = (TextView) findViewById(R.id.txtPercentage);

        boolean storage_granted = commonFunctions.isStoragePermissionGranted(this, getApplicationContext());
        if (!storage_granted) {
            System.out.println("No permission for WRITE_EXTERNAL_STORAGE ");
            return;
        }

        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
                    values.put(MediaStore.Images.Media.DESCRIPTION,"Image captured by camera");
                    System.out.println("Take Photo values:"+values);

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes to this URI, and the camera branch of onActivityResult
                    // then reads MyProfile.profile_pic_img, so both must refer to the same file.
                    imageUri = MyProfile.getOutputMediaFileUri(1);
                    System.out.println("after getOutputMediaFileUri imageUri:" + imageUri);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    List<ResolveInfo> resInfoList =
                            getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                    // Grants read and write access on the output URI to every app that can handle
                    // the capture intent, since the chosen camera app writes into it.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    // start the image capture Intent
                    startActivityForResult(intent, PICK_Camera_IMAGE);
                } else if (items[item].equals("Choose from Library")) {
                    try {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        // The chooser is started with the gallery pick intent, and that intent is
                        // also passed as an initial choice.
                        Intent photoPickerIntent = Intent.createChooser(intent, "Select Image");
                        photoPickerIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});
                        startActivityForResult(photoPickerIntent, PICK_IMAGE);
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                            Intent photoPickerIntents = new Intent(
                                    Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            photoPickerIntents.setType("image/*");
                            photoPickerIntents.setAction(Intent.ACTION_GET_CONTENT);
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error IN Image Loading", Toast.LENGTH_SHORT)
                                .show();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG)
                                .show();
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
     * Handles both picture sources. A library pick is copied into the profile picture folder under
     * the member's name. A camera shot is already in MyProfile.profile_pic_img. In both cases the
     * image is resized, written back as JPEG to the same file, uploaded, and the list is reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cleared at the start of every result.
        selectedImageUri = null;
        if (requestCode == PICK_IMAGE ) {
            System.out.println("onActivityResult PICK_IMAGE PICK_IMAGE:" + PICK_IMAGE);
            if (resultCode == RESULT_OK) {
                System.out.println("onActivityResultdata.getData():" + data.getData());
                // MyProfile.getFilePath is tried first; if it yields null, a RealPathUtil helper
                // chosen by API level resolves the content URI.
                String imgFilePath = MyProfile.getFilePath(data);
                System.out.println("Image Path : " + imgFilePath);

                // Below API 11, between 11 and 18, and 19 or higher each use a different resolver,
                // because content URIs map to file paths differently on those versions.
                if (imgFilePath == null) {
                    if (Build.VERSION.SDK_INT < 11) {
                        imgFilePath = RealPathUtil.getRealPathFromURI_BelowAPI11(getApplicationContext(), data.getData());
                    } else if (Build.VERSION.SDK_INT < 19) {
                        imgFilePath = RealPathUtil.getRealPathFromURI_API11to18(getApplicationContext(), data.getData());

                    } else {
                        imgFilePath = RealPathUtil.getRealPathFromURI_API19(getApplicationContext(), data.getData());
                    }
                }
                System.out.println("Image Path : " + imgFilePath);
                if(imgFilePath==null){
                    Toast.makeText(getApplicationContext(), "Error IN Image Loading", Toast.LENGTH_SHORT).show();
                    return;
                }
                File imgFile = new File(imgFilePath);
                System.out.println("mediaFile : " + imgFile);

                /******** MEDIA MANIPULATION **********/
                File photoFileSource = new File(imgFilePath);
                System.out.println("photoFileSource : " + photoFileSource);
                // The copy goes into the external storage profile directory, which is created on
                // first use; a failed mkdirs is only logged, and the copy below then fails into
                // the error toast.
                String storagePath = Environment.getExternalStorageDirectory() +Config.IMAGE_PROFILE_PIC_DIRECTORY;
                File myDir = new File(storagePath);
                // Create mypath folder if is not already created
                if (!myDir.exists()) {
                    if (!myDir.mkdirs()) {
                        Log.d(TAG,"Oops! Failed create " + Config.IMAGE_PROFILE_PIC_DIRECTORY + " directory");
                    }
                }
                // The file name comes from the static profile name, for example img_m_57.jpg, so a
                // later pick for the same member overwrites the earlier file.
                String destinationPath = myDir + File.separator + "/img_" + MyProfile.profile_pic_name +".jpg";
                File photoFileDest = new File(destinationPath);
                try {
                    MyProfile.copyFile(photoFileSource,photoFileDest);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error IN Image Loading", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                Bitmap bitmap;
                try {
                    // Decodes the copy, scales it to Config.PROFILE_PIC_IMAGE_SIZE and overwrites
                    // the same path at JPEG quality 100; if any step throws, the unscaled copy
                    // stays and is still uploaded.
                    bitmap = MyProfile.decodeFile(photoFileDest);
                    bitmap = MyProfile.getResizedBitmap(bitmap,Config.PROFILE_PIC_IMAGE_SIZE);
                    String destinationPath1 = myDir + File.separator + "/img_" + MyProfile.profile_pic_name +".jpg";
                    File myImgFlder = new File(destinationPath1);
                    OutputStream fOut = new FileOutputStream(myImgFlder);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        fOut.flush();
                    } finally {
                        fOut.close();
                    }
                    bitmap = MyProfile.decodeFile(myImgFlder);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The uploader reads this static path, so it must be set before execute.
                MyProfile.filePathUpload = photoFileDest.toString();
                new MyProfile.UploadFileToServer().execute();
                // Reloads right after the upload starts and does not wait for it to finish.
                fetchExecutiveList(mAdapter_executive_unit, membersList, zoneId, wing_selected);
                Toast.makeText(getApplicationContext(), imgFile.toString(), Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == PICK_Camera_IMAGE ) {
            System.out.println("onActivityResult PICK_Camera PICK_Camera_IMAGE:" + PICK_Camera_IMAGE);
            if(resultCode == RESULT_OK){
                System.out.println("onActivityResult profile_pic_img:" + MyProfile.profile_pic_img);
                // Set before resizing, because the resized bitmap is written back to this same
                // path.
                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                Bitmap bitmap;
                try {
                    bitmap = MyProfile.decodeFile(MyProfile.profile_pic_img);
                    bitmap = MyProfile.getResizedBitmap(bitmap, Config.PROFILE_PIC_IMAGE_SIZE);
                    File myImgFlder = new File(MyProfile.filePathUpload);
                    OutputStream fOut = new FileOutputStream(myImgFlder);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        fOut.flush();
                    } finally {
                        fOut.close();
                    }
                    bitmap = MyProfile.decodeFile(myImgFlder);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Set again to the same file just before the upload task starts.
                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                new MyProfile.UploadFileToServer().execute();
                fetchExecutiveList(mAdapter_executive_unit, membersList, zoneId, wing_selected);
            } else if(resultCode == RESULT_CANCELED){
                Toast.makeText(getApplicationContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reloads executives at level "3" for the given zone and wing from the local database and
     * pushes them into the adapter. The district, zone and unit values read first are only logged.
     */
    private void fetchExecutiveList(AdapterCommon mAdapter, List<UnitExecutiveMember> membersList, String zoneId,
                                    String wing_selected) {
        String district_id = "", zone_id = "", unit_id = "";

        List<UnitExecutiveMember> unitExecutiveMemberList = new ArrayList<UnitExecutiveMember>();
        try {
            district_id = my_details.getString("district_id");
            zone_id = my_details.getString("zone_id");
            unit_id = my_details.getString("unit_id");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        System.out.println("fetchExecutiveList");
        System.out.println("district_id : "+ district_id);
        System.out.println("zone_id : "+ zone_id);
        System.out.println("unit_id : "+ unit_id);

        try {
            // If this query throws, the list below ends up empty, and the no-members message keeps
            // its previous visibility.
            unitExecutiveMemberList = dbController.getExecutivesListForZoneAsObjFromTable("3",zoneId, wing_selected );
            if(unitExecutiveMemberList.size() > 0) {
                no_members_error.setVisibility(View.GONE);
            } else {
                no_members_error.setVisibility(View.VISIBLE);
            }
            if(unitExecutiveMemberList.size() <= 0) {
                System.out.println("Member list size is zero : ");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The list is refilled in place instead of replaced, because the adapter holds this exact
        // instance.
        membersList.clear();
        membersList.addAll(unitExecutiveMemberList);
        mAdapter.notifyDataSetChanged();
    }

    // Popup window for options
    private void popUpshow(String window, TextView textView, String title, final String[] items) {
        // Generic single-choice picker: the chosen label is written into textView and turned
        // green. Only the "position" window also updates positionString and the one-based
        // position.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int selectedItemId) {
                System.out.println("Selected Item: " + items[selectedItemId]);
                textView.setText(items[selectedItemId]);
                textView.setTextColor(getResources().getColor(R.color.green1));
                if(window.equals("position")) {
                    positionString = items[selectedItemId];
                    // Index 0 becomes position 1, which is the numbering validatePosition and the
                    // server's user_sublevel use.
                    position = selectedItemId+1;
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Confirms a delete; confirming sends the row loaded by popUpshowEditDelete with delFlag "Y".
     */
    private void popUpshowDeleteConform() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ഡിലീറ്റ് ചെയ്യണോ?");
        builder.setItems(deleteTypes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int selectedItemId) {
                System.out.println("Selected Item: " + deleteTypes[selectedItemId]);
                // Only the first choice deletes; the other choice just closes the dialog.
                if (selectedItemId == 0) {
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

    private void popUpshowCheckboxes() {
        // Reallocated each time so its length matches departmentItems for the current wing, which
        // setMultiChoiceItems requires.
        departmentsSelectedChecked = new boolean[departmentItems.length];
        for (int i = 0; i < departmentsSelectedChecked.length; i++)
        {
            departmentsSelectedChecked[i] = false;
        }

        System.out.println("popUpshowCheckboxes departmentsSelected :"+departmentsSelected);
        // Pre-checks the boxes from the saved index list, so reopening the dialog shows the
        // current selection.
        if(departmentsSelected.size()>0) {
            for (int i = 0; i < departmentsSelected.size(); i++) {
                int selectedItemId = Integer.parseInt(departmentsSelected.get(i).toString());
                departmentsSelectedChecked[selectedItemId] = true;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("വകുപ്പ് സെലക്ട് ചെയ്യുക");
        // Not cancelable, so the dialog closes only through Done or Cancel, each of which sets the
        // selection state.
        builder.setCancelable(false);
        builder.setMultiChoiceItems(departmentItems, departmentsSelectedChecked, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialog, int selectedItemId, boolean isSelected) {
                System.out.println("selectedItemId:" + selectedItemId);
                System.out.println("isSelected isSelected:" + isSelected);
                if (isSelected) {
                    // contains autoboxes the int, so a box already in the list is not added twice.
                    if (!departmentsSelected.contains(selectedItemId))
                    {
                        departmentsSelected.add(selectedItemId);
                        departmentsSelectedChecked[selectedItemId] = true;
                    }
                } else if (departmentsSelected.contains(selectedItemId))
                {
                    System.out.println("departmentsSelected :"+departmentsSelected);
                    // Removes by position found through indexOf; calling remove with the bare int
                    // would remove the element at that position instead of that value.
                    departmentsSelected.remove(departmentsSelected.indexOf(selectedItemId));
                    departmentsSelectedChecked[selectedItemId] = false;
                }

            }
        }).setPositiveButton("Done!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                System.out.println("departmentsSelected :"+departmentsSelected);
                // Rebuilt from scratch in selection order, each label followed by "|", for example
                // indexes [2, 0] give "label2|label0|". This string is what gets saved and what
                // Cancel restores from.
                departmentsString = "";
                for(int i=0; i < departmentsSelected.size(); i++) {
                    System.out.println("departmentsSelected.indexOf "+i+": "+departmentsSelected.get(i));
                    departmentsString =departmentsString+departmentItems[Integer.parseInt(departmentsSelected.get(i).toString())]+"|" ;
                }
                executive_member_department.setText(departmentsString);
                executive_member_department.setTextColor(getResources().getColor(R.color.green1));

            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Restore the selection from the last confirmed departments
                System.out.println("departmentsString: "+departmentsString);
                // Cancel discards unconfirmed ticks by rebuilding the index list from the last
                // confirmed departmentsString.
                departmentsSelected.clear();
                String values = departmentsString;
                String[] values_split = values.split("\\|");
                for(int i=0; i<values_split.length; i++) {
                    System.out.println("value_split [i]: "+values_split[i]);
                    for(int j =0; j< departmentItems.length; j++){
                        if(values_split[i].equals(departmentItems[j])){
                            if(!departmentsSelected.contains(j)){
                                departmentsSelected.add(j);
                                departmentsSelectedChecked[j] = true;
                                break;
                            }
                        }
                    }
                }

            }
        });
        builder.create().show();
    }

    /**
     * Shows the searchable member dialog for this zone and wing. Picking a row sets member and
     * memberId and writes the member's name, mobile and unit into the form.
     */
    private void showMemberListDialog() {
        // These static Config values carry the wing and zone filter to the shared search adapter
        // and list.
        Config.wing_for_list = wing_selected;
        Config.zone_id_for_list = zoneId;

        listDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.custom_layout, null, true);

        /*##### List Search Functionality */
        member_details = (EditText) customView.findViewById(R.id.member_details);
        member_details.addTextChangedListener(filterTextWatcher);
        list = (ListView) customView.findViewById(R.id.listview);

        memberList = new ArrayList<Member>();
        try {
            // Loads the candidate members for this wing and zone from the local database and
            // shares them through Config.dataList_for_list.
            memberList = dbController.getUnitExecutiveListForWing("",Config.wing_for_list, "",
                    Config.zone_id_for_list, "");
            Config.dataList_for_list = memberList;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        adapter = new MemberListSearchAdapter(this, R.layout.member_searcher, memberList, "zone_exec");
        list.setAdapter(adapter);
        /*##### List Search Implementation Ends*/

        /*##### On Click of any member from list*/

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
                System.out.println("OnItemClickListener position:"+pos);
                System.out.println("OnItemClickListener id:"+id);
                // The pick is read from Config.dataList_for_list instead of the local memberList,
                // so pos has to index that shared list.
                member = Config.dataList_for_list.get(pos);
                executive_member_details.setText(member.getMemberName() + " (" + member.getMemberMobile() + ") \n"+member.getUnitName()+ " Unit");
                // Setting memberId clears the first save check; member supplies the district,
                // zone, unit and contact fields that the save sends.
                memberId = member.getId();
                executive_member_details.setTextColor(getResources().getColor(R.color.green1));
                listDialog.dismiss();
            }});

        listDialog.setContentView(customView);
        listDialog.setCancelable(true);
        listDialog.show();
    }

    /**
     * Filters the member dialog's list on each keystroke; it uses the adapter field set when the
     * dialog opened.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The adapter's filter narrows the shown rows to the typed text.
            adapter.getFilter().filter(s);
        }

    };

    /**
     * Only logs pointer capture changes.
     */
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);
    }

    /**
     * Builds one executive_members row from the form state and sends it. delFlag "N" adds or
     * updates, "Y" deletes the row named by exec_member_id. member must be set, through the list
     * dialog or popUpshowEditDelete, before this runs.
     */
    private void saveExecutiveDetails(String delFlag) throws JSONException {

        // Only an exact "N" blocks saving. It comes with the summary page's extras (the zone list
        // is submitted).
        if(update_permission.equals("N")) {
            Toast.makeText(getApplicationContext(), "പ്രവർത്തക സമിതി  വിവരങ്ങൾ മാറ്റം വരുത്താൻ കഴിയില്ല.",
                    Toast.LENGTH_LONG).show();
            return;
        }
        // member is dereferenced here without a check, so both callers must ensure a member was
        // chosen or loaded.
        System.out.println("saveExecutiveDetails memberId: " + member.getId());
        System.out.println("zoneId: " + zoneId);
        System.out.println("unitId: " + unitId);

        String user_level = "3";
        JSONObject saveRowDetails = new JSONObject();
        // "0" asks the server for a new row; any other value names the row to change.
        saveRowDetails.put("id",exec_member_id);
        // Always level 3, the zone executive level, which this screen's list query and duplicate
        // checks also use.
        saveRowDetails.put("user_level", user_level);
        saveRowDetails.put("user_sublevel", position);
        // District, zone and unit come from the member's own record, not from this screen's
        // zoneId.
        saveRowDetails.put("district_id",member.getDistrict_id());
        saveRowDetails.put("zone_id",member.getZone_id());
        saveRowDetails.put("unit_id",member.getUnit_id());
        saveRowDetails.put("user_sublevel_desc", positionString);
        saveRowDetails.put("departments", departmentsString);
        saveRowDetails.put("member_id", member.getId());
        saveRowDetails.put("country_code", member.getCountry_code());
        saveRowDetails.put("mobile", member.getMemberMobile());
        saveRowDetails.put("name", member.getMemberName());
        // The Malayalam name field receives the same name, and designation repeats the position
        // label.
        saveRowDetails.put("name_mal", member.getMemberName());
        saveRowDetails.put("srlNo", "0");
        saveRowDetails.put("verified", "N");
        saveRowDetails.put("delFlag", delFlag);
        saveRowDetails.put("syncStatus", "Y");
        saveRowDetails.put("wing", wing_selected);
        saveRowDetails.put("wing_desc", commonFunctions.getWingDescription(Integer.parseInt(wing_selected)));
        saveRowDetails.put("added_by", userId);
        saveRowDetails.put("designation", positionString);
        saveRowDetails.put("pk_offset", "0");
        // Only the server call is made here; the local table changes when the server's reply is
        // stored.
        sendZonalExecutiveDetailsToServer(delFlag,saveRowDetails);
    }

    /**
     * Posts the row to updateExecutiveMembers.php through MyCommand. On success it stores the
     * returned executive_members rows locally, reloads the list and resets the form. On failure it
     * shows a message built from the error code.
     */
    private void sendZonalExecutiveDetailsToServer(String delFlag, JSONObject unitExecDetails) throws JSONException {
        System.out.println("sendZonalExecutiveDetailsToServer delFlag: "+delFlag);
        System.out.println("unitId: "+unitId);
        myCommand = new MyCommand(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // The second style call replaces the first, so a spinner is shown; progress and max have
        // no visible effect with it.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        // The base URL is read from the local parameters table, and the endpoint file name is
        // appended to it.
        url = dbController.getTableDataSingleField("parameters","value"
                ," name='URL' ");
        url = url +"updateExecutiveMembers.php";
        System.out.println("sendZonalExecutiveDetailsToServer url:"+url);


        // The row travels inside a one-element array under lastRowInserted, within an envelope
        // that carries the sender, table and app version.
        tableRowData = new JSONArray();
        tableRowData.put(unitExecDetails);

        JSONObject unitExecDetailsSend = new JSONObject();
        unitExecDetailsSend.put("added_by",userId);
        unitExecDetailsSend.put("mobile",mobile);
        unitExecDetailsSend.put("table","executive_members");
        unitExecDetailsSend.put("app_version",app_version_value);
        unitExecDetailsSend.put("lastRowInserted",tableRowData);

        // The envelope is wrapped once more in an array and posted as its JSON text in the form
        // field "userData".
        userData = new JSONArray();
        userData.put(unitExecDetailsSend);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("sendZonalExecutiveDetailsToServer response from API:" + response);
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(response);
                    int total = jsonObj.length();
                    System.out.println("total:" + total);
                    // An empty JSON object or an unparsable body is shown as connection error (7).
                    if(!(jsonObj.length()>0)) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)", Toast.LENGTH_LONG).show();
                    return;
                }
                String success = "0";
                JSONObject tableRow = null;
                try {
                    // The status is read from the first object of the "success" array; a missing
                    // key throws and lands in the catch that reports error (7).
                    tableRow = jsonObj.getJSONArray("success").getJSONObject(0);
                    success = tableRow.getString("success");
                    String errorCode = tableRow.getString("errorCode");
                    String   lastRowId = tableRow.getString("id");
                    System.out.println("success: " + success);

                    // "1" means the server accepted the change; any other value is mapped to a
                    // message through the local error-code table.
                    if(success.equals("1")) {
                        Toast.makeText(getApplicationContext(), "വിവരങ്ങൾ സേവ് ചെയ്\u200cതു.",
                                Toast.LENGTH_LONG).show();

                        dbController = new DBController(getApplicationContext());

                        // Store the executive members returned by the server locally
                        JSONArray jsonArrayExecMembers = jsonObj.getJSONArray("executive_members");
                        // An empty returned array leaves the local table unchanged, and the reload
                        // then shows the previous data.
                        if(jsonArrayExecMembers.length()>0) {
                            System.out.println("json: jsonArrayExecMembers:" + jsonArrayExecMembers);
                            dbController.insertExecutiveDataFromServer("executive_members", jsonArrayExecMembers);
                            // This id is overwritten with "0" a few steps later, so after a save
                            // the next entry starts as new.
                            exec_member_id = lastRowId;
                        }

                        progressDialog.dismiss();
                        fetchExecutiveList(mAdapter_executive_unit, membersList, zoneId, wing_selected);
                        executive_member_department.setText("");
                        executive_member_details.setText("");
                        executive_member_position.setText("");
                        // Hides and clears the form, but the shared memberId, position and
                        // department fields keep their values until the add button resets them.
                        executive_unit_add_new_member.setVisibility(View.GONE);
                        exec_member_id = "0";

                    } else {
                        System.out.println("Not Verified");
                        String errorDesc = dbController.getErrorMessageForErrorCodes(errorCode);
                        // For error code "021" the position label is put in front of the looked-up
                        // message.
                        if(errorCode.equals("021")) {
                            errorDesc = positionString+" "+errorDesc;
                        }
                        Toast.makeText(getApplicationContext(), errorDesc,
                                Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }

                    System.out.println("after OTP ******************************************* 490*********** ");

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    fetchExecutiveList(mAdapter_executive_unit, membersList, zoneId, wing_selected);
                    Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)", Toast.LENGTH_LONG).show();
                }
            }
        },
        new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + volleyError);
                NetworkResponse response = volleyError.networkResponse;
                // For a server error with a body, the body is decoded and parsed only for logging;
                // the user always sees error (7).
                if (volleyError instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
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
                Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)", Toast.LENGTH_LONG).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("sendZonalExecutiveDetailsToServer userData:"+userData.toString());
                // getParams is called when the request is sent, so it reads the userData built
                // above at that moment.
                params.put("userData", userData.toString());
                return params;
            }
        };
        // 500000 ms is roughly 8.3 minutes per attempt, with Volley's default retry count and
        // backoff.
        strReq.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myCommand.add(strReq);
        myCommand.execute();
    }

    /**
     * Downloads zone executive changes since the last local update and merges them into
     * executive_members. It also refreshes update_permission, which saveExecutiveDetails checks.
     */
    private void getTableDataFromServer() throws JSONException {
        // Uses the profile's "id" field, whereas onCreate read "userId" into the field of that
        // name; a missing key throws to the caller.
        String userId = my_details.getString("id");
        // Last local modification time, sent so the server can return only newer rows.
        String lastModTimeUnitExec = dbController.getLastTableUpdatedTime("executive_members");
        System.out.println("userId: "+userId);
        System.out.println("lastModTimeUnitExec: "+lastModTimeUnitExec);
        myCommand = new MyCommand(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the dialog stays until a response or error dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        url = dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url = url +"getZoneExecutiveTableData.php";
        final JSONObject tableDet = new JSONObject();
        tableDet.put("userId",userId);
        tableDet.put("mobile",mobile);
        // The unit id and limit are sent empty; the request is scoped by zoneId.
        tableDet.put("unitId","");
        tableDet.put("zoneId",zoneId);
        tableDet.put("limit","");
        tableDet.put("app_version",app_version_value);
        tableDet.put("lastModTimeUnitExec",lastModTimeUnitExec);

        userData = new JSONArray();
        userData.put(tableDet);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("getTableDataFromServer response: " + response);
                JSONObject finalObject;
                try {
                    finalObject = new JSONObject(response);
                    System.out.println("total:" + 1);
                    System.out.println("oneObject:" + finalObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mSwipeRefreshLayout.setRefreshing(false);
                    progressDialog.dismiss();
                    return;
                }
                String success = "0";
                JSONObject table_row = null;
                try {
                    table_row = finalObject.getJSONArray("success").getJSONObject(0);
                    success = table_row.getString("success");
                    System.out.println("success: " + success);

                    DBController dbController = new DBController(getApplicationContext());
                    if(success.equals("1")) {
                        System.out.println("Success Loading");
                        table_row.getString("status_desc");
                        table_row.getString("status");
                        // The server's answer replaces any update_permission passed in by the
                        // launching screen.
                        update_permission = table_row.getString("update_permission");

                        // Store the executive members returned by the server locally
                        JSONArray jsonArrayUnitExec = finalObject.getJSONArray("executive_members");
                        // The list is reloaded only when rows came back; otherwise the shown list
                        // stays as it was.
                        if(jsonArrayUnitExec.length()>0) {
                            System.out.println("json: jsonArrayUnitExec:" + jsonArrayUnitExec);
                            dbController.insertExecutiveDataFromServer("executive_members", jsonArrayUnitExec);
                            fetchExecutiveList(mAdapter_executive_unit, membersList, zoneId, wing_selected);
                        }

                        mSwipeRefreshLayout.setRefreshing(false);
                        progressDialog.dismiss();
                        System.out.println("After Loading download_progress_bar");
                    } else {
                        System.out.println("Not Loaded");
                        Toast.makeText(getApplicationContext(), "പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല",
                                Toast.LENGTH_LONG).show();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    System.out.println("after Data insertTableDataFromServer *************** ");
                } catch (JSONException e) {
                }
                // Runs after both branches and after a swallowed JSON error, so the progress
                // dialog is always closed once a response arrives.
                progressDialog.dismiss();
            }
        },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();
                        System.out.println("in login line 538..in if..error:" + volleyError);
                        NetworkResponse response = volleyError.networkResponse;
                        if (volleyError instanceof ServerError && response != null) {
                            try {
                                String res = new String(response.data,
                                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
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

                        Toast.makeText(getApplicationContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)", Toast.LENGTH_LONG).show();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("getTableDataFromServer tableDet:"+userData.toString());
                params.put("userData", userData.toString());
                return params;
            }
        };
        // Same long timeout and default retry policy as the save request.
        strReq.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myCommand.add(strReq);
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

    @Override
    public void onBackPressed() {

        // finish returns to whatever screen is below on the back stack; the intent built here is
        // never started.
        Intent intent = new Intent(ExecutiveMembersZone.this, PrimaryListPage.class);
        finish();
    }

    /**
     * Swaps the given fragment into frame_container and adds it to the back stack, so Back undoes
     * the swap.
     */
    private void loadFragment(Fragment fragment) {
        // create a FragmentTransaction to begin the transaction and replace the Fragment
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace the FrameLayout with new Fragment
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit(); // save the changes
    }

    /**
     * Returning true with no inflated items shows an empty options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
