/*
 * Shows the subscribers stored locally for one unit in a list, with their count and a derived
 * amount, and lets the user add, renew, edit, soft-delete, call or view a subscriber. onCreate
 * first copies the user's profile row from the local database, then loadFields builds the views
 * and the adapter and fills the shared membersList from that database. Tapping and long-pressing
 * an item set nerpatham_id, and the edit/delete dialog reads the matching row into
 * nerpatham_member. Deleting sends a copy of that row with delFlag "Y" to the server, stores the
 * rows it returns locally, then reloads the list. Renewal first looks a number up on the server,
 * keeps the match in member_details_renew, and then opens the form with it.
 */
package com.zenretia;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.zenretia.bottomtab.MyProfile;
import com.zenretia.bottomtab.PrimaryListPage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so the swipe container set up in onCreate calls
 * onRefresh on a pull-down gesture.
 */
public class NerpathamListUnit extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = NerpathamListUnit.class.getSimpleName();
    private static final String TAG1 = "CityList";
    String institutions = "";
    String palli_fecilities = "";
    /**
     * The zone, unit and wing values below are starting defaults. Of these, only unitId is
     * replaced, in onCreate, by the launching intent's extra.
     */
    String zoneId = "119";
    /**
     * Unit whose subscribers are listed, counted, sent to the server and passed to every form this
     * screen opens. It keeps "332" only when the intent carries no extras. If extras exist without
     * a "unitId" key, getStringExtra returns null.
     */
    String unitId = "332";
    String wing_selected = "1";
    String formGenerate = "Y";
    /**
     * onCreate resets userId to "" and then takes it from the profile row.
     * getNerpathamDataForRenewFromServer sends the profile's "id" field instead, under the same
     * key.
     */
    String userId, id = "";
    /**
     * Id of the subscriber row last chosen by a tap or long press. popUpshowEditDelete loads that
     * row by this id, and saveMemberDetails sends it back as "id".
     */
    String nerpatham_id = "";
    String legal_flag, mobile;
    DBController dbController;
    String toolbarTittle = "Wisdom Guide";
    String user_level;
    String user_sublevel;
    String wing;
    Animation animSlideDown;
    Animation animSlideUp;
    CommonFunctions commonFunctions;
    /**
     * Single profile row from the local my_details table. Its fields are copied in onCreate, it is
     * handed to the list adapter, and the two fetch/renew methods read ids from it, so it must be
     * loaded before loadFields runs.
     */
    JSONObject my_details = null;
    JSONObject memberData = null;
    /**
     * Replaced in onCreate by the installed package's versionName; sent as app_version in each
     * server request.
     */
    String app_version = "0.9.2";
    String errorCode = "";
    String status = "", status_desc = "";
    String update_permission = "";
    String wings_formed = "";


    /**
     * Reset to "" by the renew and cancel buttons of the renew popup.
     */
    String processing = "";


    /**
     * The three ids below start at "0" in onCreate and are then filled from the profile row when
     * it has fields.
     */
    String unit_id;
    String zone_id;
    String district_id;
    String url;
    Member member;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout election_details_filled;
    LinearLayout presiding_officers_edit;
    RelativeLayout election_details_1, election_details_2;
    private ActionBar toolbar;
    DatePickerDialog dialog;

    TextView executive_unit_name, executive_wing, executive_member_position, executive_member_department, executive_member_details;
    TextView add_exec_membre_heading, renew_member_details_heading;
    TextView exec_list_heading, nerpatham_total_members,nerpatham_total_amount;

    TextView search_error, renew_member_details, no_members_error;
    TextView executive_zone_name_text;
    TextView new_count, renew_count,member_count;
    TextView zonal_admin_name_recieved;
    TextView pres_student, pres_youth, pres_women;
    TextView subscriber_details;

    AutoCompleteTextView pres_off_students, pres_off_youth, pres_off_women, pres_off_wisdom;

    TextView send_time;
    ImageView image_executive_position, image_executive_department, image_add_member, image_exec_unit_member_list, image_executive_save, image_add_executive, image_renew, image_add_new;
    LinearLayout linear_add_new, linear_add_images, linear_add_member, linear_renew;
    LinearLayout linear_summery;
    EditText search_number;
    ScrollView main_scroll_view;
    CardView executive_unit_add_new_member;
    TextView textview;

    JSONArray userData;
    JSONArray tableRowData;
    JSONArray wordList;
    JSONArray wordListData;
    /**
     * ListView inside the member picker dialog, bound to the filtering adapter in
     * showMemberListDialog.
     */
    public ListView list;
    LinearLayout.LayoutParams layoutparamsText;
    LinearLayout.LayoutParams layoutparams;
    LinearLayout.LayoutParams layoutparamsLinear;
    MyCommand myCommand;

    /** for recycler view*/
    MemberListSearchAdapter dataAdapter;
    CheckBox chkSign;
    private AdapterCommon mAdapter_executive_unit;

    private RecyclerView recycler_view_nerpatham_unit;

    /**
     * Backing list shared with mAdapter_executive_unit and the touch listener.
     * fetchNerpathamSubscribersList clears and refills this same instance, so the adapter and the
     * click positions stay in step without re-binding.
     */
    private List<NerpathamSubscriber> membersList;
    private LinearLayout executive_list_status_lin;
    String search_number_text = "";
    /**
     * JSON text of the member chosen for renewal. The successful server search sets it, and the
     * renew button passes it to the form as memberDetails. The renew button refuses to continue
     * while it is "".
     */
    String member_details_renew = "";
    /**
     * The order matters: popUpshowEditDelete treats index 0 as edit, 1 as delete, 2 as call and 3
     * as address.
     */
    String[] types = {"Edit", "Delete", "Call", "Address"};
    /**
     * Local database row for nerpatham_id, reloaded each time an option is picked in
     * popUpshowEditDelete. saveMemberDetails copies its columns, so it must be loaded before a
     * delete is confirmed.
     */
    JSONObject nerpatham_member = null;
    String nerpatham_member_details = "";

    /**for progress bar*/
    ProgressDialog progressDialog;
    /**
     * Shared by the renew popup and the subscriber-details popup; each one overwrites it. The
     * renew server callback changes buttons on whichever dialog it currently holds.
     */
    AlertDialog alertDialog;
    long totalSize = 0;
    /** for image upload */
    Uri selectedImageUri;
    Uri imageUri;
    int PICK_IMAGE = 1;
    int PICK_Camera_IMAGE = 2;
    /**END for image upload */

    String memberId = "";
    String positionString = "";
    String departmentsString = "";
    int position = 0;
    int department = 0;
    /**
     * Choices in the delete confirmation; only index 0 goes on to delete.
     */
    String[] deleteTypes = {"ചെയ്യണം", "ചെയ്യണ്ട"};

    private EditText member_details = null;
    Dialog listDialog;
    /**
     * Filtering adapter for the member picker. It is assigned in showMemberListDialog before that
     * dialog is shown, so keystrokes reaching filterTextWatcher find it set.
     */
    ArrayAdapter<String> adapter = null;
    ArrayList<Member> memberList = null;

    /**
     * Attached to the picker's search box. On each keystroke the whole current text is handed to
     * the adapter's filter, not just the changed characters.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            adapter.getFilter().filter(s);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nerpatham_list_unit);
        Intent intent = getIntent();
        // With no extras, unitId keeps its field default.
        if (intent.getExtras() != null) {
            unitId = intent.getStringExtra("unitId");
        }
        System.out.println("unitId passed: " + unitId);
        // Defaults set before the profile is read, so each field holds a value if the row is
        // empty. If a key is missing, getString throws, the rest of the fields keep these defaults
        // and the earlier ones stay assigned.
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
            // Reads one row of my_details under the always-true condition 1=1. length() counts the
            // keys of the returned object, so an empty object skips the copy.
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
            // If the package lookup fails, the hard-coded app_version default stays.
            app_version = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        toolbarTittle = "നേർപഥം";
        toolbar = getSupportActionBar();
        toolbar.setTitle(toolbarTittle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Slide animations are loaded here, but no method of this class starts them.
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        mSwipeRefreshLayout = findViewById(R.id.swipe_container_consol_unit);
        // The colour list cycles through the refresh spinner while it shows.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // Publishes this activity through a static field of MyProfile. onDestroy clears it again,
        // but only if it still points here.
        MyProfile.context = this;
        // Must follow the profile load above: the adapter receives my_details, and the first list
        // fetch reads ids from it.
        loadFields();
        // Whatever the previous value, the flag is "Y" after this check.
        if (!Config.nerpatham_instruction_show.equals("Y")) {
            Config.nerpatham_instruction_show = "Y";
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
            }
        }, 10000);
    }

    @Override
    public void onRefresh() {
        System.out.println("onRefresh ");
        // Stops the spinner straight away. No data is reloaded here, so a pull leaves the list as
        // it was.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    private void loadFields() {
        nerpatham_total_members = findViewById(R.id.nerpatham_total_members);
        nerpatham_total_amount = findViewById(R.id.nerpatham_total_amount);
        no_members_error = findViewById(R.id.no_members_error);
        executive_zone_name_text = findViewById(R.id.executive_zone_name_text);
        nerpatham_total_members = findViewById(R.id.nerpatham_total_members);
        image_renew = findViewById(R.id.image_renew);
        image_add_new = findViewById(R.id.image_add_new);
        image_add_member = findViewById(R.id.image_add_member);
        member_count = findViewById(R.id.member_count);
        renew_count = findViewById(R.id.renew_count);
        new_count = findViewById(R.id.new_count);
        linear_add_images = findViewById(R.id.linear_add_images);
        linear_summery = findViewById(R.id.linear_summery);
        // The list setup order matters: the adapter is given membersList first, then bound to the
        // RecyclerView, and only then filled by the fetch, which calls notifyDataSetChanged on it.
        recycler_view_nerpatham_unit = findViewById(R.id.recycler_view_nerpatham_unit);
        membersList = new ArrayList<>();
        mAdapter_executive_unit = new AdapterCommon(getApplicationContext(), my_details, "4", "nerpatham_subscribers_unit");
        mAdapter_executive_unit.setNerpathamSubscriberList(membersList);
        loadNerpathamSubscribersList(mAdapter_executive_unit, recycler_view_nerpatham_unit, membersList);
        fetchNerpathamSubscribersList(mAdapter_executive_unit, membersList);

        // Adds a subscriber by picking an existing member from the local member list.
        image_add_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberListDialog();
            }
        });

        // Renews an earlier subscription found by a server search.
        image_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupSearchRenewNumber();
            }
        });

        // Opens an empty form in "New" mode. Empty memberDetails and nerpatham_id mean no existing
        // data or row is passed.
        image_add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NerpathamForm.class);
                // FLAG_ACTIVITY_NO_HISTORY keeps the form off the back stack once the user leaves
                // it. The same flag is used on every form launch in this class.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("callFor", "New");
                intent.putExtra("unitId", unitId);
                intent.putExtra("memberDetails", "");
                intent.putExtra("nerpatham_id", "");
                startActivity(intent);
            }
        });

        // Users of any level other than "4" get the add buttons hidden and see three counts
        // instead. Level "4" users get the reverse.
        if (!user_level.equals("4")) {
            linear_add_images.setVisibility(View.GONE);
            // Each count keeps only rows with delFlag 'N', so soft-deleted subscribers drop out.
            // unitId is pasted unquoted into the condition; for "332" it ends "and unit_id=332".
            String memberCount = dbController.getTableDataSingleField("nerpatham_subscribers", "count(0)", "delFlag ='N' AND member_id != '' and unit_id=" + unitId);
            member_count.setText(memberCount);//Nerpatham member count set to Unit
            // The three counts can overlap: a row with both member_id and subscription_no filled
            // is counted here and in the member count above. The new-member count below only takes
            // rows whose member_id is empty.
            String renewCount = dbController.getTableDataSingleField("nerpatham_subscribers", "count(0)", "delFlag ='N' AND subscription_no != '' and unit_id=" + unitId);
            renew_count.setText(renewCount);//renew count set to Unit
            String newMemberCount = dbController.getTableDataSingleField("nerpatham_subscribers", "count(0)", "delFlag ='N' AND old_member = 'N' AND member_id = '' and unit_id=" + unitId);
            new_count.setText(newMemberCount);// new Member count set to Unit
        } else {
            // Level "4" users keep the add buttons and have the count summary hidden.
            linear_summery.setVisibility(View.GONE);
        }
    }

    private void popupSearchRenewNumber() {
        System.out.println("popupSearchRenewNumber ");
        LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.search_data_nerpatham_prompt, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // These views are stored in fields because the server response handler in
        // getNerpathamDataForRenewFromServer updates them later.
        search_number = (EditText) view.findViewById(R.id.search_number);
        search_error = (TextView) view.findViewById(R.id.search_error);
        renew_member_details = (TextView) view.findViewById(R.id.renew_member_details);
        renew_member_details_heading = (TextView) view.findViewById(R.id.renew_member_details_heading);
        search_error.setVisibility(View.GONE);
        renew_member_details.setVisibility(View.GONE);
        renew_member_details_heading.setVisibility(View.GONE);
        // Buttons are registered with null listeners and given real ones in onShow. Listeners set
        // through the builder would close the dialog on every click, even after a failed search.
        builder.setNeutralButton("പുതുക്കുക", null);
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("Search", null);
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // getButton only returns the buttons once the dialog is showing, which is why this
                // wiring runs inside onShow.
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // An empty box shows the field's hint followed by a fixed suffix as the
                        // error; no request is sent.
                        if (search_number.getText().toString().equals("")) {
                            search_error.setVisibility(View.VISIBLE);
                            search_error.setText(search_number.getHint() + " എഴുതുക");
                        } else {
                            // The text is sent as is, without trimming;
                            // getNerpathamDataForRenewFromServer fills in the details area on a
                            // match.
                            search_number_text = search_number.getText().toString();
                            try {
                                getNerpathamDataForRenewFromServer(search_number_text);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                Button renew_new = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                renew_new.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Opens the form in "Ren" mode with the member JSON stored by the last
                        // successful search. Until a search succeeds this button is hidden, and
                        // the else branch only shows an error.
                        processing = "";
                        if (!member_details_renew.equals("")) {
                            // hide keeps the dialog object alive rather than dismissing it.
                            alertDialog.hide();
                            Intent intent = new Intent(getApplicationContext(), NerpathamForm.class);
                            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.putExtra("callFor", "Ren");
                            intent.putExtra("unitId", unitId);
                            intent.putExtra("memberDetails", member_details_renew);
                            intent.putExtra("nerpatham_id", "");
                            startActivity(intent);
                        } else {
                            search_error.setVisibility(View.VISIBLE);
                            search_error.setText("\u0d2a\u0d34\u0d2f \u0d38\u0d2c\u0d4d\u200c\u0d38\u0d4d\u200c\u0d15\u0d4d\u0d30\u0d3f\u0d2a\u0d4d\u200c\u0d37\u0d7b  \u0d24\u0d3f\u0d30\u0d2f\u0d41\u0d15 ");
                        }
                    }
                });

                Button cancel = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                // Cancel also clears processing before closing the dialog.
                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        processing = "";
                        alertDialog.cancel();
                    }
                });
            }
        });
        alertDialog.show();
        // After show the buttons exist. The renew button is coloured and hidden here, and stays
        // hidden until a search returns a match.
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.green1));
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.GONE);
    }

    /**
     * Read-only popup with a subscriber's address and numbers. Its single "Ok" button is wired in
     * onShow to cancel the dialog.
     */
    private void popupSubscriberDetails(final NerpathamSubscriber member) {
        System.out.println("popupSubscriberDetails ");
        LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.subscriber_details_prompt, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        subscriber_details = (TextView) view.findViewById(R.id.subscriber_details);
        builder.setNegativeButton("Ok", null);
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                Button cancel = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        alertDialog.cancel();
                    }
                });
            }
        });

        // Joins the fields with commas and line breaks. For name N, house H, place P, post O,
        // pincode 123456, district D and mobile M, the text reads "N,\nH, P,\nO-123456,\nD,\nM".
        String subscriberDetails = member.getMemberName() + ",\n" + member.getHouseName() + ", " + member.getMemberPlace() + ",\n" +
                member.getMemberPost() + "-" + member.getMemberPincode() + ",\n" + member.getMemberDistrict() + ",\n" + member.getMemberMobile();
        // The subscription line is added only when that number is non-empty. The receipt line
        // follows in every case, even when the receipt number is empty.
        if (!member.getSubscription_no().equals("")) {
            subscriberDetails = subscriberDetails + ",\nSubscription No:" + member.getSubscription_no();
        }
        subscriberDetails = subscriberDetails + "\nReciept No:" + member.getReceipt_no();
        subscriber_details.setText(subscriberDetails);
        alertDialog.show();
    }

    private void getNerpathamDataForRenewFromServer(final String search_number_text) throws JSONException {
        // A local userId that hides the field, taken from the profile's "id" key. If that key is
        // missing, the JSONException is thrown before the progress dialog or the request, and the
        // Search handler only prints it.
        String userId = my_details.getString("id");
        System.out.println("userId: " + userId);
        System.out.println("search_number_text: " + search_number_text);
        //for Progress Bar
        myCommand = new MyCommand(this);
        // Progress dialog that cannot be dismissed by the user; every path of the response and
        // error handlers dismisses it. The second setProgressStyle call wins, so it shows as a
        // spinner.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("ഡൗൺലോഡ് ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // The base address is the value of the parameters row named URL, used as a plain prefix.
        // Any separator before the script name must already be part of the stored value.
        String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ") + "getNerpathamDataForRenew.php";
        // Payload: a JSON array holding one object. It is turned into text once here and sent as
        // the single form field "userData" by getParams.
        JSONObject jsonUserData = new JSONObject();
        jsonUserData.put("userId", userId);
        jsonUserData.put("mobile", mobile);
        jsonUserData.put("unitId", unitId);
        jsonUserData.put("app_version", app_version);
        jsonUserData.put("search_number_text", search_number_text);
        userData = new JSONArray();
        userData.put(jsonUserData);
        final String userDataString = userData.toString();
        // Request a string response from the provided URL.
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("getRenewNerpathamDataFromServer response: " + response);
                        JSONObject oneObject;
                        try {
                            // Parsing the fetched Json String to JSON Object
                            oneObject = new JSONObject(response);
                            int total = 1;
                            System.out.println("total:" + total);
                            System.out.println("oneObject:" + oneObject);
                        } catch (final JSONException e) {
                            e.printStackTrace();
                            mSwipeRefreshLayout.setRefreshing(false);
                            progressDialog.dismiss();
                            return;}

                        // Parsing json
                        try {
                            String success = oneObject.getString("success");
                            System.out.println("success: " + success);
                            DBController dbController = new DBController(getApplicationContext());
                            // On "1" the first element of member_details is taken as the match.
                            // Its raw JSON is kept for the renew button, and its fields are shown
                            // in the popup.
                            if (success.equals("1")) {
                                System.out.println("Success Loading");
                                JSONArray arrayMemberData = oneObject.getJSONArray("member_details");
                                JSONObject memberData = arrayMemberData.getJSONObject(0);
                                member_details_renew = memberData.toString();
                                String memberName = memberData.getString("memberName");
                                String houseName = memberData.getString("houseName");
                                String memberPlace = memberData.getString("memberPlace");
                                String memberPost = memberData.getString("memberPost");
                                String Pin = memberData.getString("memberPincode");
                                String district = memberData.getString("memberDistrict");
                                String mobileNo = memberData.getString("memberMobile");
                                // Gives "name,\nhouse, place,\npost-pin, district, mobile", and
                                // the line below adds ",\n" plus the subscription number.
                                String member_details = memberName + ",\n" + houseName + ", " + memberPlace + ",\n" + memberPost + "-" + Pin + ", " + district + ", " + mobileNo;
                                member_details = member_details + ",\n" + memberData.getString("subscription_no");
                                search_error.setVisibility(View.GONE);
                                search_error.setText("");
                                renew_member_details.setVisibility(View.VISIBLE);
                                renew_member_details_heading.setVisibility(View.VISIBLE);
                                renew_member_details.setText(member_details);
                                // Swaps the buttons so the only way forward is renew; a new search
                                // needs the popup to be reopened.
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.GONE);// Search Button Hidden
                                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.VISIBLE);//RENEW Button Displayed
                                progressDialog.dismiss();
                                System.out.println("After Loading download_progress_bar");
                            } else {
                                System.out.println("Not Loaded");
                                Toast.makeText(getApplicationContext(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d7e \u0d28\u0d7d\u0d15\u0d3f\u0d2f \u0d28\u0d2e\u0d4d\u0d2a\u0d31\u0d3f\u0d7d \u0d38\u0d2c\u0d4d\u200c\u0d38\u0d4d\u200c\u0d15\u0d4d\u0d30\u0d3f\u0d2a\u0d4d\u200c\u0d37\u0d7b \u0d28\u0d3f\u0d32\u0d35\u0d3f\u0d7d \u0d07\u0d32\u0d4d\u0d32, \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15 ", Toast.LENGTH_LONG).show();
                                renew_member_details.setVisibility(View.GONE);
                                renew_member_details_heading.setVisibility(View.GONE);
                                renew_member_details.setText("");
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.VISIBLE);// Search Button Displayed
                                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.GONE);//RENEW Button Hidden
                                search_error.setVisibility(View.VISIBLE);
                                search_error.setText("\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d7e \u0d28\u0d7d\u0d15\u0d3f\u0d2f \u0d28\u0d2e\u0d4d\u0d2a\u0d31\u0d3f\u0d7d \u0d38\u0d2c\u0d4d\u200c\u0d38\u0d4d\u200c\u0d15\u0d4d\u0d30\u0d3f\u0d2a\u0d4d\u200c\u0d37\u0d7b \u0d28\u0d3f\u0d32\u0d35\u0d3f\u0d7d \u0d07\u0d32\u0d4d\u0d32, \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d2a\u0d30\u0d3f\u0d36\u0d4b\u0d27\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15");
                            }
                            System.out.println("after Data getRenewNerpathamDataFromServer *************** ");
                        } catch (JSONException e) {
                        }
                        // Also reached when a key is missing in the parsed response and the
                        // exception above is swallowed, so the progress dialog closes on that path
                        // too.
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or server failure ends here. The body is only decoded and logged
                // when the error is a ServerError carrying a response; the toast shows for every
                // error.
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        // The body's charset comes from the response headers, with "utf-8" when
                        // none is declared.
                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + res);
                        // Now you can use any deserializer to make sense of data
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e2) {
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
                System.out.println("getRenewNerpathamDataFromServer userData:" + userDataString);
                params.put("userData", userDataString);
                return params;
            }
        };

        // Volley's DefaultRetryPolicy with 50000 ms, one retry and multiplier 1.0 grows the
        // timeout by itself per retry: the first attempt waits 50 s and the retry 100 s.
        int socketTimeout = 50000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        postRequest.setRetryPolicy(policy);
        myCommand.add(postRequest);
        myCommand.execute();
    }

    /**
     * RecyclerView Long Click & Right Left Swipe Listners
     */
    private void loadNerpathamSubscribersList(AdapterCommon adapter, RecyclerView recycler_view_executive, final List<NerpathamSubscriber> membersList) {
        // Vertical list with dividers and the default item animations. The adapter passed in is
        // the one holding membersList.
        recycler_view_executive.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler_view_executive.setItemAnimator(new DefaultItemAnimator());
        recycler_view_executive.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recycler_view_executive.setAdapter(adapter);
        recycler_view_executive.setNestedScrollingEnabled(false);
        recycler_view_executive.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_view_executive, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(final View view, final int position) {
                NerpathamSubscriber member;
                System.out.println("onClick line 96 ...:" + position);
                // Negative positions are ignored. Level "4" users get the edit/delete menu; every
                // other level only sees the address popup.
                if (position >= 0) {
                    if (!user_level.equals("4")) {
                        member = membersList.get(position);
                        popupSubscriberDetails(member);
                    } else {
                        member = membersList.get(position);
                        System.out.println(" member.getName() : " + member.getMemberName());
                        nerpatham_id = member.getId();
                        popUpshowEditDelete();
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:" + position);
                // Long press does nothing for level "1". Every other level, including ones limited
                // to the address popup on tap, opens edit/delete. Unlike onClick, there is no
                // check for a negative position here.
                if (user_level.equals("1")) {
                    return;
                }
                NerpathamSubscriber member = membersList.get(position);
                System.out.println(" member.getName() : " + member.getMemberMobile());
                nerpatham_id = member.getId();
                popUpshowEditDelete();
            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:" + position);
                if (position >= 0) {
                    NerpathamSubscriber member = membersList.get(position);
                    System.out.println(" member.getName() : " + member.getMemberMobile());
                    // The stored mobile is prefixed with "91" and then "+", so "1234567890" dials
                    // "tel:+911234567890".
                    String mobileNumber = "91" + member.getMemberMobile();
                    System.out.println("mobileNumber: " + mobileNumber);
                    // From API 23 the CALL_PHONE permission is checked at run time. When it is
                    // missing, it is requested and no call is placed on this swipe; a later swipe
                    // places the call once it is granted.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG", "No Permission");
                            ActivityCompat.requestPermissions(NerpathamListUnit.this, new String[]{android.Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            Log.v("TAG", "Permission is granted");
                            Intent in = new Intent(Intent.ACTION_CALL);
                            in.setData(Uri.parse("tel:" + "+" + mobileNumber));
                            startActivity(in);
                        }
                    } else {
                        Log.v("TAG", "Permission is granted");
                        Intent in = new Intent(Intent.ACTION_CALL);
                        in.setData(Uri.parse("tel:" + "+" + mobileNumber));
                        startActivity(in);
                    }
                }
            }

            @Override
            public void onLeftSwipe(View view, int position) {
                // Left swipe only logs the position.
                System.out.println("onLeftSwipe line 107 ...:" + position);
            }
        }));
    }

    /**
     * Menu for the row in nerpatham_id. Picking any option first reloads that row from the local
     * database, so each branch works with the stored values rather than the list item.
     */
    private void popUpshowEditDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Edit or Delete");
        builder.setItems(types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + types[which]);
                try {
                    // nerpatham_id is pasted unquoted into the condition, as in "id=57".
                    nerpatham_member = dbController.getTableDataSingleRow("nerpatham_subscribers", "id=" + nerpatham_id);
                    nerpatham_member_details = nerpatham_member.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Edit opens the form in "New" mode but passes the stored row and its id, which
                // tells the form which row to change. It only opens when the row text is
                // non-empty.
                if (which == 0) {
                    if (!nerpatham_member_details.equals("")) {
                        Intent intent = new Intent(getApplicationContext(), NerpathamForm.class);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.putExtra("callFor", "New");
                        intent.putExtra("unitId", unitId);
                        intent.putExtra("memberDetails", nerpatham_member_details);
                        intent.putExtra("nerpatham_id", nerpatham_id);
                        startActivity(intent);
                    }
                } else if (which == 1) {
                    // Delete goes through a confirmation first; only its first choice calls
                    // saveMemberDetails.
                    popUpshowDeleteConform();
                } else if (which == 2) {
                    String mobileNumber = "";
                    try {
                        // Call uses memberMobile from the reloaded row and dials it with "+91" in
                        // front. The permission handling is the same as for the right swipe.
                        mobileNumber = nerpatham_member.getString("memberMobile");
                        System.out.println("memberMobile:" + mobileNumber);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG", "No Permission");
                            ActivityCompat.requestPermissions(NerpathamListUnit.this, new String[]{android.Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            Log.v("TAG", "Permission is granted");
                            Intent in = new Intent(Intent.ACTION_CALL);
                            in.setData(Uri.parse("tel:" + "+91" + mobileNumber));
                            startActivity(in);
                        }
                    } else {
                        Log.v("TAG", "Permission is granted");
                        Intent in = new Intent(Intent.ACTION_CALL);
                        in.setData(Uri.parse("tel:" + "+91" + mobileNumber));
                        startActivity(in);
                    }
                } else if (which == 3) {
                    try {
                        // Address reloads the subscriber by unit and id and shows the first match
                        // in the details popup.
                        NerpathamSubscriber member = dbController.getNerpathamSubscribersList(unitId, nerpatham_id).get(0);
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
     * Builds the record sent to the server from nerpatham_member, replacing delFlag with the
     * argument and adding nerpatham_id as "id". Any missing column makes getString throw, so
     * nothing is sent. The only caller passes "Y", a soft delete that the delFlag='N' counts then
     * leave out.
     */
    private void saveMemberDetails(String deleteFlag) throws JSONException {
        System.out.println("saveMemberDetails nerpatham_id: " + nerpatham_id);
        System.out.println("nerpatham_member: " + nerpatham_member.toString());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberName", nerpatham_member.getString("memberName"));
        jsonObject.put("houseName", nerpatham_member.getString("houseName"));
        jsonObject.put("memberPlace", nerpatham_member.getString("memberPlace"));
        jsonObject.put("memberPost", nerpatham_member.getString("memberPost"));
        jsonObject.put("memberPincode", nerpatham_member.getString("memberPincode"));
        jsonObject.put("memberDistrict", nerpatham_member.getString("memberDistrict"));
        jsonObject.put("memberMobile", nerpatham_member.getString("memberMobile"));
        jsonObject.put("district_id", nerpatham_member.getString("district_id"));
        jsonObject.put("zone_id", nerpatham_member.getString("zone_id"));
        jsonObject.put("unit_id", nerpatham_member.getString("unit_id"));
        jsonObject.put("districtName", nerpatham_member.getString("districtName"));
        jsonObject.put("zoneName", nerpatham_member.getString("zoneName"));
        jsonObject.put("unitName", nerpatham_member.getString("unitName"));
        jsonObject.put("delFlag", deleteFlag);
        jsonObject.put("subscription_no", nerpatham_member.getString("subscription_no"));
        jsonObject.put("ledger", nerpatham_member.getString("ledger"));
        jsonObject.put("entry_date", nerpatham_member.getString("entry_date"));
        jsonObject.put("member_id", nerpatham_member.getString("member_id"));
        jsonObject.put("freetext_1", nerpatham_member.getString("freetext_1"));
        jsonObject.put("old_member", nerpatham_member.getString("old_member"));
        jsonObject.put("id", nerpatham_id);
        sendSubscriptionDetailsToServer(jsonObject);
    }

    /**
     * Sends one subscriber row to the server's update script and, on success, stores the rows
     * returned by the server in the local table and refreshes the list. This progress dialog can
     * be cancelled by the user, unlike the renew search one.
     */
    public void sendSubscriptionDetailsToServer(JSONObject jsonObject) throws JSONException {
        System.out.println("sendSubscriptionDetailsToServer");
        System.out.println("userId: " + userId);
        myCommand = new MyCommand(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("വിവരങ്ങൾ സേവ് ചെയ്യുന്നു.");
        progressDialog.setMessage("ദയവായി കാത്തു നിൽക്കുക.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ") + "updateNerpathamSubscribers.php";
        // Payload: {mobile, app_version, added_by = userId, table, lastRowInserted: [row]},
        // wrapped in a one-element array and sent as the form field "userData".
        tableRowData = new JSONArray();
        tableRowData.put(jsonObject);
        JSONObject jsonUserData = new JSONObject();
        jsonUserData.put("mobile", mobile);
        jsonUserData.put("app_version", app_version);
        jsonUserData.put("added_by", userId);
        jsonUserData.put("table", "nerpatham_subscribers");
        jsonUserData.put("lastRowInserted", tableRowData);
        userData = new JSONArray();
        userData.put(jsonUserData);
        final String userDataString = userData.toString();

        // Request a string response from the provided URL.
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("sendSubscriptionDetailsToServer response: " + response);
                        JSONObject oneObject;
                        try {
                            // Parsing the fetched Json String to JSON Object
                            oneObject = new JSONObject(response);
                            int total = oneObject.length();
                            System.out.println("total:" + total);
                        } catch (final JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            return;}

                        // Parsing json
                        try {
                            // Expected reply: "success" is an array whose first object carries
                            // success, errorCode and id. All three are read with getString, so any
                            // missing key aborts parsing even when the update worked.
                            JSONArray array = oneObject.getJSONArray("success");
                            JSONObject innerObject = array.getJSONObject(0);
                            String success = innerObject.getString("success");
                            String errorCode = innerObject.getString("errorCode");
                            String id = innerObject.getString("id");
                            System.out.println("success: " + success);
                            System.out.println("id: " + id);
                            // On "1" only a non-empty nerpatham_subscribers array is written
                            // locally, followed by a list reload. An empty array leaves both the
                            // local table and the list as they were.
                            if (success.equals("1")) {
                                Toast.makeText(getApplicationContext(), "\u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d38\u0d47\u0d35\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u200c\u0d24\u0d41.", Toast.LENGTH_LONG).show();
                                System.out.println("Success Updating");
                                dbController = new DBController(getApplicationContext());
                                JSONArray jsonArrayNerpatham = oneObject.getJSONArray("nerpatham_subscribers");
                                if (jsonArrayNerpatham.length() > 0) {
                                    System.out.println("json: jsonArrayNerpatham:" + jsonArrayNerpatham);
                                    dbController.insertTableDataFromServer("nerpatham_subscribers", jsonArrayNerpatham);
                                    fetchNerpathamSubscribersList(mAdapter_executive_unit, membersList);
                                }
                            } else {
                                // Failures show the local message mapped to errorCode; an empty
                                // errorCode shows nothing.
                                if (!errorCode.equals("")) {
                                    System.out.println("Not Loaded");
                                    String server_message = dbController.getErrorMessageForErrorCodes(errorCode);
                                    Toast.makeText(getApplicationContext(), server_message, Toast.LENGTH_LONG).show();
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
                // Same handling as the renew search error, but with an English toast and no swipe
                // spinner to stop.
                progressDialog.dismiss();
                System.out.println("in login line 538..in if..error:" + error);
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse line 548 resp:" + res);
                        // Now you can use any deserializer to make sense of data
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                Toast.makeText(getApplicationContext(), "Error in Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                System.out.println("sendSubscriptionDetailsToServer userData:" + userDataString);
                params.put("userData", userDataString);
                return params;
            }
        };

        // Same retry policy as the renew search: 50 s for the first attempt, 100 s for the single
        // retry.
        int socketTimeout = 50000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        postRequest.setRetryPolicy(policy);
        myCommand.add(postRequest);
        myCommand.execute();
    }

    /**
     * Reloads the unit's subscribers from the local database into the shared list and updates the
     * total labels. It runs at start-up and after each successful server update.
     */
    private void fetchNerpathamSubscribersList(AdapterCommon adapter, List<NerpathamSubscriber> membersList) {
        List<NerpathamSubscriber> list = new ArrayList<>();
        // Local ids that hide the fields; here they are only read for the log lines below.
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
        System.out.println("fetchNerpathamSubscribersList");
        System.out.println("district_id : " + district_id);
        System.out.println("zone_id : " + zone_id);
        System.out.println("unit_id : " + unit_id);
        try {
            // Filtered by unitId from the intent, not the profile's unit_id. The empty second
            // argument asks for no single id, unlike the address lookup.
            list = dbController.getNerpathamSubscribersList(unitId,"");
            // The amount is the count times 550, and both labels get a trailing space: 4
            // subscribers show "4 " and "2200 ".
            nerpatham_total_members.setText(list.size()+" ");
            nerpatham_total_amount.setText((list.size() * 550)+" ");
            // The empty-list message is made visible here whenever the list is empty.
            if (list.size() <= 0) {
                no_members_error.setVisibility(View.VISIBLE);
            }
            if (list.size() <= 0) {
                System.out.println("Member list size is zero : ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same list instance is refilled and the adapter notified. If the load threw, list is
        // still the empty one made above, so the screen is emptied.
        membersList.clear();
        membersList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Generic single-choice popup that writes the chosen text into textView and turns it green.
     * Only when window is "position" is the choice also stored, as its 1-based index: the third
     * item (which = 2) sets position to 3.
     */
    private void popUpshow(final String window, final TextView textView, String title, final String[] types) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + types[which]);
                textView.setText(types[which]);
                textView.setTextColor(getResources().getColor(R.color.green1));
                if (window.equals("position")) {
                    positionString = types[which];
                    position = which + 1;
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Confirmation before delete: index 0 sends the row with delFlag "Y", and any other choice
     * just closes the dialog.
     */
    private void popUpshowDeleteConform() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ഡിലീറ്റ് ചെയ്യണോ?");
        builder.setItems(deleteTypes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + deleteTypes[which]);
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
     * Picker of existing members of this unit; choosing one opens the form in "New" mode
     * pre-filled with that member's details.
     */
    private void showMemberListDialog() {
        // The static Config values are set before the query because it reads them: no wing filter,
        // and this screen's unitId.
        Config.wing_for_list = "";
        Config.unit_id_for_list = unitId;
        listDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialoglayout = inflater.inflate(R.layout.custom_layout, null, true);
        member_details = (EditText) dialoglayout.findViewById(R.id.member_details);
        member_details.addTextChangedListener(filterTextWatcher);
        list = (ListView) dialoglayout.findViewById(R.id.listview);
        memberList = new ArrayList<>();
        try {
            memberList = dbController.getMembersListForWing("", Config.wing_for_list, Config.unit_id_for_list, "", "");
            // Stored statically; the item click below looks the chosen member up in this list by
            // the clicked position.
            Config.dataList_for_list = memberList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Adapter in "unit_exec" mode. filterTextWatcher filters it as the user types in
        // member_details.
        adapter = new MemberListSearchAdapter(this, R.layout.member_searcher, memberList, "unit_exec");
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("OnItemClickListener position:" + position);
                System.out.println("OnItemClickListener id:" + id);
                member = Config.dataList_for_list.get(position);
                // A new subscriber starts with empty subscription and receipt numbers and links
                // back to the member through member_id.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("memberName", member.getMemberName());
                    jsonObject.put("houseName", member.getHouseName());
                    jsonObject.put("memberPlace", member.getMemberPlace());
                    jsonObject.put("memberPost", member.getMemberPost());
                    jsonObject.put("memberPincode", member.getMemberPinCode());
                    jsonObject.put("memberMobile", member.getMemberMobile());
                    jsonObject.put("memberDistrict", member.getMemberDistrict());
                    jsonObject.put("subscription_no", "");
                    jsonObject.put("receipt_no", "");
                    jsonObject.put("member_id", member.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON is also kept in member_details_renew, the field the renew button reads.
                member_details_renew = jsonObject.toString();
                Intent intent = new Intent(getApplicationContext(), NerpathamForm.class);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("callFor", "New");
                intent.putExtra("unitId", unitId);
                intent.putExtra("memberDetails", member_details_renew);
                intent.putExtra("nerpatham_id", "");
                startActivity(intent);
                listDialog.dismiss();
            }
        });
        listDialog.setContentView(dialoglayout);
        listDialog.setCancelable(true);
        listDialog.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only logs the new pointer-capture state.
        System.out.println("onPointerCaptureChanged hasCapture: " + hasCapture);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow, enabled in onCreate, closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Non-cancellable instructions dialog; only its OK button closes it.
     */
    private void popUpShowInstructions() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("നിർദ്ദേശങ്ങൾ");
        alertDialog.setMessage("\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d36\u0d3e\u0d16\u0d2f\u0d3f\u0d7d \u0d35\u0d30\u0d3f \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d06\u0d33\u0d41\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e  \u0d31\u0d46\u0d38\u0d40\u0d2a\u0d4d\u0d31\u0d4d\u0d31\u0d4d \u0d7d \u0d28\u0d4b\u0d15\u0d4d\u0d15\u0d3f \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d32\u0d47\u0d15\u0d4d\u0d15\u0d4d \u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d3e\u0d7d \u0d2e\u0d24\u0d3f.\n\n\u0d2a\u0d34\u0d2f \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d41\u0d1f\u0d46 \u0d38\u0d2c\u0d4d\u0d38\u0d4d\u0d15\u0d4d\u0d30\u0d3f\u0d2a\u0d4d\u0d37\u0d7b \u0d28\u0d2e\u0d4d\u0d2a\u0d7c, \u0d05\u0d32\u0d4d\u0d32\u0d46\u0d19\u0d4d\u0d15\u0d3f\u0d7d \u0d05\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d2e\u0d4a\u0d2c\u0d46\u0d2f\u0d3f\u0d7d \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d28\u0d7d\u0d15\u0d3f\u0d2f\u0d3e\u0d7d \u0d05\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d3e\u0d15\u0d41\u0d02, \u0d2a\u0d4d\u0d30\u0d24\u0d4d\u0d2f\u0d47\u0d15\u0d02 \u0d1f\u0d48\u0d2a\u0d4d\u0d2a\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3f\u0d32\u0d4d\u0d32. \u0d05\u0d24\u0d3f\u0d28\u0d3e\u0d2f\u0d3f \u0d2a\u0d34\u0d2f\u0d24\u0d4d \u0d2a\u0d41\u0d24\u0d41\u0d15\u0d4d\u0d15\u0d41\u0d15 \u0d08\u0d28\u0d4d\u0d28 \u0d13\u0d2a\u0d4d\u200c\u0d37\u0d7b  \u0d09\u0d2a\u0d2f\u0d4b\u0d17\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15.\n\n\u0d2a\u0d34\u0d2f \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d41\u0d1f\u0d46 \u0d05\u0d35\u0d30\u0d41\u0d1f\u0d46 \u0d35\u0d3f\u0d32\u0d3e\u0d38\u0d02 \u0d2e\u0d3e\u0d31\u0d4d\u0d31\u0d23\u0d2e\u0d46\u0d19\u0d4d\u0d15\u0d3f\u0d7d \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d35\u0d41\u0d28\u0d4d\u0d28\u0d24\u0d3e\u0d23\u0d4d.\n\n\u0d2e\u0d41\u0d34\u0d41\u0d35\u0d7b \u0d35\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d30\u0d41\u0d1f\u0d46\u0d2f\u0d41\u0d02 \u0d35\u0d3f\u0d35\u0d30\u0d19\u0d4d\u0d19\u0d7e \u0d28\u0d7d\u0d15\u0d3f\u0d2f \u0d36\u0d47\u0d37\u0d02 \u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d15\u0d2e\u0d4d\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d15\u0d57\u0d23\u0d4d\u0d1f\u0d7c \u0d2b\u0d4b\u0d2f\u0d3f\u0d32\u0d41\u0d02 \u0d15\u0d4d\u0d2f\u0d3e\u0d37\u0d41\u0d02 \u0d0f\u0d32\u0d4d\u0d2a\u0d3f\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d23\u0d4d. \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d15\u0d3e\u0d23\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d05\u0d24\u0d4d\u0d30\u0d2f\u0d41\u0d02 \u0d24\u0d41\u0d15 \u0d05\u0d1f\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d2f\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d02.\n\n\u0d2e\u0d23\u0d4d\u0d21\u0d32\u0d02 \u0d15\u0d2e\u0d4d\u0d2e\u0d3f\u0d31\u0d4d\u0d31\u0d3f\u0d15\u0d4d\u0d15\u0d4d \u0d38\u0d2e\u0d7c\u0d2a\u0d4d\u0d2a\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d28\u0d4d\u0d28 \u0d38\u0d2e\u0d2f\u0d24\u0d4d\u0d24\u0d41  \u0d06\u0d2a\u0d4d\u0d2a\u0d3f\u0d7d \u0d06\u0d30\u0d46\u0d2f\u0d41\u0d02 \u0d1a\u0d47\u0d7c\u0d15\u0d4d\u0d15\u0d3e\u0d7b \u0d35\u0d3f\u0d1f\u0d4d\u0d1f\u0d41 \u0d2a\u0d4b\u0d2f\u0d3f\u0d1f\u0d4d\u0d1f\u0d3f\u0d32\u0d4d\u0d32 \u0d0e\u0d28\u0d4d\u0d28\u0d4d \u0d09\u0d31\u0d2a\u0d4d\u0d2a\u0d3e\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3e\u0d23\u0d4d.");
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen with finish() and skips the default back handling.
        Intent switchActivityIntent = new Intent(this, PrimaryListPage.class);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar's up arrow is the only item
        // this screen handles.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a newer screen that has since set
        // MyProfile.context keeps its reference.
        if (MyProfile.context == this) {
            MyProfile.context = null;
        }
        super.onDestroy();
    }
}
