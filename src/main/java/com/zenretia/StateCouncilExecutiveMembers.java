/*
 * An Android activity that shows one wing's executive committee and lets a level-1 user add, edit,
 * delete and photograph its members. On start it reads the signed-in user's row from the local
 * database and fills the list from the local executive_members table. It then posts to the server
 * for changed rows, stores them locally and reloads the list. The form state (member, memberId,
 * exec_member_id, position, positionString, departmentsSelected, departmentsString) is shared by
 * the picker dialogs, the checks and the save request, so each dialog must run before save reads
 * it. Photo upload goes through static fields on MyProfile.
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
 * A single screen that also serves as its own swipe-to-refresh listener. A pull on the list runs a
 * full download instead of the incremental one that runs on start.
 */
public class StateCouncilExecutiveMembers extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
	
	/**
	 * Log tag, used when the profile picture directory cannot be created.
	 */
	private static final String TAG = StateCouncilExecutiveMembers.class.getSimpleName();
	private ActionBar toolbar;
	
	CommonFunctions commonFunctions ;
	
	String institutions ="";
	String palli_fecilities ="";
	/**
	 * District whose committee is shown, taken from the launching intent. It filters the local
	 * list query and is passed on to the submit screen.
	 */
	String districtId = "";
	/**
	 * Wing code as a string: "1", "2" or "3" select a department array in loadFields. The value is
	 * also parsed with Integer.parseInt and put into SQL filters, so it must hold digits.
	 */
	String wing_selected = "1";
	String formGenerate = "Y";
	String id = "";
	/**
	 * Row id of the executive record being edited, or "0" for a new entry. The validation queries
	 * exclude this id, so a member being edited is not counted against their own post or
	 * departments.
	 */
	String exec_member_id = "0";
	SwipeRefreshLayout mSwipeRefreshLayout;
	TextView district_name, executive_wing, executive_member_details, executive_member_position  , executive_member_department;
	ImageView image_add_executive, image_exec_unit_member_list, image_executive_position, image_executive_department;
	String toolbarTittle = "Wisdom Guide";
	
	/**
	 * Recreated for every server request, then given that request and executed.
	 */
	MyCommand myCommand;
	LinearLayout linear_add_executive, linear_submit_executive;
	private LinearLayout bar_explode_1;
	LinearLayout executive_save_lin;
	/**
	 * The signed-in user's row from the my_details table, read once in onCreate. Its "id" and
	 * location fields are read again when requests are built.
	 */
	JSONObject my_details = null;
	JSONObject memberData = null;
	DBController dbController;
	String userId ;
	String unit_id ;
	String zone_id ;
	String district_id ;
	String user_level ;
	String user_sublevel ;
	String wing ;
	/**
	 * Fallback version string. onCreate replaces it with the installed package's versionName, and
	 * it is sent with every request.
	 */
	String app_version_value = "0.9.3";
	Animation animSlideDown;
	Animation animSlideUp;
	Uri selectedImageUri;
	CardView executive_unit_add_new_member;

	private RecyclerView recycler_view_executive_unit;
	private AdapterCommon mAdapter_district_council;
	String errorCode = "";
	private List<UnitExecutiveMember> membersList;
	LinearLayout.LayoutParams layoutparams, layoutparamsText, layoutparamsLinear;
	/**
	 * Menu shown on tapping a member. The order is significant: popUpshowEditDelete treats index 0
	 * as photo, 1 as edit and any other index as delete.
	 */
	String[] types = {"Add Photo","Edit","Delete"};

	long totalSize = 0;
	Uri imageUri;
	/**
	 * Request codes that let onActivityResult tell a gallery pick from a camera capture.
	 */
	int PICK_IMAGE = 1;
	int PICK_Camera_IMAGE = 2;

	String mobile;
	String legal_flag;

	String url;
	/**
	 * The member the form acts on. It is set by a list tap or by the picker dialog and cleared
	 * when the add form opens. saveExecutiveDetails reads its fields, so a save needs one chosen.
	 */
	UnitExecutiveMember  member;

	TextView pres_women, pres_student, pres_youth;
	AutoCompleteTextView
			pres_off_women, pres_off_wisdom, pres_off_youth,pres_off_students;

	LinearLayout presiding_officers_edit;

	CheckBox chkSign;
	MemberListSearchAdapter dataAdapter;
	RelativeLayout election_details_1;
	RelativeLayout election_details_2;
	LinearLayout election_details_filled;
	TextView zonal_admin_name_recieved;
	JSONArray wordList;
	JSONArray wordListData;

	JSONArray tableRowData;
	JSONArray userData;
	/**
	 * The post as a 1-based index into positionItems: 0 means none is chosen. It is sent as
	 * user_sublevel. For example, choosing the first label stores 1.
	 */
	int position = 0;
	int department = 0;
	/**
	 * Member id of the person chosen in the form. The save handler treats "" as no member chosen.
	 */
	String memberId = "" ;
	String positionString = "" ;
	String departmentsString = "" ;

	TextView executive_list_status, exec_list_heading, textview;
	EditText election_date,election_time, election_place;
	DatePickerDialog dialog;
	int year, month, day;
	TextView send_time;
	TextView add_exec_membre_heading;
  	/**
  	 * The six post labels in display order. Entry i is stored as sublevel i+1, so sublevels run
  	 * from 1 to 6, and validatePosition applies limits to 1 through 5.
  	 */
  	String [] positionItems =  {"\u0d2a\u0d4d\u0d30\u0d38\u0d3f\u0d21\u0d23\u0d4d\u0d1f\u0d4d",
								  "\u0d35\u0d48\u0d38\u0d4d \u0d2a\u0d4d\u0d30\u0d38\u0d3f\u0d21\u0d23\u0d4d\u0d1f\u0d4d",
								  "\u0d38\u0d46\u0d15\u0d4d\u0d30\u0d1f\u0d4d\u0d1f\u0d31\u0d3f",
								  "\u0d1c\u0d4b .\u0d38\u0d46\u0d15\u0d4d\u0d30\u0d1f\u0d4d\u0d1f\u0d31\u0d3f",
								  "\u0d1f\u0d4d\u0d30\u0d37\u0d31\u0d7c",
								  "\u0d2a\u0d4d\u0d30\u0d35\u0d7c\u0d24\u0d4d\u0d24\u0d15 \u0d38\u0d2e\u0d3f\u0d24\u0d3f \u0d05\u0d02\u0d17\u0d02"};

	/**
	 * Department labels for wing "1". A selection is kept as an index into the active array, while
	 * the server and local table hold the label text.
	 */
	String[] departmentItemsWisdom =  {"\u0d13\u0d7c\u0d17\u0d28\u0d48\u0d38\u0d47\u0d37\u0d7b",
										"\u0d31\u0d42\u0d1f\u0d4d\u0d38\u0d4d", "\u0d2b\u0d48\u0d28\u0d3e\u0d7b\u0d38\u0d4d",
								"\u0d28\u0d47\u0d7c\u0d2a\u0d25\u0d02",
		"\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02 \u0d2c\u0d41\u0d15\u0d4d\u200c\u0d38\u0d4d",
		"\u0d38\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d4d & \u0d38\u0d3e\u0d2e\u0d42\u0d39\u0d4d\u0d2f\u0d15\u0d4d\u0d37\u0d47\u0d2e\u0d02",
		"\u0d35\u0d3f\u0d26\u0d4d\u0d2f\u0d3e\u0d2d\u0d4d\u0d2f\u0d3e\u0d38\u0d02",
		"\u0d2a\u0d2c\u0d4d\u0d32\u0d3f\u0d15\u0d4d \u0d31\u0d3f\u0d32\u0d47\u0d37\u0d7b",
		"\u0d10.\u0d1f\u0d3f & \u0d2e\u0d40\u0d21\u0d3f\u0d2f",
		"\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02 \u0d2e\u0d4a\u0d2c\u0d2f\u0d3f\u0d7d",
		"\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02 \u0d39\u0d46\u0d7d\u0d24\u0d4d\u0d24\u0d4d \u0d15\u0d46\u0d2f\u0d7c",
		"\u0d2e\u0d38\u0d4d\u0d1c\u0d3f\u0d26\u0d4d & \u0d32\u0d40\u0d17\u0d7d",
		"\u0d35\u0d15\u0d41\u0d2a\u0d4d\u0d2a\u0d4d \u0d07\u0d32\u0d4d\u0d32"};

	/**
	 * Department labels for wing "2", used in the same way as the wing "1" array.
	 */
	String[] departmentItemsYouth =  {"\u0d13\u0d7c\u0d17\u0d28\u0d48\u0d38\u0d47\u0d37\u0d7b",
										"\u0d2b\u0d48\u0d28\u0d3e\u0d7b\u0d38\u0d4d", "\u0d31\u0d42\u0d1f\u0d4d\u0d38\u0d4d",
								"\u0d35\u0d3f\u0d1c\u0d4d\u0d1e\u0d3e\u0d28\u0d35\u0d47\u0d26\u0d3f",
								"\u0d15\u0d4d\u0d2f\u0d41.\u0d0e\u0d1a\u0d4d\u0d1a\u0d4d.\u0d0e\u0d7d.\u0d0e\u0d38\u0d4d","\u0d38\u0d4d\u0d28\u0d47\u0d39\u0d38\u0d4d\u0d2a\u0d7c\u0d36\u0d02",
									"\u0d28\u0d47\u0d7c\u0d2a\u0d25\u0d02 & \u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02 \u0d2c\u0d41\u0d15\u0d4d\u200c\u0d38\u0d4d",
									"\u0d10.\u0d1f\u0d3f & \u0d2e\u0d40\u0d21\u0d3f\u0d2f \u0d38\u0d4d\u200c\u0d15\u0d42\u0d7e", "\u0d2b\u0d4b\u0d15\u0d4d\u0d15\u0d38\u0d4d", "\u0d15\u0d2e\u0d4d\u0d2e\u0d4d\u0d2f\u0d42\u0d23\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d37\u0d7b", "\u0d17\u0d48\u0d21\u0d7b\u0d38\u0d4d",
									"\u0d2e\u0d40\u0d21\u0d3f\u0d2f & \u0d2a\u0d2c\u0d4d\u0d32\u0d3f\u0d15\u0d4d \u0d31\u0d3f\u0d32\u0d47\u0d37\u0d7b", "\u0d2b\u0d3e\u0d2e\u0d3f\u0d32\u0d3f \u0d38\u0d46\u0d7d",
								"\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02 \u0d2e\u0d4a\u0d2c\u0d2f\u0d3f\u0d7d", "\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02 \u0d0e\u0d7b\u0d35\u0d2f\u0d4b\u0d7a\u0d2e\u0d46\u0d28\u0d4d\u0d31\u0d4d \u0d15\u0d46\u0d2f\u0d7c",
								"\u0d0e\u0d02\u0d2a\u0d4d\u0d32\u0d4b\u0d2f\u0d40\u0d38\u0d4d & \u0d1f\u0d40\u0d1a\u0d4d\u0d1a\u0d47\u0d7c\u0d38\u0d4d",
									"\u0d35\u0d15\u0d41\u0d2a\u0d4d\u0d2a\u0d4d \u0d07\u0d32\u0d4d\u0d32"};
	/**
	 * Department labels for wing "3". Each of the three arrays ends with the same label, which is
	 * the one validateDepartments lets several members share.
	 */
	String[] departmentItemsStudents =  {"\u0d13\u0d7c\u0d17\u0d28\u0d48\u0d38\u0d47\u0d37\u0d7b",
											"\u0d2b\u0d48\u0d28\u0d3e\u0d7b\u0d38\u0d4d", "\u0d31\u0d42\u0d1f\u0d4d\u0d38\u0d4d", "\u0d38\u0d3f.\u0d06\u0d7c.\u0d07",
										"\u0d2c\u0d3e\u0d32\u0d35\u0d47\u0d26\u0d3f"  , "\u0d39\u0d48\u0d38\u0d4d\u200c\u0d15\u0d42\u0d7e \u0d35\u0d3f\u0d02\u0d17\u0d4d", "\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d41\u0d21\u0d28\u0d4d\u0d31\u0d38\u0d4d \u0d35\u0d46\u0d7d\u0d2b\u0d2f\u0d7c",
											"\u0d15\u0d3e\u0d2e\u0d4d\u0d2a\u0d38\u0d4d \u0d35\u0d3f\u0d02\u0d17\u0d4d", "\u0d15\u0d4b-\u0d13\u0d7c\u0d21\u0d3f\u0d28\u0d47\u0d37\u0d7b", "\u0d38\u0d28\u0d4d\u0d26\u0d47\u0d36\u0d02", "\u0d10.\u0d1f\u0d3f", "\u0d2a\u0d2c\u0d4d\u0d32\u0d3f\u0d15\u0d4d \u0d31\u0d3f\u0d32\u0d47\u0d37\u0d7b & \u0d2e\u0d40\u0d21\u0d3f\u0d2f",
											"\u0d05\u0d15\u0d4d\u0d15\u0d3e\u0d21\u0d2e\u0d3f\u0d15\u0d4d", "\u0d2e\u0d40\u0d21\u0d3f\u0d2f \u0d38\u0d4d\u200c\u0d15\u0d42\u0d7e",
											"\u0d35\u0d15\u0d41\u0d2a\u0d4d\u0d2a\u0d4d \u0d07\u0d32\u0d4d\u0d32"};

	/**
	 * Selected department indices, stored as boxed Integers in a raw list. Calls like contains(j)
	 * autobox the int, so they match the stored values.
	 */
	ArrayList departmentsSelected= new ArrayList();
	/**
	 * Stays null unless wing_selected is "1", "2" or "3". Every dialog and check that indexes
	 * departments depends on it being set.
	 */
	String[] departmentItems = null;
	/**
	 * Checked flags handed to the multi-choice dialog. The array starts sized to the youth list,
	 * and popUpshowCheckboxes reallocates it to the active list's length before each showing.
	 */
	boolean[] departmentsSelectedChecked = new boolean[departmentItemsYouth.length];
	/**
	 * Delete confirmation choices: index 0 confirms, and any other choice only closes the dialog.
	 */
	String[] deleteTypes =  {"\u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d02","\u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4d\u0d1f"};


	private EditText member_details = null;
	/**
	 * Adapter of the member picker. filterTextWatcher pushes the typed text into its filter.
	 */
	ArrayAdapter<String> adapter  = null ;
	/**
	 * Candidates loaded for the member picker dialog.
	 */
	ArrayList<UnitExecutiveMember> memberList = null;
	public ListView list;
	Dialog listDialog;

	/**
	 * Reads the intent and the local user row, then sets up the action bar, the refresh control
	 * and the views. It then shows local data and requests updates from the server.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.district_council_executive_members);

		Intent intent = getIntent();
		// getStringExtra returns null for a key that was not supplied, so a launch with other
		// extras but no wing would leave wing_selected null.
		if(intent.getExtras() != null) {
			districtId = intent.getStringExtra("districtId");
			wing_selected = intent.getStringExtra("wing_selected");
		}
		System.out.println("districtId passed: " + districtId);
		System.out.println("wing_selected passed: " + wing_selected);

		// Defaults come first so that a missing or short my_details row still leaves usable
		// values. If getString throws partway through, the fields read before the failing key keep
		// their new values and the rest keep these defaults.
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
			// The condition "1=1" takes the one stored row of the signed-in user.
			my_details = dbController.getTableDataSingleRow("my_details", "1=1");
			if (my_details.length() > 0) {
				userId = my_details.getString("userId");
				legal_flag =  my_details.getString("legal_flag");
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
		System.out.println("DistrictCouncilExecutiveMembers user_level: " + user_level);
		System.out.println("DistrictCouncilExecutiveMembers userId: " + userId);

		commonFunctions = new CommonFunctions(getApplicationContext());

		// If the package lookup fails, the hard-coded version string set on the field stays in
		// use.
		try {
			app_version_value = getApplicationContext().getPackageManager()
					.getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		toolbarTittle = "\u0d2a\u0d4d\u0d30\u0d35\u0d7c\u0d24\u0d4d\u0d24\u0d15 \u0d38\u0d2e\u0d3f\u0d24\u0d3f";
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

		// MyProfile's static upload code is given this activity as its context, so the photo
		// upload started from here can reach it.
		MyProfile.context = StateCouncilExecutiveMembers.this;
		// loadFields must come first: it creates membersList and the adapter, which the server
		// response reloads through fetchExecutiveList.
		loadFields();
		refreshData();
	}

	/**
	 * Requests every row by passing "FULL", which skips the last-modified filter. The spinner is
	 * stopped as soon as the request is queued, and the response handlers stop it again.
	 */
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
	 * An empty table name makes getTableDataFromServer send the local last-update time, so only
	 * newer rows are returned.
	 */
	private void refreshData() {
		try {
			getTableDataFromServer("");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Binds the views, attaches the list adapter and shows the local list. It then picks the
	 * department array for the wing and wires the add, pick, save and submit controls. Users whose
	 * level is not "1" get a read-only list.
	 */
	private void loadFields() {
		executive_list_status = findViewById(R.id.executive_list_status);
		exec_list_heading = (TextView) findViewById(R.id.exec_list_heading);

		district_name = (TextView) findViewById(R.id.district_name) ;

		executive_wing = (TextView) findViewById(R.id.executive_wing) ;

		executive_member_details = (TextView) findViewById(R.id.executive_member_details);
		executive_member_position= (TextView) findViewById(R.id.executive_member_position);
		executive_member_department= (TextView) findViewById(R.id.executive_member_department);

		pres_women = (TextView) findViewById(R.id.pres_women);

		add_exec_membre_heading= findViewById(R.id.add_exec_membre_heading);



		image_add_executive = findViewById(R.id.image_add_executive);
		image_exec_unit_member_list= findViewById(R.id.image_exec_unit_member_list);
		image_executive_position= findViewById(R.id.image_executive_position);
		image_executive_department= findViewById(R.id.image_executive_department);
		image_executive_save= findViewById(R.id.image_executive_save);

		executive_save_lin = (LinearLayout) findViewById(R.id.executive_save_lin);
		linear_add_executive = (LinearLayout) findViewById(R.id.linear_add_executive);
		linear_submit_executive = (LinearLayout) findViewById(R.id.linear_submit_executive);



		// The adapter keeps a reference to membersList. fetchExecutiveList clears and refills that
		// same list object, so the adapter sees new rows after notifyDataSetChanged.
		recycler_view_executive_unit = (RecyclerView) findViewById(R.id.recycler_view_executive_unit);
		membersList = new ArrayList<>();
		mAdapter_district_council = new AdapterCommon(getApplicationContext(), my_details, "4", "executive_members");
		mAdapter_district_council.setUnitExecutiveMembers(membersList);

		loadUnitExecutiveList(
				mAdapter_district_council,

				recycler_view_executive_unit,
				membersList);


		// Shows what the local table already holds before any server reply arrives.
		fetchExecutiveList (mAdapter_district_council,  membersList,
				districtId, wing_selected);

		executive_unit_add_new_member = (CardView) findViewById(R.id.executive_unit_add_new_member);
		executive_unit_add_new_member.setVisibility(View.GONE);

		// The wing code is parsed to an int for the description lookup, so a non-numeric wing
		// would throw here.
		String wing_description = commonFunctions.getWingDescription(Integer.parseInt(wing_selected));
		executive_wing.setText(wing_description);

		exec_list_heading.setText("\u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d2a\u0d4d\u0d30\u0d35\u0d7c\u0d24\u0d4d\u0d24\u0d15 \u0d38\u0d2e\u0d3f\u0d24\u0d3f (" + wing_description + ")");


		// Toggles the add form. A second click hides it and forgets the chosen member. Opening it
		// is refused while every council member already has a post, or when 41 posts are filled.
		linear_add_executive.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (executive_unit_add_new_member.getVisibility() == View.VISIBLE) {
					executive_unit_add_new_member.setVisibility(View.GONE);
					memberId = "";
				} else {

					// memberCount counts all level-1 rows of the wing that are not deleted.
					// execCount counts only those whose sublevel is 5 or lower, which excludes the
					// plain member post 6 and the post 7 written on delete.
					String memberCount = dbController.getTableDataSingleField("executive_members",
							"count(0)", " user_level ='1' and delFlag ='N' and wing='" + wing_selected + "' ");
					String execCount = dbController.getTableDataSingleField("executive_members",
							"count(0)", " user_level ='1' and delFlag ='N' and user_sublevel <=5 and wing='" + wing_selected + "' ");
					System.out.println("memberCount: " + memberCount);
					System.out.println("execCount: " + execCount);

					// Equal counts mean no one is left without a post. For example, 30 members and
					// 30 post holders show the message and keep the form closed, while 30 and 12
					// go on to the limit check.
					if (Integer.parseInt(memberCount) == Integer.parseInt(execCount)){
						Toast.makeText(getApplicationContext(), "\u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d7d \u0d05\u0d02\u0d17\u0d19\u0d4d\u0d19\u0d33\u0d46\u0d15\u0d4d\u0d15\u0d3e\u0d7e \u0d15\u0d42\u0d1f\u0d41\u0d24\u0d7d \u0d2a\u0d4d\u0d30\u0d35\u0d7c\u0d24\u0d4d\u0d24\u0d15 \u0d38\u0d2e\u0d3f\u0d24\u0d3f \u0d2a\u0d3e\u0d1f\u0d3f\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();
					}else {

						// With 41 or more post holders, no new post may be added. A count of 40
						// still opens the form.
						if (Integer.parseInt(execCount) >= 41){
							Toast.makeText(getApplicationContext(), "41 \u0d7d \u0d15\u0d42\u0d1f\u0d41\u0d24\u0d7d \u0d2a\u0d4d\u0d30\u0d35\u0d7c\u0d24\u0d4d\u0d24\u0d15 \u0d38\u0d2e\u0d3f\u0d24\u0d3f \u0d2a\u0d3e\u0d1f\u0d3f\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();
						} else {
							executive_unit_add_new_member.setVisibility(View.VISIBLE);
							executive_unit_add_new_member.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
							add_exec_membre_heading.setText("\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d46 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d15");

							executive_member_department.setText("\u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d35\u0d15\u0d41\u0d2a\u0d4d\u0d2a\u0d4d");
							executive_member_details.setText("\u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d46 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d7b \u0d07\u0d1f\u0d24\u0d41 \u0d35\u0d36\u0d24\u0d4d\u0d24\u0d41 \u0d15\u0d3e\u0d23\u0d41\u0d28\u0d4d\u0d28 \u0d10\u0d15\u0d4d\u0d15\u0d23\u0d3f\u0d7d \u0d15\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");
							executive_member_position.setText("\u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d2a\u0d26\u0d35\u0d3f");

							executive_member_department.setTextColor(getResources().getColor(R.color.red));
							executive_member_details.setTextColor(getResources().getColor(R.color.red));
							executive_member_position.setTextColor(getResources().getColor(R.color.red));

							// Resets to the new-entry state: no member, no post, id "0", no departments.
							memberId = "";
							positionString = "";
							position = 0;
							exec_member_id = "0";
							member = null;
							departmentsSelected.clear();
						}
					}
				}
			}
		});


		// Opens the separate submit screen for this district. No form state is passed, only
		// districtId.
		linear_submit_executive.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent letsFillTheForm = new Intent(getApplicationContext(), StateCouncilExecutiveMembersSubmit.class);
				letsFillTheForm.putExtra("districtId", districtId);
				startActivity(letsFillTheForm);
			}

		});



		// Must run before any department dialog or check. An unknown wing leaves departmentItems
		// null.
		if(wing_selected.equals("1")) {
			departmentItems = departmentItemsWisdom;
		}else if(wing_selected.equals("2")) {
			departmentItems = departmentItemsYouth;
		}else if(wing_selected.equals("3")){
			departmentItems = departmentItemsStudents;
		}


		image_exec_unit_member_list.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				showMemberListDialog();

			}

		});


		image_executive_position.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popUpshow("position", executive_member_position, "\u0d38\u0d4d\u0d25\u0d3e\u0d28\u0d02", positionItems);
			}
		});

		image_executive_department.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popUpshowCheckboxes();
			}
		});

		// Checks run in a fixed order: member chosen, post chosen, post limit, at least one
		// department, departments not already held. Only the first failure is shown. Both
		// validation queries run before the checks, even when no member is chosen.
		executive_save_lin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("onClick Save " );
				System.out.println("departmentsSelected: " + departmentsSelected);
				System.out.println("departmentsString: " + departmentsString);

				String departmentErrorMessage = validateDepartments();
				String positionErrorMessage = validatePosition();

				if (memberId.equals("")){
					Toast.makeText(getApplicationContext(),"\u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d46 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15." , Toast.LENGTH_LONG).show();
				} else if (positionString.equals("")){
					Toast.makeText(getApplicationContext(),"\u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d2a\u0d26\u0d35\u0d3f \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15." , Toast.LENGTH_LONG).show();
				} else if (!positionErrorMessage.equals("")){
					Toast.makeText(getApplicationContext(),positionErrorMessage + " \u0d2a\u0d26\u0d35\u0d3f \u0d2e\u0d31\u0d4d\u0d31\u0d4a\u0d30\u0d3e\u0d7e\u0d15\u0d4d\u0d15\u0d4d \u0d1a\u0d47\u0d7c\u0d24\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d41\u0d23\u0d4d\u0d1f\u0d4d." , Toast.LENGTH_LONG).show();
				} else if (departmentsSelected.size() == 0){
					Toast.makeText(getApplicationContext(),"\u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d35\u0d15\u0d41\u0d2a\u0d4d\u0d2a\u0d4d \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15." , Toast.LENGTH_LONG).show();
				} else if (!departmentErrorMessage.equals("")){
						Toast.makeText(getApplicationContext(),departmentErrorMessage + " \u0d35\u0d15\u0d41\u0d2a\u0d4d\u0d2a\u0d4d \u0d2e\u0d31\u0d4d\u0d31\u0d4a\u0d30\u0d3e\u0d7e\u0d15\u0d4d\u0d15\u0d4d  \u0d1a\u0d47\u0d7c\u0d24\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d41\u0d23\u0d4d\u0d1f\u0d4d." , Toast.LENGTH_LONG).show();
				} else {
					try {
						saveExecutiveDetails("N");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		// Only level-1 users may change the committee. Others keep the list but lose the add, save
		// and submit controls.
		if (!user_level.equals("1")) {
			executive_save_lin.setVisibility(View.GONE);
			linear_add_executive.setVisibility(View.GONE);
			linear_submit_executive.setVisibility(View.GONE);
		}
	}

	ImageView image_executive_save;
	/**
	 * Returns the label of the first selected department that another active level-1 executive of
	 * this wing already holds, or "" when there is none. The current record is excluded by
	 * exec_member_id, and the shared last label is allowed. For example, with selected [0, 3] and
	 * one other holder of label 3, the result is label 3's text. An empty selection returns "".
	 */
	public String validateDepartments() {
		String department = "";
		for (int i = 0; i < departmentsSelected.size(); i++) {
			// Each stored value is a boxed index, and it is turned back into an int through its
			// string form.
			int value = Integer.parseInt(departmentsSelected.get(i).toString());
			department = departmentItems[value];
			System.out.println("validateDepartments department: " + department);

			String count = dbController.getTableDataSingleField(
					"executives_departments",
					" count(0) ",
					" user_level ='1' and delFlag ='N' and department = '" + department + "'   and wing = '" + wing_selected + "' and executive_id !='" + exec_member_id + "' ");

			System.out.println("validateDepartments count: " + count);
			if (Integer.parseInt(count) > 0 && department != "\u0d35\u0d15\u0d41\u0d2a\u0d4d\u0d2a\u0d4d \u0d07\u0d32\u0d4d\u0d32" ) {
				return department;
			}
		}

		return "";
	}

	/**
	 * Counts other active level-1 holders of the chosen sublevel in this wing, leaving out
	 * exec_member_id. It returns the post label when the limit is reached. Sublevels 1, 3 and 5
	 * allow one holder, 2 allows three and 4 allows four. Sublevel 6 and an unset 0 have no limit.
	 * For example, position 2 with 3 existing holders is refused, and with 2 it passes.
	 */
	public String validatePosition() {
		System.out.println("validatePosition position: " + position);
		System.out.println("validatePosition position: " + positionString);
		String count = dbController.getTableDataSingleField(
				"executive_members",
				" count(0) ",
				" user_level ='1' and delFlag ='N' and user_sublevel = '" + position + "'   and wing = '" + wing_selected + "' and id !='" + exec_member_id + "' ");

		System.out.println("validatePosition count: " + count);
		if (Integer.parseInt(count) >= 3 && position == 2 ) {
			return  positionString;
		}
		if (Integer.parseInt(count) >= 4 && position == 4 ) {
			return  positionString;
		}
		if (Integer.parseInt(count) > 0 && (position == 1 || position == 3 || position == 5)){
			return  positionString;
		}

		return "";
	}
	
	/**
	 * Sets up the list with a vertical layout, dividers and the shared adapter. Touch handling is
	 * wired here. A tap or long press records the member and their row id, then opens the
	 * edit/delete menu. A right swipe calls the member, and a left swipe only logs.
	 */
	private void loadUnitExecutiveList(AdapterCommon mAdapter,
									   RecyclerView recycler_view_executive,
									   final List<UnitExecutiveMember> members) {
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
		recycler_view_executive.setLayoutManager(mLayoutManager);
		recycler_view_executive.setItemAnimator(new DefaultItemAnimator());
		recycler_view_executive.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));

		recycler_view_executive.setAdapter(mAdapter);
		recycler_view_executive.setNestedScrollingEnabled(false);
		recycler_view_executive.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_view_executive,
				new RecyclerTouchListener.OnTouchActionListener() {
					@Override
					public void onClick(View view, int index) {
						System.out.println("onClick line 96 ...:" + index);
						// A negative index means the touch did not land on a row.
						if(index >= 0) {

							member = members.get(index);
							System.out.println(" member.getName() : " + member.getName());
							exec_member_id = member.getId();
							popUpshowEditDelete();
						}
					}
					@Override
					public void onLongClick(View view, int index) {
						System.out.println("onLongClick line 96 ...:" + index);

						member = members.get(index);
						System.out.println(" member.getName() : " + member.getName());
						exec_member_id = member.getId();
						popUpshowEditDelete();

					}

					@Override
					public void onRightSwipe(View view, int index) {

						System.out.println("onRightSwipe line 102 ...:" + index);
						if(index >= 0) {

							member = members.get(index);
							System.out.println(" member.getName() : " + member.getName());
							// The dialled number is "+" followed by the country code and the
							// mobile joined together. For example, country code "44" and mobile
							// "12345" give tel:+4412345.
							String mobileNumber = member.getCountry_code() + member.getMobile();
							System.out.println("mobileNumber: " + mobileNumber);

							// From API 23, CALL_PHONE must be granted at run time. When it is
							// missing, the call is not placed, only the request is shown, and the
							// user must swipe again after granting.
							if (Build.VERSION.SDK_INT >= 23) {
								if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
									Log.v("TAG", "No Permission");
									ActivityCompat.requestPermissions(StateCouncilExecutiveMembers.this, new String[]{android.Manifest.permission.CALL_PHONE}, 0);
								} else {
									Log.v("TAG", "Permission is granted");
									Intent phoneIntent = new Intent(Intent.ACTION_CALL);
									phoneIntent.setData(Uri.parse("tel:" + "+" + mobileNumber));
									startActivity(phoneIntent);
								}
							} else {
								Log.v("TAG", "Permission is granted");
								Intent phoneIntent = new Intent(Intent.ACTION_CALL);
								phoneIntent.setData(Uri.parse("tel:" + "+" + mobileNumber));
								startActivity(phoneIntent);
							}
						}

					}

					@Override
					public void onLeftSwipe(View view, int index) {

						System.out.println("onLeftSwipe line 107 ...:" + index);
					}
				}));

	}
	/**
	 * Menu for a tapped member. Before branching it copies the member's post, post label,
	 * departments and member id into the form state, so the photo, edit and delete paths all act
	 * on that member.
	 */
	private void popUpshowEditDelete() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Edit or Delete");
		builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + types[which]);

				// The stored sublevel must parse as an int. It becomes the post index used by
				// validatePosition and by a later save.
				position= Integer.parseInt( member.getUser_sublevel());
				positionString = member.getUser_sublevel_desc();
				departmentsString = member.getDepartments();

				String member_name = member.getName();
				String member_mobile = member.getMobile();

				memberId = member.getMember_id();

				if (member == null){
					commonFunctions.showError("Error", "\u0d08 \u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d7b\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32. " +
							"\u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d46 \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d21\u0d3f\u0d32\u0d40\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d02. " +
							"\u0d05\u0d21\u0d4d\u0d2e\u0d3f\u0d28\u0d41\u0d2e\u0d3e\u0d2f\u0d3f  \u0d2c\u0d28\u0d4d\u0d27\u0d2a\u0d4d\u0d2a\u0d46\u0d1f\u0d41\u0d15.", StateCouncilExecutiveMembers.this).show();
					return;
				} else if (which == 0) {
					// The upload code in MyProfile reads these statics. The picture is named "m_"
					// plus the member id, for example "m_57" for member 57, and is marked as a
					// member picture.
					MyProfile.profile_pic_name = "m_" + memberId;
					MyProfile.memberId = memberId;
					MyProfile.uploadUrl = Config.URL;
					MyProfile.static_user_type= "M";

					profilePictureSelection();

				}else if (which == 1){
					executive_unit_add_new_member.setVisibility(View.VISIBLE);

					executive_member_position.setText(positionString);
					executive_member_department.setText(departmentsString);
					executive_member_details.setText(member_name +"\n" + member_mobile );

					executive_unit_add_new_member.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
					add_exec_membre_heading.setText("\u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d41\u0d15");

					executive_member_department.setTextColor(getResources().getColor(R.color.green1));
					executive_member_details.setTextColor(getResources().getColor(R.color.green1));
					executive_member_position.setTextColor(getResources().getColor(R.color.green1));
					departmentsSelected.clear();
					// split drops the trailing empty piece, so "A|B|" yields ["A", "B"]. A label
					// missing from this wing's array is skipped, and contains keeps each index
					// only once.
					String[] values_split = departmentsString.split("\\|");
					for (int i = 0; i < values_split.length; i++) {
						System.out.println("value_split [i]: " + values_split[i]);
						for (int j = 0; j < departmentItems.length; j++) {
							if(values_split[i].equals(departmentItems[j]) && ! departmentsSelected.contains(j) ) {
								departmentsSelected.add(j);
								departmentsSelectedChecked[j] = true;
								break;
							}

						}
					}
				} else {
					popUpshowDeleteConform();
				}

				dialog.dismiss();
            }
        });
		builder.show();
	}

	/**
	 * Starts choosing a profile picture for the member named in MyProfile's statics. It first
	 * points MyProfile at this layout's progress views, and it returns at once when storage
	 * permission is not granted. Camera and gallery results come back through onActivityResult.
	 */
	public void profilePictureSelection (){
		MyProfile.progressBar = (ProgressBar) findViewById(R.id.progressBar);
		MyProfile.txtPercentage = (TextView) findViewById(R.id.txtPercentage);
		boolean storagePermissionGranted = commonFunctions.isStoragePermissionGranted(StateCouncilExecutiveMembers.this,getApplicationContext());
		if(!storagePermissionGranted) {
			System.out.println("No permission for WRITE_EXTERNAL_STORAGE " );
			return;
		}
		final CharSequence[] items = { "Take Photo", "Choose from Library",
				"Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(StateCouncilExecutiveMembers.this);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals("Take Photo")) {


					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
					values.put(MediaStore.Images.Media.DESCRIPTION,"Image captured by camera");
					System.out.println("Take Photo values:"+values);

					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes to the file URI supplied by MyProfile.
					imageUri = MyProfile.getOutputMediaFileUri(1);

					System.out.println("after getOutputMediaFileUri imageUri:"+imageUri);

					intent.putExtra (MediaStore.EXTRA_OUTPUT, imageUri);
					intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

					List<ResolveInfo> resInfoList =
							getPackageManager()
									.queryIntentActivities(intent,
											PackageManager.MATCH_DEFAULT_ONLY);

					// Every app that can handle the capture intent is given read and write access
					// to the target URI, so whichever camera app runs can save into it.
					for (ResolveInfo resolveInfo : resInfoList) {
						String packageName = resolveInfo.activityInfo.packageName;
						grantUriPermission(packageName, imageUri,
								Intent.FLAG_GRANT_WRITE_URI_PERMISSION
										| Intent.FLAG_GRANT_READ_URI_PERMISSION);
					}
					startActivityForResult(intent, PICK_Camera_IMAGE);
				} else if (items[item].equals("Choose from Library")) {

					try {
						Intent intent = new Intent(
								Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						intent.setType("image/*");
						// The same pick intent is offered as the chooser's initial choice. The
						// reply arrives under PICK_IMAGE.
						Intent chooserIntent = Intent.createChooser(intent, "Select Image");
						chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { intent });

						startActivityForResult(
								chooserIntent,
								PICK_IMAGE);
						if (Build.VERSION.SDK_INT <= 19)
						{
							// SDK 4.4 and below
							Intent intentGetContent = new Intent(Intent.ACTION_PICK,
									android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intentGetContent.setType("image/*");
							intentGetContent.setAction(Intent.ACTION_GET_CONTENT);

						}
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), "Error IN Image Loading",Toast.LENGTH_SHORT).show();
						Toast.makeText(getApplicationContext(), e.getMessage(),Toast.LENGTH_LONG).show();
						Log.e(e.getClass().getName(), e.getMessage(),e);

					}
				} else if (items[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	/**
	 * Handles both picture sources. A gallery image is copied into the profile picture folder,
	 * resized and saved over the copy. A camera image is resized in place. Each path then starts
	 * MyProfile's upload task and reloads the list from the local table. That reload runs right
	 * away and does not wait for the upload.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		selectedImageUri=null;
		if (requestCode == PICK_IMAGE) {
			// Make sure the request was successful
			System.out.println("onActivityResult PICK_IMAGE PICK_IMAGE:"+PICK_IMAGE);
			if (resultCode == RESULT_OK) {

				System.out.println("onActivityResultdata.getData():"+data.getData());
				// MyProfile.getFilePath is tried first. When it yields null, a RealPathUtil method
				// is chosen by platform level: below 11, 11 to 18, and 19 and up.
				String filePath = MyProfile.getFilePath(data);
				System.out.println("Image Path : " + filePath);
				if (filePath == null) {

					if(android.os.Build.VERSION.SDK_INT<11)
						filePath = RealPathUtil.getRealPathFromURI_BelowAPI11(getApplicationContext(), data.getData());

					// SDK >= 11 && SDK < 19
					else if(android.os.Build.VERSION.SDK_INT<19)
						filePath = RealPathUtil.getRealPathFromURI_API11to18(getApplicationContext(), data.getData());


					else
						filePath = RealPathUtil.getRealPathFromURI_API19(getApplicationContext(), data.getData());

				}

				System.out.println("Image Path : " + filePath);
				// Without a readable path there is nothing to copy, so the result is dropped with
				// a message.
				if (filePath == null) {
					Toast.makeText(getApplicationContext(), "Error IN Image Loading",Toast.LENGTH_SHORT).show();
					return;
				}

				File mediaFile = new File(filePath);
				System.out.println("mediaFile : " + mediaFile);


				File photoFileSource = new File(filePath);
				System.out.println("photoFileSource : " + photoFileSource);

				// The destination folder sits under external storage at
				// Config.IMAGE_PROFILE_PIC_DIRECTORY and is created if absent. A creation failure
				// is only logged, and the copy below then reports its own error.
				File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + Config.IMAGE_PROFILE_PIC_DIRECTORY);

				// Create the storage directory if it does not exist
				if (!mediaStorageDir.exists()) {
					if (!mediaStorageDir.mkdirs()) {
						Log.d(TAG, "Oops! Failed create "
								+ Config.IMAGE_PROFILE_PIC_DIRECTORY + " directory");
					}
				}

				// The copy is named "img_" plus the picture name and ".jpg". For example, "m_57"
				// gives img_m_57.jpg.
				File photoFileDestination = new File(mediaStorageDir
						+ File.separator + "/img_" + MyProfile.profile_pic_name + ".jpg");

				try {
					MyProfile.copyFile(photoFileSource, photoFileDestination);
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Error IN Image Loading",Toast.LENGTH_SHORT).show();
					return;
				}

				try {

					// The copy is decoded, scaled to Config.PROFILE_PIC_IMAGE_SIZE and written
					// back as JPEG at quality 100 under the same name. Any failure here is only
					// printed, and the unscaled copy is still uploaded.
					Bitmap bitmap = MyProfile.decodeFile(photoFileDestination);

					bitmap = MyProfile.getResizedBitmap(bitmap, Config.PROFILE_PIC_IMAGE_SIZE);


					photoFileDestination = new File(mediaStorageDir
							+ File.separator + "/img_" + MyProfile.profile_pic_name + ".jpg");
					OutputStream os = new FileOutputStream(photoFileDestination);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
					os.flush();
					os.close();

					bitmap = MyProfile.decodeFile(photoFileDestination);


				}catch (Exception e) {
					e.printStackTrace();
				}


				// The upload task reads this static path.
				MyProfile.filePathUpload = photoFileDestination.toString();

				new MyProfile.UploadFileToServer().execute();


				fetchExecutiveList (mAdapter_district_council,  membersList,
						districtId, wing_selected);



				Toast.makeText(getApplicationContext(),mediaFile.toString(),Toast.LENGTH_SHORT).show();


			}
		}
		// For a camera capture, the file named by MyProfile.profile_pic_img is decoded, scaled and
		// overwritten in place. It is then uploaded under that same path.
		if (requestCode == PICK_Camera_IMAGE) {
			// Make sure the request was successful
			System.out.println("onActivityResult PICK_Camera PICK_Camera_IMAGE:"+PICK_Camera_IMAGE);
			if (resultCode == RESULT_OK) {

				System.out.println("onActivityResult profile_pic_img:"+MyProfile.profile_pic_img);

				MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();

				try {

					Bitmap bitmap = MyProfile.decodeFile(MyProfile.profile_pic_img);

					bitmap = MyProfile.getResizedBitmap(bitmap, Config.PROFILE_PIC_IMAGE_SIZE);


					File photoFileDestination = new File(MyProfile.filePathUpload);
					OutputStream os = new FileOutputStream(photoFileDestination);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
					os.flush();
					os.close();

					bitmap = MyProfile.decodeFile(photoFileDestination);


				}catch (Exception e) {
					e.printStackTrace();
				}

				MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();

				new MyProfile.UploadFileToServer().execute();
				fetchExecutiveList (mAdapter_district_council,  membersList,
						districtId, wing_selected);

			} else if (resultCode == RESULT_CANCELED) {
				// User cancelled the image capture
				Toast.makeText(getApplicationContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(getApplicationContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();

			}
		}
	}


	/**
	 * Reloads a display list in place from the local table. It keeps level-1 executives of the
	 * given district and wing. The passed list is cleared and refilled rather than replaced, so
	 * any adapter holding it stays in step after the notify. If the query throws, the list ends up
	 * empty.
	 */
	private void fetchExecutiveList(AdapterCommon mAdapter_unit, List<UnitExecutiveMember> memberList,final String districtId, final String wing) {


		ArrayList<UnitExecutiveMember> membersList = new ArrayList<UnitExecutiveMember>();
		String my_district_id = "";
		String my_zone_id = "";
		String my_unit_id = "";
		try {

			// These location values are only read for the log lines below.
			my_district_id = my_details.getString("district_id");
			my_zone_id = my_details.getString("zone_id");
			my_unit_id = my_details.getString("unit_id");


		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("fetchExecutiveList");
		System.out.println("district_id : " + my_district_id);
		System.out.println("zone_id : " + my_zone_id);
		System.out.println("unit_id : " + my_unit_id);
		try {

			membersList = dbController.getDistrictExecutivesAsObjFromTable("1", districtId, wing);

			if (membersList.size() <= 0) {
				System.out.println("Member list size is zero : ");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		memberList.clear();
		memberList.addAll(membersList);

		mAdapter_unit.notifyDataSetChanged();

	}


	/**
	 * Generic single-choice dialog. It writes the chosen label into the given text view in green.
	 * When window is "position", it also stores the label and the 1-based post. For example, the
	 * third item sets position 3.
	 */
	private void popUpshow(final String window, final TextView textView,String title,
						   String[] items) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                System.out.println("Selected Item: " + items[which]);

				textView.setText(items[which]);
				textView.setTextColor(getResources().getColor(R.color.green1));

				if (window.equals("position")) {
					positionString = items[which];
					position = which + 1;
				}

                dialog.dismiss();
            }
        });
		builder.show();
	}

	/**
	 * Shows the message stored for error code "023", or a built-in localized text when the table
	 * has none. The dialog cannot be dismissed except by OK, and OK closes this activity.
	 */
	private void popUpDPRError() {
		String errorMessage = dbController.getErrorMessageForErrorCodes("023");

		if(errorMessage.equals("")){
			errorMessage = "\u0d08 \u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d32\u0d46 DPR \u0d38\u0d2c\u0d4d\u200c\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32. \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d32\u0d46 \u0d13\u0d2a\u0d4d\u200c\u0d37\u0d7b \u0d09\u0d2a\u0d2f\u0d4b\u0d17\u0d3f\u0d1a\u0d4d\u0d1a\u0d4d \u0d37\u0d40\u0d31\u0d4d\u0d31\u0d4d \u0d38\u0d2c\u0d4d\u200c\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15. \u0d05\u0d24\u0d3f\u0d28\u0d41 \u0d36\u0d47\u0d37\u0d02 \u0d2e\u0d3e\u0d24\u0d4d\u0d30\u0d2e\u0d47 \u0d2a\u0d4d\u0d30\u0d35\u0d7c\u0d24\u0d4d\u0d24\u0d15 \u0d38\u0d2e\u0d3f\u0d24\u0d3f \u0d05\u0d02\u0d17\u0d19\u0d4d\u0d19\u0d33\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d28\u0d7d\u0d15\u0d3e\u0d7b \u0d15\u0d34\u0d3f\u0d2f\u0d42.";
		}

		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Error");
		alertDialog.setMessage(errorMessage);
		alertDialog.setCancelable(false);
		alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent letsVisitUnit = new Intent(getApplicationContext(), Unitpage.class);
						letsVisitUnit.putExtra("districtId", districtId);
						finish();
					}
				});

		alertDialog.show();
	}

	/**
	 * Delete confirmation. Only the first choice sends the member with the delete flag, and the
	 * other choice just closes.
	 */
	private void popUpshowDeleteConform() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("\u0d21\u0d3f\u0d32\u0d40\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4b?");
		builder.setItems(deleteTypes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                System.out.println("Selected Item: " + deleteTypes[which]);
				if (which == 0) {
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
	 * Multi-choice department dialog. The checked flags are rebuilt from departmentsSelected, and
	 * each toggle updates that list at once. Done turns the selection into departmentsString.
	 * Cancel rebuilds the selection from the last confirmed departmentsString, which undoes
	 * toggles made in this session. Only these two buttons close it.
	 */
	private void popUpshowCheckboxes() {
		// The array is reallocated to the active list's length on every showing. Its size must
		// equal departmentItems.length for setMultiChoiceItems.
		departmentsSelectedChecked = new boolean[departmentItems.length];

		for (int i = 0; i < departmentsSelectedChecked.length; i++) {
			departmentsSelectedChecked[i] = false;
		}
		System.out.println("popUpshowCheckboxes departmentsSelected :" + departmentsSelected);

		if(departmentsSelected.size() > 0) {
			for (int i = 0; i < departmentsSelected.size(); i++) {
				departmentsSelectedChecked[Integer.parseInt(departmentsSelected.get(i).toString())] = true;
			}

		}


		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("\u0d35\u0d15\u0d41\u0d2a\u0d4d\u0d2a\u0d4d \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");
		builder.setCancelable(false);
		builder.setMultiChoiceItems(departmentItems, departmentsSelectedChecked, new DialogInterface.OnMultiChoiceClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int selectedItemId, boolean isSelected) {
				System.out.println("selectedItemId:"+selectedItemId);
				System.out.println("isSelected isSelected:"+isSelected);

				if(isSelected){
					if(! departmentsSelected.contains(selectedItemId)){
						departmentsSelected.add(selectedItemId);
						departmentsSelectedChecked[selectedItemId] = true;
					}
				}
				else if(departmentsSelected.contains(selectedItemId)){
					System.out.println("departmentsSelected :" + departmentsSelected);
					// indexOf gives the position of the boxed value, and remove then takes that
					// position. Calling remove with selectedItemId directly would remove by
					// position and hit the wrong entry.
					departmentsSelected.remove(departmentsSelected.indexOf(selectedItemId));
					departmentsSelectedChecked[selectedItemId] = false;
				}
			}
		})
				// Set the action buttons
				.setPositiveButton("Done!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						System.out.println("departmentsSelected :" + departmentsSelected);
						// Labels are joined in selection order, each followed by "|". For example,
						// ticking index 2 and then index 0 gives "label2|label0|".
						// popUpshowEditDelete and the Cancel path parse this same format.
						departmentsString="";
						for(int i=0; i<departmentsSelected.size();i++){
							System.out.println("departmentsSelected.indexOf "  + i +": " + departmentsSelected.get(i));
							departmentsString += departmentItems[Integer.parseInt(departmentsSelected.get(i).toString())]+"|" ;
						}

						executive_member_department.setText(departmentsString);
						executive_member_department.setTextColor(getResources().getColor(R.color.green1));
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						System.out.println("departmentsString: " + departmentsString);
						// Restores the last confirmed state. Every label in departmentsString is
						// mapped back to its index, in the same way as the edit path.
						departmentsSelected.clear();
						String[] values_split = departmentsString.split("\\|");
						for (int i = 0; i < values_split.length; i++) {
							System.out.println("value_split [i]: " + values_split[i]);
							for (int j = 0; j < departmentItems.length; j++) {
								if(values_split[i].equals(departmentItems[j]) && ! departmentsSelected.contains(j) ) {
									departmentsSelected.add(j);
									departmentsSelectedChecked[j] = true;
									break;
								}

							}
						}
					}
				});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Member picker for the wing and district. It publishes the filter values in Config, loads
	 * level-1 councillors from the local database and shows them with a text filter. A chosen row
	 * becomes the form's member.
	 */
	private void showMemberListDialog () {


		Config.wing_for_list  = wing_selected;
		Config.district_id_for_list = districtId;
		Config.user_level_for_list = "1";

		listDialog = new Dialog(this);
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialoglayout = inflater.inflate(R.layout.custom_layout, null, true);
		member_details = (EditText) dialoglayout.findViewById(R.id.member_details);

		member_details.addTextChangedListener(filterTextWatcher);
		list = (ListView)dialoglayout.findViewById(R.id.listview);


		memberList = new ArrayList<UnitExecutiveMember>();
		try {
			// The loaded list is also stored in Config, because the click handler reads the chosen
			// row from there.
			memberList = dbController.getDistrictStateCouncilorsListForWing("1",
					"", Config.wing_for_list, Config.district_id_for_list,"");
			Config.dataList_for_list_exec_mem = memberList;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		adapter = new ExecutiveMemberListSearchAdapter (this,
				R.layout.member_searcher,
				memberList, "district_exec");
		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long id) {
				System.out.println("OnItemClickListener position:"+position);
				System.out.println("OnItemClickListener id:"+id);

				// The row is looked up by position in Config.dataList_for_list_exec_mem, not in
				// the adapter. The two must list the same rows in the same order, filtering
				// included.
				member = Config.dataList_for_list_exec_mem.get(position);

				executive_member_details.setText(member.getName()+" (" + member.getMobile()+") \n" + member.getZoneName() +   " ");

				memberId = member.getMember_id();
				// The picked person's executive row id is kept, so a save updates that row and the
				// validations skip it.
				exec_member_id = member.getId();
				System.out.println("exec_member_id :" + exec_member_id);

				executive_member_details.setTextColor(getResources().getColor(R.color.green1));

				listDialog.dismiss();
			}

		});
		listDialog.setContentView(dialoglayout);
		listDialog.setCancelable(true);
		listDialog.show();
	}


	/**
	 * Each change of the search text is passed to the picker adapter's filter. The adapter is
	 * assigned in showMemberListDialog before the dialog appears, so it exists by the time anyone
	 * types.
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

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
		System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);
	}

	/**
	 * Builds the one-row payload for the executive_members table and sends it. Identity, contact
	 * and location fields come from member, so a member must be chosen first. A delete ("Y") is
	 * sent as sublevel 7 with a fixed label and empty designation and departments, while delFlag
	 * stays "N". A save sends the chosen post and department text.
	 */
	private void saveExecutiveDetails(String deleteStatus) throws JSONException {
		System.out.println("saveExecutiveDetails memberId: " + member.getId());
		System.out.println("districtId: " + districtId);
		System.out.println("exec_member_id: " + exec_member_id);
		JSONObject memberData = new JSONObject();
		// The row id decides which executive record the server changes. "0" is the new-entry value
		// set when the add form opens.
		memberData.put("id", exec_member_id);

		if (deleteStatus.equals("Y")){
			memberData.put("user_sublevel", "7");
			memberData.put("user_sublevel_desc", "\u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c");
			memberData.put("designation", "");
			memberData.put("departments", "");
		} else {
			memberData.put("user_sublevel", position);
			memberData.put("user_sublevel_desc", positionString);
			memberData.put("designation", positionString);
			memberData.put("departments", departmentsString);
		}
		memberData.put("user_level", member.getUser_level());

		memberData.put("district_id", member.getDistrict_id());
		memberData.put("zone_id", member.getZone_id());
		memberData.put("unit_id", member.getUnit_id());
		memberData.put("member_id", member.getMember_id());

		memberData.put("country_code", member.getCountry_code());
		memberData.put("mobile", member.getMobile());

		memberData.put("name", member.getName());
		// The member's name is sent for both the name and name_mal fields.
		memberData.put("name_mal", member.getName());
		memberData.put("srlNo", "0");

		memberData.put("modified_at", "sdfsdf");
		memberData.put("created_at", "sdfsdf");
		memberData.put("verified", "N");
		memberData.put("delFlag", "N");
		memberData.put("syncStatus", "Y");

		memberData.put("wing", member.getWing());
		memberData.put("wing_desc", member.getWing_desc());
		memberData.put("added_by", userId);
		memberData.put("pk_offset", "0");
		sendDistrictExecutiveDetailsToServer(deleteStatus, memberData);
	}
	ProgressDialog progressDialog;

	/**
	 * Posts the row to updateExecutiveMembers.php under the base URL stored in the local
	 * parameters table. On success "1" it stores the returned rows, reloads the list, clears and
	 * hides the form, and resets exec_member_id to "0". On another result it shows the stored
	 * message for the returned error code.
	 */
	private void sendDistrictExecutiveDetailsToServer(String deleteStatus, JSONObject memberData1) throws JSONException {
		System.out.println("sendDistrictExecutiveDetailsToServer delFlag: " + deleteStatus);
		myCommand = new MyCommand(this);

		// prepare for a progress bar dialog
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("Uploading Data");
		progressDialog.setMessage("In Progress...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMax(100);
		progressDialog.setProgress(0);
		progressDialog.show();

		url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
		url+="updateExecutiveMembers.php";

		System.out.println("sendDistrictExecutiveDetailsToServer url:" + url);

		// The payload is a JSON array holding one object. That object carries sender, mobile,
		// table name and app version, with the row array under lastRowInserted.
		tableRowData = new JSONArray();
		tableRowData.put(memberData1);

		JSONObject tableDetails = new JSONObject();
		tableDetails.put("added_by", userId);
		tableDetails.put("mobile", mobile);
		tableDetails.put("table", "executive_members");
		tableDetails.put("app_version", app_version_value);
		tableDetails.put("lastRowInserted",tableRowData);
		// userData is a field that getParams reads when the request body is built.
		// getTableDataFromServer assigns the same field.
		userData = new JSONArray();
		userData.put(tableDetails);

		StringRequest strReq = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				System.out.println("sendDistrictExecutiveDetailsToServer response from API:"+response);
				JSONObject obj = null;

				String success = "";

				try {
					obj = new JSONObject(response);
					int total = obj.length();
					System.out.println("total:"+ total);
					if(obj.length() <= 0) {
						return;
					}
				} catch (JSONException e2) {
					e2.printStackTrace();
					progressDialog.dismiss();
					Toast.makeText(getApplicationContext(), "Error in saving data", Toast.LENGTH_LONG).show();
					return;
				}

				try {
					JSONArray jsonArray1 = obj.getJSONArray("success");

					String id = "";

					// The reply must hold a "success" array whose first object has success,
					// errorCode and id. A missing key throws JSONException, which the catch below
					// reports.
					JSONObject jsonObject = jsonArray1.getJSONObject(0);
					// A missing key in the reply throws and falls into the catch at the end, which
					// closes the dialog and reports a save error.
					success = jsonObject.getString("success");
					String errorCode = jsonObject.getString("errorCode");
					id = jsonObject.getString("id");
					System.out.println("success: " + success);
					if (success.equals("1")) {
						Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u200c\u0d24\u0d41.", Toast.LENGTH_LONG).show();

						dbController = new DBController(getApplicationContext());
						// The server's copy of the saved rows replaces local data, so the reloaded
						// list shows what the server kept.
						JSONArray users_data_uploaded = obj.getJSONArray ("executive_members");
						if(users_data_uploaded.length() > 0){
							System.out.println("json: jsonArrayExecMembers:" + users_data_uploaded);
							dbController.insertExecutiveDataFromServer("executive_members", users_data_uploaded);

							exec_member_id = id;
						}
						progressDialog.dismiss();
						fetchExecutiveList (mAdapter_district_council,  membersList,
								districtId, wing_selected);

						executive_member_department.setText("");
						executive_member_details.setText("");
						executive_member_position.setText("");

						executive_unit_add_new_member.setVisibility(View.GONE);

						exec_member_id = "0";

					} else {

						System.out.println("Not Verified");

						String errorMessage = dbController.getErrorMessageForErrorCodes(errorCode);
						// For code "021", the stored message is prefixed with the chosen post
						// label.
						if(errorCode.equals("021")){
							errorMessage= positionString + " " + errorMessage;
						}
						Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
						progressDialog.dismiss();
					}
					System.out.println("after OTP ******************************************* 490*********** ");
				} catch (JSONException e1) {
					// an incomplete response closes the dialog and shows a message
					progressDialog.dismiss();
					Toast.makeText(getApplicationContext(), "Error in saving data", Toast.LENGTH_LONG).show();
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.dismiss();
				System.out.println("in login line 538..in if..error:"+error);
				NetworkResponse networkResponse = error.networkResponse;
				if (error instanceof ServerError && networkResponse != null) {
					try {
						String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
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

				Toast.makeText(getApplicationContext(),
						"\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(7)"
						, Toast.LENGTH_LONG).show();

			}

		}) {

			/**
			 * Passing the request parameters
			 * */
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();

				System.out.println("sendDistrictExecutiveDetailsToServer userData:"+userData.toString());
				params.put("userData", userData.toString());
				return params;
			}
		};

		// 5000 × 100 = 500,000 ms, a 500-second socket timeout, with Volley's default retry count
		// and backoff.
		int socketTimeout = 5000 * 100; // 500 seconds
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		strReq.setRetryPolicy(policy);
		myCommand.add(strReq);
		myCommand.execute();

	}

	/**
	 * Downloads level-1 executive rows. An empty tableName sends the local last-update time so
	 * only newer rows come back, and "FULL" sends none. On success "1" it shows the server's
	 * status text, stores any rows locally and reloads the list.
	 */
	private void getTableDataFromServer(String tableName) throws JSONException {



		// This local shadows the userId field. Requests carry the row's "id" value, while the save
		// request sends the field read from "userId".
		String userId = my_details.getString("id");


		String lastModTimeUnitExec = "";

		if(!tableName.equals("FULL")) {
			lastModTimeUnitExec = dbController.getLastTableUpdatedTime("executive_members");
		}
		System.out.println("userId: " + userId);
		System.out.println("lastModTimeUnitExec: " + lastModTimeUnitExec);
		myCommand = new MyCommand(this);


		// prepare for a progress bar dialog
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
		progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Unlike the save dialog, this one cannot be cancelled, so the screen waits for the reply
		// or the timeout.
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMax(100);
		progressDialog.setProgress(0);
		progressDialog.show();

		url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
		url+="getDistrictStateExecutiveTableData.php";

		JSONObject tableDetails = new JSONObject();
		tableDetails.put("userId", userId);
		tableDetails.put("mobile", mobile);
		// districtId and limit are sent empty, so the district filter is applied later in the
		// local query in fetchExecutiveList.
		tableDetails.put("districtId", "");
		tableDetails.put("limit", "");
		tableDetails.put("user_level", "1");
		tableDetails.put("app_version", app_version_value);
		tableDetails.put("lastModTimeUnitExec", lastModTimeUnitExec);
		userData = new JSONArray();
		userData.put(tableDetails);

			StringRequest strReq = new StringRequest(Request.Method.POST,
					url, new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {

					System.out.println("getTableDataFromServer response: " + response);
					JSONObject obj = null;

					String success = "";
					String successMessage = "";


					try {
						obj = new JSONObject(response);
						int total = 1;
						System.out.println("total:" + total);
						 System.out.println("oneObject:"+obj);
					} catch (JSONException e2) {
						e2.printStackTrace();
						mSwipeRefreshLayout.setRefreshing(false);
						progressDialog.dismiss();
						return;
					}

					try {
						JSONArray jsonArray1 = obj.getJSONArray("success");
						JSONObject jsonObject = jsonArray1.getJSONObject(0);
						success = jsonObject.getString("success");
						System.out.println("success: " + success);
						DBController dbController = new DBController(getApplicationContext());

						if (success.equals("1")) {
							System.out.println("Success Loading");

							successMessage = jsonObject.getString("status_desc");
							executive_list_status.setText(successMessage);

							executive_list_status.setTextColor(getResources().getColor(R.color.green1));

							JSONArray jsonArrayUnitExec = obj.getJSONArray("executive_members");
							// The list is reloaded only when rows arrived. An empty array leaves
							// the current display as it is.
							if (jsonArrayUnitExec.length() > 0){
								System.out.println("json: jsonArrayUnitExec:" + jsonArrayUnitExec);
								dbController.insertExecutiveDataFromServer("executive_members", jsonArrayUnitExec);
								fetchExecutiveList (mAdapter_district_council,  membersList,
										districtId, wing_selected);
							}

							mSwipeRefreshLayout.setRefreshing(false);
							progressDialog.dismiss();
							System.out.println("After Loading download_progress_bar");
						} else {
							System.out.println("Not Loaded");
							Toast.makeText(getApplicationContext(), "\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d12\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d05\u0d2a\u0d4d\u0d21\u0d47\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d28\u0d3f\u0d32\u0d4d\u0d32", Toast.LENGTH_LONG).show();
							mSwipeRefreshLayout.setRefreshing(false);

						}
						System.out.println("after Data insertTableDataFromServer *************** ");
					} catch (JSONException e1) {
						// an incomplete response is ignored
					}

					// This runs after both the success and the failure branch, and after a missing
					// key is ignored, so the dialog always closes once a JSON reply is handled.
					progressDialog.dismiss();

				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					progressDialog.dismiss();
					System.out.println("in login line 538..in if..error:"+error);
					NetworkResponse networkResponse = error.networkResponse;
					if (error instanceof ServerError && networkResponse != null) {
						try {
							String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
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

					Toast.makeText(getApplicationContext(),
							"\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)"
							, Toast.LENGTH_LONG).show();
					mSwipeRefreshLayout.setRefreshing(false);

				}

			}) {

				/**
				 * Passing the request parameters
				 * */
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();

					System.out.println("getTableDataFromServer tableDet:"+userData.toString());
					params.put("userData", userData.toString());
					return params;
				}
			};

			// Same 500-second timeout and default retries as the save request.
			int socketTimeout = 5000 * 100; // 500 seconds
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			strReq.setRetryPolicy(policy);
			myCommand.add(strReq);
			myCommand.execute();



	}
	private static final String TAG1 = "CityList";
	
	/**
	 * No menu is inflated, so the action bar shows only the up arrow.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {


		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onBackPressed() {

		Intent letsRegister = new Intent(this, PrimaryListPage.class);

		finish();
	}

	/**
	 * Swaps the given fragment into frame_container and adds the change to the back stack, so Back
	 * undoes the swap.
	 */
	private void loadFragment(Fragment fragment) {
		// replacing the fragment
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		transaction.replace(R.id.frame_container, fragment);
		transaction.addToBackStack(null);

		transaction.commit();
	}
}
