/*
 * Manages the council members of one zone at one level: it lists them from the local SQLite table
 * "executive_members", lets permitted users add, edit, delete, call or photograph a member, and
 * sends each change to the server. onCreate reads the intent extras and the signed-in user's
 * "my_details" row, then loadFields builds the views and fills the list from the local table.
 * Adding a member follows popUpWings, then showMemberListDialog, then the save click, which calls
 * validateCouncilers and then saveExecutiveDetails and sendZonalExecutiveDetailsToServer. A tapped
 * row opens popUpshowEditDelete, which leads to the delete confirmation, the dialer or
 * profilePictureSelection and onActivityResult. The fields councilar_wing, memberId, member and
 * exec_member_id carry the current selection between these dialogs and the save, and a successful
 * save clears them.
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
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.zenretia.bottomtab.MyProfile;
import com.zenretia.bottomtab.PrimaryListPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single screen that also acts as the swipe container's refresh listener, because onCreate
 * registers this activity with setOnRefreshListener.
 */
public class ExecutiveMembersZoneCouncil extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Log tag used when creating the profile-picture directory fails in onActivityResult.
     */
    private static final String TAG = ExecutiveMembersZoneCouncil.class.getSimpleName();
    private static final String TAG1 = "CityList";


    public ListView list;
    TextView executive_zone_name;
    TextView executive_zone_name_text;

    TextView zonal_admin_name_recieved;
    /**
     * Council level code. "2" selects the district quota checks and district designation, and "1"
     * selects the state ones. onCreate overwrites it with the "level_selected" extra whenever the
     * intent has extras.
     */
    String level_selected = "2";
    TextView pres_student, pres_women, pres_youth;
    Animation animSlideDown, animSlideUp;
    AutoCompleteTextView pres_off_students, pres_off_wisdom, pres_off_women, pres_off_youth;
    EditText election_date, election_time, election_place;

    TextView executive_member_position, executive_member_department;

    TextView send_time;
    LinearLayout presiding_officers_edit;
    TextView no_members_error;
    int year;
    int month;
    int day;
    DatePickerDialog dialog;

    private ActionBar toolbar;

    private AdapterCommon mAdapter_executive_unit;
    private List<UnitExecutiveMember> membersList;
    private RecyclerView recycler_view_executive_unit;

    Dialog listDialog;


    JSONArray wordList;

    private LinearLayout bar_explode_1;

    RelativeLayout election_details_1, election_details_2;
    LinearLayout councilar_save_lin;

    TextView textview;
    CheckBox chkSign;
    /**
     * Default ids that apply only when the intent has no extras. zoneId feeds every local query
     * and server request here, and unitId is only printed.
     */
    String unitId = "332";
    String zoneId = "119";
    String formGenerate = "Y";
    String id = "";

    LinearLayout linear_add_executive, linear_add_councilar;
    LinearLayout linear_submit_executive;


    LinearLayout.LayoutParams layoutparamsText;
    LinearLayout.LayoutParams layoutparams;
    LinearLayout.LayoutParams layoutparamsLinear;


    /**
     * Wing code of the councillor being added or edited: "" means none chosen yet. popUpWings sets
     * "1" to "3", and popUpshowEditDelete copies the wing of the tapped row. The member list and
     * the save both refuse to run while it is empty.
     */
    String councilar_wing = "";
    TextView councilar_wing_details, councilar_details, add_councillor_heading, councilar_list_heading;
    ImageView image_councilar_wing_details, image_councilar_list, image_add_executive, image_executive_save, image_executive_department;
    /**
     * Member id of the chosen person, with "" meaning none. The save click checks it, and
     * popUpshowEditDelete also uses it to look up member.
     */
    String memberId = "";
    CardView council_add_new_member;
    DBController dbController;
    /**
     * The Member whose fields saveExecutiveDetails puts in the payload. It is set from the search
     * dialog or from the tapped row, and nulled whenever the selection is cleared.
     */
    Member member;
    /**
     * Row id in "executive_members" of the entry being edited, or "0" for a new one. It is sent as
     * "id" in the save payload and passed to the quota count queries. Tapping a list row sets it,
     * and the add toggle and a successful save reset it to "0".
     */
    String exec_member_id = "0";
    String toolbarTittle = "Wisdom Guide";
    /**
     * The signed-in user's local row. onCreate must load it before loadFields, because the adapter
     * is built with it and fetchExecutiveList reads its ids.
     */
    JSONObject my_details = null;
    JSONObject memberData = null;
    /**
     * onCreate sets these to fallback values such as "0" or "" first, so they are non-null even
     * when "my_details" has no row. user_level later decides which controls are shown.
     */
    String userId, legal_flag, mobile, district_id, zone_id, unit_id, user_level, user_sublevel, wing;
    ProgressDialog progressDialog;
    SwipeRefreshLayout mSwipeRefreshLayout;
    MyCommand myCommand;
    String url;
    CommonFunctions commonFunctions;
    /**
     * onCreate replaces this with the installed package's versionName. It is sent as "app_version"
     * in both server requests.
     */
    String app_version_value = "0.8.3";
    String errorCode = "";

    String state_council = "";
    String status = "";
    String status_desc = "";
    /**
     * "N" makes saveExecutiveDetails refuse to save or delete. It comes from the intent, and
     * getTableDataFromServer replaces it with the server's value after a successful download.
     */
    String update_permission = "";

    /**
     * Parsed forms of the district and state council JSON texts that came through the intent,
     * rebuilt on every validateCouncilers call.
     */
    JSONObject district_councilObj = null;
    JSONObject state_councilObj = null;
    /**
     * Per-wing maximums read from the council JSON, kept as strings and parsed with
     * Integer.parseInt at comparison time, so they must be decimal integers.
     */
    String district_council_max_wisdom_count = "0";
    String district_council_max_youth_count = "0";
    String district_council_max_students_count = "0";

    /**
     * Per-wing counts already stored locally for this zone, from getTotalExecMembersAddedForZone.
     * The first argument is the wing code, with "1" for wisdom, "2" for youth and "3" for
     * students. The third argument is the level, with "2" for the district counts.
     */
    String district_council_wisdom_added = "0";
    String district_council_youth_added = "0";
    String district_council_students_added = "0";

    String state_council_max_wisdom_count = "0";
    String state_council_max_youth_count = "0";
    String state_council_max_students_count = "0";


    /**
     * State-level counterparts of the added counts, queried with level argument "1".
     */
    String state_council_wisdom_added = "0";
    String state_council_youth_added = "0";
    String state_council_students_added = "0";

    /**
     * Raw JSON text from the "district_councilObj" extra. validateCouncilers parses it on each
     * save, together with state_council.
     */
    String district_council;

    /**
     * Labels for the wing picker. The item at index i becomes wing code i + 1, so their order must
     * match the codes used by validateCouncilers and getWingDescription.
     */
    final   String[] wings = {
            "\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02 \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02",
            "\u0d2f\u0d42\u0d24\u0d4d\u0d24\u0d4d \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02",
            "\u0d35\u0d3f\u0d26\u0d4d\u0d2f\u0d3e\u0d7c\u0d24\u0d4d\u0d25\u0d3f \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02"
    };

    /**
     * Binds the views, fills the list and attaches the click handlers. It reads dbController,
     * commonFunctions, my_details and user_level, so onCreate calls it only after setting all of
     * them.
     */
    private void loadFields() {
        executive_zone_name = findViewById(R.id.executive_zone_name);
        councilar_wing_details = findViewById(R.id.councilar_wing_details);
        councilar_details = findViewById(R.id.councilar_details);
        add_councillor_heading = findViewById(R.id.add_councillor_heading);
        councilar_list_heading = findViewById(R.id.councilar_list_heading);
        no_members_error = findViewById(R.id.no_members_error);

        image_councilar_wing_details = findViewById(R.id.image_councilar_wing);
        image_councilar_list = findViewById(R.id.image_councilar_list);
        councilar_save_lin = findViewById(R.id.councilar_save_lin);
        linear_add_councilar = findViewById(R.id.linear_add_councilar);
        council_add_new_member = findViewById(R.id.council_add_new_member);
        // The add or edit form stays hidden until the add toggle or the Edit action opens it.
        council_add_new_member.setVisibility(View.GONE);

        recycler_view_executive_unit = (RecyclerView) findViewById(R.id.recycler_view_executive_unit);
        membersList = new ArrayList<>();
        mAdapter_executive_unit = new AdapterCommon(getApplicationContext(), my_details, "4", "council_zone");
        // The adapter keeps this same list object. fetchExecutiveList clears and refills it in
        // place, then notifies the adapter, so the adapter never needs to be replaced.
        mAdapter_executive_unit.setUnitExecutiveMembers(membersList);

        // The recycler view is configured before the first fetch, so the first
        // notifyDataSetChanged reaches an attached adapter.
        loadZonalExecutiveList(mAdapter_executive_unit, recycler_view_executive_unit, membersList);
        fetchExecutiveList(mAdapter_executive_unit, membersList, zoneId, level_selected);

        // sqlEscapeString quotes the zone id before it is joined into the where clause used to
        // look up the zone's name.
        executive_zone_name.setText(dbController.getTableDataSingleField("zones", "name", " id = " + DatabaseUtils.sqlEscapeString(String.valueOf(zoneId))));

        // The heading combines fixed text with the level description from commonFunctions, so it
        // follows level_selected.
        councilar_list_heading.setText("\u0d08 \u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d24\u0d4d\u0d24\u0d3f\u0d32\u0d46 " + commonFunctions.getLevelDescription(level_selected) + " \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c");

        // Toggles the add form. Opening it resets the labels and clears the wing, member and
        // exec_member_id, so a row that was just tapped is not saved over. Closing it clears only
        // memberId and member.
        linear_add_councilar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (council_add_new_member.getVisibility() == View.VISIBLE) {
                    council_add_new_member.setVisibility(View.GONE);
                    memberId = "";
                    member = null;
                } else {
                    add_councillor_heading.setText("\u0d2a\u0d41\u0d24\u0d3f\u0d2f \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d31\u0d46 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d15");
                    council_add_new_member.setVisibility(View.VISIBLE);
                    council_add_new_member.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
                    councilar_wing_details.setText("\u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d31\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02");
                    councilar_details.setText("\u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d46 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d7b \u0d07\u0d1f\u0d24\u0d41 \u0d35\u0d36\u0d24\u0d4d\u0d24\u0d41 \u0d15\u0d3e\u0d23\u0d41\u0d28\u0d4d\u0d28 \u0d10\u0d15\u0d4d\u0d15\u0d23\u0d3f\u0d7d \u0d15\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");
                    councilar_wing_details.setTextColor(getResources().getColor(R.color.red));
                    councilar_details.setTextColor(getResources().getColor(R.color.red));
                    memberId = "";
                    councilar_wing = "";
                    // Back to "0" so the next save is sent as a new entry and not with the id of a
                    // previously tapped row.
                    exec_member_id= "0";
                    member = null;
                }
            }
        });

        image_councilar_wing_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpWings();
            }
        });


        // The search list is filtered by wing, so a wing has to be chosen first. Otherwise a toast
        // asks for it and no dialog opens.
        image_councilar_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(councilar_wing.equals("")){
                    Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                }else{
                    showMemberListDialog();
                }
            }
        });

        // Checks run in order: wing, then member, then the quota check. Only when all three pass
        // does saveExecutiveDetails run, with delFlag "N". The delete confirmation is the only
        // caller that passes "Y".
        councilar_save_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("onClick Save ");
                System.out.println("memberId: "+memberId);
                System.out.println("councilar_wing: "+councilar_wing);
                if(councilar_wing.equals("")){
                    Toast.makeText(getApplicationContext(), "\u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d\u0d31\u0d46 \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                }else if(memberId.equals("")){
                    Toast.makeText(getApplicationContext(), "\u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d46 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15.", Toast.LENGTH_LONG).show();
                }else{
                    if (validateCouncilers(district_council, state_council, councilar_wing, exec_member_id)) {
                        try {
                            saveExecutiveDetails("N");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                }
        });
        // Only user levels "2" and "3" get the add toggle and the save button. Every other level,
        // including the "0" fallback, sees a read-only list.
        if (!user_level.equals("2") && !user_level.equals("3")) {
            councilar_save_lin.setVisibility(View.GONE);
            linear_add_councilar.setVisibility(View.GONE);

        }

    }



    /**
     * Returns false and shows a toast when the chosen wing has already reached its maximum at the
     * selected level. Example: level "2", wing "2", a youth maximum of "5" and 5 rows already
     * added gives 5 <= 5, so the save is blocked; with 4 rows it returns true. Levels other than
     * "1" and "2" always pass. If the district text throws a JSONException on the first call,
     * nothing is assigned, every count is still "0", and 0 <= 0 rejects all three wings.
     */
    public boolean validateCouncilers(String district_council_result, String state_council_result, String wing, String exec_member_id) {

        try {
            district_councilObj = new JSONObject(district_council_result);
            state_councilObj = new JSONObject(state_council_result);
            district_council_max_wisdom_count = district_councilObj.getString("district_council_max_wisdom_count");
            district_council_max_youth_count = district_councilObj.getString("district_council_max_youth_count");
            district_council_max_students_count = district_councilObj.getString("district_council_max_students_count");
            // The exec_member_id argument is forwarded to each count query along with the wing
            // code, zone and level.
            district_council_wisdom_added = dbController.getTotalExecMembersAddedForZone("1", zoneId, "2", exec_member_id);
            district_council_youth_added = dbController.getTotalExecMembersAddedForZone("2", zoneId, "2", exec_member_id);
            district_council_students_added = dbController.getTotalExecMembersAddedForZone("3", zoneId, "2", exec_member_id);

            state_council_max_wisdom_count = state_councilObj.getString("state_council_max_wisdom_count");
            state_council_max_youth_count = state_councilObj.getString("state_council_max_youth_count");
            state_council_max_students_count = state_councilObj.getString("state_council_max_students_count");
            state_council_wisdom_added = dbController.getTotalExecMembersAddedForZone("1", zoneId, "1", exec_member_id);
            state_council_youth_added = dbController.getTotalExecMembersAddedForZone("2", zoneId, "1", exec_member_id);
            state_council_students_added = dbController.getTotalExecMembersAddedForZone("3", zoneId, "1", exec_member_id);
            state_council_students_added = dbController.getTotalExecMembersAddedForZone("3", zoneId, "1", exec_member_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The wing test comes after the count comparison in each condition, so all three maximums
        // are parsed even when only one wing is relevant.
        if(level_selected.equals("2")){
            if (Integer.parseInt(district_council_max_wisdom_count) <= Integer.parseInt(district_council_wisdom_added) && wing.equals("1")) {
                Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02 \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d " + district_council_max_wisdom_count + " \u0d7d \u0d15\u0d42\u0d1f\u0d41\u0d24\u0d7d \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d7c \u0d2a\u0d3e\u0d1f\u0d3f\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();
                return false;
            } else if (Integer.parseInt(district_council_max_youth_count) <= Integer.parseInt(district_council_youth_added) && wing.equals("2")) {
                Toast.makeText(getApplicationContext(), "\u0d2f\u0d42\u0d24\u0d4d\u0d24\u0d4d \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d " + district_council_max_youth_count + " \u0d7d \u0d15\u0d42\u0d1f\u0d41\u0d24\u0d7d \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d7c \u0d2a\u0d3e\u0d1f\u0d3f\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();
                return false;
            } else if (Integer.parseInt(district_council_max_students_count) <= Integer.parseInt(district_council_students_added) && wing.equals("3")) {
                Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d26\u0d4d\u0d2f\u0d3e\u0d7c\u0d24\u0d4d\u0d25\u0d3f \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d " + district_council_max_students_count + " \u0d7d \u0d15\u0d42\u0d1f\u0d41\u0d24\u0d7d \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d7c \u0d2a\u0d3e\u0d1f\u0d3f\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        if(level_selected.equals("1")) {
            if (Integer.parseInt(state_council_max_wisdom_count) <= Integer.parseInt(state_council_wisdom_added) && wing.equals("1")) {
                Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d38\u0d4d\u200c\u0d21\u0d02 \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d " + state_council_max_wisdom_count + " \u0d7d \u0d15\u0d42\u0d1f\u0d41\u0d24\u0d7d \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d7c \u0d2a\u0d3e\u0d1f\u0d3f\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();
                return false;
            } else if (Integer.parseInt(state_council_max_youth_count) <= Integer.parseInt(state_council_youth_added) && wing.equals("2")) {
                Toast.makeText(getApplicationContext(), "\u0d2f\u0d42\u0d24\u0d4d\u0d24\u0d4d \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d " + state_council_max_youth_count + " \u0d7d \u0d15\u0d42\u0d1f\u0d41\u0d24\u0d7d \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d7c \u0d2a\u0d3e\u0d1f\u0d3f\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();
                return false;
            } else if (Integer.parseInt(state_council_max_students_count) <= Integer.parseInt(state_council_students_added) && wing.equals("3")) {
                Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d26\u0d4d\u0d2f\u0d3e\u0d7c\u0d24\u0d4d\u0d25\u0d3f \u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d28\u0d4d " + state_council_max_students_count + " \u0d7d \u0d15\u0d42\u0d1f\u0d41\u0d24\u0d7d \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c\u0d2e\u0d3e\u0d7c \u0d2a\u0d3e\u0d1f\u0d3f\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }


    /**
     * Shows the three wing labels. A pick stores the wing code and turns the label green. It also
     * clears any chosen member, because a member picked for another wing no longer applies.
     */
    private void popUpWings() {

        System.out.println("popUpWings");

        AlertDialog.Builder builder = new AlertDialog.Builder(ExecutiveMembersZoneCouncil.this);
        builder.setTitle("\u0d35\u0d3f\u0d2d\u0d3e\u0d17\u0d02 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");

        // add a list
        builder.setItems(wings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos) {


                System.out.println("Selected wing: " + wings[pos]);
                // The code is the position plus one: the third label, at position 2, stores "3".
                councilar_wing = String.valueOf(pos + 1);
                councilar_wing_details.setText(commonFunctions.getWingDescription(pos + 1));
                councilar_wing_details.setTextColor(getResources().getColor(R.color.green1));
                councilar_details.setText("\u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d46 \u0d38\u0d46\u0d32\u0d15\u0d4d\u0d1f\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d7b \u0d07\u0d1f\u0d24\u0d41 \u0d35\u0d36\u0d24\u0d4d\u0d24\u0d41 \u0d15\u0d3e\u0d23\u0d41\u0d28\u0d4d\u0d28 \u0d10\u0d15\u0d4d\u0d15\u0d23\u0d3f\u0d7d \u0d15\u0d4d\u0d32\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d15");
                councilar_details.setTextColor(getResources().getColor(R.color.red));
                memberId = "";
                member = null;

                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Sets up the recycler view and its touch handling. The members argument is the same list the
     * adapter shows, so a touch position indexes directly into the row it reports.
     */
    private void loadZonalExecutiveList(AdapterCommon mAdapter_executive_unit, RecyclerView recycler_view_executive, List<UnitExecutiveMember> members) {
        recycler_view_executive.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        recycler_view_executive.setItemAnimator(new DefaultItemAnimator());

        recycler_view_executive.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recycler_view_executive.setAdapter(mAdapter_executive_unit);


        recycler_view_executive.setNestedScrollingEnabled(false);


        // A click or long click stores the row id in exec_member_id and opens the action menu. A
        // right swipe dials the member. A left swipe only logs.
        recycler_view_executive.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_view_executive, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int position) {

                System.out.println("onClick line 96 ...:" + position);
                // User level "1" cannot open the action menu, but the call swipe still works for
                // it.
                if(user_level.equals("1")){
                    return;
                }
                // Negative positions are ignored, so no row is read when none is reported.
                if (position >= 0) {
                    UnitExecutiveMember member = members.get(position);
                    System.out.println(" member.getName() : " + member.getName());
                    exec_member_id = member.getId();
                    popUpshowEditDelete();
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:" + position);
                if(user_level.equals("1")){
                    return;
                }
                UnitExecutiveMember member = members.get(position);
                System.out.println(" member.getName() : " + member.getName());
                exec_member_id = member.getId();
                popUpshowEditDelete();
            }

            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:" + position);

            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:" + position);
                if (position >= 0) {
                    UnitExecutiveMember member = members.get(position);
                    System.out.println(" member.getName() : " + member.getName());
                    // The number is the country code followed by the mobile number. The tel URI
                    // adds a leading "+", so the country code is expected to be stored without
                    // one.
                    String mobileNumber = member.getCountry_code() + member.getMobile();
                    System.out.println("mobileNumber: " + mobileNumber);
                    // From API 23 on, CALL_PHONE is a runtime permission. When it is missing, the
                    // code only requests it with request code 0 and places no call, so the user
                    // has to swipe again after granting it.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG", "No Permission");
                            ActivityCompat.requestPermissions(ExecutiveMembersZoneCouncil.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            Log.v("TAG", "Permission is granted");
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:+" + mobileNumber));
                            startActivity(callIntent);
                        }
                    } else {
                        Log.v("TAG", "Permission is granted");
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:+" + mobileNumber));
                        startActivity(callIntent);
                    }
                }
            }
        }));
    }


    /**
     * Menu labels. popUpshowEditDelete branches on the index, so their order fixes the actions: 0
     * photo, 1 edit, 2 delete, 3 call.
     */
    String[] types = {"Add Photo", "Edit", "Delete", "Call"};


    /**
     * Loads the tapped row from "executive_members" by exec_member_id, copies its wing, name,
     * mobile and unit into locals and fields, then looks up the matching Member. If no Member is
     * found, an error is shown and none of the four actions runs.
     */
    private void popUpshowEditDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ExecutiveMembersZoneCouncil.this);
        builder.setTitle("Edit or Delete");
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + types[which]);
                System.out.println("exec_member_id: " + exec_member_id);
                String unitName = "";
                String mobile = "";
                String country_code = "";
                String memberUnitName = "";
                try {
                    JSONObject rowObj = dbController.getTableDataSingleRow("executive_members", "id=" + exec_member_id);
                    if (rowObj.length() > 0) {

                        councilar_wing_desc = rowObj.getString("wing_desc");
                        councilar_wing = rowObj.getString("wing");
                        unitName = rowObj.getString("name");
                        mobile = rowObj.getString("mobile");
                        country_code = rowObj.getString("country_code");
                        // The unit name is looked up separately from the row's unit_id, for
                        // display in the edit form.
                        memberUnitName = dbController.getTableDataSingleField("units", "name", " id = " + rowObj.getString("unit_id"));
                        memberId = rowObj.getString("member_id");
                    }
                    System.out.println("memberId: "+memberId);
                    // The member filter is passed as an extra " and id=..." clause on the member
                    // query.
                    member = dbController.getSingleMemberObjFromTable(" and id=" + memberId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (member == null) {
                    commonFunctions.showError("Error", "\u0d08 \u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d3f\u0d7b\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32. \u0d05\u0d02\u0d17\u0d24\u0d4d\u0d24\u0d46 \u0d32\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d3f\u0d7d \u0d28\u0d3f\u0d28\u0d4d\u0d28\u0d41\u0d02 \u0d21\u0d3f\u0d32\u0d40\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d02. \u0d05\u0d21\u0d4d\u0d2e\u0d3f\u0d28\u0d41\u0d2e\u0d3e\u0d2f\u0d3f  \u0d2c\u0d28\u0d4d\u0d27\u0d2a\u0d4d\u0d2a\u0d46\u0d1f\u0d41\u0d15.", ExecutiveMembersZoneCouncil.this).show();
                    return;
                }


                // Sets the static fields that the MyProfile upload reads: the target name, the
                // member id, the upload URL and user type "M". For memberId "57" the name is
                // "m_57", and onActivityResult later writes "img_m_57.jpg".
                if (which == 0) {

                    MyProfile.profile_pic_name = "m_" + memberId;
                    MyProfile.memberId = memberId;
                    MyProfile.uploadUrl = Config.URL;
                    MyProfile.static_user_type = "M";
                    profilePictureSelection();
                } else if (which == 1) {
                    council_add_new_member.setVisibility(View.VISIBLE);
                    councilar_wing_details.setText(councilar_wing_desc);

                    councilar_details.setText(unitName + "\n" + mobile + "\n" + memberUnitName);
                    council_add_new_member.setBackgroundColor(getResources().getColor(R.color.SpinnerBack));
                    add_councillor_heading.setText("\u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d31\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d41\u0d15");
                    councilar_details.setTextColor(getResources().getColor(R.color.green1));
                    councilar_wing_details.setTextColor(getResources().getColor(R.color.green1));
                } else if (which == 2) {
                    popUpshowDeleteConform();
                } else if (which == 3) {
                    // Same dialing and permission flow as the right swipe, but built from the row
                    // values read above.
                    String mobileNumber = country_code + mobile;
                    System.out.println("mobileNumber: " + mobileNumber);
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG", "No Permission");
                            ActivityCompat.requestPermissions(ExecutiveMembersZoneCouncil.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            Log.v("TAG", "Permission is granted");
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:+" + mobileNumber));
                            startActivity(callIntent);
                        }
                    } else {
                        Log.v("TAG", "Permission is granted");
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:+" + mobileNumber));
                        startActivity(callIntent);
                    }
                }
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Points MyProfile's static progress bar and percentage text at this layout, so its upload
     * reports progress here. Without storage permission it returns without showing the dialog.
     * Otherwise it offers the camera or the gallery, and each one starts an activity for result
     * with its own request code.
     */
    public void profilePictureSelection() {
        MyProfile.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        MyProfile.txtPercentage = (TextView) findViewById(R.id.txtPercentage);
        if (!commonFunctions.isStoragePermissionGranted(this, getApplicationContext())) {
            System.out.println("No permission for WRITE_EXTERNAL_STORAGE ");
            return;
        } else {
            final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
                        // MyProfile creates the output URI for the camera image. onActivityResult
                        // later reads the captured file from MyProfile.profile_pic_img.
                        imageUri = MyProfile.getOutputMediaFileUri(1);
                        System.out.println("after getOutputMediaFileUri imageUri:" + imageUri);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

                        // Every camera app that can handle the intent gets read and write access
                        // to the output URI, so it can write the photo into a location this app
                        // owns.
                        List<ResolveInfo> resInfoList =
                                getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }

                        startActivityForResult(intent, PICK_Camera_IMAGE);


                    } else if (items[item].equals("Choose from Library")) {
                        try {
                            Intent intent = new Intent(
                                    Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                            intent.setType("image/*");


                            // The chooser wraps the pick intent, and the result comes back under
                            // PICK_IMAGE.
                            Intent chooserIntent = Intent.createChooser(intent, "Select Image");
                            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});
                            startActivityForResult(chooserIntent, PICK_IMAGE);

                            if (Build.VERSION.SDK_INT <= 19) {
                                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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
    }

    Uri selectedImageUri,imageUri  ;
    /**
     * Request codes that route results in onActivityResult: 1 for a gallery pick, 2 for a camera
     * capture.
     */
    int PICK_IMAGE = 1;
    int PICK_Camera_IMAGE = 2;

    /**
     * Both branches finish with a resized JPEG at MyProfile.filePathUpload, start
     * MyProfile.UploadFileToServer, and then reload the list from the local table. Results from
     * other request codes, and gallery results that are not RESULT_OK, do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        selectedImageUri = null;


        //****************PICK_IMAGE***************

        if (requestCode == PICK_IMAGE) {

            System.out.println("onActivityResult PICK_IMAGE PICK_IMAGE:" + PICK_IMAGE);
            if (resultCode == RESULT_OK) {

                System.out.println("onActivityResultdata.getData():" + data.getData());
                // MyProfile.getFilePath is tried first. When it gives null, RealPathUtil resolves
                // the content URI with the method that matches the SDK level: below 11, 11 to 18,
                // or 19 and above.
                String imagePath = MyProfile.getFilePath(data);
                System.out.println("Image Path : " + imagePath);


                // MEDIA GALLERY
                if (imagePath == null) {
                    if (Build.VERSION.SDK_INT < 11)
                        imagePath = RealPathUtil.getRealPathFromURI_BelowAPI11(getApplicationContext(), data.getData());
                        // SDK >= 11 && SDK < 19
                    else if (Build.VERSION.SDK_INT < 19)
                        imagePath = RealPathUtil.getRealPathFromURI_API11to18(getApplicationContext(), data.getData());
                        // SDK >= 19 (Android 4.4)
                    else
                        imagePath = RealPathUtil.getRealPathFromURI_API19(getApplicationContext(), data.getData());
                }


                // GET THE IMAGE FILE
                System.out.println("Image Path : " + imagePath);
                // Without a readable file path there is nothing to copy or upload, so it stops
                // after a toast.
                if(imagePath==null){
                    Toast.makeText(getApplicationContext(), "Error IN Image Loading", Toast.LENGTH_SHORT).show();
                    return;
                }
                File mediaFile = new File(imagePath);
                System.out.println("mediaFile : " + mediaFile);

                // COPY THE IMAGE TO SDCARD (APP DIRECTORY)
                File photoSource = new File(imagePath);
                System.out.println("photoFileSource : " + photoSource);
                // The destination folder is the external storage root plus
                // Config.IMAGE_PROFILE_PIC_DIRECTORY. It is created when missing, and a failed
                // mkdirs is only logged.
                File path = new File(Environment.getExternalStorageDirectory() + Config.IMAGE_PROFILE_PIC_DIRECTORY);
                // Create the storage directory if it does not exist
                if (!path.exists()) {
                    if (!path.mkdirs()) {
                        Log.d(TAG, "Oops! Failed create "+ Config.IMAGE_PROFILE_PIC_DIRECTORY +" directory");
                    }
                }
                // The copy is named "img_" plus the profile_pic_name set by the Photo action, so
                // each member gets one file that a new photo replaces.
                File photoFileSource = new File(path + File.separator + "/" + "img_" + MyProfile.profile_pic_name + ".jpg");
                try {
                    MyProfile.copyFile(photoSource, photoFileSource);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error IN Image Loading", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A failed resize is only logged. The upload below still uses this path.
                try {
                    // The resized bitmap is written at JPEG quality 100 over the same copied file,
                    // and the finally block closes the stream even if compress throws.
                    Bitmap loadedImage = MyProfile.decodeFile(photoFileSource);

                    Bitmap resizedBitmap = MyProfile.getResizedBitmap(loadedImage, Config.PROFILE_PIC_IMAGE_SIZE);
                    File photoFile = new File(path + File.separator + "/" + "img_" + MyProfile.profile_pic_name + ".jpg");
                    FileOutputStream out = new FileOutputStream(photoFile);
                    try {
                        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    MyProfile.decodeFile(photoFile);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The upload always uses the copied file, whether or not the resize above
                // succeeded.
                MyProfile.filePathUpload = photoFileSource.toString();
                System.out.println(" MyProfile.filePathUpload  : " + MyProfile.filePathUpload);
                new MyProfile.UploadFileToServer().execute();
                fetchExecutiveList(mAdapter_executive_unit, membersList, zoneId, level_selected);
                Toast.makeText(getApplicationContext(), mediaFile.toString(), Toast.LENGTH_SHORT).show();
            }
        }

        //****************PICK_Camera_IMAGE***************
        if (requestCode == PICK_Camera_IMAGE) {

            System.out.println("onActivityResult PICK_Camera PICK_Camera_IMAGE:" + PICK_Camera_IMAGE);
            if (resultCode == RESULT_OK) {
                System.out.println("onActivityResult profile_pic_img:" + MyProfile.profile_pic_img);
                // For the camera, the captured file itself is resized in place and uploaded. No
                // copy is made.
                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                try {
                    Bitmap loadedImage = MyProfile.decodeFile(MyProfile.profile_pic_img);
                    Bitmap resizedBitmap = MyProfile.getResizedBitmap(loadedImage, Config.PROFILE_PIC_IMAGE_SIZE);
                    File photoFile = new File(MyProfile.filePathUpload);
                    FileOutputStream out = new FileOutputStream(photoFile);
                    try {
                        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    MyProfile.decodeFile(photoFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                new MyProfile.UploadFileToServer().execute();
                fetchExecutiveList(mAdapter_executive_unit, membersList, zoneId, level_selected);
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();
            }
        }


    }


    /**
     * Reloads the zone's members for the level from the local table and swaps them into the shared
     * list in place, then notifies the adapter. An empty result shows no_members_error. If the
     * query throws, members stays empty, so the list is cleared but the error view keeps its
     * previous visibility.
     */
    private void fetchExecutiveList(AdapterCommon mAdapter_executive_unit, List<UnitExecutiveMember> membersList, String zoneId, String level_selected) {

        // The parameters shadow the fields of the same names. Callers pass the fields, so the
        // adapter and list are the ones bound in loadFields.
        ArrayList<UnitExecutiveMember> members = new ArrayList<>();

        // These ids are read from my_details only to be printed.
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
        System.out.println("district_id : "+district_id);
        System.out.println("zone_id : "+zone_id);
        System.out.println("unit_id : "+unit_id);
        try {
            members = dbController.getExecutivesListForZoneAsObjFromTable(level_selected, zoneId,"");
            if (members.size() <= 0) {
                no_members_error.setVisibility(View.VISIBLE);
            } else {
                no_members_error.setVisibility(View.GONE);
            }
            if (members.size() <= 0) {
                System.out.println("Member list size is zero : ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // refreshing recycler view
        membersList.clear();
        membersList.addAll(members);
        mAdapter_executive_unit.notifyDataSetChanged();
    }


    /**
     * Confirmation choices. Only index 0 leads to a delete.
     */
    String[] deleteTypes = {"\u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d02", "\u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4d\u0d1f"};
    /**
     * Wing description read from the tapped row, shown when the edit form opens.
     */
    String councilar_wing_desc = "";
    /**
     * Confirming sends the row loaded by popUpshowEditDelete with delFlag "Y", through the same
     * save path as an edit. It therefore depends on member and exec_member_id still holding that
     * row.
     */
    private void popUpshowDeleteConform() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ExecutiveMembersZoneCouncil.this);
        builder.setTitle("\u0d21\u0d3f\u0d32\u0d40\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4b?");
        builder.setItems(deleteTypes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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

    private EditText member_details = null;
    ArrayAdapter<String> adapter = null;

    ArrayList<Member> memberList = null;

    /**
     * Publishes the wing and zone through Config's static fields, loads that wing's members for
     * the zone, and shows them in a searchable dialog. A pick sets member and memberId and shows
     * the member's name, mobile and unit in green.
     */
    private void showMemberListDialog() {
        Config.wing_for_list = councilar_wing;
        Config.zone_id_for_list = zoneId;
        listDialog = new Dialog(ExecutiveMembersZoneCouncil.this);
        LayoutInflater layoutinflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutinflater.inflate(R.layout.custom_layout, null, true);
        member_details = (EditText) dialogView.findViewById(R.id.member_details);
        member_details.addTextChangedListener(filterTextWatcher);
        list = (ListView) dialogView.findViewById(R.id.listview);

        memberList = new ArrayList<>();

        try {
            memberList = dbController.getUnitExecutiveListForWing("", Config.wing_for_list,"",Config.zone_id_for_list,"");
            // The loaded list is also stored in Config.dataList_for_list, and the click handler
            // below reads from that static, not from memberList.
            Config.dataList_for_list = memberList;
        } catch (JSONException e) {
            e.printStackTrace();
        }


        adapter = new MemberListSearchAdapter(ExecutiveMembersZoneCouncil.this, R.layout.member_searcher, memberList,"zone_exec");

        list.setAdapter(adapter);

        list.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                System.out.println("OnItemClickListener position:" + position);
                System.out.println("OnItemClickListener id:" + id);

                // The position is used as an index into Config.dataList_for_list, so it selects
                // whatever that list holds at that index when the click happens.
                member = Config.dataList_for_list.get(position);
                memberId = member.getId();
                councilar_details.setText(member.getMemberName() + " (" + member.getMemberMobile() + ") \n"+member.getUnitName()+" Unit");
                councilar_details.setTextColor(getResources().getColor(R.color.green1));

                listDialog.dismiss();

            }
        });

        listDialog.setContentView(dialogView);
        listDialog.setCancelable(true);
        listDialog.show();


    }

    /**
     * Each change to the search box passes the text to the adapter's filter. adapter is assigned
     * in showMemberListDialog after this watcher is attached, but before the dialog is shown and
     * the user can type.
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

    /**
     * Only logs the pointer capture change.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);
    }


    int position, department;
    /**
     * Sent as the "departments" value. Nothing in this class assigns it, so it stays "".
     */
    String departmentsString = "";

    /**
     * Builds the one-row payload for "executive_members" from the selected Member and sends it.
     * delFlag "N" saves and "Y" deletes. When update_permission is "N", a toast is shown and
     * nothing is sent. member must be non-null, because its getters are called directly. The
     * district, zone, unit and wing all come from the Member, not from zoneId or councilar_wing.
     */
    private void saveExecutiveDetails(String delFlag) throws JSONException {
        if(update_permission.equals("N")){
            Toast.makeText(getApplicationContext(), "\u0d2a\u0d4d\u0d30\u0d35\u0d7c\u0d24\u0d4d\u0d24\u0d15 \u0d38\u0d2e\u0d3f\u0d24\u0d3f \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d02 \u0d35\u0d30\u0d41\u0d24\u0d4d\u0d24\u0d3e\u0d7b \u0d15\u0d34\u0d3f\u0d2f\u0d3f\u0d32\u0d4d\u0d32.", Toast.LENGTH_LONG).show();
            return;
        }
        System.out.println("saveExecutiveDetails memberId: " + member.getId());
        System.out.println("zoneId: " + zoneId);
        System.out.println("unitId: " + unitId);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", exec_member_id);

        jsonObject.put("user_level", level_selected);
        // The sublevel is always "7", and the description and designation depend only on the
        // level: "1" and "2" get their own text, and other levels omit both keys.
        jsonObject.put("user_sublevel", "7");
        jsonObject.put("district_id", member.getDistrict_id());
        jsonObject.put("zone_id", member.getZone_id());
        jsonObject.put("unit_id", member.getUnit_id());
        if (level_selected.equals("1")) {
            jsonObject.put("user_sublevel_desc", "\u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c");
            jsonObject.put("designation", "\u0d38\u0d02\u0d38\u0d4d\u0d25\u0d3e\u0d28 \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c");
        }
        if (level_selected.equals("2")) {
            jsonObject.put("user_sublevel_desc", "\u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d3e \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c");
            jsonObject.put("designation", "\u0d1c\u0d3f\u0d32\u0d4d\u0d32\u0d3e \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c");
        }
        jsonObject.put("departments", departmentsString);
        jsonObject.put("member_id", member.getId());
        jsonObject.put("country_code", member.getCountry_code());
        jsonObject.put("mobile", member.getMemberMobile());
        jsonObject.put("name", member.getMemberName());
        jsonObject.put("name_mal", member.getMemberName());
        jsonObject.put("srlNo", "0");
        jsonObject.put("verified", "N");
        jsonObject.put("delFlag", delFlag);
        jsonObject.put("syncStatus", "Y");
        jsonObject.put("wing", member.getWing());
        // The wing description is derived from the member's wing code, which must be an integer
        // string.
        jsonObject.put("wing_desc", commonFunctions.getWingDescription(Integer.parseInt(member.getWing())));


        // added_by is the signed-in userId read from my_details in onCreate.
        jsonObject.put("added_by", userId);
        jsonObject.put("pk_offset", "0");

        sendZonalExecutiveDetailsToServer(delFlag, jsonObject);
    }

    /**
     * Posts one form field, "userData". It holds a one-element array whose object carries the
     * user, the table name, the app version and "lastRowInserted", an array with the single row.
     * The base URL comes from the local "parameters" row named URL, with
     * "updateExecutiveMembers.php" appended.
     */
    private void sendZonalExecutiveDetailsToServer(String delFlag, final JSONObject jsonExecutive) throws JSONException {
        System.out.println("sendZonalExecutiveDetailsToServer delFlag: " + delFlag);
        System.out.println("unitId: " + unitId);
        myCommand = new MyCommand<>(this);

        // SHOWING A DIALOG
        progressDialog = new ProgressDialog(ExecutiveMembersZoneCouncil.this);
        progressDialog.setTitle("Uploading Data");
        progressDialog.setMessage("In Progress...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();


        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = url + "updateExecutiveMembers.php";
        System.out.println("sendZonalExecutiveDetailsToServer url:" + url);
        // tableRowData and userData are fields. getParams reads userData only when the request is
        // sent.
        tableRowData = new JSONArray();
        tableRowData.put(jsonExecutive);


        JSONObject userJson = new JSONObject();
        userJson.put("added_by", userId);
        userJson.put("mobile", mobile);
        userJson.put("table", "executive_members");
        userJson.put("app_version", app_version_value);

        userJson.put("lastRowInserted", tableRowData);
        userData = new JSONArray();
        userData.put(userJson);

        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("sendZonalExecutiveDetailsToServer response from API:" + response);
                        String total = "", success = "", errorCode = "", id = "";
                        JSONObject oneObject = null;
                        try {
                            // An empty object or text that is not JSON counts as a failed save and
                            // goes to showSaveError.
                            oneObject = new JSONObject(response);
                            total = String.valueOf(oneObject.length());

                            System.out.println("total:" + total);
                            if (oneObject.length() <= 0) {
                                showSaveError();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showSaveError();
                            return;
                        }
                        try {
                            // The response is expected to hold a "success" array whose first
                            // object has "success", "errorCode" and "id". A missing key takes the
                            // JSONException path to showSaveError.
                            JSONArray jsonArraySuccess = oneObject.getJSONArray("success");
                            JSONObject obj = jsonArraySuccess.getJSONObject(0);
                            success = obj.getString("success");
                            errorCode = obj.getString("errorCode");
                            id = obj.getString("id");
                            System.out.println("success: " + success);
                            // On "1", the returned rows are written to the local table, the list
                            // is reloaded from it, and the form state is cleared so the next add
                            // starts fresh. Any other value shows the message that the local DB
                            // maps to errorCode.
                            if (success.equals("1")) {
                                Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u200c\u0d24\u0d41.", Toast.LENGTH_LONG).show();
                                // A new DBController is created for the insert.
                                dbController = new DBController(getApplicationContext());
                                JSONArray jsonArrayExecMembers = oneObject.getJSONArray("executive_members");

                                if (jsonArrayExecMembers.length() > 0) {
                                    System.out.println("json: jsonArrayExecMembers:" + jsonArrayExecMembers);
                                    dbController.insertExecutiveDataFromServer("executive_members", jsonArrayExecMembers);
                                    exec_member_id = id;
                                }
                                progressDialog.dismiss();
                                fetchExecutiveList(mAdapter_executive_unit, membersList, zoneId, level_selected);
                                councilar_wing_details.setText("");
                                councilar_details.setText("");
                                council_add_new_member.setVisibility(View.GONE);
                                exec_member_id= "0";
                                memberId = "";
                                member = null;
                            } else {
                                System.out.println("Not Verified");

                                String msg = dbController.getErrorMessageForErrorCodes(errorCode);
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                                progressDialog.dismiss();
                            }
                            System.out.println("after OTP ******************************************* 490*********** ");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showSaveError();
                        }
                    }
                }, new Response.ErrorListener() {
            // Any network or server error dismisses the dialog and shows a connection toast. The
            // "(7)" suffix tells it apart from the download's "(8)". For a ServerError with a
            // body, the body is decoded with the response charset, or UTF-8 by default, and parsed
            // only for logging.
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String resp = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));

                        System.out.println("onErrorResponse line 548 resp:" + resp);
                        new JSONObject(resp);

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }
                Toast.makeText(getApplicationContext(),
                        "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(7)", Toast.LENGTH_LONG).show();
            }

        }

        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();

                System.out.println("sendZonalExecutiveDetailsToServer userData:" + userData.toString());
                params.put("userData", userData.toString());
                return params;
            }


        };
        // The 500000 ms timeout (about 8.3 minutes per attempt) uses Volley's default retry count
        // and backoff multiplier.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new MyCommand is created for each call. The request is added to it and then executed.
        myCommand.add(strRequest);
        myCommand.execute();


    }


    /**
     * Pulling to refresh only clears the refreshing indicator. No data is requested here.
     */
    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Dismisses the dialog created by sendZonalExecutiveDetailsToServer, so it is only valid after
     * that method has run.
     */
    private void showSaveError() {
        progressDialog.dismiss();
        Toast.makeText(getApplicationContext(), "Invalid response from server", Toast.LENGTH_LONG).show();
    }

    /**
     * Starts the zone download and prints any JSONException raised while the request is built.
     */
    private void refreshData() {

        try {
            getTableDataFromServer();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    JSONArray userData;
    JSONArray tableRowData;

    /**
     * Downloads zone executive rows changed since the table's last local update time and merges
     * them into "executive_members". On success it also takes update_permission from the response.
     * The dialog cannot be cancelled, and every response path ends by dismissing it.
     */
    private void getTableDataFromServer() throws JSONException {
        String userId;
        // Here the user id comes from the "id" key of my_details, while onCreate reads the
        // "userId" key.
        userId = my_details.getString("id");
        String lastModTime = dbController.getLastTableUpdatedTime("executive_members");

        String limit = "";
        // The last local update time is sent as "lastModTimeUnitExec", so the server can return
        // only newer rows.
        String lastModTimeUnitExec = lastModTime;

        System.out.println("userId: " + userId);
        System.out.println("lastModTimeUnitExec: " + lastModTimeUnitExec);
        myCommand = new MyCommand<>(this);

        // SHOWING A DIALOG
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();


        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = url + "getZoneExecutiveTableData.php";
        JSONObject userJson = new JSONObject();
        userJson.put("userId", userId);
        userJson.put("mobile", mobile);
        // unitId is sent empty and zoneId carries the zone, so the request is scoped to the whole
        // zone.
        userJson.put("unitId", "");
        userJson.put("zoneId", zoneId);

        userJson.put("limit", limit);
        userJson.put("app_version", app_version_value);
        userJson.put("lastModTimeUnitExec", lastModTimeUnitExec);
        userData = new JSONArray();
        userData.put(userJson);

        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("getTableDataFromServer response: " + response);

                        // INSERTING DATA TO SQLITE STARTS HERE
                        String total = "", success = "";
                        JSONObject oneObject = null;
                        try {
                            oneObject = new JSONObject(response);
                            total = String.valueOf(1);
                            System.out.println("total:" + total);
                            System.out.println("oneObject:" + oneObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mSwipeRefreshLayout.setRefreshing(false);
                            progressDialog.dismiss();
                            return;
                        }
                        try {
                            JSONArray jsonArraySuccess = oneObject.getJSONArray("success");
                            JSONObject jsonSuccess = jsonArraySuccess.getJSONObject(0);

                            success = jsonSuccess.getString("success");
                            System.out.println("success: " + success);
                            // A local DBController is used for the insert and shadows the field.
                            DBController dbController = new DBController(getApplicationContext());
                            if (success.equals("1")) {

                                String status_desc = jsonSuccess.getString("status_desc");
                                String status = jsonSuccess.getString("status");
                                update_permission = jsonSuccess.getString("update_permission");
                                System.out.println("update_permission:"+update_permission);
                                JSONArray jsonArrayUnitExec = oneObject.getJSONArray("executive_members");

                                // The list is reloaded only when rows arrived. Otherwise the
                                // current list stays as shown.
                                if (jsonArrayUnitExec.length() > 0) {

                                    System.out.println("json: jsonArrayUnitExec:" + jsonArrayUnitExec);
                                    dbController.insertExecutiveDataFromServer("executive_members", jsonArrayUnitExec);
                                    fetchExecutiveList(mAdapter_executive_unit, membersList, zoneId, level_selected);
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

                        } catch (JSONException e) {
                        }

                        // Reached after success, failure or a JSONException in the block above,
                        // because that catch is empty.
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
                        String resp = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));

                        System.out.println("onErrorResponse line 548 resp:" + resp);
                        new JSONObject(resp);

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }
                // Same error handling as the save request, but with the "(8)" suffix, and it also
                // stops the swipe indicator.
                Toast.makeText(getApplicationContext(),
                        "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(8)", Toast.LENGTH_LONG).show();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                System.out.println("getTableDataFromServer tableDet:" + userData.toString());
                params.put("userData", userData.toString());
                return params;
            }

        }

                ;
        // Same 500000 ms timeout and default retry policy as the save request.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        myCommand.add(strRequest);
        myCommand.execute();
    }

    /**
     * Setup order matters: the extras, then the user row, then commonFunctions, the toolbar and
     * the swipe layout, and loadFields last, because loadFields uses all of them. When extras
     * exist, each getStringExtra call returns null for a key that is absent, which replaces the
     * default.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.executive_members_zone_council);

        Intent myIntent = getIntent();

        if (myIntent.getExtras() != null) {
            zoneId = myIntent.getStringExtra("zoneId");
            level_selected = myIntent.getStringExtra("level_selected");
            district_council = myIntent.getStringExtra("district_councilObj");
            state_council = myIntent.getStringExtra("state_councilObj");
            status = myIntent.getStringExtra("status");
            status_desc = myIntent.getStringExtra("status_desc");
            update_permission = myIntent.getStringExtra("update_permission");
        }
        System.out.println("zoneId passed: " + zoneId);
        System.out.println("level_selected passed: " + level_selected);
        System.out.println("district_council passed: " + district_council);
        System.out.println("state_council passed: " + state_council);


        // Fallbacks used when "my_details" has no row, or when reading a key throws before
        // assignment.
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";

        dbController = new DBController(ExecutiveMembersZoneCouncil.this);
        try {

            // The condition "1=1" matches every row, and the result is read as the single row for
            // the signed-in user.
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
            // The installed versionName replaces the default. The default stays if the package
            // lookup fails.
            app_version_value = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The title is the level description followed by a fixed suffix, using the same level code
        // as the list heading.
        toolbarTittle = commonFunctions.getLevelDescription(level_selected)+" \u0d15\u0d57\u0d7a\u0d38\u0d3f\u0d32\u0d7c";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        // SWIPE REFRESH
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_consol_unit);
        // This activity receives the pull gesture in onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // MyProfile's static context is set to this activity, so its photo and upload helpers work
        // from this screen.
        MyProfile.context = ExecutiveMembersZoneCouncil.this;

        loadFields();

    }


    /**
     * The toolbar's up arrow closes this screen. Other items go to the default handling.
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
     * Returns true without inflating anything, so the options menu has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;

    }


    /**
     * Back closes the screen without calling the superclass method.
     */
    @Override
    public void onBackPressed() {
        Intent backIntent = new Intent(ExecutiveMembersZoneCouncil.this, PrimaryListPage.class);
        finish();
    }

    /**
     * Swaps the given fragment into R.id.frame_container and adds the transaction to the back
     * stack, so Back restores the previous fragment.
     */
    private void loadFragment(Fragment fragment) {
        // create a FragmentManager
        FragmentManager fm = getSupportFragmentManager();
        // create a FragmentTransaction to begin the transaction and replace the Fragment
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace the FrameLayout with new Fragment
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit(); // save the changes
    }


}
