/*
 * Lists and edits the executive committee of one district council for one wing, chosen by the
 * districtId and wing_selected extras. onCreate reads the signed-in user's row from the local
 * database and builds the views in loadFields. It then asks the server for executive_members rows,
 * stores them locally and redraws the RecyclerView from the database. Level 2 users pick a council
 * member, a position and departments; local count checks run before saveExecutiveDetails posts one
 * row to the server. Shared fields such as member, memberId, exec_member_id, position and
 * departmentsSelected carry the current selection between dialogs and the save.
 */
package com.zenretia;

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
 * Implements SwipeRefreshLayout.OnRefreshListener so that a pull on the list container calls
 * onRefresh, which starts a FULL download instead of the incremental one used at start-up.
 */
public class DistrictCouncilExecutiveMembers extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    DBController dbController;
    private ActionBar toolbar;
    /**
     * my_details holds the signed-in user's single row from the local my_details table. It is read
     * again in loadFields, fetchExecutiveList and getTableDataFromServer, so onCreate loads it
     * before any of those run.
     */
    JSONObject my_details = null, memberData = null;
    String mobile, userId, unit_id,district_id,zone_id,user_level,user_sublevel,wing,legal_flag;
    /**
     * Defaults used when the activity starts without extras; onCreate replaces both whenever the
     * intent carries any extras.
     */
    String districtId = "1";
    String wing_selected = "1";
    String formGenerate = "Y";
    String id = "";
    TextView textview,pres_youth,pres_women,pres_student,zonal_admin_name_recieved, executive_member_position, district_name,executive_wing,executive_member_department, executive_member_details, add_exec_membre_heading;
    String institutions = "";
    String palli_fecilities = "";
    ImageView image_add_executive,image_exec_unit_member_list,image_executive_position,image_executive_department,image_executive_save;
    RelativeLayout election_details_1,election_details_2;
    int day, month, year;
    DatePickerDialog dialog;
    EditText election_date, election_time, election_place;
    LinearLayout election_details_filled,executive_save_lin,linear_add_executive,linear_submit_executive,presiding_officers_edit;
    private LinearLayout bar_explode_1;
    CardView executive_unit_add_new_member;
    private AdapterCommon mAdapter_district_council;
    private RecyclerView recycler_view_executive_unit;
    private List<UnitExecutiveMember> membersList;
    /**
     * The member currently being edited, deleted or added. A tap in the list or a pick in the
     * member dialog sets it, and saveExecutiveDetails copies most of the outgoing row from it, so
     * it must be set before any save.
     */
    UnitExecutiveMember member ;
    MemberListSearchAdapter dataAdapter;
    /**
     * Row id of the executive_members record being changed, with "0" for a new entry. Both
     * validators leave this id out of their counts, so a member's own current position and
     * departments do not block saving that member again.
     */
    String exec_member_id = "0";
    Animation animSlideDown, animSlideUp;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView executive_list_status, send_time, exec_list_heading;
    /**
     * Position number, 1-based: popUpshow stores which + 1, and popUpshowEditDelete parses it from
     * the member's user_sublevel. Picking the third entry of positionItems gives 3, which is sent
     * as user_sublevel.
     */
    int position;
    String app_version_value = "0.9.3", errorCode = "", toolbarTittle = "Wisdom Guide";
    /**
     * The order matters because popUpshowEditDelete dispatches on the index: 0 photo, 1 edit, 2
     * delete, 3 call, 4 save contact.
     */
    String[] types = {"Add Photo", "Edit", "Delete", "Phone Call", "Save Contact to Phone"};
    long totalSize = 0;
    ProgressDialog progressDialog;
    /**
     * Request codes passed to startActivityForResult, so onActivityResult can tell a gallery pick
     * from a camera capture.
     */
    int PICK_IMAGE = 1;
    int PICK_Camera_IMAGE = 2;
    Uri imageUri;
    Uri selectedImageUri ;
    /**
     * memberId and positionString stay empty until a member and a position are chosen, and the
     * save handler stops while either is empty. departmentsString holds the chosen department
     * names joined with "|", each followed by one "|".
     */
    String url, memberId = "", positionString = "", departmentsString = "";
    LinearLayout.LayoutParams layoutparams, layoutparamsLinear, layoutparamsText;
    private static final String TAG = DistrictCouncilExecutiveMembers.class.getSimpleName();
    private static final String TAG1 = "CityList";
    CheckBox chkSign;
    AutoCompleteTextView pres_off_wisdom,pres_off_youth,pres_off_women,pres_off_students;
    MyCommand myCommand;
    JSONArray tableRowData,userData,wordList,wordListData;
    int department;
    /**
     * Index plus one is the user_sublevel value, so validatePosition's checks on 1 to 5 refer to
     * the first five names, and the sixth name has no holder limit there.
     */
    String[] positionItems = {"പ്രസിഡണ്ട്","വൈസ് പ്രസിഡണ്ട്","സെക്രട്ടറി","ജോ .സെക്രട്ടറി","ട്രഷറർ","പ്രവർത്തക സമിതി അംഗം"};
    /**
     * Department names for wings 1, 2 and 3; loadFields copies the matching array into
     * departmentItems. Selections are kept as indexes into that array, turned into names before
     * saving and matched back from names when an existing member is edited.
     */
    String[] departmentItemsWisdom = {"ഓർഗനൈസേഷൻ","റൂട്സ്","ഫൈനാൻസ്","നേർപഥം","വിസ്‌ഡം ബുക്‌സ്","സകാത്ത് & സാമൂഹ്യക്ഷേമം","വിദ്യാഭ്യാസം","പബ്ലിക് റിലേഷൻ","ഐ.ടി & മീഡിയ","വിസ്‌ഡം മൊബയിൽ","വിസ്‌ഡം ഹെൽത്ത് കെയർ","മസ്ജിദ് & ലീഗൽ","വകുപ്പ് ഇല്ല"};
    String[] departmentItemsYouth = {"ഓർഗനൈസേഷൻ","ഫൈനാൻസ്","റൂട്സ്","വിജ്ഞാനവേദി","ക്യു.എച്ച്.എൽ.എസ്","സ്നേഹസ്പർശം","നേർപഥം & വിസ്‌ഡം ബുക്‌സ്","ഐ.ടി & മീഡിയ സ്‌കൂൾ","ഫോക്കസ്","കമ്മ്യൂണിക്കേഷൻ","ഗൈഡൻസ്","മീഡിയ & പബ്ലിക് റിലേഷൻ","ഫാമിലി സെൽ","വിസ്‌ഡം മൊബയിൽ","വിസ്‌ഡം എൻവയോൺമെന്റ് കെയർ","എംപ്ലോയീസ് & ടീച്ചേർസ്","വകുപ്പ് ഇല്ല"};
    String[] departmentItemsStudents = {"ഓർഗനൈസേഷൻ","ഫൈനാൻസ്","റൂട്സ്","സി.ആർ.ഇ","ബാലവേദി","ഹൈസ്‌കൂൾ വിംഗ്","സ്റ്റുഡന്റസ് വെൽഫയർ","കാമ്പസ് വിംഗ്","കോ-ഓർഡിനേഷൻ","സന്ദേശം","ഐ.ടി","പബ്ലിക് റിലേഷൻ & മീഡിയ","അക്കാഡമിക്","മീഡിയ സ്‌കൂൾ","വകുപ്പ് ഇല്ല"};
    /**
     * Raw list of Integer indexes into departmentItems, in the order the user ticked them; that
     * order also decides the order of names in departmentsString.
     */
    ArrayList departmentsSelected = new ArrayList();
    String[] departmentItems =null;
    /**
     * Sized from the youth list, the longest of the three at 17 entries, so the edit path can mark
     * any index of any wing before popUpshowCheckboxes reallocates the array to
     * departmentItems.length.
     */
    boolean[] departmentsSelectedChecked = new boolean[departmentItemsYouth.length];
    /**
     * Choices in the delete confirmation dialog; only index 0 goes on to save the deletion.
     */
    String[] deleteTypes = {"ചെയ്യണം","ചെയ്യണ്ട"};
    private EditText member_details = null;
    ArrayAdapter<String> adapter = null;
    /**
     * Council members shown by the member picker; showMemberListDialog loads it anew from the
     * local database each time the picker opens.
     */
    ArrayList<UnitExecutiveMember> memberList = null;
    Dialog listDialog;
    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.district_council_executive_members);
        Intent in = getIntent();
        // Both keys are read unconditionally once any extra is present, so callers are expected to
        // send districtId and wing_selected together.
        if(in.getExtras() != null){
            districtId = in.getStringExtra("districtId");
            wing_selected = in.getStringExtra("wing_selected");
        }
        System.out.println("districtId passed: "+districtId);
        System.out.println("wing_selected passed: "+wing_selected);

        // Defaults set before the database read: if the my_details row is empty or a key is
        // missing, the later fields keep these values, and user_level "0" makes loadFields hide
        // the add, save and submit controls.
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
            // The condition 1=1 takes the table's single row. If getString throws on a missing
            // key, the fields assigned before it keep their new values and the rest keep the
            // defaults above.
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            if(my_details.length()>0) {
                userId = my_details.getString("userId");
                legal_flag  = my_details.getString("legal_flag");
                mobile      = my_details.getString("mobile");
                district_id = my_details.getString("district_id");
                zone_id     = my_details.getString("zone_id");
                unit_id     = my_details.getString("unit_id");
                user_level  = my_details.getString("user_level");
                user_sublevel = my_details.getString("user_sublevel");
                wing         = my_details.getString("wing");
            }
        } catch (JSONException e) {
           e.printStackTrace();
        }

        System.out.println("unit_id: "+unit_id);
        System.out.println("DistrictCouncilExecutiveMembers user_level: "+user_level);
        System.out.println("DistrictCouncilExecutiveMembers userId: "+userId);
        // commonFunctions has to exist before loadFields, which calls getWingDescription on it.
        commonFunctions = new CommonFunctions(getApplicationContext());
        try {
            // The versionName is sent as app_version with every request; if the lookup fails, the
            // field keeps its initial value.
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
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // Stores this activity in MyProfile's static context; the photo flow further down also
        // works through MyProfile's static fields rather than through this activity's own.
        MyProfile.context = this;
        // loadFields runs first because it creates the views, adapter and list that the response
        // handler started by refreshData writes to.
        loadFields();
        refreshData();
    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {
            getTableDataFromServer("FULL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSwipeRefreshLayout.setRefreshing(false);

    }
    /**
     * Incremental download used at start-up: any extractType other than FULL sends the last update
     * time stored locally for executive_members.
     */
    private void refreshData(){
        try {
            getTableDataFromServer("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, fills the RecyclerView from the local database and wires every click
     * handler of the add and edit form. The adapter and membersList created here are reused by
     * every later reload.
     */
    private void loadFields() {
        executive_list_status = (TextView)findViewById(R.id.executive_list_status);

        exec_list_heading = (TextView)findViewById(R.id.exec_list_heading);
        district_name = (TextView)findViewById(R.id.district_name);
        executive_wing = (TextView)findViewById(R.id.executive_wing);
        executive_member_details = (TextView) findViewById(R.id.executive_member_details);
        executive_member_position = (TextView) findViewById(R.id.executive_member_position);
        executive_member_department = (TextView) findViewById(R.id.executive_member_department);
        pres_women = (TextView)findViewById(R.id.pres_women);
        add_exec_membre_heading = (TextView) findViewById(R.id.add_exec_membre_heading);
        image_add_executive = (ImageView)findViewById(R.id.image_add_executive);
        image_exec_unit_member_list = (ImageView)findViewById(R.id.image_exec_unit_member_list);
        image_executive_position = (ImageView)findViewById(R.id.image_executive_position);
        image_executive_department = (ImageView)findViewById(R.id.image_executive_department);
        image_executive_save = (ImageView)findViewById(R.id.image_executive_save);
        executive_save_lin = (LinearLayout)findViewById(R.id.executive_save_lin);
        linear_add_executive = (LinearLayout)findViewById(R.id.linear_add_executive);
        linear_submit_executive = (LinearLayout)findViewById(R.id.linear_submit_executive);

        recycler_view_executive_unit = (RecyclerView)findViewById(R.id.recycler_view_executive_unit);
        membersList = new ArrayList<>();
        // The adapter and the touch handlers share membersList: fetchExecutiveList refills this
        // same object in place, and the touch listener reads members from it by position.
        mAdapter_district_council = new AdapterCommon(getApplicationContext(),my_details,"4","executive_members");
        mAdapter_district_council.setUnitExecutiveMembers(membersList);
        loadUnitExecutiveList(mAdapter_district_council, recycler_view_executive_unit, membersList);
        fetchExecutiveList(mAdapter_district_council, membersList,districtId,wing_selected);

        executive_unit_add_new_member = (CardView) findViewById(R.id.executive_unit_add_new_member);
        executive_unit_add_new_member.setVisibility(View.GONE);
        // Shows the district name looked up in the local districts table by the id passed in.
        district_name.setText(dbController.getTableDataSingleField("districts", "name", " id = " + districtId));
        String wingDescription = commonFunctions.getWingDescription(Integer.parseInt(wing_selected));
        executive_wing.setText(wingDescription);
        exec_list_heading.setText("ഈ ജില്ലയിലെ പ്രവർത്തക സമിതി ("+wingDescription+")");

        // The add button toggles the form card: a second press hides it and clears memberId, so a
        // later save is refused until a member is picked again.
        linear_add_executive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(executive_unit_add_new_member.getVisibility() == View.VISIBLE) {
                    executive_unit_add_new_member.setVisibility(View.GONE);
                    memberId = "";
                }else{
                    // memberCount counts every active level-2 row of this district and wing;
                    // execCount counts only those whose user_sublevel is at most 5.
                    String memberCount = dbController.getTableDataSingleField("executive_members", "count(0)", " user_level ='" + 2 + "' and delFlag ='N' and district_id='" + districtId+"' and wing='" + wing_selected +"' ");
                    String execCount = dbController.getTableDataSingleField("executive_members", "count(0)", " user_level ='" + 2 + "' and delFlag ='N' and user_sublevel <=5 and district_id='" + districtId+"' and wing='" + wing_selected +"' ");
                    System.out.println("memberCount: "+memberCount);
                    System.out.println("execCount: "+execCount);
                    // Equal counts mean no row above sublevel 5 is left to promote, so adding is
                    // refused. The second rule caps rows at sublevel 5 or below at 27. Example: 30
                    // rows with 12 of them at sublevel 5 or below pass both checks and open the
                    // form; 12 rows all at sublevel 5 or below give equal counts and stop.
                    if(Integer.parseInt(memberCount) ==Integer.parseInt(execCount)){
                        Toast.makeText(getApplicationContext(), "ജില്ല കൗൺസിൽ അംഗങ്ങളെക്കാൾ കൂടുതൽ പ്രവർത്തക സമിതി പാടില്ല.", Toast.LENGTH_LONG).show();
                    }else if(Integer.parseInt(execCount) >=27){
                        Toast.makeText(getApplicationContext(), "27 ൽ കൂടുതൽ പ്രവർത്തക സമിതി പാടില്ല.", Toast.LENGTH_LONG).show();
                    }else {
                        executive_unit_add_new_member.setVisibility(View.VISIBLE);
                        executive_unit_add_new_member.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
                        add_exec_membre_heading.setText("പുതിയ അംഗത്തെ ചേർക്കുക");
                        executive_member_department.setText("അംഗത്തിന്റെ വകുപ്പ്");
                        executive_member_details.setText("അംഗത്തെ സെലക്ട് ചെയ്യാൻ ഇടതു വശത്തു കാണുന്ന ഐക്കണിൽ ക്ലിക്ക് ചെയ്യുക");
                        executive_member_position.setText("അംഗത്തിന്റെ പദവി");
                        executive_member_department.setTextColor(getResources().getColor(R.color.red));
                        executive_member_details.setTextColor(getResources().getColor(R.color.red));
                        executive_member_position.setTextColor(getResources().getColor(R.color.red));
                        // Clears the shared selection so a new entry does not inherit the member,
                        // position or departments of an earlier edit; exec_member_id "0" marks the
                        // entry as new until a member is picked.
                        memberId = "";
                        positionString = "";
                        position = 0;
                        exec_member_id = "0";
                        member = null;
                        departmentsSelected.clear();
                    }
                }
            }
        });
        linear_submit_executive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit screen receives only the district id.
                Intent intent = new Intent(getApplicationContext(), DistrictCouncilExecutiveMembersSubmit.class);
                intent.putExtra("districtId", districtId);
                startActivity(intent);
            }
        });

        // Only wing values "1", "2" and "3" set departmentItems; the department dialog,
        // validateDepartments and the edit path all index into it.
        if(wing_selected.equals("1")){
            departmentItems = departmentItemsWisdom;
        }else if(wing_selected.equals("2")){
            departmentItems = departmentItemsYouth;
        }else if(wing_selected.equals("3")){
            departmentItems = departmentItemsStudents;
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
                popUpshow("position",executive_member_position,"സ്ഥാനം",positionItems);
            }
        });
        image_executive_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpshowCheckboxes();
            }
        });

        // Both validators run first so their local counts use the current selection. The chain
        // then stops at the first failing check, in this order: member, position, position taken,
        // no department, department taken, and nothing is sent until every check passes.
        executive_save_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("onClick Save ");
                System.out.println("departmentsSelected: "+departmentsSelected);
                System.out.println("departmentsString: "+departmentsString);
                String error_departments = validateDepartments();
                String error_positions = validatePosition();

                if(memberId.equals("")){
                    Toast.makeText(getApplicationContext(), "അംഗത്തെ സെലക്ട് ചെയ്യുക.", Toast.LENGTH_LONG).show();
                }else if(positionString.equals("")){
                    Toast.makeText(getApplicationContext(), "അംഗത്തിന്റെ പദവി സെലക്ട് ചെയ്യുക.", Toast.LENGTH_LONG).show();
                }else if(!error_positions.equals("")){
                    Toast.makeText(getApplicationContext(),error_positions+" പദവി മറ്റൊരാൾക്ക് ചേർത്തിട്ടുണ്ട്.", Toast.LENGTH_LONG).show();
                }else if(departmentsSelected.size()==0){
                    Toast.makeText(getApplicationContext(), "അംഗത്തിന്റെ വകുപ്പ് സെലക്ട് ചെയ്യുക.", Toast.LENGTH_LONG).show();
                }else if(!error_departments.equals("")){
                    Toast.makeText(getApplicationContext(),error_departments+" വകുപ്പ് മറ്റൊരാൾക്ക്  ചേർത്തിട്ടുണ്ട്.", Toast.LENGTH_LONG).show();
                }else{
                    try {
                        // "N" marks a normal save, so the position and departments chosen in the
                        // form go into the row.
                        saveExecutiveDetails("N");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Users whose stored user_level is not "2" lose the add, save and submit controls.
        if(!user_level.equals("2")){
            executive_save_lin.setVisibility(View.GONE);
            linear_add_executive.setVisibility(View.GONE);
            linear_submit_executive.setVisibility(View.GONE);

        }
    }

    /**
     * Checks each selected department against active level-2 executives_departments rows of the
     * same district and wing held by another executive, and returns the first clashing name, or an
     * empty string when none clash. Example: with index 2 selected and another executive already
     * holding that department, its name comes back and the save handler shows it in the toast.
     */
    public String validateDepartments() {
        for(int i=0;i<departmentsSelected.size();i++)
            {
            int sel = Integer.parseInt(departmentsSelected.get(i).toString());
            String department = departmentItems[sel];
            System.out.println("validateDepartments department: "+department);
            String count = dbController.getTableDataSingleField("executives_departments", " count(0) ", " user_level ='" + 2 + "' and delFlag ='N' and department = '" + department + "' and district_id='" + districtId + "'  and wing = '" + wing_selected + "' and executive_id !='" + exec_member_id + "' ");
            System.out.println("validateDepartments count: "+count);
            // A positive count reports a clash, except for the one name tested in the second
            // condition, which never blocks a save.
            if (Integer.parseInt(count) > 0 && department != "വകുപ്പ് ഇല്ല") {
                return department;
            }
        }
        return "";
    }
    /**
     * Counts other active rows of this district and wing at the same user_sublevel and returns
     * positionString when the chosen position is full. Limits: position 2 allows two holders,
     * position 4 allows three, positions 1, 3 and 5 allow one, and 6 is not checked. Example:
     * choosing 2 while two others hold it gives a count of 2, so the name is returned and the save
     * stops; with one other holder the count is 1 and the save goes on.
     */
    public String validatePosition() {
        System.out.println("validatePosition position: "+position);
        System.out.println("validatePosition position: "+positionString);
        String count = dbController.getTableDataSingleField("executive_members", " count(0) ", " user_level ='" + 2 + "' and delFlag ='N' and user_sublevel = '" + position + "' and district_id='" + districtId + "'  and wing = '" + wing_selected + "' and id !='" + exec_member_id + "' ");
        System.out.println("validatePosition count: "+count);
        if (Integer.parseInt(count) >= 2 && position == 2) {return positionString;}
        if (Integer.parseInt(count) >= 3 && position == 4) {return positionString;}
        if (Integer.parseInt(count) > 0 && (position == 1 || position == 3 || position== 5) ) {return positionString;}
        return "";
    }

    /**
     * Sets up the RecyclerView with a vertical layout, the default item animator and a divider,
     * attaches the shared adapter, and routes taps and swipes on rows to the member actions.
     */
    private void loadUnitExecutiveList(final AdapterCommon mAdapter, RecyclerView recycler_view_executive_unit, final List<UnitExecutiveMember> membersList) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_executive_unit.setLayoutManager(mLayoutManager);
        recycler_view_executive_unit.setItemAnimator(new DefaultItemAnimator());
        recycler_view_executive_unit.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recycler_view_executive_unit.setAdapter(mAdapter);
        recycler_view_executive_unit.setNestedScrollingEnabled(false);

        recycler_view_executive_unit.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_view_executive_unit, new RecyclerTouchListener.OnTouchActionListener() {

            @Override
            public void onClick(View view, final int position) {
                System.out.println("onClick line 96 ...:" + position);
                // Taps and long presses both record the member at that row and its row id, then
                // open the action dialog; negative positions are ignored by the tap handler.
                if( position >= 0) {
                    member = membersList.get(position);

                    System.out.println(" member.getName() : " + member.getName());
                    exec_member_id = member.getId();
                    popUpshowEditDelete();
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:" + position);
                member = membersList.get(position);
                System.out.println(" member.getName() : " + member.getName());
                exec_member_id = member.getId();
                popUpshowEditDelete();
            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:" + position);
                if(position>=0) {
                    member = membersList.get(position);
                    System.out.println(" member.getName() : " + member.getName());
                    // The number is the country code followed by the mobile, and the URI puts "+"
                    // in front, so country code 91 with mobile 12345 dials tel:+9112345.
                    String mobileNumber = member.getCountry_code() + member.getMobile();
                    System.out.println("mobileNumber: " + mobileNumber);
                    // From API 23 the CALL_PHONE permission is checked at run time. When it is
                    // missing, the code only requests it with request code 0 and places no call,
                    // so the user has to swipe again after granting it.
                    if (Build.VERSION.SDK_INT >= 23) {
                        int hasCallPhonePermission = ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE);
                        if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG", "No Permission");
                            ActivityCompat.requestPermissions(DistrictCouncilExecutiveMembers.this, new String[]{android.Manifest.permission.CALL_PHONE},
                                    0);
                        } else {
                            //you have the permission now.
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

                }
            }

            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:" + position);

            }
        }));
    }
    /**
     * Shows the five actions from types for the member chosen in the list. Every choice first
     * copies that member's position number, position name, departments and member id into the
     * shared form fields, so the edit form, the photo flow and the delete save all start from the
     * stored values.
     */
    private void popUpshowEditDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Edit or Delete");
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + types[which]);
                // user_sublevel is parsed back into position so that validatePosition and
                // saveExecutiveDetails see the member's current position number.
                position = Integer.parseInt(member.getUser_sublevel());
                positionString = member.getUser_sublevel_desc();
                departmentsString = member.getDepartments();
                final String name = member.getName();
                final String mobile = member.getMobile();
                final String countryCode = member.getCountry_code();
                memberId = member.getMember_id();
                if(member == null){
                    commonFunctions.showError("Error", "ഈ അംഗത്തിൻെ വിവരങ്ങൾ ലഭ്യമല്ല. അംഗത്തെ ലിസ്റ്റിൽ നിന്നും ഡിലീറ്റ് ചെയ്തിരിക്കും. അഡ്മിനുമായി  ബന്ധപ്പെടുക.", DistrictCouncilExecutiveMembers.this).show();
                    return;
                }
                if(which==0){
                    // The photo flow is driven by MyProfile's static fields: the picture name,
                    // "m_" plus the member id, the member id, the upload URL and the user type are
                    // set here and used later in onActivityResult. Example: member id 45 gives the
                    // name m_45 and the stored file img_m_45.jpg.
                    MyProfile.profile_pic_name = "m_" + memberId;
                    MyProfile.memberId = memberId;
                    MyProfile.uploadUrl = Config.URL;
                    MyProfile.static_user_type = "M";
                    profilePictureSelection();
                }else if(which==1){
                    // Edit only fills and shows the form with the stored values in green; nothing
                    // is saved until the save button passes its checks.
                    executive_unit_add_new_member.setVisibility(View.VISIBLE);
                    executive_member_position.setText(positionString);
                    executive_member_department.setText(departmentsString);
                    executive_member_details.setText(name + "\n" + mobile);
                    executive_unit_add_new_member.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
                    add_exec_membre_heading.setText("അംഗത്തിന്റെ വിവരങ്ങൾ മാറ്റുക");
                    executive_member_department.setTextColor(getResources().getColor(R.color.green1));
                    executive_member_details.setTextColor(getResources().getColor(R.color.green1));
                    executive_member_position.setTextColor(getResources().getColor(R.color.green1));

                    //Preparing Deparment list
                    departmentsSelected.clear();
                    // The stored names are split on "|", escaped because split takes a regular
                    // expression, and matched back to indexes in this wing's departmentItems. A
                    // trailing "|" adds no empty entry, and names not in the list are dropped.
                    // Example: "A|C|" against {A, B, C} gives indexes 0 and 2.
                    String[] departmentsTemp = departmentsString.split("\\|");
                    for (int i = 0 ; i < departmentsTemp.length ; i++){
                        System.out.println("value_split [i]: " + departmentsTemp[i]);

                        for(int y = 0 ; y < departmentItems.length ; y++) {
                            if(departmentsTemp[i].equals(departmentItems[y])){
                                if(!departmentsSelected.contains(y)) {
                                    departmentsSelected.add(y);
                                    departmentsSelectedChecked[y] = true;
                                    break;
                                }
                            }
                        }
                    }
                    }else if(which==2){
                    // Delete opens a confirmation first; only its first choice saves with delFlag
                    // "Y".
                    popUpshowDeleteConform();
                }else if(which==3){
                    // Same call flow as a right swipe, using the country code and mobile copied
                    // from the member above.
                    String mobileNumber = countryCode+mobile;
                    System.out.println("mobileNumber: " + mobileNumber);
                    if (Build.VERSION.SDK_INT >= 23) {
                        int hasCallPhonePermission = ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE);
                        if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG", "No Permission");
                            ActivityCompat.requestPermissions(DistrictCouncilExecutiveMembers.this, new String[]{android.Manifest.permission.CALL_PHONE},
                                    0);
                        } else {
                            //you have the permission now.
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
                }else if(which==4) {
                    // Opens the system insert-contact screen filled with the name and the mobile
                    // without its country code; the user still confirms there.
                    Intent intent = new Intent (ContactsContract.Intents.Insert.ACTION);
                    intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                    intent.putExtra (ContactsContract.Intents.Insert.NAME, name)
                            .putExtra (ContactsContract.Intents.Insert.PHONE, mobile);
                    startActivity (intent);
                }

                dialog.dismiss();
            }
        });
        builder.show();
    }
    /**
     * Offers camera or gallery once the storage permission check passes; without the permission it
     * returns and nothing opens. The chosen source reports back to onActivityResult under
     * PICK_Camera_IMAGE or PICK_IMAGE.
     */
    public void profilePictureSelection(){
        // MyProfile's static progress bar and percentage text are pointed at this screen's widgets
        // before any upload starts.
        MyProfile.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        MyProfile.txtPercentage = (TextView) findViewById(R.id.txtPercentage);

        boolean is_storage_permission_granted = commonFunctions.isStoragePermissionGranted(DistrictCouncilExecutiveMembers.this,getApplicationContext());
        if(!is_storage_permission_granted){
            System.out.println("No permission for WRITE_EXTERNAL_STORAGE ");
            return;
        }

        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(DistrictCouncilExecutiveMembers.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
                    values.put(MediaStore.Images.Media.DESCRIPTION,"Image captured by camera");
                    // imageUri is the current activity attribute, define and save it for later usage
                    System.out.println("Take Photo values:"+values );

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The capture is written to the file behind imageUri. Each activity that can
                    // handle the capture intent is granted read and write access to that URI, so
                    // whichever camera app the user picks can store the photo there.
                    imageUri = MyProfile.getOutputMediaFileUri(1);
                    System.out.println("after getOutputMediaFileUri imageUri:"+imageUri );
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivityForResult(intent, PICK_Camera_IMAGE);
                } else if (items[item].equals("Choose from Library")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        // The chooser wraps the pick intent and also lists it again as an initial
                        // intent.
                        Intent in = Intent.createChooser(intent, "Select Image");
                        in.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});
                        startActivityForResult(in, PICK_IMAGE);
                        if (Build.VERSION.SDK_INT <= 19) {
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
     * Handles both photo sources. Each path turns the image into a JPEG resized to
     * Config.PROFILE_PIC_IMAGE_SIZE, stores its path in MyProfile.filePathUpload, starts
     * MyProfile.UploadFileToServer and reloads the list from the local database. selectedImageUri
     * is cleared on every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        selectedImageUri = null;

        if (requestCode == PICK_IMAGE) {
            System.out.println("onActivityResult PICK_IMAGE PICK_IMAGE:"+ PICK_IMAGE );
            if (resultCode == RESULT_OK) {
                //getting the image Uri
                System.out.println("onActivityResultdata.getData():"+ data.getData());

                final String filePath = MyProfile.getFilePath(data); // Fetch image path. Can return null for MediaStore images!
                System.out.println("Image Path : " + filePath);
                String imagePath = filePath;
                // When the helper finds no path, the URI is resolved by the RealPathUtil variant
                // for the running SDK: below 11, 11 to 18, or 19 and above.
                if(filePath==null){

                    if (Build.VERSION.SDK_INT < 11)
                        imagePath = RealPathUtil.getRealPathFromURI_BelowAPI11(getApplicationContext(), data.getData());

// SDK >= 11 && SDK < 19
                    else if (Build.VERSION.SDK_INT < 19)
                        imagePath = RealPathUtil.getRealPathFromURI_API11to18(getApplicationContext(), data.getData());

// SDK >= 19 (Android 4.4)
                    else
                        imagePath = RealPathUtil.getRealPathFromURI_API19(getApplicationContext(), data.getData());
                }
                System.out.println("Image Path : " + imagePath);
                // If neither route yields a path, the flow ends with a message before any file is
                // touched.
                if(imagePath==null){
                    Toast.makeText(getApplicationContext(), "Error IN Image Loading", Toast.LENGTH_SHORT).show();
                    return;
                }
                File mediaFile = new File(imagePath);
                System.out.println("mediaFile : " + mediaFile);

                File photoFileSource = new File(imagePath);
                System.out.println("photoFileSource : " + photoFileSource);
                // The profile picture directory under external storage is created when it is
                // missing; a failed mkdirs is only logged.
                File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                        + Config.IMAGE_PROFILE_PIC_DIRECTORY);
                if (!mediaStorageDir.exists()) {
                    if (!mediaStorageDir.mkdirs()) {
                        Log.d(TAG, "Oops! Failed create "
                                + Config.IMAGE_PROFILE_PIC_DIRECTORY + " directory");
                    }
                }
                // The copy and the compressed file share one path, so the compressed JPEG
                // overwrites the copy. A failed copy stops here with a message, so no missing or
                // stale file is uploaded.
                File photoFile = new File( mediaStorageDir + File.separator  + "/img_"
                        + MyProfile.profile_pic_name + ".jpg");
                try {
                    //Copy file to new image directory
                    MyProfile.copyFile(photoFileSource, photoFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error IN Image Loading", Toast.LENGTH_SHORT).show();
                    return;
                }
                try
                {
                    // Compress the image and overwrite the copied file with it
                    Bitmap bmp = MyProfile.getResizedBitmap(MyProfile.decodeFile(photoFile), Config.PROFILE_PIC_IMAGE_SIZE);
                    File photoFileCompressed = new File( mediaStorageDir + File.separator  + "/img_"
                            + MyProfile.profile_pic_name + ".jpg");
                    // Quality 100 keeps the JPEG at maximum quality. Any failure while decoding,
                    // resizing or writing is only printed, and the upload below still uses the
                    // file at photoFile's path.
                    OutputStream fOut = new FileOutputStream(photoFileCompressed);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    Bitmap photo = MyProfile.decodeFile(photoFileCompressed);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The static upload path is set before the upload task starts, and the list is
                // reloaded from the local database right after the task is started.
                MyProfile.filePathUpload = photoFile.toString();
                new MyProfile.UploadFileToServer().execute();
                fetchExecutiveList(mAdapter_district_council,membersList,districtId,wing_selected);

                Toast.makeText(getApplicationContext(), mediaFile.toString(), Toast.LENGTH_SHORT).show();
            }

        }

        if (requestCode == PICK_Camera_IMAGE) {
            System.out.println("onActivityResult PICK_Camera PICK_Camera_IMAGE:"+ PICK_Camera_IMAGE );
            if (resultCode == RESULT_OK) {
                System.out.println("onActivityResult profile_pic_img:"+ MyProfile.profile_pic_img );
                // The camera path works on the file recorded in MyProfile.profile_pic_img: it
                // compresses that file in place and uploads the same path. A cancelled or failed
                // capture only shows a message.
                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                try
                {

                    // Compress the image and overwrite the captured file with it
                    Bitmap bmp = MyProfile.getResizedBitmap(MyProfile.decodeFile(MyProfile.profile_pic_img), Config.PROFILE_PIC_IMAGE_SIZE);
                    File photoFileCompressed = new File(MyProfile.filePathUpload);
                    OutputStream fOut = new FileOutputStream(photoFileCompressed);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    Bitmap photo = MyProfile.decodeFile(photoFileCompressed);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                new MyProfile.UploadFileToServer().execute();
                fetchExecutiveList(mAdapter_district_council,membersList,districtId,wing_selected);

            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getApplicationContext(),
                        "Picture was not taken", Toast.LENGTH_SHORT).show();
            } else {
                // failed to capture image
                Toast.makeText(getApplicationContext(),
                        "Picture was not taken", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Rebuilds the visible list from local executive_members data for level 2, the given district
     * and the given wing. The list passed in is the object handed to the adapter in loadFields; it
     * is refilled in place and notifyDataSetChanged redraws it. If the database read throws, the
     * list ends up empty. The district, zone and unit read from my_details are only printed.
     */
    private void fetchExecutiveList(AdapterCommon mAdapter, List<UnitExecutiveMember> membersList,String districtId,String wing_selected) {
        ArrayList<UnitExecutiveMember> memberList = new ArrayList();
        String district_id = "";
        String zone_id = "";
        String unit_id = "";
        try {
            district_id = my_details.getString("district_id");
            zone_id = my_details.getString("zone_id");
            unit_id = my_details.getString("unit_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("fetchExecutiveList");
        System.out.println("district_id : " + district_id);
        System.out.println("zone_id : " + zone_id);
        System.out.println("unit_id : " + unit_id);
        try {
            memberList = dbController.getDistrictExecutivesAsObjFromTable("2", districtId,wing_selected);
            int count = memberList.size();
            if (memberList.size() <= 0) {
                System.out.println("Member list size is zero : ");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        membersList.clear();
        membersList.addAll(memberList);
        // refreshing recycler view
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Single-choice dialog that shows the picked item in tv in green. Only the "position" window
     * also stores the name and the 1-based number, so picking index 0 sets position 1.
     */
    private void popUpshow(final String window, final TextView tv, final String title, final String[] team) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(team, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + team[which]);
                tv.setText(team[which]);
                tv.setTextColor(getResources().getColor(R.color.green1));
                if(window.equals("position")){
                    positionString = team[which];
                    position = which+1;
                }

                dialog.dismiss();
            }
        });
        builder.show();

    }


    /**
     * Shows the locally stored message for error code "023", or a built-in text when none is
     * stored. The dialog cannot be cancelled, and its OK button closes this activity.
     */
    private void popUpDPRError() {
        String errorMessage = dbController.getErrorMessageForErrorCodes("023");
        if(errorMessage.equals("")){
            errorMessage = "ഈ ശാഖയിലെ DPR സബ്‌മിറ്റ് ചെയ്തിട്ടില്ല. ആപ്പിലെ ഓപ്‌ഷൻ ഉപയോഗിച്ച് ഷീറ്റ് സബ്‌മിറ്റ് ചെയ്യുക. അതിനു ശേഷം മാത്രമേ പ്രവർത്തക സമിതി അംഗങ്ങളുടെ വിവരങ്ങൾ നൽകാൻ കഴിയൂ.";
        }
        AlertDialog alertDialog = new AlertDialog.Builder(DistrictCouncilExecutiveMembers.this).create();
        alertDialog.setTitle("Error");
        alertDialog.setMessage(errorMessage);
        alertDialog.setCancelable(false);
        alertDialog.setButton(Dialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(), Unitpage.class);
                        intent.putExtra("districtId", districtId);
                        finish();
                    }
                });
        alertDialog.show();
    }


    /**
     * Confirmation before a delete; only the first entry of deleteTypes calls saveExecutiveDetails
     * with "Y", and any choice closes the dialog.
     */
    private void popUpshowDeleteConform() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ഡിലീറ്റ് ചെയ്യണോ?");
        builder.setItems(deleteTypes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + deleteTypes[which]);
                if(which==0) {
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

    //create checklist items
    private void popUpshowCheckboxes() {
        // The checked array is rebuilt from departmentsSelected each time the dialog opens, so it
        // matches the current selection and the length of this wing's list.
        departmentsSelectedChecked = new boolean[departmentItems.length];
        for(int x = 0;x<departmentsSelectedChecked.length;x++){
            departmentsSelectedChecked[x] = false;
        }
        System.out.println("popUpshowCheckboxes departmentsSelected :"+departmentsSelected);

        // mark the already selected departments
        if(departmentsSelected.size()>0){
            for(int x = 0;x<departmentsSelected.size();x++){
                departmentsSelectedChecked[Integer.parseInt(departmentsSelected.get(x).toString())] = true;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("വകുപ്പ് സെലക്ട് ചെയ്യുക");
        // Not cancelable, so the dialog closes only through Done or Cancel, and the rollback in
        // Cancel runs whenever Done is not used.
        builder.setCancelable(false);

        builder.setMultiChoiceItems(departmentItems, departmentsSelectedChecked, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int selectedItemId, boolean isSelected) {
                System.out.println("selectedItemId:"+selectedItemId);
                System.out.println("isSelected isSelected:"+isSelected);
                // A tick adds the index once. An untick first looks up where the value sits in the
                // list, because remove with a plain int removes by list position, not by value.
                // Example: with [4, 7], unticking 7 finds it at position 1 and leaves [4];
                // remove(7) would point past the end of the list.
                if (isSelected) {
                    if(!departmentsSelected.contains(selectedItemId)){
                        departmentsSelected.add(selectedItemId);
                        departmentsSelectedChecked[selectedItemId] = true;
                    }
                } else if (departmentsSelected.contains(selectedItemId)) {
                    System.out.println("departmentsSelected :"+departmentsSelected);
                    departmentsSelected.remove(departmentsSelected.indexOf(selectedItemId));
                    departmentsSelectedChecked[selectedItemId] = false;
                }
            }
        });

        builder.setPositiveButton("Done!", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Build a pipe-separated string from the selected items
                System.out.println("departmentsSelected :"+departmentsSelected);

                // Names are joined in tick order, each followed by "|": ticking indexes 2 and then
                // 0 gives the name at 2, "|", the name at 0, "|".
                departmentsString= "";
                for(int x = 0;x< departmentsSelected.size();x++){
                    System.out.println("departmentsSelected.indexOf "+x+": "+departmentsSelected.get(x));
                    departmentsString = departmentsString + departmentItems[Integer.parseInt(departmentsSelected.get(x).toString())] + "|";
                }
                executive_member_department.setText(departmentsString);
                executive_member_department.setTextColor(getResources().getColor(R.color.green1));
               }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int id) {

                System.out.println("departmentsString: "+departmentsString);
                // Cancel discards the ticks made in this dialog by rebuilding departmentsSelected
                // from departmentsString, which only Done and popUpshowEditDelete write, using the
                // same name-to-index matching as the edit path.
                departmentsSelected.clear();
                String[] departmentsTemp = departmentsString.split("\\|");
                for (int i = 0 ; i < departmentsTemp.length ; i++){
                    System.out.println("value_split [i]: " + departmentsTemp[i]);
                    for(int y = 0 ; y < departmentItems.length ; y++) {
                        if(departmentsTemp[i].equals(departmentItems[y])){
                            if(!departmentsSelected.contains(y)) {
                                departmentsSelected.add(y);
                                departmentsSelectedChecked[y] = true;
                                break;
                            }
                        }
                    }
                }

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }
    /**
     * Opens a searchable picker of council members for this district and wing. The wing, district,
     * level and loaded list are also stored in Config static fields, and the click handler reads
     * the chosen member from Config.dataList_for_list_exec_mem by position.
     */
    private void showMemberListDialog() {
        Config.wing_for_list = wing_selected;
        Config.district_id_for_list = districtId;
        Config.user_level_for_list = "2";
        listDialog = new Dialog(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.custom_layout, null, true);
        member_details = (EditText) dialogView.findViewById(R.id.member_details);

        member_details.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Each keystroke filters the adapter with the typed text; the adapter is assigned
                // further down before the dialog is shown, so it exists by the time text can be
                // typed.
                adapter.getFilter().filter(s);
            }
        });

        list = (ListView) dialogView.findViewById(R.id.listview);
        memberList = new ArrayList<UnitExecutiveMember>();
            try {
                memberList = dbController.getDistrictStateCouncilorsListForWing("2","",Config.wing_for_list,Config.district_id_for_list,"");
                Config.dataList_for_list_exec_mem = memberList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        adapter = new ExecutiveMemberListSearchAdapter(this, R.layout.member_searcher, memberList,"district_exec");
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("OnItemClickListener position:"+position);
                System.out.println("OnItemClickListener id:"+id);
                // Picking a member sets member, memberId and exec_member_id, so the later save
                // sends that row id and the validators leave that row out of their counts.
                member = Config.dataList_for_list_exec_mem.get(position);
                executive_member_details.setText(member.getName() + " (" + member.getMobile() + ") \n" + member.getZoneName() + " ");
                memberId = member.getMember_id();
                exec_member_id = member.getId();
                System.out.println("exec_member_id :"+exec_member_id);
                executive_member_details.setTextColor(getResources().getColor(R.color.green1));
                listDialog.dismiss();

            }
        });

        listDialog.setContentView(dialogView);
        listDialog.setCancelable(true);
        listDialog.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: "+hasCapture);
    }

    CommonFunctions commonFunctions;


    /**
     * Builds one executive_members row from the selected member and the form state and hands it to
     * sendDistrictExecutiveDetailsToServer. With delFlag "Y" the row is not removed: it goes back
     * to user_sublevel 7 with no designation or departments while its own delFlag stays "N", so
     * the person drops out of the counts of sublevel 5 or below but still counts as a council
     * member.
     */
    private void saveExecutiveDetails(String delFlag) throws JSONException {
        System.out.println("saveExecutiveDetails memberId: "+member.getId());
        System.out.println("districtId: "+districtId);
        System.out.println("exec_member_id: "+exec_member_id);
        JSONObject tableRow = new JSONObject();


        // exec_member_id names the row: the picked member's row id, or "0" when no member has been
        // picked since the form was reset.
        tableRow.put("id", exec_member_id);
        if(delFlag.equals("Y")) {
            tableRow.put("user_sublevel", "7");
            tableRow.put("user_sublevel_desc", "ജില്ലാ കൗൺസിലർ");
            tableRow.put("designation", "");
            tableRow.put("departments","");

        }else {
            // position is put as an int here, while the delete branch puts the string "7"; both
            // reach the server inside the JSON text.
            tableRow.put("user_sublevel", position);
            tableRow.put("user_sublevel_desc", positionString);
            tableRow.put("designation", positionString);
            tableRow.put("departments", departmentsString);
        }

        tableRow.put("user_level", member.getUser_level());
        tableRow.put("district_id", member.getDistrict_id());
        tableRow.put("zone_id", member.getZone_id());
        tableRow.put("unit_id", member.getUnit_id());
        tableRow.put("member_id", member.getMember_id());
        tableRow.put("country_code", member.getCountry_code());
        tableRow.put("mobile", member.getMobile());

        // The same name goes into both name and name_mal.
        tableRow.put("name", member.getName());
        tableRow.put("name_mal", member.getName());

        // srlNo, pk_offset, both timestamps, verified and syncStatus are fixed values in every row
        // sent from this screen.
        tableRow.put("srlNo", "0");
        tableRow.put("modified_at", "sdfsdf");
        tableRow.put("created_at", "sdfsdf");
        tableRow.put("verified", "N");
        tableRow.put("delFlag", "N");
        tableRow.put("syncStatus", "Y");

        tableRow.put("wing", member.getWing());
        tableRow.put("wing_desc", member.getWing_desc());
        tableRow.put("added_by", userId);

        tableRow.put("pk_offset", "0");
        sendDistrictExecutiveDetailsToServer(delFlag,tableRow);
    }



    /**
     * Posts the row to updateExecutiveMembers.php under the base URL stored in the local
     * parameters table. The body is one form field, userData, holding a JSON array with one object
     * that wraps the row in lastRowInserted together with added_by, mobile, table name and app
     * version.
     */
    private void sendDistrictExecutiveDetailsToServer(final String delFlag,final JSONObject tableForEvent) throws JSONException {

        System.out.println("sendDistrictExecutiveDetailsToServer delFlag: "+delFlag);

        myCommand = new MyCommand(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // The second setProgressStyle call replaces the first, so a spinner is shown.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);

        progressDialog.show();

        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = url + "updateExecutiveMembers.php";

        System.out.println("sendDistrictExecutiveDetailsToServer url:" + url);

        tableRowData = new JSONArray();
        tableRowData.put(tableForEvent);
        JSONObject tableData = new JSONObject();
        tableData.put("added_by", userId);
        tableData.put("mobile", mobile);
        tableData.put("table", "executive_members");
        tableData.put("app_version", app_version_value);
        tableData.put("lastRowInserted", tableRowData);
        userData = new JSONArray();
        userData.put(tableData);

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("sendDistrictExecutiveDetailsToServer response from API:" + response);

                int total = 0;
                try {
                    JSONObject oneObject = new JSONObject(response);
                    total = oneObject.length();
                    System.out.println("total:" + total);

                    if (oneObject.length() > 0) {
                        try {
                            // The reply is expected as {"success": [{"success", "errorCode",
                            // "id"}], "executive_members": [...]}. A missing key throws into the
                            // catch below, which closes the progress dialog and shows an error.
                            JSONArray jsonArray_success = oneObject.getJSONArray("success");
                            JSONObject jsonObj = jsonArray_success.getJSONObject(0);
                            String success = jsonObj.getString("success");
                            String errorCode = jsonObj.getString("errorCode");
                            String id = jsonObj.getString("id");
                            System.out.println("success: " + success);

                            // On success the returned executive_members rows are written to the
                            // local database, the list is rebuilt from it, and the form is
                            // cleared, hidden and reset to a new entry. Any other value looks up
                            // the message for errorCode locally; for "021" the chosen position
                            // name goes in front of it.
                            if (success.equals("1")) {
                                Toast.makeText(getApplicationContext(), "വിവരങ്ങൾ സേവ് ചെയ്‌തു.", Toast.LENGTH_LONG).show();

                                dbController = new DBController(getApplicationContext());
                                JSONArray jsonArrayExecMembers = oneObject.getJSONArray("executive_members");
                                    if (jsonArrayExecMembers.length() > 0) {
                                        System.out.println("json: jsonArrayExecMembers:"+jsonArrayExecMembers);
                                        dbController.insertExecutiveDataFromServer("executive_members", jsonArrayExecMembers);
                                        exec_member_id = id;
                                    }
                                    //Loading from database / updating field
                                    progressDialog.dismiss();
                                    fetchExecutiveList(mAdapter_district_council,membersList,districtId,wing_selected);
                                    executive_member_department.setText("");
                                    executive_member_details.setText("");
                                    executive_member_position.setText("");
                                    executive_unit_add_new_member.setVisibility(View.GONE);

                                    exec_member_id = "0";

                            } else {
                                System.out.println("Not Verified");
                                String errorMessage = dbController.getErrorMessageForErrorCodes(errorCode);
                                if(errorCode.equals("021")){
                                    errorMessage = positionString+ " "+errorMessage;
                                }
                                Toast.makeText(getApplicationContext(),errorMessage, Toast.LENGTH_LONG).show();
                                progressDialog.dismiss();
                            }
                            System.out.println("after OTP ******************************************* 490*********** ");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Error in saving data", Toast.LENGTH_LONG).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server failures close the progress dialog and show the connection
                // message tagged (7); a server error body is only decoded and printed.
                progressDialog.dismiss();

                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + res);
                        // Now you can use any deserializer to make sense of data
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
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                System.out.println("sendDistrictExecutiveDetailsToServer userData:" + userData.toString());
                params.put("userData", userData.toString());
                return params;
            }

        };
        // 500000 ms, about eight minutes per attempt, with Volley's default retry count and
        // backoff multiplier.
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        myCommand.add(strReq);
        myCommand.execute();

    }

    /**
     * Downloads level-2 executive rows for this district and stores them locally. FULL sends an
     * empty lastModTimeUnitExec; any other extractType sends the last update time stored for
     * executive_members. The local userId here comes from my_details' id field, not the userId
     * field. A reply with success "1" shows its status_desc, stores any returned rows and reloads
     * the list; any other value shows a toast.
     */
    private void getTableDataFromServer(String extractType) throws JSONException {
        String userId = my_details.getString("id");
        String lastModTimeUnitExec;
        if(!extractType.equals("FULL")) {
            lastModTimeUnitExec = dbController.getLastTableUpdatedTime("executive_members");
        }else{
            lastModTimeUnitExec = "";
        }
        System.out.println("userId: "+userId);
        System.out.println("lastModTimeUnitExec: "+lastModTimeUnitExec);
        myCommand = new MyCommand(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the dialog stays until one of the callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();

        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = url + "getDistrictStateExecutiveTableData.php";

        JSONObject table = new JSONObject();
        table.put("userId", userId);
        table.put("mobile", mobile);
        table.put("districtId", districtId);
        table.put("limit", "");
        table.put("user_level",  "2");
        table.put("app_version", app_version_value);
        table.put("lastModTimeUnitExec",lastModTimeUnitExec);

        userData = new JSONArray();
        userData.put(table);

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("getTableDataFromServer response: " + response);

                int total = 0;
                try {
                    JSONObject oneObject = new JSONObject(response);
                    total = 1;
                    System.out.println("total:" + total);
                    System.out.println("oneObject:" + oneObject);

                    try {
                        JSONArray jsonArray_success = oneObject.getJSONArray("success");
                        JSONObject jsonObj = jsonArray_success.getJSONObject(0);
                        String success = jsonObj.getString("success");
                        System.out.println("success: " + success);
                        DBController dbController = new DBController(getApplicationContext());

                        if (success.equals("1")) {
                            System.out.println("Success Loading");
                            String status_desc = jsonObj.getString("status_desc");
                            executive_list_status.setText(status_desc);
                            executive_list_status.setTextColor(getResources().getColor(R.color.green1));

                            JSONArray jsonArrayUnitExec = oneObject.getJSONArray("executive_members");
                            // The list is reloaded only when rows arrived; an empty array leaves
                            // the current list as it is.
                            if(jsonArrayUnitExec.length()>0){
                                System.out.println("json: jsonArrayUnitExec:"+jsonArrayUnitExec);
                                dbController.insertExecutiveDataFromServer("executive_members",jsonArrayUnitExec);
                                //Loading from database / updating field

                                fetchExecutiveList(mAdapter_district_council,membersList,districtId,wing_selected);
                            }


                            mSwipeRefreshLayout.setRefreshing(false);
                            progressDialog.dismiss();
                            System.out.println("After Loading download_progress_bar");
                        } else {
                            System.out.println("Not Loaded");
                            Toast.makeText(getApplicationContext(), "പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല", Toast.LENGTH_LONG).show();
                            // This branch does not dismiss the progress dialog itself; the dismiss
                            // at the end of onResponse closes it.
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        System.out.println("after Data insertTableDataFromServer *************** ");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mSwipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getApplicationContext(), "Error in loading data", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mSwipeRefreshLayout.setRefreshing(false);
                    progressDialog.dismiss();
                }
                // Runs after each path through the parsing above, closing the dialog once a
                // response has arrived.
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {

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
                        // Now you can use any deserializer to make sense of data
                        JSONObject obj = new JSONObject(res);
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
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("getTableDataFromServer tableDet:" + userData.toString());
                params.put("userData", userData.toString());
                return params;
            }

        };
        // Same timeout and retry settings as the save request.
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        myCommand.add(strReq);
        myCommand.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow, enabled in onCreate, closes this activity.
        if (id == android.R.id.home) {
            finish();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the options menu stays empty.
        return true;
    }


    /**
     * Back only finishes this activity.
     */
    @Override
    public void onBackPressed() {
        Intent startIntent = new Intent(this, PrimaryListPage.class);
        finish();
    }
    /**
     * Replaces the content of frame_container with the given fragment and adds the transaction to
     * the back stack.
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }
}
