/*
 * Shows and edits one unit's executive committee for a single wing, keeping a local database copy
 * in step with a server. onCreate reads the unit and wing from the intent and the signed-in user's
 * row from the local my_details table. It then fills the list from the local executive_members
 * table and asks the server for rows changed since the last sync, merging them into the database
 * before re-reading the list. To add or edit, the user picks a member, a position and departments
 * through three dialogs. These write shared fields (memberId, position, positionString,
 * departmentsSelected, departmentsString, exec_member_id) that the save path validates against
 * local counts and posts as one row. Profile photos for a member are captured or picked, resized
 * and handed to MyProfile's static upload task.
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

public class ExecutiveMembersUnit extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Log tag used when the profile-picture directory cannot be created in onActivityResult.
     */
    private static final String TAG = ExecutiveMembersUnit.class.getSimpleName();
    private static final String TAG1 = "CityList";

    /**
     * Created once in loadFields around membersList; every fetchExecutiveList call refills that
     * same list and notifies this adapter, so the two must stay paired.
     */
    private AdapterCommon mAdapter_executive_unit;
    AutoCompleteTextView pres_off_wisdom, pres_off_youth, pres_off_students, pres_off_women;


    /**
     * Copied from the my_details row in onCreate; the "0" and "" defaults set there remain when
     * the table has no row.
     */
    String district_id, zone_id, unit_id, user_level,user_sublevel, wing;

    Uri selectedImageUri;

    SwipeRefreshLayout mSwipeRefreshLayout;
    Dialog listDialog;
    private ActionBar toolbar;
    /**
     * Wing code "1" to "5", taken from the intent when extras exist. loadFields uses it to choose
     * the department list, and for "5" the position list as well.
     */
    String wing_selected="1";
    String formGenerate = "Y", legal_flag;
    String id = "";
    /**
     * Id of the executive_members row being edited, or "0" for a new one. It is set by tapping a
     * list row and reset to "0" on Add and after a successful save. Both validation queries
     * exclude this id, so a record being edited never conflicts with itself.
     */
    String exec_member_id = "0";

    String userId, mobile, toolbarTittle = "Wisdom Guide";
    JSONObject my_details = null, memberData = null;
    /**
     * The default is replaced by the installed package's version name in onCreate; the value is
     * sent with every server request.
     */
    String url, app_version_value = "0.8.3", errorCode = "";
    JSONArray userData;
    CommonFunctions commonFunctions;
    /**
     * Menu shown on tapping a list row; popUpshowEditDelete dispatches on the index (0 photo, 1
     * edit, 2 delete, 3 call, 4 save contact), so reordering this array changes which action runs.
     */
    String[] types = { "Add Photo", "Edit", "Delete", "Phone Call", "Save Contact to Phone"};
    long totalSize = 0;

    /**
     * Request codes matched in onActivityResult; the contact-insert intent uses 3, which matches
     * neither of these checks.
     */
    int PICK_IMAGE = 1, PICK_Camera_IMAGE=2;
    Uri imageUri;
    MyCommand myCommand;

    TextView exec_list_heading, zonal_admin_name_recieved,
            textview, executive_member_details, executive_member_position,executive_member_department, executive_unit_name, executive_wing,executive_list_status;
    TextView pres_student, pres_women, pres_youth, add_exec_membre_heading;
    JSONArray wordList, tableRowData, wordListData;
    int year, month, day;
    DatePickerDialog dialog;
    LinearLayout.LayoutParams layoutparams,layoutparamsLinear;
    LinearLayout.LayoutParams layoutparamsText;
    String palli_fecilities = "";
    EditText election_date, election_time, election_place;
    LinearLayout presiding_officers_edit, executive_save_lin, linear_add_executive,linear_submit_executive;
    private LinearLayout bar_explode_1;
    RelativeLayout election_details_1, election_details_2;
    LinearLayout election_details_filled;
    /**
     * Unit used when the activity is started without any extras.
     */
    String unitId = "332";
    String institutions = "";
    TextView send_time;

    CardView executive_unit_add_new_member;
    CheckBox chkSign;
    Member member;
    ImageView image_add_executive,image_exec_unit_member_list,image_executive_position,image_executive_department, image_executive_save;
    private List<UnitExecutiveMember> membersList;
    private RecyclerView recycler_view_executive_unit;
    DBController dbController;
    ProgressDialog progressDialog;
    MemberListSearchAdapter dataAdapter;

    /**
     * memberId is the chosen member's id, positionString is the chosen position's text, and
     * departmentsString joins department names, each followed by "|".
     */
    String memberId = "", positionString = "", departmentsString = "";
    Animation animSlideDown, animSlideUp;
    /**
     * position is the 1-based index of the chosen entry in positionItems (item + 1). It is sent as
     * user_sublevel and checked by validatePosition.
     */
    int position = 0, department = 0;
    /**
     * Entry order fixes the user_sublevel numbers 1 to 6 that validatePosition's limits refer to;
     * for wing "5" loadFields swaps in the two-entry list below, so only 1 and 2 occur.
     */
    String[] positionItems = {
            "പ്രസിഡണ്ട്",
            "വൈസ് പ്രസിഡണ്ട്",
            "സെക്രട്ടറി",
            "ജോ .സെക്രട്ടറി",
            "ട്രഷറർ",
            "പ്രവർത്തക സമിതി അംഗം"
    };

    String[] positionItemsBaavedi = {
            "ക്യാപ്റ്റൻ",
            "വൈസ് ക്യാപ്റ്റൻ"
    };

    /**
     * Per-wing department lists. Every list ends with the same final entry, which
     * validateDepartments exempts from its one-holder check.
     */
    String[] departmentItemsWisdom = {
            "ഓർഗനൈസേഷൻ",
            "റൂട്സ്",
            "ഫൈനാൻസ്",
            "നേർപഥം & വിസ്‌ഡം ബുക്‌സ്",
            "സകാത്ത് & സാമൂഹ്യക്ഷേമം",
            "വിദ്യാഭ്യാസം",
            "മസ്‌ജിദ്‌",
            "ഐ.ടി & മീഡിയ",
            "വകുപ്പ് ഇല്ല"
    };

    String[] departmentItemsYouth = {
            "ഓർഗനൈസേഷൻ",
            "ഫൈനാൻസ്",
            "റൂട്സ്",
            "ക്യു.എച്ച്.എൽ.എസ്",
            "സ്നേഹസ്പർശം",
            "ഐ.ടി & മീഡിയ",
            "കമ്മ്യൂണിക്കേഷൻ",
            "വകുപ്പ് ഇല്ല"
    };

    String[] departmentItemsStudents = {
            "ഓർഗനൈസേഷൻ",
            "കോ-ഓർഡിനേഷൻ",
            "ഫൈനാൻസ്",
            "റൂട്സ്",
            "സി.ആർ.ഇ",
            "ബാലവേദി",
            "ഹൈസ്‌കൂൾ വിംഗ്",
            "സ്റ്റുഡന്റസ് വെൽഫയർ",
            "പ്രസിദ്ധീകരണം",
            "സന്ദേശം",
            "ഐ.ടി & മീഡിയ",
            "വകുപ്പ് ഇല്ല"
    };

    String[] departmentItemsWomen = {
            "റൂട്സ്",
            "ക്യു.എച്ച്.എൽ.എസ്",
            "വനിത വിജ്ഞാനവേദി",
            "വകുപ്പ് ഇല്ല"
    };

    String[] departmentItemsBalavedi = {
            "വകുപ്പ് ഇല്ല"
    };
    /**
     * Raw list of Integer indexes into departmentItems; it is kept in step with
     * departmentsSelectedChecked and rebuilt from departmentsString on edit and on Cancel.
     */
    ArrayList departmentsSelected = new ArrayList();
    /**
     * Assigned in loadFields from the wing code; indexes in departmentsSelected only have meaning
     * against this array.
     */
    String[] departmentItems = null;
    /**
     * Starts at the length of the longest list (12); popUpshowCheckboxes reallocates it to the
     * current list's length before each use.
     */
    boolean[] departmentsSelectedChecked = new boolean[departmentItemsStudents.length];

    /**
     * Delete confirmation choices; only index 0 triggers the delete.
     */
    String[] deleteTypes = {"ചെയ്യണം", "ചെയ്യണ്ട"};
    private EditText member_details = null;
    ArrayAdapter<String> adapter = null;
    public ListView list;
    ArrayList<Member> memberList = null;

    /**
     * Passes each edit of the member search box to the list adapter's filter; showMemberListDialog
     * assigns the adapter before showing the dialog, so it is set by the time the user types.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.executive_members_unit);

        // Any extras replace both unitId and wing_selected together, even if only one of the two
        // keys was supplied.
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            unitId = intent.getStringExtra("unitId");
            wing_selected = intent.getStringExtra("wing_selected");
        }
        System.out.println("unitId passed: "+unitId);
        System.out.println("wing_selected passed: "+wing_selected);

        // Defaults keep every user field non-null when my_details has no row or a key is missing.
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
            // An empty row (length 0) leaves the defaults. A missing key throws, which skips the
            // remaining assignments but keeps those already made.
            my_details =  dbController.getTableDataSingleRow("my_details", "1=1");
            if(my_details.length() > 0) {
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
            // Replaces the hard-coded version with the installed version name; on lookup failure
            // the default is sent instead.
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
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Points MyProfile's static context at this activity before any of MyProfile's static
        // photo helpers are used from here.
        MyProfile.context = this;

        // loadFields must run after my_details is loaded, because the adapter takes it; local data
        // is shown first, and refreshData then syncs with the server.
        loadFields();

        refreshData();

    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        try {
            // "FULL" makes getTableDataFromServer send an empty last-modified time, asking for
            // every row instead of only newer ones.
            getTableDataFromServer("FULL");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Clears the pull-to-refresh spinner as soon as the request is queued; the response
        // handlers clear it again.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refreshData() {
            try {
                // An empty load type sends the local table's last update time, so only changed
                // rows come back.
                getTableDataFromServer("");

            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
    private void loadFields() {

        executive_list_status = (TextView) findViewById(R.id.executive_list_status);
        exec_list_heading = (TextView) findViewById(R.id.exec_list_heading);
        executive_unit_name = (TextView) findViewById(R.id.executive_unit_name);
        executive_wing = (TextView) findViewById(R.id.executive_wing);
        executive_member_details = (TextView) findViewById(R.id.executive_member_details);
        executive_member_position = (TextView) findViewById(R.id.executive_member_position);
        executive_member_department = (TextView) findViewById(R.id.executive_member_department);
        pres_women = (TextView) findViewById(R.id.pres_women);
        add_exec_membre_heading = (TextView) findViewById(R.id.add_exec_membre_heading);

        image_add_executive = (ImageView) findViewById(R.id.image_add_executive);
        image_exec_unit_member_list = (ImageView) findViewById(R.id.image_exec_unit_member_list);
        image_executive_position = (ImageView) findViewById(R.id.image_executive_position);
        image_executive_department = (ImageView) findViewById(R.id.image_executive_department);
        image_executive_save = (ImageView) findViewById(R.id.image_executive_save);

        executive_save_lin = (LinearLayout) findViewById(R.id.executive_save_lin);
        linear_add_executive = (LinearLayout) findViewById(R.id.linear_add_executive);
        linear_submit_executive = (LinearLayout) findViewById(R.id.linear_submit_executive);
        recycler_view_executive_unit = (RecyclerView) findViewById(R.id.recycler_view_executive_unit);
        // This list object is shared by the adapter and the row touch listener and is refilled in
        // place, never replaced, so both always index the same data.
        membersList = new ArrayList<UnitExecutiveMember>();
        // The adapter receives my_details, which is why this runs only after onCreate has read
        // that row.
        mAdapter_executive_unit = new AdapterCommon(getApplicationContext(), my_details, "4", "executive_members");
        mAdapter_executive_unit.setUnitExecutiveMembers(membersList);
        // The RecyclerView is wired first and then filled from the local database, so the list
        // appears before the server sync finishes.
        loadUnitExecutiveList(mAdapter_executive_unit, recycler_view_executive_unit, membersList);
        fetchExecutiveList(mAdapter_executive_unit, membersList, unitId, wing_selected);

        executive_unit_add_new_member = (CardView) findViewById(R.id.executive_unit_add_new_member);
        // The add/edit form stays hidden until Add or the Edit menu item opens it.
        executive_unit_add_new_member.setVisibility(View.GONE);

        // Unit name comes from the local units table by the screen's unitId.
        executive_unit_name.setText(dbController.getTableDataSingleField("units", "name", " id = " + unitId));

        // wing_selected must be numeric here; the same parse happens again when a row is saved.
        String wingDescription = commonFunctions.getWingDescription(Integer.parseInt(wing_selected));
        executive_wing.setText(wingDescription);
        exec_list_heading.setText("ഈ ശാഖയിലെ പ്രവർത്തക സമിതി ("
                + wingDescription + ")");

        // Acts as a toggle: a visible form is closed and its member cleared; otherwise committee
        // size limits are checked before opening a blank form.
        linear_add_executive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (executive_unit_add_new_member.getVisibility() == View.VISIBLE) {
                    executive_unit_add_new_member.setVisibility(View.GONE);
                    memberId = "";
                } else {
                    // Both counts come back as strings for this unit and wing, the second counting
                    // only active (delFlag 'N') level-4 executives. Example: 120 members with 25
                    // executives hits the 25 limit; 80 members with 15 hits the 15 limit; 10
                    // members with 10 executives is refused by the first check even though it is
                    // under 15.
                    String memberCountStr = dbController.getMembersCountForUnit(unitId, " and wing='" + wing_selected + "' ");
                    String execCountStr = dbController.getTableDataSingleField("executive_members", "count(0)", " user_level ='4' and delFlag ='N' and unit_id='" + unitId +  "' and wing='" + wing_selected + "' ");
                    System.out.println("memberCount: " + memberCountStr);
                    System.out.println("execCount: " + execCountStr);
                    // the committee may not exceed the member count, nor 25 (15 for units below 100 members)
                    if (Integer.parseInt(memberCountStr) == Integer.parseInt(execCountStr)) {
                        Toast.makeText(getApplicationContext(),
                                "അംഗങ്ങളേക്കാൾ കൂടുതൽ പ്രവർത്തക സമിതി പാടില്ല.",
                                Toast.LENGTH_LONG).show();
                    } else if ((Integer.parseInt(memberCountStr) >= 100) && (Integer.parseInt(execCountStr) >= 25)) {
                        Toast.makeText(getApplicationContext(),
                                "25 ൽ കൂടുതൽ പ്രവർത്തക സമിതി പാടില്ല.",
                                Toast.LENGTH_LONG).show();
                    } else if ((Integer.parseInt(memberCountStr) < 100) && (Integer.parseInt(execCountStr) >= 15)) {
                        Toast.makeText(getApplicationContext(),
                                "15 ൽ കൂടുതൽ പ്രവർത്തക സമിതി പാടില്ല.",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // Opens a blank form and resets every shared selection field, so ids from
                        // an earlier edit cannot carry into the new record; exec_member_id "0"
                        // marks it as an insert.
                        executive_unit_add_new_member.setVisibility(View.VISIBLE);
                        executive_unit_add_new_member.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
                        add_exec_membre_heading.setText("പുതിയ അംഗത്തെ ചേർക്കുക");
                        executive_member_department.setText("അംഗത്തിന്റെ വകുപ്പ്");
                        executive_member_details.setText("അംഗത്തെ സെലക്ട് ചെയ്യാൻ ഇടതു വശത്തു കാണുന്ന ഐക്കണിൽ ക്ലിക്ക് ചെയ്യുക");
                        executive_member_position.setText("അംഗത്തിന്റെ പദവി");
                        // Red text marks fields still to be chosen; the pickers turn each one
                        // green once set.
                        executive_member_department.setTextColor(getResources().getColor(R.color.red));
                        executive_member_details.setTextColor(getResources().getColor(R.color.red));
                        executive_member_position.setTextColor(getResources().getColor(R.color.red));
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

        linear_submit_executive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit screen is given only the unit id, not the wing.
                Intent refresh = new Intent(getApplicationContext(), ExecutiveMembersUnitSubmit.class);
                refresh.putExtra("unitId", unitId);
                startActivity(refresh);
            }
        });

        // Chooses the department list by wing code; wing "5" also switches to the two-entry
        // position list, so positions there are numbered 1 and 2.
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
            positionItems = positionItemsBaavedi;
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
                // Only the "position" window key makes popUpshow update position and
                // positionString.
                popUpshow("position", executive_member_position, "സ്ഥാനം", positionItems);
            }
        });

        image_executive_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpshowCheckboxes();
            }
        });

        // Save runs its checks in order and shows the first failure as a toast. Both validators
        // run before the checks, so they query with whatever position and departments are
        // currently set.
        executive_save_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("onClick Save ");
                System.out.println("departmentsSelected: "+departmentsSelected);
                System.out.println("departmentsString: "+departmentsString);
                String errorDepartment       = validateDepartments();
                String errorpositionString     = validatePosition();

                if (memberId.equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "അംഗത്തെ സെലക്ട് ചെയ്യുക.",
                            Toast.LENGTH_LONG).show();
                } else if (positionString.equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "അംഗത്തിന്റെ പദവി സെലക്ട് ചെയ്യുക.",
                            Toast.LENGTH_LONG).show();
                } else if (!errorpositionString.equals("")) {
                    Toast.makeText(getApplicationContext(),
                            errorpositionString + " പദവി മറ്റൊരാൾക്ക് ചേർത്തിട്ടുണ്ട്.",
                            Toast.LENGTH_LONG).show();
                } else if (departmentsSelected.size() == 0) {
                    Toast.makeText(getApplicationContext(),
                            "അംഗത്തിന്റെ വകുപ്പ് സെലക്ട് ചെയ്യുക.",
                            Toast.LENGTH_LONG).show();
                } else if (!errorDepartment.equals("")) {
                    Toast.makeText(getApplicationContext(),
                            errorDepartment + " വകുപ്പ് മറ്റൊരാൾക്ക്  ചേർത്തിട്ടുണ്ട്.",
                            Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // "N" saves the record as active; the delete path sends "Y" through the
                        // same method.
                        saveExecutiveDetails("N");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });



        // Only user levels "3" and "4" get the add, save and submit controls; other levels see the
        // list, and tapping a row still opens the menu.
        if (!((user_level.equals("3")) || (user_level.equals("4")))) {
            executive_save_lin.setVisibility(View.GONE);
            linear_add_executive.setVisibility(View.GONE);
            linear_submit_executive.setVisibility(View.GONE);
        }

    }
    /**
     * For each selected index, counts active level-4 rows in executives_departments with the same
     * department name, unit and wing, excluding the executive being edited. Returns the first name
     * already held by someone else, or "" when all are free. The shared final list entry is
     * allowed any number of holders. Example: wisdom indexes [0, 8] with index 0 already assigned
     * elsewhere returns departmentItemsWisdom[0].
     */
    public String validateDepartments() {
        for (int i=0; i<departmentsSelected.size(); i++) {
            // Entries are boxed Integers, so they are turned back into an int to index the current
            // wing's list.
            int position = Integer.parseInt(departmentsSelected.get(i).toString());
            String department = departmentItems[position];
            System.out.println("validateDepartments department: "+department);

            String count = dbController.getTableDataSingleField("executives_departments", " count(0) ", " user_level ='4' and delFlag ='N' and department = '" + department + "' and unit_id='" + unitId + "' and wing = '" + wing_selected + "' and executive_id !='" + exec_member_id + "' ");
            System.out.println("validateDepartments count: " + count);
            if (Integer.parseInt(count) > 0) {
                if (department != "വകുപ്പ് ഇല്ല") {
                    return department;
                }
            }
        }
        return "";
    }

    public String validatePosition(){
        String str = "";
                System.out.println("validatePosition position: " + position);
                System.out.println("validatePosition position: " + positionString);

                // Counts other active executives in this unit and wing holding the same
                // user_sublevel number, excluding the record being edited.
                String count = dbController.getTableDataSingleField("executive_members", " count(0) ", " user_level ='4' and delFlag ='N' and user_sublevel = '" + position + "' and unit_id='" + unitId + "' and wing = '" + wing_selected + "' and id !='" + exec_member_id + "' ");
                System.out.println("validatePosition count: " + count);
                // positions 2 and 4 may be held by two members, positions 1, 3 and 5 by one
                if ((Integer.parseInt(count) > 1) && ((position == 2) || (position == 4))) {
                    str = positionString;
                } else if (Integer.parseInt(count) > 0) {
                    if ((position == 1) || (position == 3) || (position == 5)) {
                        str = positionString;
                    }
                }



        // Returns the position text when the limit is reached: position 3 with one other holder
        // returns it, position 2 needs two other holders, and position 6 is never limited because
        // the checks cover only 1 to 5.
        return str;
    }

    /*
     *
     * load the executive member list into the recycler view
     *
     * */
    private void loadUnitExecutiveList(final AdapterCommon mAdapter, RecyclerView recycler_view_propose_action, List<UnitExecutiveMember> propAction) {

        // Sets up the list once; the row actions below read from the same list object the adapter
        // shows, so a touch position maps straight to its member.
        final RecyclerView.LayoutManager mLayoutManagerET = new LinearLayoutManager(getApplicationContext());
        recycler_view_propose_action.setLayoutManager(mLayoutManagerET);
        recycler_view_propose_action.setItemAnimator(new DefaultItemAnimator());
        recycler_view_propose_action.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recycler_view_propose_action.setAdapter(mAdapter);
        recycler_view_propose_action.setNestedScrollingEnabled(false);

        final List<UnitExecutiveMember> members = propAction;

        recycler_view_propose_action.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_view_propose_action, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, final int position) {
                System.out.println("onClick line 96 ...:"+position);
                // Touches that resolve to no row give a negative position and are ignored.
                if(!(position < 0)) {
                    UnitExecutiveMember execMember = members.get(position);
                    System.out.println(" member.getName() : " + execMember.getName());
                    // Storing the row's id is how popUpshowEditDelete, and any later save or
                    // delete, knows which record to act on.
                    exec_member_id = execMember.getId();

                    popUpshowEditDelete();
                }
            }

            @Override
            public void onLongClick(View view, final int position) {
                System.out.println("onLongClick line 96 ...:"+position);
                UnitExecutiveMember execMember = members.get(position);
                System.out.println(" member.getName() : " + execMember.getName());
                exec_member_id = execMember.getId();

                popUpshowEditDelete();

            }

            @Override
            public void onRightSwipe(View view, final int position) {
                System.out.println("onRightSwipe line 102 ...:"+position);
                if(!(position < 0)) {
                    UnitExecutiveMember execMember = members.get(position);
                    System.out.println(" member.getName() : " + execMember.getName());
                    // The number dialed is "+" followed by the country code and mobile joined with
                    // no separator, for example "91" and "9876543210" become "tel:+919876543210".
                    String mobile_to_call = execMember.getCountry_code() + execMember.getMobile();
                    System.out.println("mobileNumber: " + mobile_to_call);

                    // From API 23 CALL_PHONE is a runtime permission; when it is missing the
                    // permission is requested and no call is placed, so the user swipes again
                    // after granting it.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG", "No Permission");
                            ActivityCompat.requestPermissions(ExecutiveMembersUnit.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            Log.v("TAG", "Permission is granted");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:+"+mobile_to_call));
                            startActivity(intent);
                        }
                    } else {
                        Log.v("TAG", "Permission is granted");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:+"+mobile_to_call));
                        startActivity(intent);
                    }
                }
            }

            // A left swipe is only logged.
            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:"+position);
            }

        }));

    }

    /**
     * Shows the row menu for exec_member_id. Each choice first loads that row's position,
     * departments, name, contact and member id into the shared fields, then looks up the member.
     * If the member is missing from the local members table, an error is shown and no action runs.
     */
    private void popUpshowEditDelete() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Edit or Delete");
        builder.setItems(types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,  int item ) {
                System.out.println("Selected Item: "+ types[item]);

                String
                        exec_name      = "",
                        member_mobile  = "",
                        country_code   = "";
                try {
                    // When the row is not found, the shared fields keep their previous values and
                    // the member lookup uses the previous memberId.
                    JSONObject whereClauseObj = dbController.getTableDataSingleRow("executive_members", "id=" + exec_member_id);
                    if(whereClauseObj.length() > 0) {
                        position = whereClauseObj.getInt("user_sublevel");
                        positionString = whereClauseObj.getString("user_sublevel_desc");
                        departmentsString = whereClauseObj.getString("departments");
                        exec_name = whereClauseObj.getString("name");
                        country_code = whereClauseObj.getString("country_code");
                        member_mobile = whereClauseObj.getString("mobile");
                        memberId = whereClauseObj.getString("member_id");
                    }
                    member = dbController.getSingleMemberObjFromTable(" and id=" + memberId);
                } catch(JSONException e) {
                    e.printStackTrace();
                }
                if(member == null) {
                    commonFunctions.showError("Error","ഈ അംഗത്തിൻെ വിവരങ്ങൾ ലഭ്യമല്ല. അംഗത്തെ ലിസ്റ്റിൽ നിന്നും ഡിലീറ്റ് ചെയ്തിരിക്കും. അഡ്മിനുമായി  ബന്ധപ്പെടുക.",  ExecutiveMembersUnit.this).show();
                    return;
                } else if (item == 0) {
                    // Photo choice: MyProfile's static fields name the file "m_" plus the member
                    // id (onActivityResult later writes "img_m_<id>.jpg") and send the upload to
                    // Config.URL as user type "M".
                    MyProfile.profile_pic_name = "m_"+memberId;
                    MyProfile.memberId = memberId;
                    MyProfile.uploadUrl = Config.URL;
                    MyProfile.static_user_type = "M";
                    profilePictureSelection();
                } else if (item == 1) {
                    // Edit choice: fills the form with the stored values in green; exec_member_id
                    // stays set, so a save sends this row's id and the validators exclude it.
                    executive_unit_add_new_member.setVisibility(View.VISIBLE);
                    executive_member_position.setText(positionString);
                    executive_member_department.setText(departmentsString);
                    executive_member_details.setText(exec_name + "\n" + member_mobile);
                    executive_unit_add_new_member.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
                    add_exec_membre_heading.setText("അംഗത്തിന്റെ വിവരങ്ങൾ മാറ്റുക");
                    executive_member_department.setTextColor(getResources().getColor(R.color.green1));
                    executive_member_details.setTextColor(getResources().getColor(R.color.green1));
                    executive_member_position.setTextColor(getResources().getColor(R.color.green1));
                    // rebuild the selected department indexes from the stored "|" separated list
                    departmentsSelected.clear();
                    // Example: "A|B|" splits into ["A", "B"] because split drops trailing empty
                    // strings; each name is matched to its index in the current wing's list, and
                    // names not in that list are skipped.
                    String[] value_split = departmentsString.split("\\|");
                    for(int i = 0; i<value_split.length; i++) {
                        System.out.println("value_split [i]: "+value_split[i]);
                        for (int k = 0; k < departmentItems.length; k++) {
                            if (value_split[i].equals(departmentItems[k])) {
                                // k is autoboxed, so contains compares by value; the break stops
                                // after the first matching entry.
                                if (!departmentsSelected.contains(k)) {
                                    departmentsSelected.add(k);
                                    departmentsSelectedChecked[k] = true;
                                    break;
                                }
                            }
                        }
                    }
                }else if (item == 2) {
                    // Delete choice goes through a confirmation, which then saves the loaded
                    // fields with delFlag "Y".
                    popUpshowDeleteConform();
                }else if (item == 3) {
                    // Call choice uses the same permission handling as a right swipe, with the
                    // stored country code and mobile.
                    String mobile_to_call = country_code + member_mobile;
                    System.out.println("mobileNumber: " + mobile_to_call);
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG", "No Permission");
                            ActivityCompat.requestPermissions(ExecutiveMembersUnit.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            Log.v("TAG", "Permission is granted");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:+"+mobile_to_call));
                            startActivity(intent);
                        }
                    } else {
                        Log.v("TAG", "Permission is granted");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:+"+mobile_to_call));
                        startActivity(intent);
                    }
                }else if (item == 4) {
                    // Opens the system contact editor prefilled with the name and the mobile
                    // number without its country code; the result returns with request code 3.
                    Intent contactIntent = new Intent(Intent.ACTION_INSERT);
                    contactIntent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                    contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, exec_name)
                            .putExtra(ContactsContract.Intents.Insert.PHONE, member_mobile);
                    startActivityForResult(contactIntent, 3);
                }
                dialog.dismiss();

            }
        });
        builder.show();
    }

    /**
     * Points MyProfile's progress widgets at this layout's views so upload progress shows here.
     * Without storage permission it returns before any dialog, and the user must choose Add Photo
     * again.
     */
    public void profilePictureSelection() {
        MyProfile.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        MyProfile.txtPercentage = (TextView) findViewById(R.id.txtPercentage);

        if (!commonFunctions.isStoragePermissionGranted(this, getApplicationContext())) {
            System.out.println("No permission for WRITE_EXTERNAL_STORAGE ");
            return;
        }

        final CharSequence[] options = { "Take Photo", "Choose from Library","Cancel" };
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo"))
                {
                    // Defines the Intent to launch a third-party camera app
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
                    values.put(MediaStore.Images.Media.DESCRIPTION,"Image captured by camera");
                    System.out.println("Take Photo values:"+values);

                    Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full image to this URI, which MyProfile's helper
                    // creates.
                    imageUri = MyProfile.getOutputMediaFileUri(1);

                    System.out.println("after getOutputMediaFileUri imageUri:"+imageUri);
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    takePicture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    // Grants permission to access the data stream for the app that is launched
                    List<ResolveInfo> resInfoList =
                            getPackageManager().queryIntentActivities(takePicture, PackageManager.MATCH_DEFAULT_ONLY);
                    // The camera app writes into this app's URI, so read and write access is
                    // granted to every activity that can handle the capture intent.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, imageUri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    startActivityForResult(takePicture, PICK_Camera_IMAGE);
                }
                else if (options[item].equals("Choose from Library"))
                {
                    try {
                        // Create intent to Open Image applications like Gallery, Google Photos
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        galleryIntent.setType("image/*");

                        // The chooser also lists the gallery intent as an initial option; its
                        // result comes back under PICK_IMAGE.
                        Intent chooser = Intent.createChooser(galleryIntent, "Select Image");
                        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {galleryIntent});
                        startActivityForResult(chooser, PICK_IMAGE);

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
                }
                else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cleared on every result, so a previous selection never carries over.
        selectedImageUri = null;

        if ((requestCode == PICK_IMAGE)) {
            System.out.println("onActivityResult PICK_IMAGE PICK_IMAGE:"+PICK_IMAGE);
            // Receiving the Result from Gallery
            if ((resultCode == RESULT_OK)) {
                System.out.println("onActivityResultdata.getData():"+data.getData());
                // MyProfile resolves the path first; when it returns null, RealPathUtil is tried
                // by API level (below 11, 11 to 18, 19 and up). A path that is still null stops
                // here with a toast.
                String path = MyProfile.getFilePath(data);

                System.out.println("Image Path : " + path);
                if(path == null) {
                    if (Build.VERSION.SDK_INT < 11)
                        path = RealPathUtil.getRealPathFromURI_BelowAPI11(getApplicationContext(), data.getData());

                        // SDK >= 11 && SDK < 19
                    else if (Build.VERSION.SDK_INT < 19)
                        path = RealPathUtil.getRealPathFromURI_API11to18(getApplicationContext(), data.getData());

                        // SDK >= 19 (Android 4.4) and up
                    else
                        path = RealPathUtil.getRealPathFromURI_API19(getApplicationContext(), data.getData());
                }
                System.out.println("Image Path : " + path);
                if(path==null){
                    Toast.makeText(getApplicationContext(), "Error IN Image Loading", Toast.LENGTH_SHORT).show();
                    return;
                }
                File mediaFile = new File(path);
                System.out.println("mediaFile : " + mediaFile);
                // get a reference to the already created image
                File photoFileSource = new File(path);
                System.out.println("photoFileSource : " + photoFileSource);

                File Directory = null;
                // Target directory under external storage. A mkdirs failure is only logged; the
                // copy below then throws and shows the error toast.
                Directory = new File(Environment.getExternalStorageDirectory() + Config.IMAGE_PROFILE_PIC_DIRECTORY);
                if (!Directory.exists()) {
                    // make it
                    if(!Directory.mkdirs()) {
                        Log.d(TAG, "Oops! Failed create " + Config.IMAGE_PROFILE_PIC_DIRECTORY + " directory");
                    }

                }

                // Example: memberId "57" gives profile_pic_name "m_57" and the file "img_m_57.jpg"
                // in that directory.
                File photoFile = new File(Directory + File.separator + "/img_"+ MyProfile.profile_pic_name +".jpg");

                try {
                    //write the bytes in file
                    MyProfile.copyFile(photoFileSource, photoFile);
                } catch(IOException e)
                {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error IN Image Loading", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {

                    // Decodes the copy, scales it to Config.PROFILE_PIC_IMAGE_SIZE and writes it
                    // back over the same file as a JPEG at quality 100. Any failure is only
                    // logged, and the unscaled copy is uploaded instead.
                    Bitmap bm = MyProfile.decodeFile(photoFile);
                    Bitmap bmScale = MyProfile.getResizedBitmap(bm, Config.PROFILE_PIC_IMAGE_SIZE);

                    File photoFile1 = new File(Directory + File.separator + "/img_"+ MyProfile.profile_pic_name +".jpg");
                    OutputStream os;
                    os = new FileOutputStream(photoFile1);
                    try {
                        bmScale.compress(Bitmap.CompressFormat.JPEG, 100, os);
                        os.flush();
                    } finally {
                        os.close();
                    }
                    bm = MyProfile.decodeFile(photoFile1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The upload runs as MyProfile's background task; the list reload right after it
                // does not wait for the upload to finish.
                MyProfile.filePathUpload = photoFile.toString();
                new MyProfile.UploadFileToServer().execute();
                fetchExecutiveList(mAdapter_executive_unit, membersList, unitId, wing_selected);
                Toast.makeText(getApplicationContext(), mediaFile.toString(), Toast.LENGTH_SHORT).show();
            }
        }
        // Checked separately from the gallery branch. The camera result is read from
        // MyProfile.profile_pic_img, resized in place the same way and uploaded; any result other
        // than OK only shows a toast.
        if ((requestCode == PICK_Camera_IMAGE)) {
            System.out.println("onActivityResult PICK_Camera PICK_Camera_IMAGE:"+PICK_Camera_IMAGE);
            if ((resultCode == RESULT_OK)) {
                System.out.println("onActivityResult profile_pic_img:"+MyProfile.profile_pic_img);
                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();

                try {

                    Bitmap bm = MyProfile.decodeFile(MyProfile.profile_pic_img);
                    Bitmap bmScale = MyProfile.getResizedBitmap(bm, Config.PROFILE_PIC_IMAGE_SIZE);
                    File file = new File(MyProfile.filePathUpload);
                    OutputStream os;
                    os = new FileOutputStream(file);
                    try {
                        bmScale.compress(Bitmap.CompressFormat.JPEG, 100, os);
                        os.flush();
                    } finally {
                        os.close();
                    }

                    bm = MyProfile.decodeFile(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                new MyProfile.UploadFileToServer().execute();
                fetchExecutiveList(mAdapter_executive_unit, membersList, unitId, wing_selected);
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Replaces the shown list with this unit's and wing's executives from the local table. The
     * parameters shadow the fields of the same name, and the user's district, zone and unit are
     * read only for logging.
     */
    private void fetchExecutiveList(final AdapterCommon mAdapter, final List<UnitExecutiveMember> propAction, String unitId, String wing) {
        ArrayList<UnitExecutiveMember> membersList_temp = new ArrayList<>();
        String   district_id  = "",
                zone_id   = "",
                unit_id   = "";

        try {
            district_id     = my_details.getString("district_id");
            zone_id         = my_details.getString("zone_id");
            unit_id         = my_details.getString("unit_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("fetchExecutiveList");
        System.out.println("district_id : " + district_id);
        System.out.println("zone_id : " + zone_id);
        System.out.println("unit_id : " + unit_id);

        try {
            // If the query throws, membersList_temp stays the empty list created above, so the
            // shown list is emptied rather than left stale.
            membersList_temp = dbController.getExecutivesListForUnitAsObjFromTable(unitId, wing);
            membersList_temp.size();
            if(membersList_temp.size() <= 0) {
                System.out.println("Member list size is zero : ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Clearing and refilling in place keeps the one list object the adapter and touch listener
        // hold; assigning a new list would leave them showing the old data.
        propAction.clear();
        propAction.addAll(membersList_temp);
        // refreshing recycler view
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Generic single-choice picker that writes the chosen text, in green, to the given TextView.
     * For "position" it also stores the text and the 1-based number, for example the third entry
     * gives position 3.
     */
    private void popUpshow(final String window, final TextView myTextView_1, String header, final String[] types) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(header);
        builder.setItems(types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,  int item ) {
                System.out.println("Selected Item: "+ types[item]);

                myTextView_1.setText(types[item]);
                myTextView_1.setTextColor(getResources().getColor(R.color.green1));

                if(window.equals("position")) {
                    positionString = types[item];
                    position = item + 1;
                }

                dialog.dismiss();

            }
        });
        builder.show();
    }
    /**
     * Message for error code "023" comes from the local error table, with the built-in text used
     * when the lookup returns "". The dialog cannot be dismissed except by OK, which closes this
     * activity.
     */
    private void popUpshowConsolidationError() {
        String message   = "";
        String code = "023";
        message = dbController.getErrorMessageForErrorCodes(code);
        if (message.equals("")) {
            message = "ഈ ശാഖയിലെ കണ്സോളിഡേഷൻ ഷീറ്റ് മണ്ഡലത്തിലേക്ക് (അല്ലെങ്കിൽ ജില്ലയിലേക്ക്) സബ്\u200cമിറ്റ് ചെയ്തിട്ടില്ല. ആപ്പിലെ ഓപ്\u200cഷൻ ഉപയോഗിച്ച് ഷീറ്റ് സബ്\u200cമിറ്റ് ചെയ്യുക. അതിനു ശേഷം മാത്രമേ പ്രവർത്തക സമിതി അംഗങ്ങളുടെ വിവരങ്ങൾ നൽകാൻ കഴിയൂ.";
        }

        AlertDialog alertDialog = new AlertDialog.Builder(ExecutiveMembersUnit.this).create();
        alertDialog.setTitle("Error");
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(), Unitpage.class);
                        intent.putExtra("unitId", unitId);
                        finish();
                    }
                });
        alertDialog.show();
    }

    /**
     * Only the first choice deletes: it sends the record last loaded by popUpshowEditDelete with
     * delFlag "Y".
     */
    private void popUpshowDeleteConform() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("ഡിലീറ്റ് ചെയ്യണോ?");
        builder.setItems(deleteTypes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,  int item) {
                System.out.println("Selected Item: "+ deleteTypes[item]);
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
     * Rebuilds the checked flags from departmentsSelected at the current list's length, for
     * example [0, 3] checks entries 0 and 3. Toggles change departmentsSelected at once; Done
     * turns it into departmentsString, and Cancel rebuilds it from the last departmentsString.
     */
    private void popUpshowCheckboxes() {
        departmentsSelectedChecked = new boolean[departmentItems.length];
        for (int i=0; i<departmentsSelectedChecked.length; i++) {
            departmentsSelectedChecked[i] = false;
        }
        System.out.println("popUpshowCheckboxes departmentsSelected :" + departmentsSelected);

        if (departmentsSelected.size() > 0) {
            for (int i = 0; i < departmentsSelected.size(); i++) {
                departmentsSelectedChecked[Integer.parseInt(departmentsSelected.get(i).toString())] = true;

            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("വകുപ്പ് സെലക്ട് ചെയ്യുക");
        // Not cancelable, so the dialog closes only through Done or Cancel and one of the two sync
        // steps always runs.
        builder.setCancelable(false);
        builder.setMultiChoiceItems(departmentItems, departmentsSelectedChecked, new DialogInterface.OnMultiChoiceClickListener(){
            @Override
            public void onClick( DialogInterface dialog, int position, boolean isSelected){

                System.out.println("selectedItemId:"+position);
                System.out.println("isSelected isSelected:"+isSelected);
                if (isSelected) {
                    // position is autoboxed, so contains compares values and a department is never
                    // added twice.
                    if (!departmentsSelected.contains(position)) {
                        departmentsSelected.add(position);
                        departmentsSelectedChecked[position] = true;
                    }

                }
                else if (departmentsSelected.contains(position)) {
                    System.out.println("departmentsSelected :"+departmentsSelected);
                    // indexOf finds where the value sits and remove(int) removes that slot;
                    // passing position straight to remove would remove by slot, not by value.
                    departmentsSelected.remove(departmentsSelected.indexOf(position));
                    departmentsSelectedChecked[position] = false;
                }
            }
        }).setPositiveButton("Done!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                System.out.println("departmentsSelected :"+departmentsSelected);
                departmentsString = "";
                for (int i = 0; i < departmentsSelected.size(); i++) {
                    System.out.println("departmentsSelected.indexOf "+i+": "+departmentsSelected.get(i));
                    // Names join in selection order, each followed by "|": picking index 3 and
                    // then index 0 gives the name at 3, "|", the name at 0, "|".
                    departmentsString += departmentItems[Integer.parseInt(departmentsSelected.get(i).toString())] + "|";
                }

                executive_member_department.setText(departmentsString);
                executive_member_department.setTextColor(getResources().getColor(R.color.green1));
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // restore the selection from the last confirmed department list
                System.out.println("departmentsString: " + departmentsString);

                departmentsSelected.clear();
                // With departmentsString empty, the split yields one empty string that matches no
                // entry, so the selection ends up empty.
                String[] value_split = departmentsString.split("\\|");
                for(int i = 0; i<value_split.length; i++) {
                    System.out.println("value_split [i]: "+value_split[i]);
                    for (int k = 0; k < departmentItems.length; k++) {
                        if (value_split[i].equals(departmentItems[k])) {
                            if (!departmentsSelected.contains(k)) {
                                departmentsSelected.add(k);
                                departmentsSelectedChecked[k] = true;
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

    private void showMemberListDialog() {
        // Publishes the wing and unit through Config's static fields before the member list is
        // built, along with the list itself below.
        Config.wing_for_list = wing_selected;
        Config.unit_id_for_list = unitId;

        listDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myLayout = inflater.inflate(R.layout.custom_layout, null, true);
        member_details = (EditText) myLayout.findViewById(R.id.member_details);
        member_details.addTextChangedListener(filterTextWatcher);
        list = (ListView) myLayout.findViewById(R.id.listview);


        memberList = new ArrayList<Member>();
        try {
            // Members of this unit in this wing from the local database; if the query throws, the
            // adapter gets the empty list created just above.
            memberList = dbController.getMembersListForWing("", Config.wing_for_list, Config.unit_id_for_list, "", "");
            Config.dataList_for_list = memberList;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        adapter = new MemberListSearchAdapter(this, R.layout.member_searcher, memberList, "unit_exec");
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("OnItemClickListener position:" + position);
                System.out.println("OnItemClickListener id:" + id);
                // The clicked position indexes Config.dataList_for_list, not memberList directly.
                member = Config.dataList_for_list.get(position);
                executive_member_details.setText(member.getMemberName() + " (" + member.getMemberMobile() + ") \n"
                        + member.getHouseName() + " ");
                // memberId drives the save checks, and the member object supplies the contact
                // fields in saveExecutiveDetails.
                memberId              = member.getId();

                executive_member_details.setTextColor(getResources().getColor(R.color.green1));

                listDialog.dismiss();//dismiss the popoup after selection
            }});
        listDialog.setContentView(myLayout);
        listDialog.setCancelable(true);
        listDialog.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only logs pointer-capture changes.
        System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);

    }

    /**
     * Builds the one row the server expects from the shared fields. member must be set, since its
     * id, contact and names are read here. id "0" asks for a new record; district and zone come
     * from the signed-in user, while unit_id is the screen's unit. designation repeats
     * positionString.
     */
    private void saveExecutiveDetails(String delFlag) throws JSONException {

        System.out.println("saveExecutiveDetails memberId: " + member.getId());
        System.out.println("zoneId: " + zone_id);
        System.out.println("unitId: " + unitId);
        JSONObject unitDetail = new JSONObject();
        unitDetail.put("id", exec_member_id);
        unitDetail.put("user_level",     "4");
        unitDetail.put("user_sublevel", position);
        unitDetail.put("district_id",    district_id);
        unitDetail.put("zone_id",        zone_id);
        unitDetail.put("unit_id",        unitId);
        unitDetail.put("user_sublevel_desc",  positionString);
        unitDetail.put("departments",   departmentsString);
        unitDetail.put("member_id",      memberId);
        unitDetail.put("country_code",      member.getCountry_code());
        unitDetail.put("mobile",        member.getMemberMobile());
        unitDetail.put("name",          member.getMemberName());
        unitDetail.put("name_mal",      member.memberName_mal);
        unitDetail.put("srlNo",         "0");
        unitDetail.put("verified",      "N");
        unitDetail.put("delFlag",       delFlag);
        unitDetail.put("syncStatus",    "Y");
        unitDetail.put("wing",          wing_selected);
        unitDetail.put("wing_desc",          commonFunctions.getWingDescription(Integer.parseInt(wing_selected)));
        unitDetail.put("added_by",      userId);
        unitDetail.put("designation",  positionString);
        unitDetail.put("pk_offset",      "0");

        sendUnitExecutiveDetailsToServer(delFlag, unitDetail);
    }

    /**
     * Posts the row and handles the reply. The base URL comes from the local parameters table
     * (name 'URL'). A reply whose "success" element is "1" writes the returned rows into the local
     * table, reloads the list and hides and clears the form. Any other reply shows the message for
     * its errorCode from the local error table.
     */
    private void sendUnitExecutiveDetailsToServer(String delFlag, JSONObject unitDetail) throws JSONException {
        System.out.println("sendUnitExecutiveDetailsToServer delFlag: " + delFlag);
        System.out.println("unitId: " + unitId);
        myCommand = new MyCommand(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // This upload dialog can be cancelled by the user, unlike the download one.
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();


        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = url + "updateExecutiveMembers.php";

        System.out.println("sendUnitExecutiveDetailsToServer url:" + url);
        // The server receives one form field, userData: a JSON array holding one object whose
        // lastRowInserted is an array containing the single row.
        tableRowData = new JSONArray();
        tableRowData.put(unitDetail);

        JSONObject userDataObj = new JSONObject();
        userDataObj.put("added_by",     userId);
        userDataObj.put("mobile",       mobile);
        userDataObj.put("table",        "executive_members");
        userDataObj.put("app_version",  app_version_value);
        userDataObj.put("lastRowInserted",  tableRowData);

        userData = new JSONArray();
        userData.put(userDataObj);

        /*
         *
         * create the string request
         *
         * */
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("sendUnitExecutiveDetailsToServer response from API:" + response);
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(response);
                    int total = jsonObj.length();
                    System.out.println("total:" + total);
                    // An empty JSON object is treated the same as an unreadable reply: the dialog
                    // closes and the connection toast (7) is shown.
                    if (jsonObj.length() <= 0) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(),
                                "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)",
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),
                            "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)",
                            Toast.LENGTH_LONG).show();
                    return;
                }

                try {
                    JSONArray success = jsonObj.getJSONArray("success");
                    JSONObject c = success.getJSONObject(0);
                    String temp_str = c.getString("success");
                    String errorCode    = c.getString("errorCode");
                    String exec_id      = c.getString("id");
                    System.out.println("success: " + temp_str);

                    if (temp_str.equals("1")) {
                        Toast.makeText(getApplicationContext(),
                                "വിവരങ്ങൾ സേവ് ചെയ്‌തു.",
                                Toast.LENGTH_LONG).show();
                        // A new DBController replaces the field before the returned rows are
                        // written.
                        dbController = new DBController(getApplicationContext());

                        JSONArray jsonArrayExecMembers = jsonObj.getJSONArray("executive_members");
                        if(jsonArrayExecMembers.length() > 0) {
                            System.out.println("json: jsonArrayExecMembers:" + jsonArrayExecMembers);
                            dbController.insertExecutiveDataFromServer("executive_members", jsonArrayExecMembers);
                            exec_member_id = exec_id;
                        }

                        progressDialog.dismiss();

                        fetchExecutiveList(mAdapter_executive_unit, membersList, unitId, wing_selected);
                        executive_member_department.setText("");
                        executive_member_details.setText("");
                        executive_member_position.setText("");
                        executive_unit_add_new_member.setVisibility(View.GONE);
                        // Resetting to "0" makes the next save an insert unless a row is tapped
                        // again.
                        exec_member_id = "0";
                    } else {
                        System.out.println("Not Verified");
                        String message   = "";
                        message = dbController.getErrorMessageForErrorCodes(errorCode);
                        // For code "021" the position name is put in front of the stored message.
                        if (errorCode.equals("021")) {
                            message = positionString + " "+ message ;
                        }
                        Toast.makeText(getApplicationContext(),
                                message,
                                Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                    System.out.println("after OTP ******************************************* 490*********** ");

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),
                            "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)",
                            Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse networkResponse = error.networkResponse;
                // The body of a server error is decoded and parsed only for logging; the user
                // always sees the same toast (7).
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
                Toast.makeText(getApplicationContext(),
                        "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(7)",
                        Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                System.out.println("sendUnitExecutiveDetailsToServer userData:"+userData.toString());
                params.put("userData", userData.toString());

                return params;
            }
        };

        // Setting timeout and retry policy for the request
        int socketTimeout = 500000;
        // 500000 ms is a 500-second timeout per attempt, with Volley's default retry count and
        // backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // The request must be added before execute runs the queued command.
        myCommand.add(strReq);
        myCommand.execute();
    }

    /**
     * Downloads executive rows for this unit, all rows for "FULL" or only those newer than the
     * local table's last update time otherwise. The local userId read here is my_details' "id"
     * column and hides the field filled from "userId". A missing key throws to the caller before
     * any request or dialog is created.
     */
    private void getTableDataFromServer(String typeOfLoad) throws JSONException {
        String   userId     = my_details.getString("id");
        String lastModTimeUnitExec;
        if (!typeOfLoad.equals("FULL")) {
            lastModTimeUnitExec = dbController.getLastTableUpdatedTime("executive_members");
        } else {
            lastModTimeUnitExec = "";
        }
        System.out.println("userId: " + userId);
        System.out.println("lastModTimeUnitExec: " + lastModTimeUnitExec);

        myCommand = new MyCommand(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable: the dialog stays until a response or error handler dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();


        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = url + "getUnitExecutiveTableData.php";


        JSONObject userDataObj = new JSONObject();
        userDataObj.put("userId",       userId);
        userDataObj.put("mobile",        mobile);
        userDataObj.put("unitId",        unitId);
        // zoneId and limit are always sent empty from this screen.
        userDataObj.put("zoneId",        "");
        userDataObj.put("limit",        "");
        userDataObj.put("app_version",   app_version_value);
        userDataObj.put("lastModTimeUnitExec",  lastModTimeUnitExec);


        userData = new JSONArray();
        userData.put(userDataObj);

        /*
         *
         * create the string request
         *
         * */
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("getTableDataFromServer "+" response: " + response);
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(response);
                    int total = 1;
                    System.out.println("total:" + total);
                    System.out.println("oneObject:" + jsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mSwipeRefreshLayout.setRefreshing(false);
                    progressDialog.dismiss();
                    return;
                }

                try {
                    JSONArray success = jsonObj.getJSONArray("success");
                    JSONObject c = success.getJSONObject(0);
                    String temp_str = c.getString("success");
                    System.out.println("success: " + temp_str);
                    DBController controller = new DBController(getApplicationContext());
                    if (temp_str.equals("1")) {

                        System.out.println("Success Loading");
                        String exec_status_desc= c.getString("exec_status_desc");
                        String consolidate_form_status= c.getString("consolidate_form_status");
                        String data_fill_status= c.getString("data_fill_status");
                        // A consolidation status below 3, or data_fill_status "N", shows the
                        // blocking error that closes this screen. For example, status "2" shows
                        // it, while "3" with "Y" does not.
                        if ((Integer.parseInt(consolidate_form_status) < 3) || (data_fill_status.equals("N"))) {
                            popUpshowConsolidationError();
                        }
                        executive_list_status.setText(exec_status_desc);
                        executive_list_status.setTextColor(getResources().getColor(R.color.green1));

                        JSONArray jsonArrayExecMembers = jsonObj.getJSONArray("executive_members");
                        // Rows are written and the list reloaded only when the server returned at
                        // least one row; an empty array leaves the list as it was.
                        if(jsonArrayExecMembers.length() > 0) {
                            System.out.println("json: jsonArrayUnitExec:" + jsonArrayExecMembers);
                            controller.insertExecutiveDataFromServer("executive_members", jsonArrayExecMembers);
                            fetchExecutiveList(mAdapter_executive_unit, membersList, unitId, wing_selected);
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        progressDialog.dismiss();
                        System.out.println("After Loading download_progress_bar");

                    } else {
                        // Any success value other than "1" only shows a notice toast and stops the
                        // refresh spinner.
                        System.out.println("Not Loaded");
                        Toast.makeText(getApplicationContext(),
                                "പുതിയ വിവരങ്ങൾ ഒന്നും അപ്ഡേറ്റ് ചെയ്യാനില്ല",
                                Toast.LENGTH_LONG).show();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    System.out.println("after Data insertTableDataFromServer *************** ");

                } catch (JSONException e) {
                }
                // Dismisses the dialog on every path that gets here, including when a field is
                // missing from the reply.
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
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
                // Network and server errors show the connection toast tagged (8), while the upload
                // path uses (7).
                Toast.makeText(getApplicationContext(),
                        "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.(8)",
                        Toast.LENGTH_LONG).show();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                System.out.println("getTableDataFromServer tableDet:"+userData.toString());
                params.put("userData", userData.toString());

                return params;
            }
        };

        // Setting timeout and retry policy for the request
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        myCommand.add(strReq);
        myCommand.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the action bar shows only the home arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home arrow, enabled in onCreate, closes this screen like Back does.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
    /**
     * Back closes this activity and returns to whichever screen started it; super is not called.
     */
    @Override
    public void onBackPressed() {
        // Handle Back button of the device
        Intent myIntent = new Intent(this, PrimaryListPage.class);
        finish();

    }


    /**
     * Replaces whatever fragment is in frame_container with the given one and records the
     * transaction on the back stack before committing.
     */
    private void loadFragment(Fragment fragment) {
        // get the FragmentManager
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        // create a FragmentTransaction to begin the transaction and replace the Fragment
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace the FrameLayout with new Fragment
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit(); // save the changes
    }


}
